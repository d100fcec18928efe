/*
 * Opens the app's SQLite database and keeps a writable handle in a public field for other code to
 * use.
 */
package dornerix.com.playgame;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Opens the app's database; on first creation it runs the schema and rows of assets/database.sql,
 * one statement per ";" at a line end.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "playgame.db";
    private final Context context;
    public SQLiteDatabase myDataBase;

    public DataBaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
        // Opening here triggers onCreate on a first run, so the SQL script runs inside this
        // constructor.
        myDataBase = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (InputStream in = context.getAssets().open("database.sql")) {
            // The \A delimiter makes next() return the whole stream as one string.
            String sql = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            for (String statement : sql.split(";\\s*\n"))
                if (statement.trim().length() != 0)
                    db.execSQL(statement);
        } catch (IOException e) {
            // A missing or unreadable script aborts database creation with an unchecked exception,
            // since onCreate cannot throw IOException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
