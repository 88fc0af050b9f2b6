/*
 * Shows the hall of fame, a list of players read from HofDatabase and drawn by HofAdapter. The
 * starting intent may carry a score and a name. A nonzero score is inserted once, and a flag saved
 * in onSaveInstanceState stops a recreated activity from inserting it again. The headline columns
 * and the logo are sized from the screen width. The exit image and the back key close the
 * database, start the menu and finish this activity.
 */
package net.telmera.android.twoballz.activity;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import net.telmera.android.twoballz.game.HofAdapter;
import net.telmera.android.twoballz.game.HofDatabase;
import net.telmera.android.twoballz.game.Player;

public class HofActivity extends ListActivity {

	/**
	 * Used only by existDatabase, joined with DBNAME to form the full file path.
	 */
	private static final String DBPATH = "/data/data/net.telmera.android.twoBallz/";
	private static final String DBNAME = "twoballz.db";
	private static final int DBVERSION = 1;
	private final String TAG = HofActivity.class.getSimpleName();
	/**
	 * Set after the insert and written to the saved state, so the same score is stored only once
	 * across recreation.
	 */
	private boolean inserted = false;
	private Intent scoreIntent;
	private int scoreIntFromIntent;
	private String scoreNameFromIntent;

	private ArrayList<Player> arrayListPlayer;
	private PowerManager.WakeLock wakeLock;
	private ListView listView;

	private HofAdapter adapter;
	private static Context contextHof;
	private HofDatabase db;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		contextHof = this;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.hof_view);

		// 0 get widgets
		// global
		LinearLayout headline = (LinearLayout) findViewById(R.id.hof_headline_linear);

		// Views aren't laid out yet in onCreate, so widths come from the screen they fill.
		final int width = getResources().getDisplayMetrics().widthPixels;

		// headline
		TextView placeView = (TextView) findViewById(R.id.hof_headline_place); // place
		// Integer division runs left to right. For a 485 px screen: place 485/10 = 48, name 48*6 =
		// 288, points 48*2 = 96. The columns get 9 tenths of the width in all.
		placeView.setWidth(width / 10);
		placeView.setGravity(Gravity.RIGHT);

		TextView nameView = (TextView) headline
				.findViewById(R.id.hof_headline_name); // name
		nameView.setWidth(width / 10 * 6);
		nameView.setPadding(13, 0, 0, 0);

		TextView pointsView = (TextView) headline
				.findViewById(R.id.hof_headline_points); // points
		pointsView.setWidth(width / 10 * 2);
		pointsView.setGravity(Gravity.RIGHT);

		// view sizes
		LinearLayout header = (LinearLayout) findViewById(R.id.hof_header_linear);
		ImageView logo = (ImageView) findViewById(R.id.hof_header_logo);
		// For a 480 px screen the logo is capped at 480/5*4 = 384 px.
		logo.setMaxWidth(width / 5 * 4);

		// list of players
		listView = getListView();

		// 1. Intent to get score from Dialog
		scoreIntent = getIntent();
		// Defaults to 0 when the intent has no score, as when the menu opens this screen. 0 is
		// then treated as nothing to insert.
		scoreIntFromIntent = scoreIntent.getIntExtra("score", 0); // catch
																	// intent
																	// from
																	// dialog
																	// with
																	// score
		scoreNameFromIntent = scoreIntent.getStringExtra("name");

		// 2. Instantiate database: the helper opens the file when it exists and creates it when not.
		createDatabase();

		// 3. Insert new entry, once: a recreated screen gets the flag back from its saved state.
		if (savedInstanceState != null) {
			inserted = savedInstanceState.getBoolean("inserted");
		}
		// A score of exactly 0 is never stored, even when a name came with it.
		if ((scoreIntFromIntent != 0) && (inserted == false)) {
			db.insert(scoreIntFromIntent, scoreNameFromIntent);
			inserted = true;
			scoreIntent = null;
		}

		// 4. Print all recorded players
		arrayListPlayer = new ArrayList<Player>();

		// If listSelectAll throws, close is skipped and the list keeps the empty ArrayList made
		// just above. The adapter then shows no rows and the toast appears.
		try {
			// fill arrayListPlayer
			arrayListPlayer = db.listSelectAll();
			db.close();
		} catch (Exception e) {
			Toast.makeText(this, "Database empty", Toast.LENGTH_LONG).show();
		}

		// create custom adapter
		adapter = new HofAdapter(contextHof, R.layout.hof_item, arrayListPlayer);
		adapter.notifyDataSetChanged();
		listView.setAdapter(adapter);

		// call menu
		ImageView imgExit = (ImageView) findViewById(R.id.hof_exit_button);
		imgExit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The database is closed here and in onBackPressed before the menu activity
				// starts.
				db.close();
				// call twoballz activity
				Intent intentCallTwoBallzActivity = new Intent(
						HofActivity.this, TwoBallzActivity.class);
				startActivity(intentCallTwoBallzActivity);
				HofActivity.this.finish();
			}
		});

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the flag that onCreate reads back on recreation.
		outState.putBoolean("inserted", inserted);
	}

	@Override
	public void onBackPressed() {
		db.close();
		// call twoballz activity
		Intent intentCallTwoBallzActivity = new Intent(this,
				TwoBallzActivity.class);
		startActivity(intentCallTwoBallzActivity);

		// finish all
		finish();
	}

	private void createDatabase() {
		db = new HofDatabase(this, DBNAME, null, DBVERSION);
	}

	/**
	 * Tries to open the file read-only at DBPATH + DBNAME and swallows any SQLiteException. It
	 * returns true only when the open succeeded, and closes the handle before returning.
	 */
	private boolean existDatabase() {
		SQLiteDatabase checkDB = null;

		try {
			checkDB = SQLiteDatabase.openDatabase(DBPATH + DBNAME, null,
					SQLiteDatabase.OPEN_READONLY
							| SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		} catch (SQLiteException e) {

		}

		if (checkDB != null) {
			checkDB.close();
		}

		return checkDB != null;
	}

	private void showList() {

	}
}
