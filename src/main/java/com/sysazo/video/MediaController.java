/*
 * Draws the player's on-screen controls and keeps them in step with the MediaPlayerControl given
 * to setMediaPlayer. show arms two handler messages: message 2 is sent at once and message 1 after
 * the timeout. Earlier copies are removed first, so only one of each is pending, and hide removes
 * message 2. The seek bar, pause button and forward and rewind buttons get listener objects that
 * hold this controller. subtitleEnabled is kept apart from the enabled state, so setEnabled never
 * turns the subtitle buttons on for a video without a subtitle.
 */
package com.sysazo.video;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The player's controls over the video (layout controller): a top bar with the lock, the title, the
 * clock, the battery and the stream, settings and menu buttons, and a bottom bar with the times, a
 * seek bar of 0..1000, and the previous, rewind, pause, forward, next, screen-size and subtitle
 * buttons. It sits in the player's layout and stays hidden until show(). Its context must be the
 * MainScreenActivity.
 */
public class MediaController extends FrameLayout {

	/** What the controller calls on the player; VideoView implements it. */
	public interface MediaPlayerControl {
		void start();

		void pause();

		int getDuration();

		int getCurrentPosition();

		void seekTo(int pos);

		boolean isPlaying();

		int getBufferPercentage();

		boolean canPause();

		boolean canSeekBackward();

		boolean canSeekForward();
	}

	/**
	 * Delay in ms of message 1 when show() is called without a timeout.
	 */
	static final int DEFAULT_TIMEOUT = 3000;

	MainScreenActivity activity;
	/**
	 * Null until setMediaPlayer. setProgress and updatePausePlay skip their work while it is null,
	 * but doPauseResume needs it set.
	 */
	MediaPlayerControl player;
	/** Forward and rewind step in ms. */
	int seekStep = 10000;
	Handler handler;
	boolean longPressing;
	/**
	 * While true, setProgress leaves the bar and the times alone and returns 0.
	 */
	boolean dragging;
	/**
	 * Guards the one-time setup in show and the work in hide, so each runs once per change of
	 * visibility.
	 */
	boolean showing;
	TextView currentTime;
	TextView totalTime;
	SeekBar progress;
	Button pauseButton;
	Button subtitleButton;
	private boolean subtitleEnabled;
	/**
	 * Buttons that setEnabled switches together. The subtitle buttons are handled apart because
	 * they also depend on subtitleEnabled.
	 */
	private final int[] buttonIds = new int[] { R.id.main_lock, R.id.btnPrev, R.id.btnRew,
			R.id.btnPause, R.id.btnFwd, R.id.btnNext, R.id.btnScreen, R.id.btnSettings, R.id.btnStream, R.id.btnMenu };
	/** The subtitle mode, language and sync buttons, enabled only for a video with a subtitle. */
	private final int[] subtitleIds = new int[] { R.id.subtitle_ctrl, R.id.subtitle_button, R.id.sync_button };

	public MediaController(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The cast throws ClassCastException when the view is inflated with any other context.
		activity = (MainScreenActivity) context;
		handler = new MediaControllerHandler(this);
		LayoutInflater.from(context).inflate(R.layout.controller, this);

		currentTime = (TextView) findViewById(R.id.currentTime);
		totalTime = (TextView) findViewById(R.id.totalTime);
		progress = (SeekBar) findViewById(R.id.progress);
		// With a max of 1000 the bar holds thousandths of the duration, which setProgress
		// computes.
		progress.setMax(1000);
		progress.setOnSeekBarChangeListener(new MediaControllerSeekBarListener(this));
		pauseButton = (Button) findViewById(R.id.btnPause);
		pauseButton.setOnClickListener(new MediaControllerPauseClickListener(this));
		View fwd = findViewById(R.id.btnFwd);
		fwd.setOnClickListener(new MediaControllerForwardClickListener(this));
		fwd.setOnLongClickListener(new MediaControllerForwardLongClickListener(this));
		fwd.setOnTouchListener(new MediaControllerForwardTouchListener(this));
		View rew = findViewById(R.id.btnRew);
		rew.setOnClickListener(new MediaControllerRewindClickListener(this));
		rew.setOnLongClickListener(new MediaControllerRewindLongClickListener(this));
		rew.setOnTouchListener(new MediaControllerRewindTouchListener(this));
		subtitleButton = (Button) findViewById(R.id.subtitle_ctrl);
		// Starts with the subtitle buttons disabled and labelled with the NONE track, and hidden
		// until show().
		setSubtitleMode(false);
		setVisibility(GONE);
	}

	public void setMediaPlayer(MediaPlayerControl player) {
		this.player = player;
		updatePausePlay();
	}

