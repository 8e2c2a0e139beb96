/*
 * Renders layout_share_bottom off screen so it can be captured as a bitmap. init inflates the
 * layout without attaching it, keeps its rl_share_bottom view for recoloring, and lays it out by
 * hand at screen width and content height. getBitmap then draws that detached view onto a bitmap
 * of the same size.
 */
package com.zalleren.jchealth_aijiu.views.public_views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.utils.ScreenUtils;

public class ShareBottomView extends LinearLayout {
    private static final String TAG = "ShareBottomView";
    Context context;

    public ShareBottomView(Context context) {
        super(context);
        init(context);
    }

    View constraintLayout;

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        constraintLayout = inflater.inflate(R.layout.layout_share_bottom, this, false);
        // This field must be set before layoutView, which reads the screen size through it.
        this.context=context;

        back=constraintLayout.findViewById(R.id.rl_share_bottom);

        layoutView(constraintLayout);


    }


    RelativeLayout back;

    public void SetBackColor(int id){
        // Takes a color value, not a resource id, because it is passed to setBackgroundColor, and
        // the change shows on the next getBitmap.
        if (back!=null)
            back.setBackgroundColor(id);

    }

    //按屏幕宽度测量并布局该视图（未添加到窗口时也能绘制）
    private void layoutView(View v) {
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int f = ScreenUtils.getScreenHeight(context);
        v.layout(0, 0, screenWidth, f);
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.EXACTLY);
        // (1 << 29) - 1 fits the MeasureSpec size bits, so the height is in effect unbounded and
        // follows the content.
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.AT_MOST);
        v.measure(widthMeasureSpec, heightMeasureSpec);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    //将视图绘制到位图
    public Bitmap getBitmap() {
        Bitmap b = Bitmap.createBitmap(constraintLayout.getWidth(), constraintLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        constraintLayout.draw(canvas);
        return b;
    }


}
