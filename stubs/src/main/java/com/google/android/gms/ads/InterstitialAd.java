// Local stand-in for Google Mobile Ads' com.google.android.gms.ads.InterstitialAd (not served
// here): loadAd marks the ad loaded; show() on a loaded ad closes it at once through the listener's
// onAdClosed() and leaves it unloaded; show() on an unloaded ad does nothing. No network.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        // This closes the ad at once; the real InterstitialAd calls onAdClosed only when the user
        // dismisses the ad.
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
