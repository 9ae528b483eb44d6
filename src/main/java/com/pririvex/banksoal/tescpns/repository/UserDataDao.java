package com.pririvex.banksoal.tescpns.repository;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;

import com.pririvex.banksoal.tescpns.database.UserDatabaseManager;
import com.pririvex.banksoal.tescpns.model.HistoryEntry;

public class UserDataDao {

    public static HistoryEntry getLastUserData(UserDatabaseManager databaseManager) {
        HistoryEntry entry = null;

        Cursor cursor = databaseManager.getDatabase().query(true, "userdata", new String[]{"_id", "menu", "paket_id", "paket",
                        "kat_id", "kategori", "soal", "pilihan", "skor", "jum"}, null, null, null,
                null, "_id DESC ", "1");

        if (cursor.moveToFirst()) {
            entry = new HistoryEntry();

            entry.setId(cursor.getInt(0));
            entry.setMenu(Integer.parseInt(cursor.getString(1)));
            entry.setPaketId(cursor.getString(2));
            entry.setPaket(cursor.getString(3));
            entry.setKatId(cursor.getString(4));
            entry.setKategori(cursor.getString(5));
            entry.setSoal(cursor.getString(6));
            entry.setPilihan(cursor.getString(7));
            entry.setSkor(cursor.getInt(8));
            entry.setJum(cursor.getInt(9));
            entry.setSynced(false);
        }

        cursor.close();
        return entry;
    }

    public static HistoryEntry getUserDataById(UserDatabaseManager databaseManager, int id) {
        HistoryEntry entry = null;

        Cursor cursor = databaseManager.getDatabase().query(true, "userdata", new String[]{"menu", "paket_id", "paket",
                        "kat_id", "kategori", "soal", "pilihan", "skor", "jum"}, "_id=" + id, null, null,
                null, null, null);

        if (cursor.moveToFirst()) {
            entry = new HistoryEntry();

            entry.setId(id);
            entry.setMenu(Integer.parseInt(cursor.getString(0)));
            entry.setPaketId(cursor.getString(1));
            entry.setPaket(cursor.getString(2));
            entry.setKatId(cursor.getString(3));
            entry.setKategori(cursor.getString(4));
            entry.setSoal(cursor.getString(5));
            entry.setPilihan(cursor.getString(6));
            entry.setSkor(cursor.getInt(7));
            entry.setJum(cursor.getInt(8));
            entry.setSynced(false);
        }

        cursor.close();
        return entry;
    }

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

    public static List <HistoryEntry> getAllUserData(UserDatabaseManager databaseManager) {
        List <HistoryEntry> historyEntries = null;

        Cursor cursor = databaseManager.getDatabase().query(true, "userdata", new String[]{"_id", "menu", "paket_id", "paket",
                        "kat_id", "kategori", "soal", "pilihan", "skor", "jum"}, null, null, null,
                null, null, null);

        if (cursor.moveToFirst()) {
            historyEntries = new ArrayList<>();
            do {
                HistoryEntry entry = new HistoryEntry();
                entry.setId(cursor.getInt(0));
                entry.setMenu(Integer.parseInt(cursor.getString(1)));
                entry.setPaketId(cursor.getString(2));
                entry.setPaket(cursor.getString(3));
                entry.setKatId(cursor.getString(4));
                entry.setKategori(cursor.getString(5));
                entry.setSoal(cursor.getString(6));
                entry.setPilihan(cursor.getString(7));
                entry.setSkor(cursor.getInt(8));
                entry.setJum(cursor.getInt(9));
                entry.setSynced(false);

                historyEntries.add(entry);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return historyEntries;
    }

}
