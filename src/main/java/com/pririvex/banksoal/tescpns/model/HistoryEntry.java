/*
 * Represents one saved practice attempt and rebuilds its per-question review list. The finder
 * methods load entries through UserDataDao and then attach the question database, which runs
 * loadItems. loadItems splits the ##-joined fields set earlier, reading all of them by the same
 * index. For each question it looks up the text and key, scores the user's answer against that
 * key, and builds a ReviewItem along with a list of distinct categories. The static start methods
 * open ExerciseActivity in review or exercise mode with the extras it reads.
 */
package com.pririvex.banksoal.tescpns.model;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pririvex.banksoal.tescpns.activity.ExerciseActivity;
import com.pririvex.banksoal.tescpns.database.DatabaseManager;
import com.pririvex.banksoal.tescpns.database.UserDatabaseManager;
import com.pririvex.banksoal.tescpns.repository.UserDataDao;
import com.pririvex.banksoal.tescpns.util.Mode;

import java.util.ArrayList;
import java.util.List;

/**
 * Model untuk entry tiap item riwayat pengerjaan soal. Termasuk semua item
 * soal yang dikerjakan berikut list jawaban pengguna.
 */
public class HistoryEntry implements Comparable {

    /**
     * Returns null when no entry has this id; otherwise the entry comes back with its review items
     * and counts already built.
     */
    public static HistoryEntry findById(final UserDatabaseManager userDatabase,
                                        final DatabaseManager database, final int entryId) {
        HistoryEntry entry = UserDataDao.getUserDataById(userDatabase, entryId);
        if (entry != null) {
            entry.attachDatabase(database);
        }
        return entry;
    }

    /**
     * A null list is returned as is; otherwise each entry's items are built here, with one
     * question lookup per answered question.
     */
    public static List findAll(final UserDatabaseManager userDatabase, final DatabaseManager database) {
        List entries = UserDataDao.getAllUserData(userDatabase);
        if (entries != null) {
            for (HistoryEntry entry : (List<HistoryEntry>) entries) {
                entry.attachDatabase(database);
            }
        }
        return entries;
    }

