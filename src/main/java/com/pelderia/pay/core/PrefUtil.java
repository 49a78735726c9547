/*
 * Every getInstance returns a new wrapper, but all of them read and write the same private
 * preferences file, pelderia_pay, so they share state. Writes use apply(): later reads see them at
 * once, while disk writes happen in the background. The account history is kept as one JSON map,
 * and setLastAccount stores the account name with the uid that getUid reads.
 */
package com.pelderia.pay.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.pelderia.pay.pa.dto.AccountBean;

import java.util.Map;

/**
 * The SDK's settings, kept in SharedPreferences.
 */
public class PrefUtil {
    private final SharedPreferences sp;

    private PrefUtil(Context context) {
        sp = context.getSharedPreferences("pelderia_pay", Context.MODE_PRIVATE);
    }

    public static PrefUtil getInstance(Context context) {
        return new PrefUtil(context);
    }

    private void put(String key, String value) {
        // apply() updates memory at once and writes to disk later, so a process kill can lose the
        // last write.
        sp.edit().putString(key, value).apply();
    }

    /**
     * Whether the activation has reached the backend.
     */
    public boolean isSubmitActivate() {
        // False until setSubmitActivate(true) is stored.
        return sp.getBoolean("submit_activate", false);
    }

    public void setSubmitActivate(boolean submitted) {
        sp.edit().putBoolean("submit_activate", submitted).apply();
    }

    public String getPayType() {
        return sp.getString("pay_type", "");
    }

    public void putPayType(String json) {
        put("pay_type", json);
    }

    public boolean getPapaFirstInit() {
        // True until setPapaFirstInit(false) is stored.
        return sp.getBoolean("first_init", true);
    }

    public void setPapaFirstInit(boolean first) {
        sp.edit().putBoolean("first_init", first).apply();
    }

    public boolean getAutoLogin() {
        // Defaults to true when nothing is stored.
        return sp.getBoolean("auto_login", true);
    }

    public String getResourceUrl() {
        return sp.getString("resource_url", "");
    }

    public void putResourceUrl(String json) {
        put("resource_url", json);
    }

    public void putResourceIcon(String json) {
        put("resource_icon", json);
    }

    public void setUserRoleInfo(String json) {
        put("user_role_info", json);
    }

    public void putRoleInfo(String json) {
        put("role_info", json);
    }

    /**
     * The uid of the last account.
     */
    public int getUid() {
        // 0 until setLastAccount stores an account.
        return sp.getInt("uid", 0);
    }

    /**
     * Returns null, not an empty map, when no history is stored.
     */
    public Map<String, AccountBean> getAllAccountHistory() {
        String json = sp.getString("account_history", "");
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        return JsonMapper.getInstance().fromJson(json, new TypeToken<Map<String, AccountBean>>() {
        }.getType());
    }

    public void setAllAccountHistory(Map<String, AccountBean> history) {
        // The whole map replaces the stored one; entries left out of it are lost.
        put("account_history", JsonMapper.getInstance().toJson(history));
    }

    public void setLastAccount(AccountBean accountBean) {
        // The account and its uid are written in one edit, so they change together.
        sp.edit().putString("last_account", accountBean.getAccount()).putInt("uid", accountBean.getUid()).apply();
    }
}
