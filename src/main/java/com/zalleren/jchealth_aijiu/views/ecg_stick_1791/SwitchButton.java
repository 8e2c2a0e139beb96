package com.zalleren.jchealth_aijiu.views.ecg_stick_1791;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalleren.jchealth_aijiu.R;

/**
 * On/off switch drawn as a rounded track with a round knob. A click (while the view is clickable)
 * flips it and tells the OnToggleChanged listener; the setToggleOn/Off methods only change the
 * state, without the listener.
 */
public class SwitchButton extends View {
    private static final int oncolor = Color.parseColor("#00A7AE");
    private static final int offcolor = Color.parseColor("#E5E5E5");

    /**
     * Current state; read directly by callers.
     */
    public boolean toggleOn = false;
    private OnToggleChanged listener;
    /**
     * Knob position, 0 at the left (off) to 1 at the right (on).
     */
    private float offset = 0;
    private ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Makes the view clickable; setClickable(false) later stops taps from toggling.
        setOnClickListener(v -> toggle());
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        this.listener = listener;
    }

    private void toggle() {
        if (toggleOn) {
            toggleOff();
        } else {
            toggleOn();
        }
    }

    /**
     * Switches on with animation and tells the listener.
     */
    public void toggleOn() {
        setToggleOn();
        if (listener != null) {
            listener.onToggle(toggleOn);
        }
    }

    /**
     * Switches off with animation and tells the listener.
     */
    public void toggleOff() {
        setToggleOff();
        if (listener != null) {
            listener.onToggle(toggleOn);
        }
    }

    public void setToggleOn() {
        setToggleOn(true);
    }

    public void setToggleOn(boolean animate) {
        toggleOn = true;
        takeEffect(animate);
    }

    public void setToggleOff() {
        setToggleOff(true);
    }

    public void setToggleOff(boolean animate) {
        toggleOn = false;
        takeEffect(animate);
    }

    private void takeEffect(boolean animate) {
        float end = toggleOn ? 1 : 0;
        if (animator != null) {
            animator.cancel();
        }
        if (animate) {
            animator = ValueAnimator.ofFloat(offset, end).setDuration(200);
            animator.addUpdateListener(animation -> {
                offset = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            offset = end;
            invalidate();
        }
    }

    /**
     * wrap_content gives a dp_45 by dp_25 switch.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getResources().getDimensionPixelSize(R.dimen.dp_45), widthMeasureSpec),
                resolveSize(getResources().getDimensionPixelSize(R.dimen.dp_25), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        if (w <= 0 || h <= 0)
            return;
        float radius = h / 2;
        // The track fades from the off colour to the on colour as the knob moves.
        paint.setColor(blend(offcolor, oncolor, offset));
        rectF.set(0, 0, w, h);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float knob = radius - h / 16;
        canvas.drawCircle(radius + (w - 2 * radius) * offset, radius, knob, paint);
    }

    private static int blend(int from, int to, float f) {
        return Color.rgb((int) (Color.red(from) + (Color.red(to) - Color.red(from)) * f),
                (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * f),
                (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f));
    }
}
