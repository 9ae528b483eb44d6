/*
 * Drives ExerciseActivity on a six-question packet: choosing and moving between questions,
 * finishing into ScoreActivity with the answers, confirming before leaving with or without the
 * interstitial, and OptionAdapter's card colours. Each test starts from a freshly installed
 * question database. The helpers read the screen back as one string of question number and option
 * labels, the marked one bracketed, so each expectation shows the state at a glance.
 */
package com.pririvex.banksoal.tescpns.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pririvex.banksoal.tescpns.R;
import com.pririvex.banksoal.tescpns.TestSupport;
import com.pririvex.banksoal.tescpns.adapter.OptionAdapter;
import com.pririvex.banksoal.tescpns.holder.OptionViewHolder;
import com.pririvex.banksoal.tescpns.model.AnswerOptions;
import com.pririvex.banksoal.tescpns.model.HistoryEntry;
import com.pririvex.banksoal.tescpns.util.AdManager;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Random;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExerciseActivityTest {

    @Before
    public void setUp() throws Exception {
        // Robolectric gives each test a new application, so the database is installed again before
        // every test.
        TestSupport.installDatabase(RuntimeEnvironment.getApplication());
    }

    // Kebangsaan, Paket 2: six questions
    private static ExerciseActivity start() throws InterruptedException {
        // A plain host activity calls startExercise so the intent it starts can be captured and
        // delivered to ExerciseActivity as the app would deliver it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HistoryEntry.startExercise(host, 2, 2, 0);
        ExerciseActivity a = Robolectric.buildActivity(ExerciseActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Questions load in the background; without waiting for them and for laid-out option rows,
        // findViewHolderForAdapterPosition would return null.
        TestSupport.idleUntil(() -> a.questions.size() > 0 && options(a).getChildCount() > 0);
        return a;
    }

    private static RecyclerView options(ExerciseActivity a) {
        return a.findViewById(R.id.exercise_options);
    }

    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getColor(id);
    }

    // question number, then the option labels, the marked one in brackets
    private static String shown(ExerciseActivity a) throws InterruptedException {
        TestSupport.idle();
        StringBuilder s = new StringBuilder(((TextView) a.findViewById(R.id.exercise_question_number)).getText());
        for (int i = 0; i < options(a).getAdapter().getItemCount(); i++) {
            OptionViewHolder h = (OptionViewHolder) options(a).findViewHolderForAdapterPosition(i);
            // An option counts as marked when its card is orange, the colour given to the chosen
            // option when no key is shown.
            boolean marked = h.container.getCardBackgroundColor().getDefaultColor() == color(R.color.orange);
            s.append(marked ? " [" + h.option.getText() + "]" : " " + h.option.getText());
        }
        return s.toString();
    }

    private static void click(ExerciseActivity a, int id) throws InterruptedException {
        a.findViewById(id).performClick();
        TestSupport.idle();
    }

    private static void choose(ExerciseActivity a, int position) {
        options(a).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void answerExit(int button) throws InterruptedException {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Apakah Anda ingin keluar?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        TestSupport.idle();
    }

    @Test
    public void answerMoveAndFinishHandsTheAnswersToTheScore() throws Exception {
        ExerciseActivity a = start();
        assertEquals("Paket 2 Pancasila 1 A. B. C. D. E.", ((TextView) a.findViewById(R.id.exercise_question_packet))
                .getText() + " " + ((TextView) a.findViewById(R.id.exercise_question_category)).getText() + " " + shown(a));
        choose(a, 1);
        assertEquals("1 A. [B.] C. D. E.", shown(a));
        // Choosing D on the same question moves the mark off B; only one option is marked at a
        // time.
        choose(a, 3);
        assertEquals("1 A. B. C. [D.] E.", shown(a));
        click(a, R.id.exercise_next);
        click(a, R.id.exercise_next);
        choose(a, 0);
        click(a, R.id.exercise_prev);
        // Question 2 was never answered, and the choice made on question 3 is still marked after
        // going back and forth.
        assertEquals("2 A. B. C. D. E.", shown(a));
        click(a, R.id.exercise_next);
        assertEquals("3 [A.] B. C. D. E.", shown(a));
        for (int i = 0; i < 3; i++) {
            click(a, R.id.exercise_next);
        }
        // On question 6, the last, the next button is hidden and done finishes the exercise.
        assertEquals(View.GONE, a.findViewById(R.id.exercise_next).getVisibility());
        click(a, R.id.exercise_done);

        assertEquals(ScoreActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Field answers = ScoreActivity.class.getDeclaredField("selectedAnswers");
        answers.setAccessible(true);
        // One entry per question in order: D, the last choice on question 1, A for question 3, and
        // x for each question left unanswered.
        assertEquals(Arrays.asList("D", "x", "A", "x", "x", "x"), answers.get(null));
        assertTrue(a.isFinishing());
    }

    @Test
    public void leavingAsksFirstAndClosesWithOrWithoutTheAd() throws Exception {
        ExerciseActivity a = start();
        // With the default connected network the banner is visible; the second start below removes
        // the network.
        assertEquals(View.VISIBLE, a.findViewById(R.id.adView).getVisibility());
        a.interstitialAd.show(); // no ad loaded any more
        // Previous on the first question asks to leave; the negative button keeps the exercise
        // open, the positive one closes it.
        click(a, R.id.exercise_prev);
        answerExit(BUTTON_NEGATIVE);
        assertFalse(a.isFinishing());
        click(a, R.id.exercise_prev);
        answerExit(BUTTON_POSITIVE);
        assertTrue(a.isFinishing());

        // Clearing the active network makes NetworkUtil.isConnected false for the next start,
        // which hides its banner.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ExerciseActivity b = start();
        assertEquals(View.GONE, b.findViewById(R.id.adView).getVisibility());
        Field random = AdManager.class.getDeclaredField("random");
        random.setAccessible(true);
        random.set(b.interstitialAd, new Random(0)); // its first nextBoolean() is true: the ad is shown
        b.onBackPressed();
        answerExit(BUTTON_POSITIVE);
        // The interstitial was shown while leaving, so it is no longer loaded, and the activity
        // still finishes.
        assertFalse(b.interstitialAd.isLoaded());
        assertTrue(b.isFinishing());
    }

    @Test
    public void optionColoursFollowTheChoiceAndTheKey() {
        // Holders are created and bound through the adapter directly, without a RecyclerView; the
        // layout only supplies a context and parent.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        int white = color(android.R.color.white);
        // Each case is the chosen letter and the key: "b" with no key marks the second option
        // orange; "B" against key "c" makes the choice red and the key green, so letters match
        // regardless of case.
        String[][] cases = {{"b", null}, {"B", "c"}};
        int[][] expected = {{white, color(R.color.orange), white}, {white, color(R.color.red), color(R.color.green)}};
        for (int c = 0; c < cases.length; c++) {
            OptionAdapter adapter = new OptionAdapter(parent.getContext(), Arrays.asList(new AnswerOptions("1"),
                    new AnswerOptions("2"), new AnswerOptions("3")), cases[c][0], cases[c][1], null, null);
            for (int i = 0; i < 3; i++) {
                // A fresh holder for each position keeps a colour from an earlier bind from
                // carrying over.
                OptionViewHolder holder = adapter.createHolder(parent, 0);
                adapter.bindHolder(holder, i);
                assertEquals(c + "/" + i, expected[c][i], holder.container.getCardBackgroundColor().getDefaultColor());
            }
        }
    }
}
