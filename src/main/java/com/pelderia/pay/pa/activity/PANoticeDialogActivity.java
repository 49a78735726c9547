package com.pelderia.pay.pa.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelderia.pay.pa.business.LoginResult;

/**
 * A notice over the game: showType 2 is the pay notice of an account not allowed to pay,
 * else the notice of the login result it is given.
 */
public class PANoticeDialogActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(this);
        if (getIntent().getIntExtra("showType", 0) == 2) {
            message.setText("根据防沉迷规定，当前账号暂不能充值");
        } else {
            LoginResult result = (LoginResult) getIntent().getSerializableExtra("papaResult");
            message.setText(result == null ? "" : "账号 " + result.getOpenUid() + " 登录结果 " + result.getCode());
        }
        root.addView(message);
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(ok);
        setContentView(root);
    }
}
