/*
 * Walks through the app's launch as a printed transcript: serves the question database from a
 * local DownloadServer whose address goes into the database.url property, builds the splash,
 * answers its storage request with a grant, and steps the main looper until the splash finishes.
 * It then builds the screen the splash started from the captured intent and keeps stepping. Each
 * step prints the visible texts only when they differ from the last print, and a text watcher adds
 * every progress message the splash sets.
 */
package com.pririvex.banksoal.tescpns;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pririvex.banksoal.tescpns.activity.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubs.server.DownloadServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric from its launcher, as Android would, with the question database
 * served by the local stand-in server, and prints what each screen shows until the history screen.
 * Run it with `mvn -q -Pstart test`; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Last printed screen text; every print starts with the class name, so the first call always
     * prints and later identical texts are skipped.
     */
    private String lastShown = "";

    @Test
    public void start() throws Exception {
        DownloadServer server = DownloadServer.start();
        // Set before the splash is built because AppConfig.getDatabaseUrl reads the property on
        // each call.
        System.setProperty("database.url", server.url());
        try {
            // setup drives the activity through create, start and resume, as a launch would.
            Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
            show(splash);
            // the splash's progress messages, also those it shows just before hiding its panel
            ((TextView) splash.findViewById(R.id.splash_progress_text)).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    System.out.println("  (progress) " + s);
                }
            });
            System.out.println("[the app asks for storage access: Allow]");
            // Hands the permission result straight to the callback as the system would after
            // Allow: request code 1000, each listed permission granted; FirstLaunchTest sends the
            // same values.
            splash.onRequestPermissionsResult(1000,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            // Null means the splash finished without calling startActivity.
            Intent next = runUntilNextScreen(splash);
            if (next == null) {
                System.out.println("[the splash closed without opening another screen]");
                return;
            }
            // The next screen is built from the started intent itself, so its component and extras
            // reach it as on a real start.
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity shown = Robolectric.buildActivity(screen, next).setup().get();
            // Forty steps give the screen about four seconds of looper time, and two of real time,
            // to load and print its content.
            for (int i = 0; i < 40; i++) {
                idle(shown);
            }
            System.out.println("[the app is on " + screen.getSimpleName() + "; the start ends here]");
        } finally {
            server.stop();
        }
    }

    private Intent runUntilNextScreen(Activity activity) throws InterruptedException {
        // At most 600 steps, about 60 seconds of looper time, ending early once the splash calls
        // finish.
        for (int i = 0; i < 600 && !activity.isFinishing(); i++) {
            idle(activity);
        }
        // One more step prints any text the splash set in the step where it finished.
        idle(activity);
        return shadowOf(activity).getNextStartedActivity();
    }

    private void idle(Activity activity) throws InterruptedException {
        // Advances the main looper's clock by 100 ms, running messages due by then; the real sleep
        // gives background threads time to finish and post their results back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(50);
        show(activity);
    }

    /**
     * Prints the texts of the visible views of the screen whenever they change.
     */
    private void show(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        String shown = activity.getClass().getSimpleName() + ":" + texts;
        if (!shown.equals(lastShown)) {
            System.out.println(shown);
            lastShown = shown;
        }
    }

    private void collect(View view, StringBuilder texts) {
        // Returning before the recursion skips a hidden or gone view together with all its
        // children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out so blank fields add no empty lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
