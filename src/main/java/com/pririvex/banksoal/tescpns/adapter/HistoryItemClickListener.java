/*
 * Opens the review of one history entry when its row is tapped, passing the adapter's context and
 * the entry's sort order to HistoryEntry.startReview.
 */
package com.pririvex.banksoal.tescpns.adapter;

import android.view.View;

import com.pririvex.banksoal.tescpns.model.HistoryEntry;

class HistoryItemClickListener implements View.OnClickListener {

    final HistoryAdapter adapter;
    final HistoryEntry item;

    HistoryItemClickListener(HistoryAdapter adapter, HistoryEntry item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        HistoryEntry.startReview(adapter.context, item.getSortOrder());
    }
}
