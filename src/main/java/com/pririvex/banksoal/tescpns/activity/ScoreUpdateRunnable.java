/*
 * Performs one step of the score count-up on the UI thread. It shows the current value and tints
 * the card by it; at the final score it reveals the buttons and the rating and stops the timer.
 */
package com.pririvex.banksoal.tescpns.activity;

import android.view.View;

import com.pririvex.banksoal.tescpns.util.ColorUtils;

class ScoreUpdateRunnable implements Runnable {
    final ScoreAnimationTask animationTask;

    ScoreUpdateRunnable(ScoreAnimationTask animationTask) {
        this.animationTask = animationTask;
    }

    @Override
    public void run() {
        // Maps the score to a hue from 0 to 150: a score of 60 gives 150 * 60 / 100 = 90.
        float hue = 150 * animationTask.scoreActivity.animatedScore / 100;
        animationTask.scoreActivity.scoreText.setText(String.valueOf(animationTask.scoreActivity.animatedScore));
        animationTask.scoreActivity.scoreCard.setCardBackgroundColor(ColorUtils.hueToColor(hue));
        if (animationTask.scoreActivity.animatedScore == animationTask.scoreActivity.correctCount) {
            animationTask.scoreActivity.buttonsContainer.setVisibility(View.VISIBLE);
            // One star per 20 points, with integer division: a score of 79 gives 3 stars.
            animationTask.scoreActivity.ratingBar.setRating(animationTask.scoreActivity.correctCount / 20);
            animationTask.scoreActivity.ratingBar.setVisibility(View.VISIBLE);
            animationTask.scoreActivity.animationTimer.cancel();
        }
        // Incremented after the comparison, so the final score is displayed before the timer
        // stops.
        animationTask.scoreActivity.animatedScore++;
    }
}
