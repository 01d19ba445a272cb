/*
 * Plays one of 34 bundled tracks on a single MediaPlayer reached through MusicPlayer, starting
 * with the track whose title arrives in the launching Intent. onCreate matches that title against
 * string resources to get an index, then loadSong swaps in the matching raw resource and sets up
 * the seek bar and countdown. Previous and next buttons move songIndex with wraparound, reload the
 * track, pick a new wallpaper and count toward an interstitial ad. Play starts the track and a
 * Handler loop that copies the playback position into the seek bar once a second until
 * seekUpdating goes false on back or destroy. The options menu opens an about screen, a feedback
 * email, the store page or a share chooser.
 */
package xyz.jalvelio.yirumamusic;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

//@formatter:off
public final class MediaActivity extends AppCompatActivity {

    /** Marks the current state of whether we are updating the seekbar **/
    private boolean seekUpdating = true;

    /** Handles total duration (in miliseconds) of a song **/
    private int duration;

    /** Handles current position (in miliseconds) of a song **/
    private int position;

    /** Handles the index of the song **/
    private int songIndex = 1;

    /** Handles the total song count **/
    private int songCount = 34;

    /** Whether a song is started again from the beginning when it completes **/
    private boolean autoRepeat = true;

    /**
     * Banner view looked up in onCreate and given one ad request there; nothing else in the class
     * touches it.
     */
    private AdView mAdView;

    /** Song changes counted since the interstitial ad was last opened **/
    private int adCounter;

    /** Song changes to count before the interstitial ad is shown **/
    private final int adInterval = 2;

