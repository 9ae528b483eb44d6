package com.pririvex.banksoal.tescpns.activity;

import com.google.android.gms.ads.AdListener;

/**
 * Closes the exercise activity when the ad callback a() fires.
 */
class ExitAdListener extends AdListener {
    final ExitDialogListener exitDialogListener;

    ExitAdListener(ExitDialogListener exitDialogListener) {
        this.exitDialogListener = exitDialogListener;
    }

    @Override
    public void a() {
        super.a();
        exitDialogListener.activity.finish();
    }
}
