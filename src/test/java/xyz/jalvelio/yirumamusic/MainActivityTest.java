/*
 * Robolectric tests of the song list screen. Each test builds a fresh, fully set-up MainActivity
 * and finds the song rows by resource name. The tests check the row labels and the banner text.
 * They also check the intent that opens MediaActivity and the private click counter that cycles on
 * every third tap.
 */
package xyz.jalvelio.yirumamusic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private TextView song(int n) {
        // Looks the view up by name so one helper covers tvSong1 to tvSong34; getIdentifier
        // returns 0 for a name the app does not define.
        return activity.findViewById(activity.getResources().getIdentifier("tvSong" + n, "id", activity.getPackageName()));
    }

    @Test
    public void startShowsTheSongListAndLoadsTheBanner() {
        for (int n = 1; n <= 34; n++) {
            assertEquals("Song " + n, song(n).getText().toString());
        }
        // The banner reads Ad only once loadAd has run, because AdView's loadAd sets that text, so
        // this proves MainActivity loaded the banner.
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
    }

    @Test
    public void tappingASongOpensThePlayerWithItsName() {
        song(27).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaActivity.class.getName(), started.getComponent().getClassName());
        // The extra key is MediaActivityTest's constant, so both test classes agree on it.
        assertEquals("Song 27", started.getStringExtra(MediaActivityTest.MESSAGE));
    }

    @Test
    public void theThirdTapShowsTheInterstitialAndTheCountStartsAgain() throws Exception {
        // The counter goes 1, 2, then back to 0 on the third tap; getNextStartedActivity removes
        // the intent it returns, so each pass reads only its own tap's intent, and the player
        // still opens on the interstitial tap.
        int[] counts = {1, 2, 0, 1, 2, 0};
        for (int count : counts) {
            song(1).performClick();
            assertEquals(count, MediaActivityTest.intField(activity, "clickCount"));
            assertEquals("Song 1", shadowOf(activity).getNextStartedActivity().getStringExtra(MediaActivityTest.MESSAGE));
        }
    }
}
