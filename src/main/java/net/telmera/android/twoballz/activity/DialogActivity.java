package net.telmera.android.twoballz.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Shows the game-over score in a dialog. Yes passes score and name to the hall of fame, No starts
 * a new game, and back returns to the menu.
 */
public class DialogActivity extends Activity 
{
	private static final String DBNAME = "twoballz.db";
	private static final int DBVERSION = 1;
	private final String TAG = GameActivity.class.getSimpleName();
	
	private Intent scoreIntent;
	private int scoreIntFromIntent;
	private Button yes;
	private Button no;
	private TextView testTextView;
	protected PowerManager.WakeLock wakeLock;
	
	private Activity context;
	private String scoreStringFromIntent;
	private Resources res;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		context = this;
		
		scoreIntent = getIntent();
		// A missing "score" extra gives 0, and HofActivity never stores a score of 0.
		scoreIntFromIntent = scoreIntent.getIntExtra("score", 0); // catch intent from gameactivity with score
		
		final Dialog dialog = new Dialog(this);
		
		res = getResources();
		
		// set layout for dialog
		dialog.setContentView(R.layout.dialog_score);
		// Title is the game-over text, the score and the points text, joined by single spaces.
		dialog.setTitle(res.getString(R.string.dialog_gameover)+" "+scoreIntFromIntent+" "+res.getString(R.string.dialog_points));
		dialog.show();
		
		// get edittext from dialog
		final EditText nameFromDialog = (EditText) dialog.findViewById(R.id.dialog_textinput);
		
		// listener for edittext to get name
		nameFromDialog.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Clicking the field empties it, so the player does not have to delete the
				// existing text before typing.
				nameFromDialog.setText("");
			}
		});
		
		
		// button YES, to database
		yes = (Button) dialog.findViewById(R.id.dialog_button_yes);
		yes.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// if player has not entered his name
				String txt = nameFromDialog.getText().toString();
				// Any text containing "type" is stored as "J. Doe". An empty field is passed on as
				// an empty string.
				if(txt.contains("type"))
				{
					txt = "J. Doe";
				}
				
				// Dialog will call Highscore Activity
				Intent intentCallHof = new Intent(DialogActivity.this, HofActivity.class);
				
				// put score and name from dialog to intent
				intentCallHof.putExtra("score", scoreIntFromIntent);
				// HofActivity reads exactly these two extras, "score" and "name".
				intentCallHof.putExtra("name", txt);
				
				// start new intent
				startActivity(intentCallHof);
				
				// dismiss dialog
				dialog.dismiss();
				// Finishing removes the dialog screen, so back from the next screen does not
				// return to it.
				DialogActivity.this.finish();
			}
			
		});
		
		
		// button NO, play again
		no = (Button) dialog.findViewById(R.id.dialog_button_no);
		// No starts a new game without passing the score on, so this score is not recorded.
		no.setOnClickListener(new View.OnClickListener()
		{
			
			public void onClick(View v)
			{
				// Dialog will call Game Activity
				Intent intentCallGameActivity = new Intent(DialogActivity.this, GameActivity.class);
				
				// start new intent
				startActivity(intentCallGameActivity);
				
				// dismiss dialog
				dialog.dismiss();
				DialogActivity.this.finish();
			}
			
		});

	}
	
	/**
	 * Back leads to the menu, not to the finished game.
	 */
	@Override
	public void onBackPressed()
	{
		// call twoballz activity
		Intent intentCallTwoBallzActivity = new Intent(this, TwoBallzActivity.class);
		startActivity(intentCallTwoBallzActivity);
		
		// finish all
		finish();
		
	}

    @Override
    public void onPause()
    {
        super.onPause();
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
    	super.onSaveInstanceState(outState);
    }
}
