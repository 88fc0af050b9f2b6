package net.telmera.android.twoballz.views;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.Random;

import net.telmera.android.twoballz.activity.DialogActivity;
import net.telmera.android.twoballz.activity.GameActivity;
import net.telmera.android.twoballz.activity.R;
import net.telmera.android.twoballz.activity.TwoBallzActivity;
import net.telmera.android.twoballz.game.Ball;
import net.telmera.android.twoballz.game.GameThread;
import net.telmera.android.twoballz.game.Paddle;
import net.telmera.android.twoballz.game.Player;

/**
 * 
 * View for the game.
 * All game relevant code is in this class.
 * 
 * Extends SurfaceView implements OnTouchListener and SurfaceHolder.Callback
 * 
 */
public class GameView extends SurfaceView implements View.OnTouchListener, SurfaceHolder.Callback {

	// game relevant fields
	// Made with the view, so a state restore before init() finds it and init() keeps it.
	private final Player player = new Player("X");
	/**
	 * Written on the UI thread and read while the game thread runs.
	 */
	private volatile GameThread gameThread;

	// score
	private int 	   timesDied;
	private Paint 	   textpaint;
	private String 	   scoreStringFromIntent;
	private Intent 	   intentCallGameActivity;

	// objects
	private Ball 	   ballLeft, ballRight;
	private Paddle	   paddle;
	private float 	   paddleTouchRatio;
	private int     	ballSpeedFactor;
	private Bitmap	   bitmapBallC, bitmapBallX;

	// game ground fields
	private float	   groundX1, groundX2, groundX3, groundX4;
	private float 	   groundY1, groundY2;
	private float	   groundXmid, groundXmidMinusPaddle, groundXmidPlusPaddle;
	private float 	   groundWidth;
	private float 	   groundHeight;
	
	// postion of balls when touched on the screen / paddle pos
	private float 	   touchPosX, touchPosY;

	// ball relevant fields
	private float 	   ballsize;
	float 	   newPosX;
	float 	   newPosY;
	private long       lastTime;

	private final Random rand = new Random();
	private final Paint paint = new Paint();
	
	// just a flag
	private final boolean viewInit = true;  

	private final String TAG = GameView.class.getSimpleName();
	private final Context context;

	// some booleans
	private boolean running = false;
	private final boolean backgroundPainted = false;
	
	// Private objects
	private Canvas canvas;
	private Resources res;

	
	// constructor
	public GameView(Context context) {
		super(context);
		this.context = context;
	}

