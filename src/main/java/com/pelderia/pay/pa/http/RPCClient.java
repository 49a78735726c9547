/*
 * Sends every backend call of the SDK through one path. Each public method picks a root from the
 * static fields, a path and a TypeToken for the answer, and hands them to post. post serializes
 * the body and reads the headers on the calling thread. Then, on a new thread, it joins root and
 * path, falls back to PAPA_CONFIG_ROOT when the root is empty, runs request and parses the answer.
 * The result or the exception is posted to the main looper and given to the callback, if there is
 * one. The roots are shared mutable statics, so a call made before they are assigned goes to the
 * config root.
 */
package com.pelderia.pay.pa.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.pelderia.pay.core.IntentDateBean;
import com.pelderia.pay.core.JsonMapper;
import com.pelderia.pay.core.PrefUtil;
import com.pelderia.pay.core.StringUtils;
import com.pelderia.pay.pa.bean.AgeBean;
import com.pelderia.pay.pa.business.PPayCenter;
import com.pelderia.pay.pa.dto.AccountBean;
import com.pelderia.pay.pa.dto.AccountCommonResponse;
import com.pelderia.pay.pa.dto.AccountUtil;
import com.pelderia.pay.pa.dto.AdverPerfectAccountRequest;
import com.pelderia.pay.pa.dto.AlipayH5Order;
import com.pelderia.pay.pa.dto.AppUpdateData;
import com.pelderia.pay.pa.dto.AuditStateBean;
import com.pelderia.pay.pa.dto.AutienticationResponse;
import com.pelderia.pay.pa.dto.BindMobileRequest;
import com.pelderia.pay.pa.dto.CheckAuthTokenRequest;
import com.pelderia.pay.pa.dto.CheckUpdateRequest;
import com.pelderia.pay.pa.dto.CommonResponse;
import com.pelderia.pay.pa.dto.LoginRequest;
import com.pelderia.pay.pa.dto.LoginResponseData;
import com.pelderia.pay.pa.dto.NewBaseBean;
import com.pelderia.pay.pa.dto.NewRequestBody;
import com.pelderia.pay.pa.dto.PayTypeRequest;
import com.pelderia.pay.pa.dto.PayTypeResult;
import com.pelderia.pay.pa.dto.RealnameAuthRequest;
import com.pelderia.pay.pa.dto.ResourceIconResponse;
import com.pelderia.pay.pa.dto.RoleAddRequest;
import com.pelderia.pay.pa.dto.RoleDataAddRequest;
import com.pelderia.pay.pa.dto.SdkBaseRequest;
import com.pelderia.pay.pa.dto.SdkConfigResponce;
import com.pelderia.pay.pa.dto.VerifyCodeRequest;
import com.pelderia.pay.pa.dto.VerifyCodeResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's requests to its backend: JSON over HTTP POST, sent off the main thread, answered on it.
 * Every request carries the headers app_key, imei, uid and token of the game and the account.
 */
public class RPCClient {
    /**
     * Setting: the root that the config is asked from; the config then gives the other roots.
     */
    public static String PAPA_CONFIG_ROOT = "";
    /**
     * Roots per backend area, each empty until assigned. post replaces an empty one with
     * PAPA_CONFIG_ROOT.
     */
    public static String PAPA_ACCOUNTROOT = "";
    public static String PAPA_SDK_ROOT = "";
    public static String PAPA_FORUM_ROOT_ROOT = "";
    public static String PAPAPAYROOT = "";
    public static String PAPA_ROOT_URL_LB = "";
    public static String PAPA_SOCKET_URL = "";
    public static String PAPA_POINT_ROOT = "";
    public static String SDK_ANTI_ADDICTION_URL = "";
    public static String HTML_AGREEMENT = "";
    /**
     * Sent as the version field of every statistic body that statistic builds.
     */
    public static int VERSIONCODE = 1;
    public static String VERSION = "1.0";
    public static boolean isUseOldRealName = false;
    public static boolean isShanYanOpen = false;
    public static ResourceIconResponse response;

