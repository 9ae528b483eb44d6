/*
 * Reads all history entries off the UI thread and stores the highest, lowest and average score in
 * fields of the history activity. It then binds the list and those figures to the activity's
 * views. computeStats writes the fields that showStats reads, and AsyncTask runs them in that
 * order. The fields are not reset here, so the highest and lowest scores carry over from any
 * earlier run on the same activity.
 */
package com.pririvex.banksoal.tescpns.activity;

import android.os.AsyncTask;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.pririvex.banksoal.tescpns.adapter.HistoryAdapter;
import com.pririvex.banksoal.tescpns.model.HistoryEntry;

import java.util.Iterator;
import java.util.List;

class HistoryStatsTask extends AsyncTask<Void, Void, List> {
    final HistoryActivity activity;

    HistoryStatsTask(HistoryActivity historyActivity) {
        this.activity = historyActivity;
    }

    @Override
    protected List doInBackground(Void... params) {
        return computeStats(params);
    }

    @Override
    protected void onPostExecute(List result) {
        showStats(result);
    }

    protected List computeStats(Void... params) {
        List result = HistoryEntry.findAll(activity.userDatabase, activity.database);
        if (result != null) {
            int scoreSum = 0;
            Iterator iterator = result.iterator();
            HistoryEntry entry;
            while (iterator.hasNext()) {
                entry = (HistoryEntry) iterator.next();
                scoreSum += entry.getScore();
                // Keeps the largest score seen so far.
                if (entry.getScore() > activity.highestScore) {
                    activity.highestScore = entry.getScore();
                }
                // A zero lowest score means "unset", so the first entry always seeds the minimum.
                if ((entry.getScore() < activity.lowestScore || activity.lowestScore == 0)) {
                    activity.lowestScore = entry.getScore();
                }

            }
            // Integer division truncates: scores 70, 85 and 90 sum to 245, so the average is 81.
            activity.averageScore = scoreSum / result.size();
        }
        return result;
    }

    protected void showStats(List result) {
        super.onPostExecute(result);
        HistoryAdapter adapter = new HistoryAdapter(activity.getApplicationContext(), result);
        activity.averageScoreText.setText(String.valueOf(activity.averageScore));
        // Scales the average, out of 100, to the number of stars: 5 stars and an average of 80
        // give a rating of 4.
        activity.ratingBar.setRating(activity.ratingBar.getNumStars() * activity.averageScore / 100);
        activity.exerciseCountText.setText(String.valueOf(adapter.getVisibleCount()));
        activity.highestScoreText.setText(String.valueOf(activity.highestScore));
        activity.lowestScoreText.setText(String.valueOf(activity.lowestScore));
        // The first run attaches the adapter; later runs replace it with swapAdapter.
        if (activity.historyList.getAdapter() == null) {
            activity.historyList.setAdapter(adapter);
        } else {
            activity.historyList.swapAdapter(adapter, false);
        }
        activity.historyList.setLayoutManager(activity.layoutManager);
        activity.historyList.setItemAnimator(new DefaultItemAnimator());
        activity.historyList.setHasFixedSize(false);
        // Removing the decoration before adding it keeps the spacing from being applied twice when
        // this runs again.
        activity.historyList.removeItemDecoration(activity.spacingDecoration);
        activity.historyList.addItemDecoration(activity.spacingDecoration);
    }
}
