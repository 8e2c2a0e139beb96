// Stand-in for MobTech's com.mob.tools.FakeActivity: a page shown over a host Activity that hands
// its result to the FakeActivity given to showForResult.
package com.mob.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public class FakeActivity {
    protected Activity activity;
    private FakeActivity resultReceiver;

    public void showForResult(Context context, Intent intent, FakeActivity resultReceiver) {
        this.activity = (Activity) context;
        this.resultReceiver = resultReceiver;
        onCreate();
    }

    /** Builds and shows the page; called by showForResult once activity is set. */
    public void onCreate() {
    }

    /** Receives the result of a page this one was given to in showForResult. */
    public void onResult(HashMap<String, Object> data) {
    }

    /** Hands data to the page's result receiver. */
    public void setResult(HashMap<String, Object> data) {
        if (resultReceiver != null) {
            resultReceiver.onResult(data);
        }
    }
}
