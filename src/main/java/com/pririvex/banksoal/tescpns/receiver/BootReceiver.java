/*
 * Registers a daily repeating alarm that starts DatabaseUpdaterService, both from the shared
 * schedule method and when the receiver gets a broadcast, since alarms do not survive a reboot.
 */
package com.pririvex.banksoal.tescpns.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pririvex.banksoal.tescpns.service.DatabaseUpdaterService;

/**
 * Schedules the question database update again once the device has booted.
 */
public class BootReceiver extends BroadcastReceiver {

    /**
     * Runs DatabaseUpdaterService once a day from now on.
     */
    public static void schedule(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The same request code and intent give an equal PendingIntent each time, so calling
        // schedule again replaces the earlier alarm rather than adding a second one.
        PendingIntent updater = PendingIntent.getService(context, 0,
                new Intent(context, DatabaseUpdaterService.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // RTC does not wake a sleeping device and the inexact repeat lets the system batch it; the
        // first run is one day from now, not immediately.
        alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, updater);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        schedule(context);
    }
}
