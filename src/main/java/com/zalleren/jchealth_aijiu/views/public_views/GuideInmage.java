/*
 * An AppCompatImageView with only the three standard view constructors, each passing straight to
 * the superclass, so it draws and behaves exactly as that image view does.
 */
package com.zalleren.jchealth_aijiu.views.public_views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image of one guide page.
 */
public class GuideInmage extends AppCompatImageView {

    public GuideInmage(Context context) {
        super(context);
    }

    public GuideInmage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuideInmage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
