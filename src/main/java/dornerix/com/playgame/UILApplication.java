/*
 * Sets up the image loader once for the whole process when the application starts, and builds the
 * intent that opens a category screen from a menu tag.
 */
package dornerix.com.playgame;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class UILApplication extends Application {

    @Override
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void onCreate() {
        super.onCreate();
        initImageLoader(getApplicationContext());
    }

    /**
     * Configures the shared ImageLoader singleton: images are cached in memory and on disk, a
     * placeholder drawable shows for failed loads or empty URIs, and the newest queued load runs
     * first.
     */
    public static void initImageLoader(Context context) {

        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showImageOnFail(R.drawable.images)
                .showImageForEmptyUri(R.drawable.images)
                .displayer(new SimpleBitmapDisplayer())
                .build();

        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        // NORM_PRIORITY is 5, so loader threads run at priority 3, below the UI thread.
        config.threadPriority(Thread.NORM_PRIORITY - 2);

        config.denyCacheImageMultipleSizesInMemory();
        config.discCacheFileNameGenerator(new Md5FileNameGenerator());
        // 50 * 1024 * 1024 = 52,428,800 bytes of disk cache, with file names taken from an MD5
        // hash of the image URI.
        config.discCacheSize(50 * 1024 * 1024);
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.defaultDisplayImageOptions(defaultOptions);
        ImageLoader.getInstance().init(config.build());
    }

    /**
     * Tags containing "online_ugadai_" open GridActivity and any other tag opens
     * ListActivityFromDB; e.g. "favorites" gives a list screen whose table_name extra is
     * "favorites".
     */
    static public Intent ButtonMenuClick(String tag, String title, Context context){

        Intent in;
        if (tag.contains("online_ugadai_")) {
            in = new Intent(context, GridActivity.class);
        } else {
            in = new Intent(context, ListActivityFromDB.class);
        }

        in.putExtra("title", title);
        in.putExtra("table_name", tag);

        return in;
    }
}
