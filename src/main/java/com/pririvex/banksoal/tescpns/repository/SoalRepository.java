/*
 * Reads and updates question rows in the twk and tpu tables through an open DatabaseManager.
 * Questions are fetched by row id, by package, or by category where n = 0, and each row becomes a
 * Question through a fixed column order. Category lookups take their table name from
 * CategoryHelper.getCategoryCode. n works as a done flag: markSoalDone sets it to 1 on one row,
 * resetSoalStatus sets it back to 0 for a whole category, and countSoal and getAvailableSoal see
 * only rows where it is 0. The list methods return null when nothing matches, except
 * getSoalByType.
 */
package com.pririvex.banksoal.tescpns.repository;

import android.content.ContentValues;

import com.pririvex.banksoal.tescpns.model.CategoryHelper;
import com.pririvex.banksoal.tescpns.model.Question;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;

import com.pririvex.banksoal.tescpns.database.DatabaseManager;

public class SoalRepository {

    /**
     * Counts the category's rows still at n = 0 by stepping through the cursor; an empty result
     * gives 0. _id is among the selected columns, so the distinct query never merges rows.
     */
    public static int countSoal(DatabaseManager databaseManager, int kategoriId) {
        int count = 0;
        Cursor cursor = databaseManager.getDatabase().query(true, CategoryHelper.getCategoryCode(kategoriId), new String[]{"_id", "kategoriid", "kategori", "no", "soal",
                "a", "b", "c", "d", "e", "jawaban", "n", "idpaket", "paket",
                "waktupaket", "pembahasan"}, "kategoriid = " + kategoriId +
                " AND n = 0", null, null, null,
                null, null);
        if (cursor.moveToFirst()) {
            do {
                count++;
            } while (cursor.moveToNext());
        }
        cursor.close();

        return count;
    }

    /**
     * Returns null when no row has that _id. The column list starts at kategoriid, so every index
     * is one lower than in getSoalByPaket, and the id comes from the argument.
     */
    public static Question getSoalById(DatabaseManager database, String tableName, int id) {
        Question question = null;
        Cursor cursor = database.getDatabase().query(true, tableName, new String[]{"kategoriid", "kategori", "no", "soal", "a", "b",
                        "c", "d", "e", "jawaban", "n", "idpaket", "paket", "waktupaket", "pembahasan"},
                "_id=" + id, null, null, null, null, null);

        if (cursor.moveToFirst()) {
            question = new Question();

            question.setId(id);
            question.setCategoryId(cursor.getInt(0));
            question.setCategory(cursor.getString(1));
            question.setNumber(cursor.getInt(2));
            question.setQuestion(cursor.getString(3));
            question.setOptionA(cursor.getString(4));
            question.setOptionB(cursor.getString(5));
            question.setOptionC(cursor.getString(6));
            question.setOptionD(cursor.getString(7));
            question.setOptionE(cursor.getString(8));
            question.setKey(cursor.getString(9));
            // The n flag is stored as the question's accessed value.
            question.setAccessed(cursor.getInt(10));
            question.setPacketId(cursor.getInt(11));
            question.setPacket(cursor.getString(12));
            question.setTime(cursor.getInt(13));
            question.setDiscussion(cursor.getString(14));
        }
        cursor.close();

        return question;
    }

    /**
     * Selects by type the same way as KategoriBuilder.buildKategori (1 both tables, 2 twk, 3 tpu).
     * It returns an empty list instead of null when nothing is found or the type is unknown.
     */
    public static List<Question> getSoalByType(DatabaseManager database, int type, int paketId) {
        List<Question> questionList = new ArrayList<>();
        List<Question> twk = new ArrayList<>();
        List<Question> tpu = new ArrayList<>();

        switch (type) {
            case 1:
                twk = getSoalByPaket(database, "twk", paketId);
                tpu = getSoalByPaket(database, "tpu", paketId);
                break;
            case 2:
                twk = getSoalByPaket(database, "twk", paketId);
                break;
            case 3:
                tpu = getSoalByPaket(database, "tpu", paketId);
                break;
        }

        if (twk != null && twk.size() != 0) {
            questionList.addAll(twk);
        }
        if (tpu != null && tpu.size() != 0) {
            questionList.addAll(tpu);
        }

        return questionList;
    }

