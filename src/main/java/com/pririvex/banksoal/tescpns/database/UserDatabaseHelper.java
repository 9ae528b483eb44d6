/*
 * Open helper for the separate "user" database at version 1, which keeps saved test results in
 * userdata and has a single-column launch table.
 */
package com.pririvex.banksoal.tescpns.database;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

class UserDatabaseHelper extends SQLiteOpenHelper {

    UserDatabaseHelper(Context context) {
        super(context, "user", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // menu is stored as text, but UserDataDao parses it with Integer.parseInt, so it must hold
        // an integer string. paket_id and paket are required.
        db.execSQL("create table IF NOT EXISTS userdata(_id integer primary key autoincrement, menu text, paket_id text not null, "
                + "paket text not null, kat_id text, "
                + "kategori text, soal text, pilihan text, skor integer, "
                + "jum integer);");
        db.execSQL("create table IF NOT EXISTS launch (n integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
