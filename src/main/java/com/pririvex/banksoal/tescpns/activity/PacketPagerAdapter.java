/*
 * Pager adapter for the packet activity that supplies four tab fragments and their titles. Each
 * fragment is created once, with section numbers 1 to 4, and reused for its position. Position p
 * maps to section p + 1 in both getItem and getPageTitle.
 */
package com.pririvex.banksoal.tescpns.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The pager used in the packet activity to show different categories to users
 */
public class PacketPagerAdapter extends FragmentPagerAdapter {
    final PacketActivity activity;
    private PacketListFragment packetFragment = PacketListFragment.newInstance(1);
    private PacketListFragment nationalFragment = PacketListFragment.newInstance(2);
    private PacketListFragment generalFragment = PacketListFragment.newInstance(3);
    private PacketListFragment categoryFragment = PacketListFragment.newInstance(4);

    public PacketPagerAdapter(PacketActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        PacketListFragment fragment = null;
        // Shifting by one lets the cases match the section numbers, so position 0 returns the
        // section 1 fragment. Any position outside 0 to 3 returns null.
        switch (position + 1) {
            case 1:
                fragment = packetFragment;
                break;
            case 2:
                fragment = nationalFragment;
                break;
            case 3:
                fragment = generalFragment;
                break;
            case 4:
                fragment = categoryFragment;
                break;
        }
        return fragment;

    }


    @Override
    public int getCount() {
        // Must match the number of cases in getItem() and getPageTitle().
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String name = null;
        // Uses the same position-to-section shift as getItem, so each title lines up with its
        // fragment; position 3 gives Kategori.
        switch (position + 1) {
            case 1:
                name = "Paket";
                break;
            case 2:
                name = "Kebangsaan";
                break;
            case 3:
                name = "Umum";
                break;
            case 4:
                name = "Kategori";
        }
        return name;
    }

}
