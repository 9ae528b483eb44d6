/*
 * Timer task that runs on the timer's background thread and posts each step of the score count-up
 * to the UI thread, where views may be changed.
 */
package com.pririvex.banksoal.tescpns.activity;

import java.util.TimerTask;

class ScoreAnimationTask extends TimerTask {
    final ScoreActivity scoreActivity;

    ScoreAnimationTask(ScoreActivity scoreActivity) {
        this.scoreActivity = scoreActivity;
    }

    @Override
    public void run() {
        scoreActivity.runOnUiThread(new ScoreUpdateRunnable(this));
    }
}
