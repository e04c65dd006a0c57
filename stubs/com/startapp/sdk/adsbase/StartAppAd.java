/*
 * Stand-in for the StartApp ad SDK, which is not rebuilt here: showAd shows nothing, so the
 * activity is never left and nothing comes back from an ad.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {

    public static void showAd(Context context) {
    }
}
