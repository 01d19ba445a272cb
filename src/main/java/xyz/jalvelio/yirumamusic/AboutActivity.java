/*
 * Only inflates its layout; it keeps no state and reads nothing from the intent that starts it.
 */
package xyz.jalvelio.yirumamusic;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * A plain screen about the app, opened from the About item of the options menu.
 */
public final class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
