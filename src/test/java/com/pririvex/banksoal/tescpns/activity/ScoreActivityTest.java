/*
 * Robolectric tests of scoring: the score screen's count-up, the saved history row, the marking of
 * used questions, the review launch and recreation. setUp installs the question database and
 * builds a plain caller activity to start from. start() takes the next started activity from the
 * application, checks its class and builds it, and countUp drives the main looper until the
 * score's buttons show. The first test goes through the exercise screen by tapping options; the
 * second calls ScoreActivity.launch directly with lowercase answers and recreates the screen.
 */
package com.pririvex.banksoal.tescpns.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pririvex.banksoal.tescpns.R;
import com.pririvex.banksoal.tescpns.TestSupport;
import com.pririvex.banksoal.tescpns.database.DatabaseManager;
import com.pririvex.banksoal.tescpns.database.UserDatabaseManager;
import com.pririvex.banksoal.tescpns.model.HistoryEntry;
import com.pririvex.banksoal.tescpns.model.Question;
import com.pririvex.banksoal.tescpns.model.ReviewItem;
import com.pririvex.banksoal.tescpns.repository.SoalRepository;
import com.pririvex.banksoal.tescpns.repository.UserDataDao;
import com.pririvex.banksoal.tescpns.util.ColorUtils;
import com.pririvex.banksoal.tescpns.util.Mode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScoreActivityTest {
    /**
     * Blank activity that serves only as the context the exercise and score screens are started
     * from.
     */
    private Activity caller;

    @Before
    public void setUp() throws Exception {
        TestSupport.installDatabase(RuntimeEnvironment.getApplication());
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private <T extends Activity> T start(Class<T> type) {
        // The intent is read from the application, so the start is found whichever activity made
        // it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Checking the class first makes a wrong destination fail here, before the activity is
        // built.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Runs the main looper a message at a time until the score has counted up to its end. */
    private void countUp(ScoreActivity score) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Caps the wait at 30 seconds of wall time. When the looper is idle it sleeps 2 ms so
        // background work can post its next message; otherwise it runs exactly one task, letting
        // each step of the count-up happen.
        long end = System.currentTimeMillis() + 30000;
        while (score.buttonsContainer.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            if (looper.isIdle()) Thread.sleep(2); else looper.runOneTask();
        }
        // The progress bar must be hidden once the buttons show.
        assertEquals(View.GONE, score.progressBar.getVisibility());
    }

    private void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    @Test
    public void finishingAnExerciseShowsSavesAndMarksItsScoreThenReviewsIt() throws Exception {
        // Starts type 2, Paket 2, with 6 questions.
        HistoryEntry.startExercise(caller, 2, 2, 6);
        ExerciseActivity exercise = start(ExerciseActivity.class);
        TestSupport.idleUntil(() -> exercise.optionAdapter != null);
        // Paket 2 is twk 5 (D), 6 (E), 7 (C), 12 (D), 13 (B), 14 (B); -1 leaves a question unanswered.
        int[] picks = {3, -1, 0, 3, 1, -1};
        for (int i = 0; i < picks.length; i++) {
            TestSupport.idle();
            if (picks[i] >= 0) {
                RecyclerView options = exercise.findViewById(R.id.exercise_options);
                options.findViewHolderForAdapterPosition(picks[i]).itemView.performClick();
            }
            // Next moves on for the first five questions; the sixth is closed with done.
            click(exercise, i < 5 ? R.id.exercise_next : R.id.exercise_done);
        }
        assertTrue(exercise.isFinishing());

        // Holds the calculation back, so the screen can be seen while it computes.
        CountDownLatch hold = new CountDownLatch(1);
        // The serial executor runs one task at a time, so work the score screen submits there
        // waits until countDown, leaving the computing state visible to the asserts.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try { hold.await(); } catch (InterruptedException e) { }
        });
        ScoreActivity score = start(ScoreActivity.class);
        assertEquals(View.VISIBLE, score.progressBar.getVisibility());
        assertEquals(View.GONE, score.buttonsContainer.getVisibility());
        hold.countDown();
        countUp(score);
        // 3 right of 6 gives 50.
        assertEquals("50", score.scoreText.getText().toString());
        assertEquals(2f, score.ratingBar.getRating(), 0f);
        assertEquals(ColorUtils.hueToColor(75), score.scoreCard.getCardBackgroundColor().getDefaultColor());

        // The saved row keeps the answers joined with "##", with "x" for each unanswered question.
        UserDatabaseManager users = new UserDatabaseManager(score).open();
        HistoryEntry saved = UserDataDao.getLastUserData(users);
        users.close();
        assertEquals(2, saved.getType());
        assertEquals(50, saved.getScore());
        assertEquals(6, saved.getQuestionCount());
        assertEquals("D##x##A##D##B##x", saved.getAnswers());
        DatabaseManager questions = TestSupport.questions(score);
        // Paket 2 holds 3 questions of each twk category (of 7); tpu is left alone.
        assertEquals(4, SoalRepository.countSoal(questions, 1));
        assertEquals(4, SoalRepository.countSoal(questions, 2));
        assertEquals(7, SoalRepository.countSoal(questions, 6));
        questions.close();

        // The review button closes the score screen and opens the exercise in review mode for the
        // saved row.
        click(score, R.id.score_review_button);
        assertTrue(score.isFinishing());
        ExerciseActivity review = start(ExerciseActivity.class);
        assertEquals(Mode.REVIEW, review.mode);
        assertEquals(saved.getSortOrder(), review.packetId);
        TestSupport.idleUntil(() -> review.optionAdapter != null);
        List<Integer> ids = new ArrayList<>();
        for (Object q : review.questions) ids.add(((Question) q).getId());
        // The review lists the questions in the order the exercise gave them.
        assertEquals(Arrays.asList(5, 6, 7, 12, 13, 14), ids);
        assertEquals(Arrays.asList("D", "x", "A", "D", "B", "x"), review.answers);
    }

    @Test
    public void scoreCountsCaseBlindMatchesRoundsDownAndIsReadBackFromBothTables() throws Exception {
        DatabaseManager questions = TestSupport.questions(caller);
        // Paket 1: twk 1-4, 8-11 then tpu 1-4, 8-11, keys C B A D C B C C B A B B C C B B.
        List<Question> paket = SoalRepository.getSoalByType(questions, 1, 1);
        // Lowercase answers still count: c, b, a, D, c, B and C match the first seven keys, then x
        // against C, seven more x and a against key B, so 7 are right.
        List<String> answers = Arrays.asList("c", "b", "a", "D", "c", "B", "C", "x",
                "x", "x", "x", "x", "x", "x", "x", "a");
        // Launching directly skips the exercise screen.
        ScoreActivity.launch(caller, 1, paket, answers);
        ActivityController<ScoreActivity> controller = Robolectric.buildActivity(ScoreActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        countUp(controller.get());
        // Turning the device recreates the screen: it shows the score again but saves it only once.
        ScoreActivity score = controller.recreate().get();
        countUp(score);
        // 7 of 16: 700 / 16 = 43.75, shown as 43.
        assertEquals("43", score.scoreText.getText().toString());
        assertEquals(2f, score.ratingBar.getRating(), 0f);
        // All four packet questions of categories 1 and 7 are marked, answered or not: 7 − 4
        // leaves 3 in each.
        assertEquals(3, SoalRepository.countSoal(questions, 1));
        assertEquals(3, SoalRepository.countSoal(questions, 7));

        UserDatabaseManager users = new UserDatabaseManager(caller).open();
        // Only one history row exists after the recreation.
        assertEquals(1, UserDataDao.getAllUserData(users).size());
        int id = UserDataDao.getLastUserData(users).getSortOrder();
        // findById reads the user row together with the question database to rebuild title, counts
        // and items.
        HistoryEntry entry = HistoryEntry.findById(users, questions, id);
        users.close();
        questions.close();
        assertEquals("Paket 1", entry.getTitle());
        assertEquals(4, entry.getCategoryCount());
        assertEquals(7, entry.getCorrectCount());
        for (int i = 0; i < 16; i++) {
            ReviewItem item = (ReviewItem) entry.getItems().get(i);
            assertEquals(paket.get(i).getId(), item.getId());
            assertEquals(paket.get(i).getCategoryId(), item.getSubjectCode());
            // Each item keeps the answer as it was given, case included.
            assertEquals(answers.get(i), item.getAnswer());
        }

        click(score, R.id.score_finish_button);
        // Finish closes the screen and starts nothing else.
        assertTrue(score.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
