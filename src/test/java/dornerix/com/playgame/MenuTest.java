/*
 * Robolectric checks of menu navigation. The start screen shows the app name as its title, and
 * each of its four section buttons starts the expected screen. The online menu starts a grid
 * screen for the sound game but a list for the attention tests, and the table name and title
 * travel in the intent.
 */
package dornerix.com.playgame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void startOpensEachSection() {
        LoadActivity start = Screens.start();
        assertEquals(start.getString(R.string.app_name), Screens.title(start));
        Screens.tap(start, R.id.btn_online_games, OnlineGameMenuActivity.class);
        Screens.tap(start, R.id.btn_different_games, DifferentMenuActivity.class);
        Screens.tap(start, R.id.btn_bomba, BombaActivity.class);
        Screens.tap(start, R.id.btn_vopros_otvet, VoprosOtvetActivity.class);
    }

    @Test
    public void menuButtonsOpenGridForPictureGamesAndListOtherwise() {
        LoadActivity start = Screens.start();
        OnlineGameMenuActivity online = Screens.tap(start, R.id.btn_online_games, OnlineGameMenuActivity.class);
        GridActivity grid = Screens.tap(online, R.id.btn_online_istochnik_zvuka, GridActivity.class);
        // The table name passed here differs from both the title and the istochnik_zvuka asset
        // folder the grid's pages use.
        assertEquals("online_ugadai_zvuk", grid.getIntent().getStringExtra("table_name"));
        assertEquals("Источник звука", Screens.title(grid));
        ListActivityFromDB tests = Screens.tap(online, R.id.btn_online_testy_na_vnimatelnost, ListActivityFromDB.class);
        assertEquals("Тесты на внимательность", Screens.title(tests));

        DifferentMenuActivity different = Screens.tap(start, R.id.btn_different_games, DifferentMenuActivity.class);
        ListActivityFromDB riddles = Screens.tap(different, R.id.btn_raznoe_zagadki, ListActivityFromDB.class);
        assertEquals("Загадки", Screens.title(riddles));
        // The riddles list adapter has two rows, the ones the database script loads for that
        // table.
        assertEquals(2, riddles.listView.getAdapter().getCount());
    }
}
