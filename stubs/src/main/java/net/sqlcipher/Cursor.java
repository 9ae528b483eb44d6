// Local stand-in for SQLCipher's net.sqlcipher.Cursor: the plain android.database.Cursor under
// SQLCipher's name, so that the project's code can keep its imports.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
