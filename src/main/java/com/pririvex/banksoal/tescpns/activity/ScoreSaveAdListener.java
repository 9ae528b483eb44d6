/*
 * Ad callback used by the review button. Once the interstitial closes, it opens the review of the
 * given history entry by its sort order and closes the score screen.
 */
package com.pririvex.banksoal.tescpns.activity;

import com.pririvex.banksoal.tescpns.model.HistoryEntry;
import com.google.android.gms.ads.AdListener;

class ScoreSaveAdListener extends AdListener {
    final ScoreActivity scoreActivity;
    final HistoryEntry historyEntry;

    ScoreSaveAdListener(ScoreActivity scoreActivity, HistoryEntry historyEntry) {
        this.scoreActivity = scoreActivity;
        this.historyEntry = historyEntry;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        HistoryEntry.startReview(scoreActivity.getApplicationContext(), historyEntry.getSortOrder());
        scoreActivity.finish();
    }
}
