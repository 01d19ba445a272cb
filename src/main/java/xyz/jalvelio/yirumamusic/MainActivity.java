/*
 * Runs the app's main screen: a portrait list of 34 song TextViews, a banner ad, an interstitial
 * ad and an options menu. onCreate wires each song view to a listener that first calls
 * checkClickCountForAd and then the matching playSong method. That method starts MediaActivity
 * with the song's name as a string extra. The clickCount field is the shared state: each song
 * click below clickLimit raises it, a click at the limit tries to show the interstitial instead,
 * and the interstitial listener's b() callback sets it back to zero. The options menu opens the
 * about screen, an email chooser, the store page or a share chooser.
 */
package xyz.jalvelio.yirumamusic;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import kotlin.Pair;
import org.jetbrains.anko.internals.AnkoInternals;

public final class MainActivity extends AppCompatActivity {
    /**
     * Banner view looked up and loaded once in onCreate; nothing else in this class reads it
     * afterwards.
     */
    private AdView adView;
    /**
     * Created in onCreate and reloaded by its listener's c() callback; showInterstitialAd reads
     * it, so no song click may reach that method before onCreate has assigned this field.
     */
    private InterstitialAd interstitialAd;
    /**
     * Song clicks counted since start or since the last reset; it starts at 0 as an int field and
     * rises by one per click until it equals clickLimit. checkClickCountForAd never raises it
     * above clickLimit, so it stays at the limit until setClickCount(0) runs.
     */
    private int clickCount;
    /**
     * Set to 2 in the constructor; with that value the first two song clicks only count, and the
     * third click is the first to try the interstitial.
     */
    private final int clickLimit;

    /**
     * Opens MediaActivity with the song's display name from string resources under the extra key
     * "xyz.jalvelio.yirumamusic.MESSAGE". The 34 playSong methods differ only in which
     * song_name resource they send, and the text itself is passed, not a number. Adding a song
     * takes a new resource, a new method, a new tvSong view and its listener in onCreate.
     */
    private final void playSong1() {
        // The explicit class makes this intent start MediaActivity in this app directly, without
        // matching any intent filter.
        Intent intent = new Intent(this, MediaActivity.class);
        // getString returns the text for the current locale, so the receiver gets the translated
        // name. The key string is written out again in every playSong method, so renaming it means
        // changing every copy.
        intent.putExtra("xyz.jalvelio.yirumamusic.MESSAGE", this.getString(R.string.song_name_1));
        startActivity(intent);
    }

    /**
     * Identical to playSong1 except for the resource; the same holds through playSong34, each
     * paired with the tvSong view of the same number in onCreate.
     */
    private final void playSong2() {
        Intent intent = new Intent(this, MediaActivity.class);
        intent.putExtra("xyz.jalvelio.yirumamusic.MESSAGE", this.getString(R.string.song_name_2));
        startActivity(intent);
    }

    private final void playSong3() {
        Intent intent = new Intent(this, MediaActivity.class);
        intent.putExtra("xyz.jalvelio.yirumamusic.MESSAGE", this.getString(R.string.song_name_3));
        startActivity(intent);
    }

    private final void playSong4() {
        Intent intent = new Intent(this, MediaActivity.class);
        intent.putExtra("xyz.jalvelio.yirumamusic.MESSAGE", this.getString(R.string.song_name_4));
        startActivity(intent);
    }

    private final void playSong5() {
        Intent intent = new Intent(this, MediaActivity.class);
        intent.putExtra("xyz.jalvelio.yirumamusic.MESSAGE", this.getString(R.string.song_name_5));
        startActivity(intent);
    }

    private final void playSong6() {
        Intent intent = new Intent(this, MediaActivity.class);
        intent.putExtra("xyz.jalvelio.yirumamusic.MESSAGE", this.getString(R.string.song_name_6));
        startActivity(intent);
    }

    private final void playSong7() {
        Intent intent = new Intent(this, MediaActivity.class);
        intent.putExtra("xyz.jalvelio.yirumamusic.MESSAGE", this.getString(R.string.song_name_7));
        startActivity(intent);
    }

