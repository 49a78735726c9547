/*
 * Shows a warning that cannot be cancelled, built from PerfectWarmInfo: a message, an optional red
 * line, a button label and a close button that may be hidden. Clicks go to a ConfirmDialogCall
 * given through setCallBack. It can be set after show because the click handlers read it only when
 * clicked. The close button maps to onLeftClick and the action button to onRightClick. The dialog
 * dismisses itself after the action button, but after the close button only when no callback is
 * set.
 */
package com.pelderia.pay.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelderia.pay.R;
import com.pelderia.pay.core.DialogUtils;
import com.pelderia.pay.core.StringUtils;
import com.pelderia.pay.pa.bean.PerfectWarmInfo;

public class PerfectWarmDialog extends BaseDialog {
    DialogUtils.ConfirmDialogCall confirmDialogCall;
    TextView tv_time, btn_comit, tv_warm;
    PerfectWarmInfo warmInfo;

    public PerfectWarmDialog(Context context, PerfectWarmInfo warmInfo) {
        super(context, R.style.MyDialog2);
        this.warmInfo = warmInfo;
    }

    public void setCallBack(DialogUtils.ConfirmDialogCall confirmDialogCall) {
        this.confirmDialogCall = confirmDialogCall;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Consumes the initial back press, so the back key cannot close the notice.
        DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        };
        this.setOnKeyListener(keylistener);
        this.setCancelable(false);
        setContentView(R.layout.cc_net_perfect_warm_dialog);
        tv_warm = findViewById(R.id.tv_warm);
        tv_time = findViewById(R.id.tv_time);
        btn_comit = findViewById(R.id.btn_comit);
        // With null info, no text or click handler is bound, and the layout shows as inflated.
        if (warmInfo != null) {
            Button btn_close = findViewById(R.id.btn_close);
            btn_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a callback set, closing is left to that callback rather than done here.
                    if (confirmDialogCall != null) {
                        confirmDialogCall.onLeftClick();
                    } else {
                        dismiss();
                    }
                }
            });
            if (!warmInfo.isClose_btn()) {
                btn_close.setVisibility(View.GONE);
            }
            // Messages longer than 50 characters get text size 26 (scaled pixels); getMsg must be
            // non-null.
            if (warmInfo.getMsg().length() > 50) {
                tv_warm.setTextSize(26);
            }
            tv_warm.setText(warmInfo.getMsg());
            // The red line is set explicitly to gone when empty and to visible otherwise.
            if (StringUtils.isEmpty(warmInfo.getRed_msg())) {
                tv_time.setVisibility(View.GONE);
            } else {
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText(warmInfo.getRed_msg());
            }
            btn_comit.setText(warmInfo.getButton_text());
            btn_comit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses after the action button whether or not a callback is set.
                    if (confirmDialogCall != null) {
                        confirmDialogCall.onRightClick();
                    }
                    dismiss();
                }
            });


        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void show() {
        super.show();
    }
}
