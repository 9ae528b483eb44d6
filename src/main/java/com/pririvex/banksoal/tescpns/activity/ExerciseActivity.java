/*
 * Runs one exercise or review session. onCreate reads the mode, menu id, packet id and question
 * count from the launching intent and binds the views; initComponents then creates empty question
 * and answer lists and starts an ExerciseLoadTask with this activity. showQuestion shows one
 * question by its 1-based number and builds a fresh OptionAdapter, passing the stored letter for
 * that question and, outside EXERCISE mode, the answer key. The questions list, the parallel
 * answers list and questionIndex are shared state; the prev, next and done buttons move
 * questionIndex and pad answers with "x" for skipped questions. In EXERCISE mode the done button
 * hands both lists to ScoreActivity.
 */
package com.pririvex.banksoal.tescpns.activity;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pririvex.banksoal.tescpns.R;
import com.pririvex.banksoal.tescpns.adapter.OptionAdapter;
import com.pririvex.banksoal.tescpns.model.Question;
import com.pririvex.banksoal.tescpns.util.AdManager;
import com.pririvex.banksoal.tescpns.util.HtmlImageGetter;
import com.pririvex.banksoal.tescpns.util.ItemSpacingDecoration;
import com.pririvex.banksoal.tescpns.util.Mode;
import com.pririvex.banksoal.tescpns.util.NetworkUtil;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class ExerciseActivity extends BaseTrackedActivity implements View.OnClickListener {
    //  Variable -----------------------------------------------------------------------------------
    List questions;
    /**
     * Option letters in question order, compared against option labels and the key; index i
     * belongs to question i + 1, and "x" stands for a question passed without an answer.
     */
    List answers;
    int menuId;
    int packetId;
    int questionTotal;
    /**
     * Number of the question on screen, counted from 1, so its model is
     * questions.get(questionIndex - 1).
     */
    int questionIndex;
    Mode mode;
    AdManager interstitialAd;
    private TextView numberText;
    private TextView packetText;
    private TextView categoryText;
    private TextView questionText;
    private RecyclerView optionsList;
    private TextView answerText;
    private TextView discussionText;
    private View reviewerView;
    private AdView adView;
    OptionAdapter optionAdapter;
    private ItemSpacingDecoration spacingDecoration;
    private StaggeredGridLayoutManager layoutManager;
    private FloatingActionButton nextButton;
    private FloatingActionButton doneButton;
    private AppBarLayout appBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise);
        setScreenName(ExerciseActivity.class.getSimpleName());

        // The extras bundle must be present. Bundle.getInt yields 0 for any key that is missing.
        Bundle b = getIntent().getExtras();
        mode = Mode.fromValue(b.getInt(Mode.getKey()));
        menuId = b.getInt("menu");
        packetId = b.getInt("_id");
        questionTotal = b.getInt("jum");

        // bindViews must run first, because initComponents uses adView and adView is only assigned
        // there.
        bindViews();
        initComponents();
    }

    void showQuestion(int questionNumber) {
        // Re-expands the app bar so the header of the new question is visible.
        appBar.setExpanded(true, true);
        final Question model = (Question) questions.get(questionNumber - 1);
        // The options are built here, before getOptions is handed to the adapter below.
        model.buildOptions();
        numberText.setText(String.valueOf(questionNumber));
        packetText.setText(model.getPacket());
        categoryText.setText(model.getCategory());
        questionText.setText(Html.fromHtml(model.getQuestion(), new HtmlImageGetter(getApplicationContext(), questionText), null));

        // Review shows a verdict for the stored letter: with key "C", a stored "c" reads correct,
        // "B" reads wrong and "x" reads no answer.
        if (mode == Mode.REVIEW) {
            reviewerView.setVisibility(View.VISIBLE);

            int answer;

            // "x" marks a question left unanswered
            if (((String) answers.get(questionNumber - 1)).equalsIgnoreCase("x"))
                answer = R.string.no_answer;
            else if (((String) answers.get(questionNumber - 1)).equalsIgnoreCase(model.getKey()))
                answer = R.string.correct_answer;
            else
                answer = R.string.wrong_answer;

            answerText.setText(answer);

            if (TextUtils.isEmpty(model.getDiscussion())) {
                discussionText.setText(R.string.discussion_not_available);
                // Clearing the listener keeps the discussion listener of an earlier question from
                // staying attached.
                reviewerView.setOnClickListener(null);
            } else {
                discussionText.setText(R.string.discussion_available);
                reviewerView.setOnClickListener(new ChoiceClickListener(this, model));
            }
        }

        // The selected letter is null while no answer is stored for this question, e.g. question 4
        // with three answers stored. The key is withheld in EXERCISE mode, so no card is colored
        // green or red.
        optionAdapter = new OptionAdapter(this, model.getOptions(),
                answers.size() < questionNumber ? null : (String) answers.get(questionNumber - 1),
                mode == Mode.EXERCISE ? null : model.getKey(), new ExerciseAnswerListener(this), mode);

        // The first call sets the adapter. Later calls swap it, and passing false keeps the
        // existing item views instead of removing and recycling them.
        if (optionsList.getAdapter() == null)
            optionsList.setAdapter(optionAdapter);
        else
            optionsList.swapAdapter(optionAdapter, false);

        optionsList.setLayoutManager(layoutManager);
        optionsList.setItemAnimator(new DefaultItemAnimator());
        // Removing before adding leaves exactly one spacing decoration, however often showQuestion
        // runs.
        optionsList.removeItemDecoration(spacingDecoration);
        optionsList.addItemDecoration(spacingDecoration);
        optionsList.setHasFixedSize(false);

        // On the last question the done button replaces next.
        if (questionNumber == questions.size()) {
            doneButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
        } else {
            doneButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    private void bindViews() {
        appBar = (AppBarLayout) findViewById(R.id.exercise_app_bar);
        numberText = (TextView) findViewById(R.id.exercise_question_number);
        packetText = (TextView) findViewById(R.id.exercise_question_packet);
        categoryText = (TextView) findViewById(R.id.exercise_question_category);
        questionText = (TextView) findViewById(R.id.exercise_question_question);
        optionsList = (RecyclerView) findViewById(R.id.exercise_options);
        reviewerView = findViewById(R.id.exercise_reviewer);
        answerText = (TextView) findViewById(R.id.exercise_answer);
        discussionText = (TextView) findViewById(R.id.exercise_discussion);
        adView = (AdView) findViewById(R.id.adView);
        ((FloatingActionButton) findViewById(R.id.exercise_prev)).setOnClickListener(this);
        nextButton = (FloatingActionButton) findViewById(R.id.exercise_next);
        nextButton.setOnClickListener(this);
        doneButton = (FloatingActionButton) findViewById(R.id.exercise_done);
        doneButton.setOnClickListener(this);
    }

    /**
     * Shows HTML discussion text in a dialog. Its only button, "Tutup", has a null listener, so it
     * just closes the dialog.
     */
    final void showDiscussion(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Pembahasan soal");

        View v = getLayoutInflater().inflate(R.layout.alert_discussion, null, false);
        TextView textView = (TextView) v.findViewById(R.id.alert_discussion_description);
        textView.setText(Html.fromHtml(message, new HtmlImageGetter(this, textView), null));

        builder.setView(v);
        builder.setNegativeButton("Tutup", null);
        builder.show();
    }

    /**
     * Asks before leaving. Only the "Ya" button acts, through ExitDialogListener; "Tidak" just
     * dismisses the dialog.
     */
    private void confirmExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Apakah Anda ingin keluar?")
                .setPositiveButton("Ya", new ExitDialogListener(this))
                .setNegativeButton("Tidak", null);

        builder.show();
    }

    private void finishExercise() {
        ScoreActivity.launch(this, menuId, questions, answers);
        // Finishing here keeps the back button from returning to a completed session.
        finish();
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        interstitialAd = new AdManager(this);
        questions = new ArrayList<>();
        answers = new ArrayList<>();
        Resources res = getResources();
        // The span count comes from resources and can differ by screen.
        layoutManager = new StaggeredGridLayoutManager(res.getInteger(R.integer.options_span_count), StaggeredGridLayoutManager.VERTICAL);
        spacingDecoration = new ItemSpacingDecoration(layoutManager.getSpanCount());

        // The banner is loaded only when a connection exists; otherwise it is hidden so it takes
        // no space.
        if (NetworkUtil.isConnected(this)) {
            adView.setVisibility(View.VISIBLE);
            new AdManager(adView);
        } else
            adView.setVisibility(View.GONE);

        // The load task starts after the lists and the grid layout are ready.
        ExerciseLoadTask loadTask = new ExerciseLoadTask(this);
        loadTask.execute();
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exercise_prev:
                // Going back from question 1 asks to exit rather than moving to a question 0.
                if (questionIndex == 1)
                    confirmExit();
                else
                    showQuestion(--questionIndex);

                break;
            case R.id.exercise_next:
                // Next is ignored on the last question.
                if (questionIndex != questions.size()) {
                    // Appends one "x" when nothing is stored for the current question. At question
                    // 3 with two answers stored, moving on adds "x" as the third answer.
                    if (answers.size() < questionIndex)
                        answers.add("x");

                    showQuestion(++questionIndex);
                }
                break;
            case R.id.exercise_done:
                // Outside EXERCISE mode, done only offers to exit; it never scores.
                if (mode == Mode.EXERCISE) {
                    if (answers.size() < questionIndex)
                        answers.add("x");

                    finishExercise();
                } else
                    confirmExit();

                break;
        }
    }
}
