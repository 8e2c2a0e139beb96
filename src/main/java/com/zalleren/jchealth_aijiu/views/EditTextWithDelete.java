/*
 * An EditText that shows a delete icon as its right compound drawable while it has focus and holds
 * text, and empties itself when a touch is released over that icon. init registers the view as its
 * own focus listener and text watcher, so both focus changes and edits recompute the icon through
 * setClearIconVisible. The hasFoucs flag, written on each focus change, gates the edit path.
 * Callers can hook in through onMyFocusChangeListener, told of every focus change, and
 * OnaddTextChangedListener, told the new length after each edit. It also offers a one-second shake
 * animation and a truncating length limit for any EditText.
 */
package com.zalleren.jchealth_aijiu.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.utils.Utils;

public class EditTextWithDelete extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    /**
     * 删除按钮的引用
     */
    private Drawable mClearDrawable;
    /**
     * 控件是否有焦点
     */
    private boolean hasFoucs;
    /**
     * Optional; called on each focus change before the icon is updated.
     */
    private onMyFocusChangeListener focusChangeListener;
    Context context;
    /**
     * 输入监听
     */
    private OnaddTextChangedListener onaddTextChangedListener;

    public EditTextWithDelete(Context context) {
        this(context, null);
    }

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        //这里构造方法也很重要，不加这个很多属性不能再XML里面定义
        super(context, attrs);
        this.context = context;
        init();
    }

    public EditTextWithDelete(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The icon starts hidden. Because setOnFocusChangeListener holds a single listener, a caller
     * who replaces it stops the icon updates on focus; setFocusChangeListener is the hook meant
     * for callers.
     */
    private void init() {
        //设置删除按钮
        setClearIconVisible(false);
        //设置焦点改变的监听
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right drawable, so the hit test runs only while
        // the icon is shown. The zone lies between the start of the total right padding and the
        // start of the plain right padding. For example, width 300, total right padding 40 and
        // right padding 10 give a tap zone of x in (260, 290). The event still reaches super so
        // normal cursor handling runs.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            boolean isClean = (event.getX() > (getWidth() - getTotalPaddingRight()) &&
                    (event.getX() < ((getWidth() - getPaddingRight()))));
            if (isClean) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFoucs = hasFocus;
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(hasFocus, this);
        }
        // Gaining focus shows the icon only if text is already present; losing focus always hides
        // it.
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }


    public void setFocusChangeListener(onMyFocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    public void setonaddTextChangedListener(OnaddTextChangedListener onaddTextChangedListener) {
        this.onaddTextChangedListener = onaddTextChangedListener;
    }

    /**
     * 设置删除图标的显示与隐藏
     */
    protected void setClearIconVisible(boolean visible) {
        // A scaled drawable of dp_25 by dp_25 is built anew on each call that shows the icon; null
        // removes the right drawable.
        Drawable right = visible ? Utils.zoomImage(context, R.mipmap.edit_delete, getResources().getDimensionPixelSize(R.dimen.dp_25), getResources().getDimensionPixelSize(R.dimen.dp_25)) : null;
        setTitleRightDrawable(right);
    }

    /**
     * 设置输入框最大长度
     */
    public void setMaxLength(final EditText editText, final int length) {
        // The trim runs in onTextChanged. Its own setText fires this watcher again, but the text
        // then equals the limit, so the recursion stops after one level. For example, limit 5 and
        // pasting "abcdefg" leave "abcde" with the cursor at its end.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String content = charSequence.toString();
                if (content.length() > length) {
                    editText.setText(content.substring(0, length));
                    editText.requestFocus();
                    editText.setSelection(editText.getText().length());
                }
            }
        });
    }

    public void setTitleRightDrawable(Drawable drawable) {
        if (drawable != null) {
            // setCompoundDrawables expects bounds to be set beforehand, so the drawable is sized
            // to its minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Edits made while unfocused, such as setText from code, leave the icon as it is.
        if (hasFoucs) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reports the length after each edit, for example 0 after the delete icon clears the
        // field.
        if (onaddTextChangedListener != null) {
            onaddTextChangedListener.onlenthChange(s.length());
        }
    }

    public void setShakeAnimation() {
        // setAnimation only attaches the animation for the next draw; it does not start it as
        // startAnimation would.
        this.setAnimation(shakeAnimation(5));
    }

    /**
     * 晃动动画
     *
     * @param counts 1秒钟晃动多少下
     */
    public static Animation shakeAnimation(int counts) {
        // CycleInterpolator makes the 10-pixel x offset swing back and forth counts times over the
        // 1000 ms duration, so 5 gives five swings in one second.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    public interface onMyFocusChangeListener {
        /**
         * 接口数据回传
         */
        void onFocusChange(boolean hasFoucs, View view);
    }

    public interface OnaddTextChangedListener {
        /**
         * 监听输入
         */
        void onlenthChange(int leght);
    }
}
