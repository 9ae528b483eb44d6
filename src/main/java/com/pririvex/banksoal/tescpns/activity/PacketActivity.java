/*
 * Shows the packets in tabs. A PacketPagerAdapter built with this activity and the support
 * fragment manager feeds the ViewPager, and the TabLayout mirrors its pages. A banner ad is loaded
 * before initComponents runs.
 */
package com.pririvex.banksoal.tescpns.activity;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;

import com.pririvex.banksoal.tescpns.R;
import com.pririvex.banksoal.tescpns.util.AdManager;
import com.google.android.gms.ads.AdView;

public class PacketActivity extends BaseTrackedActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_packet);
        setScreenName(PacketActivity.class.getSimpleName());
        PacketPagerAdapter adapter = new PacketPagerAdapter(this, getSupportFragmentManager());
        ViewPager viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager creates one tab per adapter page and keeps the selected tab and the
        // selected page in step.
        tabLayout.setupWithViewPager(viewPager);
        AdView adView = (AdView) findViewById(R.id.adView);
        new AdManager(adView);
        initComponents();
    }
}
