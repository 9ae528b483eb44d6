/*
 * Loads the question list for the exercise screen off the UI thread and hands it to the activity.
 * Review mode reads the questions, and the answers given, from a saved history entry. Menu 4 draws
 * questionTotal random questions from the packet's available ones. Any other menu loads all
 * questions of the menu's type. onPreExecute resets questionIndex to 1 so that deliverQuestions
 * shows the first question.
 */
package com.pririvex.banksoal.tescpns.activity;

import android.os.AsyncTask;

import com.pririvex.banksoal.tescpns.repository.SoalRepository;
import com.pririvex.banksoal.tescpns.model.HistoryEntry;
import com.pririvex.banksoal.tescpns.model.Question;
import com.pririvex.banksoal.tescpns.model.ReviewItem;
import com.pririvex.banksoal.tescpns.util.Mode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class ExerciseLoadTask extends AsyncTask<Void, Void, List> {
    final ExerciseActivity activity;

    ExerciseLoadTask(ExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.questionIndex = 1;
    }

    @Override
    protected List doInBackground(Void... params) {
        return loadQuestions(params);
    }

    @Override
    protected void onPostExecute(List result) {
        deliverQuestions(result);
    }

    protected List loadQuestions(Void... params) {
        List result = new ArrayList();
        if (activity.mode == Mode.REVIEW) {
            HistoryEntry historyEntry = HistoryEntry.findById(activity.userDatabase, activity.database, activity.packetId);
            List reviewItems = historyEntry.getItems();
            if (reviewItems != null && reviewItems.size() != 0) {
                Iterator iterator = reviewItems.iterator();
                while (iterator.hasNext()) {
                    ReviewItem item = (ReviewItem) iterator.next();
                    Question question = Question.findById(activity.database, item.getSubjectCode(), item.getId());
                    result.add(question);
                    // Answers are added in step with the questions, so both lists stay aligned by
                    // index.
                    activity.answers.add(item.getAnswer());
                }
            }
        } else if (activity.menuId == 4) {
            // If the count is below questionTotal, the packet's status is reset before the
            // available questions are read.
            if (SoalRepository.countSoal(activity.database, activity.packetId) < activity.questionTotal) {
                SoalRepository.resetSoalStatus(activity.database, activity.packetId);
            }
            List availableQuestions = SoalRepository.getAvailableSoal(activity.database, activity.packetId);
            if (availableQuestions == null) {
                result = null;
            } else {
                // Shuffling and then taking the first questionTotal items gives a random sample
                // with no repeats.
                Collections.shuffle(availableQuestions);
                for (int i = 0; i < activity.questionTotal; i++) {
                    result.add(availableQuestions.get(i));
                }
            }
        } else {
            result = SoalRepository.getSoalByType(activity.database, activity.menuId, activity.packetId);
        }
        return result;
    }

    protected void deliverQuestions(List result) {
        super.onPostExecute(result);
        if (result == null || result.size() < 1) {
            activity.finish();
        }
        // The list is handed over before showQuestion, which reads it through the activity.
        activity.questions = result;
        activity.showQuestion(activity.questionIndex);
    }
}