	/** Puts the controller over the anchor when it is not in a layout already. */
	public void setAnchorView(View view) {
		// Checking getParent keeps the view from being added twice, which a ViewGroup rejects for
		// a view that already has a parent.
		if (getParent() == null && view instanceof ViewGroup) {
			((ViewGroup) view).addView(this);
		}
	}

	public void setSeekInterval(int milliseconds) {
		seekStep = milliseconds;
	}

	public void show() {
		show(DEFAULT_TIMEOUT);
	}

	/** Shows the controls for timeout ms, 0 keeps them up; nothing shows in lock mode. */
	public void show(int timeout) {
		if (activity.isLockMode()) {
			return;
		}
		// Setup runs only on the change from hidden to shown. A later show while visible only
		// refreshes the pause label and the timers.
		if (!showing) {
			setProgress();
			activity.setTitleInfo(this);
			setVisibility(VISIBLE);
			showing = true;
		}
		updatePausePlay();
		// Removing before sending keeps a single message 2 pending, however often show is called.
		handler.removeMessages(2);
		handler.sendEmptyMessage(2);
		handler.removeMessages(1);
		// For timeout 0, message 1 was just removed and is not sent again, so the controls stay
		// up.
		if (timeout != 0) {
			handler.sendMessageDelayed(handler.obtainMessage(1), timeout);
		}
	}

	public void hide() {
		if (showing) {
			setVisibility(GONE);
			handler.removeMessages(2);
			showing = false;
		}
	}

	public boolean isShowing() {
		return showing;
	}

	/** Moves the bar and the times to the player's position and returns that position. */
	int setProgress() {
		if (player == null || dragging) {
			return 0;
		}
		int position = player.getCurrentPosition();
		int duration = player.getDuration();
		if (duration > 0) {
			// For position 30000 and duration 120000 this gives 250. The long multiply avoids int
			// overflow once position passes about 2147483 ms. A duration of 0 or less leaves the
			// bar where it was.
			progress.setProgress((int) (1000L * position / duration));
		}
		// Buffer percent 0..100 times 10 fits the 0..1000 scale, e.g. 45 gives 450.
		progress.setSecondaryProgress(player.getBufferPercentage() * 10);
		totalTime.setText(stringForTime(duration));
		currentTime.setText(stringForTime(position));
		return position;
	}

	/** e.g. 65000 gives "01:05" and 3725000 gives "1:02:05"; a negative time (no duration yet) gives "00:00". */
	String stringForTime(int timeMs) {
		return MediaUtil.formatDuration(Math.max(timeMs, 0));
	}

	void updatePausePlay() {
		if (player != null) {
			pauseButton.setText(player.isPlaying() ? R.string.ctrl_pause : R.string.ctrl_play);
		}
	}

	void doPauseResume() {
		// Needs player to be set, since there is no null check here.
		if (player.isPlaying()) {
			player.pause();
		} else {
			player.start();
		}
		updatePausePlay();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		for (int id : buttonIds) {
			findViewById(id).setEnabled(enabled);
		}
		progress.setEnabled(enabled);
		for (int id : subtitleIds) {
			// A subtitle button is enabled only when both the controller and subtitleEnabled are
			// on.
			findViewById(id).setEnabled(enabled && subtitleEnabled);
		}
	}

	/** Enables the subtitle buttons when the video has a subtitle. */
	public void setSubtitleMode(boolean subtitleEnabled) {
		this.subtitleEnabled = subtitleEnabled;
		for (int id : subtitleIds) {
			findViewById(id).setEnabled(subtitleEnabled);
		}
		if (!subtitleEnabled) {
			changeSubtitleButtonImage(MainScreenActivity.CAPTION_SELECT.NONE.ordinal());
		}
	}

	public boolean haveSubtitle() {
		return subtitleEnabled;
	}

	/** Labels the subtitle button with the shown track, a MainScreenActivity.CAPTION_SELECT ordinal. */
	public void changeSubtitleButtonImage(int mode) {
		// mode indexes this array, so it must be 0..3; any other value throws
		// ArrayIndexOutOfBoundsException.
		int[] labels = new int[] { R.string.ctrl_sub_off, R.string.ctrl_sub_1, R.string.ctrl_sub_2,
				R.string.ctrl_sub_all };
		subtitleButton.setText(labels[mode]);
	}

	/** Labels the screen button with the size the next click gives. */
	void setScreenMode(boolean originalRatio) {
		((Button) findViewById(R.id.btnScreen)).setText(originalRatio ? R.string.ctrl_full : R.string.ctrl_fit);
	}
}
