// Local stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase: hands every call on to
// android.database.sqlite (plain SQLite); the password is accepted and not applied, so the files
// stay unencrypted. "SELECT sqlcipher_export('name')" is done here: it copies the main database's
// tables and their rows into the attached database of that name.
package net.sqlcipher.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SQLiteDatabase {

    public static final int OPEN_READWRITE = android.database.sqlite.SQLiteDatabase.OPEN_READWRITE;

    private static final Pattern EXPORT = Pattern.compile(
            "\\s*SELECT\\s+sqlcipher_export\\s*\\(\\s*'([^']+)'\\s*\\)\\s*;?\\s*", Pattern.CASE_INSENSITIVE);
    private static final Pattern CREATE_TABLE = Pattern.compile(
            "^\\s*CREATE\\s+TABLE\\s+(IF\\s+NOT\\s+EXISTS\\s+)?", Pattern.CASE_INSENSITIVE);

    private final android.database.sqlite.SQLiteDatabase database;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * The wrapped android database.
     */
    android.database.sqlite.SQLiteDatabase getAndroidDatabase() {
        return database;
    }

    /**
     * Nothing to load: plain SQLite is part of the platform.
     */
    public static void loadLibs(Context context) {
    }

    /**
     * Opens the file at path with android.database.sqlite; the password and factory are not used.
     */
    public static SQLiteDatabase openDatabase(String path, String password, CursorFactory factory,
                                              int flags) {
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, null, flags));
    }

    /**
     * Runs one statement that returns no rows. "SELECT sqlcipher_export('name')" is done by
     * exportTo(name); anything else (ATTACH ... KEY ..., DETACH ...) goes to SQLite as it is.
     */
    public void rawExecSQL(String sql) {
        // Only a statement made up of just this SELECT is handled. In SQLCipher, sqlcipher_export
        // is an SQL function that can be called inside any query.
        Matcher matcher = EXPORT.matcher(sql);
        if (matcher.matches()) {
            exportTo(matcher.group(1));
        } else {
            database.execSQL(sql);
        }
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public int getVersion() {
        return database.getVersion();
    }

    public void setVersion(int version) {
        database.setVersion(version);
    }

    public void close() {
        database.close();
    }

    public net.sqlcipher.Cursor query(boolean distinct, String table, String[] columns, String selection,
                                      String[] selectionArgs, String groupBy, String having,
                                      String orderBy, String limit) {
        return new PlainCursor(database.query(distinct, table, columns, selection, selectionArgs,
                groupBy, having, orderBy, limit));
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return database.update(table, values, whereClause, whereArgs);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return database.insert(table, nullColumnHack, values);
    }

    /**
     * Creates each table of the main database (leaving out SQLite's own sqlite_* tables) in the
     * attached database target, then copies all its rows there.
     */
    private void exportTo(String target) {
        List<String> names = new ArrayList<>();
        List<String> statements = new ArrayList<>();
        // Only tables and their rows are copied. SQLCipher's sqlcipher_export also copies indexes,
        // views and triggers.
        Cursor cursor = database.rawQuery("SELECT name, sql FROM main.sqlite_master"
                + " WHERE type = 'table' AND sql IS NOT NULL AND name NOT LIKE 'sqlite\\_%' ESCAPE '\\'"
                + " ORDER BY rowid", null);
        try {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
                statements.add(cursor.getString(1));
            }
        } finally {
            cursor.close();
        }

        String schema = quote(target);
        database.beginTransaction();
        try {
            for (int i = 0; i < names.size(); i++) {
                String table = quote(names.get(i));
                Matcher matcher = CREATE_TABLE.matcher(statements.get(i));
                database.execSQL(matcher.replaceFirst("CREATE TABLE " + schema + "."));
                database.execSQL("INSERT INTO " + schema + "." + table + " SELECT * FROM main." + table);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * The project passes null wherever a factory is asked for; none is ever used.
     */
    public interface CursorFactory {
    }
}