    /**
     * Handler on the main looper. post hands every answer through it, so callbacks run on the UI
     * thread whichever thread made the request.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Gives the full generic Type of a TypeToken subclass, so fromJson can build nested types such
     * as CommonResponse<PayTypeResult>, which a plain Class cannot express.
     */
    private static <T> Type type(TypeToken<T> token) {
        return token.getType();
    }

    /**
     * Builds the headers from the current state. app_key is always present, empty when unset. uid,
     * token and imei are added only once PPayCenter has a context. With no stored account, uid and
     * token are empty strings, and an account with a null token also gives an empty token.
     */
    private static Map<String, String> headers() {
        Map<String, String> h = new HashMap<>();
        h.put("app_key", PPayCenter.getAppKey() == null ? "" : PPayCenter.getAppKey());
        if (PPayCenter.getmContext() != null) {
            AccountBean account = AccountUtil.getInstance(PPayCenter.getmContext()).getAccountData();
            h.put("uid", account == null ? "" : account.getUid() + "");
            h.put("token", account == null || account.getToken() == null ? "" : account.getToken());
            h.put("imei", PPayCenter.getImei());
        }
        return h;
    }

    /**
     * The answer of url, as text; an IOException for a status other than 200.
     */
    public static String request(String url, String body, Map<String, String> headers) throws IOException {
        // Opens a new connection for each call. Both timeouts are 10000 ms, so a stalled backend
        // fails with an IOException after about ten seconds in either the connect or the read
        // phase.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        for (Map.Entry<String, String> e : headers.entrySet()) {
            conn.setRequestProperty(e.getKey(), e.getValue());
        }
        // A null body leaves HttpURLConnection at its default GET. With a body the request becomes
        // a POST with a UTF-8 JSON content type, written before the status is read.
        if (body != null) {
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getResponseCode sends the request and waits for the status. Only exactly 200 counts as
        // success, so even 201 or 204 throw.
        int code = conn.getResponseCode();
        if (code != 200) {
            throw new IOException(url + " answered " + code);
        }
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            // Copies the stream in 4096-byte chunks until read returns -1 at the end of the
            // stream.
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            // The collected bytes are decoded as UTF-8 whatever charset the server names.
            return buf.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Runs one request asynchronously. A String body is sent unchanged, and any other object is
     * serialized by JsonMapper. A null callback drops the answer. The callback is raw, so
     * onSuccess receives whatever fromJson built for type.
     */
    private static void post(final String root, final String path, Object body, final Type type, final HttpCallback callback) {
        final String json = body instanceof String ? (String) body : JsonMapper.getInstance().toJson(body);
        // The headers are read here, before the thread starts, so they reflect the account at call
        // time even if it changes while the request runs.
        final Map<String, String> headers = headers();
        // A new thread is started for every request, with no pool or limit.
        new Thread(() -> {
            Object result = null;
            Exception error = null;
            try {
                // a root the config has not set yet (a first start) is the config's root
                String base = StringUtils.isEmpty(root) ? PAPA_CONFIG_ROOT : root;
                // When both roots are empty, the request fails through onFailed instead of
                // building a URL with no host.
                if (StringUtils.isEmpty(base)) {
                    throw new IOException("no root for " + path);
                }
                // Any exception, from the network or from parsing, lands in error. The callback
                // then gets either the parsed result or that exception.
                result = JsonMapper.getInstance().fromJson(request(base + path, json, headers), type);
            } catch (Exception e) {
                error = e;
            }
            final Object r = result;
            final Exception err = error;
            MAIN.post(() -> {
                if (callback == null) {
                    return;
                }
                if (err != null) {
                    callback.onFailed(err);
                } else {
                    callback.onSuccess(r);
                }
            });
        }).start();
    }

    public static void getConfig(SdkBaseRequest request, HttpCallback callback) {
        post(PAPA_CONFIG_ROOT, "sdk/config", request, type(new TypeToken<CommonResponse<SdkConfigResponce>>() {
        }), callback);
    }

    public static void loadPayType(PayTypeRequest request, HttpCallback<CommonResponse<PayTypeResult>> callback) {
        post(PAPAPAYROOT, "pay/type", request, type(new TypeToken<CommonResponse<PayTypeResult>>() {
        }), callback);
    }

    public static void loadPayTypeCertification(PayTypeRequest request, HttpCallback<CommonResponse<PayTypeResult>> callback) {
        post(PAPAPAYROOT, "pay/type_certification", request, type(new TypeToken<CommonResponse<PayTypeResult>>() {
        }), callback);
    }

    /**
     * Sends the signed order of the native pay page; the answer's info is the order's state, "paid" or "unpaid".
     */
    public static void payOrder(String signedOrder, HttpCallback<CommonResponse<String>> callback) {
        // The String is posted as it is, so it must already be the JSON body the backend expects.
        post(PAPAPAYROOT, "pay/order", signedOrder, type(new TypeToken<CommonResponse<String>>() {
        }), callback);
    }

    public static void checkUpdate(CheckUpdateRequest request, HttpCallback callback) {
        post(PAPA_ACCOUNTROOT, "app/check_update", request, type(new TypeToken<AccountCommonResponse<AppUpdateData>>() {
        }), callback);
    }

    public static void login(LoginRequest request, HttpCallback<AccountCommonResponse<VerifyCodeResponse>> callback) {
        post(PAPA_ACCOUNTROOT, "account/login", request, type(new TypeToken<AccountCommonResponse<VerifyCodeResponse>>() {
        }), callback);
    }

    public static void adverPerfectAccount(AdverPerfectAccountRequest request, HttpCallback callback) {
        post(PAPA_ACCOUNTROOT, "account/perfect_ad", request, type(new TypeToken<AccountCommonResponse<LoginResponseData>>() {
        }), callback);
    }

    /**
     * onSuccess with the account when the backend knows the token of that uid, else onFailed.
     */
    public static void authCheckToken(CheckAuthTokenRequest request, final HttpCallback callback) {
        // Wraps the caller's callback. A successful HTTP answer still fails unless error is 0,
        // data is present and is_success is true. For example, error 0 with is_success false calls
        // onFailed with "token refused". callback must not be null, since both branches call it.
        post(PAPA_ACCOUNTROOT, "account/check_token", request, type(new TypeToken<AccountCommonResponse<VerifyCodeResponse>>() {
        }), new HttpCallback<AccountCommonResponse<VerifyCodeResponse>>() {
            @Override
            public void onSuccess(AccountCommonResponse<VerifyCodeResponse> response) {
                if (response == null || response.getError() != 0 || response.getData() == null || !response.getData().isIs_success()) {
                    // This onFailed is the wrapper's own, which forwards to the caller's callback.
                    onFailed(new IOException("token refused"));
                } else {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailed(Exception e) {
                callback.onFailed(e);
            }
        });
    }

    public static void getVerifyCode(VerifyCodeRequest request, HttpCallback callback) {
        post(PAPA_ACCOUNTROOT, "account/verify_code", request, type(new TypeToken<AccountCommonResponse<VerifyCodeResponse>>() {
        }), callback);
    }

    public static void bindMobile2(BindMobileRequest request, HttpCallback callback) {
        post(PAPA_ACCOUNTROOT, "account/bind_mobile", request, type(new TypeToken<AccountCommonResponse<VerifyCodeResponse>>() {
        }), callback);
    }

    /**
     * isComit false checks the ID number; true submits it.
     */
    public static void realnameAuthOld(RealnameAuthRequest request, HttpCallback callback, boolean isComit) {
        // The flag goes into the query string, so isComit true gives account/realname?comit=1 and
        // false gives comit=0.
        post(PAPA_ACCOUNTROOT, "account/realname?comit=" + (isComit ? 1 : 0), request, type(new TypeToken<CommonResponse<AutienticationResponse>>() {
        }), callback);
    }

    public static void queryCertification(NewRequestBody body, HttpCallback callback) {
        // The three certification calls use SDK_ANTI_ADDICTION_URL, and their answers are wrapped
        // in NewBaseBean rather than CommonResponse.
        post(SDK_ANTI_ADDICTION_URL, "certification/query", body, type(new TypeToken<NewBaseBean<AuditStateBean>>() {
        }), callback);
    }

    public static void confirmRealNameAuth(NewRequestBody body, HttpCallback callback) {
        post(SDK_ANTI_ADDICTION_URL, "certification/confirm", body, type(new TypeToken<NewBaseBean<AgeBean>>() {
        }), callback);
    }

    public static void submitRealNameAuth(NewRequestBody body, HttpCallback callback) {
        post(SDK_ANTI_ADDICTION_URL, "certification/submit", body, type(new TypeToken<NewBaseBean<AuditStateBean>>() {
        }), callback);
    }

    /**
     * Builds the common statistic body: event name, ad id, network type and VERSIONCODE. The map
     * is mutable, so callers such as statisticActive add their own keys.
     */
    private static Map<String, Object> statistic(Context context, String event) {
        Map<String, Object> body = new HashMap<>();
        body.put("event", event);
        body.put("ad_id", PPayCenter.getAdId());
        body.put("network_type", PPayCenter.getCurrentNetType(context));
        body.put("version", VERSIONCODE);
        return body;
    }

    public static void statisticStartApp(Context context) {
        // A null callback makes this fire and forget, so failures are silent.
        post(PAPA_SDK_ROOT, "stat", statistic(context, "start"), type(new TypeToken<CommonResponse<Object>>() {
        }), null);
    }

    public static void statisticLoginFinish(Context context) {
        post(PAPA_SDK_ROOT, "stat", statistic(context, "login"), type(new TypeToken<CommonResponse<Object>>() {
        }), null);
    }

    /**
     * type 1 is the activation, sent once per install; 3 is entering the game, 4 creating a role.
     */
    public static void statisticActive(final Context context, final int type, String roleName, int district, String server) {
        // An activation already marked in preferences is not sent again. Every other type is sent
        // on each call.
        if (type == 1 && PrefUtil.getInstance(context).isSubmitActivate()) {
            return;
        }
        Map<String, Object> body = statistic(context, "active");
        body.put("type", type);
        body.put("role_name", roleName);
        body.put("district", district);
        body.put("server", server);
        post(PAPA_SDK_ROOT, "stat", body, type(new TypeToken<CommonResponse<Object>>() {
        }), new HttpCallback<CommonResponse<Object>>() {
            @Override
            public void onSuccess(CommonResponse<Object> response) {
                // The mark is set only after an answer with error 0, so a failed send is retried
                // on the next call. Two calls made before the first answer arrives can both send.
                if (type == 1 && response != null && response.getError() == 0) {
                    PrefUtil.getInstance(context).setSubmitActivate(true);
                }
            }

            @Override
            public void onFailed(Exception e) {
            }
        });
    }

    public static void getRoleAdd(RoleAddRequest request, HttpCallback callback) {
        post(PAPA_POINT_ROOT, "role/add", request, type(new TypeToken<CommonResponse<Object>>() {
        }), callback);
    }

    public static void roleDataAdd(RoleDataAddRequest request, HttpCallback callback) {
        post(PAPA_POINT_ROOT, "role/data", request, type(new TypeToken<CommonResponse<Object>>() {
        }), callback);
    }

    public static void sendPoint(String json, String imei, HttpCallback callback) {
        // json is sent unchanged, and imei is appended to the path as a query value.
        post(PAPA_ROOT_URL_LB, "point?imei=" + imei, json, type(new TypeToken<CommonResponse<Object>>() {
        }), callback);
    }

    public static void getWebAd(HttpCallback<CommonResponse<IntentDateBean>> callback) {
        // The literal empty JSON object keeps the body non-null, so request sends a POST.
        post(PAPA_SDK_ROOT, "ad/web", "{}", type(new TypeToken<CommonResponse<IntentDateBean>>() {
        }), callback);
    }
}
