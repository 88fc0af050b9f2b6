/*
 * Runs the game screen full-screen with no title bar, hosting the GameView from the layout and
 * holding a full wake lock so the screen stays on. The lifecycle callbacks drive the view's
 * thread: onPause pauses it, onResume resumes it and onStop stops it. A restored instance also
 * hands its saved bundle to the view and marks it running. Back starts the menu activity and
 * finishes this one.
 */
package net.telmera.android.twoballz.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import net.telmera.android.twoballz.views.GameView;

public class GameActivity extends Activity {

	private final String TAG = GameActivity.class.getSimpleName();

	public TextView scoreView;
	private GameView gameView;
	private Bundle savedState;

	protected PowerManager.WakeLock wakeLock;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		savedState = savedInstanceState;

		super.onCreate(savedInstanceState);

		// Window features have to be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.game_view);

		gameView = (GameView) findViewById(R.id.game_ground);

		// A null bundle means a fresh start, so the view is left in its initial state.
		if (savedInstanceState != null) {
			Log.d(TAG, "GameActivity.onCreate() saved instance");
			gameView.onRestoreInstanceState(savedInstanceState);
			gameView.setRunning(true);
		}

		// volume keys control the music stream
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
		// Acquired on creation, released on pause or back and taken again on resume.
		wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "2Ballz");
		wakeLock.acquire();
	}

	@Override
	protected void onStop() {

		Log.d(TAG, "GameActivity.onStop()");
		super.onStop();

		// Runs after super.onStop, so the view's thread is stopped once the activity is no longer
		// visible.
		gameView.stop(); // stop thread

	}

	@Override
	public void onPause() {
		Log.d(TAG, "GameActivity.onPause()");
		gameView.pause(); // pause thread
		// Releasing a lock that is not held throws, so the lock is checked first.
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}

		super.onPause();
	}

	@Override
	protected void onResume() {
		Log.d(TAG, "GameActivity.onResume()");

		super.onResume();

		gameView.resume(); // resume thread
		// On the first resume the lock is already held from onCreate. A second acquire on a
		// reference-counted lock would need two releases.
		if (!wakeLock.isHeld()) {
			wakeLock.acquire();
		}
	}

	@Override
	public void onDestroy() {
		Log.d(TAG, "GameActivity.onDestroy()");
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// call twoballz activity
		Intent intentCallTwoBallzActivity = new Intent(this,
				TwoBallzActivity.class);
		startActivity(intentCallTwoBallzActivity);

		// release wakelock
		wakeLock.release();

		// finish all
		finish();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.d(TAG, "GameActivity.onSaveInstanceState()");
		super.onSaveInstanceState(outState);

	}

}
