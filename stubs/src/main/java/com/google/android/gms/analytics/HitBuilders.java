// Local stand-in for Google Analytics' com.google.android.gms.analytics.HitBuilders (not served
// here): builds a screen-view hit as a plain map, for the stand-in Tracker.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>();
            hit.put("hitType", "screenview");
            return hit;
        }
    }
}
