package com.pririvex.banksoal.tescpns.util;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

/**
 * Loads the banner into an AdView, or creates and loads an interstitial ad.
 */
public class AdManager {
    private final Random random = new Random();
    private InterstitialAd interstitialAd;

    /**
     * Banner constructor: interstitialAd stays null, so isLoaded, show, setAdListener and
     * maybeShowRandomAd must not be called on this instance.
     */
    public AdManager(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Interstitial constructor: loading starts at once, and isLoaded stays false until it
     * completes.
     */
    public AdManager(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public boolean isLoaded() {
        return interstitialAd.isLoaded();
    }

    public void setAdListener(AdListener listener) {
        interstitialAd.setAdListener(listener);
    }

    public void show() {
        interstitialAd.show();
    }

    /**
     * Shows the loaded interstitial at random, one time in two; says whether it did.
     */
    public boolean maybeShowRandomAd() {
        // isLoaded comes first, so a coin is only drawn while an ad is ready.
        if (isLoaded() && random.nextBoolean()) {
            show();
            return true;
        }
        return false;
    }
}
