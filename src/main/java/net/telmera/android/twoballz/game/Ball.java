/*
 * Holds the mutable state of one ball: a fixed id plus position, size, bitmap, angle, and for each
 * axis a speed kept apart from a direction factor. Callers move the ball by reading and writing
 * these values through the accessors. The toggle methods reverse a direction factor and can
 * rescale it in the same step.
 */
package net.telmera.android.twoballz.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

import java.util.Random;

public class Ball extends Drawable {

	private final int ballId;
	/**
	 * Stored as floats so setPositions can keep fractional positions, even though the constructors
	 * and single-axis setters only accept ints.
	 */
	private float posX, posY;
	private int size;
	/**
	 * Speed per axis, kept separate from the direction factor below; both axes start at 1.
	 */
	private float xv, yv;
	/**
	 * Direction factors start at x = 1 and y = -1, and the toggles can also give them fractional
	 * sizes.
	 */
	private float xDirection, yDirection;
	private float angle;

	/**
	 * Stays null when the four-argument constructor is used, until setBitmap is called.
	 */
	private Bitmap bitmap;

	private final Random rand;

	public Ball(int size, int id, int posX, int posY, Bitmap bitmap) {
		this.size = size;
		this.ballId = id;
		this.posX = posX;
		this.posY = posY;
		this.bitmap = bitmap;
		this.rand = new Random();
		// Set defaults for velocity and direction
		this.xv = 1f;
		this.yv = 1f;
		this.xDirection = 1f;
		this.yDirection = -1f;

	}

	/**
	 * Leaves bitmap null and angle at 0.
	 */
	public Ball(int size, int id, int posX, int posY) {
		this.size = size;
		this.ballId = id;
		this.posX = posX;
		this.posY = posY;
		this.rand = new Random();
		// Set defaults for velocity and direction
		this.xv = 1f;
		this.yv = 1f;
		this.xDirection = 1f;
		this.yDirection = -1f;

	}

	public void setBitmap(final Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return this.bitmap;
	}

	public float getAngle() {
		return angle;
	}

	public void setAngle(final float angle) {
		this.angle = angle;
	}

	public int getBallId() {
		return ballId;
	}

	public int getSize() {
		return size;
	}

	public void setSize(final int size) {
		this.size = size;
	}

	public float getPosX() {
		return posX;
	}

	public void setPosX(final int posX) {
		this.posX = posX;
	}

	public float getPosY() {
		return posY;
	}

	public void setPosY(final int posY) {
		this.posY = posY;
	}

	public void setPositions(final float x, final float y) {
		this.posX = x;
		this.posY = y;
	}

	@Override
	public void draw(final Canvas canvas) {

	}

	@Override
	public int getOpacity() {
		return 0;
	}

	@Override
	public void setAlpha(final int alpha) {

	}

	@Override
	public void setColorFilter(final ColorFilter cf) {

	}

	public float getXv() {
		return xv;
	}

	public void setXv(final float xv) {
		this.xv = xv;
	}

	public float getYv() {
		return yv;
	}

	public void setYv(final float yv) {
		this.yv = yv;
	}

	public float getxDirection() {
		return xDirection;
	}

	/**
	 * Accepts only whole numbers, while the toggle methods can produce fractional factors.
	 */
	public void setxDirection(final int xDirection) {
		this.xDirection = xDirection;
	}

	public float getyDirection() {
		return yDirection;
	}

	public void setyDirection(final int yDirection) {
		this.yDirection = yDirection;
	}

	/**
	 * Negates the factor and multiplies it by correction. From 1 with correction 1 it becomes -1,
	 * a plain bounce; with correction 0.5 it becomes -0.5.
	 */
	public void toggleXDirection(final float correction) {
		this.xDirection = xDirection * correction * (-1.0f);
	}

	/**
	 * Works like toggleXDirection. The default -1 with correction 1 becomes 1.
	 */
	public void toggleYDirection(final float correction) {
		this.yDirection = yDirection * correction * (-1.0f);
	}

}
