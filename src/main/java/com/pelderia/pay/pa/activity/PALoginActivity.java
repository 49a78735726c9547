/*
 * Sends the typed account and password with the app key and IMEI to the backend, and on a good
 * answer stores the returned account, reports the login and closes. loginSuccess is shared with
 * the auto-login dialog, so both paths save the account, record it in the history, set the SDK's
 * user info and notify a callback in the same way. Validation, backend and network errors go to
 * the error view and keep the screen open.
 */
package com.pelderia.pay.pa.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelderia.pay.R;
import com.pelderia.pay.callback.PPLoginCallBack;
import com.pelderia.pay.core.JsonMapper;
import com.pelderia.pay.core.MetaUtils;
import com.pelderia.pay.core.PrefUtil;
import com.pelderia.pay.core.StringUtils;
import com.pelderia.pay.pa.authentication.AuthenticationManager;
import com.pelderia.pay.pa.bean.LoginWelfareInfo;
import com.pelderia.pay.pa.business.LoginResult;
import com.pelderia.pay.pa.business.PPayCenter;
import com.pelderia.pay.pa.dto.AccountBean;
import com.pelderia.pay.pa.dto.AccountCommonResponse;
import com.pelderia.pay.pa.dto.AccountUtil;
import com.pelderia.pay.pa.dto.LoginRequest;
import com.pelderia.pay.pa.dto.LoginRuleBean;
import com.pelderia.pay.pa.dto.UserInfo;
import com.pelderia.pay.pa.dto.VerifyCodeResponse;
import com.pelderia.pay.pa.http.HttpCallback;
import com.pelderia.pay.pa.http.RPCClient;

import java.util.HashMap;
import java.util.Map;

/**
 * The login screen: account and password, checked by the backend.
 */
public class PALoginActivity extends Activity {
    private EditText etAccount;
    private EditText etPassword;
    private TextView tvError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cc_net_login);
        etAccount = findViewById(R.id.et_account);
        etPassword = findViewById(R.id.et_password);
        tvError = findViewById(R.id.tv_error);
        // Only the account field is pre-filled from the last saved account; the password is always
        // typed again.
        AccountBean last = AccountUtil.getInstance(this).getAccountData();
        if (last != null) {
            etAccount.setText(last.getAccount());
        }
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // The account is trimmed but the password is sent as typed, so spaces in a password count.
        String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (StringUtils.isEmpty(account) || StringUtils.isEmpty(password)) {
            tvError.setText("请输入账号和密码");
            return;
        }
        LoginRequest request = new LoginRequest();
        request.setAccount(account);
        request.setPassword(password);
        request.setApp_key(MetaUtils.getAppKey(this));
        request.setImei(MetaUtils.getIMEI(this));
        RPCClient.login(request, new HttpCallback<AccountCommonResponse<VerifyCodeResponse>>() {
            @Override
            public void onSuccess(AccountCommonResponse<VerifyCodeResponse> response) {
                // A missing layer, a non-zero error, is_success false or no user info all count as
                // a failed login. The backend's error_msg is shown when the data part exists;
                // otherwise a generic failure text is shown.
                if (response == null || response.getError() != 0 || response.getData() == null
                        || !response.getData().isIs_success() || response.getData().getUser_info() == null) {
                    tvError.setText(response != null && response.getData() != null ? response.getData().getError_msg() : "登录失败");
                    return;
                }
                // The result goes to the callback held by PPayCenter, not to one passed to this
                // screen.
                loginSuccess(PALoginActivity.this, response.getData().getUser_info().getAccountBean(), PPayCenter.getLoginCallBack());
                finish();
            }

            @Override
            public void onFailed(Exception e) {
                tvError.setText("网络异常，请稍后再试");
            }
        });
    }

    /**
     * Saves the logged-in account, makes it the SDK's user and hands the result to callBack.
     */
    static void loginSuccess(Context context, AccountBean bean, PPLoginCallBack callBack) {
        // bean must be non-null, because its account, uid and token are read below.
        AccountUtil.getInstance(context).saveAccountData(bean);
        PrefUtil pref = PrefUtil.getInstance(context);
        Map<String, AccountBean> history = pref.getAllAccountHistory();
        if (history == null) {
            history = new HashMap<>();
        }
        // History is keyed by account name, so logging in again with the same account replaces its
        // earlier entry instead of adding a second one.
        history.put(bean.getAccount(), bean);
        pref.setAllAccountHistory(history);
        pref.setLastAccount(bean);

        UserInfo userInfo = new UserInfo();
        userInfo.setUid(bean.getUid() + "");
        userInfo.setToken(bean.getToken());
        userInfo.setAccount(bean.getAccount());
        // An empty rule string, or one that parses to null, gives the user a default
        // LoginRuleBean, so the rule set here is never null.
        LoginRuleBean rule = StringUtils.isEmpty(bean.getRule()) ? null : JsonMapper.getInstance().fromJson(bean.getRule(), LoginRuleBean.class);
        userInfo.setRule(rule == null ? new LoginRuleBean() : rule);
        LoginWelfareInfo welfareInfo = new LoginWelfareInfo();
        welfareInfo.setUid(bean.getUid() + "");
        welfareInfo.setToken(bean.getToken());
        // Copies the real-name settings current at login. Before any config arrives, this is the
        // default with close set and no login certification.
        welfareInfo.setRealname_authentication(AuthenticationManager.getInstance().getAuthenticationInfo());
        welfareInfo.setRealname_authentication_welfare(AuthenticationManager.getInstance().getWelfareInfo());
        userInfo.setCertification(welfareInfo);
        PPayCenter.setUserInfo(userInfo);

        LoginResult result = new LoginResult();
        result.setCode(1001);
        result.setToken(bean.getToken());
        result.setOpenUid(bean.getUid());
        // A null callback still leaves the account saved and the user info set.
        if (callBack != null) {
            callBack.onLoginFinish(result);
        }
    }
}
