/*
 * Turns an AlipayH5Order into a signed query string. The order is serialized with Gson, its
 * non-empty fields are sorted by name, and they are written twice: raw into the text to sign and
 * URL-encoded into the query. The signed text ends in key= plus PPayCenter's private key, which
 * never appears in the query. md5 gives the signature as lowercase hex.
 */
package com.pelderia.pay.pa.Utile;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelderia.pay.core.JsonMapper;
import com.pelderia.pay.pa.business.PPayCenter;
import com.pelderia.pay.pa.dto.AlipayH5Order;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class SignUtils {

    /**
     * The order as a query string, its non-empty fields in name order, ending in
     * sign = MD5 of "name=value&...&key=" + the app's private key.
     */
    public static String signAlipayH5Order(AlipayH5Order order) {
        // Serializing to a JsonObject makes the field names the same ones Gson writes.
        JsonObject json = com.google.gson.JsonParser.parseString(JsonMapper.getInstance().toJson(order)).getAsJsonObject();
        // TreeMap sorts names in string order, which fixes the order of the signed text.
        Map<String, String> fields = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            // JSON null counts as empty; each field must be a primitive, because getAsString
            // throws on objects and arrays.
            String value = e.getValue().isJsonNull() ? "" : e.getValue().getAsString();
            // Empty fields are left out of both the signed text and the query.
            if (!value.isEmpty()) {
                fields.put(e.getKey(), value);
            }
        }
        StringBuilder plain = new StringBuilder();
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            plain.append(e.getKey()).append('=').append(e.getValue()).append('&');
            // Values are encoded only in the query. For fields b="2" and a="x y", the signed text
            // is "a=x y&b=2&key=K" and the query is "a=x+y&b=2&sign=…".
            query.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).append('&');
        }
        plain.append("key=").append(PPayCenter.getAppPrivateKey());
        return query.append("sign=").append(md5(plain.toString())).toString();
    }

    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                // %02x writes each byte as two hex digits, with -1 as "ff", for 32 characters in
                // all.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // Every Java platform provides MD5, so this wraps a case that is not expected to
            // occur.
            throw new IllegalStateException(e);
        }
    }
}
