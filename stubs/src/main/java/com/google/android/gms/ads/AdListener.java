// Local stand-in for Google Mobile Ads' com.google.android.gms.ads.AdListener (not served here):
// the stand-in InterstitialAd calls onAdClosed() when its ad is shown, which closes it at once.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdClosed() {
    }
}