    /**
     * Review mode needs only the entry id. FLAG_ACTIVITY_NEW_TASK lets this start from a
     * non-Activity context such as the application context.
     */
    public static void startReview(final Context context, final int entryId) {
        Intent intent = new Intent(context, ExerciseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(Mode.getKey(), Mode.REVIEW.getValue());
        bundle.putInt("_id", entryId);

        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Exercise mode passes the menu type, the packet or category id and the question count under
     * the keys menu, _id and jum. Unlike startReview it sets no NEW_TASK flag, so it relies on an
     * Activity context.
     */
    public static void startExercise(final Context context, final int type, final int id, final int count) {
        Intent intent = new Intent(context, ExerciseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(Mode.getKey(), Mode.EXERCISE.getValue());
        bundle.putInt("menu", type);
        bundle.putInt("_id", id);
        bundle.putInt("jum", count);

        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    // list review item dari soal yang dikerjakan
    private List items;
    // tipe latihan (paket, kebangsaan, umum, kategori)
    private int type;
    // nomor urut item soal
    private String numbers;
    // judul atau nama packet (gabungan, dipisah dengan ##)
    private String titles;
    // kode mata ujian (gabungan, dipisah dengan ##)
    private String subjectCodes;
    // kategori untuk tiap soal di entry (gabungan, dipisah dengan ##)
    private String categories;
    // list id dari soal yang dikerjakan (gabungan, dipisah dengan ##)
    private String ids;
    // jawaban dari pengguna (gabungan, dipisah dengan ##)
    private String answers;
    // total skor dari latihan
    private int score;
    // jumlah total soal yang dikerjakan
    private int questionCount;
    // jumlah soal salah jawab
    private int wrongCount;
    // jumlah soal benar jawab
    private int correctCount;
    // judul packet pertama untuk gabungan latihan
    private String firstTitle;
    // kategori soal pertama untuk gabungan latihan
    private String firstCategory;
    // list kategori unik yang ada dalam latihan
    private List uniqueCategories;
    // sort order pada listing history entry
    private int sortOrder;
    // flag enabled
    private boolean enabled = true;

    /**
     * Question source used by loadItems, set only through attachDatabase.
     */
    private DatabaseManager databaseManager;

    /**
     * Orders entries by ascending sortOrder, with equal values giving 0; compareTo delegates here,
     * so sorting follows the listing position.
     */
    public int compareBySortOrder(final HistoryEntry user) {
        return getSortOrder() < user.getSortOrder() ? -1 : getSortOrder() > user.getSortOrder() ? 1 : 0;
    }

    public List getItems() {
        return items;
    }

    public void setSortOrder(final int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * All ##-joined fields and questionCount must already be set, because loadItems splits them at
     * once and derives items, counts and unique categories from them.
     */
    public void attachDatabase(final DatabaseManager databaseManager) {
        this.databaseManager = databaseManager;
        loadItems();
    }

    public void setTitles(final String titles) {
        this.titles = titles;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setType(final int type) {
        this.type = type;
    }

    public void setSubjectCodes(final String subjectCodes) {
        this.subjectCodes = subjectCodes;
    }

    /**
     * Returns null for any type outside 1 to 4.
     */
    public String getTypeName() {
        String name = null;
        switch (type) {
            case 1:
                name = "Paket";
                break;
            case 2:
                name = "Kebangsaan";
                break;
            case 3:
                name = "Umum";
                break;
            case 4:
                name = "Kategori";
                break;
        }
        return name;
    }

    public void setScore(final int score) {
        this.score = score;
    }

    public void setCategories(final String categories) {
        this.categories = categories;
    }

    public int getType() {
        return type;
    }

    public void setQuestionCount(final int questionCount) {
        this.questionCount = questionCount;
    }

    /**
     * Category practice (type 4) is titled by its first question's category; every other type uses
     * the first packet title.
     */
    public String getTitle() {
        return type == 4 ? firstCategory : firstTitle;
    }

    public void setWrongCount(final int wrongCount) {
        this.wrongCount = wrongCount;
    }

    public void setIds(final String ids) {
        this.ids = ids;
    }

    public String getAnswers() {
        return answers;
    }

    public void setCorrectCount(final int correctCount) {
        this.correctCount = correctCount;
    }

    public void setAnswers(final String answers) {
        this.answers = answers;
    }

    public int getScore() {
        return score;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    /**
     * uniqueCategories exists only after attachDatabase has run loadItems.
     */
    public int getCategoryCount() {
        return uniqueCategories.size();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public void setNumbers(final String numbers) {
        this.numbers = numbers;
    }

    @Override
    public int compareTo(final Object o) {
        // The cast means comparing with anything other than a HistoryEntry throws
        // ClassCastException.
        return compareBySortOrder((HistoryEntry) o);
    }

    /**
     * Helper method untuk mem-populate list condensed questions
     * berdasarkan data yang didapat dari entry user data.
     */
    private void loadItems() {
        // initialize list
        items = new ArrayList();
        uniqueCategories = new ArrayList();
        // pecah list gabungan menjadi array string
        String[] numbers = this.numbers.split("##");
        // Each joined field must hold at least questionCount pieces, because they are read by the
        // same index. String.split drops trailing empty pieces, so "B##C##" gives only two
        // elements.
        String[] titles = this.titles.split("##");
        String[] subjectCodes = this.subjectCodes.split("##");
        String[] categories = this.categories.split("##");
        String[] ids = this.ids.split("##");
        String[] answers = getAnswers().split("##");

        // Index 0 always exists, even for an empty string, because splitting "" returns one empty
        // element.
        firstTitle = titles[0];
        firstCategory = categories[0];

        // questionCount, not the array lengths, decides how many items are built; a count of zero
        // builds none.
        for (int i = 0; i < questionCount; i++) {
            // A non-numeric id, number or subject code piece makes parseInt throw
            // NumberFormatException.
            int qid = Integer.parseInt(ids[i]);
            int num = Integer.parseInt(numbers[i]);
            String title = titles[i];
            int subjectCode = Integer.parseInt(subjectCodes[i]);
            // The subject code picks the table: with ids "12##40" and subject codes "3##7",
            // question 12 is read from twk and question 40 from tpu.
            Question question = Question.findById(databaseManager, subjectCode, qid);
            String category = categories[i];
            String q = question.getQuestion();
            String optionA = question.getOptionA();
            String optionB = question.getOptionB();
            String optionC = question.getOptionC();
            String optionD = question.getOptionD();
            String optionE = question.getOptionE();
            String answer = answers[i];
            String key = question.getKey();
            // hitung jumlah jawaban benar dan salah
            if (answer.equalsIgnoreCase(key)) {
                // Case is ignored, so an answer of "b" against a key of "B" counts as correct;
                // both counters add to the values they already hold.
                setCorrectCount(getCorrectCount() + 1);
            } else {
                setWrongCount(getWrongCount() + 1);
            }
            // cek duplikat kategori
            boolean add = true;
            // Every stored category is checked, and add stays false once any exact match is seen.
            // Categories X, Y, X therefore give two entries, in first-seen order.
            if (uniqueCategories.size() != 0) {
                for (String uc : (List<String>) uniqueCategories) {
                    add = uc.equals(category) ? false : add;
                }
            }
            if (add) {
                uniqueCategories.add(category);
            }

            // buat objek review item dan masukkan ke list
            items.add(new ReviewItem(qid, getType(), num, title, subjectCode,
                    category, q, optionA, optionB, optionC, optionD, optionE, answer, key));
        }
    }
}
