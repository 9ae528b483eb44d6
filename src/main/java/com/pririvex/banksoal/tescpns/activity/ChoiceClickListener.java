/*
 * Click handler tied to one question; a tap asks the exercise activity to show that question's
 * discussion text. The question is fixed at construction, so each view needs its own listener.
 */
package com.pririvex.banksoal.tescpns.activity;

import android.view.View;

import com.pririvex.banksoal.tescpns.model.Question;

class ChoiceClickListener implements View.OnClickListener {
    final ExerciseActivity exerciseActivity;
    final Question question;

    ChoiceClickListener(ExerciseActivity exerciseActivity, Question question) {
        this.exerciseActivity = exerciseActivity;
        this.question = question;
    }

    @Override
    public void onClick(View v) {
        exerciseActivity.showDiscussion(question.getDiscussion());
    }
}
