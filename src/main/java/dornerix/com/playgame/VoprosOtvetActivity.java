/*
 * Runs a question-and-answer game screen: tapping the question field shows a random question and
 * resets the answer field to a centered prompt, and tapping the answer field then shows a random
 * answer. Other buttons open the rules or tips page as an HTML asset in AboutActivity, open the
 * favorites list, or close the screen.
 */
package dornerix.com.playgame;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.Random;

public class VoprosOtvetActivity extends AppCompatActivity {

    final Random random = new Random();
    String[] arr_vopros;
    String[] arr_otvet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vopros_otvet);

        // Actionbar
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        // Only the custom view is shown, so the title comes from actionbar_title inside
        // actionbar_layout, not from the activity label.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar_layout);
        TextView actionBarTitle = (TextView) findViewById(R.id.actionbar_title);
        actionBarTitle.setText(R.string.vopros_otvet_act);

        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.btn_sovet).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Both info buttons pass need_rate false and an asset URL for AboutActivity to
                // display.
                Intent intent = new Intent(VoprosOtvetActivity.this, AboutActivity.class);
                intent.putExtra("title", getString(R.string.sovety));
                intent.putExtra("need_rate", false);
                intent.putExtra("file_path", "file:///android_asset/sovety.html");
                startActivity(intent);
            }
        });

        // Loaded once; questions and answers are drawn independently, so an answer is not tied to
        // the question shown, and an empty array would make nextInt throw.
        arr_vopros = getResources().getStringArray(R.array.arr_vopros);
        arr_otvet = getResources().getStringArray(R.array.arr_otvet);

        findViewById(R.id.btn_pravila).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(VoprosOtvetActivity.this, AboutActivity.class);
                intent.putExtra("title", getString(R.string.pravila));
                intent.putExtra("file_path", "file:///android_asset/pravila_vopros_otvet.html");
                intent.putExtra("need_rate", false);
                startActivity(intent);
            }
        });

        findViewById(R.id.btn_favorite).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The "favorites" tag does not contain "online_ugadai_", so this opens
                // ListActivityFromDB on the favorites table.
                startActivity(UILApplication.ButtonMenuClick("favorites", "Избранное", VoprosOtvetActivity.this));
            }
        });

        final TextView vopros = (TextView) findViewById(R.id.btn_vopros);
        final TextView otvet = (TextView) findViewById(R.id.btn_otvet);

        vopros.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // nextInt(length) returns an index from 0 to length - 1, e.g. 0 to 9 for ten
                // questions.
                vopros.setText(arr_vopros[random.nextInt(arr_vopros.length)]);
                vopros.setGravity(Gravity.NO_GRAVITY);
                vopros.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);

                // Resetting the answer field to the centered 40sp prompt keeps each new question's
                // answer hidden until that field is tapped.
                otvet.setText(getString(R.string.otvet));
                otvet.setGravity(Gravity.CENTER);
                otvet.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
            }
        });

        otvet.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The answer switches to 30sp, matching the question size, with default gravity.
                otvet.setText(arr_otvet[random.nextInt(arr_otvet.length)]);
                otvet.setGravity(Gravity.NO_GRAVITY);
                otvet.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            }
        });
    }
}
