package com.pririvex.banksoal.tescpns;

import android.content.Context;
import android.os.Looper;

import com.pririvex.banksoal.tescpns.database.DatabaseHelper;
import com.pririvex.banksoal.tescpns.database.DatabaseManager;
import com.pririvex.banksoal.tescpns.database.UserDatabaseManager;
import com.pririvex.banksoal.tescpns.repository.UserDataDao;
import com.pririvex.banksoal.tescpns.util.AppConfig;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.DownloadServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the stand-in download server, the question database installed as the app
 * installs it, and running the main looper while background work finishes.
 */
public final class TestSupport {

    /**
     * Starts the stand-in server and points the URL setting at it.
     */
    public static DownloadServer startServer() throws Exception {
        DownloadServer server = DownloadServer.start();
        // AppConfig reads the property on every call, so this must happen before any download.
        System.setProperty("database.url", server.url());
        return server;
    }

    /**
     * Downloads the seed's question database from a stand-in server and installs it through
     * DatabaseHelper, as the splash does.
     */
    public static void installDatabase(Context context) throws Exception {
        DownloadServer server = startServer();
        DatabaseHelper helper = new DatabaseHelper(context);
        // Fails the test at once if the download or the install reports false.
        assertTrue(helper.downloadDatabase(AppConfig.getDatabaseUrl()));
        assertTrue(helper.installDatabase());
        // Closed before the next open, so the installed file is no longer held.
        helper.close();
        server.stop();
    }

    public static DatabaseManager questions(Context context) {
        return new DatabaseManager(context).open();
    }

    /**
     * Stores a history entry the way ScoreActivity stores it ("##"-joined fields).
     */
    public static void storeEntry(Context context, int menu, String ids, String titles, String subjectCodes,
                                  String categories, String answers, int score, int count) {
        UserDatabaseManager users = new UserDatabaseManager(context).open();
        assertTrue(UserDataDao.insertUserData(users, String.valueOf(menu), ids, titles, subjectCodes, categories,
                ids, answers, score, count));
        users.close();
    }

    /**
     * Runs the main looper, letting background tasks and timers go on, until the condition holds.
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds, about 20 s of looper time, before the timeout assert.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
        }
        // Checked again after the loop, so a condition met in the last round still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static void idle() throws InterruptedException {
        // Moves the clock 100 ms so delayed posts fire. The sleep lets background threads post
        // their results, and idle runs what they posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
