/*
 * Robolectric tests for the database-backed list screens, the favorites list and a page's favorite
 * star. Lists are opened from the start menu, rows are made real by populating the ListView's
 * shadow, and stars are pressed with Screens.touch. Results are read back with SQL: the favorites
 * table and each source table's rating column. Explicit onResume calls and the static need_reload
 * flag check that a list shows changes made on another screen.
 */
package dornerix.com.playgame;

import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListAndFavoritesTest {

    private static ListActivityFromDB list(int button) {
        DifferentMenuActivity menu = Screens.tap(Screens.start(), R.id.btn_different_games, DifferentMenuActivity.class);
        return Screens.tap(menu, button, ListActivityFromDB.class);
    }

    /**
     * Each lookup populates the ListView's shadow first, so getChildAt returns a real row for the
     * adapter's current data.
     */
    private static View row(ListActivityFromDB list, int position) {
        ListView listView = list.listView;
        shadowOf(listView).populateItems();
        return listView.getChildAt(position);
    }

    private static RatingBar star(ListActivityFromDB list, int position) {
        return (RatingBar) row(list, position).findViewById(R.id.ratingBar);
    }

    private static AboutActivity page(ListActivityFromDB list, int position) {
        list.listView.performItemClick(row(list, position), position, position);
        return Screens.open(list, AboutActivity.class);
    }

    /**
     * Reads the rating column of one source row by _id; the tests expect 1 for a starred row and 0
     * otherwise.
     */
    private static float rating(String table, int id) {
        return Float.parseFloat(Screens.value("SELECT rating FROM " + table + " WHERE _id = ?", String.valueOf(id)));
    }

    @Test
    public void listShowsNamesTextsAndStarsButNoneForRating2() {
        DifferentMenuActivity menu = Screens.tap(Screens.start(), R.id.btn_different_games, DifferentMenuActivity.class);
        // A fourth row with empty texts and rating 0 is inserted before the list opens, so the
        // list's cursor includes it.
        LoadActivity.myDbHelper.myDataBase.execSQL("INSERT INTO raznoe_raznoe VALUES (4, 'Фанты', '', '', 0)");
        ListActivityFromDB list = Screens.tap(menu, R.id.btn_raznoe_raznoe, ListActivityFromDB.class);
        assertEquals("Крокодил", Screens.text(row(list, 0), R.id.line1));
        assertEquals("Покажите загаданное слово жестами, без слов.", Screens.text(row(list, 0), R.id.line2));
        assertEquals(View.VISIBLE, star(list, 0).getVisibility());
        // Row 3 hides both its star and imageView2, the case the test name ties to a rating of 2.
        assertEquals(View.GONE, star(list, 2).getVisibility());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.imageView2).getVisibility());

        // Rebinding row 1's view for the added row hides line2, so a recycled view keeps no old
        // text when the new text is empty.
        View recycled = list.mAdapter.getView(3, row(list, 0), list.listView);
        assertEquals(View.GONE, recycled.findViewById(R.id.line2).getVisibility());
    }

    @Test
    public void starInListAddsAndRemovesTheFavoriteOfItsRow() {
        ListActivityFromDB list = list(R.id.btn_raznoe_raznoe);
        Cursor shown = list.mAdapter.getCursor();
        // Starring row 2 closes the cursor the adapter had, copies the row into favorites with its
        // source table name and sets rating 1 on _id 2 alone; the row's star then shows 1.
        Screens.touch(star(list, 1));
        assertTrue(shown.isClosed());
        assertEquals("raznoe_raznoe", Screens.value("SELECT table_name_from FROM favorites WHERE name = ?", "Правда или действие"));
        assertEquals(1, rating("raznoe_raznoe", 2), 0);
        assertEquals(0, rating("raznoe_raznoe", 1), 0);
        assertEquals(1f, star(list, 1).getRating(), 0);

        // A second touch unstars the row: favorites is empty again and the rating goes back to 0.
        Screens.touch(star(list, 1));
        assertEquals("0", Screens.value("SELECT COUNT(*) FROM favorites"));
        assertEquals(0, rating("raznoe_raznoe", 2), 0);
        assertEquals(0f, star(list, 1).getRating(), 0);
    }

    @Test
    public void pageStarChangesFavoritesAndTheListOnReturn() {
        ListActivityFromDB list = list(R.id.btn_raznoe_zagadki);
        AboutActivity page = page(list, 0);
        assertEquals("file:///android_asset/raznoe_zagadki/1.html", Screens.loaded(page));
        RatingBar star = (RatingBar) page.findViewById(R.id.btn_favorite);
        assertEquals(View.VISIBLE, star.getVisibility());
        assertEquals(0f, star.getRating(), 0);

        // The page's own star writes the same favorites row and rating as the list star; the list
        // shows the change only after its onResume runs again.
        Screens.touch(star);
        assertEquals("raznoe_zagadki", Screens.value("SELECT table_name_from FROM favorites WHERE name = ?", "Загадка 1"));
        assertEquals(1, rating("raznoe_zagadki", 1), 0);
        getInstrumentation().callActivityOnResume(list);
        assertEquals(1f, star(list, 0).getRating(), 0);

        Screens.touch(star);
        assertEquals("0", Screens.value("SELECT COUNT(*) FROM favorites"));
        assertEquals(0, rating("raznoe_zagadki", 1), 0);
    }

    @Test
    public void unstarOnFavoritesScreenRemovesEntryAndClearsItsSourceStar() {
        ListActivityFromDB list = list(R.id.btn_raznoe_anekdoti);
        Screens.touch(star(list, 1));
        ListActivityFromDB favorites = Screens.tap(list, R.id.btn_favorite, ListActivityFromDB.class);
        assertEquals("Избранное", Screens.title(favorites));
        assertEquals(View.GONE, favorites.findViewById(R.id.btn_favorite).getVisibility());
        assertEquals("Анекдот 2", Screens.text(row(favorites, 0), R.id.line1));

        // Cleared first so the check below proves that unstarring on the favorites screen sets it.
        ListActivityFromDB.need_reload = false;
        // Unstarring there drops the entry from the favorites list at once and resets the rating
        // of raznoe_anekdoti _id 2.
        Screens.touch(star(favorites, 0));
        assertEquals(0, favorites.listView.getAdapter().getCount());
        assertEquals(0, rating("raznoe_anekdoti", 2), 0);
        assertTrue(ListActivityFromDB.need_reload);
        // The source list shows the cleared star after it resumes.
        getInstrumentation().callActivityOnResume(list);
        assertEquals(0f, star(list, 1).getRating(), 0);
    }

    @Test
    public void pageOpenedFromFavoritesUnstarsItsSourceRow() {
        ListActivityFromDB list = list(R.id.btn_raznoe_rozigrishi);
        Screens.touch(star(list, 0));
        ListActivityFromDB favorites = Screens.tap(list, R.id.btn_favorite, ListActivityFromDB.class);
        AboutActivity page = page(favorites, 0);
        RatingBar star = (RatingBar) page.findViewById(R.id.btn_favorite);
        assertEquals(1f, star.getRating(), 0);

        // Unstarring on a page opened from favorites clears the source row too, and the favorites
        // list is empty once it resumes.
        Screens.touch(star);
        assertEquals("0", Screens.value("SELECT COUNT(*) FROM favorites"));
        assertEquals(0, rating("raznoe_rozigrishi", 1), 0);
        getInstrumentation().callActivityOnResume(favorites);
        assertEquals(0, favorites.listView.getAdapter().getCount());
    }

    @Test
    public void tipsOpenWithoutStarOrTipsButton() {
        AboutActivity tips = Screens.tap(Screens.start(), R.id.btn_sovet, AboutActivity.class);
        assertEquals("Советы", Screens.title(tips));
        assertEquals("file:///android_asset/sovety.html", Screens.loaded(tips));
        // The tips page hides both its tips button and its favorite star.
        assertEquals(View.GONE, tips.findViewById(R.id.btn_sovet).getVisibility());
        assertEquals(View.GONE, tips.findViewById(R.id.btn_favorite).getVisibility());
    }

    @Test
    public void pageBackStepsBackThroughItsHistoryThenCloses() {
        AboutActivity tips = Screens.tap(Screens.start(), R.id.btn_sovet, AboutActivity.class);
        // With two history entries the first back press steps back inside the WebView; only the
        // second finishes the activity.
        shadowOf(tips.mWebView).pushEntryToHistory("file:///android_asset/sovety.html");
        shadowOf(tips.mWebView).pushEntryToHistory("file:///android_asset/pravila_vopros_otvet.html");
        tips.findViewById(R.id.back_btn).performClick();
        assertEquals("file:///android_asset/sovety.html", tips.mWebView.getUrl());
        assertTrue(!tips.isFinishing());
        tips.findViewById(R.id.back_btn).performClick();
        assertTrue(tips.isFinishing());
    }
}
