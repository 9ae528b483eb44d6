/*
 * Holds the views of one packet-list row, looked up once by id so the adapter can fill the menu
 * name, packet name, category count and question count on each bind.
 */
package com.pririvex.banksoal.tescpns.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pririvex.banksoal.tescpns.R;

/**
 * A row of the packet list.
 */
public class PacketViewHolder extends RecyclerView.ViewHolder {
    public final TextView menu;
    public final TextView packet;
    public final TextView categoryNumber;
    public final TextView questionNumber;

    /**
     * Ids are the packet_item_ ones, so this holder only fits the packet row layout.
     */
    public PacketViewHolder(View itemView) {
        super(itemView);
        menu = (TextView) itemView.findViewById(R.id.packet_item_menu);
        packet = (TextView) itemView.findViewById(R.id.packet_item_packet);
        categoryNumber = (TextView) itemView.findViewById(R.id.packet_item_category_number);
        questionNumber = (TextView) itemView.findViewById(R.id.packet_item_question_number);
    }
}
