package com.zalleren.jchealth_aijiu.utils.maphelp;

import android.app.Activity;

/**
 * 类功能：高德
 */
public final class UtilsContextOfGaode
{
    private UtilsContextOfGaode()
    {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Holds the Activity passed to init until init is called again. A later call replaces the
     * earlier reference.
     */
    private static Activity context;

    /**
     * Init utils.
     *
     * @param context The activity.
     */
    public static void init(Activity context)
    {
        UtilsContextOfGaode.context = context;
    }

    /**
     * Return the stored activity.
     *
     * @return the stored activity
     */
    public static Activity getContext()
    {
        // Throws NullPointerException when init was never called or was given null.
        if (context != null) return context;
        throw new NullPointerException("u should init first");
    }

}
