/*
 * Drives the game-over dialog activity under Robolectric, started with a score of 42 in its
 * intent, and checks where each way out of it leads. dialog() builds the activity and returns the
 * dialog it shows. next() then checks that the activity is finishing and returns the intent it
 * started. The yes button leads to the hall of fame with the score and name, the no button to a
 * new game, and back to the menu.
 */
package net.telmera.android.twoballz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {

	/**
	 * Set by dialog() and read by next(). Each call to dialog() replaces it with a fresh activity.
	 */
	private DialogActivity gameOver;

	private Dialog dialog() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class);
		gameOver = Robolectric.buildActivity(DialogActivity.class, intent.putExtra("score", 42))
				.setup().get();
		// Robolectric records the most recently shown dialog, so this is the one the new activity
		// just opened.
		return ShadowDialog.getLatestDialog();
	}

	private Intent next() {
		// Every way out of the dialog finishes the activity as well as starting the next one, so
		// this is checked before the started intent is read.
		assertTrue(gameOver.isFinishing());
		return shadowOf(gameOver).getNextStartedActivity();
	}

	@Test
	public void titleHoldsTheScoreAndYesTakesItToTheHallOfFame() {
		Dialog dialog = dialog();
		assertTrue(dialog.isShowing());
		// The spaces on both sides keep a title holding 142 or 420 from passing.
		assertTrue(shadowOf(dialog).getTitle().toString().contains(" 42 "));

		EditText name = (EditText) dialog.findViewById(R.id.dialog_textinput);
		// The field must read empty once it has been clicked.
		name.performClick();
		assertEquals("", name.getText().toString());
		name.setText("Ann");
		dialog.findViewById(R.id.dialog_button_yes).performClick();
		Intent next = next();
		assertEquals(HofActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(42, next.getIntExtra("score", 0));
		assertEquals("Ann", next.getStringExtra("name"));
		assertFalse(dialog.isShowing());

		// A fresh dialog whose field is neither clicked nor edited sends J. Doe as the name.
		dialog().findViewById(R.id.dialog_button_yes).performClick();
		assertEquals("J. Doe", next().getStringExtra("name"));
	}

	@Test
	public void noStartsANewGameWithoutTheScore() {
		dialog().findViewById(R.id.dialog_button_no).performClick();
		Intent next = next();
		assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
		// Only the route to the hall of fame carries the score on.
		assertFalse(next.hasExtra("score"));
	}

	@Test
	public void backReturnsToTheMenu() {
		dialog();
		gameOver.onBackPressed();
		assertEquals(TwoBallzActivity.class.getName(), next().getComponent().getClassName());
	}
}
