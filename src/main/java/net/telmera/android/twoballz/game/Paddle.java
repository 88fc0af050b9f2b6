package net.telmera.android.twoballz.game;

/**
 * The paddle in the middle of the ground: its length runs along Y, its width along X. Only its Y
 * position moves.
 */
public class Paddle {

	private final float length;
	private final float width;
	private final float posX;
	private float posY;

	public Paddle(final float length, final float width, final float posX,
			final float posY) {
		this.length = length;
		this.width = width;
		this.posX = posX;
		this.posY = posY;
	}

	public float getLength() {
		return length;
	}

	public float getWidth() {
		return width;
	}

	public float getPosY() {
		return posY;
	}

	public void setPosY(final int posY) {
		this.posY = posY;
	}

}
