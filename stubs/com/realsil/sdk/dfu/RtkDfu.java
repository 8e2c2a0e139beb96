// Stand-in for the Realtek OTA SDK (com.realsil.sdk.dfu.RtkDfu): nothing to set up in the stand-in.
package com.realsil.sdk.dfu;

import android.content.Context;

public class RtkDfu {
    public static void initialize(Context context, boolean debug) {
    }
}
