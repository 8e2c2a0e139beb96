package com.zalleren.jchealth_aijiu.views.public_views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view used for the values and labels across the app; the font comes from the layout
 * (fontPath) or the calligraphy default.
 */
public class MultiplTextView extends AppCompatTextView {

    public MultiplTextView(Context context) {
        super(context);
    }

    public MultiplTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiplTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
