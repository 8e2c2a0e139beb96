/*
 * A ScrollView that only passes each of the three standard view constructors on to its superclass
 * and adds no behaviour of its own.
 */
package com.zalleren.jchealth_aijiu.views.public_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scroll container of the "me" page.
 */
public class SmartScrollView extends ScrollView {

    public SmartScrollView(Context context) {
        super(context);
    }

    public SmartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
