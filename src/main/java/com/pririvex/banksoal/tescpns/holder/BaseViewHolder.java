package com.pririvex.banksoal.tescpns.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the rows of the history list.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Common type of ExerciseViewHolder and EmptyViewHolder, so one history list can hold either
     * row.
     */
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
