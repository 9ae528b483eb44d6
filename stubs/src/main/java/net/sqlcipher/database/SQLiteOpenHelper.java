// Local stand-in for SQLCipher's net.sqlcipher.database.SQLiteOpenHelper: an
// android.database.sqlite.SQLiteOpenHelper does the work, and its onCreate/onUpgrade are passed on
// with the database wrapped as net.sqlcipher.database.SQLiteDatabase. The password is accepted and
// not applied. A database closed by its user is opened again by the next getWritableDatabase.
package net.sqlcipher.database;

import android.content.Context;

public abstract class SQLiteOpenHelper {
    private final AndroidHelper helper;
    private SQLiteDatabase wrapped;

    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                            int version) {
        helper = new AndroidHelper(context, name, version, this);
    }

    public synchronized SQLiteDatabase getWritableDatabase(String password) {
        return wrap(helper.getWritableDatabase());
    }

    public synchronized void close() {
        helper.close();
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    /**
     * Gives the same wrapper for as long as the android helper gives the same database.
     */
    private synchronized SQLiteDatabase wrap(android.database.sqlite.SQLiteDatabase db) {
        if (wrapped == null || wrapped.getAndroidDatabase() != db) {
            wrapped = new SQLiteDatabase(db);
        }
        return wrapped;
    }

    private static class AndroidHelper extends android.database.sqlite.SQLiteOpenHelper {
        private final SQLiteOpenHelper owner;

        AndroidHelper(Context context, String name, int version, SQLiteOpenHelper owner) {
            super(context, name, null, version);
            this.owner = owner;
        }

        @Override
        public void onCreate(android.database.sqlite.SQLiteDatabase db) {
            owner.onCreate(owner.wrap(db));
        }

        @Override
        public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
            owner.onUpgrade(owner.wrap(db), oldVersion, newVersion);
        }
    }
}
