/*
 * A SurfaceView that plays a video through MediaPlayer and exposes the controls a MediaController
 * calls. setVideoURI stores the URI and calls openVideo, which builds and asynchronously prepares
 * a new player only when both the URI and mSurfaceHolder exist. The surface callback and the
 * player listeners are separate objects built with this view and share its package-visible fields.
 * currentState tracks the player while targetState holds what callers asked for, so start, pause
 * and seekTo issued before preparation are recorded in targetState and seekWhenPrepared instead of
 * reaching the player.
 */
package com.sysazo.video;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.IOException;
import java.util.Map;

public class VideoView extends SurfaceView implements MediaController.MediaPlayerControl {
	String TAG = "VideoView";
	// settable by the client
	private Uri uri;
	/**
	 * Cached length in ms; -1 means unknown and is set again whenever a new player opens or
	 * getDuration runs outside playback state.
	 */
	private int duration;
	boolean canPause;
	boolean canSeekBackward;
	boolean canSeekForward;
	/**
	 * One of the STATE_ constants below; isInPlaybackState combines it with mediaPlayer being
	 * non-null.
	 */
	int currentState;
	// all possible internal states
	static final int STATE_ERROR = -1;
	static final int STATE_IDLE = 0;
	static final int STATE_PREPARING = 1;
	static final int STATE_PREPARED = 2;
	static final int STATE_PLAYING = 3;
	static final int STATE_PAUSED = 4;
	static final int STATE_PLAYBACK_COMPLETED = 5;
	static final int STATE_RELEASED = 6;
	static final int STATE_WAITING = 7;
	/**
	 * Within this class only resume reads this value.
	 */
	static final int STATE_SUSPENDED = 8;

	public SurfaceHolder mSurfaceHolder = null;
	MediaPlayer mediaPlayer = null;
	/**
	 * When true, onMeasure shrinks one side to keep the video's aspect ratio; when false the
	 * surface takes the full size the layout gives.
	 */
	public boolean mOriginalRatio = true;

	// currentState is a VideoView object's current state.
	// targetState is the state that a method caller intends to reach.
	// For instance, regardless the VideoView object's current state,
	// calling pause() intends to bring the object to a target state
	// of STATE_PAUSED.
	int targetState;

	// All the stuff we need for playing and showing a video
	int seekWhenPrepared; // recording the seek position while preparing
	/**
	 * Reset to 0 for each new player; getBufferPercentage reports 0 when no player exists.
	 */
	int bufferPercentage;

	// user interface controls
	MediaController mediaController;

	// callbacks
	MediaPlayer.OnCompletionListener onCompletionListener;
	MediaPlayer.OnPreparedListener onPreparedListener;

	/**
	 * 0 means unknown, and then onMeasure skips the ratio fit.
	 */
	int videoWidth;
	int videoHeight;
	int surfaceWidth;
	int surfaceHeight;
	int oriWidth;
	int oriHeight;
	boolean fromGesture = false;

	public VideoView(Context context) {
		super(context);

		initVideoView();
	}

