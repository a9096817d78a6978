package torvevio.iraqisongs.iraqimusic.My_Adapters;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local favourites store. Every song has a "0" row from insertEmpty; a favourite adds a "1" row
 * for its key id and remove_fav deletes it again, so the last row read for a key id is its state.
 * The cursors are read through this helper's database, which the callers close.
 */
public class FavDB extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "FavoriteDB";
    private static final int DB_VERSION = 1;
    private static final String TABLE_NAME = "favoriteTable";
    public static final String KEY_ID = "id";
    public static final String ITEM_TITLE = "itemTitle";
    public static final String ITEM_ARTIST = "itemArtist";
    public static final String FAVORITE_STATUS = "fStatus";

    public FavDB(Context context) {
        super(context, DATABASE_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + "(" + KEY_ID + " TEXT," + ITEM_TITLE + " TEXT,"
                + ITEM_ARTIST + " TEXT," + FAVORITE_STATUS + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // a not-favourite row for each song key id "1" to "110"
    public void insertEmpty() {
        SQLiteDatabase db = this.getWritableDatabase();
        for (int x = 1; x <= 110; x++) {
            ContentValues cv = new ContentValues();
            cv.put(KEY_ID, String.valueOf(x));
            cv.put(FAVORITE_STATUS, "0");
            db.insert(TABLE_NAME, null, cv);
        }
    }

    public void insertIntoTheDatabase(String item_title, String id, String fav_status, String artist) {
        ContentValues cv = new ContentValues();
        cv.put(ITEM_TITLE, item_title);
        cv.put(KEY_ID, id);
        cv.put(FAVORITE_STATUS, fav_status);
        cv.put(ITEM_ARTIST, artist);
        this.getWritableDatabase().insert(TABLE_NAME, null, cv);
    }

    public Cursor read_all_data(String id) {
        return this.getReadableDatabase().query(TABLE_NAME, null, KEY_ID + "=?", new String[]{id},
                null, null, "rowid");
    }

    public void remove_fav(String id) {
        this.getWritableDatabase().delete(TABLE_NAME, KEY_ID + "=? AND " + FAVORITE_STATUS + "=?",
                new String[]{id, "1"});
    }

    public Cursor select_all_favorite_list() {
        return this.getReadableDatabase().query(TABLE_NAME, null, FAVORITE_STATUS + "=?", new String[]{"1"},
                null, null, null);
    }
}
