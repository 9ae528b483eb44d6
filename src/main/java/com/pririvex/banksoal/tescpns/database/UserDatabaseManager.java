/*
 * Wraps the "user" database for UserDataDao: open stores a writable handle, getDatabase returns
 * it, and close shuts it.
 */
package com.pririvex.banksoal.tescpns.database;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

public class UserDatabaseManager {
    private UserDatabaseHelper helper;
    private SQLiteDatabase database;

    public UserDatabaseManager(Context context) {
        helper = new UserDatabaseHelper(context);
    }

    public UserDatabaseManager open() {
        database = helper.getWritableDatabase("");
        return this;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * open must have run first, since this closes the stored handle directly.
     */
    public void close() {
        database.close();
    }
}
