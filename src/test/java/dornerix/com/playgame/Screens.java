package dornerix.com.playgame;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app from its launcher and follows the screens it opens, as a user's taps would.
 */
final class Screens {

    private Screens() {
    }

    static LoadActivity start() {
        return Robolectric.buildActivity(LoadActivity.class).setup().get();
    }

    static Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent;
    }

    /** Taps the view with the given id and opens the screen that the tap started. */
    static <T extends Activity> T tap(Activity from, int id, Class<T> screen) {
        from.findViewById(id).performClick();
        return open(from, screen);
    }

    static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
