/*
 * Holds one analytics Tracker for the whole app, built from the app_tracker XML resource the first
 * time it is requested.
 */
package com.pririvex.banksoal.tescpns.application;

import android.app.Application;

import com.pririvex.banksoal.tescpns.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsApplication extends Application {
    private Tracker tracker;

    /**
     * Synchronized, so two threads making the first call cannot both see null and build two
     * trackers.
     */
    synchronized public Tracker getTracker() {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            tracker = analytics.newTracker(R.xml.app_tracker);
        }
        return tracker;
    }
}
