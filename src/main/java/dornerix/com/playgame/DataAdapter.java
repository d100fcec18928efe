/*
 * Shows each row of a database cursor as a grid cell labelled with its 1-based position. getView
 * inflates grid_line when no recycled view is given, tags the view with its position and hands it
 * to the base class, which binds it through bindView.
 */
package dornerix.com.playgame;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class DataAdapter extends CursorAdapter {
    TextView t1;
    String table_name;
    Context context;

    public DataAdapter(Context context, Cursor c, String table_name) {
        super(context, c, FLAG_AUTO_REQUERY);
        this.table_name = table_name;
        this.context = context;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // getView always passes a non-null view to super.getView, so the base class binds that
        // view and does not call this method.
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_line, null);
        convertView.setTag(position);
        return super.getView(position, convertView, parent);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The tag was set in getView just before super.getView called this method; row 0 shows
        // "1".
        int position = (int) view.getTag();
        t1 = (TextView) view.findViewById(R.id.line1);
        t1.setText(String.valueOf(position + 1));
    }
}