    private final void playSong8() {
        Intent intent = new Intent(this, MediaActivity.class);
        intent.putExtra("xyz.jalvelio.yirumamusic.MESSAGE", this.getString(R.string.song_name_8));
        startActivity(intent);
    }

    private final void playSong9() {
        Intent intent = new Intent(this, MediaActivity.class);
        intent.putExtra("xyz.jalvelio.yirumamusic.MESSAGE", this.getString(R.string.song_name_9));
        startActivity(intent);
    }

    private final void playSong10() {
        Intent intent = new Intent(this, MediaActivity.class);
        intent.putExtra("xyz.jalvelio.yirumamusic.MESSAGE", this.getString(R.string.song_name_10));
        startActivity(intent);
    }


    private final void playSong11() {
        Intent intent = new Intent(this, MediaActivity.class);
        intent.putExtra("xyz.jalvelio.yirumamusic.MESSAGE", this.getString(R.string.song_name_11));
        startActivity(intent);
    }


    private final void playSong12() {
        Intent intent = new Intent(this, MediaActivity.class);
        intent.putExtra("xyz.jalvelio.yirumamusic.MESSAGE", this.getString(R.string.song_name_12));
        startActivity(intent);
    }


    private final void playSong13() {
        Intent intent = new Intent(this, MediaActivity.class);
        intent.putExtra("xyz.jalvelio.yirumamusic.MESSAGE", this.getString(R.string.song_name_13));
        startActivity(intent);
    }


    private final void playSong14() {
        Intent intent = new Intent(this, MediaActivity.class);
        intent.putExtra("xyz.jalvelio.yirumamusic.MESSAGE", this.getString(R.string.song_name_14));
        startActivity(intent);
    }


    private final void playSong15() {
        Intent intent = new Intent(this, MediaActivity.class);
        intent.putExtra("xyz.jalvelio.yirumamusic.MESSAGE", this.getString(R.string.song_name_15));
        startActivity(intent);
    }


    private final void playSong16() {
        Intent intent = new Intent(this, MediaActivity.class);
        intent.putExtra("xyz.jalvelio.yirumamusic.MESSAGE", this.getString(R.string.song_name_16));
        startActivity(intent);
    }


    private final void playSong17() {
        Intent intent = new Intent(this, MediaActivity.class);
        intent.putExtra("xyz.jalvelio.yirumamusic.MESSAGE", this.getString(R.string.song_name_17));
        startActivity(intent);
    }


    private final void playSong18() {
        Intent intent = new Intent(this, MediaActivity.class);
        intent.putExtra("xyz.jalvelio.yirumamusic.MESSAGE", this.getString(R.string.song_name_18));
        startActivity(intent);
    }


    private final void playSong19() {
        Intent intent = new Intent(this, MediaActivity.class);
        intent.putExtra("xyz.jalvelio.yirumamusic.MESSAGE", this.getString(R.string.song_name_19));
        startActivity(intent);
    }


    private final void playSong20() {
        Intent intent = new Intent(this, MediaActivity.class);
        intent.putExtra("xyz.jalvelio.yirumamusic.MESSAGE", this.getString(R.string.song_name_20));
        startActivity(intent);
    }


    private final void playSong21() {
        Intent intent = new Intent(this, MediaActivity.class);
        intent.putExtra("xyz.jalvelio.yirumamusic.MESSAGE", this.getString(R.string.song_name_21));
        startActivity(intent);
    }


    private final void playSong22() {
        Intent intent = new Intent(this, MediaActivity.class);
        intent.putExtra("xyz.jalvelio.yirumamusic.MESSAGE", this.getString(R.string.song_name_22));
        startActivity(intent);
    }


    private final void playSong23() {
        Intent intent = new Intent(this, MediaActivity.class);
        intent.putExtra("xyz.jalvelio.yirumamusic.MESSAGE", this.getString(R.string.song_name_23));
        startActivity(intent);
    }


    private final void playSong24() {
        Intent intent = new Intent(this, MediaActivity.class);
        intent.putExtra("xyz.jalvelio.yirumamusic.MESSAGE", this.getString(R.string.song_name_24));
        startActivity(intent);
    }


