package xyz.jalvelio.yirumamusic.res;

import xyz.jalvelio.yirumamusic.R;

/**
 * The view ids that MediaActivity looks up through its view cache.
 */
public final class ViewIds {
    public static final int seekBar = R.id.seekBar;
    public static final int ivWallpaper = R.id.ivWallpaper;

    private ViewIds() {
    }
}
