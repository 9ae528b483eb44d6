/*
 * Reads and writes saved test results in the userdata table of the user database. Each row becomes
 * a HistoryEntry with its _id as sort order, menu parsed into an integer type, the other columns
 * copied as they are, and enabled set to false. insertUserData adds a row. The read methods return
 * the newest row, one row by id, or all rows, and give null when nothing is found.
 */
package com.pririvex.banksoal.tescpns.repository;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;

import com.pririvex.banksoal.tescpns.database.UserDatabaseManager;
import com.pririvex.banksoal.tescpns.model.HistoryEntry;

public class UserDataDao {

    /**
     * Orders by _id descending with a limit of 1, so the result is the row inserted last.
     */
    public static HistoryEntry getLastUserData(UserDatabaseManager databaseManager) {
        HistoryEntry entry = null;

        Cursor cursor = databaseManager.getDatabase().query(true, "userdata", new String[]{"_id", "menu", "paket_id", "paket",
                        "kat_id", "kategori", "soal", "pilihan", "skor", "jum"}, null, null, null,
                null, "_id DESC ", "1");

        if (cursor.moveToFirst()) {
            entry = new HistoryEntry();

            entry.setSortOrder(cursor.getInt(0));
            // Integer.parseInt throws NumberFormatException when menu is null or not an integer
            // string.
            entry.setType(Integer.parseInt(cursor.getString(1)));
            entry.setNumbers(cursor.getString(2));
            entry.setTitles(cursor.getString(3));
            entry.setSubjectCodes(cursor.getString(4));
            entry.setCategories(cursor.getString(5));
            entry.setIds(cursor.getString(6));
            entry.setAnswers(cursor.getString(7));
            entry.setScore(cursor.getInt(8));
            entry.setQuestionCount(cursor.getInt(9));
            entry.setEnabled(false);
        }

        cursor.close();
        return entry;
    }

    /**
     * The column list leaves out _id, so the indexes start at menu and the sort order is taken
     * from the argument.
     */
    public static HistoryEntry getUserDataById(UserDatabaseManager databaseManager, int id) {
        HistoryEntry entry = null;

        Cursor cursor = databaseManager.getDatabase().query(true, "userdata", new String[]{"menu", "paket_id", "paket",
                        "kat_id", "kategori", "soal", "pilihan", "skor", "jum"}, "_id=" + id, null, null,
                null, null, null);

        if (cursor.moveToFirst()) {
            entry = new HistoryEntry();

            entry.setSortOrder(id);
            entry.setType(Integer.parseInt(cursor.getString(0)));
            entry.setNumbers(cursor.getString(1));
            entry.setTitles(cursor.getString(2));
            entry.setSubjectCodes(cursor.getString(3));
            entry.setCategories(cursor.getString(4));
            entry.setIds(cursor.getString(5));
            entry.setAnswers(cursor.getString(6));
            entry.setScore(cursor.getInt(7));
            entry.setQuestionCount(cursor.getInt(8));
            entry.setEnabled(false);
        }

        cursor.close();
        return entry;
    }

    /**
     * insert returns the new row id, or -1 on failure, so the result is true only when a row was
     * added.
     */
    public static boolean insertUserData(UserDatabaseManager database, String menu, String paketId, String paket, String katId,
                                                String kategori, String soal, String pilihan, int skor, int jum) {
        ContentValues values = new ContentValues();
        values.put("menu", menu);
        values.put("paket_id", paketId);
        values.put("paket", paket);
        values.put("kat_id", katId);
        values.put("kategori", kategori);
        values.put("soal", soal);
        values.put("pilihan", pilihan);
        values.put("skor", skor);
        values.put("jum", jum);

        return database.getDatabase().insert("userdata", null, values) > 0;
    }

    /**
     * No ORDER BY is given, so the list follows whatever order SQLite returns the rows in; the
     * result is null when the table is empty.
     */
    public static List <HistoryEntry> getAllUserData(UserDatabaseManager databaseManager) {
        List <HistoryEntry> historyEntries = null;

        Cursor cursor = databaseManager.getDatabase().query(true, "userdata", new String[]{"_id", "menu", "paket_id", "paket",
                        "kat_id", "kategori", "soal", "pilihan", "skor", "jum"}, null, null, null,
                null, null, null);

        if (cursor.moveToFirst()) {
            historyEntries = new ArrayList<>();
            do {
                HistoryEntry entry = new HistoryEntry();
                entry.setSortOrder(cursor.getInt(0));
                entry.setType(Integer.parseInt(cursor.getString(1)));
                entry.setNumbers(cursor.getString(2));
                entry.setTitles(cursor.getString(3));
                entry.setSubjectCodes(cursor.getString(4));
                entry.setCategories(cursor.getString(5));
                entry.setIds(cursor.getString(6));
                entry.setAnswers(cursor.getString(7));
                entry.setScore(cursor.getInt(8));
                entry.setQuestionCount(cursor.getInt(9));
                entry.setEnabled(false);

                historyEntries.add(entry);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return historyEntries;
    }

}
