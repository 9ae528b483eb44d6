/*
 * Runs the score computation and its database writes off the UI thread while a progress bar shows,
 * then hides the bar and starts the count-up. The animation starts only after computeScore has
 * finished, because it counts up to the final correctCount.
 */
package com.pririvex.banksoal.tescpns.activity;

import android.os.AsyncTask;
import android.view.View;

class ScoreCalculationTask extends AsyncTask<Void, Void, Void> {
    final ScoreActivity scoreActivity;

    ScoreCalculationTask(ScoreActivity scoreActivity) {
        this.scoreActivity = scoreActivity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        scoreActivity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return calculateScore(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        onScoreCalculated(aVoid);
    }

    protected Void calculateScore(Void... params) {
        scoreActivity.computeScore();
        return null;
    }

    protected void onScoreCalculated(Void result) {
        super.onPostExecute(result);
        scoreActivity.progressBar.setVisibility(View.GONE);
        scoreActivity.startScoreAnimation();
    }
}
