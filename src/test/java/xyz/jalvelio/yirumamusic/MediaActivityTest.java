/*
 * Robolectric tests of the player screen, driving MediaActivity through the shared MusicPlayer and
 * Robolectric's fake media player. Before each test, prepareSongs gives every raw song resource
 * its own duration and puts a fresh MediaPlayer in MusicPlayer, so nothing carries over from an
 * earlier test. open builds the screen from an intent, and the paused main looper is advanced by
 * hand so that timed seek bar updates run. MainActivityTest and OptionsMenuTest reuse MESSAGE,
 * prepareSongs, open and intField.
 */
package xyz.jalvelio.yirumamusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MediaActivityTest {
    /**
     * Intent extra key that carries the song's display name, such as "Song 13".
     */
    static final String MESSAGE = "xyz.jalvelio.yirumamusic.MESSAGE";

    private ActivityController<MediaActivity> controller;
    private MediaActivity activity;

    /** Song n lasts n * 10 s + 5 s, so each song has its own duration. */
    static int duration(int n) {
        // Example: song 13 lasts 135000 ms, shown as 02:15; song 34 lasts 345000 ms, shown as
        // 05:45.
        return n * 10_000 + 5_000;
    }

    /** Tells the device each song's duration, as a real one reads it from the file. */
    static void prepareSongs() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        for (int n = 1; n <= 34; n++) {
            // Resource names run s01 to s34, zero-padded by %02d.
            int id = RuntimeEnvironment.getApplication().getResources()
                    .getIdentifier(String.format("s%02d", n), "raw", pkg);
            // The key is the android.resource URI built from the raw resource id, so the fake
            // player matches it only when a song is loaded from that same URI.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + pkg + "/" + id),
                    new ShadowMediaPlayer.MediaInfo(duration(n), 0));
        }
        // A fresh player each time, since the static holder outlives every activity and an earlier
        // test may have left its player playing.
        MusicPlayer.setPlayer(new MediaPlayer());
    }

    static ActivityController<MediaActivity> open(String songName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaActivity.class);
        // A null name sends no extra at all.
        if (songName != null) {
            intent.putExtra(MESSAGE, songName);
        }
        // setup() runs create, start, resume and visible, so the screen is live and the song
        // loaded when this returns.
        return Robolectric.buildActivity(MediaActivity.class, intent).setup();
    }

    /**
     * Reads a private int by reflection; only fields declared on the target's own class are found,
     * and a wrong name throws NoSuchFieldException.
     */
    static int intField(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.getInt(target);
    }

    @Before
    public void setUp() {
        prepareSongs();
    }

    private void start(String songName) {
        controller = open(songName);
        activity = controller.get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private SeekBar seekBar() {
        return activity.findViewById(R.id.seekBar);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private void idle(long millis) {
        // Moves the looper clock forward by millis and runs every task due by then; idle(0) runs
        // only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void openingASongLoadsItWithItsDurationAndAWallpaper() {
        start("Song 13");

        assertEquals("Song 13", text(R.id.tvPlaying));
        assertEquals(duration(13), MusicPlayer.getPlayer().getDuration());
        assertEquals(duration(13), seekBar().getMax());
        // At position 0 the countdown shows all that remains: 135000 ms as 02:15.
        assertEquals("02:15", text(R.id.tvCountdown));
        assertNotNull(((ImageView) activity.findViewById(R.id.ivWallpaper)).getDrawable());
    }

    @Test
    public void anUnknownNameShowsTheErrorAndLoadsNothingButTheControlsWork() {
        MediaPlayer before = MusicPlayer.getPlayer();
        start("No such song");

        assertEquals("Song not found", ShadowToast.getTextOfLatestToast());
        // The unknown name leaves the shared player untouched.
        assertSame(before, MusicPlayer.getPlayer());
        // Next still steps from the first song, so it reaches Song 2 as if Song 1 were loaded.
        click(R.id.ivNext);
        assertEquals("Song 2", text(R.id.tvPlaying));
        assertEquals(duration(2), MusicPlayer.getPlayer().getDuration());
    }

    @Test
    public void playMovesTheSeekBarAndPauseStopsIt() {
        start("Song 1");

        click(R.id.ivPlay);
        assertTrue(MusicPlayer.getPlayer().isPlaying());
        assertEquals(View.GONE, visibility(R.id.ivPlay));
        assertEquals(View.VISIBLE, visibility(R.id.ivPause));
        idle(1000);
        // One second of looper time moves the progress to 1000, so the bar follows the player's
        // position in ms.
        assertEquals(1000, seekBar().getProgress());

        click(R.id.ivPause);
        assertFalse(MusicPlayer.getPlayer().isPlaying());
        assertEquals(View.VISIBLE, visibility(R.id.ivPlay));
        assertEquals(View.GONE, visibility(R.id.ivPause));
    }

    @Test
    public void nextAndPreviousWrapAroundTheSongList() {
        start("Song 34");
        click(R.id.ivPlay);
        idle(1000);

        // Next from song 34 wraps to song 1 and resets to a stopped state although 34 was playing:
        // max 15000, 00:15 left, progress 0, the play button shown.
        click(R.id.ivNext);
        assertEquals("Song 1", text(R.id.tvPlaying));
        assertEquals(duration(1), seekBar().getMax());
        assertEquals("00:15", text(R.id.tvCountdown));
        assertEquals(0, seekBar().getProgress());
        assertEquals(View.VISIBLE, visibility(R.id.ivPlay));
        assertEquals(View.GONE, visibility(R.id.ivPause));
        assertFalse(MusicPlayer.getPlayer().isPlaying());

        // Previous from song 1 wraps back to song 34: 345000 ms shows as 05:45.
        click(R.id.ivPrevious);
        assertEquals("Song 34", text(R.id.tvPlaying));
        assertEquals(duration(34), seekBar().getMax());
        assertEquals("05:45", text(R.id.tvCountdown));
    }

    @Test
    public void theThirdSongChangeShowsTheInterstitial() throws Exception {
        start("Song 1");
        // Each song change raises adCounter, and the third one resets it to 0, so the cycle
        // repeats every three changes.
        int[] counts = {1, 2, 0, 1, 2, 0};
        for (int count : counts) {
            click(R.id.ivNext);
            assertEquals(count, intField(activity, "adCounter"));
        }
    }

    @Test
    public void draggingShowsWhatRemainsAndLettingGoSeeksThere() {
        start("Song 13");

        // Setting the progress fires the change listener: 50000 of 135000 ms leaves 85000 ms,
        // shown as 01:25, before any seek.
        seekBar().setProgress(50_000);
        assertEquals("01:25", text(R.id.tvCountdown));
        // The seek happens only on release, so the test calls onStopTrackingTouch itself; idle(0)
        // then runs anything the seek posted.
        shadowOf(seekBar()).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar());
        idle(0);
        assertEquals(50_000, MusicPlayer.getPlayer().getCurrentPosition());
    }

    @Test
    public void aSongThatEndsStartsAgain() {
        start("Song 1");
        MediaPlayer player = MusicPlayer.getPlayer();
        click(R.id.ivPlay);

        // Idling 2 s past the 15000 ms end lets the song complete; the same player restarts from
        // 0, so its position is at most those 2 s.
        idle(duration(1) + 2000);
        assertSame(player, MusicPlayer.getPlayer());
        assertTrue(player.isPlaying());
        assertTrue(player.getCurrentPosition() <= 2000);
    }

    @Test
    public void backAndDestroyPauseThePlayerAndStopTheSeekBar() {
        start("Song 1");
        click(R.id.ivPlay);
        idle(1000);

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertFalse(MusicPlayer.getPlayer().isPlaying());
        // After back, the progress is reset and 2 s are idled; a progress still at 0 shows that no
        // update task is left running.
        seekBar().setProgress(0);
        idle(2000);
        assertEquals(0, seekBar().getProgress());

        // The player is restarted by hand, so the check below shows that destroying the screen
        // pauses it on its own.
        MusicPlayer.getPlayer().start();
        controller.pause().stop().destroy();
        assertFalse(MusicPlayer.getPlayer().isPlaying());
    }
}
