package com.pririvex.banksoal.tescpns.activity;

import com.google.android.gms.ads.AdListener;

/**
 * Closes the exercise activity when the ad callback onAdClosed() fires.
 */
class ExitAdListener extends AdListener {
    final ExitDialogListener exitDialogListener;

    ExitAdListener(ExitDialogListener exitDialogListener) {
        this.exitDialogListener = exitDialogListener;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        exitDialogListener.activity.finish();
    }
}
