// Stand-in for the Realtek OTA SDK (com.realsil.sdk.core.RtkCore): keeps the SDK settings.
package com.realsil.sdk.core;

import android.content.Context;

public class RtkCore {
    public static boolean DEBUG;

    public static void initialize(Context context, RtkConfigure configure) {
        DEBUG = configure.printLog;
    }
}
