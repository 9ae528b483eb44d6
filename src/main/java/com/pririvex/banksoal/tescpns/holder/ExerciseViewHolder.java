/*
 * Holds the views of one row in the history list, looked up by resource id once when the holder is
 * created, so binding a row only sets texts, colours and the rating. The fields are public and
 * final, so the adapter writes into them directly and a recycled holder keeps the same views for
 * each new entry.
 */
package com.pririvex.banksoal.tescpns.holder;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pririvex.banksoal.tescpns.R;

/**
 * A row of the history list: one finished exercise.
 */
public class ExerciseViewHolder extends BaseViewHolder {
    public final TextView scoreText;
    public final RatingBar ratingBar;
    public final TextView menu;
    public final TextView packet;
    public final TextView categoryNumber;
    public final TextView questionAmount;
    public final TextView correctNumber;
    public final TextView wrongNumber;

    public ExerciseViewHolder(View itemView) {
        super(itemView);
        // Each cast assumes the layout declares that id with that widget type; a mismatched type
        // throws ClassCastException here, and an id absent from the layout leaves the field null.
        scoreText = (TextView) itemView.findViewById(R.id.history_item_score);
        ratingBar = (RatingBar) itemView.findViewById(R.id.history_item_rating);
        menu = (TextView) itemView.findViewById(R.id.history_item_menu);
        packet = (TextView) itemView.findViewById(R.id.history_item_packet);
        categoryNumber = (TextView) itemView.findViewById(R.id.history_item_category_number);
        questionAmount = (TextView) itemView.findViewById(R.id.history_item_question_amount);
        correctNumber = (TextView) itemView.findViewById(R.id.history_item_correct_number);
        wrongNumber = (TextView) itemView.findViewById(R.id.history_item_wrong_number);
    }
}
