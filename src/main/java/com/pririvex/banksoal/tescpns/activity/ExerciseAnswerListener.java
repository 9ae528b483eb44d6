/*
 * Records the option the user picks for the current question in the exercise activity's answers
 * list, then redraws every option row so the selection shows.
 */
package com.pririvex.banksoal.tescpns.activity;

import com.pririvex.banksoal.tescpns.listener.OnSelectListener;
import com.pririvex.banksoal.tescpns.model.AnswerOptions;

class ExerciseAnswerListener implements OnSelectListener {
    final ExerciseActivity activity;

    ExerciseAnswerListener(ExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int position) {
        // The answers list holds one entry per visited question, and questionIndex is 1-based.
        // With questionIndex 3 and two answers, the new answer is appended. With three answers,
        // the entry at index 2 is replaced.
        if (activity.answers.size() < activity.questionIndex) {
            this.activity.answers.add(AnswerOptions.OPTION_LABELS[position]);
        } else {
            activity.answers.remove(activity.questionIndex - 1);
            activity.answers.add(activity.questionIndex - 1, AnswerOptions.OPTION_LABELS[position]);
        }
        activity.optionAdapter.notifyItemRangeChanged(0, activity.optionAdapter.getItemCount());
    }
}
