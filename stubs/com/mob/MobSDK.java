// Stand-in for MobTech's MobSDK (com.mob.MobSDK). The MobTech service is not reached from here, so
// neither start-up nor the privacy-policy report has anything to do.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
    }

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }
}
