/*
 * Robolectric tests of the exercise screen in review mode, reached the way a user reaches it, from
 * the history list. setUp installs the question database and stores one history entry of three
 * questions. review() opens the history screen, taps its first row and builds the exercise
 * activity from the intent that tap starts, then waits until the options are bound. Helpers read a
 * view's text after idling and render the option cards' colours as letters. With them each test
 * walks forward and back through the entry, checking verdicts, key highlighting, the discussion
 * dialog and the exit confirmation.
 */
package com.pririvex.banksoal.tescpns.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pririvex.banksoal.tescpns.R;
import com.pririvex.banksoal.tescpns.TestSupport;
import com.pririvex.banksoal.tescpns.holder.OptionViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    @Before
    public void setUp() throws Exception {
        // Installs the question data that the stored entry refers to by category and id.
        TestSupport.installDatabase(RuntimeEnvironment.getApplication());
        // twk 1 (key C, with discussion) answered right, twk 3 (key A, none) wrong, tpu 8 (key C) left.
        TestSupport.storeEntry(RuntimeEnvironment.getApplication(), 1, "1##3##8", "Paket 1##Paket 1##Paket 1",
                "1##1##7", "Pancasila##Pancasila##Deret Angka", "C##B##x", 33, 3);
    }

    /** Opens the review from the History row, as a user taps it. */
    private ExerciseActivity review() throws Exception {
        // A fresh history screen reads the entry stored in setUp.
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // The history list fills in after creation, so the test waits for its first row before
        // tapping it.
        TestSupport.idleUntil(() -> history.historyList.getChildCount() > 0);
        history.historyList.getChildAt(0).performClick();
        Intent next = shadowOf(history).getNextStartedActivity();
        ExerciseActivity review = Robolectric.buildActivity(ExerciseActivity.class, next).setup().get();
        // A set option adapter shows that the first reviewed question is bound.
        TestSupport.idleUntil(() -> review.optionAdapter != null);
        return review;
    }

    private String text(ExerciseActivity a, int id) throws Exception {
        // Idles first so that updates posted by the last click are drawn before the text is read.
        TestSupport.idle();
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private OptionViewHolder option(ExerciseActivity a, int position) {
        RecyclerView options = a.findViewById(R.id.exercise_options);
        // Gives no holder for an option that has not been laid out.
        return (OptionViewHolder) options.findViewHolderForAdapterPosition(position);
    }

    /** The card colours of the options, as colour names. */
    private String colours(ExerciseActivity a) {
        // G is the green key card, R a red card for a wrong choice, and w the value -1, which is
        // opaque white (0xFFFFFFFF); any other colour shows as ?. For example, "GRwww" means A is
        // the key and B was chosen wrongly.
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < a.optionAdapter.getItemCount(); i++) {
            int c = option(a, i).container.getCardBackgroundColor().getDefaultColor();
            s.append(c == ContextCompat.getColor(a, R.color.green) ? "G"
                    : c == ContextCompat.getColor(a, R.color.red) ? "R" : c == -1 ? "w" : "?");
        }
        return s.toString();
    }

    @Test
    public void reviewShowsEachAnswerKeyAndDiscussionThenLeaves() throws Exception {
        ExerciseActivity review = review();
        // The stored answers are loaded as given, with "x" for the unanswered third question.
        assertEquals(Arrays.asList("C", "B", "x"), review.answers);
        assertEquals("Lambang sila ketiga Pancasila adalah ...", text(review, R.id.exercise_question_question));
        assertEquals(review.getString(R.string.correct_answer), text(review, R.id.exercise_answer));
        // Answered right, only the key C is green and nothing is red.
        assertEquals("wwGww", colours(review));
        assertEquals(review.getString(R.string.discussion_available), text(review, R.id.exercise_discussion));
        // The reviewer button opens the discussion when the question has one.
        review.findViewById(R.id.exercise_reviewer).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Pembahasan soal", shadowOf(dialog).getTitle().toString());
        assertEquals("Sila ketiga, Persatuan Indonesia, berlambang pohon beringin.",
                ((TextView) dialog.findViewById(R.id.alert_discussion_description)).getText().toString());
        dialog.dismiss();

        review.findViewById(R.id.exercise_next).performClick();
        // twk 3 was answered B against key A, so A shows green and B red.
        assertEquals(review.getString(R.string.wrong_answer), text(review, R.id.exercise_answer));
        assertEquals("GRwww", colours(review));
        review.findViewById(R.id.exercise_next).performClick();
        // The third question, tpu 8, is unanswered: its verdict is no answer and only the key C is
        // green.
        assertEquals("Deret Angka", text(review, R.id.exercise_question_category));
        assertEquals(review.getString(R.string.no_answer), text(review, R.id.exercise_answer));
        assertEquals("wwGww", colours(review));
        review.findViewById(R.id.exercise_prev).performClick();
        // Going back shows question number 2 again.
        assertEquals("2", text(review, R.id.exercise_question_number));

        // Back asks to confirm leaving; the positive button finishes the screen.
        review.onBackPressed();
        assertEquals("Apakah Anda ingin keluar?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertTrue(review.isFinishing());
    }

    @Test
    public void reviewKeepsTheAnswerAndHasNoDialogWithoutDiscussion() throws Exception {
        ExerciseActivity review = review();
        review.findViewById(R.id.exercise_next).performClick();
        // twk 3 has no discussion, so the label says so.
        assertEquals(review.getString(R.string.discussion_not_available), text(review, R.id.exercise_discussion));
        review.findViewById(R.id.exercise_reviewer).performClick();
        // No dialog has been made in this test, so null shows the reviewer button opened none.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Tapping option C in review leaves both the stored answers and the colours as they were.
        option(review, 2).itemView.performClick();
        assertEquals(Arrays.asList("C", "B", "x"), review.answers);
        assertEquals("GRwww", colours(review));

        review.findViewById(R.id.exercise_next).performClick();
        // Done on the last question also asks to confirm, then finishes.
        review.findViewById(R.id.exercise_done).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertTrue(review.isFinishing());
    }
}
