/*
 * Base activity that shows its screen full-screen without a title bar, sends a screen view to the
 * analytics tracker on every resume, and keeps two database managers open only while it is in the
 * foreground. Subclasses must call initComponents before the first onResume, because onResume uses
 * the tracker that initComponents assigns. They should also call setScreenName, whose value is
 * sent with a prefix as the tracked screen name.
 */
package com.pririvex.banksoal.tescpns.activity;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.pririvex.banksoal.tescpns.application.AnalyticsApplication;
import com.pririvex.banksoal.tescpns.database.DatabaseManager;
import com.pririvex.banksoal.tescpns.database.UserDatabaseManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class BaseTrackedActivity extends AppCompatActivity {
    private Tracker analyticsTracker;
    protected DatabaseManager database;
    protected UserDatabaseManager userDatabase;
    protected String screenName;

    protected void initComponents() {
        analyticsTracker = ((AnalyticsApplication) getApplication()).getTracker();
        // Each manager opened here is closed in onPause and opened again in onResume, so its
        // connection follows the foreground lifecycle.
        database = new DatabaseManager(this).open();
        userDatabase = new UserDatabaseManager(this).open();
    }

    protected void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate and before any content view is set, since window
        // features cannot be changed once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (database != null) {
            database.close();
        }
        if (userDatabase != null) {
            userDatabase.close();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen counts as a new screen view.
        analyticsTracker.setScreenName("Image~" + screenName);
        analyticsTracker.send(new HitBuilders.ScreenViewBuilder().build());
        if (database != null) {
            database.open();
        }
        if (userDatabase != null) {
            userDatabase.open();
        }
    }
}
