/*
 * Robolectric tests that drive the bomb party game and the question-and-answer screen from the
 * start menu. Setup opens the game with a fake media info provider. The tests then advance the
 * main looper by whole seconds to step the fuse, and identify the bomb's picture by the drawable
 * resource it was created from. Drawn texts are checked against rows of the game's tables, and the
 * media players through public fields and shadows.
 */
package dornerix.com.playgame;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    private BombaActivity game;
    private ImageView bomb;
    private TextView task;
    private TextView punishment;

    @Before
    public void openBomb() {
        // Sounds longer than any fuse: the host's player never reaches the end of the looping tick.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        game = Screens.tap(Screens.start(), R.id.btn_bomba, BombaActivity.class);
        bomb = (ImageView) game.findViewById(R.id.imageView3);
        task = (TextView) game.findViewById(R.id.textView4);
        punishment = (TextView) game.findViewById(R.id.textView5);
    }

    /**
     * Runs every main-looper task due within the given number of seconds, which is how fuse timers
     * are reached without real waiting.
     */
    private static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private int shown() {
        return shadowOf(bomb.getDrawable()).getCreatedFromResId();
    }

    /**
     * Clicks one button of the most recent alert dialog, then lets queued main-thread work run.
     */
    private void answerDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        Screens.idle();
    }

    /**
     * True when exactly one row of the table carries this text, so a drawn task or punishment must
     * come from that table.
     */
    private static boolean isRow(String table, CharSequence text) {
        return "1".equals(Screens.value("SELECT COUNT(*) FROM " + table + " WHERE text = ?", text.toString()));
    }

    @Test
    public void bombRoundDrawsTaskLightsFuseExplodesAndDrawsPunishment() {
        game.findViewById(R.id.btn_bomb_start).performClick();
        // Starting a round hides the setup view root and shows the game view root2.
        assertEquals(View.GONE, game.findViewById(R.id.root).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.root2).getVisibility());

        bomb.performClick();
        Screens.idle();
        // Tapping the bomb draws a task from bomb_zadaniya, shows the burning animation and starts
        // a looping tick sound on mp1.
        assertTrue(isRow("bomb_zadaniya", task.getText()));
        assertEquals(R.drawable.anim_fire, shown());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(game.mp1).getState());
        assertTrue(game.mp1.isLooping());

        // With the count the game opens with, the fuse is still burning at 22 seconds and has gone
        // off by 23, when mp1 ends and the blast sound on mp2 starts.
        wait(22);
        assertEquals(R.drawable.anim_fire, shown());
        wait(1);
        assertEquals(R.drawable.anim_bomb, shown());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(game.mp1).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(game.mp2).getState());
        // Two seconds after the blast the bomb shows bomb12 and the task line switches to the
        // bomba_rule6 text.
        wait(2);
        assertEquals(R.drawable.bomb12, shown());
        assertEquals(game.getString(R.string.bomba_rule6), task.getText().toString());

        // Tapping the task resets the bomb and prompts with bomba_rule5; the bomb then refuses to
        // relight, with a toast, until a punishment is drawn from bomb_nakazaniya.
        task.performClick();
        assertEquals(R.drawable.bomb0, shown());
        assertEquals(game.getString(R.string.bomba_rule5), punishment.getText().toString());
        bomb.performClick();
        assertEquals("СНАЧАЛА ВЫБЕРИТЕ ЗАДАНИЕ ПРОИГРАВШЕМУ", ShadowToast.getTextOfLatestToast());
        punishment.performClick();
        assertTrue(isRow("bomb_nakazaniya", punishment.getText()));
        bomb.performClick();
        assertEquals(R.drawable.anim_fire, shown());

        // Destroying the activity ends the tick sound and the pending fuse, so 100 seconds later
        // the bomb still shows bomb0 instead of exploding.
        getInstrumentation().callActivityOnDestroy(game);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(game.mp1).getState());
        wait(100);
        assertEquals(R.drawable.bomb0, shown());
    }

    @Test
    public void playerCountStaysWithin3And10AndSetsTheFuse() {
        TextView count = (TextView) game.findViewById(R.id.count);
        game.findViewById(R.id.sub).performClick();
        // The count reads 3 after a sub click and stops at 10 after eight add clicks, the bounds
        // the test name gives.
        assertEquals("3", count.getText().toString());
        for (int i = 0; i < 8; i++)
            game.findViewById(R.id.add).performClick();
        assertEquals("10", count.getText().toString());

        game.findViewById(R.id.btn_bomb_start).performClick();
        bomb.performClick();
        // At 10 players the fuse still burns at 62 seconds and has gone off by 65.
        wait(62);
        assertEquals(R.drawable.anim_fire, shown());
        wait(3);
        assertEquals(game.getString(R.string.bomba_rule6), task.getText().toString());
        bomb.performClick();
        // Tapping the bomb after the blast opens a dialog; its positive button resets both lines
        // to bomba_rule4 and bomba_rule5.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(game.getString(R.string.bomba_rule4), task.getText().toString());
        assertEquals(game.getString(R.string.bomba_rule5), punishment.getText().toString());
    }

    @Test
    public void stoppedFuseNeverExplodes() {
        game.findViewById(R.id.btn_bomb_start).performClick();
        bomb.performClick();
        // A second tap on the burning bomb opens a dialog whose negative button stops the fuse, so
        // nothing explodes within the next 100 seconds.
        bomb.performClick();
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        wait(100);
        assertEquals(R.drawable.bomb0, shown());
        assertEquals(game.getString(R.string.bomba_rule4), task.getText().toString());

        punishment.performClick();
        bomb.performClick();
        // Pressing back during a lit fuse finishes the screen, and the fuse never fires
        // afterwards.
        game.onBackPressed();
        wait(100);
        assertEquals(R.drawable.bomb0, shown());
        assertTrue(game.isFinishing());
    }

    @Test
    public void questionAnswerDrawsFromItsArraysAndOpensRules() {
        VoprosOtvetActivity quiz = Screens.tap(Screens.start(), R.id.btn_vopros_otvet, VoprosOtvetActivity.class);
        TextView question = (TextView) quiz.findViewById(R.id.btn_vopros);
        TextView answer = (TextView) quiz.findViewById(R.id.btn_otvet);
        question.performClick();
        // The question shows an entry of arr_vopros and the answer an entry of arr_otvet; a new
        // question resets the answer line to the otvet string.
        assertTrue(Arrays.asList(quiz.arr_vopros).contains(question.getText().toString()));
        answer.performClick();
        assertTrue(Arrays.asList(quiz.arr_otvet).contains(answer.getText().toString()));
        question.performClick();
        assertEquals(quiz.getString(R.string.otvet), answer.getText().toString());

        AboutActivity rules = Screens.tap(quiz, R.id.btn_pravila, AboutActivity.class);
        assertEquals("file:///android_asset/pravila_vopros_otvet.html", Screens.loaded(rules));
    }
}
