package com.zalleren.jchealth_aijiu.public_dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog shown with the app's dialog themes; callers set its content view after show().
 */
public class MyProgressDialog extends Dialog {

    public MyProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
