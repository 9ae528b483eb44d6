/*
 * Renders the answer choices of one question as cards, lettered by position from
 * AnswerOptions.OPTION_LABELS. Each card is colored from the stored selected letter and, when one
 * is given, the answer key. With no key the selected card turns orange; with a key the selected
 * card turns green or red, and the key's card is always green. Taps go through
 * OptionClickListener, which stores the new letter here and then calls the OnSelectListener.
 */
package com.pririvex.banksoal.tescpns.adapter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pririvex.banksoal.tescpns.R;
import com.pririvex.banksoal.tescpns.holder.OptionViewHolder;
import com.pririvex.banksoal.tescpns.listener.OnSelectListener;
import com.pririvex.banksoal.tescpns.model.AnswerOptions;
import com.pririvex.banksoal.tescpns.util.HtmlImageGetter;
import com.pririvex.banksoal.tescpns.util.Mode;

import java.util.List;

public class OptionAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Position i is labeled OPTION_LABELS[i], so this list may not hold more items than there are
     * labels.
     */
    private List options;

    /**
     * The letter picked for this question, or null or empty when nothing is picked.
     */
    private String selectedAnswer;
    /**
     * The letter of the answer key. When it is null or empty, no card is colored as correct or
     * wrong.
     */
    private String correctAnswer;

    OnSelectListener listener;
    Mode mode;

    public OptionAdapter(Context context, List options, String selectedAnswer, String correctAnswer, OnSelectListener listener, Mode mode) {
        this.context = context;
        this.options = options;
        this.selectedAnswer = selectedAnswer;
        this.correctAnswer = correctAnswer;
        this.listener = listener;
        this.mode = mode;
    }

    /**
     * Only stores the letter; the cards show it once they are bound again.
     */
    final void setSelectedAnswer(String selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }

    public OptionViewHolder createHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.option_item, parent, false));
    }

    public void bindHolder(OptionViewHolder holder, int position) {
        AnswerOptions model = (AnswerOptions) options.get(position);

        holder.option.setText(AnswerOptions.OPTION_LABELS[position] + ".");
        holder.description.setText(Html.fromHtml(model.getText(), new HtmlImageGetter(context, holder.description), null));

        // The default colors are reset on every bind because holders are reused. Without this, a
        // recycled card would keep an earlier highlight.
        holder.description.setTextColor(ContextCompat.getColor(context, R.color.primary_text_color_light));
        holder.option.setTextColor(ContextCompat.getColor(context, R.color.primary_text_color_light));
        holder.container.setCardBackgroundColor(ContextCompat.getColor(context, android.R.color.white));

        // Letters are compared without regard to case. Example: a selected "B" with key "D" colors
        // B red; a selected "B" with no key turns B orange.
        if (!TextUtils.isEmpty(selectedAnswer) && selectedAnswer.equalsIgnoreCase(AnswerOptions.OPTION_LABELS[position])) {
            holder.description.setTextColor(ContextCompat.getColor(context, R.color.primary_text_color_dark));
            holder.option.setTextColor(ContextCompat.getColor(context, R.color.primary_text_color_dark));

            if (!TextUtils.isEmpty(correctAnswer))
                if (selectedAnswer.equalsIgnoreCase(correctAnswer))
                    holder.container.setCardBackgroundColor(ContextCompat.getColor(context, R.color.green));
                else
                    holder.container.setCardBackgroundColor(ContextCompat.getColor(context, R.color.red));
            else
                holder.container.setCardBackgroundColor(ContextCompat.getColor(context, R.color.orange));
        }

        // This runs after the selection check, so the key's card ends green even when another
        // option was picked, as D does in the example above.
        if (!TextUtils.isEmpty(correctAnswer) && correctAnswer.equalsIgnoreCase(AnswerOptions.OPTION_LABELS[position])) {
            holder.description.setTextColor(ContextCompat.getColor(context, R.color.primary_text_color_dark));
            holder.option.setTextColor(ContextCompat.getColor(context, R.color.primary_text_color_dark));
            holder.container.setCardBackgroundColor(ContextCompat.getColor(context, R.color.green));
        }

        holder.itemView.setOnClickListener(new OptionClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((OptionViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
