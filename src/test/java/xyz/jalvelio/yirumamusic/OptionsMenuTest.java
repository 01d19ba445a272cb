/*
 * Robolectric tests of the options menu, which MainActivity and MediaActivity each handle in their
 * own code. setUp registers the song durations and builds both screens. Each test picks an item
 * through the shadow, which must report it handled, and then inspects the intent started next. The
 * screens differ only in the feedback recipient. Rate falls back from the store app to the web
 * page, and Up in the player finishes the screen and pauses playback.
 */
package xyz.jalvelio.yirumamusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The actions menu, through each screen's own code. */
@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {
    /**
     * Path and query shared by the market URI and the web store URL, so every check uses the same
     * package id.
     */
    private static final String STORE = "details?id=xyz.jalvelio.yirumamusic";

    private MainActivity main;
    private MediaActivity media;

    @Before
    public void setUp() {
        // Must run before the player screen is built, so Song 1 has a duration and a fresh shared
        // player.
        MediaActivityTest.prepareSongs();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        media = MediaActivityTest.open("Song 1").get();
    }

    private static Intent select(Activity activity, int itemId) {
        // clickMenuItem returns whether the activity handled the item; getNextStartedActivity
        // returns and removes the intent that the item started.
        assertTrue(shadowOf(activity).clickMenuItem(itemId));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aboutOpensTheAboutScreen() {
        for (Activity activity : new Activity[] {main, media}) {
            Intent started = select(activity, R.id.action_about);
            assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());
            // The About screen is built from the very intent the menu started, and its text must
            // equal the about_text string resource.
            AboutActivity about = Robolectric.buildActivity(AboutActivity.class, started).setup().get();
            assertEquals(about.getString(R.string.about_text), ((TextView) about.findViewById(R.id.tvAbout)).getText().toString());
        }
    }

    @Test
    public void feedbackOffersAnEmailToEachScreensRecipient() {
        // Each screen has its own recipient address, so both screens are checked.
        checkFeedback(main, "feedback@studio.example");
        checkFeedback(media, "feedback@mail.example");
    }

    private static void checkFeedback(Activity activity, String recipient) {
        Intent chooser = select(activity, R.id.action_feedback);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Send feedback with", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("text/email", email.getType());
        assertEquals(recipient, email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Music Player feedback", email.getCharSequenceExtra(Intent.EXTRA_SUBJECT).toString());
        assertEquals("Hello,", email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
    }

    @Test
    public void rateOpensTheMarketOrElseTheWebPage() {
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/" + STORE));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers a browser for the exact web store URL, so that intent resolves once activity
        // checking is on.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);

        for (Activity activity : new Activity[] {main, media}) {
            // With checking off, any start succeeds even though no app handles market URIs, so the
            // started intent is the market one.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
            Intent market = select(activity, R.id.action_rate_app);
            assertEquals(Uri.parse("market://" + STORE), market.getData());
            // Compared with equals, so the flags must be exactly these two and no others.
            assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK, market.getFlags());

            // With checking on, the market intent resolves to nothing and fails to start, and the
            // next started intent is the web one, which resolves only through the browser
            // registered above.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            Intent fallback = select(activity, R.id.action_rate_app);
            assertEquals(web.getData(), fallback.getData());
            assertEquals(Intent.ACTION_VIEW, fallback.getAction());
        }
    }

    @Test
    public void shareSendsTheStoreLinkBetweenTheTwoTexts() {
        for (Activity activity : new Activity[] {main, media}) {
            Intent chooser = select(activity, R.id.action_share);
            assertEquals("Share with", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("text/plain", share.getType());
            // The store URL sits between the two texts, with single spaces on each side.
            assertEquals("Listen to songs in Music Player: http://play.google.com/store/apps/" + STORE + " Enjoy!",
                    share.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void upInThePlayerGoesBackAndPausesThePlayer() {
        // Started first, so a paused player afterwards must come from the screen's own Up
        // handling.
        MusicPlayer.getPlayer().start();
        // android.R.id.home is the item id of the Up arrow.
        assertTrue(shadowOf(media).clickMenuItem(android.R.id.home));
        assertTrue(media.isFinishing());
        assertFalse(MusicPlayer.getPlayer().isPlaying());
    }
}
