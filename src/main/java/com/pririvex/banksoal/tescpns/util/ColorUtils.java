package com.pririvex.banksoal.tescpns.util;

import android.graphics.Color;

public final class ColorUtils {

    /**
     * The opaque colour of the hue (0 to 360 degrees), dark enough for white text on it.
     */
    public static int hueToColor(float hue) {
        // Saturation 0.9 and value 0.7 keep every hue vivid but dark.
        return Color.HSVToColor(new float[]{hue, 0.9f, 0.7f});
    }
}
