/*
 * Tests GameActivity and its GameView by calling gameLoop on a 1x1 bitmap canvas and reading back
 * what it drew: the last rectangle is the paddle and the first two circles are the balls.
 * startGame() builds a fresh activity before each test and records the ground size, and touch()
 * sends a single down event. play() steers the paddle frame by frame from those drawings, and
 * playNewGame() deals fresh games until one ball decides the outcome. Together they check scoring,
 * game end, the speed-factor steps, the wake lock and recreation.
 */
package net.telmera.android.twoballz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowCanvas.CirclePaintHistoryEvent;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

import net.telmera.android.twoballz.views.GameView;

/**
 * Plays the game as a player does: touches on the ground and frames drawn the way GameThread
 * draws them, since Robolectric's SurfaceHolder gives the thread no canvas.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	private ActivityController<GameActivity> controller;
	private GameActivity game;
	private GameView view;
	/**
	 * Ground size is read once at setup. Touch positions and the paddle geometry in play() are
	 * derived from it.
	 */
	private float width, height;

	@Before
	public void startGame() {
		// setup() runs the activity through create, start and resume, so the view exists and the
		// wake lock is already held.
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		game = controller.get();
		view = (GameView) game.findViewById(R.id.game_ground);
		width = view.getGroundWidth();
		height = view.getGroundHeight();
	}

	private ShadowCanvas frame() {
		Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		view.gameLoop(canvas);
		return shadowOf(canvas);
	}

	private void touch(float x, float y) {
		// Only ACTION_DOWN is sent, with zero times and meta state. The tests show that this is
		// enough to start the game and move the paddle.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	private float paddleTop() {
		// The paddle is the last rectangle drawn in a frame, so its top stands for its Y position.
		return frame().getLastDrawnRect().top;
	}

	private int points() {
		return Integer.parseInt(view.getPoints());
	}

	/**
	 * Starts the game with a touch in the bottom strip, then moves the paddle onto (or away from)
	 * the ball that comes to the middle, until the points change or the game ends. Returns false
	 * when both balls came to the middle in that last frame, which leaves the outcome open.
	 */
	private boolean play(boolean hit) {
		touch(width / 2, height - 1);
		ShadowCanvas before = frame();
		// The starting touch is at width / 2, so this ratio maps touch X to paddle top. For
		// example, a top of 300 after a touch at 240 gives 1.25.
		float ratio = before.getLastDrawnRect().top / (width / 2);
		float length = before.getLastDrawnRect().bottom - before.getLastDrawnRect().top;
		int points = points();
		// Counts the balls within radius + 4 of the middle line in the latest frame. If both are
		// there, either could have decided the result.
		int atPaddle = 0;
		// Stops when the score changes, when the activity finishes after a miss, or after 2000
		// frames.
		for (int i = 0; i < 2000 && points() == points && !game.isFinishing(); i++) {
			ShadowCanvas now = frame();
			CirclePaintHistoryEvent coming = null;
			atPaddle = 0;
			for (int b = 0; b < 2; b++) {
				CirclePaintHistoryEvent ball = now.getDrawnCircle(b);
				float distance = Math.abs(ball.centerX - width / 2);
				if (distance < ball.radius + 4) {
					atPaddle++;
				}
				// A ball counts as coming when it got closer to the middle since the previous
				// frame. Of two such balls, the nearer one is chosen.
				if (distance < Math.abs(before.getDrawnCircle(b).centerX - width / 2)
						&& (coming == null || distance < Math.abs(coming.centerX - width / 2))) {
					coming = ball;
				}
			}
			if (coming != null) {
				// To hit, X is chosen so the paddle top sits half a length above the ball, which
				// centres the paddle on it: ball Y 400, length 100 and ratio 1.25 give X 280. To
				// miss, the touch moves the paddle to the half of the ground away from the ball.
				float x = hit ? (coming.centerY - length / 2) / ratio
						: coming.centerY < height / 2 ? width : 0;
				// Touches are clamped to the middle eight tenths of the width, because touches
				// near either edge of the strip leave the paddle where it is.
				touch(Math.max(width / 10, Math.min(width * 9 / 10, x)), height - 1);
			}
			before = now;
		}
		return atPaddle < 2;
	}

	/** Deals new games that start with the given points until one ball alone decides one. */
	private void playNewGame(int points, boolean hit) {
		// A game left undecided is thrown away and a fresh one is dealt, so each pass starts from
		// the given points.
		do {
			startGame();
			view.setPoints(points);
			frame();
		} while (!play(hit));
	}

	@Test
	public void touchStartsTheGameAndMovesThePaddle() {
		assertFalse(view.getRunning());
		float top = paddleTop();
		touch(100, height - 1);
		assertTrue(view.getRunning());
		// The touch X is stored exactly as sent.
		assertEquals(100, view.getTouchPosX(), 0);
		assertTrue(paddleTop() != top);
	}

	@Test
	public void touchesOutsideTheBottomStripLeaveThePaddle() {
		touch(width / 2, height - 1);
		float top = paddleTop();
		// Touches near the left and right edges of the bottom strip, and one at mid-height, are
		// all ignored. The stored touch and the paddle stay as the first touch left them.
		float[][] outside = { { 1, height - 1 }, { width - 1, height - 1 }, { width / 3, height / 2 } };
		for (float[] at : outside) {
			touch(at[0], at[1]);
			assertEquals(width / 2, view.getTouchPosX(), 0);
			assertEquals(height - 1, view.getTouchPosY(), 0);
			assertEquals(top, paddleTop(), 0);
		}
	}

	@Test
	public void aBallThatMeetsThePaddleBouncesBackAndScoresTheSpeedFactor() {
		playNewGame(0, true);
		frame();
		// A hit from zero points scores exactly the speedfactor resource.
		assertEquals(game.getResources().getInteger(R.integer.ballspeedfactor), points());
		assertFalse(game.isFinishing());
	}

	@Test
	public void aMissEndsTheGame() {
		playNewGame(5, false);
		Intent next = shadowOf(game).getNextStartedActivity();
		assertEquals(DialogActivity.class.getName(), next.getComponent().getClassName());
		// A miss with 5 points opens the dialog carrying that score.
		assertEquals(5, next.getIntExtra("score", -1));
		assertTrue(game.isFinishing());
		// finishing leaves onDestroy to the framework
		assertFalse(ShadowLog.getLogsForTag("GameActivity").stream()
				.anyMatch(log -> log.msg.equals("GameActivity.onDestroy()")));

		// With no points, a miss goes straight to the menu instead of the dialog.
		playNewGame(0, false);
		next = shadowOf(game).getNextStartedActivity();
		assertEquals(TwoBallzActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(game.isFinishing());
	}

	@Test
	public void pointsRaiseTheSpeedFactorStepByStep() {
		// Each pair is the starting points and the points one hit adds. The amount added steps up
		// at 14, 43, 129, 257 and 445.
		int[][] pointsAndFactor = { { 13, 1 }, { 14, 4 }, { 42, 4 }, { 43, 5 }, { 128, 5 },
				{ 129, 6 }, { 256, 6 }, { 257, 7 }, { 444, 7 }, { 445, 8 } };
		for (int[] step : pointsAndFactor) {
			playNewGame(step[0], true);
			assertEquals(step[0] + step[1], points());
		}
	}

	@Test
	public void backReturnsToTheMenuAndReleasesTheWakeLock() {
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		game.onBackPressed();
		Intent next = shadowOf(game).getNextStartedActivity();
		assertEquals(TwoBallzActivity.class.getName(), next.getComponent().getClassName());
		// Leaving with back releases the wake lock taken at setup.
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertTrue(game.isFinishing());
	}

	@Test
	public void theWakeLockIsHeldOnlyWhileTheGameIsShown() {
		// The lock follows the lifecycle: it is released on pause and taken again on resume.
		controller.pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		controller.resume();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void aRecreatedGameKeepsItsPoints() {
		view.setPoints(7);
		controller.recreate();
		GameView recreated = (GameView) controller.get().findViewById(R.id.game_ground);
		// Recreation builds a new view, and its points must carry over from the old one.
		assertTrue(recreated != view);
		assertEquals(view.getPoints(), recreated.getPoints());
	}
}
