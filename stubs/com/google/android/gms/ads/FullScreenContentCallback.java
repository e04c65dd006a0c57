/*
 * Stand-in for the Google Mobile Ads SDK's full-screen content callback, which is not rebuilt here.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
