/*
 * Robolectric tests for the picture and sound games reached from the online games menu. Grid
 * screens are opened through that menu, their cells are built straight from the grid adapter and
 * clicked by position, and the screen each click starts is read back. One test types into the
 * gallery's single answer field while paging, to check that answers and backgrounds are kept per
 * page. The last test follows an image link from a list page through to the image viewer.
 */
package dornerix.com.playgame;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GridGalleryTest {

    /**
     * Opens the online games menu from a fresh start screen and taps the given button, which must
     * start a GridActivity.
     */
    private static GridActivity grid(int button) {
        OnlineGameMenuActivity menu = Screens.tap(Screens.start(), R.id.btn_online_games, OnlineGameMenuActivity.class);
        return Screens.tap(menu, button, GridActivity.class);
    }

    private static View cell(GridActivity grid, int position) {
        // Asks the adapter for a fresh cell with no view to recycle, rather than reading the
        // grid's laid-out children.
        return grid.adapter.getView(position, null, grid.gridView);
    }

    private static <T extends android.app.Activity> T level(GridActivity grid, int position, Class<T> screen) {
        // Clicks the cell as the grid item at this position, with the position also as its id,
        // then returns the screen that the click started.
        grid.gridView.performItemClick(cell(grid, position), position, position);
        return Screens.open(grid, screen);
    }

    private static int background(EditText edit) {
        // The answer field's state is read from the drawable resource its background was created
        // from.
        return shadowOf(edit.getBackground()).getCreatedFromResId();
    }

    @Test
    public void pictureGridOpensLevelsRulesAndAnswers() {
        GridActivity grid = grid(R.id.btn_online_ugadai_teni);
        assertEquals(2, grid.gridView.getAdapter().getCount());
        assertEquals("1", Screens.text(cell(grid, 0), R.id.line1));
        assertEquals("2", Screens.text(cell(grid, 1), R.id.line1));

        GalleryActivity gallery = level(grid, 1, GalleryActivity.class);
        // Level 2 of the shadows game passes its two image URIs one per line, its answers in the
        // same order, and the pager gets one page per image.
        assertEquals("assets://online_games/ugadai_teni/3.png\nassets://online_games/ugadai_teni/4.png",
                gallery.getIntent().getStringExtra("file_path"));
        assertEquals("Звезда\nРомб", gallery.getIntent().getStringExtra("answers"));
        assertEquals(2, ((ViewPager) gallery.findViewById(R.id.gallery)).getAdapter().getCount());

        AboutActivity rules = Screens.tap(grid, R.id.btn_rule, AboutActivity.class);
        assertEquals("file:///android_asset/online_games/ugadai_teni/uslovia.html", Screens.loaded(rules));
        AboutActivity answers = Screens.tap(grid, R.id.btn_answers, AboutActivity.class);
        assertEquals("file:///android_asset/online_games/ugadai_teni/otveti/answers.html", Screens.loaded(answers));
    }

    @Test
    public void soundGameOpensLevelPagesAndHasNoAnswers() {
        GridActivity grid = grid(R.id.btn_online_istochnik_zvuka);
        assertEquals(View.GONE, grid.findViewById(R.id.btn_answers).getVisibility());
        AboutActivity page = level(grid, 0, AboutActivity.class);
        assertEquals("file:///android_asset/online_games/istochnik_zvuka/1.html", Screens.loaded(page));
        assertEquals(View.GONE, page.findViewById(R.id.btn_favorite).getVisibility());
        AboutActivity rules = Screens.tap(grid, R.id.btn_rule, AboutActivity.class);
        assertEquals("file:///android_asset/online_games/istochnik_zvuka/uslovia.html", Screens.loaded(rules));
    }

    @Test
    public void galleryChecksEachPagesAnswerAndKeepsWhatWasTyped() {
        GalleryActivity gallery = level(grid(R.id.btn_online_ugadai_zvezdu), 0, GalleryActivity.class);
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.gallery);
        EditText edit = gallery.edit;

        // The typed answer, with leading spaces and mixed case, is accepted, as the edit_check
        // background shows.
        edit.setText("  красная ЗВЕЗДА");
        gallery.findViewById(R.id.btn_answer).performClick();
        assertEquals(R.drawable.edit_check, background(edit));

        // Page 2 opens with an empty field and the plain background. The same words are wrong
        // here, and both the done and next editor actions mark the field with edit_err.
        pager.setCurrentItem(1);
        assertEquals("", edit.getText().toString());
        assertEquals(R.drawable.edittext, background(edit));
        edit.setText("Красная звезда");
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(R.drawable.edit_err, background(edit));
        edit.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertEquals(R.drawable.edit_err, background(edit));
        // Submitting an empty field returns the plain edittext background rather than an error.
        edit.setText("");
        gallery.findViewById(R.id.btn_answer).performClick();
        assertEquals(R.drawable.edittext, background(edit));

        // Going back to page 1 restores the text typed there and its checked background.
        pager.setCurrentItem(0);
        assertEquals("  красная ЗВЕЗДА", edit.getText().toString());
        assertEquals(R.drawable.edit_check, background(edit));
    }

    @Test
    public void imageViewerShowsTheImageThatALinkNames() throws InterruptedException {
        OnlineGameMenuActivity menu = Screens.tap(Screens.start(), R.id.btn_online_games, OnlineGameMenuActivity.class);
        ListActivityFromDB list = Screens.tap(menu, R.id.btn_online_chto_za_chernym, ListActivityFromDB.class);
        // The ListView must be populated before its first child exists to be clicked.
        shadowOf(list.listView).populateItems();
        list.listView.performItemClick(list.listView.getChildAt(0), 0, 0);
        AboutActivity page = Screens.open(list, AboutActivity.class);
        // The web client handles the img= link itself, which starts the image viewer opened next.
        assertTrue(shadowOf(page.mWebView).getWebViewClient().shouldOverrideUrlLoading(page.mWebView,
                "file:///android_asset/online_chto_za_chernym/img=assets://online_games/chto_za_chernym/1.png"));

        ImageActivity viewer = Screens.open(page, ImageActivity.class);
        ImageView image = (ImageView) viewer.findViewById(R.id.imageView);
        // The image loads off the main thread, so the test polls up to 400 times at 25 ms, about
        // ten seconds, running main-thread work between sleeps until a drawable appears.
        for (int i = 0; i < 400 && image.getDrawable() == null; i++) {
            Thread.sleep(25);
            Screens.idle();
        }
        assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }
}