	public VideoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initVideoView();
	}

	/**
	 * Shared by the constructors: registers surfaceCallback for surface events, requests push
	 * buffers, takes focus so onKeyDown receives keys, and starts both states at STATE_IDLE.
	 */
	private void initVideoView() {
		videoWidth = 0;
		videoHeight = 0;
		getHolder().addCallback(surfaceCallback);
		getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
		currentState = STATE_IDLE;
		targetState = STATE_IDLE;
	}

	/**
	 * Also pins the surface buffer to this size; onMeasure uses the new numbers on its next pass.
	 */
	public void setChangeScreen(int width, int height) {
		videoWidth = width;
		videoHeight = height;
		getHolder().setFixedSize(videoWidth, videoHeight);
	}
	
	public int getStatus() {
		return currentState;
	}

	public int getOriHeight() {
		return oriHeight;
	}

	public int getOriWidth() {
		return oriWidth;
	}

	public void setVideoPath(String path) {
		setVideoURI(Uri.parse(path));
	}
	
	public void setVideoURI(Uri uri) {
		setVideoURI(uri, null);
	}

	/**
	 * Any pending seek is cleared before the new video opens; requestLayout lets onMeasure apply
	 * the video size.
	 */
	public void setVideoURI(Uri uri, Map headers) {
		this.uri = uri;
		seekWhenPrepared = 0;
		openVideo();
		requestLayout();
		invalidate();
	}

	/**
	 * Unlike release, this stops the player first and always clears targetState; with no player it
	 * does nothing.
	 */
	public void stopPlayback() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
			currentState = STATE_IDLE;
			targetState = STATE_IDLE;
		}
	}

	/**
	 * Returns early without a URI or a surface, so it must be called again once both exist.
	 * Otherwise it drops any old player but keeps targetState, wires the listeners, and starts
	 * prepareAsync. The view then stays in STATE_PREPARING until preparation completes.
	 */
	final void openVideo() {
		if (uri == null || mSurfaceHolder == null) {
			return;
		}

		// Broadcasts a pause command to the platform music service so its audio does not play over
		// the video.
		Intent i = new Intent("com.android.music.musicservicecommand");
		i.putExtra("command", "pause");
		getContext().sendBroadcast(i);

		// false keeps targetState, so a start() requested before the surface appeared still
		// stands.
		release(false);
		try {
			mediaPlayer = new MediaPlayer();

			mediaPlayer.setOnPreparedListener(internalPreparedListener);
			mediaPlayer.setOnVideoSizeChangedListener(onVideoSizeChangedListener);
		 
			// Forces getDuration to query the new player.
			duration = -1;
			mediaPlayer.setOnCompletionListener(internalCompletionListener);
			mediaPlayer.setOnErrorListener(internalErrorListener);
			mediaPlayer.setOnBufferingUpdateListener(bufferingUpdateListener);
			bufferPercentage = 0;
			mediaPlayer.setDataSource(getContext(), uri);
			mediaPlayer.setDisplay(mSurfaceHolder);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setScreenOnWhilePlaying(true);
			// Returns at once; player calls that need a prepared player are gated by
			// isInPlaybackState until then.
			mediaPlayer.prepareAsync();

			// we don't set the target state here either, but preserve the
			// target state that was there before.
			currentState = STATE_PREPARING;
			// Attached here because attachMediaController needs a non-null player;
			// isInPlaybackState is false now, so the controller starts disabled.
			attachMediaController();
		} catch (IOException ex) {
			Log.w(TAG, "Unable to open content: " + uri, ex);
			currentState = STATE_ERROR;
			targetState = STATE_ERROR;
			internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			return;
		} catch (IllegalArgumentException ex) {
			Log.w(TAG, "Unable to open content: " + uri, ex);
			currentState = STATE_ERROR;
			targetState = STATE_ERROR;
			internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			return;
		}
	}

	/**
	 * The old controller is hidden first; the new one is attached now only if a player exists,
	 * otherwise openVideo attaches it.
	 */
	public void setMediaController(MediaController controller) {
		if (mediaController != null) {
			mediaController.hide();
		}
		mediaController = controller;
		attachMediaController();
	}

	private void attachMediaController() {
		if (mediaPlayer != null && mediaController != null) {
			mediaController.setMediaPlayer(this);
			// Anchors to the parent view when there is one, else to this view.
			View anchorView = this.getParent() instanceof View ? (View) this.getParent() : this;
			mediaController.setAnchorView(anchorView);
			mediaController.setEnabled(isInPlaybackState());
		}
	}

	/**
	 * Precondition: setMediaController has been called, as mediaController is used directly.
	 */
	public void setSeekInterval(int milliseconds) {
		mediaController.setSeekInterval(milliseconds);
	}

	MediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener = new VideoSizeListener(this);

	MediaPlayer.OnPreparedListener internalPreparedListener = new VideoPreparedListener(this);

	private MediaPlayer.OnCompletionListener internalCompletionListener = new VideoCompletionListener(this);

	private Handler handler;

	/*
	 * release the media player in any state
	 */
	public void release(boolean cleartargetstate) {
		if (mediaPlayer != null) {

			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
			currentState = STATE_IDLE;
			if (cleartargetstate) {
				targetState = STATE_IDLE;
			}
		}
	}

	private MediaPlayer.OnErrorListener internalErrorListener = new VideoErrorListener(this);
	MediaPlayer.OnErrorListener onErrorListener;
	private MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener = new VideoBufferingListener(this);

	SurfaceHolder.Callback surfaceCallback = new VideoSurfaceCallback(this);

	/**
	 * UNSPECIFIED keeps desiredSize, AT_MOST caps it at the spec size, EXACTLY takes the spec
	 * size; e.g. desired 1280 under AT_MOST 720 gives 720.
	 */
	public int resolveAdjustedSize(int desiredSize, int measureSpec) {
		int result = desiredSize;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		switch (specMode) {
			case MeasureSpec.UNSPECIFIED:
				result = desiredSize;
				break;

			case MeasureSpec.AT_MOST:
				result = Math.min(desiredSize, specSize);
				break;

			case MeasureSpec.EXACTLY:
				result = specSize;
				break;
		}
		return result;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// These locals hide the surfaceWidth and surfaceHeight fields, which stay unchanged.
		int surfaceWidth = getDefaultSize(videoWidth, widthMeasureSpec);
		int surfaceHeight = getDefaultSize(videoHeight, heightMeasureSpec);

		// Comparing cross products avoids division and finds the side that is too long. Example: a
		// 1920x1080 video in a 1080x1920 slot gives 1920*1920 > 1080*1080, so height becomes
		// 1080*1080/1920 = 607 and the surface is 1080x607.
		if (mOriginalRatio && videoWidth > 0 && videoHeight > 0) {

			if (videoWidth * surfaceHeight > surfaceWidth * videoHeight) {
				surfaceHeight = surfaceWidth * videoHeight / videoWidth;
			} else if (videoWidth * surfaceHeight < surfaceWidth * videoHeight) {
				surfaceWidth = surfaceHeight * videoWidth / videoHeight;
			}

		}

		setMeasuredDimension(surfaceWidth, surfaceHeight);
	}

	@Override
	public int getDuration() {
		if (isInPlaybackState()) {
			if (duration > 0) {
				return duration;
			}
			duration = mediaPlayer.getDuration();
			return duration;
		}
		duration = -1;
		return duration;
	}

	@Override
	public int getCurrentPosition() {
		// Reports 0 until the player is prepared.
		if (isInPlaybackState()) {
			return mediaPlayer.getCurrentPosition();
		}
		return 0;
	}

	/**
	 * Reopens the video only from STATE_SUSPENDED; any other state is ignored.
	 */
	public void resume() {
		if (currentState == STATE_SUSPENDED) {
			openVideo();
		}
	}

	@Override
	public void seekTo(int msec) {
		if (isInPlaybackState()) {
			mediaPlayer.seekTo(msec);
			seekWhenPrepared = 0;
		} else {
			seekWhenPrepared = msec;
		}
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
		this.onCompletionListener = onCompletionListener;
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
		this.onPreparedListener = onPreparedListener;
	}

	/**
	 * start sends message 8 on this handler, so it must be set before playback begins.
	 */
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
		this.onErrorListener = onErrorListener;

	}

	/**
	 * Requires a controller; every caller here checks mediaController first except setHideMC.
	 */
	private void toggleMediaController() {
		if (mediaController.isShowing()) {
			mediaController.hide();
		} else {
			mediaController.show();
		}
	}

	public void controlMC() {
		if (isInPlaybackState() && mediaController != null) {
			toggleMediaController();
		}
	}

	/**
	 * True for every state except error, idle and preparing, as long as a player exists.
	 */
	private boolean isInPlaybackState() {
		return (mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE && currentState != STATE_PREPARING);
	}

	@Override
	public boolean isPlaying() {
		return isInPlaybackState() && mediaPlayer.isPlaying();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isKeyCodeSupported = keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_CALL
				&& keyCode != KeyEvent.KEYCODE_ENDCALL;
		if (isInPlaybackState() && isKeyCodeSupported && mediaController != null) {
			if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
				if (mediaPlayer.isPlaying()) {
					Log.d("DK LOG", "KEYCODE_MEDIA_PLAY_PAUSE");
					pause();
					mediaController.show();
				} else {
					Log.d("DK LOG", "onKeyDown 1");
					start();
					mediaController.hide();
				}
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP && mediaPlayer.isPlaying()) {
				Log.d("DK LOG", "KEYCODE_MEDIA_STOP");
				pause();
				mediaController.show();
			}
			else toggleMediaController();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTrackballEvent(MotionEvent ev) {
		if (isInPlaybackState() && mediaController != null) {
			toggleMediaController();
		}
		return false;
	}

	@Override
	public boolean canPause() {
		return canPause;
	}

	@Override
	public boolean canSeekBackward() {
		return canSeekBackward;
	}

	@Override
	public boolean canSeekForward() {
		return canSeekForward;
	}

	@Override
	public int getBufferPercentage() {
		if (mediaPlayer != null) {
			return bufferPercentage;
		}
		return 0;
	}

	@Override
	public void start() {
		Log.d("DK LOG", "isInPlaybackState = " + String.valueOf(isInPlaybackState()));
		if (isInPlaybackState()) {
			handler.sendEmptyMessage(8);
			mediaPlayer.start();
			currentState = STATE_PLAYING;
		}
		targetState = STATE_PLAYING;
	}

	@Override
	public void pause() {
		if (isInPlaybackState()) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				currentState = STATE_PAUSED;
			}
		}
		targetState = STATE_PAUSED;
	}

	/**
	 * Needs a controller set; clears mediaControllerShown whether or not anything was hidden.
	 */
	public void setHideMC() {		
		if (mediaController.isShowing()) mediaController.hide();
		mediaControllerShown = false;
	}
	
	/**
	 * Written only by setHideMC and setShowMC in this class.
	 */
	boolean mediaControllerShown = false;

	/**
	 * Sets mediaControllerShown even when the controller cannot be shown yet because the player is
	 * not prepared.
	 */
	public void setShowMC() {
		if (isInPlaybackState() && mediaController != null) {
			mediaController.show();
		}
		mediaControllerShown = true;
	}

	public void setFromGesture() {
		fromGesture = true;
	}

	public Uri getVideoURI() {
		return uri;
	}
}
