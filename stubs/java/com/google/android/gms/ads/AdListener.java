// Stand-in for Google Mobile Ads, which is not served here: the callbacks an ad view or
// interstitial calls when its ad loads or closes.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