    private final void playSong25() {
        Intent intent = new Intent(this, MediaActivity.class);
        intent.putExtra("xyz.jalvelio.yirumamusic.MESSAGE", this.getString(R.string.song_name_25));
        startActivity(intent);
    }


    private final void playSong26() {
        Intent intent = new Intent(this, MediaActivity.class);
        intent.putExtra("xyz.jalvelio.yirumamusic.MESSAGE", this.getString(R.string.song_name_26));
        startActivity(intent);
    }


    private final void playSong27() {
        Intent intent = new Intent(this, MediaActivity.class);
        intent.putExtra("xyz.jalvelio.yirumamusic.MESSAGE", this.getString(R.string.song_name_27));
        startActivity(intent);
    }


    private final void playSong28() {
        Intent intent = new Intent(this, MediaActivity.class);
        intent.putExtra("xyz.jalvelio.yirumamusic.MESSAGE", this.getString(R.string.song_name_28));
        startActivity(intent);
    }


    private final void playSong29() {
        Intent intent = new Intent(this, MediaActivity.class);
        intent.putExtra("xyz.jalvelio.yirumamusic.MESSAGE", this.getString(R.string.song_name_29));
        startActivity(intent);
    }


    private final void playSong30() {
        Intent intent = new Intent(this, MediaActivity.class);
        intent.putExtra("xyz.jalvelio.yirumamusic.MESSAGE", this.getString(R.string.song_name_30));
        startActivity(intent);
    }


    private final void playSong31() {
        Intent intent = new Intent(this, MediaActivity.class);
        intent.putExtra("xyz.jalvelio.yirumamusic.MESSAGE", this.getString(R.string.song_name_31));
        startActivity(intent);
    }


    private final void playSong32() {
        Intent intent = new Intent(this, MediaActivity.class);
        intent.putExtra("xyz.jalvelio.yirumamusic.MESSAGE", this.getString(R.string.song_name_32));
        startActivity(intent);
    }


    private final void playSong33() {
        Intent intent = new Intent(this, MediaActivity.class);
        intent.putExtra("xyz.jalvelio.yirumamusic.MESSAGE", this.getString(R.string.song_name_33));
        startActivity(intent);
    }


    private final void playSong34() {
        Intent intent = new Intent(this, MediaActivity.class);
        intent.putExtra("xyz.jalvelio.yirumamusic.MESSAGE", this.getString(R.string.song_name_34));
        startActivity(intent);
    }

    /**
     * Attempts to display the interstitial; its only caller is checkClickCountForAd, once
     * clickCount has reached clickLimit.
     */
    private final void showInterstitialAd() {
        // show is called only when a() returns true; when it returns false nothing happens here,
        // and every later song click makes this check again.
        if(this.interstitialAd.a()) {
            // Nothing in this method changes clickCount; it stays at the limit until the
            // listener's b() callback sets it to 0.
            this.interstitialAd.show();
        }

    }

    // Shows the interstitial once the click limit is reached, otherwise counts the click.
    private final void checkClickCountForAd() {
        // Worked through with clickLimit 2: the first click sees 0 and sets 1, the second sees 1
        // and sets 2, and the third sees 2 and calls showInterstitialAd without changing the
        // count.
        if(this.clickCount >= this.clickLimit) {
            this.showInterstitialAd();
        } else {
            // The count is raised only in this branch, so reaching the limit is the only way the
            // show branch can be taken.
            ++this.clickCount;
        }

    }

