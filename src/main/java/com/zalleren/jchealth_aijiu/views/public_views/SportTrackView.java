/*
 * Animates a track drawn point by point from a list of screen coordinates. setPathData clears the
 * path and starts a 5-second linear animator over the point indices, and the animator calls
 * setPosition on each frame. onDraw then adds the point at the current index to a path kept across
 * frames and marks it with a dot. When the animator ends, the registered DrawListener is told.
 */
package com.zalleren.jchealth_aijiu.views.public_views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.zalleren.jchealth_aijiu.R;

import java.util.List;

public class SportTrackView extends View {
    private static final String TAG = "SportTrackView";
    Context mycontext;
    Paint mPaint,roundPaint;
    Path path;

    List<Point> list;
    DrawListener drawListener;

   public SportTrackView(Context context, AttributeSet attrs){
       super(context, attrs);
       path=new Path();
       init(context);
    }



    private void init(Context context){

        mycontext=context;
        mPaint = new Paint();//申请画笔
        mPaint.setStyle(Paint.Style.STROKE);//设置空心
        mPaint.setAntiAlias(true);//设置抗锯齿
        mPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_6));//设置画笔宽
        mPaint.setColor(Color.GREEN);//设置颜色
        roundPaint = new Paint();//申请画笔
        roundPaint.setStyle(Paint.Style.FILL);//设置实心
        roundPaint.setAntiAlias(true);//设置抗锯齿
        roundPaint.setColor(Color.RED);//设置颜色
    }

    public  void setPathData(List<Point> list){
       this.list=list;
        path.reset();
        // The list must not be null. An empty list animates toward -1 while onDraw draws nothing,
        // and a second call does not stop an earlier animator.
        startAnim(list.size()-1);
    }






    float drawPosition;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (list!=null&&list.size()!=0){
            // The float index is truncated, so with 11 points each index lasts about 500 ms and
            // 3.7 draws point 3. Indices skipped between frames never enter the path.
            Point point = list.get((int) drawPosition);
            int x=point.x;
            int y=point.y;

            // Only the first frame, at exactly 0, starts a new subpath. Later frames on the same
            // index add zero-length segments.
            if (drawPosition==0){
                path.moveTo(x,y);
            }else
            path.lineTo(x,y);

            canvas.drawPath(path,mPaint);
            canvas.drawCircle(x,y,mycontext.getResources().getDimension(R.dimen.dp_5),roundPaint);

        }


    }

    public void startAnim(float endPostion) {

            // The property name "position" makes the animator call setPosition by reflection.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "position", 0, endPostion);
            AnimatorSet animatorSet = new AnimatorSet();
            // The set's duration overrides the child animator's own.
            animatorSet.setDuration(5000);
            animatorSet.setInterpolator(new LinearInterpolator());
            objectAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (drawListener != null) {
                        // Android also calls onAnimationEnd after a cancel, so the listener fires
                        // then too.
                        drawListener.onDrawFinished();
                    }

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animatorSet.setTarget(this);
            animatorSet.play(objectAnimator);
            animatorSet.start();



    }


    public void setPosition(float positon ) {
        this.drawPosition = positon;
        postInvalidate();
    }


    public void setDrawListener(DrawListener drawListener){
        this.drawListener=drawListener;
    }

    public interface DrawListener{
        void onDrawFinished();
    }






}
