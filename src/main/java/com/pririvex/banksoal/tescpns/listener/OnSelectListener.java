package com.pririvex.banksoal.tescpns.listener;

/**
 * Tells which option of the list was chosen.
 */
public interface OnSelectListener {
    /**
     * position counts from 0 in list order, so 1 is option B.
     */
    void onSelect(int position);
}
