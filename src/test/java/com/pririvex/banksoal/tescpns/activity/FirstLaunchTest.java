/*
 * Checks a first launch from nothing installed: once storage access is granted, the splash
 * downloads and installs the question database, records the Upgraded preference and opens
 * HistoryActivity. The queries afterwards read the database the splash installed, and the history
 * screen built from the captured intent must get its list adapter.
 */
package com.pririvex.banksoal.tescpns.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.pririvex.banksoal.tescpns.TestSupport;
import com.pririvex.banksoal.tescpns.database.DatabaseHelper;
import com.pririvex.banksoal.tescpns.database.DatabaseManager;
import com.pririvex.banksoal.tescpns.model.Question;
import com.pririvex.banksoal.tescpns.repository.SoalRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.DownloadServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {
    private DownloadServer server;

    @Before
    public void startServer() throws Exception {
        // A new server for each test, stopped in the After method even when the test fails.
        server = TestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void firstLaunchDownloadsTheDatabaseAndOpensHistory() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        splash.onRequestPermissionsResult(1000,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The splash finishes only after its background download and install; idleUntil fails
        // after 200 steps.
        TestSupport.idleUntil(splash::isFinishing);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(new DatabaseHelper(splash).databaseExists());
        // getPreferences is per activity class, so the flag is read from the same SplashScreen
        // that wrote it.
        assertTrue(splash.getPreferences(Context.MODE_PRIVATE).getBoolean("Upgraded", false));

        DatabaseManager questions = TestSupport.questions(splash);
        // Reading a twk question and a type query proves the installed file holds the question
        // tables.
        Question question = SoalRepository.getSoalById(questions, "twk", 1);
        assertEquals(1, question.getCategoryId());
        assertTrue(SoalRepository.getSoalByType(questions, 1, 1).size() > 0);
        questions.close();

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, next).setup().get();
        // The history list gets its adapter only after its data loads in the background.
        TestSupport.idleUntil(() -> history.historyList.getAdapter() != null);
    }
}
