// Local stand-in for Google Analytics' com.google.android.gms.analytics.Tracker (not served here):
// sends nothing anywhere.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    private String screenName;

    Tracker() {
    }

    public synchronized void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public synchronized void send(Map<String, String> hit) {
    }
}
