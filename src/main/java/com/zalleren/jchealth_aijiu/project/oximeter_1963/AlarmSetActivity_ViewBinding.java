/*
 * Connects AlarmSetActivity to its layout for ButterKnife. The constructor looks up each annotated
 * view by id and casts it, attaches debouncing click listeners that forward to onViewClicked, and
 * loads the three string arrays from resources. unbind undoes the view part by nulling the
 * target's view fields and detaching the listeners, and it leaves the string arrays in place.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.views.EditTextWithDelete;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;
import com.zyyoona7.wheel.WheelView;

public class AlarmSetActivity_ViewBinding implements Unbinder {
  private AlarmSetActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view7f0900e4;

  private View view7f090392;

  private View view7f09055b;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when binding happens.
   */
  public AlarmSetActivity_ViewBinding(AlarmSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlarmSetActivity_ViewBinding(final AlarmSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout must contain every bound view.
    target.label_rt = Utils.findRequiredViewAsType(source, R.id.label_rt, "field 'label_rt'", RelativeLayout.class);
    target.Alarm_Type = Utils.findRequiredViewAsType(source, R.id.Alarm_Type, "field 'Alarm_Type'", MultiplTextView.class);
    target.colock_type = Utils.findRequiredViewAsType(source, R.id.colock_type, "field 'colock_type'", MultiplTextView.class);
    target.radioNormal = Utils.findRequiredViewAsType(source, R.id.radio_normal, "field 'radioNormal'", RadioButton.class);
    target.radioDrink = Utils.findRequiredViewAsType(source, R.id.radio_Drink, "field 'radioDrink'", RadioButton.class);
    target.radioMedicine = Utils.findRequiredViewAsType(source, R.id.radio_Medicine, "field 'radioMedicine'", RadioButton.class);
    target.radio_food = Utils.findRequiredViewAsType(source, R.id.radio_food, "field 'radio_food'", RadioButton.class);
    target.radioGroupGender = Utils.findRequiredViewAsType(source, R.id.radioGroup_gender, "field 'radioGroupGender'", RadioGroup.class);
    target.btWeekContent = Utils.findRequiredViewAsType(source, R.id.bt_weekContent, "field 'btWeekContent'", Button.class);
    target.hour_WheelView = Utils.findRequiredViewAsType(source, R.id.wheelView_hour, "field 'hour_WheelView'", WheelView.class);
    target.minte_WheelView = Utils.findRequiredViewAsType(source, R.id.wheelView_min, "field 'minte_WheelView'", WheelView.class);
    target.etClockContent = Utils.findRequiredViewAsType(source, R.id.etClockContent, "field 'etClockContent'", EditTextWithDelete.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    view7f090392 = view;
    // Adds ButterKnife's own click debounce ahead of the Utils.isFastClick check inside
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0900e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repeat_rt, "method 'onViewClicked'");
    view7f09055b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The arrays are read from the source view's context resources, so they follow that context's
    // locale.
    Resources resources = source.getContext().getResources();
    target.weekArray = resources.getStringArray(R.array.week_string_array);
    target.weekArrayer = resources.getStringArray(R.array.week_string_arrayer);
    target.repeat = resources.getStringArray(R.array.repeat);
  }

  @Override
  public void unbind() {
    AlarmSetActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label_rt = null;
    target.Alarm_Type = null;
    target.colock_type = null;
    target.radioNormal = null;
    target.radioDrink = null;
    target.radioMedicine = null;
    target.radio_food = null;
    target.radioGroupGender = null;
    target.btWeekContent = null;
    target.hour_WheelView = null;
    target.minte_WheelView = null;
    target.etClockContent = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity once unbind has run.
    view7f090392.setOnClickListener(null);
    view7f090392 = null;
    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
    view7f09055b.setOnClickListener(null);
    view7f09055b = null;
  }
}
