/*
 * Feeds the history list: each HistoryEntry becomes a score card, or a single empty-state row when
 * there is nothing to show. The constructor turns a null list into a new one; if the list is
 * empty, it adds one blank HistoryEntry and sets the empty flag, so the list always has at least
 * one row. The row type is picked per entry, createHolder inflates the matching layout, and only
 * score cards are bound, each with a listener that opens that entry's review.
 */
package com.pririvex.banksoal.tescpns.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pririvex.banksoal.tescpns.R;
import com.pririvex.banksoal.tescpns.holder.BaseViewHolder;
import com.pririvex.banksoal.tescpns.holder.ExerciseViewHolder;
import com.pririvex.banksoal.tescpns.holder.EmptyViewHolder;
import com.pririvex.banksoal.tescpns.model.HistoryEntry;
import com.pririvex.banksoal.tescpns.util.ColorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Menyediakan data riwayat latihan
 */
public class HistoryAdapter extends RecyclerView.Adapter {
    //  Constant -----------------------------------------------------------------------------------
    private static final int HISTORY_ITEM = 1;
    private static final int EMPTY_ITEM = 2;
    //  Variable -----------------------------------------------------------------------------------
    Context context;
    /**
     * This is the same list object the caller passed, when it was not null, so the placeholder
     * added below also appears in the caller's list.
     */
    private List items;
    private boolean empty;

    public HistoryAdapter(Context context, List items) {
        this.context = context;
        this.items = items;

        if (this.items == null)
            this.items = new ArrayList();

        if (this.items.size() == 0) {
            empty = true;
            // The placeholder gives the RecyclerView one row to draw while the empty flag records
            // that it holds no real entry.
            this.items.add(new HistoryEntry());
        }
    }

    private void bindHistoryItem(ExerciseViewHolder holder, int p) {
        HistoryEntry model = (HistoryEntry) items.get(p);

        // Maps a score of 0 to 100 onto a hue of 0 to 150; a score of 80 gives 80 * 150 / 100 =
        // 120.
        float hue = model.getScore() * 150 / 100;

        holder.scoreText.setText(String.valueOf(model.getScore()));
        holder.scoreText.setTextColor(ColorUtils.hueToColor(hue));
        // Converts the score to five stars: a score of 80 gives 80 * 5 / 100 = 4.
        holder.ratingBar.setRating((model.getScore() * 5) / 100);
        holder.menu.setText(model.getTypeName());
        holder.packet.setText(model.getTitle());
        holder.categoryNumber.setText(String.valueOf(model.getCategoryCount()));
        holder.questionAmount.setText(String.valueOf(model.getQuestionCount()));
        holder.correctNumber.setText(String.valueOf(model.getCorrectCount()));
        holder.wrongNumber.setText(String.valueOf(model.getWrongCount()));
        holder.itemView.setOnClickListener(new HistoryItemClickListener(this, model));
    }

    /**
     * Counts only the real entries: 0 while the placeholder is the only item, otherwise the full
     * size.
     */
    public int getVisibleCount() {
        return empty ? 0 : items.size();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int p) {
        // Picks the row type from the entry itself rather than the empty flag, so any entry whose
        // isEnabled is true uses the empty layout.
        HistoryEntry model = (HistoryEntry) items.get(p);
        return model.isEnabled() ? EMPTY_ITEM : HISTORY_ITEM;
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;

        switch (viewType) {
            case HISTORY_ITEM:
                holder = new ExerciseViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.history_item, parent, false));
                break;
            case EMPTY_ITEM:
                holder = new EmptyViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.history_empty, parent, false));
                break;
            default:
                // Any other view type yields no holder.
                holder = null;
                break;
        }

        return holder;
    }

    public void bindHolder(BaseViewHolder holder, int position) {
        // Empty-state rows need no data, so only score cards are bound.
        switch (getItemViewType(position)) {
            case HISTORY_ITEM:
                bindHistoryItem((ExerciseViewHolder) holder, position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }
}
