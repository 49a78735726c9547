/*
 * Shows a confirmation dialog with two title lines and up to four content lines, and forwards a
 * left or right button press to a ConfirmDialogCall before closing itself. The caller supplies all
 * text and the callback through the constructor. onCreate then binds the text to the layout views,
 * so everything must be set before the dialog is first shown.
 */
package com.pelderia.pay.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelderia.pay.R;
import com.pelderia.pay.core.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class AgeStateDialog extends BaseDialog {
    DialogUtils.ConfirmDialogCall call;
    /**
     * Content strings in display order. Only the first four appear, because the layout has four
     * content slots, and the list must be non-null when onCreate runs.
     */
    List<String> contents;
    String t1, t2;

    /**
     * Only stores the callback and texts; no view is touched until onCreate.
     */
    public AgeStateDialog(Context context, String t1, String t2, List<String> contents, DialogUtils.ConfirmDialogCall call) {
        super(context, R.style.MyDialog2);
        this.call = call;
        this.contents = contents;
        this.t1 = t1;
        this.t2 = t2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cc_net_age_state_dialog);
        TextView title1 = findViewById(R.id.title1);
        TextView title2 = findViewById(R.id.title2);
        title1.setText(t1);
        title2.setText(t2);
        TextView tv1 = findViewById(R.id.tv_content1);
        TextView tv2 = findViewById(R.id.tv_content2);
        TextView tv3 = findViewById(R.id.tv_content3);
        TextView tv4 = findViewById(R.id.tv_content4);
        List<TextView> textViews = new ArrayList<>();
        textViews.add(tv1);
        textViews.add(tv2);
        textViews.add(tv3);
        textViews.add(tv4);
        // Stops at the shorter of the two lists. With two strings, tv_content3 and tv_content4
        // keep their layout text; with six strings, the last two are dropped.
        for (int i = 0; i < contents.size() && i < textViews.size(); i++) {
            textViews.get(i).setText(contents.get(i));
        }
        TextView message = findViewById(R.id.message);
        Button btn_left = findViewById(R.id.btn_left);
        Button btn_right = findViewById(R.id.btn_right);
        TextView notice = findViewById(R.id.notice);
        // Each button runs its callback first and then dismisses; a null call throws here on
        // click.
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call.onRightClick();
                dismiss();
            }
        });
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call.onLeftClick();
                dismiss();
            }
        });

    }

}
