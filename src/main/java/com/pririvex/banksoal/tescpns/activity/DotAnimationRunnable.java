/*
 * Advances the shared dot counter on each timer tick and rewrites the download progress text so it
 * cycles through one, two and three trailing dots.
 */
package com.pririvex.banksoal.tescpns.activity;

class DotAnimationRunnable implements Runnable {

    final DownloadTimerTask timerTask;

    DotAnimationRunnable(DownloadTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        timerTask.task.dotCount++;
        // The counter is raised before testing, so the first tick shows two dots: 1 gives two, 2
        // gives three, 3 gives one.
        if (timerTask.task.dotCount % 3 == 0) {
            timerTask.task.screen.progressText.setText("Mengunduh data soal.");
        } else if (timerTask.task.dotCount % 3 == 1) {
            timerTask.task.screen.progressText.setText("Mengunduh data soal..");
        } else if (timerTask.task.dotCount % 3 == 2) {
            timerTask.task.screen.progressText.setText("Mengunduh data soal...");
        }
    }
}
