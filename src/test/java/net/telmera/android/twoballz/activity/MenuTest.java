/*
 * Tests the main menu. The play, star and help buttons each open their screen and finish the menu.
 * Exit and back both finish it and kill the app's own process. The sound button swaps between the
 * sound and sound-off images and shows a toast for each press.
 */
package net.telmera.android.twoballz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private TwoBallzActivity menu() {
		return Robolectric.buildActivity(TwoBallzActivity.class).setup().get();
	}

	@Test
	public void buttonsOpenTheirScreenAndFinishTheMenu() {
		int[] buttons = { R.id.button_menu_play, R.id.button_menu_star, R.id.button_menu_help };
		// screens[i] is the activity expected from buttons[i].
		Class<?>[] screens = { GameActivity.class, HofActivity.class, HelpActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			// A fresh menu is built on each pass because a click finishes the one it came from.
			TwoBallzActivity menu = menu();
			menu.findViewById(buttons[i]).performClick();
			Intent next = shadowOf(menu).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			assertTrue(menu.isFinishing());
		}
	}

	@Test
	public void exitAndBackEndTheApp() {
		TwoBallzActivity menu = menu();
		menu.findViewById(R.id.button_menu_exit).performClick();
		assertTrue(menu.isFinishing() && ShadowProcess.wasKilled(Process.myPid()));

		// Cleared so that the kill seen after back is not the one left by the exit button.
		ShadowProcess.clearKilledProcesses();
		menu = menu();
		menu.onBackPressed();
		assertTrue(menu.isFinishing() && ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void soundButtonSwapsItsImageAndSaysTheNewState() {
		ImageView sound = (ImageView) menu().findViewById(R.id.button_menu_sound);
		sound.performClick();
		assertEquals(R.drawable.selector_soundoff, shadowOf(sound.getDrawable()).getCreatedFromResId());
		assertEquals("sound off", ShadowToast.getTextOfLatestToast());
		sound.performClick();
		assertEquals(R.drawable.selector_sound, shadowOf(sound.getDrawable()).getCreatedFromResId());
		// Turning sound back on restores the image but only says there is no sound yet.
		assertEquals("sorry, no sound yet", ShadowToast.getTextOfLatestToast());
	}
}
