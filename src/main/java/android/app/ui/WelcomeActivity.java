package android.app.ui;

import android.app.Activity;
import android.os.Bundle;

import com.android.ads.SplashUI;

/**
 * The launcher base: loads the app's data, then goes on to the splash screen.
 */
public abstract class WelcomeActivity extends Activity {

    public abstract void loadData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadData();
        SplashUI.start(this, false);
        finish();
    }
}
