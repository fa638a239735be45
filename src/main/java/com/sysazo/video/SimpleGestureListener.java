/*
 * Turns touch gestures on the MainScreenActivity playback screen into player actions. onDown
 * clears the direction flags and reads the screen width. onScroll then locks each drag to vertical
 * or horizontal once it moves more than 50 px, and a vertical drag changes brightness or volume
 * depending on which half of the screen it began in. Horizontal flings post messages to the
 * activity's playbackHandler, taps show the controls or the title window, a long press enters lock
 * mode and a double tap changes the view size. The scroll and fling handlers do nothing when
 * mGesture is off, and most handlers do nothing in lock mode.
 */
package com.sysazo.video;

import android.content.Context;
import android.os.Message;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class SimpleGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	MainScreenActivity activity;	
	final static int SCROLL_DELAY_MS = 300;
	final static int FLING_VELOCITY_MIN = 200;
	private static final int FLING_DISTANCE_MIN = 120;
    private static final int SWIPE_VELOCITY_MIN = 200;
    private static final int SEEK_STEP = 250;
    
    int screenWidth;
    int sensitivity = 10;
    boolean verticalScroll = false;
    boolean horizontalScroll = false;
    public boolean mTouchDown = false;
	
	/**
	 * The context must be a MainScreenActivity; any other context fails this cast.
	 */
	public SimpleGestureListener(Context con) {
		activity = (MainScreenActivity)con;
	}
	
    
    @Override
	public boolean onDoubleTap(MotionEvent e) {
    	if(!activity.isLockMode()){
    		activity.changeViewSize();
    	}
		return true;
	}

    @Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if(!activity.isLockMode()){
			verticalScroll = false;
		}

		return true;
	}

	/**
	 * Runs at the start of each gesture. It clears the previous drag's direction lock before
	 * onScroll sees new events, and it reads screenWidth again so the split follows rotation.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		verticalScroll = false;
		horizontalScroll = false;
		Display display = activity.getWindowManager().getDefaultDisplay();
   	 	screenWidth = display.getWidth();
		return false;
	}

	
	@Override
	public void onLongPress(MotionEvent e) {
	
    	// A long press only enters lock mode. Once locked it does nothing, so it never unlocks.
    	if(!activity.isLockMode()){
    		activity.toggleLockmode();
    	}
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		if(!activity.mGesture){
			return true;
		}

		if(activity.isLockMode()){
			return true;
		}
        
		float	Y;
		float	X;

         
		// Once the drag is locked vertical, each event passes the gesture's first Y and the
		// current Y. With screenWidth 1080 the split is at 540: without mGestureSwitch a drag
		// starting at x 700 controls volume and one at x 300 controls brightness, and
		// mGestureSwitch swaps the two. A drag starting exactly at x 540 matches neither side.
		if((verticalScroll) && (!horizontalScroll) )
		{ 
			// UD path
			Y= e1.getY() - e2.getY();
			if (activity.mGestureSwitch){
			   if (e1.getX() > (screenWidth / 2))
			   {				 
				   activity.controlBrightness((int) e1.getY(), (int) e2.getY());
			   }
			   else if (e1.getX() < (screenWidth / 2))
			   {
				   activity.controlVolume((int) e1.getY(), (int) e2.getY());
			   }

			}  
			else{
				if (e1.getX() > (screenWidth / 2))
				{
					activity.controlVolume((int) e1.getY(), (int) e2.getY());
				}
				else if (e1.getX() < (screenWidth / 2))
				{
					activity.controlBrightness((int) e1.getY(), (int) e2.getY());
				}			

			}	
		
			 verticalScroll = true;
			 horizontalScroll = false;
		}
		else if((!verticalScroll) && (!horizontalScroll) ) // first touch
		{
			// check direction
			Y= e1.getY() - e2.getY();

			// This check only sets the lock; brightness or volume changes begin with the next
			// event. Because this test runs first, a 60 px vertical and 80 px horizontal move
			// locks vertical, and the horizontal first-touch test below is skipped.
			if (Y> 50) 
			{           
	             verticalScroll = true;
	             horizontalScroll = false;
			}			
			else if (Y<-50) 
			{            
				verticalScroll = true;
	            horizontalScroll = false;
			}
		}
		
		if((horizontalScroll) && (!verticalScroll) )
		{
			//LR path
			X= e1.getX()- e2.getX();
			
			if (X > 0)
			{
			}
			else
			{
			}

			verticalScroll = false;
			horizontalScroll = true;
		}
		else if((!horizontalScroll) && (!verticalScroll) ) // first touch
		{
			// check direction
			X= e1.getX() -  e2.getX();

			if (X> 50) 
			{
				verticalScroll = false;
				horizontalScroll = true;
			}			
			else if (X<-50) 
			{
				verticalScroll = false;
				 horizontalScroll = true;
			}
		}	
		
		return true;
	}
		            
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		
		// With gestures off or in lock mode, the fling is consumed and no message is posted.
		if(!activity.mGesture){
			return true;
		}
        if (activity.isLockMode()) {
    		return true;
    	}
        
		// A fling must cover more than 120 px horizontally and exceed 200 px/s in velocityX.
		// Leftward flings post message 4 to playbackHandler, and rightward flings post message 3.
		if (e1.getX() - e2.getX() > FLING_DISTANCE_MIN ) {
	        if(Math.abs(velocityX) > FLING_VELOCITY_MIN ) {
			Message msg = activity.playbackHandler.obtainMessage(4);// left flick
			activity.playbackHandler.sendMessage(msg);
	        }
	    } else if (e2.getX() - e1.getX() > FLING_DISTANCE_MIN ) {
	        if(Math.abs(velocityX) > FLING_VELOCITY_MIN) {
				Message msg = activity.playbackHandler.obtainMessage(3);// right flick
				activity.playbackHandler.sendMessage(msg);
	        }
	    } else if (e1.getY() - e2.getY() > FLING_DISTANCE_MIN) {
	        if (Math.abs(velocityY) > FLING_VELOCITY_MIN) {
	        }
	    }
			
		return true;
	}

	/**
	 * In lock mode a tap only brings up the title window; otherwise it calls showMC.
	 */
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {

		if(activity.isLockMode()){
			activity.showTitleWindow();
		}else{
			activity.showMC();
		}
	
		return true;
	}	
}