    /**
     * Created and loaded in onCreate; its listener resets adCounter and loads a new request, and
     * showInterstitialAd shows it only when its a() check returns true.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Loads a song by setting a new MediaPlayer instance and updating the duration and countdown views.
     * @param seekBar SeekBar tracking the song's progress
     * @param countdown TextView object for countdown
     * @param song TextView object for song name
     * @param index Int representing the song index
     */
    private void loadSong(final SeekBar seekBar, final TextView countdown, final TextView song, int index) {

        // Only a playing player is paused and reset here; a paused or stopped one goes straight to
        // release in the matching case below.
        if (MusicPlayer.getPlayer().isPlaying()) {

            MusicPlayer.getPlayer().pause();
            MusicPlayer.getPlayer().reset();

        }

        // Each case from 1 to 34 releases the current player, creates a new one from the matching
        // raw resource and shows the matching title. An index outside 1 to 34 matches no case, so
        // the old player stays in place and the lines below read from it.
        switch (index) {
            case 1:
                MusicPlayer.getPlayer().release();
                MusicPlayer.setPlayer(MediaPlayer.create(this, R.raw.s01));
                song.setText(getString(R.string.song_name_1));
                break;
            case 2:
                MusicPlayer.getPlayer().release();
                MusicPlayer.setPlayer(MediaPlayer.create(this, R.raw.s02));
                song.setText(getString(R.string.song_name_2));
                break;
            case 3:
                MusicPlayer.getPlayer().release();
                MusicPlayer.setPlayer(MediaPlayer.create(this, R.raw.s03));
                song.setText(getString(R.string.song_name_3));
                break;
            case 4:
                MusicPlayer.getPlayer().release();
                MusicPlayer.setPlayer(MediaPlayer.create(this, R.raw.s04));
                song.setText(getString(R.string.song_name_4));
                break;
            case 5:
                MusicPlayer.getPlayer().release();
                MusicPlayer.setPlayer(MediaPlayer.create(this, R.raw.s05));
                song.setText(getString(R.string.song_name_5));
                break;
            case 6:
                MusicPlayer.getPlayer().release();
                MusicPlayer.setPlayer(MediaPlayer.create(this, R.raw.s06));
                song.setText(getString(R.string.song_name_6));
                break;
            case 7:
                MusicPlayer.getPlayer().release();
                MusicPlayer.setPlayer(MediaPlayer.create(this, R.raw.s07));
                song.setText(getString(R.string.song_name_7));
                break;
            case 8:
                MusicPlayer.getPlayer().release();
                MusicPlayer.setPlayer(MediaPlayer.create(this, R.raw.s08));
                song.setText(getString(R.string.song_name_8));
                break;
            case 9:
                MusicPlayer.getPlayer().release();
                MusicPlayer.setPlayer(MediaPlayer.create(this, R.raw.s09));
                song.setText(getString(R.string.song_name_9));
                break;
            case 10:
                MusicPlayer.getPlayer().release();
                MusicPlayer.setPlayer(MediaPlayer.create(this, R.raw.s10));
                song.setText(getString(R.string.song_name_10));
                break;
            case 11:
                MusicPlayer.getPlayer().release();
                MusicPlayer.setPlayer(MediaPlayer.create(this, R.raw.s11));
                song.setText(getString(R.string.song_name_11));
                break;
            case 12:
                MusicPlayer.getPlayer().release();
                MusicPlayer.setPlayer(MediaPlayer.create(this, R.raw.s12));
                song.setText(getString(R.string.song_name_12));
                break;
            case 13:
                MusicPlayer.getPlayer().release();
                MusicPlayer.setPlayer(MediaPlayer.create(this, R.raw.s13));
                song.setText(getString(R.string.song_name_13));
                break;
            case 14:
                MusicPlayer.getPlayer().release();
                MusicPlayer.setPlayer(MediaPlayer.create(this, R.raw.s14));
                song.setText(getString(R.string.song_name_14));
                break;
            case 15:
                MusicPlayer.getPlayer().release();
                MusicPlayer.setPlayer(MediaPlayer.create(this, R.raw.s15));
                song.setText(getString(R.string.song_name_15));
                break;
            case 16:
                MusicPlayer.getPlayer().release();
                MusicPlayer.setPlayer(MediaPlayer.create(this, R.raw.s16));
                song.setText(getString(R.string.song_name_16));
                break;
            case 17:
                MusicPlayer.getPlayer().release();
                MusicPlayer.setPlayer(MediaPlayer.create(this, R.raw.s17));
                song.setText(getString(R.string.song_name_17));
                break;
            case 18:
                MusicPlayer.getPlayer().release();
                MusicPlayer.setPlayer(MediaPlayer.create(this, R.raw.s18));
                song.setText(getString(R.string.song_name_18));
                break;
            case 19:
                MusicPlayer.getPlayer().release();
                MusicPlayer.setPlayer(MediaPlayer.create(this, R.raw.s19));
                song.setText(getString(R.string.song_name_19));
                break;
            case 20:
                MusicPlayer.getPlayer().release();
                MusicPlayer.setPlayer(MediaPlayer.create(this, R.raw.s20));
                song.setText(getString(R.string.song_name_20));
                break;
            case 21:
                MusicPlayer.getPlayer().release();
                MusicPlayer.setPlayer(MediaPlayer.create(this, R.raw.s21));
                song.setText(getString(R.string.song_name_21));
                break;
            case 22:
                MusicPlayer.getPlayer().release();
                MusicPlayer.setPlayer(MediaPlayer.create(this, R.raw.s22));
                song.setText(getString(R.string.song_name_22));
                break;
            case 23:
                MusicPlayer.getPlayer().release();
                MusicPlayer.setPlayer(MediaPlayer.create(this, R.raw.s23));
                song.setText(getString(R.string.song_name_23));
                break;
            case 24:
                MusicPlayer.getPlayer().release();
                MusicPlayer.setPlayer(MediaPlayer.create(this, R.raw.s24));
                song.setText(getString(R.string.song_name_24));
                break;
            case 25:
                MusicPlayer.getPlayer().release();
                MusicPlayer.setPlayer(MediaPlayer.create(this, R.raw.s25));
                song.setText(getString(R.string.song_name_25));
                break;
            case 26:
                MusicPlayer.getPlayer().release();
                MusicPlayer.setPlayer(MediaPlayer.create(this, R.raw.s26));
                song.setText(getString(R.string.song_name_26));
                break;
            case 27:
                MusicPlayer.getPlayer().release();
                MusicPlayer.setPlayer(MediaPlayer.create(this, R.raw.s27));
                song.setText(getString(R.string.song_name_27));
                break;
            case 28:
                MusicPlayer.getPlayer().release();
                MusicPlayer.setPlayer(MediaPlayer.create(this, R.raw.s28));
                song.setText(getString(R.string.song_name_28));
                break;
            case 29:
                MusicPlayer.getPlayer().release();
                MusicPlayer.setPlayer(MediaPlayer.create(this, R.raw.s29));
                song.setText(getString(R.string.song_name_29));
                break;
            case 30:
                MusicPlayer.getPlayer().release();
                MusicPlayer.setPlayer(MediaPlayer.create(this, R.raw.s30));
                song.setText(getString(R.string.song_name_30));
                break;
            case 31:
                MusicPlayer.getPlayer().release();
                MusicPlayer.setPlayer(MediaPlayer.create(this, R.raw.s31));
                song.setText(getString(R.string.song_name_31));
                break;
            case 32:
                MusicPlayer.getPlayer().release();
                MusicPlayer.setPlayer(MediaPlayer.create(this, R.raw.s32));
                song.setText(getString(R.string.song_name_32));
                break;
            case 33:
                MusicPlayer.getPlayer().release();
                MusicPlayer.setPlayer(MediaPlayer.create(this, R.raw.s33));
                song.setText(getString(R.string.song_name_33));
                break;
            case 34:
                MusicPlayer.getPlayer().release();
                MusicPlayer.setPlayer(MediaPlayer.create(this, R.raw.s34));
                song.setText(getString(R.string.song_name_34));
                break;
        }

        // Stored so that the next and previous buttons step from the track that was actually
        // loaded.
        songIndex = index;
        // The duration in milliseconds becomes the seek bar maximum, so progress values are
        // positions in the track; for 245000 ms the countdown starts at "04:05".
        duration = MusicPlayer.getPlayer().getDuration();
        position = MusicPlayer.getPlayer().getCurrentPosition();
        seekBar.setMax(duration);
        countdown.setText(formatTime(duration));

        // The listener is attached to each new player, because the one it was set on before has
        // been released.
        MusicPlayer.getPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(final MediaPlayer mp) {

                // With autoRepeat on, the finished track restarts from the beginning and
                // beginPlayback schedules seek updates again; with it off, only the seek bar
                // returns to zero and the icons are left as they were.
                if (autoRepeat) {

                    resetProgress(seekBar);
                    beginPlayback();

                } else {

                    resetProgress(seekBar);

                }

            }

        });

    }

    /**
     * Hides the first ImageView and shows the second one.
     * @param playerPlay ImageView for player play
     * @param playerPause ImageView for player pause
     */
    private void hideFirstShowSecond(final ImageView playerPlay, final ImageView playerPause) {

        // GONE rather than INVISIBLE, so the hidden icon takes no room in the layout.
        playerPlay.setVisibility(View.GONE);
        playerPause.setVisibility(View.VISIBLE);

    }

    /**
     * Resets the progress back to zero.
     */
    private void resetProgress(final SeekBar seeker) {

        // Setting progress fires onProgressChanged, so the countdown is redrawn as duration minus
        // 0, which is the full length of the track.
        seeker.setProgress(0);

    }

    /**
     * Shows the first ImageView and hides the second one.
     * @param playerPlay ImageView for player play
     * @param playerPause ImageView for player pause
     */
    private void showFirstHideSecond(final ImageView playerPlay, final ImageView playerPause) {

        playerPlay.setVisibility(View.VISIBLE);
        playerPause.setVisibility(View.GONE);

    }

    /**
     * Counts a song change and shows the interstitial ad once the interval has been reached.
     */
    private void advanceAdCounter() {

        // With adInterval 2 the counter goes 0, 1, 2 over the first two song changes and the third
        // change tries to show the ad. The counter is not raised past 2, so every later change
        // tries again until the ad listener calls setAdCounter(0).
        if (adCounter >= adInterval) {

            showInterstitialAd();

        } else {

            adCounter++;

        }

    }

    /**
     * Looks up a view by ID, caching it for subsequent lookups.
     * @param id Int representing a view ID
     * @return The view with the given ID
     */
    public View findCachedView(int id) {

        // The map is created on first use, so views are cached lazily.
        if (viewCache == null) {

            viewCache = new HashMap<>();

        }

        View viewInflated = viewCache.get(id);

        // A view not found in the layout is stored as null, and get returns null for it, so such
        // an ID is searched again on every call.
        if (viewInflated == null) {

            viewInflated = findViewById(id);
            viewCache.put(id, viewInflated);

        }

        return viewInflated;

    }

    /**
     * Called from the interstitial listener with 0 so the count of song changes starts over.
     */
    public final void setAdCounter(int count) {

        this.adCounter = count;

    }

    /**
     * Keyed by view ID and filled by findCachedView; the seek runnable and setRandomWallpaper read
     * their views through it on each call.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Formats a time in miliseconds as minutes and seconds.
     * @param duration Raw duration time in miliseconds
     * @return Time as "mm:ss"
     */
    private String formatTime(final int duration) {

        // Minutes and seconds are each taken modulo 60, so hours are dropped. For example, 245000
        // ms gives 4 minutes and 245 % 60 = 5 seconds, shown as "04:05", and 3725000 ms gives 62 %
        // 60 = 2 minutes and 5 seconds, shown as "02:05".
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(duration) % TimeUnit.HOURS.toMinutes(1L),
                TimeUnit.MILLISECONDS.toSeconds(duration) % TimeUnit.MINUTES.toSeconds(1L));

    }

    private final void pausePlayer() {

        // The check keeps pause from being called on a player that is not playing.
        if (MusicPlayer.getPlayer().isPlaying()) {

            MusicPlayer.getPlayer().pause();

        }

    }

    private final void beginPlayback() {

        // Looping is off, so the completion listener runs at the end of the track and autoRepeat
        // decides whether it starts again. Seek updates begin each time playback starts.
        MusicPlayer.getPlayer().start();
        MusicPlayer.getPlayer().setLooping(false);
        startSeekUpdates();

    }

    /**
     * Advances to the next song index, wrapping around to the first song after the last one.
     */
    private final void advanceSongIndex() {

        // Wraps forward: with 34 songs, index 34 becomes 1 and any lower index goes up by one.
        if (songIndex < songCount) {

            songIndex++;

        } else {

            songIndex = 1;

        }

    }

    /**
     * Goes back to the previous song index, wrapping around to the last song before the first one.
     */
    private final void decrementSongIndex() {
        // Wraps backward: index 1 becomes songCount, which is 34, and any higher index goes down
        // by one.
        songIndex = (songIndex > 1) ? songIndex - 1 : songCount;
    }

    private final void startSeekUpdates() {

        // The runnable writes the player's current position into the seek bar and posts itself
        // again after one second while seekUpdating is true. Once seekUpdating is false, the next
        // run does nothing and the loop ends.
        mRunnable = (Runnable) (new Runnable() {

            @Override
            public void run() {

                if (seekUpdating) {

                    SeekBar seekBar = (SeekBar) findCachedView(R.id.seekBar);
                    seekBar.setProgress(MusicPlayer.getPlayer().getCurrentPosition());
                    mHandler.postDelayed(this, 1000L);

                }

            }

        });

        // A Handler made with no arguments uses the calling thread's looper, so the runnable runs
        // on that thread and can update the seek bar view.
        mHandler = new Handler();

        if (seekUpdating) {

            // The first update comes one second after playback starts, not at once.
            mHandler.postDelayed(mRunnable, 1000L);

        }

    }

    /** Handles the seekbar updates **/
    private Handler mHandler;

    /**
     * Replaced on every call to startSeekUpdates and posted through mHandler.
     */
    private Runnable mRunnable;

    private final void showInterstitialAd() {

        // When the check fails nothing is shown and adCounter is unchanged, so the next song
        // change tries again.
        if (mInterstitialAd.a()) {

            mInterstitialAd.show();

        }

    }

    private final void setRandomWallpaper() {

        int drawableId;

        // nextInt(8) returns 0 to 7. Values 1 to 7 each pick a case and 0 goes to the default
        // branch, so each of the eight drawables is equally likely.
        switch (new Random().nextInt(8)) {

            case 1:
                drawableId = R.drawable.wp02;
                break;
            case 2:
                drawableId = R.drawable.wp03;
                break;
            case 3:
                drawableId = R.drawable.wp04;
                break;
            case 4:
                drawableId = R.drawable.wp05;
                break;
            case 5:
                drawableId = R.drawable.wp06;
                break;
            case 6:
                drawableId = R.drawable.wp07;
                break;
            case 7:
                drawableId = R.drawable.wp08;
                break;
            default:
                drawableId = R.drawable.wp09;
        }

        // The bitmap is decoded from resources on every call and placed in the cached wallpaper
        // view.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawableId);

        ImageView wallpaper = (ImageView) findCachedView(R.id.ivWallpaper);
        wallpaper.setImageBitmap(bitmap);

    }

    @Override
    public void onBackPressed() {

        // After the default back handling, seek updates are stopped and the player is paused, so
        // the track does not keep playing once the activity is left. The player is not released
        // here.
        super.onBackPressed();
        seekUpdating = false;

        if (MusicPlayer.getPlayer().isPlaying()) {

            MusicPlayer.getPlayer().pause();

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Locks the screen to portrait before the layout is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_media);
        // The ads library is set up with the app ID from resources before any ad request is made.
        MobileAds.initialize(this, getResources().getString(R.string.ads_app_id));

        MobileAds.initialize(this, this.getResources().getString(R.string.ads_app_id));

        // The banner is looked up and loaded with a fresh request.
        View view = this.findViewById(R.id.adView);
        mAdView = (AdView) view;
        AdRequest adRequest = (new AdRequest.Builder()).build();

        mAdView.loadAd(adRequest);
        // The interstitial is loaded straight away so it can be ready by the third song change
        // that advanceAdCounter counts.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(this.getResources().getString(R.string.interstitial_ad_unit_id));

        mInterstitialAd.loadAd((new AdRequest.Builder()).build());

        // Callback b sets adCounter back to zero, and callback c asks for a new ad so another one
        // can be shown later; a does nothing.
        mInterstitialAd.setAdListener((AdListener) (new AdListener() {

            @Override
            public void a() {}

            @Override
            public void b() {

                MediaActivity.this.setAdCounter(0);

            }

            @Override
            public void c() {

                mInterstitialAd.loadAd((new AdRequest.Builder()).build());

            }

        }));

        view = this.findViewById(R.id.tvPlaying);
        final TextView song = (TextView) view;
        view = this.findViewById(R.id.ivPrevious);
        ImageView playerPrevious = (ImageView) view;
        view = this.findViewById(R.id.ivPlay);
        final ImageView playerPlay = (ImageView) view;
        view = this.findViewById(R.id.ivPause);
        final ImageView playerPause = (ImageView) view;
        view = this.findViewById(R.id.ivNext);
        ImageView playerNext = (ImageView) view;
        view = this.findViewById(R.id.seekBar);
        final SeekBar seekBar = (SeekBar) view;
        view = this.findViewById(R.id.tvCountdown);
        final TextView countdown = (TextView) view;
        // The title from the Intent is shown at once and then matched against the song title
        // resources to find which track to load.
        String songName = this.getIntent().getStringExtra("xyz.jalvelio.yirumamusic.MESSAGE");
        song.setText(songName);

        // Stays 1 when the title equals song_name_1, because the outer check is then skipped.
        int index = 1;
        this.setRandomWallpaper();

        // The labelled block lets an unknown title leave with break, so neither the index
        // assignment nor loadSong runs, while the button listeners below are still attached. A
        // missing extra gives a null title, which matches no resource and takes the same path,
        // leaving songIndex at 1, so pressing next moves to song 2.
        loadRequestedSong:
        {

            if (!this.getString(R.string.song_name_1).equals(songName)) {

                if (this.getString(R.string.song_name_2).equals(songName)) {
                    index = 2;
                } else if (this.getString(R.string.song_name_3).equals(songName)) {
                    index = 3;
                } else if (this.getString(R.string.song_name_4).equals(songName)) {
                    index = 4;
                } else if (this.getString(R.string.song_name_5).equals(songName)) {
                    index = 5;
                } else if (this.getString(R.string.song_name_6).equals(songName)) {
                    index = 6;
                } else if (this.getString(R.string.song_name_7).equals(songName)) {
                    index = 7;
                } else if (this.getString(R.string.song_name_8).equals(songName)) {
                    index = 8;
                } else if (this.getString(R.string.song_name_9).equals(songName)) {
                    index = 9;
                } else if (this.getString(R.string.song_name_10).equals(songName)) {
                    index = 10;
                } else if (this.getString(R.string.song_name_11).equals(songName)) {
                    index = 11;
                } else if (this.getString(R.string.song_name_12).equals(songName)) {
                    index = 12;
                } else if (this.getString(R.string.song_name_13).equals(songName)) {
                    index = 13;
                } else if (this.getString(R.string.song_name_14).equals(songName)) {
                    index = 14;
                } else if (this.getString(R.string.song_name_15).equals(songName)) {
                    index = 15;
                } else if (this.getString(R.string.song_name_16).equals(songName)) {
                    index = 16;
                } else if (this.getString(R.string.song_name_17).equals(songName)) {
                    index = 17;
                } else if (this.getString(R.string.song_name_18).equals(songName)) {
                    index = 18;
                } else if (this.getString(R.string.song_name_19).equals(songName)) {
                    index = 19;
                } else if (this.getString(R.string.song_name_20).equals(songName)) {
                    index = 20;
                } else if (this.getString(R.string.song_name_21).equals(songName)) {
                    index = 21;
                } else if (this.getString(R.string.song_name_22).equals(songName)) {
                    index = 22;
                } else if (this.getString(R.string.song_name_23).equals(songName)) {
                    index = 23;
                } else if (this.getString(R.string.song_name_24).equals(songName)) {
                    index = 24;
                } else if (this.getString(R.string.song_name_25).equals(songName)) {
                    index = 25;
                } else if (this.getString(R.string.song_name_26).equals(songName)) {
                    index = 26;
                } else if (this.getString(R.string.song_name_27).equals(songName)) {
                    index = 27;
                } else if (this.getString(R.string.song_name_28).equals(songName)) {
                    index = 28;
                } else if (this.getString(R.string.song_name_29).equals(songName)) {
                    index = 29;
                } else if (this.getString(R.string.song_name_30).equals(songName)) {
                    index = 30;
                } else if (this.getString(R.string.song_name_31).equals(songName)) {
                    index = 31;
                } else if (this.getString(R.string.song_name_32).equals(songName)) {
                    index = 32;
                } else if (this.getString(R.string.song_name_33).equals(songName)) {
                    index = 33;
                } else {

                    if (!this.getString(R.string.song_name_34).equals(songName)) {

                        // Unknown song name: report the error and load nothing
                        String errorText = this.getString(R.string.error);
                        Toast toast = Toast.makeText(this, errorText, Toast.LENGTH_SHORT);
                        toast.show();
                        break loadRequestedSong;

                    }

                    index = 34;

                }

            }

            // Set before loadSong, which stores the same index again.
            this.songIndex = index;
            this.loadSong(seekBar, countdown, song, this.songIndex);

        }

        // The ad count goes first and the track is loaded next. The play icon is then shown
        // because the new track is not started, and the progress and wallpaper are reset.
        playerPrevious.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {

            @Override
            public final void onClick(View it) {

                advanceAdCounter();
                decrementSongIndex();
                loadSong(seekBar, countdown, song, songIndex);
                showFirstHideSecond(playerPlay, playerPause);
                resetProgress(seekBar);
                setRandomWallpaper();

            }

        }));

        // beginPlayback also starts the one-second seek updates; the icons swap so that pause is
        // offered.
        playerPlay.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {

            @Override
            public final void onClick(View it) {

                beginPlayback();
                hideFirstShowSecond(playerPlay, playerPause);

            }

        }));

        // The seek runnable keeps posting while paused and writes the same, unchanged position
        // into the seek bar.
        playerPause.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {

            @Override
            public final void onClick(View it) {

                pausePlayer();
                showFirstHideSecond(playerPlay, playerPause);

            }

        }));

        // Mirrors the previous button but steps forward, wrapping from 34 to 1.
        playerNext.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {

            @Override
            public final void onClick(View it) {

                advanceAdCounter();
                advanceSongIndex();
                loadSong(seekBar, countdown, song, songIndex);
                showFirstHideSecond(playerPlay, playerPause);
                resetProgress(seekBar);
                setRandomWallpaper();

            }

        }));

        seekBar.setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener) (new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Runs for both runnable and user changes. For example, with a duration of 245000
                // and progress 60000, the remaining 185000 ms is shown as "03:05".
                int remaining = duration - progress;
                countdown.setText(formatTime(remaining));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The player seeks only when the thumb is released, so dragging updates the countdown
            // without seeking at each step.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                MusicPlayer.getPlayer().seekTo(seekBar.getProgress());

            }

        }));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returning true makes the inflated actions menu show.
        this.getMenuInflater().inflate(R.menu.actions, menu);
        return true;

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Same stop of seek updates and pause as onBackPressed, for when the activity is destroyed
        // by other means.
        seekUpdating = false;

        if (MusicPlayer.getPlayer().isPlaying()) {

            MusicPlayer.getPlayer().pause();

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
        // The home arrow goes through onBackPressed, so it stops updates and pauses playback the
        // same way.
        case android.R.id.home:
            this.onBackPressed();
            return true;
        case R.id.action_about:
            // The Anko helper starts AboutActivity with an empty Pair array, so no extras are
            // passed.
            AnkoInternals.internalStartActivity(this, AboutActivity.class, new Pair[0]);
            return true;
        case R.id.action_feedback:
            // Builds a SEND intent with the recipient, a subject and a body from resources, and
            // lets the user pick the email app through a chooser.
            Intent emailIntent = new Intent();
            emailIntent.setAction("android.intent.action.SEND");
            emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
            emailIntent.putExtra("android.intent.extra.SUBJECT",
                    this.getResources().getText(R.string.email_subject));
            emailIntent.putExtra("android.intent.extra.TEXT",
                    this.getResources().getText(R.string.email_body));
            emailIntent.setType("text/email");
            this.startActivity(Intent.createChooser(emailIntent,
                    this.getResources().getText(R.string.email_intent)));
            return true;
        case R.id.action_rate_app:
            // The market scheme opens the store app's page for this package; the flags keep that
            // page out of history and let it open in a separate task.
            Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
            Intent rateAppIntent = new Intent("android.intent.action.VIEW", uri);
            rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

            try {
                this.startActivity(rateAppIntent);
            } catch (ActivityNotFoundException e) {
                // When no app handles the market link, the same package page is opened as a web
                // URL instead.
                String storeLink = "http://play.google.com/store/apps/details?id=" + this.getPackageName();
                Intent storeIntent = new Intent("android.intent.action.VIEW", Uri.parse(storeLink));
                this.startActivity(storeIntent);
            }

            return true;
        case R.id.action_share:
            // The shared text is share_text_1, then the store link, then share_text_2, joined with
            // nothing in between.
            String link = "http://play.google.com/store/apps/details?id=" + this.getPackageName();
            Intent shareIntent = new Intent();
            shareIntent.setAction("android.intent.action.SEND");
            shareIntent.putExtra("android.intent.extra.TEXT",
                    this.getResources().getText(R.string.share_text_1).toString() + link
                            + this.getResources().getText(R.string.share_text_2).toString());
            shareIntent.setType("text/plain");
            this.startActivity(Intent.createChooser(shareIntent,
                    this.getResources().getText(R.string.share_intent)));
            return true;
        default:
            // Any other item ID is handed to the default handling.
            return super.onOptionsItemSelected(item);
        }
    }
}
//@formatter:on
