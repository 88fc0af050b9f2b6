/*
 * Builds one ranking row per Player for a list. For each position it reads the player's place,
 * name and points, then creates a row by inflating the layout into a new LinearLayout or reuses
 * the recycled one. It then sizes the row's three text views against the parent list and fills
 * them. The players list backs the ArrayAdapter, so getItem reads from it.
 */
package net.telmera.android.twoballz.game;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.telmera.android.twoballz.activity.R;

public class HofAdapter extends ArrayAdapter<Player> {

	private final int resource;
	private final ArrayList<Player> players;
	private final Context context;
	/**
	 * These view fields are reassigned on every getView call and carry no state from one row to
	 * the next.
	 */
	private TextView nameView;
	private TextView placeView;
	private TextView pointsView;
	private LinearLayout newLayoutView;

	private Player player;

	public HofAdapter(final Context context, final int textViewResourceId,
			final ArrayList<Player> players) {
		super(context, textViewResourceId, players);
		resource = textViewResourceId;
		this.players = players;
		this.context = context;
	}

	@Override
	public View getView(final int pos, View view, final ViewGroup parent) {

		// Overwritten on each call, so it only reflects the row bound most recently.
		player = getItem(pos);

		// Numbers become strings first, because TextView.setText with an int would treat the int
		// as a resource id.
		final String place = String.valueOf(player.getPlace());
		final String name = player.getName();
		final String points = String.valueOf(player.getPoints());

		if (view == null) {
			newLayoutView = new LinearLayout(context);
			final LayoutInflater li = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// With attachToRoot true, the inflated layout becomes a child of newLayoutView, so the
			// wrapper is what gets returned and searched for ids.
			li.inflate(resource, newLayoutView, true);
		} else {
			// The cast holds only because this adapter always returns LinearLayout rows for
			// recycling.
			newLayoutView = (LinearLayout) view;
		}

		newLayoutView.findViewById(R.id.hof_entry_root);
		placeView = (TextView) newLayoutView.findViewById(R.id.hof_entry_place);
		// The row fills the list, whose width is split 1/10, 6/10 and 2/10. For example, 480 px gives
		// 48, 288 and 96. A new row is not yet laid out and reports width 0, so the list is asked.
		placeView.setWidth(parent.getWidth() / 10);
		placeView.setGravity(Gravity.RIGHT);
		nameView = (TextView) newLayoutView.findViewById(R.id.hof_entry_name);
		nameView.setWidth(parent.getWidth() / 10 * 6);
		// Adds 13 px on the left so the name does not touch the right-aligned place.
		nameView.setPadding(13, 0, 0, 0);
		pointsView = (TextView) newLayoutView
				.findViewById(R.id.hof_entry_points);
		pointsView.setWidth(parent.getWidth() / 10 * 2);
		pointsView.setGravity(Gravity.RIGHT);

		placeView.setText(place);
		pointsView.setText(points);
		nameView.setText(name);

		return newLayoutView;
	}

}
