/*
 * Keeps scores in one SQLite table of points and name with an autoincrement id. The database is
 * opened writable once in the constructor and that handle serves every later call. insert adds
 * rows with bound arguments, clearAll empties the table, and two queries read rows by points,
 * highest first: one returns a raw Cursor, the other ranked Player objects. Raising the schema
 * version drops and recreates the table, discarding stored scores.
 */
package net.telmera.android.twoballz.game;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class HofDatabase extends SQLiteOpenHelper {

	private final static int DBVERSION = 1;
	private final static String DBNAME = "twoballz.db";
	private final static String DBTABLE = "player";
	private final SQLiteDatabase db;

	public HofDatabase(final Context context, final String name,
			final SQLiteDatabase.CursorFactory factory, final int version) {
		super(context, DBNAME, null, DBVERSION);
		// Opening here runs onCreate on first use, so the table exists before any insert or query.
		db = this.getWritableDatabase();
	}

	@Override
	public void onCreate(final SQLiteDatabase db) {

		db.execSQL("CREATE TABLE " + DBTABLE + " ("
				+ "_id INTEGER primary key autoincrement, "
				+ " pPoints INTEGER not null, " + "pName TEXT not null) ");
	}

	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
			final int newVersion) {

		db.execSQL("DROP TABLE IF EXISTS " + DBTABLE);
		onCreate(db);
	}

	public void insert(final int pointsIn, final String nameIn) {
		// The ? placeholders bind the values, so quotes in a name cannot alter the SQL.
		// String.valueOf turns a null name into the text "null", which passes the NOT NULL rule.
		db.execSQL("INSERT INTO " + DBTABLE + " ('pPoints', 'pName') " + "values "
				+ "(?, ?)", new Object[] { pointsIn, String.valueOf(nameIn) });
	}

	public void update(final String idIn, final String nameIn, final int pointsIn) {}

	public void delete(final String idIn, final String nameIn, final int pointsIn) {}

	public void clearAll() {
		// A null where clause removes every row, but SQLite's autoincrement counter is not reset.
		db.delete(DBTABLE, null, null);
	}

	public Cursor cursorSelectAll() {
		// The caller owns the returned cursor and must close it. It has no _id column.
		return db.query(DBTABLE, new String[] { "pPoints",
				"pName" }, null, null, null, null, "pPoints DESC");
	}

	public ArrayList<Player> listSelectAll() {
		final ArrayList<Player> playerArrayListFromDB = new ArrayList<Player>();
		final Cursor cursor = db.query(DBTABLE, new String[] { "_id",
				"pPoints", "pName" }, null, null, null, null, "pPoints DESC");
		// moveToFirst is false on an empty table, so an empty list is returned.
		if (cursor.moveToFirst()) {
			int i = 0;
			do {
				final Player pPerson = new Player();
				// Indices 0, 1 and 2 follow the projection order _id, pPoints, pName.
				pPerson.setId(cursor.getInt(0));
				pPerson.setPoints(cursor.getInt(1));
				pPerson.setName(cursor.getString(2));
				// Place is the cursor position plus one, so the highest score gets place 1. Equal
				// scores get consecutive places in whatever order SQLite returns them.
				pPerson.setPlace(cursor.getPosition() + 1);
				playerArrayListFromDB.add(pPerson);
				i++;
			} while (cursor.moveToNext() && i < 13);
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return playerArrayListFromDB;
	}

}
