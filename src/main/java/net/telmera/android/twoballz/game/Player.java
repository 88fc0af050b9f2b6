package net.telmera.android.twoballz.game;

/**
 * A player's name and points. GameView keeps the running score in one; the hall of fame carries
 * each stored row in one, with its id and place.
 */
public class Player {

	private int id;
	private String name;
	private int points;
	private int place;

	public Player() {
	}

	public Player(final String name) {
		this.name = name;
	}

	public void setId(final int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public int getPoints() {
		return points;
	}

	public void setPoints(final int points) {
		this.points = points;
	}

	public void addPoints(final int points) {
		this.points += points;
	}

	public int getPlace() {
		return place;
	}

	public void setPlace(final int place) {
		this.place = place;
	}

}
