/*
 * Forwards a tap on a packet card to PacketAdapter.onPacketClick, with the position captured when
 * the card was bound.
 */
package com.pririvex.banksoal.tescpns.adapter;

import android.view.View;

class PacketClickListener implements View.OnClickListener {

    final PacketAdapter adapter;
    final int position;

    PacketClickListener(PacketAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.onPacketClick(position);
    }
}
