/*
 * Builds the menu activity and checks each button in turn: it must be laid out visibly with a real
 * width and show the drawable paired with it by index.
 */
package net.telmera.android.twoballz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app from its launcher activity and checks the menu with its five buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherShowsTheMenu() {
		TwoBallzActivity menu = Robolectric.buildActivity(TwoBallzActivity.class).setup().get();
		int[] buttons = { R.id.button_menu_play, R.id.button_menu_star, R.id.button_menu_help,
				R.id.button_menu_exit, R.id.button_menu_sound };
		// images[i] is the selector expected on buttons[i]. The sound button starts on its
		// sound-on selector.
		int[] images = { R.drawable.selector_play, R.drawable.selector_star, R.drawable.selector_help,
				R.drawable.selector_exit, R.drawable.selector_sound };
		for (int i = 0; i < buttons.length; i++) {
			ImageView button = (ImageView) menu.findViewById(buttons[i]);
			assertTrue(button.isShown() && button.getWidth() > 0);
			assertEquals(images[i], shadowOf(button.getDrawable()).getCreatedFromResId());
		}
	}
}
