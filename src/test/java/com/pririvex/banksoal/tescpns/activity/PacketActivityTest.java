/*
 * Robolectric tests of the packet screen and the repository helpers behind it, run against a
 * freshly installed question database with known contents. setUp installs the database and opens a
 * question handle that tearDown closes. The helpers switch a pager tab and wait until its list has
 * bound every row, and turn a row or a packet list into a comparable string. Two more type a count
 * into the count dialog, and start an exercise from an intent to read back which questions it
 * loaded as category:id pairs. The assertions pin the exact packets, counts and question order the
 * installed data gives.
 */
package com.pririvex.banksoal.tescpns.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;
import com.pririvex.banksoal.tescpns.R;
import com.pririvex.banksoal.tescpns.TestSupport;
import com.pririvex.banksoal.tescpns.database.DatabaseManager;
import com.pririvex.banksoal.tescpns.holder.PacketViewHolder;
import com.pririvex.banksoal.tescpns.model.*;
import com.pririvex.banksoal.tescpns.repository.*;
import com.pririvex.banksoal.tescpns.service.DatabaseUpdaterService;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class PacketActivityTest {
    /**
     * Question database handle for the tests that call the repositories directly; it is opened per
     * test and closed in tearDown.
     */
    private DatabaseManager db;

    @Before
    public void setUp() throws Exception {
        // The database is installed before the handle is opened, so the handle and every activity
        // a test builds read the same known data.
        TestSupport.installDatabase(RuntimeEnvironment.getApplication());
        db = TestSupport.questions(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        db.close();
    }

    /**
     * Switches pages without animation so the page is current at once, then polls until the
     * fragment's list has an adapter and has laid out as many children as it has items. An empty
     * list passes as soon as its adapter is set, since 0 equals 0.
     */
    private static RecyclerView tab(PacketActivity activity, int position) throws InterruptedException {
        ViewPager pager = activity.findViewById(R.id.container);
        pager.setCurrentItem(position, false);
        PacketListFragment f = (PacketListFragment) ((PacketPagerAdapter) pager.getAdapter()).getItem(position);
        TestSupport.idleUntil(() -> f.packetRecycler.getAdapter() != null
                && f.packetRecycler.getChildCount() == f.packetRecycler.getAdapter().getItemCount());
        return f.packetRecycler;
    }

    /**
     * Joins menu, packet name, category count and question count with '|', e.g. "Paket|Paket
     * 1|4|16"; the row must already be laid out, as tab() ensures.
     */
    private static String row(RecyclerView list, int position) {
        PacketViewHolder h = (PacketViewHolder) list.findViewHolderForAdapterPosition(position);
        return h.menu.getText() + "|" + h.packet.getText() + "|" + h.categoryNumber.getText() + "|" + h.questionNumber.getText();
    }

    /**
     * Builds the exercise from the intent and waits until its question list is non-empty; ids are
     * returned as "category:id" in list order, so callers can check sequence as well as content.
     */
    private static List<String> exercise(Intent intent) throws InterruptedException {
        ExerciseActivity e = Robolectric.buildActivity(ExerciseActivity.class, intent).setup().get();
        TestSupport.idleUntil(() -> e.questions.size() > 0);
        List<String> ids = new ArrayList<>();
        for (Object q : e.questions) {
            ids.add(((Question) q).getCategoryId() + ":" + ((Question) q).getId());
        }
        return ids;
    }

    /**
     * Renders each item as "id label done/total" and uses List.toString, giving e.g. "[1 Paket 1
     * 4/16, 2 Paket 2 2/6]".
     */
    private static String rows(List<? extends PacketItem> items) {
        List<String> rows = new ArrayList<>();
        for (PacketItem k : items) {
            rows.add(k.getId() + " " + k.getLabel() + " " + k.getDoneCount() + "/" + k.getQuestionCount());
        }
        return rows.toString();
    }

    /**
     * Types the count, presses start and returns the input's error; String.valueOf turns a null
     * error into "null", so an accepted count gives "null" instead of throwing.
     */
    private static String enter(AlertDialog dialog, String count) {
        EditText input = dialog.findViewById(R.id.question_num_input);
        input.setText(count);
        dialog.findViewById(R.id.start_button).performClick();
        return String.valueOf(input.getError());
    }

    @Test
    public void packetTabListsPacketsAndTapStartsTheirExercise() throws Exception {
        PacketActivity activity = Robolectric.buildActivity(PacketActivity.class).setup().get();
        RecyclerView list = tab(activity, 0);
        assertEquals(3, list.getAdapter().getItemCount());
        // Paket 1 spans 4 categories and 16 questions; Paket 3 spans 2 and 6.
        assertEquals("Paket|Paket 1|4|16", row(list, 0));
        assertEquals("Paket|Paket 3|2|6", row(list, 2));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The tap starts the exercise with menu 1 and the packet's id 1.
        assertEquals("1/1", intent.getIntExtra("menu", 0) + "/" + intent.getIntExtra("_id", 0));
        // The 16 questions of Paket 1 come in a fixed order, four from each of categories 1, 2, 6
        // and 7, matching the 4|16 shown in row 0.
        assertEquals("[1:1, 1:2, 1:3, 1:4, 2:8, 2:9, 2:10, 2:11, 6:1, 6:2, 6:3, 6:4, 7:8, 7:9, 7:10, 7:11]",
                exercise(intent).toString());
    }

    @Test
    public void categoryTapAsksForACountAndStartsARandomExercise() throws Exception {
        PacketActivity activity = Robolectric.buildActivity(PacketActivity.class).setup().get();
        // Tab 3 lists categories; row 2 is Sinonim with 7 questions.
        RecyclerView list = tab(activity, 3);
        assertEquals("Kategori|Sinonim|1|7", row(list, 2));

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's hint gives the category's question count as the upper limit.
        assertEquals("Jumlah soal maksimal 7",
                ((TextInputLayout) dialog.findViewById(R.id.question_num_text_input_layout)).getHint().toString());
        // An empty entry and 4 both fall below the minimum of 5, and 8 exceeds the 7 available; 5
        // is accepted and closes the dialog.
        assertEquals("Minimal 5", enter(dialog, ""));
        assertEquals("Minimal 5", enter(dialog, "4"));
        assertEquals("Maksimal 7", enter(dialog, "8"));
        enter(dialog, "5");
        assertFalse(dialog.isShowing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The intent carries menu 4, category id 6 and the chosen count of 5 as "jum".
        assertEquals("4/6/5", intent.getIntExtra("menu", 0) + "/" + intent.getIntExtra("_id", 0) + "/" + intent.getIntExtra("jum", 0));
        List<String> ids = exercise(intent);
        // The set size catches a duplicate in the random pick, and every id must come from
        // category 6.
        assertEquals(5, new HashSet<>(ids).size());
        assertTrue(ids.toString(), ids.stream().allMatch(id -> id.startsWith("6:")));
    }

    @Test
    public void emptyDatabaseStartsTheUpdater() throws Exception {
        // With no database file, the activity finds nothing to show.
        RuntimeEnvironment.getApplication().deleteDatabase(DatabaseManager.databaseName);
        PacketActivity activity = Robolectric.buildActivity(PacketActivity.class).setup().get();
        // The first tab comes up empty and the activity starts the updater service.
        assertEquals(0, tab(activity, 0).getAdapter().getItemCount());
        assertEquals(DatabaseUpdaterService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());

        // Once the updater has filled the database, the tab shows its packets when it comes back.
        TestSupport.installDatabase(activity);
        tab(activity, 3);
        // Three packets now, the same as a first start with the database in place.
        assertEquals(3, tab(activity, 0).getAdapter().getItemCount());
    }

    @Test
    public void kategoriBuilderGroupsPacketsPerType() {
        String[] expected = {"[1 Paket 1 4/16, 2 Paket 2 2/6, 3 Paket 3 2/6]",
                "[1 Paket 1 2/8, 2 Paket 2 2/6]", "[1 Paket 1 2/8, 3 Paket 3 2/6]"};
        for (int type = 1; type <= 3; type++) {
            assertEquals(expected[type - 1], rows(KategoriBuilder.buildKategoriList(db, type)));
            // Packet 9 exists for no type, so buildKategori returns null.
            assertNull(KategoriBuilder.buildKategori(db, type, 9));
        }
    }

    @Test
    public void answeredQuestionsLeaveThePoolUntilReset() throws Exception {
        // all of Sinonim (tpu 1-7), three of Deret Angka, one of Pancasila
        for (int id = 1; id <= 10; id++) {
            // Marks tpu ids 1 to 10 as answered.
            SoalRepository.markSoalDone(db, "tpu", id);
        }
        SoalRepository.markSoalDone(db, "twk", 1);
        // Once every Sinonim question (category 6) is used, there is no packet to build for it.
        assertNull(PaketRepository.buildPaket(db, 6));
        // Sinonim (category 6) drops out of the list of packets.
        assertEquals("[1 Pancasila 1/6, 2 UUD 1945 1/7, 7 Deret Angka 1/4]", rows(PaketRepository.loadAllPaket(db)));

        // five asked, four left: the category is reset first
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Asks for 5 questions of category 7, Deret Angka, which has only four unused ones left.
        HistoryEntry.startExercise(host, 4, 7, 5);
        assertEquals(5, exercise(shadowOf(host).getNextStartedActivity()).size());
        // The reset brings all seven Deret Angka questions back, while Sinonim stays at 0, so only
        // the requested category is reset.
        assertEquals(7, SoalRepository.countSoal(db, 7));
        assertEquals(0, SoalRepository.countSoal(db, 6));
    }
}
