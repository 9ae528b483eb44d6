/*
 * Runs on the Timer's background thread and posts the dot animation to the UI thread, the only
 * thread where views may be changed.
 */
package com.pririvex.banksoal.tescpns.activity;

import java.util.TimerTask;

class DownloadTimerTask extends TimerTask {

    final SplashDownloadTask task;

    DownloadTimerTask(SplashDownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.screen.runOnUiThread(new DotAnimationRunnable(this));
    }
}
