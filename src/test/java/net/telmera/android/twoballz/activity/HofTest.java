/*
 * Tests the hall-of-fame activity, which stores a score and name passed in its intent and lists
 * the stored rows. enter() opens it with a score and name, open() with a given intent, and row()
 * builds a row through the list adapter and joins its place, name and points. Rows stored by
 * earlier calls within a test stay listed for later ones. The tests cover storing, a zero score
 * that is not stored, recreation, ordering with at most thirteen rows, and the ways back to the
 * menu.
 */
package net.telmera.android.twoballz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HofTest {

	private HofActivity open(Intent intent) {
		return Robolectric.buildActivity(HofActivity.class, intent).setup().get();
	}

	private HofActivity enter(int score, String name) {
		return open(new Intent(RuntimeEnvironment.getApplication(), HofActivity.class)
				.putExtra("score", score).putExtra("name", name));
	}

	/** Place, name and points of a row as HofAdapter shows them. */
	private String row(HofActivity hof, int position) {
		ListView list = hof.getListView();
		// With no view to recycle, getView inflates a fresh row, so any position can be read even
		// if it is not laid out on screen.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.hof_entry_place)).getText() + " "
				+ ((TextView) row.findViewById(R.id.hof_entry_name)).getText() + " "
				+ ((TextView) row.findViewById(R.id.hof_entry_points)).getText();
	}

	@Test
	public void aScoreIsStoredAndListed() {
		HofActivity hof = enter(30, "Ann");
		assertEquals(1, hof.getListView().getAdapter().getCount());
		assertEquals("1 Ann 30", row(hof, 0));
		// The first child is a row that has been laid out, and it must be visible with a real
		// width.
		TextView shown = (TextView) hof.getListView().getChildAt(0).findViewById(R.id.hof_entry_name);
		assertTrue(shown.isShown() && shown.getWidth() > 0);
		// A second entry with 0 points leaves the count at one, so a zero score is not added.
		assertEquals(1, enter(0, "nobody").getListView().getAdapter().getCount());
	}

	@Test
	public void aRecreatedHallOfFameStoresTheScoreOnce() {
		ActivityController<HofActivity> controller = Robolectric.buildActivity(HofActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), HofActivity.class)
						.putExtra("score", 30).putExtra("name", "Ann")).setup();
		// Recreation delivers the same intent again, yet the count stays at one.
		controller.recreate();
		assertEquals(1, controller.get().getListView().getAdapter().getCount());
	}

	@Test
	public void rowsComeByPointsWithAtMostThirteen() {
		for (int points = 1; points <= 15; points++) {
			// points * 7 % 16 gives fifteen distinct scores for P1 to P15: 7, 14, 5, 12, 3, 10, 1,
			// 8, 15, 6, 13, 4, 11, 2, 9. The thirteen highest, 15 (P9) down to 3 (P5), are the
			// ones listed.
			enter(points * 7 % 16, "P" + points);
		}
		// Opening with no score or name lists only what is already stored.
		HofActivity hof = open(new Intent(RuntimeEnvironment.getApplication(), HofActivity.class));
		assertEquals(13, hof.getListView().getAdapter().getCount());
		assertEquals("1 P9 15", row(hof, 0));
		assertEquals("2 P2 14", row(hof, 1));
		assertEquals("13 P5 3", row(hof, 12));
	}

	@Test
	public void exitAndBackReturnToTheMenu() {
		HofActivity hof = open(new Intent(RuntimeEnvironment.getApplication(), HofActivity.class));
		hof.findViewById(R.id.hof_exit_button).performClick();
		Intent next = shadowOf(hof).getNextStartedActivity();
		assertEquals(TwoBallzActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(hof.isFinishing());

		hof = open(new Intent(RuntimeEnvironment.getApplication(), HofActivity.class));
		hof.onBackPressed();
		next = shadowOf(hof).getNextStartedActivity();
		assertEquals(TwoBallzActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(hof.isFinishing());
	}
}
