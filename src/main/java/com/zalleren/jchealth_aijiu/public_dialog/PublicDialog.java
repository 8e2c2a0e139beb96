/*
 * Static helpers that show a full-screen dialog over a given activity. Both helpers take the same
 * steps: return early if the activity is destroyed, create and show the dialog, set its layout,
 * make it cancelable, theme its window through StatusBarUtil, and attach click handlers to views
 * looked up by id. In Unbandphone, both handlers finish the calling activity with RESULT_CANCELED,
 * and the confirm button also opens BandphoneActivity with the IMEI. In ShowBandok, the handlers
 * only dismiss the dialog.
 */
package com.zalleren.jchealth_aijiu.public_dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.public_activity.BandphoneActivity;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;

import java.util.Objects;

public class PublicDialog {
    public static void Unbandphone(Activity activity, String IMEI) {
        // A dialog cannot add its window on behalf of a destroyed activity, so nothing is built in
        // that case.
        if(activity.isDestroyed()){
            return;
        }
        Dialog dialog = new Dialog(activity, R.style.fullscreen_dialog);
        if (activity.isDestroyed()) {
            return;
        }
        dialog.show();
        dialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.dialog_unbandphone, null));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // requireNonNull throws a NullPointerException rather than passing a missing window on to
        // the theme call.
        StatusBarUtil.setDialogTheme(activity, Objects.requireNonNull(dialog.getWindow()), 0);

        // findViewById searches the layout set above, so these ids must exist in
        // dialog_unbandphone; otherwise the lookup returns null and setOnClickListener throws.
        dialog.findViewById(R.id.llrestore_mian).setOnClickListener(v -> {
            dialog.dismiss();
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        });
        dialog.findViewById(R.id.button_confim).setOnClickListener(v -> {
            dialog.dismiss();
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
            // startActivity still works after finish(), so the caller closes with RESULT_CANCELED
            // while the new screen opens. The extra keys are plain strings, and a receiver has to
            // use exactly these keys to read the type value 1 and the IMEI.
            Intent intent = new Intent(activity, BandphoneActivity.class);
            intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", 1);
            intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567IMEI", IMEI);
            activity.startActivity(intent);
        });

    }

    public static void ShowBandok(Activity activity) {
        if(activity.isDestroyed()){
            return;
        }
        Dialog dialog = new Dialog(activity, R.style.fullscreen_dialog);
        if (activity.isDestroyed()) {
            return;
        }
        dialog.show();
        dialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.dialog_bandok_yitiji, null));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        StatusBarUtil.setDialogTheme(activity, Objects.requireNonNull(dialog.getWindow()), 0);

        dialog.findViewById(R.id.llrestore_mian).setOnClickListener(v -> {
            dialog.dismiss();
        });
        // Both the background area and the confirm button only close the dialog here; the activity
        // is left untouched.
        dialog.findViewById(R.id.button_confim).setOnClickListener(v -> {
            dialog.dismiss();
        });

    }
}
