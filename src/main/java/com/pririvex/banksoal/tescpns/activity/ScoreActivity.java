/*
 * Shows the result of a finished exercise. It scores the answered questions, saves the attempt to
 * the user database, and counts the score up before offering the review and finish buttons. launch
 * puts the question and answer lists in static fields and starts the screen. onCreate runs
 * ScoreCalculationTask, which calls computeScore off the UI thread and then startScoreAnimation.
 * Each timer tick raises animatedScore until it reaches correctCount. Both buttons may show an
 * interstitial ad first, and the ad listeners do the review or the close once the ad is dismissed.
 */
package com.pririvex.banksoal.tescpns.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pririvex.banksoal.tescpns.R;
import com.pririvex.banksoal.tescpns.repository.SoalRepository;
import com.pririvex.banksoal.tescpns.repository.UserDataDao;
import com.pririvex.banksoal.tescpns.model.CategoryHelper;
import com.pririvex.banksoal.tescpns.model.HistoryEntry;
import com.pririvex.banksoal.tescpns.model.Question;
import com.pririvex.banksoal.tescpns.util.AdManager;

import java.util.Iterator;
import java.util.List;
import java.util.Timer;

public class ScoreActivity extends BaseTrackedActivity implements View.OnClickListener {
    /**
     * Static so that launch can pass the lists without putting them in the intent; they must be
     * set before onCreate runs.
     */
    private static List questions;
    private static List selectedAnswers;
    private int menuId;
    CardView scoreCard;
    ProgressBar progressBar;
    TextView scoreText;
    RatingBar ratingBar;
    View buttonsContainer;
    /**
     * Counts correct answers during computeScore, then is replaced by the percentage score from 0
     * to 100.
     */
    int correctCount;
    /**
     * Score currently shown by the count-up, raised by one on each timer tick.
     */
    int animatedScore;
    /**
     * Each of these strings is built in computeScore from values joined with ## in question order,
     * then saved with the attempt.
     */
    private String questionIds = "";
    private String questionPackets = "";
    private String questionCategoryIds = "";
    private String questionCategories = "";
    private String soalIds = "";
    private String answerLog = "";
    private AdManager interstitialAd;
    /** Set when the screen is recreated (for example on rotation): its result is already saved. */
    private boolean resultSaved;
    /**
     * Drives the count-up and is cancelled once the shown score reaches correctCount.
     */
    Timer animationTimer = new Timer();

    public static void launch(Context context, int menuId, List questions, List options) {
        ScoreActivity.questions = questions;
        selectedAnswers = options;
        Intent intent = new Intent(context, ScoreActivity.class);
        // Keeps the score screen out of the recent-apps list.
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.putExtra("menu", menuId);
        context.startActivity(intent);
    }

    private void bindViews() {
        scoreCard = (CardView) findViewById(R.id.score_container);
        progressBar = (ProgressBar) findViewById(R.id.score_progress);
        scoreText = (TextView) findViewById(R.id.score_score);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        buttonsContainer = findViewById(R.id.score_buttons);
        Button reviewButton = (Button) findViewById(R.id.score_review_button);
        reviewButton.setOnClickListener(this);
        Button finishButton = (Button) findViewById(R.id.score_finish_button);
        finishButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenName(ScoreActivity.class.getSimpleName());
        setContentView(R.layout.activity_score);
        menuId = getIntent().getExtras().getInt("menu");
        resultSaved = savedInstanceState != null;
        interstitialAd = new AdManager(this);
        bindViews();
        initComponents();
        new ScoreCalculationTask(this).execute();
    }

    final void computeScore() {
        Iterator questionIterator = questions.iterator();
        Iterator answerIterator = selectedAnswers.iterator();
        // Pairs questions and answers by position and stops at the shorter list; the percentage
        // still divides by the full question count.
        while (questionIterator.hasNext() && answerIterator.hasNext()) {
            Question question = (Question) questionIterator.next();
            String option = (String) answerIterator.next();
            // The separator is added only while another question follows, so the ids 5, 8 and 9
            // become 5##8##9.
            questionIds += question.getId() + (questionIterator.hasNext() ? "##" : "");
            questionPackets += question.getPacket() + (questionIterator.hasNext() ? "##" : "");
            questionCategoryIds += question.getCategoryId() + (questionIterator.hasNext() ? "##" : "");
            questionCategories += question.getCategory() + (questionIterator.hasNext() ? "##" : "");
            soalIds += question.getId() + (questionIterator.hasNext() ? "##" : "");
            answerLog += option + (answerIterator.hasNext() ? "##" : "");
            // Every paired question is marked done in the question database, whether or not the
            // attempt is inserted below.
            SoalRepository.markSoalDone(database, CategoryHelper.getCategoryCode(question.getCategoryId()), question.getId());

            // An answer matches the key regardless of letter case.
            if (question.getKey().equalsIgnoreCase(option)) {
                correctCount += 1;
            }
        }
        // Turns the count into a whole percentage: 7 correct out of 9 gives 700 / 9 = 77.
        correctCount = correctCount * 100 / questions.size();
        if (!resultSaved) UserDataDao.insertUserData(userDatabase, String.valueOf(menuId), questionIds, questionPackets, questionCategoryIds, questionCategories, soalIds, answerLog, correctCount, questions.size());
    }

    private void reviewAnswers() {
        // Reads the last saved history entry; its sort order is what the review screen is opened
        // with.
        HistoryEntry historyEntry = UserDataDao.getLastUserData(userDatabase);
        if (!interstitialAd.isLoaded()) {
            HistoryEntry.startReview(getApplicationContext(), historyEntry.getSortOrder());
            finish();

        }
        interstitialAd.setAdListener(new ScoreSaveAdListener(this, historyEntry));
        interstitialAd.show();
    }

    private void finishExam() {
        if (!interstitialAd.isLoaded()) {
            finish();
        }
        interstitialAd.setAdListener(new ScoreFinishAdListener(this));
        interstitialAd.show();
    }

    final void startScoreAnimation() {
        // Ticks every 30 ms after a 30 ms delay. A score of 80 takes 81 ticks, with the last one
        // at about 2.4 seconds.
        animationTimer.scheduleAtFixedRate(new ScoreAnimationTask(this), 30, 30);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.score_review_button:
                reviewAnswers();
                break;
            case R.id.score_finish_button:
                finishExam();
                break;
            default:
                break;
        }
    }
}
