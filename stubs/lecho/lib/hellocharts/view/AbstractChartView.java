// Stand-in for hellocharts (lecho.lib.hellocharts.view.AbstractChartView) as the app's modified
// build uses it: maps the current viewport onto the plot area, draws the bottom and left axes, and
// lets the user drag (scroll) and pinch (zoom) within the maximum viewport. With viewport
// calculation on (the default), new data resets both viewports to the data's bounds.
package lecho.lib.hellocharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.AbstractChartData;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Viewport;

public abstract class AbstractChartView extends View {
    protected final float density;
    protected final RectF content = new RectF();
    protected Viewport current = new Viewport();
    private final Viewport maximum = new Viewport();
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private boolean viewportCalculationEnabled = true;
    private boolean scrollEnabled = true;
    private boolean containerScrollEnabled;
    private ZoomType zoomType = ZoomType.HORIZONTAL_AND_VERTICAL;
    private float lastX;
    private float lastY;
    private boolean gestureDecided;

    public AbstractChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(1f / detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    protected abstract AbstractChartData getChartData();

    /** Draws the data inside content, already clipped to it. */
    protected abstract void drawData(Canvas canvas);

    /** Draws behind the axes and data. */
    protected void drawBackground(Canvas canvas) {
    }

    /** Called by subclasses when their data is replaced. */
    protected void onChartDataChange() {
        if (viewportCalculationEnabled && getChartData() != null) {
            maximum.set(getChartData().dataBounds());
            current.set(maximum);
        }
        invalidate();
    }

    public Viewport getCurrentViewport() {
        return new Viewport(current);
    }

    public Viewport getMaximumViewport() {
        return new Viewport(maximum);
    }

    public void setMaximumViewport(Viewport viewport) {
        maximum.set(viewport);
        setCurrentViewport(current, false);
    }

    /** Shows the given part of the maximum viewport; the change shows at once even when animated. */
    public void setCurrentViewport(Viewport viewport, boolean isAnimated) {
        Viewport v = new Viewport(viewport);
        v.left = Math.max(v.left, maximum.left);
        v.right = Math.min(v.right, maximum.right);
        v.top = Math.min(v.top, maximum.top);
        v.bottom = Math.max(v.bottom, maximum.bottom);
        current = v;
        invalidate();
    }

    public void setViewportCalculationEnabled(boolean enabled) {
        viewportCalculationEnabled = enabled;
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    /** The chart sits in a scrolling container: vertical drags go to the container. */
    public void setContainerScrollEnabled(boolean enabled, ContainerScrollType type) {
        // The type argument is ignored in this stub, so vertical drags go to the container
        // whichever type is passed; hellocharts uses the type to decide which drag direction it
        // hands back to the container.
        containerScrollEnabled = enabled;
    }

    public void setZoomType(ZoomType zoomType) {
        this.zoomType = zoomType;
    }

    protected float toPixelX(float x) {
        return content.left + (x - current.left) * content.width() / current.width();
    }

    protected float toPixelY(float y) {
        return content.bottom - (y - current.bottom) * content.height() / current.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        AbstractChartData data = getChartData();
        Axis axisX = data == null ? null : data.getAxisXBottom();
        Axis axisY = data == null ? null : data.getAxisYLeft();
        float margin = 4 * density;
        float leftMargin = 0;
        if (axisY != null) {
            axisPaint.setTextSize(axisY.getTextSize() * getResources().getDisplayMetrics().scaledDensity);
            for (AxisValue v : axisY.getValues()) {
                leftMargin = Math.max(leftMargin, axisPaint.measureText(v.getLabelText()) + margin);
            }
        }
        float bottomMargin = 0;
        if (axisX != null) {
            axisPaint.setTextSize(axisX.getTextSize() * getResources().getDisplayMetrics().scaledDensity);
            bottomMargin = axisPaint.getFontSpacing() + margin;
        }
        content.set(getPaddingLeft() + leftMargin, getPaddingTop() + margin,
                getWidth() - getPaddingRight() - margin, getHeight() - getPaddingBottom() - bottomMargin);
        drawBackground(canvas);
        if (current.width() <= 0 || current.height() <= 0 || content.width() <= 0 || content.height() <= 0) {
            return;
        }
        if (axisX != null) {
            drawAxis(canvas, axisX, true);
        }
        if (axisY != null) {
            drawAxis(canvas, axisY, false);
        }
        canvas.save();
        canvas.clipRect(content.left, 0, content.right, getHeight());
        drawData(canvas);
        canvas.restore();
    }

    private void drawAxis(Canvas canvas, Axis axis, boolean bottom) {
        axisPaint.setColor(axis.getTextColor());
        axisPaint.setStrokeWidth(density / 2);
        axisPaint.setTextSize(axis.getTextSize() * getResources().getDisplayMetrics().scaledDensity);
        axisPaint.setTextAlign(bottom ? Paint.Align.CENTER : Paint.Align.RIGHT);
        // An Axis whose values were never set draws no marks or labels in this stub; hellocharts
        // generates evenly spaced marks itself for such an axis.
        for (AxisValue v : axis.getValues()) {
            if (bottom && v.getValue() >= current.left && v.getValue() <= current.right) {
                float x = toPixelX(v.getValue());
                canvas.drawText(v.getLabelText(), x, content.bottom - axisPaint.ascent() + 2 * density, axisPaint);
                if (axis.hasLines()) {
                    canvas.drawLine(x, content.top, x, content.bottom, axisPaint);
                }
            } else if (!bottom && v.getValue() >= current.bottom && v.getValue() <= current.top) {
                float y = toPixelY(v.getValue());
                canvas.drawText(v.getLabelText(), content.left - 2 * density, y - (axisPaint.ascent() + axisPaint.descent()) / 2, axisPaint);
                if (axis.hasLines()) {
                    canvas.drawLine(content.left, y, content.right, y, axisPaint);
                }
            }
        }
        if (axis.hasAxisLines()) {
            if (bottom) {
                canvas.drawLine(content.left, content.bottom, content.right, content.bottom, axisPaint);
            } else {
                canvas.drawLine(content.left, content.top, content.left, content.bottom, axisPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scrollEnabled && zoomType == null) {
            return super.onTouchEvent(event);
        }
        if (zoomType != null) {
            scaleDetector.onTouchEvent(event);
        }
        // Only drags and pinches are handled in this stub; hellocharts also flings after a quick
        // drag, zooms on a double tap and reports touched values to a listener, and none of that
        // happens here.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                gestureDecided = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                if (containerScrollEnabled && !gestureDecided && (dx != 0 || dy != 0)) {
                    gestureDecided = true;
                    if (Math.abs(dy) > Math.abs(dx) && event.getPointerCount() == 1) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    }
                }
                if (scrollEnabled && !scaleDetector.isInProgress() && content.width() > 0 && content.height() > 0) {
                    pan(-dx * current.width() / content.width(), containerScrollEnabled ? 0 : dy * current.height() / content.height());
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        return true;
    }

    /** Moves the current viewport by the given chart distances, keeping its size, within the maximum. */
    private void pan(float dx, float dy) {
        float w = current.width();
        float h = current.height();
        current.left = Math.max(maximum.left, Math.min(current.left + dx, maximum.right - w));
        current.right = current.left + w;
        current.bottom = Math.max(maximum.bottom, Math.min(current.bottom + dy, maximum.top - h));
        current.top = current.bottom + h;
        invalidate();
    }

    private void zoom(float factor, float focusX, float focusY) {
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        float fx = current.left + (focusX - content.left) * current.width() / content.width();
        // There is no lower limit on the viewport's width or height here, so a pinch can zoom in
        // without end; hellocharts stops zooming in at its maximum zoom, 20 times the maximum
        // viewport by default.
        float w = Math.min(current.width() * factor, maximum.width());
        current.left = Math.max(maximum.left, Math.min(fx - (fx - current.left) * w / current.width(), maximum.right - w));
        current.right = current.left + w;
        if (zoomType == ZoomType.HORIZONTAL_AND_VERTICAL) {
            float fy = current.bottom + (content.bottom - focusY) * current.height() / content.height();
            float h = Math.min(current.height() * factor, maximum.height());
            current.bottom = Math.max(maximum.bottom, Math.min(fy - (fy - current.bottom) * h / current.height(), maximum.top - h));
            current.top = current.bottom + h;
        }
        invalidate();
    }
}
