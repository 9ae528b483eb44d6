/*
 * Lists the question packets and starts an exercise from the tapped one. bindHolder fills each
 * card from its PacketItem and attaches a PacketClickListener holding the position, which calls
 * back onPacketClick. A Kategori item starts an exercise at once with a question count of 0. A
 * CategoryHelper item first opens a dialog asking how many questions, handled by
 * QuestionCountListener; items of any other type do nothing.
 */
package com.pririvex.banksoal.tescpns.adapter;

import android.app.AlertDialog;
import android.content.Context;
import com.google.android.material.textfield.TextInputLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.pririvex.banksoal.tescpns.R;
import com.pririvex.banksoal.tescpns.holder.PacketViewHolder;
import com.pririvex.banksoal.tescpns.model.CategoryHelper;
import com.pririvex.banksoal.tescpns.model.HistoryEntry;
import com.pririvex.banksoal.tescpns.model.Kategori;
import com.pririvex.banksoal.tescpns.model.PacketItem;

import java.util.List;

/**
 * Menyediakan paket soal berdasarkan kategori
 */
public class PacketAdapter extends RecyclerView.Adapter {
    //  Variable -----------------------------------------------------------------------------------
    Context context;
    private List packets;

    public PacketAdapter(Context context, List packets) {
        this.context = context;
        this.packets = packets;
    }

    final void onPacketClick(final int position) {
        PacketItem item = (PacketItem) packets.get(position);

        if (item instanceof Kategori)
            HistoryEntry.startExercise(context, item.getType(), item.getId(), 0);
        else if (item instanceof CategoryHelper) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.question_num_popup, null, false);
            TextInputLayout textInputLayout = (TextInputLayout) layout.findViewById(R.id.question_num_text_input_layout);
            // The hint shows the packet's question count as the upper limit for the number typed.
            textInputLayout.setHint("Jumlah soal maksimal " + item.getQuestionCount());
            final EditText input = (EditText) layout.findViewById(R.id.question_num_input);
            Button button = (Button) layout.findViewById(R.id.start_button);
            builder.setView(layout);
            final AlertDialog dialog = builder.create();
            // The listener receives both the builder and the created dialog; the dialog reference
            // is the one that gets shown.
            button.setOnClickListener(new QuestionCountListener(this, input, item, builder, dialog));
            dialog.show();
        }
    }

    public PacketViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with the adapter's context rather than the parent's.
        return new PacketViewHolder(LayoutInflater.from(context).inflate(R.layout.packet_item, parent, false));
    }

    public void bindHolder(PacketViewHolder holder, int position) {
        PacketItem item = (PacketItem) packets.get(position);
        holder.menu.setText(item.getName());
        holder.packet.setText(item.getLabel());
        // The done count goes into the view named categoryNumber.
        holder.categoryNumber.setText(String.valueOf(item.getDoneCount()));
        holder.questionNumber.setText(String.valueOf(item.getQuestionCount()));
        holder.itemView.setOnClickListener(new PacketClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return packets.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PacketViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
