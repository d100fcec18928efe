/*
 * Shows the online-games menu with a custom action bar and its back, tips and favourites buttons,
 * plus seven game buttons. Tips open AboutActivity on a bundled HTML asset with rating turned off.
 * Favourites and every game button pass a key and a title to UILApplication.ButtonMenuClick and
 * start the Intent it returns. The activity itself is the shared listener for the game buttons.
 */
package dornerix.com.playgame;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class OnlineGameMenuActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_game_menu);
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        // Only the custom view is shown, so the title is set on actionbar_title instead of the
        // action bar's own title.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar_layout);
        TextView textView = (TextView) findViewById(R.id.actionbar_title);
        textView.setText(R.string.online_game_act);

        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnlineGameMenuActivity.this.finish();
            }
        });

        findViewById(R.id.btn_sovet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OnlineGameMenuActivity.this, AboutActivity.class);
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
                startActivity(UILApplication.ButtonMenuClick("favorites", "Избранное", OnlineGameMenuActivity.this));
            }
        });

        // Each game button routes to onClick below, which takes the key and title from the clicked
        // view.
        findViewById(R.id.btn_online_ugadai_teni).setOnClickListener(this);
        findViewById(R.id.btn_online_chto_za_chernym).setOnClickListener(this);
        findViewById(R.id.btn_online_ugadai_zvezdu).setOnClickListener(this);
        findViewById(R.id.btn_online_ugadai_obiekt).setOnClickListener(this);
        findViewById(R.id.btn_online_testy_na_vnimatelnost).setOnClickListener(this);
        findViewById(R.id.btn_online_istochnik_zvuka).setOnClickListener(this);
        findViewById(R.id.btn_online_raznye_zadaniya).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All seven ids share one case, so adding a game button needs both a listener line in
        // onCreate and a case label here.
        switch (v.getId()) {
            case R.id.btn_online_ugadai_teni:
            case R.id.btn_online_chto_za_chernym:
            case R.id.btn_online_ugadai_zvezdu:
            case R.id.btn_online_ugadai_obiekt:
            case R.id.btn_online_testy_na_vnimatelnost:
            case R.id.btn_online_istochnik_zvuka:
            case R.id.btn_online_raznye_zadaniya: {

                // The view's tag is the key and its text the title. A button with no tag makes
                // toString throw, and the cast needs each view to be a TextView, such as a Button.
                startActivity(UILApplication.ButtonMenuClick(v.getTag().toString(), ((TextView) v).getText().toString(), this));
                break;
            }
        }
    }
}
