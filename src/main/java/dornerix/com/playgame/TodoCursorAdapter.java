/*
 * Binds rows of a database table to list items showing name, text and a rating bar, and turns a
 * tap on the bar into starring or unstarring the row as a favorite. getView tags each item view
 * with its position before the base class calls bindView, which reads that tag back. bindView also
 * stores the row's name, text, file path and, for the favorites table, source table on the rating
 * bar. The touch listener uses that stored data to update the source table and the favorites
 * table, then swaps in a freshly queried cursor.
 */
package dornerix.com.playgame;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TodoCursorAdapter extends CursorAdapter {

    TextView t1;
    TextView t2;
    /**
     * Table the cursor reads from; the value "favorites" switches bindView and the touch listener
     * into favorites mode.
     */
    String table_name;
    Context context;

    public TodoCursorAdapter(Context context, Cursor cursor, String table_name) {
        // FLAG_AUTO_REQUERY makes the base adapter requery its cursor when the cursor reports a
        // content change.
        super(context, cursor, CursorAdapter.FLAG_AUTO_REQUERY);
        this.table_name = table_name;
        this.context = context;
    }

    // The newView method is used to inflate a new view and return it,
    // you don't bind any data to the view at this point.
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.simple_line, parent, false);
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.simple_line, null);
        // The tag must be set before super.getView runs bindView, which casts it back to an
        // Integer to build the row id.
        convertView.setTag(position);
        return super.getView(position, convertView, parent);
    }

    // The bindView method is used to bind all data to a given view
    // such as setting the text on a TextView.
    @Override
    public void bindView(final View view, Context context, Cursor cursor) {

        final int position = (Integer) view.getTag();

        // Read the row values from the cursor
        String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        String text = cursor.getString(cursor.getColumnIndexOrThrow("text"));
        final float rating = cursor.getFloat(cursor.getColumnIndexOrThrow("rating"));

        t1 = (TextView) view.findViewById(R.id.line1);
        final AppCompatRatingBar ratingBar = (AppCompatRatingBar) view.findViewById(R.id.ratingBar);
        if (name != null && name.length() != 0)
            t1.setText(name);
        else t1.setText("");

        t2 = (TextView) view.findViewById(R.id.line2);
        if (text != null && text.length() != 0)
            t2.setText(text);
        else t2.setText("");

        // A rating of exactly 2 hides both the bar and imageView2; any other value shows them and
        // sets the bar to that value.
        if (rating == 2) {
            ratingBar.setVisibility(View.GONE);
            view.findViewById(R.id.imageView2).setVisibility(View.GONE);
        } else {
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setRating(rating);
            view.findViewById(R.id.imageView2).setVisibility(View.VISIBLE);
        }
        // Empty values clear the text, so a recycled view hides what the previous row held.
        t1.setVisibility((t1.getText().length() == 0) ? View.GONE : View.VISIBLE);
        t2.setVisibility((t2.getText().length() == 0) ? View.GONE : View.VISIBLE);

        // Index order is read by the touch listener: 0 name, 1 text, 2 file_path, and 3
        // table_name_from only in favorites mode.
        List<String> data = new ArrayList<>();
        data.add(name);
        data.add(text);
        data.add(cursor.getString(cursor.getColumnIndexOrThrow("file_path")));
        if (table_name.equals("favorites")) {
            data.add(cursor.getString(cursor.getColumnIndexOrThrow("table_name_from")));
        }
        ratingBar.setTag(data);


        // Each bind replaces the previous listener, so it closes over the current row's position.
        ratingBar.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    // Returning true here claims the gesture, so the later UP, CANCEL or OUTSIDE
                    // event reaches this listener.
                    case MotionEvent.ACTION_DOWN:
                        v.setPressed(true);
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                    case MotionEvent.ACTION_UP:
                        v.setPressed(false);

                        ((RatingBar) v).setRating((((RatingBar) v).getRating() == 0) ? 1 : 0);

                        if (!table_name.equals("favorites")) {
                            ContentValues updatedValues = new ContentValues();
                            updatedValues.put("rating", ((RatingBar) v).getRating());
                            // Position maps to the row id by adding one, e.g. position 0 updates
                            // the row with _id = 1.
                            String where = "_id =" + (position + 1);
                            LoadActivity.myDbHelper.myDataBase.update(table_name, updatedValues, where, null);
                        }

                        List<String> data = (ArrayList<String>) v.getTag();
                        // A newly starred row is copied into favorites along with its source table
                        // name.
                        if (((RatingBar) v).getRating() == 1) {
                            ContentValues updatedValues = new ContentValues();
                            updatedValues.put("rating", 1);
                            updatedValues.put("name", data.get(0));
                            updatedValues.put("text", data.get(1));
                            updatedValues.put("file_path", data.get(2));
                            updatedValues.put("table_name_from", table_name);
                            LoadActivity.myDbHelper.myDataBase.insert("favorites", null, updatedValues);
                        } else {
                            // Unstarring deletes every favorites row with this name; in favorites
                            // mode it also resets the rating in the source table from index 3 and
                            // sets need_reload.
                            LoadActivity.myDbHelper.myDataBase.delete("favorites", "name= ? ",
                                    new String[]{data.get(0)});
                            if (table_name.equals("favorites")) {
                                ContentValues updatedValues = new ContentValues();
                                updatedValues.put("rating", 0);
                                LoadActivity.myDbHelper.myDataBase.update(data.get(3), updatedValues, "name= ? ",
                                        new String[]{data.get(0)});
                                ListActivityFromDB.need_reload = true;
                            }
                        }
                        // Re-runs the full table query and swaps the cursor so the list redraws
                        // with the new ratings; changeCursor closes the old cursor.
                        changeCursor(LoadActivity.myDbHelper.myDataBase.rawQuery("SELECT * FROM " + table_name, null));
                        return true;
                }

                return false;
            }
        });
    }
}
