/*
 * Open helper for the question database under the shared name at version 1. onCreate builds the
 * two question tables, twk and tpu, with identical columns, so SoalRepository can read either one
 * with the same column list.
 */
package com.pririvex.banksoal.tescpns.database;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

class QuestionHelper extends SQLiteOpenHelper {

    QuestionHelper(Context context) {
        super(context, DatabaseManager.databaseName, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets this run without error when the tables are already present. As
        // SoalRepository maps them, n is the done flag (0 available, 1 done), idpaket groups
        // questions into packages, kategoriid groups them into categories, jawaban holds the
        // answer key, waktupaket the package time and pembahasan the discussion. e is the only
        // option column that may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS twk (" +
                "_id integer PRIMARY KEY AUTOINCREMENT," +
                "kategoriid integer NOT NULL DEFAULT 1," +
                "kategori text NOT NULL," +
                "no integer NOT NULL," +
                "soal text NOT NULL," +
                "a text NOT NULL," +
                "b text NOT NULL," +
                "c text NOT NULL," +
                "d text NOT NULL," +
                "e text," +
                "jawaban text NOT NULL," +
                "n integer," +
                "idpaket integer DEFAULT 0," +
                "paket text," +
                "waktupaket integer," +
                " pembahasan text);");
        // Same layout as twk, so every query works on either table by name.
        db.execSQL("CREATE TABLE IF NOT EXISTS tpu (" +
                "_id integer PRIMARY KEY AUTOINCREMENT," +
                "kategoriid integer NOT NULL DEFAULT 1," +
                "kategori text NOT NULL," +
                "no integer NOT NULL," +
                "soal text NOT NULL," +
                "a text NOT NULL," +
                "b text NOT NULL," +
                "c text NOT NULL," +
                "d text NOT NULL," +
                "e text," +
                "jawaban text NOT NULL," +
                "n integer," +
                "idpaket integer DEFAULT 0," +
                "paket text," +
                "waktupaket integer," +
                " pembahasan text);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
