/*
 * Wires QuestionFeedbackActivity's input fields, image list, length label and title to their
 * views, sends taps on the add-picture, back and send views to the one onViewClicked, and fills
 * feed_data from resources. unbind clears the view fields and detaches the three listeners, and
 * may run only once.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.EditTextWithDelete;

public class QuestionFeedbackActivity_ViewBinding implements Unbinder {
    private QuestionFeedbackActivity target;
    /**
     * The three clickable views are held so unbind can remove their listeners.
     */
    private View addpicView;
    private View backView;
    private View sendView;

    public QuestionFeedbackActivity_ViewBinding(QuestionFeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QuestionFeedbackActivity_ViewBinding(final QuestionFeedbackActivity target, View source) {
        this.target = target;
        View view;
        target.et_signin_phonenumber = Utils.findRequiredViewAsType(source, R.id.et_signin_phonenumber, "field 'et_signin_phonenumber'", EditTextWithDelete.class);
        // addpic is both a field and a click target, so it is found once as a plain view, cast to
        // ImageView for the field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.addpic, "field 'addpic' and method 'onViewClicked'");
        target.addpic = Utils.castView(view, R.id.addpic, "field 'addpic'", ImageView.class);
        addpicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.feedback_recyclerView = Utils.findRequiredViewAsType(source, R.id.feedback_recyclerView, "field 'feedback_recyclerView'", RecyclerView.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditTextWithDelete.class);
        target.et_emils = Utils.findRequiredViewAsType(source, R.id.et_emils, "field 'et_emils'", EditTextWithDelete.class);
        target.text_leth = Utils.findRequiredViewAsType(source, R.id.text_leth, "field 'text_leth'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
        // back and send have no field, only the click; all three listeners call the same
        // onViewClicked, which must tell them apart by view id.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.send, "method 'onViewClicked'");
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // feed_data comes from the resources of the source view's context, not from a view lookup.
        Resources res = source.getContext().getResources();
        target.feed_data = res.getStringArray(R.array.feed_data);
    }

    @Override
    public void unbind() {
        QuestionFeedbackActivity target = this.target;
        // Calling unbind a second time throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.et_signin_phonenumber = null;
        target.addpic = null;
        target.feedback_recyclerView = null;
        target.et_name = null;
        target.et_emils = null;
        target.text_leth = null;
        target.title = null;
        // feed_data is left as it is; only the view fields and listeners are released.
        addpicView.setOnClickListener(null);
        addpicView = null;
        backView.setOnClickListener(null);
        backView = null;
        sendView.setOnClickListener(null);
        sendView = null;
    }
}