	// constructor
	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}


	/*******************************************************************
	 *         ***************  INIT AND FIELDS  ***************
	 */

	private void init() {
		res = getResources();

		// not running on init / start
		running = false;
		// nobody died on init
		timesDied = 0;

		// Needs groundY1 of at least 1 (height of 16 or more), because Random.nextInt throws for a
		// bound of 0 or less.
		touchPosX = (groundXmid - rand.nextInt((int) groundY1));
		touchPosY = (groundHeight / 2f); 

		paddleTouchRatio = 1f;                   // reset from former game

		// init paddle and ratio for paddle
		paddle = new Paddle ( (groundHeight / res.getInteger(R.integer.paddlelength)),    // length
				(groundWidth / res.getInteger(R.integer.paddlewidth)),       // width
				groundXmid, (groundHeight / 2f) );

		// Must run after the paddle is built and after calcRectsPos, since both feed the ratio.
		calcPaddleTouchRatio();
		calcPaddleBorders();

		// init balls for surface
		ballsize = (groundHeight / res.getInteger(R.integer.ballsize));

		// init separate balls for surface (0 = left, 1 = right)
		ballLeft  = new Ball( (int) ballsize, 0, 0, 0 );
		ballRight = new Ball( (int) ballsize, 1, 0, 0 );

		ballSpeedFactor = res.getInteger(R.integer.ballspeedfactor);

		// init random start coordinates for balls
		calcRandomBallStartPositions();

		scoreViewInit();

		// callback
		getHolder().addCallback(this);

		// create thread
		gameThread = new GameThread (getHolder(),this);

		// allow focus
		setFocusable(true);

		// init sounds
		loadSound();
	}


	/*****************************************************************+
	 *         ***************  GAMELOOP  ***************
	 */

	// gameloop in GameThread
	public void gameLoop(Canvas canvas) {
		onDraw(canvas);
	}

	
	
	/*****************************************************************
	 *         ***************  CALLBACK METHODS ***************
	 */
	
	public void setRunning(boolean run){
		running = run;
	}

	public boolean getRunning(){
		return running;
	}

	// surface changed
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Log.d(TAG, "GameView.surfaceChanged");
	}

	// surface created
	public void surfaceCreated(SurfaceHolder holder) {
		Log.d(TAG, "GameView.surfaceCreated");

		// Starts the thread only when no game is marked running.
		if(!running){
			startThread();
		}
	}

	// surface destroyed
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.d(TAG, "GameView.surfaceDestroyed");
		// The returned Bundle is not kept here.
		onSaveInstanceState();
		stopThread();
	}

	// onDraw
	@Override
	protected void onDraw(Canvas canvas) {
		this.canvas = canvas;

		drawBackground(canvas);
		drawPaddle(canvas);
		drawBalls(canvas);
		drawScore(canvas);
                
		controlSpeed();
	}
 // onSizeChanged();
        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    	
    	// set size of ground
    	groundWidth = w;
    	groundHeight = h;
    	
    	// calc rectobjects
    	calcRectsPos(w,h);
    	createBackground();

    	// when the surface has really fixed ground dimensions 
    	// (after main.xml was loaded) do init 
    	// to calculate aspects from dimensions (ratio etc.) FIXME
    	init();
    }

	// Overriding input events 
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// press event
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			setTouchPositions((int)event.getX(), (int)event.getY() );
			if(!getRunning()){
				setRunning(true);
				gameThread.setRunning(true);
			}
		}

		// move event
		if(event.getAction() == MotionEvent.ACTION_MOVE){
			setTouchPositions((int)event.getX(), (int)event.getY() );
			if(!getRunning()){
				setRunning(true);
				gameThread.setRunning(true);
			}
		}

		// release event (nothing to do)
		if(event.getAction() == MotionEvent.ACTION_UP){
		}

		// Consumes every touch event, including ACTION_UP.
		return true;
	}
   
	public void startThread (){
		// A finished Thread can't be started again, so a new GameThread is built each time. The
		// one made in init is still NEW, so it is replaced too.
		if (!gameThread.getState().equals(Thread.State.RUNNABLE)) {
			try {
				gameThread = new GameThread(getHolder(), this);
				gameThread.setRunning(true);
				gameThread.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void stopThread (){
		boolean retry = true;
		while (retry) {
			try {
				setRunning(false);
				gameThread.setRunning(false);
				gameThread.interrupt();
				// Waits for the last frame to be posted, unless reset runs this on the game thread.
				// An interrupted wait goes round again.
				if (gameThread != Thread.currentThread()) {
					gameThread.join();
				}
				retry = false;
			} catch (Exception e) {

			}
		}
	}

	// run method for gamethread
	public void run() {   
		while(Thread.currentThread() == gameThread){

		}
	}

	// TODO erstellt beim zeichnen eine menge objekte
	public void drawPaddle(Canvas c){
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);

		// The paddle is always centred horizontally; only its Y changes.
		c.drawRect((groundWidth/2f-paddle.getWidth()/2f), paddle.getPosY(),
				(groundWidth/2f)+(paddle.getWidth()/2f), paddle.getPosY()+paddle.getLength(), paint);
	}

	private void calcPaddleTouchRatio(){
		// max y touch / residual paddle dimension
		paddleTouchRatio = ( (groundY2-groundY1) - paddle.getLength() ) / ( groundX4-groundX1 );    
	}

	private void calcPaddleBorders(){
		groundXmidMinusPaddle = ( groundXmid - (paddle.getWidth()/2f) );
		groundXmidPlusPaddle = ( groundXmid + (paddle.getWidth()/2f) );
	}

	// set new touch X and Y position
	public void setTouchPositions(float x, float y){
		Log.d(TAG, "GameView.setTouchPositions() ");

		// X - Borders
		if( (x < groundX1) || (x > groundX4) ) {
			return;
			// Y - Borders
		} else if(y < groundY2-groundY1) {
			return;
		}

		touchPosX = x;
		touchPosY = y;
		// The paddle's Y comes from the touch X, not the touch Y; the paddle only moves
		// vertically.
		paddle.setPosY( (int) (paddleTouchRatio*x) );  // to adjust a ratio for the paddle after size of pad
	}

	// get touch X pos
	public float getTouchPosX(){
		return touchPosX;
	}

	// get touch Y pos
	public float getTouchPosY(){
		return touchPosY;
	}

	private void drawBalls(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);

		// draw bitmaps if available, otherwise plain circles
		if(running){
			gameLogic(ballLeft);
			gameLogic(ballRight);
		}
		// Only the left ball's bitmap is checked, so both balls must either have a bitmap or have
		// none.
		if(ballLeft.getBitmap() != null){

			canvas.drawBitmap(ballLeft.getBitmap(), ballLeft.getPosX(), ballLeft.getPosY(), paint);
			canvas.drawBitmap(ballRight.getBitmap(),ballRight.getPosX(),ballRight.getPosY(),paint);
		} else {

			canvas.drawCircle(ballLeft.getPosX(), ballLeft.getPosY(), ballsize, paint);
			canvas.drawCircle(ballRight.getPosX(),ballRight.getPosY(),ballsize, paint);
		}
	}

	// physics for both balls
	private void gameLogic(Ball ball){  

		// edge to edge check for game area / ball direction toggle
		if ( ((ball.getBallId()==0) && ( ball.getPosX()-ball.getSize() <= groundX1) ) || 	// left
				((ball.getBallId()==1) && ( ball.getPosX()+ball.getSize() >= groundX4) ) ) 	// right
			ball.toggleXDirection(1f);   

		// up or down ( all upper and lower corners )
		if( ( ball.getPosY() + ball.getSize() >= groundY2) 
				|| (ball.getPosY() - ball.getSize() <= groundY1) )
			ball.toggleYDirection(1f);  

		// moving ball x direction left (right)
		if( ( (ball.getBallId() == 0) &&
				( ball.getPosX() + ball.getSize() >= groundXmid) )   || 
				( (ball.getBallId() == 1) &&
						( ball.getPosX() - ball.getSize() <= groundXmid) ) ) {

			// center and bottom
			if( ( ball.getPosY() >= paddle.getPosY())  && 
					( ball.getPosY() <= (paddle.getPosY()+paddle.getLength()) ) ){
				ball.toggleXDirection(1f);      // normal
				// Each hit scores the current speed factor, so points per hit grow as controlSpeed
				// raises it.
				player.addPoints(ballSpeedFactor);   // higher speed / points
				gameThread.setFaster();

				// top corner
			} else if( ( ball.getPosY() >= (paddle.getPosY()-ball.getSize()) ) &&
					( ball.getPosY() < paddle.getPosY() )  ) {
				ball.toggleXDirection(1.3f);    // REFLECT ANGLE
				player.addPoints(ballSpeedFactor);   // higher speed / points
				gameThread.setFaster();

				// corner bottom
			} else if( ( ball.getPosY() > (paddle.getPosY()+paddle.getLength()) ) &&
					( ball.getPosY() <=(paddle.getPosY())+paddle.getLength() + ball.getSize()) ) {
				ball.toggleXDirection(0.7f);    // REFLECT ANGLE
				player.addPoints(ballSpeedFactor);   // higher speed / points
				gameThread.setFaster();
			}
			// ball missed paddle 
			else {
				// start view
				reset();
			}
		}

		// Interact with new ball directions :
		// ballX + direction means n pixels away from border to left or right
		// ballY + direction means n pixels away from border to top or bottom
		newPosX = ( ball.getPosX()+3*ball.getxDirection() );
		newPosY = ( ball.getPosY()+3*ball.getyDirection() );

		ball.setPositions(newPosX, newPosY);
	}	

	// after the ball missed the paddle
	private void reset(){
		// pause gamethread with delay
		gameThread.setDelay(2);

		// The thread is stopped before the next activity is started, so no frame runs after the
		// game ends.
		stopThread();

		// A score above zero goes to the dialog under the "score" extra; a zero score goes
		// straight back to the start activity.
		if(player.getPoints() > 0){
			Intent intentCallDialog = new Intent (context,DialogActivity.class);

			intentCallDialog.putExtra("score", player.getPoints());
			context.startActivity(intentCallDialog);
		} else {
			Intent intentCallTwoBallzActivity = new Intent (context,TwoBallzActivity.class);
			context.startActivity(intentCallTwoBallzActivity);
		}
		running = false;
		((GameActivity)context).finish();
	}

	// calc random start values for balls
	private void calcRandomBallStartPositions(){

		// left ball
		ballLeft.setPosX ( rand.nextInt( (int)((groundX2/2f)-groundX1) ) + (int) groundX1 + ballLeft.getSize()*2);
		// The Y bound Y2-Y1-3*size must be positive, so the ball size must stay under a third of
		// the play height.
		ballLeft.setPosY ( rand.nextInt( (int)( groundY2-groundY1 -  ballLeft.getSize()*3) ) + (int) groundY1 + ballLeft.getSize()*2 );    

		ballLeft.setxDirection(-1);

		// right ball
		ballRight.setPosX( (int)(rand.nextInt((int)( (groundX2/2f)-groundX1 ))+ (groundXmid) + groundX2/2) );   
		ballRight.setPosY( rand.nextInt((int) (groundY2-groundY1- ballRight.getSize()*3)) + (int) groundY1 +ballRight.getSize()*2 );
	}

	public String getPoints() {
		return String.valueOf(player.getPoints());
	}

	public void setPoints(int points) {
		player.setPoints(points);
	}

	public void drawScore(Canvas canvas) {
		if(running){
			canvas.drawText(String.valueOf(player.getPoints()), groundXmid, groundY1, textpaint);
		} else {
			canvas.drawText(res.getString(R.string.game_start), groundXmid, groundY1*3f, textpaint);
		}
	}

	private void scoreViewInit() {
		textpaint = new Paint();
		// Text height equals the top border height, so the score drawn at baseline Y1 fits in that
		// band.
		textpaint.setTextSize(groundY1);
		textpaint.setStyle(Paint.Style.FILL_AND_STROKE);
		textpaint.setColor(Color.WHITE);
		textpaint.setTextAlign(Paint.Align.CENTER);
	}

        
        /****   ************* SPEED CONTROL *************************/
        
        /*
         *  Control speed of balls depend on current points
         */
        private void controlSpeed(){
               
            // At 13 points or fewer the factor keeps the value loaded from resources. Above that
            // it steps up: 14-42 gives 4, 43-128 gives 5, 129-256 gives 6, 257-444 gives 7, and
            // over 444 gives 8.
            if ( player.getPoints() > 13 ) {
                if ( player.getPoints() > 42 ) {
                    if ( player.getPoints() > 128 ) {
                        if ( player.getPoints() > 256 ) {
                            if ( player.getPoints() > 444 ) {
                                ballSpeedFactor = 8;
                            } else ballSpeedFactor = 7;

                        } else ballSpeedFactor = 6;
                    } else ballSpeedFactor = 5;
                } else ballSpeedFactor = 4; 
            } 
        }

	public float getScore() {
		return player.getPoints();
	}

	/*****************************************************************
	 *         ***************     DRAWING      ***************
	 */

	private void drawBackground(Canvas canvas) {
		if(backgroundBitmap == null){
			canvas.drawBitmap(backgroundBitmap, 0f, 0f, paint);
		} else {
			canvas.drawBitmap(backgroundBitmap, 0f, 0f, paint);
		}
	}

        private Bitmap backgroundBitmap;

	private void createBackground() {  
            
            // Recycles the old bitmap before a size change allocates a new one. The frame is drawn
            // once here and copied each frame in drawBackground.
            if(backgroundBitmap != null)
                backgroundBitmap.recycle();
            
            findViewById(R.id.game_ground);
		
		// Borders around the game area
        backgroundBitmap = Bitmap.createBitmap((int)groundWidth, (int)groundHeight, Bitmap.Config.ARGB_8888);
        Canvas backgroundCanvas = new Canvas(backgroundBitmap);

       backgroundCanvas.drawColor(Color.BLACK);
		
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);

		// top left
		backgroundCanvas.drawRect(0f, 0f, groundX2, groundY1, paint);

		// top right
		backgroundCanvas.drawRect(groundX3, 0f, groundWidth, groundY1, paint);

		// middle right
		backgroundCanvas.drawRect(groundX4, groundY1, groundWidth, groundY2, paint);

		// bottom right
		backgroundCanvas.drawRect(groundX3, groundY2, groundWidth, groundHeight, paint);

		// bottom left
		backgroundCanvas.drawRect(0f, groundY2, groundX2, groundHeight, paint);

		// middle left
		backgroundCanvas.drawRect(0f, groundY1, groundX1, groundY2, paint);
	}

	// just set points for the rects
        private void calcRectsPos(int groundWidth,int groundHeight){
		
		// larg x dim rects
		groundX1 = groundWidth / 14;
		groundX2 = groundWidth * 5 / 14;
		groundX3 = groundWidth * 9 / 14;
		groundX4 = groundWidth * 13 / 14;
		// large y dim rects
		groundY1 = groundHeight / 16;
		groundY2 = groundHeight * 13 / 14;
		
		groundXmid = groundWidth / 2;
	}
        
        // TODO stop sounds, release stuff and free resources
        public void release(){
    		Log.d(TAG, "GameView.release");
    	}
    

        // TODO code sounds
	public void loadSound(){
	}
	
	public float getGroundWidth(){
		return groundWidth;
	}

	public float getGroundHeight(){
		return groundHeight;
	}


        
        public void stop() {
    		Log.d(TAG, "GameView.stop");
        }
        
        public void resume() {
    		Log.d(TAG, "GameView.resume");
        }
        
        public void pause() {
    		Log.d(TAG, "GameView.onPause");
        }

        public void update() {
    		Log.d(TAG, "GameView.update");
    	}


        /**
         * Storing the state in a Bundle
         */
    	@Override
        public Parcelable onSaveInstanceState() {
 	 		Log.d(TAG, "GameView.onSaveInstanceState");
        	
 	 		Bundle bundle = new Bundle();
 	 		// The parent state is nested under its own key so onRestoreInstanceState can unwrap
 	 		// it.
 	 		bundle.putParcelable("gameViewState", super.onSaveInstanceState());
 	 		bundle.putInt("savedPoints", player.getPoints());
 	 		// Always stored as true, whatever the current state.
 	 		bundle.putBoolean("savedRunning", true);
 	 		
 	 		return bundle;
        }
        
        /**
         * Restoring the state from a Bundle
         */
    	@Override
        public void onRestoreInstanceState(Parcelable state) {
    		Log.d(TAG, "GameView.onRestoreInstanceState");
    		if (state instanceof Bundle) {
                Bundle bundle = (Bundle) state;        
                player.setPoints(bundle.getInt("savedPoints"));
                setRunning(bundle.getBoolean("savedRunning"));
                super.onRestoreInstanceState(bundle.getParcelable("gameViewState"));
                return;
            }
            super.onRestoreInstanceState(state);
        }
         
        @Override
        public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves events to onTouchEvent.
                return false;
        }

	
}
