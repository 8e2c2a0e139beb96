/*
 * Links EcgReportActivity to its layout. Six view fields are filled by id, and the back button is
 * routed to onViewClicked. The activity creates the binding through ButterKnife.bind(this) in init
 * and gives the Unbinder to Utils.Unband in onDestroy, where unbind empties the fields and
 * detaches the listener.
 */
package com.zalleren.jchealth_aijiu.project.watch_2051;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

import lecho.lib.hellocharts.view.LineChartView;

public class EcgReportActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a repeated unbind throw.
   */
  private EcgReportActivity target;

  /**
   * Held only so unbind can remove the back button's listener.
   */
  private View view7f0900e4;

  /**
   * Looks views up from the window's decor view, so the activity's content view must already be
   * set; any missing required view throws instead of leaving a null field.
   */
  public EcgReportActivity_ViewBinding(EcgReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EcgReportActivity_ViewBinding(final EcgReportActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatButton.class);
    target.time_value = Utils.findRequiredViewAsType(source, R.id.time_value, "field 'time_value'", TextView.class);
    // Typed as LineChartView, because onComplete hands it straight to ChartDataUtil and
    // setLineChartData.
    target.lineChartViewEcg = Utils.findRequiredViewAsType(source, R.id.lineChartView_ecg, "field 'lineChartViewEcg'", LineChartView.class);
    target.heart_value = Utils.findRequiredViewAsType(source, R.id.heart_value, "field 'heart_value'", TextView.class);
    target.bianyi_value = Utils.findRequiredViewAsType(source, R.id.bianyi_value, "field 'bianyi_value'", TextView.class);
    target.breathing_value = Utils.findRequiredViewAsType(source, R.id.breathing_value, "field 'breathing_value'", TextView.class);
    // Back gets no activity field; it is looked up just to attach the click.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0900e4 = view;
    // This debouncing listener and Utils.isFastClick in onViewClicked both filter repeated taps
    // before finish runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EcgReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on the activity's view fields read null, including any a late onComplete would
    // touch.
    this.target = null;

    target.title = null;
    target.time_value = null;
    target.lineChartViewEcg = null;
    target.heart_value = null;
    target.bianyi_value = null;
    target.breathing_value = null;

    // Detaching the listener stops the back view from holding the activity through the anonymous
    // listener.
    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
  }
}
