/*
 * Shows one HTML page in a WebView, taking the page address from the intent extra "file_path" and
 * the action-bar title from "title". When "need_rate" is true, a one-star RatingBar works as a
 * favourite toggle. Each tap writes the rating back to the entry's source table, inserts or
 * deletes the matching row in "favorites", and flags ListActivityFromDB to reload. Link taps go
 * through shouldOverrideUrlLoading. It plays or pauses asset audio through the single player `mp`,
 * opens images, store pages and videos in other activities, or sends the user to network settings
 * when offline. After that, the static need_reset flag makes onResume reload the page.
 */
package dornerix.com.playgame;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

public class AboutActivity extends AppCompatActivity {
    /**
     * Static, so it is shared by every instance of this activity. It is set when a link is tapped
     * while offline, and it makes onResume reload the page once the device is connected.
     */
    static boolean need_reset=false;
    WebView mWebView;
    /**
     * The only player for page audio. audioPlayer replaces it and releases the old one, stop links
     * only pause it, and onDestroy releases it.
     */
    MediaPlayer mp;
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar_about);
        TextView title = (TextView) findViewById(R.id.actionbar_title);
        title.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The back button steps back through the WebView history first and closes the
                // activity only when there is no history left.
                if(mWebView.canGoBack())
                    mWebView.goBack();
                else finish();
            }
        });
        // Callers must pass "file_path", because a null extra throws here. The tips page hides its
        // own tips button so it cannot open itself again.
        if(getIntent().getStringExtra("file_path").equals("file:///android_asset/sovety.html"))
            findViewById(R.id.btn_sovet).setVisibility(View.GONE);
        findViewById(R.id.btn_sovet).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens a second instance of this activity on the tips page, with need_rate false,
                // so that instance shows no star and needs no "rating", "name" or table extras.
                Intent intent=new Intent(AboutActivity.this,AboutActivity.class);
                intent.putExtra("title",getString(R.string.sovety));
                intent.putExtra("need_rate",false);
                intent.putExtra("file_path","file:///android_asset/sovety.html");
                startActivity(intent);
            }
        });
        // A missing "need_rate" counts as true. In that case "rating" must be a number string such
        // as "1" or "0.0", because Float.valueOf throws on null or on text that is not a number.
        if(getIntent().getBooleanExtra("need_rate",true)) {
            final RatingBar ratingBar = (RatingBar) findViewById(R.id.btn_favorite);
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setRating(Float.valueOf(getIntent().getStringExtra("rating")));
            // This listener takes over the bar's own touch handling. Down only shows the pressed
            // state, and up, cancel or outside flips the rating. So a tap anywhere on the bar
            // toggles the star instead of setting a value from the finger position.
            ratingBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    final int action = event.getAction();
                    switch (action & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            v.setPressed(true);
                            return true;

                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_OUTSIDE:
                            v.setPressed(false);
                            // A rating of 1 becomes 0, which removes the favourite. Any other
                            // value, such as 0 or 0.5, becomes 1, which adds it.
                            if(ratingBar.getRating()==1)
                                ratingBar.setRating(0);
                            else ratingBar.setRating(1);
                            // When the page was opened from an ordinary list, table_name is the
                            // source table. When it was opened from the favorites list, the source
                            // table comes from "table_name_from" instead. In both branches the
                            // source row is matched by "name", so names are expected to identify
                            // one row.
                            if(!getIntent().getStringExtra("table_name").equals("favorites")) {
                                ContentValues cv = new ContentValues();
                                cv.put("rating", ratingBar.getRating());
                                cv.put("name", getIntent().getStringExtra("name"));
                                cv.put("text", getIntent().getStringExtra("text"));
                                cv.put("file_path", getIntent().getStringExtra("file_path"));
                                // Updates the source table's row first, so the list it came from
                                // shows the new rating after it reloads.
                                LoadActivity.myDbHelper.myDataBase.update(getIntent().getStringExtra("table_name"), cv, "name= ? ", new String[]{getIntent().getStringExtra("name")});
                                if (ratingBar.getRating()==1) {
                                    // The favorites copy records its source table, so that opening
                                    // it later from the favorites list can update the right table.
                                    cv.put("table_name_from", getIntent().getStringExtra("table_name"));
                                    LoadActivity.myDbHelper.myDataBase.insert("favorites", null, cv);
                                }
                                else { // удаляем
                                    // Deleting by name removes every favorites row with that name,
                                    // including duplicates left by repeated inserts.
                                    LoadActivity.myDbHelper.myDataBase.delete("favorites", "name= ? ", new String[]{getIntent().getStringExtra("name")});
                                }
                            }
                            else {
                                ContentValues cv = new ContentValues();
                                cv.put("rating", ratingBar.getRating());
                                cv.put("name", getIntent().getStringExtra("name"));
                                cv.put("text", getIntent().getStringExtra("text"));
                                cv.put("file_path", getIntent().getStringExtra("file_path"));
                                // From the favorites list, table_name_from names the table that
                                // owns the original row.
                                LoadActivity.myDbHelper.myDataBase.update(getIntent().getStringExtra("table_name_from"), cv, "name= ? ", new String[]{getIntent().getStringExtra("name")});
                                if (ratingBar.getRating()==1) {
                                    cv.put("table_name_from", getIntent().getStringExtra("table_name_from"));
                                    LoadActivity.myDbHelper.myDataBase.insert("favorites", null, cv);
                                }
                                else { // удаляем
                                    LoadActivity.myDbHelper.myDataBase.delete("favorites", "name= ? ", new String[]{getIntent().getStringExtra("name")});
                                }
                            }
                            // These static flags tell the list screens to query the database again
                            // when they are shown next.
                            ListActivityFromDB.need_reload_favorite=true;
                            ListActivityFromDB.need_reload=true;
                            return true;
                    }
                    // Other actions, such as ACTION_MOVE, are not consumed and reach the
                    // RatingBar's own handling.
                    return false;
                }
            });
        }
        mWebView = (WebView) findViewById(R.id.webView);
        // The layout background shows through the page.
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
            webSettings.setAllowContentAccess(true);
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO)
            webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        mWebView.loadUrl(getIntent().getStringExtra("file_path"));
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient());
        // This client replaces the plain one set on the line above, so only this one decides which
        // links the WebView loads itself.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // The audio and image checks come before the online check, so these local
                    // actions still work without a network. A URL with no path makes
                    // getEncodedPath return null, and the resulting exception is caught below.
                    if(Uri.parse(url).getEncodedPath().contains("audio_")) {
                        if(Uri.parse(url).getEncodedPath().contains("audio_play")) {
                            // Everything after "audio_play=" is used as an asset path. For
                            // example, "…audio_play=sound/a.mp3" plays the asset "sound/a.mp3".
                            audioPlayer(url.split("audio_play=")[1]);
                        }
                        else if(Uri.parse(url).getEncodedPath().contains("audio_stop")) {
                            // Stopping only pauses the player, and the next play call releases it
                            // and creates a new one.
                            if (mp != null) {
                                if (mp.isPlaying())
                                    mp.pause();
                            }
                        }
                        return true;
                    }
                    else if (url.contains("img")) {
                        Intent intent = new Intent(AboutActivity.this, ImageActivity.class);
                        intent.putExtra("url", url.split("img=")[1]);
                        startActivity(intent);
                        return true;
                    } else if (!isOnline(AboutActivity.this)) {
                        Toast.makeText(AboutActivity.this, getString(R.string.no_connect), Toast.LENGTH_LONG).show();
                        startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                        need_reset=true;
                        return true;
                    } else if (Uri.parse(url).getLastPathSegment().equals("pay.html")) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(getString(R.string.thanks_path)));
                        startActivity(i);
                        return true;
                    } else if (Uri.parse(url).getLastPathSegment().equals("playgoogle")) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        // market: URIs need an installed app that handles them, and otherwise
                        // startActivity throws and the catch cancels the navigation.
                        i.setData(Uri.parse("market://details?id=dornerix.com.playgame"));
                        startActivity(i);
                        return true;
                    } else if (Uri.parse(url).getLastPathSegment().equals("playgooglefree")) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("market://details?id=dornerix.com.playgamefree"));
                        startActivity(i);
                        return true;
                    } else if(isAppInstalled("com.google.android.youtube")) {
                        if (Uri.parse(url).getLastPathSegment().contains("video=")) {
                            Intent intent = new Intent(AboutActivity.this, MyYouTubeActivity.class);
                            intent.putExtra("video_id", url.split("video=")[1]);
                            startActivity(intent);
                            return true;
                        }
                    }
                    else if (Uri.parse(url).getLastPathSegment().contains("video=")) {
                        mWebView.loadUrl("https://www.youtube.com/embed/"+url.split("video=")[1] + "?controls=0&modestbranding=1&rel=0&showinfo=0&enablejsapi=1");
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure in the checks above cancels the navigation instead of loading
                    // the URL.
                    return true;
                }
                // Returning false lets the WebView load the URL itself.
                return false;
            }
        });
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setMax(100);
        // This client replaces the plain WebChromeClient set earlier. The bar shows progress from
        // 0 to 99, and at 100 it is hidden and reset to 0 for the next load.
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                    progressBar.setProgress(0);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(progress);
                }
            }
        });

    }
    @Override
    protected void onResume() {
        super.onResume();
        // The page is reloaded only after an offline redirect and only if a connection is now
        // available.
        if(need_reset) if (isOnline(AboutActivity.this))mWebView.loadUrl(getIntent().getStringExtra("file_path"));
    }

    @Override
    protected void onDestroy()
    {
        // Releasing frees the player's native resources, and nothing uses the player after this.
        if (mp != null) mp.release();
        super.onDestroy();
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm =(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as offline. A network that is still
        // connecting already counts as online.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
    private boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            // A NameNotFoundException means the package is not installed, so the result is false.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
    /**
     * Plays an asset by its path relative to the assets folder. Preparation is asynchronous, and
     * the listener starts playback when it is ready. Any failure, such as a missing asset, is
     * printed and leaves no sound.
     */
    public void audioPlayer(String path) {
        try {
            // A new player is created on each call; the previous one is released first.
            if (mp != null) mp.release();
            mp=new MediaPlayer();
            // openFd works only on assets stored uncompressed in the package, and otherwise it
            // throws and the catch logs the error.
            AssetFileDescriptor afd = getApplicationContext().getAssets().openFd(path);
            mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // The descriptor can be closed once setDataSource returns, because the player keeps
            // its own reference.
            afd.close();
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The isPlaying check keeps the player from being started a second time if
                    // onPrepared fires while it is already playing.
                    if (!mp.isPlaying()) {
                        mp.start();
                    }
                }
            });
            mp.prepareAsync();
            mp.setVolume(1, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
