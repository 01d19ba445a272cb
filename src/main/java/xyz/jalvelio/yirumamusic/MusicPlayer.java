/*
 * Static holder for the one MediaPlayer the screens share: all of them read it through getPlayer,
 * and setPlayer swaps in a new instance without releasing the old one, which is left to the
 * caller.
 */
package xyz.jalvelio.yirumamusic;

import android.media.MediaPlayer;

/**
 * Holds the one MediaPlayer that the screens share. It holds a player from the start, since
 * MediaActivity.loadSong asks the current player whether it plays and releases it before the
 * first song is created.
 */
public final class MusicPlayer {
    private static MediaPlayer player = new MediaPlayer();

    private MusicPlayer() {
    }

    public static MediaPlayer getPlayer() {
        return player;
    }

    public static void setPlayer(MediaPlayer mediaPlayer) {
        player = mediaPlayer;
    }
}
