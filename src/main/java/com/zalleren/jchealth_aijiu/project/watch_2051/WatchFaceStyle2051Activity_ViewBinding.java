/*
 * Wires WatchFaceStyle2051Activity to its layout. The constructor fills the activity's style list
 * and title fields and sends clicks on the back view to onViewClicked, and unbind undoes both.
 * Every lookup is required, so it must run after the activity's content view is set.
 */
package com.zalleren.jchealth_aijiu.project.watch_2051;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class WatchFaceStyle2051Activity_ViewBinding implements Unbinder {
  private WatchFaceStyle2051Activity target;

  private View backView;

  public WatchFaceStyle2051Activity_ViewBinding(WatchFaceStyle2051Activity target) {
    // The window's decor view is the search root, so ids anywhere in the activity's window are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public WatchFaceStyle2051Activity_ViewBinding(final WatchFaceStyle2051Activity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerViewWatchStyle = Utils.findRequiredViewAsType(source, R.id.recyclerView_watchStyle, "field 'recyclerViewWatchStyle'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatButton.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WatchFaceStyle2051Activity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewWatchStyle = null;
    target.title = null;

    // Removing the listener drops the back view's reference to the activity held through the
    // anonymous listener.
    backView.setOnClickListener(null);
    backView = null;
  }
}
