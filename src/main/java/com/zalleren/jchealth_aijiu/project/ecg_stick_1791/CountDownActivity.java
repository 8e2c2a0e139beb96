/*
 * Plays a start animation once and then moves on to StartEcgPpgActivity. init binds the views,
 * sets up the status bar and has Glide load the GIF resource into a custom target. When the GIF's
 * single loop ends, the callback hides both views, finishes this activity and opens the next
 * screen. onDestroy releases the view bindings made in init.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;

public class CountDownActivity extends BaseActivity {
    @BindView(R.id.start_tips)
    TextView start_tips;
    protected Unbinder unbinder;
    @BindView(R.id.start_img)
    AppCompatImageView start_img;

    @Override
    public int layoutId() {
        return R.layout.activity_count_animte;
    }

    @Override
    public void init() {
        // Binding must come first, because the Glide target and its callback use start_img and
        // start_tips, which stay null until they are bound.
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);

        Glide.with(this)
                .load(R.drawable.start_gif)//加载gif
                .into(new ImageViewTarget<Drawable>(start_img) {
                    @Override
                    protected void setResource(final Drawable resource) {
                        // Only a GifDrawable is handled; any other Drawable is ignored, so the
                        // image stays empty and the screen never moves on.
                        if (resource instanceof GifDrawable){
                            final GifDrawable gifDrawable= (GifDrawable) resource;
                            gifDrawable.setLoopCount(1);//设置播放次数

                            start_img.setImageDrawable(resource);
                            gifDrawable.start();

                            // The callback is registered after start(); with a loop count of one,
                            // onAnimationEnd runs once, when that single play ends.
                            gifDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                @Override
                                public void onAnimationEnd(Drawable drawable) {  //监听gif动画执行完
                                    super.onAnimationEnd(drawable);
                                    // Unregistering stops the drawable from holding this callback,
                                    // and with it the activity, once it has fired.
                                    gifDrawable.unregisterAnimationCallback(this);
                                    start_tips.setVisibility(View.GONE);
                                    start_img.setVisibility(View.GONE);
                                    // finish() only schedules the close, so isDestroyed() below is
                                    // normally still false and the next screen opens; the start is
                                    // skipped only if the activity was already destroyed.
                                    finish();
                                    if(!isDestroyed()){
                                        startActivity(StartEcgPpgActivity.class);
                                    }
                                }
                            });

                        }
                    }
                });





    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utils.Unband(unbinder);
    }


}
