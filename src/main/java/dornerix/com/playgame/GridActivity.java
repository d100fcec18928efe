/*
 * Shows the rows of the table named by the table_name extra as a numbered grid and opens a row
 * when it is tapped. Rules and answers buttons open AboutActivity on per-game HTML assets chosen
 * by table name. A tapped cell's row goes to AboutActivity for online_ugadai_zvuk and to
 * GalleryActivity with its answers column for any other table. The query runs on the database held
 * by LoadActivity.myDbHelper.
 */
package dornerix.com.playgame;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

public class GridActivity extends AppCompatActivity {

    DataAdapter adapter;
    GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid);
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar_layout);
        TextView textView = (TextView) findViewById(R.id.actionbar_title);
        final String title = getIntent().getStringExtra("title");
        final String table_name = getIntent().getStringExtra("table_name");
        textView.setText(title);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GridActivity.this.finish();
            }
        });

        findViewById(R.id.btn_sovet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GridActivity.this, AboutActivity.class);
                intent.putExtra("title", getString(R.string.sovety));
                intent.putExtra("file_path", "file:///android_asset/sovety.html");
                intent.putExtra("need_rate", false);
                startActivity(intent);
            }
        });

        findViewById(R.id.btn_favorite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(UILApplication.ButtonMenuClick("favorites", "Избранное", GridActivity.this));
            }
        });

        findViewById(R.id.btn_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GridActivity.this, AboutActivity.class);
                intent.putExtra("title", title);
                // Only these four table names map to a rules page; for any other name the Intent
                // carries no file_path extra.
                if (table_name.equals("online_ugadai_obiekt"))
                    intent.putExtra("file_path", "file:///android_asset/online_games/ugadai_obiekt/uslovia.html");
                else if (table_name.equals("online_ugadai_zvezdu"))
                    intent.putExtra("file_path", "file:///android_asset/online_games/ugadai_zvezdu/uslovia.html");
                else if (table_name.equals("online_ugadai_teni"))
                    intent.putExtra("file_path", "file:///android_asset/online_games/ugadai_teni/uslovia.html");
                else if (table_name.equals("online_ugadai_zvuk"))
                    intent.putExtra("file_path", "file:///android_asset/online_games/istochnik_zvuka/uslovia.html");
                intent.putExtra("need_rate", false);
                startActivity(intent);
            }
        });
        // For the sound game the answers button is hidden and gets no listener; the other three
        // names below each supply an answers page.
        if (table_name.equals("online_ugadai_zvuk"))
            findViewById(R.id.btn_answers).setVisibility(View.GONE);
        else findViewById(R.id.btn_answers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GridActivity.this, AboutActivity.class);
                intent.putExtra("title", title);
                if (table_name.equals("online_ugadai_obiekt"))
                    intent.putExtra("file_path", "file:///android_asset/online_games/ugadai_obiekt/otveti/answers.html");
                else if (table_name.equals("online_ugadai_zvezdu"))
                    intent.putExtra("file_path", "file:///android_asset/online_games/ugadai_zvezdu/otveti/answers.html");
                else if (table_name.equals("online_ugadai_teni"))
                    intent.putExtra("file_path", "file:///android_asset/online_games/ugadai_teni/otveti/answers.html");
                intent.putExtra("need_rate", false);
                startActivity(intent);
            }
        });
        gridView = (GridView) findViewById(R.id.gridView);
        // The table name from the Intent becomes part of the query text. CursorAdapter needs the
        // result to contain an _id column.
        adapter = new DataAdapter(this, LoadActivity.myDbHelper.myDataBase.rawQuery("SELECT * FROM " + table_name, null), table_name);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // CursorAdapter.getItem moves the adapter's cursor to this position and returns
                // it, so the columns below are read from that row.
                Cursor cursor = (Cursor) parent.getAdapter().getItem(position);
                Intent intent;
                if (table_name.equals("online_ugadai_zvuk")) {
                    intent = new Intent(GridActivity.this, AboutActivity.class);
                    intent.putExtra("need_rate", false);
                } else {
                    intent = new Intent(GridActivity.this, GalleryActivity.class);
                    // A newline-separated list that GalleryActivity splits and matches to pictures
                    // by index.
                    intent.putExtra("answers", cursor.getString(cursor.getColumnIndex("answers")));
                }
                // For GalleryActivity this is a newline-separated list of image paths; for the
                // sound game it is passed on to AboutActivity unchanged.
                intent.putExtra("file_path", cursor.getString(cursor.getColumnIndex("file_path")));
                intent.putExtra("title", title);
                intent.putExtra("table_name", table_name);
                startActivity(intent);

            }
        });

    }
}
