/*
 * Fills the five view fields of Ota2025Activity by resource ID, and unbind clears them again.
 */
package com.zalleren.jchealth_aijiu.project.watch_2051;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;

public class Ota2025Activity_ViewBinding implements Unbinder {
  private Ota2025Activity target;

  public Ota2025Activity_ViewBinding(Ota2025Activity target) {
    // Searches the window's decor view, so the layout must already be set, or the required lookups
    // below fail.
    this(target, target.getWindow().getDecorView());
  }

  public Ota2025Activity_ViewBinding(Ota2025Activity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or the view has another type. The quoted string
    // names the field in that error.
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.textviewProgress, "field 'tv_progress'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_file, "field 'progressBar'", ProgressBar.class);
    target.ivUpdateCircle = Utils.findRequiredViewAsType(source, R.id.iv_update_circle, "field 'ivUpdateCircle'", ImageView.class);
    target.ivFileupdateBg = Utils.findRequiredViewAsType(source, R.id.iv_fileupdate_bg, "field 'ivFileupdateBg'", ImageView.class);
    target.tvFindNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_find_new_version, "field 'tvFindNewVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    Ota2025Activity target = this.target;
    // Calling unbind a second time throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_progress = null;
    target.progressBar = null;
    target.ivUpdateCircle = null;
    target.ivFileupdateBg = null;
    target.tvFindNewVersion = null;
  }
}
