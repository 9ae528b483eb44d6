// Part of the local stand-in for SQLCipher (net.sqlcipher.database): gives an android cursor of
// android.database.sqlite under the net.sqlcipher.Cursor type; every call goes to the android cursor.
package net.sqlcipher.database;

import android.database.CursorWrapper;

class PlainCursor extends CursorWrapper implements net.sqlcipher.Cursor {

    PlainCursor(android.database.Cursor cursor) {
        super(cursor);
    }
}
