/*
 * Fetches a prebuilt question database over HTTP into a folder on external storage, copies it into
 * the app's own database path, and rewrites it there as an SQLCipher-encrypted file. The expected
 * order is downloadDatabase, then installDatabase, which ends by calling encryptDatabase.
 * databaseExists tells whether the install step has already put a file in place. The static name
 * and password are shared with DatabaseManager, which later opens the same file with that
 * password.
 */
package com.pririvex.banksoal.tescpns.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Staging folder for the downloaded file; installDatabase reads from here and deletes the file
     * once it has been copied.
     */
    private static String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/CPNS/databases/";
    public static String databaseName = "banksoalcpns";
    public static String databasePassword = "YOUR_DATABASE_KEY";
    private Context context;

    public DatabaseHelper(Context context) {
        super(context, databaseName, null, 1);
        this.context = context;
    }

    /**
     * Does nothing when no database file of that name exists yet. Otherwise the file is exported
     * into a temporary file in the cache folder under the given key, the temporary file takes the
     * original's place, and "encrypt" is saved as "yes" in the "encrypt" preferences.
     * createTempFile can throw IOException, which reaches the caller.
     */
    public static void encryptDatabase(Context ctx, String databaseName, String password)
            throws IOException {

        // The SQLCipher native libraries must be loaded before any database call below.
        SQLiteDatabase.loadLibs(ctx);

        File databaseFile = ctx.getDatabasePath(databaseName);
        if (databaseFile.exists()) {
            // Export the plain database into an encrypted copy, then replace the original with it.
            File tempFile = File.createTempFile("sqlcipherutils", "tmp", ctx.getCacheDir());

            SQLiteDatabase db = SQLiteDatabase.openDatabase(databaseFile.getAbsolutePath(), "",
                    null, SQLiteDatabase.OPEN_READWRITE);

            db.rawExecSQL(String
                    .format("ATTACH DATABASE '%s' AS encrypted KEY '%s';",
                            tempFile.getAbsolutePath(), password));
            db.rawExecSQL("SELECT sqlcipher_export('encrypted')");
            db.rawExecSQL("DETACH DATABASE encrypted;");

            // The version is read from the source and written onto the encrypted copy, so the copy
            // reports the same schema version to the open helper as the file it replaces.
            int version = db.getVersion();
            db.close();

            db = SQLiteDatabase.openDatabase(tempFile.getAbsolutePath(), password, null,
                    SQLiteDatabase.OPEN_READWRITE);
            db.setVersion(version);
            db.close();

            // Delete then rename: the encrypted file ends up at the original path, which is where
            // DatabaseHelper and QuestionHelper open it.
            databaseFile.delete();
            tempFile.renameTo(databaseFile);

            SharedPreferences preferences = ctx.getSharedPreferences("encrypt", Context.MODE_PRIVATE);
            preferences.edit().putString("encrypt", "yes").apply();

        }
    }

    public boolean databaseExists() {
        File dbFile = new File(context.getDatabasePath(databaseName).getAbsolutePath());
        return dbFile.exists();
    }

    /**
     * Streams the body at databaseUrl into storageDir + databaseName, overwriting any earlier
     * download. Returns false only when the staging folder can't be created or an I/O error
     * occurs.
     */
    public boolean downloadDatabase(String databaseUrl) {
        boolean operationSuccess = false;
        File storageDirectory = new File(storageDir);
        if (storageDirectory.exists() || storageDirectory.mkdirs()) {
            try {
                URL url = new URL(databaseUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                int responseCode = urlConnection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    try (InputStream inputStream = urlConnection.getInputStream();
                         FileOutputStream fileOutputStream = new FileOutputStream(storageDir
                                 + databaseName)) {
                        byte[] buffer = new byte[4096];
                        while (true) {
                            int readBytes = inputStream.read(buffer);
                            // read returns -1 only at end of stream, and any smaller count is
                            // written as is, so a final partial chunk of, say, 1000 bytes is
                            // copied in full.
                            if (readBytes == -1)
                                break;
                            fileOutputStream.write(buffer, 0, readBytes);
                        }
                    }
                    Log.d("Database", "Download complete: " + responseCode);
                } else {
                    Log.d("Database", "No file to download. Server replied HTTP code: "
                            + responseCode);
                }
                urlConnection.disconnect();
                // Reported as success whenever no I/O error occurred, even if the server had no file.
                operationSuccess = true;
            } catch (FileNotFoundException e) {
                // FileNotFoundException is a subclass of IOException, so it has to be caught
                // before the general handler.
                Log.d("Database", "File not found");
                e.printStackTrace();
            } catch (IOException e) {
                Log.d("Database", "Error");
                e.printStackTrace();
            }
        }

        return operationSuccess;
    }

    /**
     * Copies the staged download into the app's database path, creating the parent folder if
     * needed. It then deletes the staged file and encrypts the copy in place. Returns true only
     * when the staged file was deleted and encryption threw nothing. If the staged file is
     * missing, FileInputStream throws, the exception is printed and false is returned.
     */
    public boolean installDatabase() {

        File outFile = context.getDatabasePath(databaseName).getParentFile();
        if (outFile.exists() || outFile.mkdirs()) {
            File inFile = new File(storageDir + databaseName);
            String outFileName = context.getDatabasePath(databaseName).getAbsolutePath();
            try (InputStream inputStream = new FileInputStream(inFile);
                 OutputStream outputStream = new FileOutputStream(outFileName)) {

                byte[] buffer = new byte[1024];
                int length;
                // Copies in 1 KB chunks; the loop stops when read returns -1 at end of file.
                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }

                outputStream.flush();
                outputStream.close();
                inputStream.close();

                // Encryption runs only after the staged copy is gone. If the delete fails,
                // encryptDatabase is not called and false is returned.
                if (inFile.delete()) {
                    DatabaseHelper.encryptDatabase(context, databaseName,
                            databasePassword);
                    return true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * No schema is created here; the tables come with the installed file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
