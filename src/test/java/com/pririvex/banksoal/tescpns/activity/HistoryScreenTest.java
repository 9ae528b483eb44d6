/*
 * Checks the history screen against entries stored the way ScoreActivity stores them: summary
 * figures, one row per entry with counts and colours, a click into review mode, the button to the
 * packet list, and reloading on resume. It also checks how HistoryEntry.findAll counts right and
 * wrong answers and distinct categories and picks each entry's title, and that an empty history
 * shows one placeholder row.
 */
package com.pririvex.banksoal.tescpns.activity;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.pririvex.banksoal.tescpns.R;
import com.pririvex.banksoal.tescpns.TestSupport;
import com.pririvex.banksoal.tescpns.database.UserDatabaseManager;
import com.pririvex.banksoal.tescpns.holder.ExerciseViewHolder;
import com.pririvex.banksoal.tescpns.model.HistoryEntry;
import com.pririvex.banksoal.tescpns.util.ColorUtils;
import com.pririvex.banksoal.tescpns.util.Mode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void historyShowsSummaryRowsAndLeadsToPacketsAndReview() throws Exception {
        // the seed: twk 1 and 8 have the key C, tpu 1 has B
        TestSupport.installDatabase(app);
        // Answers C, A, B against keys C, C, B give two right and one wrong, with three distinct
        // categories.
        TestSupport.storeEntry(app, 1, "1##8##1", "Paket 1##Paket 1##Paket 1", "1##2##6",
                "Pancasila##UUD 1945##Sinonim", "C##A##B", 66, 3);
        TestSupport.storeEntry(app, 4, "1##2", "Paket 1##Paket 1", "1##1", "Pancasila##Pancasila", "A##B", 50, 2);

        ActivityController<HistoryActivity> controller = Robolectric.buildActivity(HistoryActivity.class).setup();
        HistoryActivity history = controller.get();
        // Waiting for row 1 means both rows are bound before the summary and rows are read.
        TestSupport.idleUntil(() -> history.historyList.findViewHolderForAdapterPosition(1) != null);
        // Average of 66 and 50 is 58; highest and lowest come from the same two scores.
        assertEquals("58", text(history.averageScoreText));
        assertEquals(2f, history.ratingBar.getRating(), 0f);
        assertEquals("2", text(history.exerciseCountText));
        assertEquals("66", text(history.highestScoreText));
        assertEquals("50", text(history.lowestScoreText));

        // Row 0 is the first stored entry, score 66.
        ExerciseViewHolder row = (ExerciseViewHolder) history.historyList.findViewHolderForAdapterPosition(0);
        assertEquals("66", text(row.scoreText));
        assertEquals(ColorUtils.hueToColor(99), row.scoreText.getCurrentTextColor());
        assertEquals(3f, row.ratingBar.getRating(), 0f);
        assertEquals("Paket", text(row.menu));
        assertEquals("Paket 1", text(row.packet));
        assertEquals("3", text(row.categoryNumber));
        assertEquals("3", text(row.questionAmount));
        assertEquals("2", text(row.correctNumber));
        assertEquals("1", text(row.wrongNumber));

        // Row 1 is the second stored entry, so review mode opens with _id 2.
        history.historyList.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent review = shadowOf(app).getNextStartedActivity();
        assertEquals(ExerciseActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(Mode.REVIEW.getValue(), review.getIntExtra(Mode.getKey(), -1));
        assertEquals(2, review.getIntExtra("_id", -1));

        history.findViewById(R.id.start_exercise).performClick();
        assertEquals(PacketActivity.class.getName(),
                shadowOf(history).getNextStartedActivity().getComponent().getClassName());

        // The entry added while paused must appear after resume, so the screen reloads on each
        // resume: three exercises averaging (66 + 50 + 100) / 3 = 72.
        controller.pause();
        TestSupport.storeEntry(app, 2, "8", "Paket 1", "2", "UUD 1945", "C", 100, 1);
        controller.resume();
        TestSupport.idleUntil(() -> text(history.exerciseCountText).equals("3"));
        assertEquals("72", text(history.averageScoreText));
    }

    @Test
    public void entriesCountAnswersAndCategoriesAndTakeTheirTitleByType() throws Exception {
        TestSupport.installDatabase(app);
        // Lowercase "c" still counts as right against key C, and Pancasila appears twice, so two
        // distinct categories.
        TestSupport.storeEntry(app, 4, "1##8##2", "Paket 1##Paket 1##Paket 2", "1##2##1",
                "Pancasila##UUD 1945##Pancasila", "c##C##A", 66, 3);
        // tpu 1 has key B, so B is right and the other answer wrong.
        TestSupport.storeEntry(app, 3, "1##8", "Paket 3##Paket 1", "6##7", "Sinonim##Deret Angka", "B##A", 50, 2);
        UserDatabaseManager users = new UserDatabaseManager(app).open();
        // Entries come back in the order they were stored.
        List<HistoryEntry> entries = HistoryEntry.findAll(users, TestSupport.questions(app));
        HistoryEntry category = entries.get(0);
        assertEquals(2, category.getCorrectCount());
        assertEquals(1, category.getWrongCount());
        assertEquals(2, category.getCategoryCount());
        // A menu 4 entry is titled from its category names, a menu 3 entry from its packet titles.
        assertEquals("Kategori", category.getTypeName());
        assertEquals("Pancasila", category.getTitle());
        HistoryEntry general = entries.get(1);
        assertEquals(1, general.getCorrectCount());
        assertEquals(1, general.getWrongCount());
        assertEquals("Umum", general.getTypeName());
        assertEquals("Paket 3", general.getTitle());
        users.close();
    }

    @Test
    public void emptyHistoryShowsOnePlaceholderRow() throws Exception {
        // No database and no entries, so the list holds only the placeholder.
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        TestSupport.idleUntil(() -> history.historyList.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, history.historyList.getAdapter().getItemCount());
        // The placeholder row's item view is itself the TextView.
        TextView placeholder = (TextView) history.historyList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(app.getString(R.string.history_empty), text(placeholder));
        assertEquals("0", text(history.exerciseCountText));
    }
}
