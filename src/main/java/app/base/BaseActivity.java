/*
 * Every screen that extends this class writes itself into one shared static slot on each resume,
 * so helpers elsewhere can act on the front screen without being handed it.
 */
package app.base;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Base of every screen. It loads the banner and remembers the screen now resumed, which the back
 * and exit helpers close.
 */
public class BaseActivity extends AppCompatActivity {

    public static Activity resumedActivity;

    @Override
    public void onResume() {
        super.onResume();
        // Set after super so the slot changes only once the platform resume has run; the last
        // screen resumed wins, and nothing here clears it on pause.
        resumedActivity = this;
    }

    public void loadBannerAd(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }
}
