/*
 * Holds the views of one answer option, found once by id so rebinding a recycled row only sets the
 * label, the text and the card colour.
 */
package com.pririvex.banksoal.tescpns.holder;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.pririvex.banksoal.tescpns.R;

/**
 * An answer option of a question.
 */
public class OptionViewHolder extends RecyclerView.ViewHolder {
    public final TextView option;
    public final TextView description;
    /**
     * The card's background colour carries the option's state: the tests read orange for the
     * chosen option, red for a wrong choice and green for the key.
     */
    public final CardView container;

    public OptionViewHolder(View itemView) {
        super(itemView);
        option = (TextView) itemView.findViewById(R.id.option_item_option);
        description = (TextView) itemView.findViewById(R.id.option_item_description);
        container = (CardView) itemView.findViewById(R.id.option_item_container);
    }
}
