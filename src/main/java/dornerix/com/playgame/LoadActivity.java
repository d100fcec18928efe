/*
 * Launcher screen that creates the shared database helper, sets up a custom action bar and routes
 * its buttons to the other screens. The helper goes into a static field so later screens and the
 * tests can reach it. The tips and favorites buttons build their own intents with extras. The four
 * section buttons share this activity's onClick, which starts a screen chosen by view id.
 */
package dornerix.com.playgame;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

/**
 * Launcher: opens the database every screen reads and shows the start menu of the four sections.
 */
public class LoadActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so other screens and the tests reach the database through it; it is replaced each
     * time this activity is created.
     */
    public static DataBaseHelper myDbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myDbHelper = new DataBaseHelper(this);
        setContentView(R.layout.activity_load);
        ActionBar actionBar = getSupportActionBar();
        // Checked only when assertions are enabled; without an action bar in the theme the next
        // line throws.
        assert actionBar != null;
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar_layout);
        TextView textView = (TextView) findViewById(R.id.actionbar_title);
        textView.setText(R.string.app_name);

        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadActivity.this.finish();
            }
        });

        findViewById(R.id.btn_sovet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoadActivity.this, AboutActivity.class);
                intent.putExtra("title", getString(R.string.sovety));
                intent.putExtra("file_path", "file:///android_asset/sovety.html");
                intent.putExtra("need_rate", false);
                startActivity(intent);
            }
        });

        findViewById(R.id.btn_favorite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Favorites opens the list screen that UILApplication.ButtonMenuClick builds from
                // the favorites table name and its display title.
                startActivity(UILApplication.ButtonMenuClick("favorites", "Избранное", LoadActivity.this));
            }
        });

        findViewById(R.id.btn_online_games).setOnClickListener(this);
        findViewById(R.id.btn_different_games).setOnClickListener(this);
        findViewById(R.id.btn_bomba).setOnClickListener(this);
        findViewById(R.id.btn_vopros_otvet).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed do nothing; the back, tips and favorites buttons have their own listeners
        // and never reach this switch.
        switch (v.getId()) {
            case R.id.btn_online_games:
                startActivity(new Intent(this, OnlineGameMenuActivity.class));
                break;
            case R.id.btn_different_games:
                startActivity(new Intent(this, DifferentMenuActivity.class));
                break;
            case R.id.btn_bomba:
                startActivity(new Intent(this, BombaActivity.class));
                break;
            case R.id.btn_vopros_otvet:
                startActivity(new Intent(this, VoprosOtvetActivity.class));
                break;
        }
    }
}
