/*
 * Binds a Center_sport_Fragment's view fields and click handling to a view tree, and later undoes
 * that binding. The constructor looks up each required view by id and casts it to its field's
 * type. If the view is missing or has another type, the lookup throws an exception whose message
 * includes the quoted description. Four views get debounced listeners that forward the clicked
 * view to target.onViewClicked. Two string arrays are also loaded from resources. The four
 * clickable views are kept in fields so that unbind() can detach their listeners. unbind() works
 * only once: it clears target first, so a second call throws.
 */
package com.zalleren.jchealth_aijiu.public_fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.utils.recyclerview.DiscreteScrollView;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

public class Center_sport_Fragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); null means the bindings are already cleared.
     */
    private Center_sport_Fragment target;

    /**
     * Holds a clickable view only so that unbind() can remove its listener; it is separate from
     * any field on the fragment.
     */
    private View view7f09067e;

    private View view7f0900c1;

    private View view7f09004e;

    private View view7f090683;

    @UiThread
    public Center_sport_Fragment_ViewBinding(final Center_sport_Fragment target, View source) {
        this.target = target;

        View view;
        target.sport_rt = Utils.findRequiredViewAsType(source, R.id.sport_rt, "field 'sport_rt'", RelativeLayout.class);
        target.clipViewPager = Utils.findRequiredViewAsType(source, R.id.sport_ClipViewPager, "field 'clipViewPager'", DiscreteScrollView.class);
        target.all_value = Utils.findRequiredViewAsType(source, R.id.all_value, "field 'all_value'", MultiplTextView.class);
        target.all_value_tips = Utils.findRequiredViewAsType(source, R.id.all_value_tips, "field 'all_value_tips'", MultiplTextView.class);
        target.all_value_text = Utils.findRequiredViewAsType(source, R.id.all_value_text, "field 'all_value_text'", MultiplTextView.class);
        target.gps_text = Utils.findRequiredViewAsType(source, R.id.gps, "field 'gps_text'", AppCompatTextView.class);
        target.gps_img = Utils.findRequiredViewAsType(source, R.id.gps_img, "field 'gps_img'", AppCompatImageView.class);
        target.not_history_rt = Utils.findRequiredViewAsType(source, R.id.not_history_rt, "field 'not_history_rt'", RelativeLayout.class);
        target.Exercise_record_RecyclerView = Utils.findRequiredViewAsType(source, R.id.Exercise_record_RecyclerView, "field 'Exercise_record_RecyclerView'", RecyclerView.class);
        // The view is looked up once and then cast separately, because the same instance both
        // fills the fragment field and receives the listener.
        view = Utils.findRequiredView(source, R.id.See_more, "field 'See_more' and method 'onViewClicked'");
        target.See_more = Utils.castView(view, R.id.See_more, "field 'See_more'", RelativeLayout.class);
        view7f09004e = view;
        // ButterKnife's debouncing listener drops clicks that arrive before its shared enabled
        // flag is reset on the main thread. A rapid double tap therefore reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sport_avg_refash, "field 'sport_avg_refash' and method 'onViewClicked'");
        target.sport_avg_refash = Utils.castView(view, R.id.sport_avg_refash, "field 'sport_avg_refash'", ImageView.class);
        view7f09067e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The description names only the method, because the fragment has no field for this view;
        // the view gets a listener and nothing more.
        view = Utils.findRequiredView(source, R.id.sport_center_round_setting, "method 'onViewClicked'");
        view7f090683 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.all_value_rt, "method 'onViewClicked'");
        view7f0900c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The arrays are read through the source view's context at bind time, so they reflect the
        // resource configuration in effect at that moment.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.Shiwai = res.getStringArray(R.array.Shiwai);
        target.Shinei = res.getStringArray(R.array.Shinei);
    }

    @Override
    @CallSuper
    public void unbind() {
        Center_sport_Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so any later call fails at the check
        // above.
        this.target = null;

        target.sport_rt = null;
        target.clipViewPager = null;
        target.all_value = null;
        target.all_value_tips = null;
        target.all_value_text = null;
        target.gps_text = null;
        target.gps_img = null;
        target.not_history_rt = null;
        target.Exercise_record_RecyclerView = null;
        target.See_more = null;
        target.sport_avg_refash = null;

        // Each anonymous listener captures target, so removing the listeners stops these views
        // from keeping the fragment reachable after unbinding.
        view7f09004e.setOnClickListener(null);
        view7f09004e = null;
        view7f09067e.setOnClickListener(null);
        view7f09067e = null;
        view7f090683.setOnClickListener(null);
        view7f090683 = null;
        view7f0900c1.setOnClickListener(null);
        view7f0900c1 = null;
    }
}
