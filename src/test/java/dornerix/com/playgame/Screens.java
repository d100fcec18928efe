package dornerix.com.playgame;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app from its launcher and follows the screens it opens, as a user's taps would.
 */
final class Screens {

    private Screens() {
    }

    /**
     * setup() takes the screen through create, start and resume, as a launch would.
     */
    static LoadActivity start() {
        return Robolectric.buildActivity(LoadActivity.class).setup().get();
    }

    /** Taps the view with the given id and opens the screen that the tap started. */
    static <T extends Activity> T tap(Activity from, int id, Class<T> screen) {
        from.findViewById(id).performClick();
        return open(from, screen);
    }

    static <T extends Activity> T open(Activity from, Class<T> screen) {
        // Takes the next intent this screen started. If there is none left, it is null and the
        // next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Built from that same intent, so the new screen sees its extras.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.actionbar_title)).getText().toString();
    }

    static String loaded(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** A finger down and up on the view, as on a star. */
    static void touch(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    static void idle() {
        // Runs the tasks already posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String value(String sql, String... args) {
        Cursor cursor = LoadActivity.myDbHelper.myDataBase.rawQuery(sql, args);
        try {
            // Gives the first column of the first row, or null when the query matches no rows.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
