/*
 * Shows a swipeable series of pictures from the Intent's newline-separated file_path list, with a
 * text field where the user answers for the current page. Each submitted answer is stored per page
 * and compared with the matching line of the answers extra, ignoring case and spaces. The field's
 * background then switches to a check, error or plain style. The answer button and the keyboard's
 * Done or Enter both call EnterAnswer for the page shown. Switching pages restores that page's
 * stored answer and its style.
 */
package dornerix.com.playgame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

public class GalleryActivity extends AppCompatActivity {

    /**
     * Expected answers indexed by ViewPager page position, so line i of the answers extra belongs
     * to picture i.
     */
    private String[] answers;
    /**
     * The user's last submitted text per page; null until EnterAnswer runs for that page.
     */
    private String[] my_answers;
    EditText edit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar_about);

        TextView textView = (TextView) findViewById(R.id.actionbar_title);
        textView.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GalleryActivity.this.finish();
            }
        });

        findViewById(R.id.btn_sovet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GalleryActivity.this, AboutActivity.class);
                intent.putExtra("title", getString(R.string.sovety));
                intent.putExtra("need_rate", false);
                intent.putExtra("file_path", "file:///android_asset/sovety.html");
                startActivity(intent);
            }
        });

        findViewById(R.id.btn_favorite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(UILApplication.ButtonMenuClick("favorites", "Избранное", GalleryActivity.this));
            }
        });

        // Each line is one image path handed to AdapterGallery; split drops trailing empty
        // strings, so a final newline adds no page.
        final String[] files = getIntent().getStringExtra("file_path").split("\n");
        answers = getIntent().getStringExtra("answers").split("\n");

        AdapterGallery pagerAdapter = new AdapterGallery(this, files);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.gallery);
        viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.viewpager_margin));
        viewPager.setAdapter(pagerAdapter);
        edit = (EditText) findViewById(R.id.editText);

        // Same length as answers and all null at first, so a page never answered shows an empty
        // field.
        my_answers = new String[answers.length];

        findViewById(R.id.btn_answer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EnterAnswer(viewPager.getCurrentItem());
            }
        });

        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                boolean handled = false;
                // The event is null for IME actions other than DONE, so only a real key event is
                // read.
                if ((actionId == EditorInfo.IME_ACTION_DONE) || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    EnterAnswer(viewPager.getCurrentItem());
                    handled = true;
                }
                return handled;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The text is restored before the style is chosen, because the empty-field branch
                // below reads the text just set.
                edit.setText(my_answers[position] == null ? "" : my_answers[position]);

                // same comparison as in EnterAnswer: case and spaces are ignored
                if (my_answers[position] != null && answers[position].trim().toLowerCase().replaceAll(" ", "")
                        .equals(my_answers[position].toLowerCase().replaceAll(" ", "")))
                    edit.setBackgroundResource(R.drawable.edit_check);
                else if (edit.getText().length() == 0)
                    edit.setBackgroundResource(R.drawable.edittext);
                else
                    edit.setBackgroundResource(R.drawable.edit_err);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void EnterAnswer(int pos) {

        // Stored even when wrong or empty, so swiping back to this page shows it again.
        my_answers[pos] = edit.getText().toString();
        // Only the space character is removed. For example, expected " Red Car" becomes "redcar"
        // after trim, lower case and space removal, and the input "RED car " also becomes
        // "redcar", so it matches. An empty input against a non-empty answer falls through to the
        // plain background.
        if (answers[pos].trim().toLowerCase().replaceAll(" ", "").equals(my_answers[pos].toLowerCase().replaceAll(" ", "")))
            edit.setBackgroundResource(R.drawable.edit_check);
        else if (edit.getText().length() == 0)
            edit.setBackgroundResource(R.drawable.edittext);
        else
            edit.setBackgroundResource(R.drawable.edit_err);

        // The keyboard is hidden and focus dropped after every submission, whether it came from
        // the button or the editor action.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
        edit.clearFocus();

    }
}
