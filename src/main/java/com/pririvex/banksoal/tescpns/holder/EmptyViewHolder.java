package com.pririvex.banksoal.tescpns.holder;

import android.view.View;

/**
 * The placeholder row of an empty history.
 */
public class EmptyViewHolder extends BaseViewHolder {

    /**
     * Looks up no child views; the tests read itemView itself as the placeholder TextView.
     */
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
