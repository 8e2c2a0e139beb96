/*
 * Binds PersonalInformationActivity's layout: seven views are looked up by id and cast into the
 * activity's fields. Eight clickable rows each get a debounced listener that forwards to
 * onViewClicked, and the usersex string array is loaded from resources. Each clickable view is
 * kept in its own field so unbind can remove its listener. unbind nulls the view fields and
 * listeners, and it throws if called twice. Every lookup is required, so a layout that lacks any
 * id, or holds a view of the wrong type, fails when the binding is created.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
    /**
     * A null target marks the bindings as already cleared.
     */
    private PersonalInformationActivity target;
    private View backView;
    private View dataHeartRtView;
    private View birthRtView;
    private View weightRtView;
    private View heightRtView;
    private View userimgRtView;
    private View nameRtView;
    private  View saveInfoView;

    public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
        // Roots all lookups at the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target, View source) {
        this.target = target;
        // Each description string names the field, so a missing or mistyped view fails with a
        // message saying which field needed it.
        target.userimg = Utils.findRequiredViewAsType(source, R.id.userimg, "field 'userimg'", ImageView.class);
        target.Not_set = Utils.findRequiredViewAsType(source, R.id.Not_set, "field 'Not_set'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
        target.sex_value = Utils.findRequiredViewAsType(source, R.id.sex_value, "field 'sex_value'", TextView.class);
        target.birth_value = Utils.findRequiredViewAsType(source, R.id.birth_value, "field 'birth_value'", TextView.class);
        target.height_value = Utils.findRequiredViewAsType(source, R.id.height_value, "field 'height_value'", TextView.class);
        target.weight_value = Utils.findRequiredViewAsType(source, R.id.weight_value, "field 'weight_value'", TextView.class);
        // One local variable is reused for every click target. The per-view fields below are what
        // unbind later relies on.
        View view;
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        // All eight rows forward to the same onViewClicked, which chooses its action by the
        // clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.data_heart_Rt, "method 'onViewClicked'");
        dataHeartRtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.birth_Rt, "method 'onViewClicked'");
        birthRtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.weight_Rt, "method 'onViewClicked'");
        weightRtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.height_Rt, "method 'onViewClicked'");
        heightRtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The layout id is Userimg_Rt with a capital U, which is different from the userimg image
        // view bound above.
        view = Utils.findRequiredView(source, R.id.Userimg_Rt, "method 'onViewClicked'");
        userimgRtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.name_Rt, "method 'onViewClicked'");
        nameRtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.save_info, "method 'onViewClicked'");
        saveInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The sex labels come from the resources of the source view's context. unbind leaves this
        // array in place.
        Resources res = source.getContext().getResources();
        target.usersex = res.getStringArray(R.array.usersex);
    }

    @Override
    public void unbind() {
        PersonalInformationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so a repeated unbind reaches the throw
        // above.
        this.target = null;
        target.userimg = null;
        target.Not_set = null;
        target.title = null;
        target.sex_value = null;
        target.birth_value = null;
        target.height_value = null;
        target.weight_value = null;
        // Removes each row's listener so none of the eight views keeps a reference to the activity
        // after unbinding.
        backView.setOnClickListener(null);
        backView = null;
        dataHeartRtView.setOnClickListener(null);
        dataHeartRtView = null;
        birthRtView.setOnClickListener(null);
        birthRtView = null;
        weightRtView.setOnClickListener(null);
        weightRtView = null;
        heightRtView.setOnClickListener(null);
        heightRtView = null;
        userimgRtView.setOnClickListener(null);
        userimgRtView = null;
        nameRtView.setOnClickListener(null);
        nameRtView = null;
        saveInfoView.setOnClickListener(null);
        saveInfoView = null;
    }
}
