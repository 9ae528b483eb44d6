package com.pririvex.banksoal.tescpns.activity;

import android.os.AsyncTask;
import android.view.View;

import com.pririvex.banksoal.tescpns.R;
import com.pririvex.banksoal.tescpns.receiver.BootReceiver;
import com.pririvex.banksoal.tescpns.util.AppConfig;

import java.util.Timer;

/**
 * AsyncTask untuk mendownload file database.
 */
class SplashDownloadTask extends AsyncTask<Void, Integer, Boolean> {

    // keep track of number of dot on progress text
    int dotCount;
    // download status timer (show dot on screen)
    private Timer timer;

    final SplashScreen screen;

    /**
     * The task reads and writes the screen's views, so it must be created and run while that
     * screen is alive.
     */
    SplashDownloadTask(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // timer which shows progress dots during download
        timer = new Timer();
        screen.progressWrapper.setVisibility(View.VISIBLE);
        screen.progressText.setText("Mengunduh data soal...");
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // schedule timer for progress indication
        timer.scheduleAtFixedRate(new DownloadTimerTask(this), 300L, 300L);
        // perform background download of database file
        return screen.databaseHelper.downloadDatabase(AppConfig.getDatabaseUrl());
    }

    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        // Scheduling happens on both success and failure, before the result is checked.
        BootReceiver.schedule(screen.getApplicationContext());
        // after download complete, cancel progress timer
        timer.cancel();
        if (success) {
            // If the database cannot be installed after a successful download, nothing further
            // happens and the progress text stays as it is.
            if (screen.databaseHelper.installDatabase()) {
                // close the database
                screen.databaseHelper.close();
                screen.progressText.setText(R.string.database_download_success);
                // The Upgraded flag is written only once; later successful downloads skip the
                // write.
                if (!screen.upgraded) {
                    screen.getPreferences(SplashScreen.MODE_PRIVATE).edit()
                            .putBoolean("Upgraded", true).apply();
                }
                screen.resetToIdentity();
            }
        } else {
            // cannot download database file or connection failed
            screen.progressText.setText(R.string.database_download_fail);
            // On failure the splash closes without resetting the identity view, so the app does
            // not continue.
            AppConfig.pause();
            screen.finish();
        }
    }
}
