/*
 * Checks the question count typed into the packet dialog and starts the exercise only when the
 * count lies between 5 and the packet's question count. A blank field counts as 0 and so fails the
 * minimum.
 */
package com.pririvex.banksoal.tescpns.adapter;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pririvex.banksoal.tescpns.model.HistoryEntry;
import com.pririvex.banksoal.tescpns.model.PacketItem;

class QuestionCountListener implements View.OnClickListener {

    final PacketAdapter adapter;
    final EditText input;
    final PacketItem packet;
    final AlertDialog.Builder builder;
    final AlertDialog dialog;

    QuestionCountListener(PacketAdapter adapter, EditText input, PacketItem packet, AlertDialog.Builder builder, AlertDialog dialog) {
        this.adapter = adapter;
        this.input = input;
        this.packet = packet;
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String inputString = input.getText().toString().trim();
        // A blank field becomes 0. Integer.parseInt throws NumberFormatException on text that is
        // not a whole number within int range.
        int questionCount = TextUtils.isEmpty(inputString) ? 0 : Integer.parseInt(inputString);

        // The maximum is checked first. For a packet of 20, typing 25 shows "Maksimal 20", 3 shows
        // "Minimal 5", and 12 starts the exercise. A packet with fewer than 5 questions can never
        // pass both checks.
        if (questionCount > packet.getQuestionCount()) {
            input.setError("Maksimal " + packet.getQuestionCount());
            input.requestFocus();
        } else if (questionCount < 5) {
            input.setError("Minimal 5");
            input.requestFocus();
        } else {
            // Starts the exercise with the typed count, then closes the dialog.
            HistoryEntry.startExercise(adapter.context, packet.getType(), packet.getId(), questionCount);
            builder.create().dismiss();
            // This closes the dialog that PacketAdapter showed; the dialog created from the
            // builder just above was never shown.
            dialog.dismiss();
        }
    }
}
