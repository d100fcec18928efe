/*
 * Shows a menu screen with a custom action bar and its back, tips and favourites buttons, plus
 * seven category buttons. Tips open AboutActivity on a bundled HTML asset with rating turned off.
 * Favourites and every category button pass a key and a title to UILApplication.ButtonMenuClick
 * and start the Intent it returns. The activity itself is the shared listener for the category
 * buttons.
 */
package dornerix.com.playgame;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class DifferentMenuActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_different_game_menu);
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        // Only the custom view is shown, so the screen title is set on actionbar_title instead of
        // through the action bar's own title.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar_layout);
        TextView textView = (TextView) findViewById(R.id.actionbar_title);
        textView.setText(R.string.different_game_act);

        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DifferentMenuActivity.this.finish();
            }
        });

        findViewById(R.id.btn_sovet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DifferentMenuActivity.this, AboutActivity.class);
                intent.putExtra("title", getString(R.string.sovety));
                intent.putExtra("file_path", "file:///android_asset/sovety.html");
                intent.putExtra("need_rate", false);
                startActivity(intent);
            }
        });

        findViewById(R.id.btn_favorite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fixed key "favorites" and a literal title are used here instead of a view's
                // tag and text.
                startActivity(UILApplication.ButtonMenuClick("favorites", "Избранное", DifferentMenuActivity.this));
            }
        });

        // Each of these buttons routes to onClick below, which reads the key and title from the
        // clicked view itself.
        findViewById(R.id.btn_raznoe_lubov_s_pervogo).setOnClickListener(this);
        findViewById(R.id.btn_raznoe_perevertishi).setOnClickListener(this);
        findViewById(R.id.btn_raznoe_zagadki).setOnClickListener(this);
        findViewById(R.id.btn_raznoe_rozigrishi).setOnClickListener(this);
        findViewById(R.id.btn_raznoe_online).setOnClickListener(this);
        findViewById(R.id.btn_raznoe_raznoe).setOnClickListener(this);
        findViewById(R.id.btn_raznoe_anekdoti).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All seven ids share one case, so a new category button needs both a listener line in
        // onCreate and a case label here.
        switch (v.getId()) {
            case R.id.btn_raznoe_lubov_s_pervogo:
            case R.id.btn_raznoe_perevertishi:
            case R.id.btn_raznoe_zagadki:
            case R.id.btn_raznoe_rozigrishi:
            case R.id.btn_raznoe_online:
            case R.id.btn_raznoe_raznoe:
            case R.id.btn_raznoe_anekdoti: {
                // The view's tag supplies the key and its text supplies the title. A button with
                // no tag makes toString throw. The cast needs each of these views to be a
                // TextView, such as a Button.
                startActivity(UILApplication.ButtonMenuClick(v.getTag().toString(), ((TextView) v).getText().toString(), this));
                break;
            }
        }
    }
}
