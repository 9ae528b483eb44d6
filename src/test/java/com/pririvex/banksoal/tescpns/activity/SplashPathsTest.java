/*
 * Robolectric tests of the splash screen's start-up paths and the background updater it schedules.
 * launch() builds the splash, checks that it asked for a permission with request code 1000, and
 * feeds back a grant or a denial. One test walks in turn through denial, a download server that
 * never answers, no network, and a returning user whose database is already installed. The other
 * sends a boot broadcast and runs the scheduled updater service against a local download server.
 * assertUpdaterAlarm checks the daily repeating alarm that starts the updater.
 */
package com.pririvex.banksoal.tescpns.activity;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;

import com.pririvex.banksoal.tescpns.R;
import com.pririvex.banksoal.tescpns.TestSupport;
import com.pririvex.banksoal.tescpns.database.DatabaseHelper;
import com.pririvex.banksoal.tescpns.repository.SoalRepository;
import com.pririvex.banksoal.tescpns.service.DatabaseUpdaterService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.HashSet;
import java.util.Set;

import stubs.server.DownloadServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashPathsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the splash as the launcher does and answers its permission request. */
    private SplashScreen launch(ActivityController<SplashScreen> controller, boolean allow) {
        SplashScreen splash = controller.setup().get();
        // The request code must match the one passed to onRequestPermissionsResult below.
        assertEquals(1000, shadowOf(splash).getLastRequestedPermission().requestCode);
        // Robolectric records the permission request as an activity start; taking it here leaves
        // the queue free for later checks.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        splash.onRequestPermissionsResult(1000, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        return splash;
    }

    @Test
    public void splashRefusedOfflineUnreachableAndReturning() throws Exception {
        SplashScreen refused = launch(Robolectric.buildActivity(SplashScreen.class), false);
        // A denial finishes the splash without starting another screen.
        assertTrue(refused.isFinishing());
        assertNull(shadowOf(refused).getNextStartedActivity());

        // A port that takes the connection but never answers while the dots cycle, then stops listening.
        SplashScreen unreachable;
        // Port 0 picks a free port. Connections wait in the backlog of 5 without accept() being
        // called, so the download hangs with no reply.
        try (ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            // Routes the download to the silent port through the database.url property.
            System.setProperty("database.url", "http://127.0.0.1:" + silent.getLocalPort() + "/db");
            SplashScreen splash = launch(Robolectric.buildActivity(SplashScreen.class), true);
            Set<String> dots = new HashSet<>();
            // Collects distinct "Mengunduh" texts until three dot stages have been seen.
            TestSupport.idleUntil(() -> {
                String text = splash.progressText.getText().toString();
                if (text.startsWith("Mengunduh")) {
                    dots.add(text);
                }
                return dots.size() == 3;
            });
            assertTrue(dots.contains("Mengunduh data soal.") && dots.contains("Mengunduh data soal.."));
            unreachable = splash;
        }
        // Closing the socket at the end of the try block ends the hanging download, so the splash
        // shows the failure and finishes.
        TestSupport.idleUntil(unreachable::isFinishing);
        assertEquals(app.getString(R.string.database_download_fail), unreachable.progressText.getText().toString());
        assertNull(shadowOf(unreachable).getNextStartedActivity());
        // After the failed download, the updater is left to a daily alarm.
        assertUpdaterAlarm();

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network puts the device offline, which the splash reports with a toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashScreen offline = launch(Robolectric.buildActivity(SplashScreen.class), true);
        TestSupport.idleUntil(offline::isFinishing);
        assertEquals(app.getString(R.string.internet_connection_not_available), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(offline).getNextStartedActivity());

        TestSupport.installDatabase(app);
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class);
        // The preference is written before setup, so the splash already sees "Upgraded" when it
        // starts.
        controller.get().getPreferences(Context.MODE_PRIVATE).edit().putBoolean("Upgraded", true).commit();
        SplashScreen returning = launch(controller, true);
        TestSupport.idleUntil(returning::isFinishing);
        // A returning user goes straight to history, with the identity and progress views hidden.
        assertEquals(View.GONE, returning.appIdentityView.getVisibility());
        assertEquals(View.GONE, returning.progressWrapper.getVisibility());
        assertEquals(HistoryActivity.class.getName(),
                shadowOf(returning).getNextStartedActivity().getComponent().getClassName());
    }

    private Intent assertUpdaterAlarm() {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Checks the next scheduled alarm: it repeats daily and its PendingIntent starts a
        // service.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        assertTrue(shadowOf(alarm.operation).isServiceIntent());
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(DatabaseUpdaterService.class.getName(), intent.getComponent().getClassName());
        // The intent is returned so the boot test can start the updater with it.
        return intent;
    }

    @Test
    public void bootSchedulesTheUpdaterWhichInstallsTheDatabase() throws Exception {
        // The boot broadcast schedules the updater alarm.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        TestSupport.idle();
        Intent start = assertUpdaterAlarm();

        DownloadServer server = TestSupport.startServer();
        try {
            // No database exists before the updater runs.
            assertFalse(new DatabaseHelper(app).databaseExists());
            ServiceController<DatabaseUpdaterService> service =
                    Robolectric.buildService(DatabaseUpdaterService.class, start).create().startCommand(0, 1);
            // The service stops itself once its work is over, which marks the end of the install.
            TestSupport.idleUntil(() -> shadowOf(service.get()).isStoppedBySelf());
            // Reading the first tpu question shows the downloaded database is in place.
            assertEquals("NISCAYA = ...",
                    SoalRepository.getSoalById(TestSupport.questions(app), "tpu", 1).getQuestion());
        } finally {
            // Stops the server even when an assertion fails.
            server.stop();
        }
    }
}
