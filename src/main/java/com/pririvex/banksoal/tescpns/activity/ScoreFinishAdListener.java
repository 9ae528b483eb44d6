package com.pririvex.banksoal.tescpns.activity;

import com.google.android.gms.ads.AdListener;

/**
 * Closes the score screen when the ad callback onAdClosed() fires.
 */
class ScoreFinishAdListener extends AdListener {
    final ScoreActivity scoreActivity;

    ScoreFinishAdListener(ScoreActivity scoreActivity) {
        this.scoreActivity = scoreActivity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        scoreActivity.finish();
    }
}
