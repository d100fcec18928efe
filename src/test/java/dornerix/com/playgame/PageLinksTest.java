/*
 * Robolectric tests for the special links that a page screen's WebViewClient intercepts. Links are
 * fed straight to shouldOverrideUrlLoading on pages reached from the menus. They cover playing and
 * stopping sounds through the page's media player, opening the image viewer, the video screen or
 * an embedded video, and the store and thanks links. They also cover the no-network path, which
 * sends the user to wireless settings and reloads the page on resume.
 */
package dornerix.com.playgame;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PageLinksTest {

    /**
     * Opens the first level of the sound game, whose page loads 1.html from istochnik_zvuka.
     */
    private static AboutActivity soundLevel() {
        OnlineGameMenuActivity menu = Screens.tap(Screens.start(), R.id.btn_online_games, OnlineGameMenuActivity.class);
        GridActivity grid = Screens.tap(menu, R.id.btn_online_istochnik_zvuka, GridActivity.class);
        grid.gridView.performItemClick(grid.adapter.getView(0, null, grid.gridView), 0, 0);
        return Screens.open(grid, AboutActivity.class);
    }

    /**
     * Hands a link to the page's WebViewClient as if the WebView were navigating; true means the
     * client handled it itself.
     */
    private static boolean follow(AboutActivity page, String link) {
        return shadowOf(page.mWebView).getWebViewClient().shouldOverrideUrlLoading(page.mWebView, link);
    }

    /**
     * Describes the next started intent as its action and data URI separated by a space.
     */
    private static String opened(AboutActivity page) {
        Intent intent = shadowOf(page).getNextStartedActivity();
        return intent.getAction() + " " + intent.getDataString();
    }

    @Test
    public void videoLinkOpensVideoScreenThatLoadsIt() {
        // With the YouTube package installed, the video link opens MyYouTubeActivity; without it,
        // the other test sees an embedded player instead.
        PackageInfo youtube = new PackageInfo();
        youtube.packageName = "com.google.android.youtube";
        shadowOf(getInstrumentation().getTargetContext().getPackageManager()).installPackage(youtube);
        DifferentMenuActivity menu = Screens.tap(Screens.start(), R.id.btn_different_games, DifferentMenuActivity.class);
        ListActivityFromDB list = Screens.tap(menu, R.id.btn_raznoe_online, ListActivityFromDB.class);
        list.listView.performItemClick(null, 0, 0);
        AboutActivity page = Screens.open(list, AboutActivity.class);
        assertTrue(follow(page, "file:///android_asset/raznoe_online/video=M7lc1UVf-VE"));
        MyYouTubeActivity video = Screens.open(page, MyYouTubeActivity.class);
        assertEquals("M7lc1UVf-VE", ((TextView) video.findViewById(R.id.youtube_view)).getText().toString());
    }

    @Test
    public void linksPlaySoundOpenImageThanksStoreAndEmbeddedVideo() {
        // Gives each data source default media info so the shadow players accept it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        AboutActivity page = soundLevel();
        String base = "file:///android_asset/online_games/istochnik_zvuka/";
        assertTrue(follow(page, base + "audio_play=online_games/istochnik_zvuka/1.mp3"));
        Screens.idle();
        // Playing a sound again ends the first player and starts a new one in page.mp; audio_stop
        // then only pauses it.
        MediaPlayer first = page.mp;
        assertTrue(follow(page, base + "audio_play=online_games/istochnik_zvuka/1.mp3"));
        Screens.idle();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(page.mp).getState());
        assertTrue(follow(page, base + "audio_stop"));
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(page.mp).getState());

        // img= starts the image viewer with the rest of the link as its url extra.
        assertTrue(follow(page, base + "img=assets://online_games/chto_za_chernym/1.png"));
        assertEquals("assets://online_games/chto_za_chernym/1.png", shadowOf(page).getNextStartedActivity().getStringExtra("url"));
        // pay.html opens the thanks_path string in an ACTION_VIEW intent, and the two store links
        // open market pages for the two app ids.
        assertTrue(follow(page, base + "pay.html"));
        assertEquals(Intent.ACTION_VIEW + " " + page.getString(R.string.thanks_path), opened(page));
        assertTrue(follow(page, base + "playgoogle"));
        assertEquals(Intent.ACTION_VIEW + " market://details?id=dornerix.com.playgame", opened(page));
        assertTrue(follow(page, base + "playgooglefree"));
        assertEquals(Intent.ACTION_VIEW + " market://details?id=dornerix.com.playgamefree", opened(page));

        // Without the YouTube package, video= loads an embed URL into the page itself.
        assertTrue(follow(page, base + "video=M7lc1UVf-VE"));
        assertTrue(Screens.loaded(page).startsWith("https://www.youtube.com/embed/M7lc1UVf-VE?"));
        // Destroying the page ends its media player.
        getInstrumentation().callActivityOnDestroy(page);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(page.mp).getState());
    }

    @Test
    public void offlineLinkAsksForNetworkAndPageReloadsOnReturn() {
        AboutActivity page = soundLevel();
        ConnectivityManager network = (ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the pay link shows the no_connect toast and opens wireless
        // settings instead.
        shadowOf(network).setActiveNetworkInfo(null);

        assertTrue(follow(page, "file:///android_asset/online_games/istochnik_zvuka/pay.html"));
        assertEquals(page.getString(R.string.no_connect), ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());

        // The page is blanked before the network returns, so loading level 1 again proves that
        // onResume reloaded it.
        page.mWebView.loadUrl("about:blank");
        shadowOf(network).setActiveNetworkInfo(online);
        getInstrumentation().callActivityOnResume(page);
        assertEquals("file:///android_asset/online_games/istochnik_zvuka/1.html", Screens.loaded(page));
    }
}
