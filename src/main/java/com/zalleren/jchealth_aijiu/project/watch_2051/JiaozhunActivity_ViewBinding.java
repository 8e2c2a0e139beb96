/*
 * Connects JiaozhunActivity to its layout by looking up the title button and both wheel views by
 * id and storing them in the activity's fields. Clicks on the back and calibrate buttons are
 * routed to onViewClicked, and unbind undoes all of this once.
 */
package com.zalleren.jchealth_aijiu.project.watch_2051;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth_aijiu.R;
import com.zyyoona7.wheel.WheelView;

public class JiaozhunActivity_ViewBinding implements Unbinder {
	private JiaozhunActivity target;

	private View backView;
	private View jiaozhunButtonView;

	/**
	 * Takes the window's decor view as the lookup root, so the activity's content view must
	 * already be set.
	 */
	public JiaozhunActivity_ViewBinding(JiaozhunActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public JiaozhunActivity_ViewBinding(final JiaozhunActivity target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws if the id is missing from the layout or if the view found
		// there is of another type.
		target.height_WheelView = Utils.findRequiredViewAsType(source, R.id.height_WheelView, "field 'height_WheelView'", WheelView.class);
		target.low_WheelView = Utils.findRequiredViewAsType(source, R.id.low_WheelView, "field 'low_WheelView'", WheelView.class);
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatButton.class);
		view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
		backView = view;
		// The debouncing listener drops a click that arrives before the previous one has been
		// delivered, then forwards the click to the activity.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.jiaozhun_button, "method 'onViewClicked'");
		jiaozhunButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		JiaozhunActivity target = this.target;
		// A second call to unbind fails here instead of touching fields that are already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.height_WheelView = null;
		target.low_WheelView = null;
		target.title = null;

		backView.setOnClickListener(null);
		backView = null;
		jiaozhunButtonView.setOnClickListener(null);
		jiaozhunButtonView = null;
	}
}
