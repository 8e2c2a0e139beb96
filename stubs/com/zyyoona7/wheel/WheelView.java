// Stand-in for zyyoona7 WheelView 1.x (com.zyyoona7.wheel.WheelView): a wheel picker over a list of
// strings. Drag or fling to scroll, it settles on a row; the row in the middle is the selection,
// optionally followed by a label ("lebel") in its own size and colour.
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;

    public interface OnWheelChangedListener {
        void onWheelScroll(int scrollOffsetY);

        void onWheelItemChanged(int oldPosition, int newPosition);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int touchSlop;
    private VelocityTracker velocityTracker;
    private OnWheelChangedListener listener;
    private SoundPool soundPool;
    private int soundId;

    private List<String> data = new ArrayList<>();
    private int visibleItems = 5;
    private int lineSpacing;
    private int dividerHeight;
    private boolean curved;
    private boolean cyclic;
    private boolean drawSelectedRect;
    private boolean soundEffect;
    private boolean boldSelected;
    private Typeface typeface = Typeface.DEFAULT;
    private String label = "";
    private boolean hasLabel;
    private int labelStart;

    /** Scroll offset in pixels; row i is centred when scrollY == i * itemHeight. */
    private int scrollY;
    private int currentPosition;
    private int state = SCROLL_STATE_IDLE;
    private float lastY;
    private float downY;

    public WheelView(Context context) {
        this(context, null);
    }

    /**
     * Apart from what View itself reads, attrs is ignored here. The library's constructor also
     * reads its own wheel attributes, such as text size, visible items and cyclic, so in this stub
     * those settings take effect only through the setters.
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        labelPaint.setColor(Color.parseColor("#313131"));
        lineSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        dividerHeight = 1;
    }

    public void setData(List<String> data) {
        this.data = data == null ? new ArrayList<>() : data;
        currentPosition = Math.max(0, Math.min(currentPosition, this.data.size() - 1));
        relayout();
    }

    public List<String> getData() {
        return data;
    }

    public int getSelectedItemPosition() {
        return currentPosition;
    }

    public void setSelectedItemPosition(int position) {
        setSelectedItemPosition(position, false);
    }

    public void setSelectedItemPosition(int position, boolean smoothScroll) {
        if (data.isEmpty()) {
            return;
        }
        position = Math.max(0, Math.min(position, data.size() - 1));
        if (position == currentPosition && scroller.isFinished()) {
            return;
        }
        scroller.forceFinished(true);
        if (smoothScroll) {
            int target = scrollY + (position - normalize(currentPosition)) * itemHeight();
            scroller.startScroll(0, scrollY, 0, target - scrollY, 250);
            setState(SCROLL_STATE_SCROLLING);
            postInvalidateOnAnimation();
        } else {
            scrollY = position * itemHeight();
            updatePosition();
            if (listener != null) {
                listener.onWheelSelected(currentPosition);
            }
            invalidate();
        }
    }

    /** Stops a running fling or settle and selects the row now in the middle. */
    public void abortFinishScroll() {
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
            scrollY = Math.round(scrollY / (float) itemHeight()) * itemHeight();
            clampScroll();
            updatePosition();
            invalidate();
            finishScroll();
        }
    }

    public void setCurved(boolean curved) {
        this.curved = curved;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setDrawSelectedRect(boolean drawSelectedRect) {
        this.drawSelectedRect = drawSelectedRect;
        invalidate();
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
        invalidate();
    }

    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
        relayout();
    }

    /**
     * The count is stored as given, so an even count leaves no single middle row. The library
     * makes it odd (for example, 4 becomes 5).
     */
    public void setVisibleItems(int visibleItems) {
        this.visibleItems = visibleItems;
        relayout();
    }

    public void setTypeface(Typeface typeface, boolean isBoldForSelectedItem) {
        this.typeface = typeface == null ? Typeface.DEFAULT : typeface;
        this.boldSelected = isBoldForSelectedItem;
        relayout();
    }

    public void setSoundEffect(boolean soundEffect) {
        this.soundEffect = soundEffect;
    }

    public void setSoundEffectResource(int rawResId) {
        if (soundPool == null) {
            soundPool = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build()).build();
        }
        soundId = soundPool.load(getContext(), rawResId, 1);
    }

    public void Setlebel(String label) {
        this.label = label == null ? "" : label;
        invalidate();
    }

    public void setHavalebel(boolean hasLabel) {
        this.hasLabel = hasLabel;
        invalidate();
    }

    public void setLebeltextsize(int px) {
        labelPaint.setTextSize(px);
        invalidate();
    }

    /** Gap in pixels between the selected text and its label. */
    public void setMleblePaintstart(int px) {
        this.labelStart = px;
        invalidate();
    }

    public void setTmleblePaintcolor(int color) {
        labelPaint.setColor(color);
        invalidate();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    /** Row height may have changed: re-centres the selection and measures again. */
    private void relayout() {
        scroller.forceFinished(true);
        scrollY = currentPosition * itemHeight();
        requestLayout();
        invalidate();
    }

    private int itemHeight() {
        paint.setTypeface(typeface);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        return Math.max(1, fm.bottom - fm.top + lineSpacing);
    }

    private int normalize(int index) {
        int n = data.size();
        return n == 0 ? 0 : ((index % n) + n) % n;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        paint.setTypeface(typeface);
        for (String s : data) {
            maxWidth = Math.max(maxWidth, (int) paint.measureText(s));
        }
        if (hasLabel || !label.isEmpty()) {
            maxWidth += 2 * (labelStart + (int) labelPaint.measureText(label));
        }
        int w = maxWidth + getPaddingLeft() + getPaddingRight();
        int h = itemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = itemHeight();
        float cx = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;
        float top = cy - itemHeight / 2f;
        float bottom = cy + itemHeight / 2f;
        if (drawSelectedRect) {
            paint.setColor(Color.parseColor("#1A000000"));
            canvas.drawRect(0, top, getWidth(), bottom, paint);
        }
        // Dividers are drawn whenever dividerHeight is above zero. The library has a separate
        // switch for showing them.
        if (dividerHeight > 0) {
            paint.setColor(Color.parseColor("#E0E0E0"));
            canvas.drawRect(0, top - dividerHeight, getWidth(), top, paint);
            canvas.drawRect(0, bottom, getWidth(), bottom + dividerHeight, paint);
        }
        if (data.isEmpty()) {
            return;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseOffset = -(fm.ascent + fm.descent) / 2f;
        int first = (int) Math.floor(scrollY / (float) itemHeight);
        int half = visibleItems / 2 + 1;
        for (int i = first - half; i <= first + half + 1; i++) {
            if (!cyclic && (i < 0 || i >= data.size())) {
                continue;
            }
            float dy = i * itemHeight - scrollY;
            float y = cy + dy;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            boolean selected = Math.abs(dy) < itemHeight / 2f;
            paint.setTypeface(selected && boldSelected ? Typeface.create(typeface, Typeface.BOLD) : typeface);
            // The text colours and the selected-row colour are fixed in this stub, whereas the
            // library lets them be set.
            paint.setColor(selected ? Color.parseColor("#313131") : Color.parseColor("#9E9E9E"));
            canvas.save();
            // Curved rows here are only squashed and faded, whereas the library turns each row
            // with a 3D camera rotation.
            if (curved) {
                // Rows are placed on a drum: farther rows shrink and fade.
                double angle = Math.min(Math.PI / 2, Math.abs(dy) / (itemHeight * (half + 0.5)) * Math.PI / 2);
                float scale = (float) Math.cos(angle);
                paint.setAlpha((int) (255 * scale));
                y = cy + (float) (Math.signum(dy) * Math.sin(angle) * itemHeight * (half + 0.5) * 2 / Math.PI);
                canvas.scale(1f, scale, cx, y);
            }
            String text = data.get(normalize(i));
            canvas.drawText(text, cx, y + baseOffset, paint);
            canvas.restore();
            if (selected && hasLabel && !label.isEmpty()) {
                canvas.drawText(label, cx + paint.measureText(text) / 2f + labelStart, y + baseOffset, labelPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                scroller.forceFinished(true);
                lastY = downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (state != SCROLL_STATE_DRAGGING && Math.abs(event.getY() - downY) < touchSlop) {
                    break;
                }
                setState(SCROLL_STATE_DRAGGING);
                scrollBy((int) (lastY - event.getY()));
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int itemHeight = itemHeight();
                if (state == SCROLL_STATE_DRAGGING) {
                    velocityTracker.computeCurrentVelocity(1000, ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity());
                    int vy = (int) velocityTracker.getYVelocity();
                    int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                    int max = cyclic ? Integer.MAX_VALUE / 2 : (data.size() - 1) * itemHeight;
                    scroller.fling(0, scrollY, 0, -vy, 0, 0, min, max);
                    scroller.setFinalY(Math.round(scroller.getFinalY() / (float) itemHeight) * itemHeight);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A tap scrolls the tapped row to the middle.
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    int target = Math.round(scrollY / (float) itemHeight) * itemHeight + rows * itemHeight;
                    if (!cyclic) {
                        target = Math.max(0, Math.min(target, (data.size() - 1) * itemHeight));
                    }
                    scroller.startScroll(0, scrollY, 0, target - scrollY, 250);
                }
                setState(SCROLL_STATE_SCROLLING);
                velocityTracker.recycle();
                velocityTracker = null;
                postInvalidateOnAnimation();
                break;
        }
        return true;
    }

    private void scrollBy(int dy) {
        scrollY += dy;
        clampScroll();
        if (listener != null) {
            listener.onWheelScroll(scrollY);
        }
        updatePosition();
        invalidate();
    }

    private void clampScroll() {
        if (!cyclic) {
            scrollY = Math.max(0, Math.min(scrollY, (data.size() - 1) * itemHeight()));
        }
    }

    /** Tracks the row in the middle, reporting each change and ticking the sound. */
    private void updatePosition() {
        int position = normalize(Math.round(scrollY / (float) itemHeight()));
        if (position != currentPosition) {
            int old = currentPosition;
            currentPosition = position;
            if (soundEffect && soundPool != null && soundId != 0) {
                soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
            }
            if (listener != null) {
                listener.onWheelItemChanged(old, position);
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollY = scroller.getCurrY();
            if (listener != null) {
                listener.onWheelScroll(scrollY);
            }
            updatePosition();
            postInvalidateOnAnimation();
        } else if (state == SCROLL_STATE_SCROLLING) {
            finishScroll();
        }
    }

    private void finishScroll() {
        // Keeps the offset small on a cyclic wheel.
        scrollY = normalize(currentPosition) * itemHeight();
        setState(SCROLL_STATE_IDLE);
        if (listener != null) {
            listener.onWheelSelected(currentPosition);
        }
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            if (listener != null) {
                listener.onWheelScrollStateChanged(newState);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
            soundId = 0;
        }
    }
}