    /**
     * Returns the distinct package ids in ascending order, or null when the table has no rows.
     */
    public static List<Integer> getPaketIds (DatabaseManager databaseManager, String table) {
        List<Integer> idPaketList = null;
        Cursor cursor = databaseManager.getDatabase().query(true, table, new String[]{"idpaket"}, null, null, null,
                null, "idpaket", null);
        if (cursor.moveToFirst()) {
            idPaketList = new ArrayList<>();
            do {
                idPaketList.add(cursor.getInt(0));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return idPaketList;
    }

    /**
     * Returns the distinct category ids in ascending order, or null when the table is empty.
     */
    public static List<Integer> getKategoriIds (DatabaseManager database,  String table) {
        List<Integer> kategoriIds = null;
        Cursor cursor = database.getDatabase().query(true, table, new String[]{"kategoriid"}, null, null, null,
                null, "kategoriid", null);
        if (cursor.moveToFirst()) {
            kategoriIds = new ArrayList<>();
            do {
                kategoriIds.add(cursor.getInt(0));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return kategoriIds;
    }

    /**
     * Returns all questions with the given idpaket, ordered by _id, or null when none match.
     * Cursor indexes 0 to 15 follow the column array passed to query.
     */
    public static List <Question> getSoalByPaket (DatabaseManager databaseManager, String table, int paket) {
        List <Question> questions = null;

        Cursor cursor = databaseManager.getDatabase().query(true, table, new String[]{"_id", "kategoriid", "kategori", "no", "soal",
                "a", "b", "c", "d", "e", "jawaban", "n", "idpaket", "paket",
                "waktupaket", "pembahasan"}, "idpaket=" + paket, null, null, null,
                "_id", null);
        if (cursor.moveToFirst()) {
            questions = new ArrayList<>();
            do {
                Question question = new Question();
                question.setId(cursor.getInt(0));
                question.setCategoryId(cursor.getInt(1));
                question.setCategory(cursor.getString(2));
                question.setNumber(cursor.getInt(3));
                question.setQuestion(cursor.getString(4));
                question.setOptionA(cursor.getString(5));
                question.setOptionB(cursor.getString(6));
                question.setOptionC(cursor.getString(7));
                question.setOptionD(cursor.getString(8));
                question.setOptionE(cursor.getString(9));
                question.setKey(cursor.getString(10));
                question.setAccessed(cursor.getInt(11));
                question.setPacketId(cursor.getInt(12));
                question.setPacket(cursor.getString(13));
                question.setTime(cursor.getInt(14));
                question.setDiscussion(cursor.getString(15));

                questions.add(question);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return questions;
    }

    /**
     * Sets n back to 0 for every row of the category, so all of them show up again in
     * getAvailableSoal and countSoal.
     */
    public static void resetSoalStatus(DatabaseManager databaseManager, int kategoriId) {
        ContentValues values = new ContentValues();
        values.put("n", 0);
        databaseManager.getDatabase().update(CategoryHelper.getCategoryCode(kategoriId), values,
                "kategoriid = " + kategoriId, null);
    }

    /**
     * Uses the same filter as countSoal but returns the rows as Questions instead of a count; null
     * when none remain.
     */
    public static List<Question> getAvailableSoal(DatabaseManager databaseManager, int kategoriId) {
        List<Question> questions = null;

        Cursor cursor = databaseManager.getDatabase().query(true, CategoryHelper.getCategoryCode(kategoriId), new String[]{"_id", "kategoriid", "kategori", "no", "soal",
                "a", "b", "c", "d", "e", "jawaban", "n", "idpaket", "paket",
                "waktupaket", "pembahasan"}, "kategoriid = " + kategoriId +
                " AND n = 0", null, null, null,
                null, null);
        if (cursor.moveToFirst()) {
            questions = new ArrayList<>();
            do {
                Question question = new Question();
                question.setId(cursor.getInt(0));
                question.setCategoryId(cursor.getInt(1));
                question.setCategory(cursor.getString(2));
                question.setNumber(cursor.getInt(3));
                question.setQuestion(cursor.getString(4));
                question.setOptionA(cursor.getString(5));
                question.setOptionB(cursor.getString(6));
                question.setOptionC(cursor.getString(7));
                question.setOptionD(cursor.getString(8));
                question.setOptionE(cursor.getString(9));
                question.setKey(cursor.getString(10));
                question.setAccessed(cursor.getInt(11));
                question.setPacketId(cursor.getInt(12));
                question.setPacket(cursor.getString(13));
                question.setTime(cursor.getInt(14));
                question.setDiscussion(cursor.getString(15));

                questions.add(question);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return questions;
    }

    /**
     * Sets n to 1 on one row, which drops it from countSoal and getAvailableSoal until
     * resetSoalStatus runs for its category.
     */
    public static void markSoalDone(DatabaseManager databaseManager, String tableName, int id) {
        ContentValues values = new ContentValues();
        values.put("n", 1);
        databaseManager.getDatabase().update(tableName, values, "_id = " + id, null);
    }

}
