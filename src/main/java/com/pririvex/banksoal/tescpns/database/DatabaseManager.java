/*
 * Opens the encrypted question database for the repository classes: construct, call open, use
 * getDatabase, then close. getDatabase returns null until open has run.
 */
package com.pririvex.banksoal.tescpns.database;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

public class DatabaseManager {
    private Context context;
    private QuestionHelper helper;
    private SQLiteDatabase database;

    public static final String databaseName = DatabaseHelper.databaseName;

    public DatabaseManager(Context context) {
        this.context = context;
        helper = new QuestionHelper(this.context);
    }

    /**
     * Loads the SQLCipher libraries first, then opens the file named databaseName through
     * QuestionHelper with the shared password.
     */
    public DatabaseManager open() {
        SQLiteDatabase.loadLibs(context);
        database = helper.getWritableDatabase(DatabaseHelper.databasePassword);
        return this;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void close() {
        helper.close();
    }
}
