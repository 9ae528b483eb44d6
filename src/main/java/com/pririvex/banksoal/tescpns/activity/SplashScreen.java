/*
 * Startup screen that asks for the storage permissions and, once they are granted, fades in
 * appIdentityView. checkAndContinue picks the next step. If the database exists and the stored
 * Upgraded flag is set, the view fades out again. If not, a download task runs when the network is
 * connected; otherwise a message is shown and the screen closes. Refusing the permissions also
 * closes the screen. SplashAnimationListener, SplashDownloadTask and HideProgressListener act on
 * this activity's package-private fields.
 */
package com.pririvex.banksoal.tescpns.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.pririvex.banksoal.tescpns.R;
import com.pririvex.banksoal.tescpns.database.DatabaseHelper;
import com.pririvex.banksoal.tescpns.util.AppConfig;
import com.pririvex.banksoal.tescpns.util.NetworkUtil;

public class SplashScreen extends AppCompatActivity {
    View progressWrapper;
    TextView progressText;
    View appIdentityView;
    DatabaseHelper databaseHelper;
    /**
     * Read from this activity's private preferences under the key Upgraded, and false when it was
     * never stored.
     */
    boolean upgraded;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate and setContentView, since window features cannot change
        // once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        bindViews();
        loadState();
        requestStoragePermissions();
    }

    private void requestStoragePermissions() {
        // Runtime permission requests exist only from API 23 (M). Older versions grant the
        // permissions at install time, so the animation starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The answer arrives later in onRequestPermissionsResult, which matches on request
                // code 1000.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
            } else {
                animateViews(true);
            }
        } else {
            animateViews(true);
        }
    }

    protected void loadState() {
        upgraded = getPreferences(MODE_PRIVATE).getBoolean("Upgraded", false);
        databaseHelper = new DatabaseHelper(this);
    }

    final void resetToIdentity() {
        AppConfig.pause();
        animateViews(false);
    }

    final void checkAndContinue() {
        // Both conditions are needed to skip the download: an existing database without the
        // Upgraded flag still runs SplashDownloadTask when online.
        if (databaseHelper.databaseExists() && upgraded) {
            resetToIdentity();
        } else if (NetworkUtil.isConnected(this)) {
            new SplashDownloadTask(this).execute();
        } else {
            Toast.makeText(getApplicationContext(), R.string.internet_connection_not_available, Toast.LENGTH_LONG).show();
            AppConfig.pause();
            finish();
        }
    }

    private void bindViews() {
        appIdentityView = findViewById(R.id.splash_app_identity);
        progressWrapper = findViewById(R.id.splash_progress_wrapper);
        progressText = (TextView) findViewById(R.id.splash_progress_text);
    }

    private void animateViews(boolean enableAnim) {
        AppConfig.pause();
        int longAnimTime = getResources().getInteger(android.R.integer.config_longAnimTime);
        final int progressBarState = progressWrapper.getVisibility();

        // The progress area is hidden only on the fade-out path, and only while it is showing.
        if (!enableAnim && progressBarState == View.VISIBLE) {
            progressWrapper.setVisibility(View.GONE);
            progressWrapper.animate()
                    .setDuration(longAnimTime)
                    .alpha(0)
                    .setListener(new HideProgressListener(this));
        }
        // Animates to alpha 1 for a fade-in or to alpha 0 for a fade-out; SplashAnimationListener
        // receives the same direction as enableAnim.
        appIdentityView.setVisibility(enableAnim ? View.VISIBLE : View.GONE);
        appIdentityView.animate()
                .setDuration(longAnimTime)
                .alpha(enableAnim ? 1 : 0)
                .setListener(new SplashAnimationListener(this, enableAnim));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1000:
                // Only the first result is checked, and an empty results array counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Permission", "Granted");
                    animateViews(true);
                } else {
                    Log.e("Permission", "Denied");
                    finish();

                }
                break;
        }
    }


}
