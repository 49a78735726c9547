/*
 * Shows the new version number in a dialog that back cannot close, with two buttons. Update opens
 * the download URL in whichever app handles it and dismisses. Later dismisses and calls the
 * callback's startLogin.
 */
package com.pelderia.pay.pa.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelderia.pay.pa.dto.AppUpdateData;
import com.pelderia.pay.pa.interfaces.AppUpdateCallBack;
import com.pelderia.pay.widget.dialog.BaseDialog;

/**
 * Offers the newer version: update opens its download, later goes on to login.
 */
public class UpdateDialog extends BaseDialog {
    /**
     * This must be non-null, because onCreate reads its version and download URL.
     */
    private final AppUpdateData data;
    private final AppUpdateCallBack callBack;

    public UpdateDialog(Context context, AppUpdateData data, AppUpdateCallBack callBack) {
        super(context, com.pelderia.pay.R.style.MyDialog);
        this.data = data;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancelling off, the user must pick one of the two buttons.
        setCancelable(false);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(getContext());
        message.setText("发现新版本 " + data.getSdk_version());
        root.addView(message);
        Button update = new Button(getContext());
        update.setText("更新");
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this path leaves without calling startLogin, so login does not go on from
                // this dialog after an update.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getDownload_url()));
                // This is needed because the dialog's context may not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
                dismiss();
            }
        });
        root.addView(update);
        Button later = new Button(getContext());
        later.setText("稍后");
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before control passes to startLogin.
                dismiss();
                callBack.startLogin();
            }
        });
        root.addView(later);
        setContentView(root);
    }
}
