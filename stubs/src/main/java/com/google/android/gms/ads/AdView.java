// Local stand-in for Google Mobile Ads' com.google.android.gms.ads.AdView (not served here): an
// empty view that a layout can hold; loading an ad only marks it loaded and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This does nothing; the real AdView requests and shows an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
