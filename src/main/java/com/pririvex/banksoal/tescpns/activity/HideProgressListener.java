/*
 * Animation callback that removes the splash screen's progress area from the layout once its
 * fade-out ends, so it no longer takes up space.
 */
package com.pririvex.banksoal.tescpns.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideProgressListener extends AnimatorListenerAdapter {
    final SplashScreen splashScreen;

    HideProgressListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        splashScreen.progressWrapper.setVisibility(View.GONE);
    }
}
