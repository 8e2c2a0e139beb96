/*
 * Connects Banding_Devices_Activity's fields to its layout and sends taps to its onViewClicked.
 * The constructor finds eight views by id, each one required and cast to the field's type, and
 * loads relationship_array from the source view's resources. Five views, bangding_next, back,
 * countryCode_Rt, name_Rt and relationship_Rt, get ButterKnife debouncing click listeners that all
 * call onViewClicked, which tells them apart by id. unbind undoes this once: it clears the eight
 * view fields and the five listeners and drops the target, leaving relationship_array in place.
 */
package com.zalleren.jchealth_aijiu.project.watch_for_the_elderly_2032;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.EditTextWithDelete;

public class Banding_Devices_Activity_ViewBinding implements Unbinder {
  private Banding_Devices_Activity target;

  private View view7f0900f5;

  private View view7f0900e4;

  private View view7f0901e8;

  private View view7f0904b2;

  private View view7f090554;

  public Banding_Devices_Activity_ViewBinding(Banding_Devices_Activity target) {
    // The one-argument constructor uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public Banding_Devices_Activity_ViewBinding(final Banding_Devices_Activity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error that names the field when the layout lacks the id
    // or holds a different view type there.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.relationship = Utils.findRequiredViewAsType(source, R.id.relationship, "field 'relationship'", TextView.class);
    target.countryCode_text = Utils.findRequiredViewAsType(source, R.id.countryCode_text, "field 'countryCode_text'", TextView.class);
    target.et_phonenumber = Utils.findRequiredViewAsType(source, R.id.et_phonenumber, "field 'et_phonenumber'", EditTextWithDelete.class);
    target.et_othername = Utils.findRequiredViewAsType(source, R.id.et_othername, "field 'et_othername'", EditTextWithDelete.class);
    target.userimg = Utils.findRequiredViewAsType(source, R.id.userimg, "field 'userimg'", AppCompatImageView.class);
    target.name_Not_set = Utils.findRequiredViewAsType(source, R.id.name_Not_set, "field 'name_Not_set'", TextView.class);
    // bangding_next is both a field and a click target, so a single lookup serves both.
    view = Utils.findRequiredView(source, R.id.bangding_next, "field 'bangding_next' and method 'onViewClicked'");
    target.bangding_next = Utils.castView(view, R.id.bangding_next, "field 'bangding_next'", Button.class);
    view7f0900f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The other four click targets are looked up only for their listeners, and are kept in fields
    // so unbind can reach them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0900e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.countryCode_Rt, "method 'onViewClicked'");
    view7f0901e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_Rt, "method 'onViewClicked'");
    view7f0904b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relationship_Rt, "method 'onViewClicked'");
    view7f090554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The array is loaded once, at bind time, from the source view's context.
    Resources res = source.getContext().getResources();
    target.relationship_array = res.getStringArray(R.array.relationship_array);
  }

  @Override
  public void unbind() {
    Banding_Devices_Activity target = this.target;
    // A second call to unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.relationship = null;
    target.countryCode_text = null;
    target.et_phonenumber = null;
    target.et_othername = null;
    target.userimg = null;
    target.name_Not_set = null;
    target.bangding_next = null;

    // Listeners are removed before the fields are cleared, so later taps no longer reach the
    // released activity.
    view7f0900f5.setOnClickListener(null);
    view7f0900f5 = null;
    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
    view7f0901e8.setOnClickListener(null);
    view7f0901e8 = null;
    view7f0904b2.setOnClickListener(null);
    view7f0904b2 = null;
    view7f090554.setOnClickListener(null);
    view7f090554 = null;
  }
}
