/*
 * Downloads and installs the question database on a worker thread, then stops itself whatever the
 * outcome.
 */
package com.pririvex.banksoal.tescpns.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.pririvex.banksoal.tescpns.database.DatabaseHelper;
import com.pririvex.banksoal.tescpns.util.AppConfig;

/**
 * Downloads the question database and installs it off the main thread, then stops itself.
 */
public class DatabaseUpdaterService extends Service implements Runnable {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onStartCommand runs on the main thread, and the download blocks on the network, so the
        // work goes to its own thread.
        new Thread(this).start();
        // If the process is killed the service is not restarted; the next daily alarm starts it
        // again.
        return START_NOT_STICKY;
    }

    @Override
    public void run() {
        DatabaseHelper helper = new DatabaseHelper(this);
        // Installing only after a successful download keeps a failed download from replacing the
        // current database.
        if (helper.downloadDatabase(AppConfig.getDatabaseUrl())) {
            helper.installDatabase();
        }
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
