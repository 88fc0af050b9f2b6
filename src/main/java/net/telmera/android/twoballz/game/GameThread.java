package net.telmera.android.twoballz.game;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import net.telmera.android.twoballz.views.GameView;

public class GameThread extends Thread {

	private final String TAG = GameView.class.getSimpleName();

	private final SurfaceHolder surfaceHolder;
	private GameView gameView;
	private boolean running;

	private final long delayTimer;
	private static final int FRAMESKIPS = 7;
	private static int FPS = 25;
	private static int speeder = 1000;

	private static final int PERIOD = speeder / FPS;

	public GameThread(final SurfaceHolder surfaceHolder) {
		this.surfaceHolder = surfaceHolder;
		this.running = false;
		this.delayTimer = 0;
	}

	public GameThread(final SurfaceHolder surfaceHolder,
			final GameView gameView) {
		this.surfaceHolder = surfaceHolder;
		this.gameView = gameView;
		this.running = false;
		this.delayTimer = 0;
	}

	// ### RUN ###
	@Override
	public void run() {
		// Every start begins again at the base speed, whatever setFaster did before.
		speeder = 1000;
		double period = speeder / FPS;

		Canvas canvas;
		while (running) {
			canvas = null;
			long beforeTime;
			long timeDiff;
			int frameSkip;
			int sleepTime;

			// Recomputed each frame so setFrames and setSpeed take effect on the next frame. This
			// is integer division: 1000 / 25 = 40 ms, and 980 / 25 = 39 ms. An FPS of 0 throws
			// ArithmeticException.
			period = speeder / FPS;
			try {
				// lockCanvas can return null, so only a non-null canvas is posted in the finally
				// block.
				canvas = this.surfaceHolder.lockCanvas(null);

				// time for redraw
				beforeTime = System.currentTimeMillis();
				this.gameView.gameLoop(canvas);

				// calculate how long did the position update & drawing take,
				// in milliseconds
				timeDiff = System.currentTimeMillis() - beforeTime;
				// sleepTime = fps time - timeDiff
				// if sleepTime > 0 we're OK
				sleepTime = (int) (period - timeDiff);

				// no need to skip frames if we already ahead
				frameSkip = 0;

				// If sleep is available, sleep
				if (sleepTime > 0) {
					try {
						Thread.sleep(sleepTime);
					} catch (final InterruptedException e) {
					}
				} else {
					// If frames are behind -> skip frames
					// (when refresh is taking too long for example bec of GC)

					// sleepTime must increase since we're behind compare to max
					// allowed FRAMESKIPS frames number
					while (sleepTime < 0 && frameSkip < FRAMESKIPS) {
						sleepTime += period; // add fps sleepTime to the current
												// thread lag
						frameSkip++;
					}
				}
			} finally {
				// Update view
				if (canvas != null) {
					this.surfaceHolder.unlockCanvasAndPost(canvas);
				}
			}
		}
	}

	public void setRunning(final boolean run) {
		this.running = run;
	}

	public boolean getRunning() {
		return this.running;
	}

	public void setDelay(final int delay) {
		try {
			// Thread.sleep pauses the calling thread for delay seconds, which is not necessarily
			// this game thread.
			Thread.sleep(delay * 1000);
		} catch (final InterruptedException e) {
			e.printStackTrace();
		}
	}

	public void setFrames(final int frames) {
		FPS = frames;
	}

	public void setSpeed(final int speed) {
		speeder = speed;
	}

	/**
	 * Each call takes 20 off speeder while it is above 10, so the period shrinks. From 11 it drops
	 * to -9, giving a period of 0 with no sleep.
	 */
	public void setFaster() {
		if (speeder > 10) {
			speeder = speeder - 20;
		}
	}

}
