/*
 * Main menu with play, hall of fame, help, exit and sound images. The play, hall of fame and help
 * images each start their activity and finish the menu. The other activities start a new
 * TwoBallzActivity to return here. Exit and back finish and then kill the whole process. The sound
 * image only flips a flag and its icon and shows a toast. The flag is reset to on at every
 * onCreate.
 */
package net.telmera.android.twoballz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

public class TwoBallzActivity extends Activity
{

	private final String TAG = TwoBallzActivity.class.getSimpleName();	
	
	protected PowerManager.WakeLock wakeLock;
	private boolean sound;
	private ImageView imgSound;
	
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {	
    	// call oncreate
        super.onCreate(savedInstanceState);

        // Remove the title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Not persisted, so every new menu instance starts with sound on.
        sound = true;
        
        // set view
        setContentView(R.layout.menu_view);
		
        // play
		ImageView imgPlay = (ImageView)findViewById(R.id.button_menu_play);
		imgPlay.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent gameActivityIntent = new Intent(TwoBallzActivity.this, GameActivity.class);
        		startActivity(gameActivityIntent);
        		// Finishing keeps the menu off the back stack. The started activity must launch
        		// the menu again itself.
        		TwoBallzActivity.this.finish();
			}
		});
		
		ImageView imgHof = (ImageView)findViewById(R.id.button_menu_star);
		imgHof.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent hofActivityIntent = new Intent(TwoBallzActivity.this, HofActivity.class);
        		startActivity(hofActivityIntent);
        		TwoBallzActivity.this.finish();
			}
		});

        // help
		ImageView imgHelp = (ImageView)findViewById(R.id.button_menu_help);
		imgHelp.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent helpIntent = new Intent(TwoBallzActivity.this, HelpActivity.class);
        		startActivity(helpIntent);
        		TwoBallzActivity.this.finish();
			}
		});
		
		// exit
		ImageView imgExit = (ImageView)findViewById(R.id.button_menu_exit);
		imgExit.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				TwoBallzActivity.this.finish();
				// Killing the process after finish ends the app at once, along with any other
				// activity still running in the same process.
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
		
		// sound
		imgSound = (ImageView)findViewById(R.id.button_menu_sound);
		imgSound.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				toggleSound();
			}
		});
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onBackPressed()
    {
    	finish();
    	android.os.Process.killProcess(android.os.Process.myPid());
    }

	/**
	 * Example: with sound true, the flag becomes false, the icon switches to selector_soundoff and
	 * the toast reads "sound off". A second tap sets it back to true and selector_sound.
	 */
	private void toggleSound()
	{
		if(sound)
		{
			sound = false;
			imgSound.setImageResource(R.drawable.selector_soundoff);
		}
		else
		{
			sound = true;
			imgSound.setImageResource(R.drawable.selector_sound);
		}
		
		// The message reads "sorry, no sound yet" right after sound is switched on and "sound off"
		// after it is switched off.
		String t = getSound()?"sorry, no sound yet":"sound off";
		
		Toast.makeText(TwoBallzActivity.this, t, Toast.LENGTH_LONG).show();
	}
	
	private boolean getSound()
	{
		return sound;
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}
}
