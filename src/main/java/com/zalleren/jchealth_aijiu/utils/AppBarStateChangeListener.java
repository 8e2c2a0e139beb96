/*
 * Turns the continuous vertical offset from an AppBarLayout into three states: EXPANDED, COLLAPSED
 * and IDLE. It calls onStateChanged only when the state differs from the last one recorded, so
 * subclasses get one callback per change rather than one per scroll step. The recorded state
 * starts as IDLE, so a first offset that is partly scrolled produces no callback.
 */
package com.zalleren.jchealth_aijiu.utils;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,//展开
        COLLAPSED,//折叠
        IDLE//中间状态
    }

    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (i == 0) {//展开
            if (mCurrentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED,i);
            }
            mCurrentState = State.EXPANDED;
        } else if (Math.abs(i)>= appBarLayout.getTotalScrollRange()) {//折叠
            if (mCurrentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED,i);
            }
            mCurrentState = State.COLLAPSED;
        }
        else {//中间状态
            if (mCurrentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE,i);
            }
            mCurrentState = State.IDLE;
        }
    }

    /**
     * 当状态改变时候进行回调
     * @param appBarLayout
     * @param state
     * @param verticalOffset
     */
    public abstract  void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset);
}
