/*
 * Draws a line of text whose characters roll from the previous text to a new one. setText pads
 * both texts on the left to a common column count, and a 350 ms animator moves progress from 0 to
 * 1, redrawing on each frame. onDraw walks the columns: a character found in characterList on both
 * sides is drawn between its old and new index in that list and scrolled inside a one-line clip,
 * while any other character swaps when the roll ends. Each column's width blends between its old
 * and new glyph widths, and the view is measured by the new text.
 */
package com.zalleren.jchealth_aijiu.views.public_views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import com.zalleren.jchealth_aijiu.R;

/**
 * Text that rolls each character from the old one to the new one through the character list
 * (TickerUtils). Shorter text is padded on the left with TickerUtils.EMPTY_CHAR, which draws
 * nothing, so the columns stay right-aligned. Characters outside the list just swap.
 */
public class TickerView extends View {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Searched linearly by indexOf; replacing it neither redraws nor remeasures, so the change
     * shows only at the next draw.
     */
    private char[] characterList = TickerUtils.getDefaultNumberList();
    private char[] oldText = new char[0];
    private char[] newText = new char[0];
    /**
     * 0 shows oldText, 1 shows newText.
     */
    private float progress = 1;
    private final ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(350);

    public TickerView(Context context) {
        this(context, null);
    }

    public TickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.sp_20));
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    public void setCharacterList(char[] characterList) {
        this.characterList = characterList;
    }

    public void setAnimationInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    /**
     * Shows text; with animate the characters roll from what is shown now, otherwise it is shown at
     * once.
     */
    public void setText(String text, boolean animate) {
        char[] target = text == null ? new char[0] : text.toCharArray();
        int columns = Math.max(target.length, newText.length);
        // The old text is the previous target, not the frame drawn mid-roll, and columns never
        // shrink: after "99" then "100", setting "5" rolls from "100" to two empty columns and
        // "5".
        oldText = pad(newText, columns);
        newText = pad(target, columns);
        // Stops any running roll before the single animator is reused.
        animator.cancel();
        progress = 1;
        // The measured width depends on newText, so layout is requested again.
        requestLayout();
        if (animate) {
            animator.start();
        } else {
            invalidate();
        }
    }

    private static char[] pad(char[] text, int columns) {
        char[] padded = new char[columns];
        // Right-aligns the text, so columns must be at least text.length; for example "7" in 3
        // columns gives start 2, two EMPTY_CHAR and then '7'.
        int start = columns - text.length;
        for (int i = 0; i < columns; i++) {
            padded[i] = i < start ? TickerUtils.EMPTY_CHAR : text[i - start];
        }
        return padded;
    }

    private int indexOf(char c) {
        for (int i = 0; i < characterList.length; i++) {
            if (characterList[i] == c)
                return i;
        }
        return -1;
    }

    private float columnWidth(int column) {
        char o = oldText[column], n = newText[column];
        float ow = o == TickerUtils.EMPTY_CHAR ? 0 : textPaint.measureText(String.valueOf(o));
        float nw = n == TickerUtils.EMPTY_CHAR ? 0 : textPaint.measureText(String.valueOf(n));
        // Linear blend: an empty old column (width 0) and a new glyph 20 px wide give 10 px at
        // progress 0.5.
        return ow + (nw - ow) * progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        for (char c : newText) {
            if (c != TickerUtils.EMPTY_CHAR)
                width += textPaint.measureText(String.valueOf(c));
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        setMeasuredDimension(resolveSize((int) Math.ceil(width) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) Math.ceil(fm.bottom - fm.top) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float lineHeight = fm.bottom - fm.top;
        // fm.top is negative, so this puts the top of the tallest glyph at the top padding.
        float baseline = getPaddingTop() - fm.top;
        float x = getPaddingLeft();
        canvas.save();
        // One line high, so the row sliding in below the baseline stays hidden until it moves up.
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getPaddingTop() + lineHeight);
        for (int i = 0; i < newText.length; i++) {
            int from = indexOf(oldText[i]), to = indexOf(newText[i]);
            if (from >= 0 && to >= 0) {
                // Rolls through the list: the row at position pos is drawn, and the next row in the
                // direction of travel slides in after it.
                float pos = from + (to - from) * progress;
                // For example, from index 5 to 7 at progress 0.7 gives pos 6.4: row 6 is raised by
                // 0.4 of a line and row 7 is drawn below it; at progress 1 pos equals to and the
                // shift is 0.
                int row = (int) Math.floor(pos);
                float shift = (pos - row) * lineHeight;
                drawChar(canvas, characterList[row], x, baseline - shift);
                // The last row of the list has no successor to draw.
                if (row + 1 < characterList.length)
                    drawChar(canvas, characterList[row + 1], x, baseline - shift + lineHeight);
            } else {
                drawChar(canvas, progress < 1 ? oldText[i] : newText[i], x, baseline);
            }
            x += columnWidth(i);
        }
        canvas.restore();
    }

    private void drawChar(Canvas canvas, char c, float x, float y) {
        if (c != TickerUtils.EMPTY_CHAR)
            canvas.drawText(String.valueOf(c), x, y, textPaint);
    }
}
