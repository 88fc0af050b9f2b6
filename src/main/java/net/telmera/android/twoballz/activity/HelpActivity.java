package net.telmera.android.twoballz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

/**
 * Shows the help image. The exit button and back both return to the menu.
 */
public class HelpActivity extends Activity {

	private PowerManager.WakeLock wakeLock;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.help_view);

		// call menu
		ImageView imgExit = (ImageView) findViewById(R.id.help_header_exit_button);
		imgExit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// call twoballz activity
				Intent intentCallTwoBallzActivity = new Intent(
						HelpActivity.this, TwoBallzActivity.class);
				startActivity(intentCallTwoBallzActivity);
				HelpActivity.this.finish();
				HelpActivity.this.onDestroy();
			}
		});

		ImageView view = (ImageView) findViewById(R.id.help_text_img);

		// acquired in onResume, released in onPause
		PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "2Ballz");

	}

	@Override
	public void onBackPressed() {
		// call twoballz activity
		Intent intentCallTwoBallzActivity = new Intent(this,
				TwoBallzActivity.class);
		startActivity(intentCallTwoBallzActivity);

		// finish all
		finish();
		onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Each release follows the acquire in onResume, so the reference-counted lock is held
		// exactly once while visible.
		wakeLock.release();
	}

	@Override
	public void onResume() {
		super.onResume();
		wakeLock.acquire();
	}
}
