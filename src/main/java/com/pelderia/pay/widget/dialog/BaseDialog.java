package com.pelderia.pay.widget.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the SDK's dialogs, themed by the style it is given.
 */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
