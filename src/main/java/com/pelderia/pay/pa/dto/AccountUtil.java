/*
 * Reads and writes the current account as one JSON string under key "account" in the private
 * preferences file "pelderia_account". Every accessor re-reads and re-parses that string, so each
 * call sees the last saved value. getToken and getUid fall back when nothing is stored, and
 * saveRule works only once an account has been saved.
 */
package com.pelderia.pay.pa.dto;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelderia.pay.core.JsonMapper;
import com.pelderia.pay.core.StringUtils;

/**
 * The logged-in account, kept in SharedPreferences.
 */
public class AccountUtil {
    private final SharedPreferences sp;

    private AccountUtil(Context context) {
        sp = context.getSharedPreferences("pelderia_account", Context.MODE_PRIVATE);
    }

    /**
     * Builds a new wrapper on each call; the state lives only in the preferences file, so separate
     * instances read the same data.
     */
    public static AccountUtil getInstance(Context context) {
        return new AccountUtil(context);
    }

    public AccountBean getAccountData() {
        String json = sp.getString("account", "");
        // A missing or empty stored string yields null rather than an empty bean, so callers must
        // null-check.
        return StringUtils.isEmpty(json) ? null : JsonMapper.getInstance().fromJson(json, AccountBean.class);
    }

    public void saveAccountData(AccountBean accountBean) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following getAccountData in the same process sees the new value.
        sp.edit().putString("account", JsonMapper.getInstance().toJson(accountBean)).apply();
    }

    /**
     * Stores the account's real-name rule as its new rule.
     */
    public void saveRule(LoginRuleBean rule) {
        // Read-modify-write: if no account is saved, or rule is null, nothing is stored.
        AccountBean accountBean = getAccountData();
        if (accountBean != null && rule != null) {
            accountBean.setRule(JsonMapper.getInstance().toJson(rule));
            saveAccountData(accountBean);
        }
    }

    public String getToken() {
        AccountBean accountBean = getAccountData();
        // With no saved account this returns an empty token; a saved account without a token
        // returns null.
        return accountBean == null ? "" : accountBean.getToken();
    }

    public int getUid() {
        AccountBean accountBean = getAccountData();
        // 0 covers both no saved account and an account saved without a uid.
        return accountBean == null ? 0 : accountBean.getUid();
    }
}
