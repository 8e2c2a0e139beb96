/*
 * Shows a themed dialog built from one inflated layout, and the only way to get one is through the
 * nested Builder, since the constructor is private. The Builder inflates the layout once and keeps
 * references to its icon, title button and message view. Each setter writes into one of those
 * views and returns the builder, so calls can be chained. create() makes the icon dismiss the
 * dialog and makes it cancelable by back press or an outside touch.
 */
package com.zalleren.jchealth_aijiu.public_dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalleren.jchealth_aijiu.R;

public class InfoDialog extends Dialog {


    private InfoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {


        private final InfoDialog mDialog;
        private final ImageView mIcon;
        private final View mLayout;
        private final Button mTitle;
        private final TextView mMessage;

        public Builder(Context context) {
            mDialog = new InfoDialog(context, R.style.MyDialogStyle);
            // Inflated with no parent and attachToRoot false, so the root's own layout params are
            // not applied; the params passed on the next line are used instead.
            mLayout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_xinlv, null, false);
            mDialog.addContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mIcon = (ImageView) mLayout.findViewById(R.id.cancle);
            mTitle = (Button) mLayout.findViewById(R.id.tv_dialog_title);
            mMessage = mLayout.findViewById(R.id.msg);
        }

        public Builder setTitle(String title) {
            mTitle.setText(title);
            // The title is made visible only here, so a dialog built without setTitle keeps
            // whatever visibility the layout gives the title button.
            mTitle.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setMessage(String msg) {
            mMessage.setText(msg);
            return this;
        }

        public InfoDialog create() {
            // Every call configures the same final mDialog, so the builder never produces a second
            // dialog instance.
            mIcon.setOnClickListener(v -> mDialog.dismiss());
            mDialog.setContentView(mLayout);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(true);
            return mDialog;
        }
    }
}
