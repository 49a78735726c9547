/*
 * Shows a notice that cannot be cancelled, whose confirm button closes it and reports a logout to
 * the supplied PpaLogoutCallback. The reported LogoutResult carries code 1001, a fixed message and
 * the uid read from PrefUtil. PPayCenter.loginSuccess is set to false only after the callback
 * returns.
 */
package com.pelderia.pay.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelderia.pay.R;
import com.pelderia.pay.callback.PpaLogoutCallback;
import com.pelderia.pay.core.PrefUtil;
import com.pelderia.pay.pa.business.PPayCenter;
import com.pelderia.pay.pa.dto.LogoutResult;

public class AntiAddictionDialog extends BaseDialog {
    private PpaLogoutCallback ppaLogoutCallback;
    private Context context;
    public AntiAddictionDialog(Context context, PpaLogoutCallback ppaLogoutCallback) {
        super(context, R.style.MyDialog2);
        this.context = context;
        this.ppaLogoutCallback = ppaLogoutCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cc_net_anti_addiction_dialog);
        // Back key and outside touches are both disabled, leaving the confirm button as the way
        // out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        final TextView tvTitle = findViewById(R.id.tv_title);
        final TextView tvContent = findViewById(R.id.tv_content);
        Button button = findViewById(R.id.btn_confirm);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the logout is reported.
                dismiss();
                //防沉迷直接退出游戏
                LogoutResult logoutResult = new LogoutResult();
                logoutResult.setCode(1001);
                logoutResult.setMessage("退出游戏");
                // The uid comes from the preferences for the context passed to the
                // constructor, not from any login object.
                logoutResult.setOpenUid(PrefUtil.getInstance(context).getUid());
                ppaLogoutCallback.onLoginOut(logoutResult);
                // Cleared after the callback, so code inside onLoginOut still reads
                // loginSuccess as true.
                PPayCenter.loginSuccess = false;
            }
        });
    }

}
