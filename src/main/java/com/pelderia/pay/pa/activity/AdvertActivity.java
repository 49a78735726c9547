/*
 * Shows the advert from the "loginad" extra as a title line and a button. The button hands the
 * advert's jump URL to IntentUtil when one is set, and closes the screen either way.
 */
package com.pelderia.pay.pa.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelderia.pay.core.IntentUtil;
import com.pelderia.pay.core.StringUtils;
import com.pelderia.pay.pa.dto.LoginAdBean;

/**
 * The after-login advert of the account: its copy, and a button to its page.
 */
public class AdvertActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This may be null when the extra is missing; every later use checks for that.
        final LoginAdBean adBean = (LoginAdBean) getIntent().getSerializableExtra("loginad");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(adBean == null ? "" : adBean.getTitle_copywriting());
        root.addView(title);
        Button go = new Button(this);
        go.setText("查看");
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adBean != null && StringUtils.isNotEmpty(adBean.getTitle_jump_url())) {
                    IntentUtil.getInstance(AdvertActivity.this).start(AdvertActivity.this, adBean.getTitle_jump_url());
                }
                // This runs whether or not a link was opened, so the button always leaves the
                // advert.
                finish();
            }
        });
        root.addView(go);
        setContentView(root);
    }
}
