package dornerix.com.playgame;

import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void startOpensEachSection() {
        LoadActivity start = Screens.start();
        assertEquals(start.getString(R.string.app_name), ((TextView) start.findViewById(R.id.actionbar_title)).getText().toString());
        Screens.tap(start, R.id.btn_online_games, OnlineGameMenuActivity.class);
        Screens.tap(start, R.id.btn_different_games, DifferentMenuActivity.class);
        Screens.tap(start, R.id.btn_bomba, BombaActivity.class);
        Screens.tap(start, R.id.btn_vopros_otvet, VoprosOtvetActivity.class);
    }
}
