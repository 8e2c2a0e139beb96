/*
 * Connects AiJiuMianActivity to its views and resources: the constructor looks up the RecyclerView
 * and the empty-state layout, routes clicks on back and iv_share to onViewClicked, and loads the
 * two string arrays. unbind reverses the view and listener part and can be called only once.
 */
package com.zalleren.jchealth_aijiu.project.oximeter_1963;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class AiJiuMianActivity_ViewBinding implements Unbinder {
  private AiJiuMianActivity target;

  private View backView;
  private View ivShareView;

  public AiJiuMianActivity_ViewBinding(AiJiuMianActivity target) {
    // With no explicit root, the activity's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AiJiuMianActivity_ViewBinding(AiJiuMianActivity target, View source) {
    this.target = target;

    target.RecyclerViewClockSetting = Utils.findRequiredViewAsType(source, R.id.RecyclerView_clock_setting, "field 'RecyclerViewClockSetting'", RecyclerView.class);
    target.not_colock_rt = Utils.findRequiredViewAsType(source, R.id.not_colock_rt, "field 'not_colock_rt'", RelativeLayout.class);
    // findRequiredView throws if the id is absent from the layout, naming the bound method in its
    // message.
    View back = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = back;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, ahead of the
    // activity's own fast-click check.
    back.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    View iv_share = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShareView = iv_share;
    iv_share.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.weekArray = res.getStringArray(R.array.week_string_array);
    target.clockArray = res.getStringArray(R.array.clock_array);
  }

  @Override
  public void unbind() {
    AiJiuMianActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of touching nulled fields; the
    // string arrays stay on the activity.
    this.target = null;

    target.RecyclerViewClockSetting = null;
    target.not_colock_rt = null;

    backView.setOnClickListener(null);
    backView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
