/*
 * Tests the help screen: its image is shown and the screen is kept on until pause. Both its header
 * exit button and back lead to the menu and finish the help screen.
 */
package net.telmera.android.twoballz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	@Test
	public void helpKeepsTheScreenOnWhileShown() {
		ActivityController<HelpActivity> controller = Robolectric.buildActivity(HelpActivity.class)
				.setup();
		// The wake lock taken during setup must be held while the help image is visible and
		// released once the activity pauses.
		assertTrue(controller.get().findViewById(R.id.help_text_img).isShown());
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		controller.pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void exitAndBackReturnToTheMenu() {
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		// A fresh activity is built for back because the exit click has already finished this one.
		help.findViewById(R.id.help_header_exit_button).performClick();
		assertEquals(TwoBallzActivity.class.getName(),
				shadowOf(help).getNextStartedActivity().getComponent().getClassName());
		assertTrue(help.isFinishing());

		help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		help.onBackPressed();
		assertEquals(TwoBallzActivity.class.getName(),
				shadowOf(help).getNextStartedActivity().getComponent().getClassName());
		assertTrue(help.isFinishing());
	}
}
