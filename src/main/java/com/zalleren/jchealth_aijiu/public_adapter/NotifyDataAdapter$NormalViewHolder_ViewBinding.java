/*
 * Connects a NotifyDataAdapter.NormalViewHolder to the views of its row layout and later releases
 * them. The constructor looks up three views in the source view by id, checking each against its
 * expected type. It also loads the notify_array strings from the resources of the source view's
 * context. unbind clears the holder's view fields and can run only once.
 */
package com.zalleren.jchealth_aijiu.public_adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.SwitchButton;

public class NotifyDataAdapter$NormalViewHolder_ViewBinding implements Unbinder {
    private NotifyDataAdapter.NormalViewHolder target;

    public NotifyDataAdapter$NormalViewHolder_ViewBinding(NotifyDataAdapter.NormalViewHolder target, View source) {
        this.target = target;
        // The quoted field description names the holder field in the error raised when the id is
        // missing from the source view.
        target.buttonNotifyName = Utils.findRequiredViewAsType(source, R.id.button_notify_name,
                "field 'buttonNotifyName'", TextView.class);
        target.switch1 = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'switch1'", SwitchButton.class);
        target.textViewNotifyTips = Utils.findRequiredViewAsType(source, R.id.textView_notifytips,
                "field 'textViewNotifyTips'", TextView.class);
        target.notifyArray = source.getContext().getResources().getStringArray(R.array.notify_array);
    }

    @Override
    public void unbind() {
        NotifyDataAdapter.NormalViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.buttonNotifyName = null;
        target.switch1 = null;
        target.textViewNotifyTips = null;
    }
}
