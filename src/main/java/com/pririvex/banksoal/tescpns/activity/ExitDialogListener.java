/*
 * Handles the confirm button of the exit dialog. The exercise activity closes at once when no
 * interstitial ad is loaded; otherwise it closes through ExitAdListener after the ad is dismissed.
 */
package com.pririvex.banksoal.tescpns.activity;

import android.content.DialogInterface;

import com.pririvex.banksoal.tescpns.util.Mode;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final ExerciseActivity activity;

    ExitDialogListener(ExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!activity.interstitialAd.isLoaded()) {
            activity.finish();
        } else {
            activity.interstitialAd.setAdListener(new ExitAdListener(this));
            // In exercise mode the ad appears only when maybeShowRandomAd returns true; a false
            // return closes the activity directly.
            if (activity.mode == Mode.EXERCISE) {
                if (!activity.interstitialAd.maybeShowRandomAd()) {
                    activity.finish();
                }
            } else {
                activity.interstitialAd.show();
            }
        }
    }
}
