/*
 * Lists the rows of the table named by the table_name extra and opens a tapped row in
 * AboutActivity with its rating, name, text and file path. For the special table favorites, the
 * favourites button is hidden, rating is read as text, and each row's table_name_from column is
 * forwarded. Two static flags set elsewhere make onResume rerun the query. need_reload applies to
 * ordinary tables; need_reload_favorite applies to any table, favorites included.
 */
package dornerix.com.playgame;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ListActivityFromDB extends AppCompatActivity {

    /**
     * Static, so one flag is shared by every instance, and the first instance to reload in
     * onResume resets it for all.
     */
    public static boolean need_reload_favorite = false;
    /**
     * Static and false by default; it is only acted on for tables other than favorites.
     */
    public static boolean need_reload;
    ListView listView;
    TodoCursorAdapter mAdapter;
    String table_name;
    String title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listactivity_layout);
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar_layout);
        TextView textView = (TextView) findViewById(R.id.actionbar_title);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListActivityFromDB.this.finish();
            }
        });

        findViewById(R.id.btn_sovet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ListActivityFromDB.this, AboutActivity.class);
                intent.putExtra("title", getString(R.string.sovety));
                intent.putExtra("file_path", "file:///android_asset/sovety.html");
                intent.putExtra("need_rate", false);
                startActivity(intent);
            }
        });

        findViewById(R.id.btn_favorite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(UILApplication.ButtonMenuClick("favorites", "Избранное", ListActivityFromDB.this));
            }
        });

        listView = (ListView) findViewById(R.id.listView);
        title = getIntent().getStringExtra("title");
        table_name = getIntent().getStringExtra("table_name");
        textView.setText(title);
        // A favourites list does not offer a button that would open itself.
        if (table_name.equals("favorites"))
            findViewById(R.id.btn_favorite).setVisibility(View.GONE);

        // The cursor must include an _id column for CursorAdapter; the table name comes straight
        // from the Intent.
        mAdapter = new TodoCursorAdapter(ListActivityFromDB.this, LoadActivity.myDbHelper.myDataBase.rawQuery("SELECT * FROM " + table_name, null), table_name);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Cursor cursor = (Cursor) parent.getAdapter().getItem(position);
                List<String> data = new ArrayList<String>();
                if (!table_name.equals("favorites")) {
                    // Rating is read as a float and turned to text, so a stored 2 becomes "2.0"
                    // and meets the check below.
                    data.add(String.valueOf(cursor.getFloat(cursor.getColumnIndex("rating"))));
                    data.add(cursor.getString(cursor.getColumnIndex("name")));
                    data.add(cursor.getString(cursor.getColumnIndex("text")));
                    data.add(cursor.getString(cursor.getColumnIndex("file_path")));
                    data.add(table_name);
                } else {
                    // Here the rating is the column's text as stored. The table passed on is taken
                    // from the row's table_name_from column rather than the current table.
                    data.add(String.valueOf(cursor.getString(cursor.getColumnIndex("rating"))));
                    data.add(cursor.getString(cursor.getColumnIndex("name")));
                    data.add(cursor.getString(cursor.getColumnIndex("text")));
                    data.add(cursor.getString(cursor.getColumnIndex("file_path")));
                    data.add(cursor.getString(cursor.getColumnIndex("table_name_from")));
                }
                Intent intent = new Intent(ListActivityFromDB.this, AboutActivity.class);
                intent.putExtra("title", title);
                // A rating of exactly "2.0" sends need_rate false and no rating extra; any other
                // value, for example "4.5", is forwarded as the rating text.
                if (data.get(0).equals("2.0"))
                    intent.putExtra("need_rate", false);
                else intent.putExtra("rating", data.get(0));
                intent.putExtra("name", data.get(1));
                intent.putExtra("text", data.get(2));
                intent.putExtra("file_path", data.get(3));
                intent.putExtra("table_name", table_name);
                // Only favourites rows carry their source table, in addition to table_name set to
                // favorites.
                if (table_name.equals("favorites"))
                    intent.putExtra("table_name_from", data.get(4));
                startActivity(intent);


            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With need_reload set on a favorites screen, this branch is skipped; only
        // need_reload_favorite can reload, and need_reload stays set for an ordinary list.
        if (need_reload && !table_name.equals("favorites")) {

            // changeCursor closes the old cursor.
            mAdapter.changeCursor(LoadActivity.myDbHelper.myDataBase.rawQuery("SELECT * FROM " + table_name, null));
            need_reload = false;
        } else if (need_reload_favorite) {
            mAdapter.changeCursor(LoadActivity.myDbHelper.myDataBase.rawQuery("SELECT * FROM " + table_name, null));
            need_reload_favorite = false;
        }
    }

}
