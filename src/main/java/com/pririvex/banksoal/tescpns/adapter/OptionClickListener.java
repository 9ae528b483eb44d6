/*
 * Handles a tap on one option card. Outside REVIEW mode, it stores that card's letter as the
 * adapter's selection and passes the card's position, not its letter, to the adapter's
 * OnSelectListener. In REVIEW mode, taps do nothing.
 */
package com.pririvex.banksoal.tescpns.adapter;

import android.view.View;

import com.pririvex.banksoal.tescpns.model.AnswerOptions;
import com.pririvex.banksoal.tescpns.util.Mode;

class OptionClickListener implements View.OnClickListener {

    final OptionAdapter adapter;
    final int position;

    OptionClickListener(OptionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.mode != Mode.REVIEW) {
            adapter.setSelectedAnswer(AnswerOptions.OPTION_LABELS[position]);
            adapter.listener.onSelect(position);
        }
    }
}
