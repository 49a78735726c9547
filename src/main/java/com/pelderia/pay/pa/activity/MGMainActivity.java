/*
 * Builds a plain vertical list of text lines from the saved account, or a single not-logged-in
 * line when none is saved. The real-name state is asked of PPayCenter by the account's uid.
 */
package com.pelderia.pay.pa.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelderia.pay.core.StringUtils;
import com.pelderia.pay.pa.business.PPayCenter;
import com.pelderia.pay.pa.dto.AccountBean;
import com.pelderia.pay.pa.dto.AccountUtil;
import com.pelderia.pay.pa.dto.RealNameStatus;

/**
 * The user centre: the logged-in account, its uid, its phone and its real-name state.
 */
public class MGMainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        AccountBean bean = AccountUtil.getInstance(this).getAccountData();
        if (bean == null) {
            addLine(root, "未登录");
        } else {
            // A null status counts as not real-named, the same as any status other than 1.
            RealNameStatus status = PPayCenter.getAccountRealNameV2(bean.getUid());
            addLine(root, "账号: " + bean.getAccount());
            addLine(root, "UID: " + bean.getUid());
            // A null or empty phone shows as not bound.
            addLine(root, "手机: " + (StringUtils.isEmpty(bean.getMobile()) ? "未绑定" : bean.getMobile()));
            addLine(root, "实名: " + (status != null && status.getRealNameStatus() == 1 ? "已实名" : "未实名"));
        }
        setContentView(root);
    }

    /**
     * Appends one text line; lines appear in the order of the calls.
     */
    private void addLine(LinearLayout root, String text) {
        TextView line = new TextView(this);
        line.setText(text);
        root.addView(line);
    }
}
