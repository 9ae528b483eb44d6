/*
 * Reacts to the end of the identity animation by setting the identity view's visibility, then
 * either continuing the splash checks or leaving for the history screen.
 */
package com.pririvex.banksoal.tescpns.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.view.View;

/**
 * Animation listener yang menghandle animasi pada awal aplikasi dibuka.
 */
class SplashAnimationListener extends AnimatorListenerAdapter {

    final SplashScreen screen;
    final boolean visible;

    SplashAnimationListener(SplashScreen screen, boolean visible) {
        this.screen = screen;
        this.visible = visible;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // change visibility after animation complete
        screen.appIdentityView.setVisibility(visible ? View.VISIBLE : View.GONE);
        // When shown, startup goes on through checkAndContinue; when hidden, HistoryActivity
        // starts and the splash screen is finished, so Back does not return to it.
        if (visible) {
            screen.checkAndContinue();
        } else {
            Intent intent = new Intent(screen.getApplicationContext(), HistoryActivity.class);
            screen.startActivity(intent);
            screen.finish();
        }
    }
}