    /**
     * Public setter whose only caller here is the interstitial listener's b() callback, which
     * passes 0 to restart counting. Any value given replaces the count outright, with no check
     * against clickLimit.
     */
    public final void setClickCount(int count) {
        this.clickCount = count;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The framework requires the super call in onCreate; leaving it out makes the activity
        // fail with SuperNotCalledException.
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so turning the device does not recreate the activity.
        // clickCount is not saved in any bundle, so a new instance would start counting again from
        // zero.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout must be set before the findViewById calls below, otherwise those lookups find
        // nothing and return null.
        this.setContentView(R.layout.activity_main);
        // Initializes the ads library with the app id from resources before any ad request in the
        // lines below is made.
        MobileAds.initialize(this, this.getResources().getString(R.string.ads_app_id));
        this.adView = this.findViewById(R.id.adView);
        // A default request with no extra settings; the banner is loaded only this once from this
        // class.
        this.adView.loadAd(new AdRequest.Builder().build());
        // A new InterstitialAd is created for each activity instance, so each MainActivity loads
        // its own interstitial.
        this.interstitialAd = new InterstitialAd(this);
        // The ad unit id must be set before the loadAd call below.
        this.interstitialAd.setAdUnitId(this.getResources().getString(R.string.interstitial_ad_unit_id));
        // The first load of the interstitial happens here; the only later loads come from the
        // listener's c() callback.
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        // The listener is attached after the first loadAd call; of its three callbacks only b()
        // and c() do any work.
        this.interstitialAd.setAdListener((AdListener)(new AdListener() {
            @Override
            public void a() {
            }

            @Override
            public void b() {
                // Resetting to 0 makes the next two song clicks count again before another show
                // attempt. Without this reset the count stays at the limit and every later click
                // tries to show the ad.
                MainActivity.this.setClickCount(0);
            }

            @Override
            public void c() {
                // Requests a new ad into the same InterstitialAd object; after onCreate this is
                // the only call that loads it again.
                MainActivity.this.interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        }));
        // Each lookup is cast to TextView. An id missing from activity_main gives null, and the
        // setOnClickListener calls below then throw NullPointerException; a view that is not a
        // TextView throws ClassCastException here.
        View view = this.findViewById(R.id.tvSong1);
        TextView song1 = (TextView)view;
        // The view variable is overwritten by each lookup, so each result must be cast into its
        // own TextView before the next findViewById.
        view = this.findViewById(R.id.tvSong2);
        TextView song2 = (TextView)view;
        view = this.findViewById(R.id.tvSong3);
        TextView song3 = (TextView)view;
        view = this.findViewById(R.id.tvSong4);
        TextView song4 = (TextView)view;
        view = this.findViewById(R.id.tvSong5);
        TextView song5 = (TextView)view;
        view = this.findViewById(R.id.tvSong6);
        TextView song6 = (TextView)view;
        view = this.findViewById(R.id.tvSong7);
        TextView song7 = (TextView)view;
        view = this.findViewById(R.id.tvSong8);
        TextView song8 = (TextView)view;
        view = this.findViewById(R.id.tvSong9);
        TextView song9 = (TextView)view;
        view = this.findViewById(R.id.tvSong10);
        TextView song10 = (TextView)view;
        view = this.findViewById(R.id.tvSong11);
        TextView song11 = (TextView)view;
        view = this.findViewById(R.id.tvSong12);
        TextView song12 = (TextView)view;
        view = this.findViewById(R.id.tvSong13);
        TextView song13 = (TextView)view;
        view = this.findViewById(R.id.tvSong14);
        TextView song14 = (TextView)view;
        view = this.findViewById(R.id.tvSong15);
        TextView song15 = (TextView)view;
        view = this.findViewById(R.id.tvSong16);
        TextView song16 = (TextView)view;
        view = this.findViewById(R.id.tvSong17);
        TextView song17 = (TextView)view;
        view = this.findViewById(R.id.tvSong18);
        TextView song18 = (TextView)view;
        view = this.findViewById(R.id.tvSong19);
        TextView song19 = (TextView)view;
        view = this.findViewById(R.id.tvSong20);
        TextView song20 = (TextView)view;
        view = this.findViewById(R.id.tvSong21);
        TextView song21 = (TextView)view;
        view = this.findViewById(R.id.tvSong22);
        TextView song22 = (TextView)view;
        view = this.findViewById(R.id.tvSong23);
        TextView song23 = (TextView)view;
        view = this.findViewById(R.id.tvSong24);
        TextView song24 = (TextView)view;
        view = this.findViewById(R.id.tvSong25);
        TextView song25 = (TextView)view;
        view = this.findViewById(R.id.tvSong26);
        TextView song26 = (TextView)view;
        view = this.findViewById(R.id.tvSong27);
        TextView song27 = (TextView)view;
        view = this.findViewById(R.id.tvSong28);
        TextView song28 = (TextView)view;
        view = this.findViewById(R.id.tvSong29);
        TextView song29 = (TextView)view;
        view = this.findViewById(R.id.tvSong30);
        TextView song30 = (TextView)view;
        view = this.findViewById(R.id.tvSong31);
        TextView song31 = (TextView)view;
        view = this.findViewById(R.id.tvSong32);
        TextView song32 = (TextView)view;
        view = this.findViewById(R.id.tvSong33);
        TextView song33 = (TextView)view;
        view = this.findViewById(R.id.tvSong34);
        TextView song34 = (TextView)view;
        // Every listener calls checkClickCountForAd before its playSong method. On the limit click
        // the show attempt therefore comes before startActivity for the song, and the song is
        // started on every click whether or not an ad is shown.
        song1.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity.this.checkClickCountForAd();
                MainActivity.this.playSong1();
            }
        }));
        song2.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity.this.checkClickCountForAd();
                MainActivity.this.playSong2();
            }
        }));
        song3.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity.this.checkClickCountForAd();
                MainActivity.this.playSong3();
            }
        }));
        song4.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity.this.checkClickCountForAd();
                MainActivity.this.playSong4();
            }
        }));
        song5.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity.this.checkClickCountForAd();
                MainActivity.this.playSong5();
            }
        }));
        song6.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity.this.checkClickCountForAd();
                MainActivity.this.playSong6();
            }
        }));
        song7.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity.this.checkClickCountForAd();
                MainActivity.this.playSong7();
            }
        }));
        song8.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity.this.checkClickCountForAd();
                MainActivity.this.playSong8();
            }
        }));
        song9.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity.this.checkClickCountForAd();
                MainActivity.this.playSong9();
            }
        }));
        song10.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity.this.checkClickCountForAd();
                MainActivity.this.playSong10();
            }
        }));
        song11.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity.this.checkClickCountForAd();
                MainActivity.this.playSong11();
            }
        }));
        song12.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity.this.checkClickCountForAd();
                MainActivity.this.playSong12();
            }
        }));
        song13.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity.this.checkClickCountForAd();
                MainActivity.this.playSong13();
            }
        }));
        song14.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity.this.checkClickCountForAd();
                MainActivity.this.playSong14();
            }
        }));
        song15.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity.this.checkClickCountForAd();
                MainActivity.this.playSong15();
            }
        }));
        song16.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity.this.checkClickCountForAd();
                MainActivity.this.playSong16();
            }
        }));
        song17.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity.this.checkClickCountForAd();
                MainActivity.this.playSong17();
            }
        }));
        song18.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity.this.checkClickCountForAd();
                MainActivity.this.playSong18();
            }
        }));
        song19.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity.this.checkClickCountForAd();
                MainActivity.this.playSong19();
            }
        }));
        song20.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity.this.checkClickCountForAd();
                MainActivity.this.playSong20();
            }
        }));
        song21.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity.this.checkClickCountForAd();
                MainActivity.this.playSong21();
            }
        }));
        song22.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity.this.checkClickCountForAd();
                MainActivity.this.playSong22();
            }
        }));
        song23.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity.this.checkClickCountForAd();
                MainActivity.this.playSong23();
            }
        }));
        song24.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity.this.checkClickCountForAd();
                MainActivity.this.playSong24();
            }
        }));
        song25.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity.this.checkClickCountForAd();
                MainActivity.this.playSong25();
            }
        }));
        song26.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity.this.checkClickCountForAd();
                MainActivity.this.playSong26();
            }
        }));
        song27.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity.this.checkClickCountForAd();
                MainActivity.this.playSong27();
            }
        }));
        song28.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity.this.checkClickCountForAd();
                MainActivity.this.playSong28();
            }
        }));
        song29.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity.this.checkClickCountForAd();
                MainActivity.this.playSong29();
            }
        }));
        song30.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity.this.checkClickCountForAd();
                MainActivity.this.playSong30();
            }
        }));
        song31.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity.this.checkClickCountForAd();
                MainActivity.this.playSong31();
            }
        }));
        song32.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity.this.checkClickCountForAd();
                MainActivity.this.playSong32();
            }
        }));
        song33.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity.this.checkClickCountForAd();
                MainActivity.this.playSong33();
            }
        }));
        // The last listener; views and methods are paired by number, so tvSong34 sends
        // song_name_34.
        song34.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity.this.checkClickCountForAd();
                MainActivity.this.playSong34();
            }
        }));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Fills the menu from R.menu.actions; returning true makes it shown, and the item ids it
        // defines are the ones handled in onOptionsItemSelected.
        this.getMenuInflater().inflate(R.menu.actions, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent emailIntent;
        Intent shareIntent;
        String shareBody;
        // Each handled case returns true to mark the item as consumed; any other id falls to the
        // default branch.
        switch(item.getItemId()) {
            case R.id.action_about:
                // Starts AboutActivity through the Anko helper with an empty Pair array, so no
                // extras are attached.
                AnkoInternals.internalStartActivity(this, AboutActivity.class, new Pair[0]);
                return true;
            case R.id.action_feedback:
                // A plain ACTION_SEND intent; the recipient array, subject and body are added as
                // extras for whichever app the user picks.
                emailIntent = new Intent();
                emailIntent.setAction("android.intent.action.SEND");
                // EXTRA_EMAIL expects a String array, not a single String, so the one recipient is
                // wrapped in an array.
                emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@studio.example"});
                emailIntent.putExtra("android.intent.extra.SUBJECT",
                        this.getResources().getText(R.string.email_subject));
                emailIntent.putExtra("android.intent.extra.TEXT",
                        this.getResources().getText(R.string.email_body));
                // Apps offered for ACTION_SEND are matched against this MIME type, so it decides
                // which apps the chooser lists.
                emailIntent.setType("text/email");
                // Wrapping the intent in createChooser shows a picker titled with the email_intent
                // text instead of going straight to a default app.
                this.startActivity(Intent.createChooser(emailIntent,
                        this.getResources().getText(R.string.email_intent)));
                return true;
            case R.id.action_rate_app:
                Uri uriMarket = Uri.parse("market://details?id=" + this.getPackageName());
                Intent playMarket = new Intent("android.intent.action.VIEW", uriMarket);
                // FLAG_ACTIVITY_NO_HISTORY keeps the opened store screen out of the history stack
                // once the user leaves it.
                playMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                // When no installed app handles the market scheme, startActivity throws
                // ActivityNotFoundException, and the catch opens the same details page over http
                // in whatever app handles web links.
                try {
                    this.startActivity(playMarket);
                } catch (ActivityNotFoundException e) {
                    this.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
                }
                return true;
            case R.id.action_share:
                // The link is built from this app's own package name, so a build with a different
                // application id shares its own store page. For package
                // xyz.jalvelio.yirumamusic the link ends in
                // details?id=xyz.jalvelio.yirumamusic.
                shareBody = "http://play.google.com/store/apps/details?id=" + this.getPackageName();
                shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                // The shared text is share_text_1, then the link, then share_text_2, joined with
                // no separator, so any spacing must come from the two string resources.
                shareIntent.putExtra("android.intent.extra.TEXT",
                        this.getResources().getText(R.string.share_text_1).toString() +
                                shareBody + this.getResources().getText(R.string.share_text_2).toString());
                // text/plain matches the text-only extra, so apps that accept plain text are the
                // ones offered in the chooser.
                shareIntent.setType("text/plain");
                this.startActivity(Intent.createChooser(shareIntent,
                        this.getResources().getText(R.string.share_intent)));
                return true;
            default:
                // Ids not handled above are passed to the base class, and its result is returned
                // unchanged.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The final clickLimit can only be given its value here. With a value n, clicks 1 to n only
     * count and click n+1 is the first to try the interstitial.
     */
    public MainActivity() {
        this.clickLimit = 2;
    }
}
