/*
 * Plays one list of ItemInfo entries full screen. onCreate wires VideoView, the controller, the
 * menu bar, gestures and the call listener; playItem then resets and loads the item's subtitle and
 * either offers its bookmark through DIALOG_RESUME or calls startVideo. YouTube URLs go through
 * the static urlResolver thread, which reports to PlaybackHandler. While the activity is resumed,
 * the ticker posts the position to CaptionHandler every 200 ms, and CSubTitle and
 * applySubtitleIndex set firstCaptions, secondCaptions and captionSelect. savePosition runs on
 * pause and before playUrl replaces the list, and the listener classes act through the
 * package-private fields and methods.
 */
package com.sysazo.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The player. The lists start it with Define.INTENT_LIST (the ItemInfo list, as Parcelable[]) and
 * Define.INTENT_INDEX (the item to play); an index outside the list ends it at once. It plays the
 * items in VideoView, saves the position of each on leaving and on completion, and lets the repeat
 * setting decide what follows the end.
 */
public class MainScreenActivity extends Activity {

	/**
	 * captionSelect and subtitleMode hold these ordinals, and changeSubtitle steps through them in
	 * declaration order, so reordering the constants changes the cycle.
	 */
	enum CAPTION_SELECT { NONE, FIRST, SECOND, ALL }

	/**
	 * onCreate always stores FOLDER in intentMode.
	 */
	enum INTENT_MODE { FILE, FOLDER }

	/** In the order of the repeat setting's values "0".."3". */
	enum Repeat_mode { NONE, CURRENT, NEXT, INFINITE }

	/** AlertDialog asking whether to resume at the saved bookmark (startPosition). */
	static final int DIALOG_RESUME = 1;
	/** AlertDialog choosing the first or the last of languages. */
	static final int DIALOG_LANGUAGE = 2;

	/**
	 * Static, so one instance is shared: each onCreate replaces it with a new thread tied to its
	 * own PlaybackHandler, and onDestroy closes it.
	 */
	static YTDownloadThread urlResolver;

	VideoView videoView;
	MediaController mediaController;
	MainMenu menuBar;
	/**
	 * Receives VideoView's messages, and also the delayed messages 2 and 5 that are sent after the
	 * title window and the seek panel are shown.
	 */
	PlaybackHandler playbackHandler;
	CaptionHandler captionHandler;
	private GestureDetector gestureDetector;
	private CallStateListener callStateListener;

	/**
	 * Filled from the intent, or replaced by playUrl with a single item; currentIndex indexes into
	 * it.
	 */
	private ItemInfo[] playList;
	private int currentIndex;
	ItemInfo currentItem;
	/** The playing item's type, ItemInfo.TYPE_FILE or TYPE_STREAMING. */
	int playState;
	/** The playing item's MediaStore or database id, -1 when it has none. */
	long currentVideoId = -1;
	String currentUrl = "";
	/**
	 * Ordinal of Repeat_mode, parsed by readSettings from the setting's string.
	 */
	int repeatMode;
	int intentMode;

	/** The bookmark in ms that startVideo seeks to, 0 for the start. */
	int startPosition;
	boolean showMediaControl;
	/** Lock mode: the controls stay hidden and only the title window's Unlock button works. */
	boolean noMediaControl;
	/**
	 * While true, the ticker pauses playback, and onResume seeks back to the saved position
	 * without starting playback.
	 */
	boolean mRinging;
	boolean mGalaxyTab;
	float playbackRate = 1.0f;
	AlertDialog errorDialog;
	ProgressDialog waitDialog;
	/**
	 * paused, wasPlaying and resumePosition are written by onPause and read by onResume to put
	 * playback back as it was.
	 */
	private boolean paused;
	private boolean wasPlaying;
	private int resumePosition;

	View seekPanel;
	ImageView seekIcon;
	TextView seekText;
	private View titleWindow;
	/** Seek step in ms of the gestures and of the controller's buttons. */
	int seekOffset;
	boolean mGesture;
	boolean mGestureSwitch;
	/**
	 * -1 means not yet read. onTouchEvent resets both on each ACTION_DOWN, and the control methods
	 * read the current level once, so a whole drag is measured from one base.
	 */
	private float brightnessBase = -1;
	private float volumeBase = -1;

	/**
	 * Resolution keys offered by dialog 102, each shown as the key followed by p.
	 */
	ArrayList<Integer> keyList = new ArrayList<Integer>();
	TreeMap<Integer, String> urlsByKey;
	/**
	 * Starts at the item's resolution and is written to the database together with a streaming
	 * bookmark.
	 */
	int selectedKey;
	/**
	 * The inverse of KEY_PLAYER_STREAMING_ASK.
	 */
	boolean preferDefault;
	/** AlertDialog asking for a URL to play instead (StreamButtonClickListener, the menu bar's streaming button). */
	static final int DIALOG_STREAM_URL = 100;
	/** PopupDialog choosing one of the resolutions in keyList (PlaybackHandler message 7). */
	static final int DIALOG_RESOLUTION = 102;

	boolean subtitleEnabled;
	/**
	 * Number of tracks in the loaded subtitle, 0 without one; changeSubtitle does nothing at 0.
	 */
	int subtitleCount;
	/**
	 * Reset to 0 for each item, shown by the sync dialog and set through setSubtitleSyncTime.
	 */
	int syncOffset;
	int captionSelect = CAPTION_SELECT.FIRST.ordinal();
	ArrayList<Caption> firstCaptions;
	ArrayList<Caption> secondCaptions;
	TextView subtitleView;
	String currentSubtitle = "";
	/**
	 * Copies captionSelect whenever it changes, for the image of the controller's subtitle button.
	 */
	int subtitleMode = CAPTION_SELECT.NONE.ordinal();
	String subtitleLabel = "";
	/**
	 * SAMI class names in order of first use, so index i names tracks entry i; an .srt file adds
	 * none, which leaves languages empty.
	 */
	ArrayList<String> arLangCC = new ArrayList<String>();
	String[] languages = new String[0];
	int subtitleIndex;
	/**
	 * Path of the loaded subtitle file, null when loadSubtitle found none.
	 */
	String wrongSubtitle;
	CSubTitle subtitle;

	/** One caption: its HTML text, shown from start until end (ms). */
	static class Caption {
		/**
		 * A SAMI caption gets Integer.MAX_VALUE as its end, so it stays shown until getSyncIndex
		 * moves on to the next start.
		 */
		final int start;
		final int end;
		final String text;

		Caption(int start, int end, String text) {
			this.start = start;
			this.end = end;
			this.text = text;
		}
	}

	/**
	 * The subtitle of the playing video: a .smi file (SAMI, a track per language class) or a .srt
	 * file (one track), read in the charset that TextFileInfo finds, else the default one.
	 * CSubTitleRunnable redraws the subtitle controls for it.
	 */
	class CSubTitle {
		final MainScreenActivity activity = MainScreenActivity.this;
		/** The tracks in the order of arLangCC. */
		final ArrayList<ArrayList<Caption>> tracks = new ArrayList<ArrayList<Caption>>();

		/** Reads the file and shows its first track; false when it is missing or holds no caption. */
		boolean load(String path) {
			String text;
			try {
				// The buffer is sized by the file's length. A missing file makes FileInputStream
				// throw FileNotFoundException, which is an IOException, so load returns false.
				byte[] data = new byte[(int) new File(path).length()];
				DataInputStream in = new DataInputStream(new FileInputStream(path));
				in.readFully(data);
				in.close();
				String charset = new TextFileInfo().getEncoding(path);
				// Without a detected charset, the platform default decodes the bytes.
				text = charset == null ? new String(data) : new String(data, charset);
			} catch (IOException e) {
				return false;
			}
			if (path.endsWith(".smi")) {
				readSami(text);
			} else {
				readSrt(text);
			}
			// When no caption was parsed, every field stays as loadSubtitle reset it.
			if (tracks.isEmpty()) {
				return false;
			}
			// Publishes the track count and the language names before applySubtitleIndex reads
			// them.
			subtitleCount = tracks.size();
			languages = arLangCC.toArray(new String[0]);
			wrongSubtitle = path;
			subtitleIndex = 0;
			applySubtitleIndex();
			return true;
		}

		/** Each <SYNC Start=ms> holds a <P Class=..> text per language; a blank text ends the caption. */
		private void readSami(String text) {
			// Needs whitespace right after <SYNC, then Start=, an optional quote and digits.
			// lookingAt anchors the match at the start of each piece, so the text before the first
			// <SYNC never matches.
			Pattern start = Pattern.compile("\\s+start\\s*=\\s*\"?(\\d+)", Pattern.CASE_INSENSITIVE);
			// Captures the Class name from the rest of the P tag, up to its closing >.
			Pattern language = Pattern.compile("[^>]*class\\s*=\\s*\"?([\\w-]+)[^>]*>", Pattern.CASE_INSENSITIVE);
			for (String sync : text.split("(?i)<sync")) {
				Matcher time = start.matcher(sync);
				if (!time.lookingAt()) {
					continue;
				}
				// The lookahead splits only on <P followed by whitespace or >, so tags such as
				// <PARAM> stay whole.
				for (String p : sync.split("(?i)<p(?=[\\s>])")) {
					Matcher cc = language.matcher(p);
					// A P tag with no Class attribute is skipped.
					if (cc.lookingAt()) {
						if (!arLangCC.contains(cc.group(1))) {
							arLangCC.add(cc.group(1));
							tracks.add(new ArrayList<Caption>());
						}
						// For example, <SYNC Start=1500><P Class=ENCC>Hello</P> yields an ENCC
						// caption that starts at 1500 with the text Hello; &nbsp; and the listed
						// tags become spaces before trimming.
						String body = p.substring(cc.end()).replaceAll("(?i)&nbsp;|</?(p|sync|body|sami)>", " ").trim();
						tracks.get(arLangCC.indexOf(cc.group(1))).add(
								new Caption(Integer.parseInt(time.group(1)), Integer.MAX_VALUE, body));
					}
				}
			}
		}

		/** Blocks of a number, "hh:mm:ss,mmm --> hh:mm:ss,mmm" and the text lines. */
		private void readSrt(String text) {
			Pattern times = Pattern.compile("(\\d+):(\\d+):(\\d+)[,.](\\d+)\\s*-->\\s*(\\d+):(\\d+):(\\d+)[,.](\\d+)");
			ArrayList<Caption> track = new ArrayList<Caption>();
			// Dropping carriage returns lets files with CRLF line ends split on blank lines too.
			for (String block : text.replace("\r", "").split("\n\\s*\n")) {
				Matcher m = times.matcher(block);
				if (m.find()) {
					// The cue number sits before the time line, so only the text after the match
					// is kept, and its lines are joined with <br> because captions are HTML.
					track.add(new Caption(ms(m, 1), ms(m, 5), block.substring(m.end()).trim().replace("\n", "<br>")));
				}
			}
			// A file with no timed block adds no track, so load returns false.
			if (!track.isEmpty()) {
				tracks.add(track);
			}
		}

		/**
		 * For example, 01:02:03,456 gives ((1*60+2)*60+3)*1000+456 = 3723456.
		 */
		private int ms(Matcher m, int group) {
			return ((Integer.parseInt(m.group(group)) * 60 + Integer.parseInt(m.group(group + 1))) * 60
					+ Integer.parseInt(m.group(group + 2))) * 1000 + Integer.parseInt(m.group(group + 3));
		}
	}

	/** Feeds CaptionHandler with the position, and pauses while a call rings. */
	private final Runnable ticker = new Runnable() {
		public void run() {
			// mRinging is checked on every tick, so playback stops within 200 ms of a call
			// ringing.
			if (mRinging && videoView.isPlaying()) {
				videoView.pause();
				mediaController.show(0);
			}
			Message msg = captionHandler.obtainMessage();
			// Each tick, CaptionHandler gets a message with arg1 set to 1 and the position in
			// arg2.
			msg.arg1 = 1;
			msg.arg2 = videoView.getCurrentPosition();
			captionHandler.sendMessage(msg);
			// Reposts itself until onPause removes it; onResume posts it again.
			captionHandler.postDelayed(this, 200);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		videoView = (VideoView) findViewById(R.id.videoView);
		subtitleView = (TextView) findViewById(R.id.subtitle_textview);
		seekPanel = findViewById(R.id.util_layout);
		seekIcon = (ImageView) findViewById(R.id.util_iv);
		seekText = (TextView) findViewById(R.id.util_tv);
		titleWindow = findViewById(R.id.main_titlewnd_popup);
		mediaController = (MediaController) findViewById(R.id.mediaController);
		menuBar = (MainMenu) findViewById(R.id.mainMenuView);

		playbackHandler = new PlaybackHandler(this);
		urlResolver = new YTDownloadThread(playbackHandler);
		urlResolver.start();
		captionHandler = new CaptionHandler(this);
		videoView.setHandler(playbackHandler);
		videoView.setMediaController(mediaController);
		videoView.setOnCompletionListener(new MainScreenCompletionListener(this));
		videoView.setOnErrorListener(new MainScreenErrorListener(this));
		gestureDetector = new GestureDetector(this, new SimpleGestureListener(this));
		// Listening starts here and stops in onDestroy with LISTEN_NONE.
		callStateListener = new CallStateListener(this);
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callStateListener,
				PhoneStateListener.LISTEN_CALL_STATE);

		titleWindow.findViewById(R.id.main_lock).setOnClickListener(new MainScreenToggleLockListener(this));
		mediaController.findViewById(R.id.main_lock).setOnClickListener(new LockModeClickListener(this));
		mediaController.findViewById(R.id.btnScreen).setOnClickListener(new ChangeSizeClickListener(this));
		mediaController.findViewById(R.id.btnNext).setOnClickListener(new MainScreenNextClickListener(this));
		mediaController.findViewById(R.id.btnPrev).setOnClickListener(new MainScreenPrevClickListener(this));
		mediaController.findViewById(R.id.subtitle_ctrl).setOnClickListener(new SubtitleToggleClickListener(this));
		mediaController.findViewById(R.id.subtitle_button).setOnClickListener(new SubtitleDialogClickListener(this));
		// The sync button opens the dialog keyed by its own view id, which onCreateDialog builds
		// as a SubtitleSyncDialog.
		mediaController.findViewById(R.id.sync_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(R.id.sync_button);
			}
		});
		mediaController.findViewById(R.id.btnStream).setOnClickListener(new StreamButtonClickListener(this));
		mediaController.findViewById(R.id.btnSettings).setOnClickListener(new SettingsClickListener(this));
		mediaController.findViewById(R.id.btnMenu).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				toggleMenu();
			}
		});
		menuBar.setOnMenuSelectListener(new MenuSelectListener(this));
		// videoView must be found first, since readSettings sets its seek interval.
		readSettings();

		Parcelable[] items = getIntent().getParcelableArrayExtra(Define.INTENT_LIST);
		int index = getIntent().getIntExtra(Define.INTENT_INDEX, 0);
		// A missing list, or an index outside it, ends the player before anything plays; for
		// example, index 3 of a three-item list.
		if (items == null || index < 0 || index >= items.length) {
			finish();
			return;
		}
		// Copied one by one because the extra comes back as a Parcelable[] array, which cannot be
		// cast to ItemInfo[] as a whole.
		playList = new ItemInfo[items.length];
		for (int i = 0; i < items.length; i++) {
			playList[i] = (ItemInfo) items[i];
		}
		intentMode = INTENT_MODE.FOLDER.ordinal();
		playItem(index);
	}

	void readSettings() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The settings are stored as strings, so they are parsed here; a value that is not a
		// number throws NumberFormatException.
		repeatMode = Integer.parseInt(prefs.getString(Define.KEY_PLAYER_REPEAT, "0"));
		seekOffset = Integer.parseInt(prefs.getString(Define.KEY_PLAYER_SEEK, "10000"));
		mGesture = prefs.getBoolean(Define.KEY_PLAYER_GESTURE, true);
		mGestureSwitch = prefs.getBoolean(Define.KEY_PLAYER_GESTURE_SWITCH, false);
		subtitleEnabled = prefs.getBoolean(Define.KEY_PLAYER_SUBTITLE, true);
		preferDefault = !prefs.getBoolean(Define.KEY_PLAYER_STREAMING_ASK, true);
		videoView.setSeekInterval(seekOffset);
	}

	/** Makes item index the current one; a saved bookmark is offered first. */
	void playItem(int index) {
		currentIndex = index;
		currentItem = playList[index];
		playState = currentItem.getType();
		try {
			// An item without a numeric id, such as a URL from dialog 100 with the id "", gets -1,
			// and savePosition skips it.
			currentVideoId = Long.parseLong(currentItem.getId());
		} catch (NumberFormatException e) {
			currentVideoId = -1;
		}
		currentUrl = playState == ItemInfo.TYPE_STREAMING ? currentItem.getPath() : "";
		selectedKey = currentItem.getResolution();
		loadSubtitle(currentItem.getPath());
		String bookmark = currentItem.getBookmark();
		// One to nine digits keeps the value below Integer.MAX_VALUE and rules out signs and
		// blanks. For example, "90000" offers 90000 ms through the resume dialog, while null or ""
		// starts at 0.
		startPosition = bookmark != null && bookmark.matches("[0-9]{1,9}") ? Integer.parseInt(bookmark) : 0;
		if (startPosition > 0) {
			showMediaControl = true;
			showDialog(DIALOG_RESUME);
		} else {
			startVideo();
		}
	}

	/** Plays the current item from startPosition. */
	void startVideo() {
		if (playState == ItemInfo.TYPE_STREAMING) {
			// Closed by PlaybackHandler message 8, which VideoView.start() sends once prepared.
			waitDialog = ProgressDialog.show(this, null, getString(R.string.msg_wait_dlg), true, true,
					new StopOnCancel(this));
		}
		if (playState == ItemInfo.TYPE_STREAMING && currentUrl.contains("youtube")) {
			// The page resolves to its streams; PlaybackHandler message 7 plays one or asks. The
			// video playing before stops, so start() below waits for the stream and keeps the
			// wait dialog up until then.
			videoView.stopPlayback();
			urlResolver.setURL(currentUrl);
		} else {
			videoView.setVideoPath(currentItem.getPath());
		}
		// The seek is issued before start, so playback begins at the bookmark.
		if (startPosition > 0) {
			videoView.seekTo(startPosition);
		}
		// Cleared so that a later start does not seek to the bookmark again.
		startPosition = 0;
		videoView.start();
	}

	/** Plays the stream chosen in dialog 102, whose URI StreamSelectListener sets. */
	void startPlayback() {
		videoView.start();
	}

	/**
	 * The end of an item with no id, a URL played from dialog 100: StreamingLimitCallback checks that
	 * it may be saved and then offers to (beginSave), or says why not and ends.
	 */
	void finishPlayback() {
		AraMovieApp app = (AraMovieApp) getApplicationContext();
		AraMovieDB db = app.getOpenedDB();
		// The flag is true when no database was open; in that case openDB opens one and hands it
		// to the same check.
		StreamingLimitCallback check = new StreamingLimitCallback(this, db == null);
		if (db != null) {
			check.onDataChanged(db);
		} else {
			app.openDB(check);
		}
	}

	/** Plays a URL given in dialog 100 in place of the list; it has no id. */
	void playUrl(String url) {
		// Saved first, while currentItem is still the item being left.
		savePosition();
		ItemInfo item = new ItemInfo();
		item.setStreamingInfo("", url, url, 0, "", false);
		// The list becomes this one item, so playNext ends the player and playPrevious replays it.
		playList = new ItemInfo[] { item };
		playItem(0);
	}

	/** The save dialog for the URL that was played, with the page's title for a YouTube URL. */
	void beginSave() {
		View fields = getLayoutInflater().inflate(R.layout.media_edit_layout, null);
		EditText name = (EditText) fields.findViewById(R.id.edit_dialog_title);
		EditText url = (EditText) fields.findViewById(R.id.edit_dialog_url);
		// The resolver's page title is used only for a YouTube URL; for any other URL the name
		// starts empty.
		name.setText(currentUrl.contains("youtube") ? urlResolver.getTitle() : "");
		url.setText(currentUrl);
		// The save button gets no listener here; SaveUrlShowListener receives both fields once the
		// dialog shows.
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.dlg_saveurl_title).setView(fields)
				.setPositiveButton(R.string.dlg_saveurl_save, null).setNegativeButton(android.R.string.cancel, null)
				.create();
		dialog.setOnShowListener(new SaveUrlShowListener(this, name, url));
		dialog.setOnCancelListener(new SaveUrlCancelListener(this));
		dialog.show();
	}

	void replayCurrent() {
		playItem(currentIndex);
	}

	/** The next item; after the last one the player ends. */
	void playNext() {
		if (currentIndex + 1 < playList.length) {
			playItem(currentIndex + 1);
		} else {
			Toast.makeText(this, R.string.msg_first_last, Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	/** The previous item; the first one starts again. */
	void playPrevious() {
		if (currentIndex > 0) {
			playItem(currentIndex - 1);
		} else {
			Toast.makeText(this, R.string.msg_first_list, Toast.LENGTH_SHORT).show();
			playItem(currentIndex);
		}
	}

	void playNextLoop() {
		// Wraps around: with five items, index 4 goes to 0.
		playItem((currentIndex + 1) % playList.length);
	}

	/**
	 * Saves the position of the playing item as its bookmark, 0 once it has played to the end: a
	 * file's in the media store and the last-file preferences, a streaming's in the database with
	 * its chosen resolution. Then the lists are told with Define.ACTION_BOOKMARKUPDATE. A URL with no
	 * id (dialog 100) has no row to keep them.
	 */
	void savePosition() {
		int duration = videoView.getDuration();
		// Nothing is saved before the video reports a duration, or for an item without an id.
		if (currentItem == null || duration <= 0 || currentVideoId == -1) {
			return;
		}
		// A finished video is saved as 0, so playItem starts it from the beginning without the
		// resume dialog.
		int position = videoView.getStatus() == VideoView.STATE_PLAYBACK_COMPLETED ? 0 : videoView.getCurrentPosition();
		final String bookmark = String.valueOf(position);
		currentItem.setBookmark(bookmark);
		if (playState == ItemInfo.TYPE_STREAMING) {
			// Copied to final locals so the callback saves the values of this moment, even if
			// another item starts first.
			final long id = currentVideoId;
			final int key = selectedKey;
			final AraMovieApp app = (AraMovieApp) getApplicationContext();
			AraMovieDB db = app.getOpenedDB();
			if (db != null) {
				db.saveStreamingBookmark(id, bookmark);
				db.updateStreamingResolution(id, key);
				sendBroadcast(new Intent(Define.ACTION_BOOKMARKUPDATE));
			} else {
				app.openDB(new ListCallback() {
					public void onFinish() {
					}

					public void onDataChanged(AraMovieDB db) {
						db.saveStreamingBookmark(id, bookmark);
						db.updateStreamingResolution(id, key);
						// Closed only here, since the database was opened just for this save.
						app.closeDB();
						sendBroadcast(new Intent(Define.ACTION_BOOKMARKUPDATE));
					}

					public void onCancel() {
					}
				});
			}
			return;
		}
		ContentValues values = new ContentValues();
		values.put(MediaStore.Video.Media.BOOKMARK, position);
		// The row is matched by _ID, with the item's id as the argument.
		getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values,
				MediaStore.Video.Media._ID + " = ?", new String[] { currentItem.getId() });
		// commit writes synchronously, so the values are stored before the broadcast goes out.
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putString(Define.PREF_LASTFILE_PATH, currentItem.getPath())
				.putString(Define.PREF_LASTFILE_ID, currentItem.getId())
				.putString(Define.PREF_LASTFILE_DURATION, String.valueOf(duration))
				.putString(Define.PREF_LASTFILE_BOOKMARK, bookmark).commit();
		sendBroadcast(new Intent(Define.ACTION_BOOKMARKUPDATE));
	}

	void seekForward() {
		// Forward seeks are clamped to the duration, and seekRewind clamps backward seeks to 0.
		videoView.seekTo(Math.min(videoView.getCurrentPosition() + seekOffset, videoView.getDuration()));
	}

	void seekRewind() {
		videoView.seekTo(Math.max(videoView.getCurrentPosition() - seekOffset, 0));
	}

	/** Shows the time the seek bar is dragged to in the seek panel. */
	void displayProgressTime(String time) {
		showPanel(0, time);
	}

	/** Shows the seek panel with an icon (0 for none) and a text for a second. */
	private void showPanel(int icon, String text) {
		seekIcon.setImageResource(icon);
		seekText.setText(text);
		seekPanel.setVisibility(View.VISIBLE);
		// Removing a pending 5 first restarts the one-second timer on each call.
		playbackHandler.removeMessages(5);
		playbackHandler.sendEmptyMessageDelayed(5, 1000);
	}

	/** A drag from y1 to y2: the whole screen height spans the whole brightness range. */
	void controlBrightness(int y1, int y2) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		if (brightnessBase < 0) {
			// A negative screenBrightness means the window follows the system setting, which is
			// read on its 0..255 scale and defaults to 128.
			brightnessBase = lp.screenBrightness >= 0 ? lp.screenBrightness
					: Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128) / 255f;
		}
		// For example, a base of 0.5 and a 200-pixel upward drag on an 800-pixel display give 0.5
		// + 200/800 = 0.75, shown as 75%.
		float level = brightnessBase + (float) (y1 - y2) / getWindowManager().getDefaultDisplay().getHeight();
		lp.screenBrightness = Math.max(0.01f, Math.min(1f, level));
		getWindow().setAttributes(lp);
		showPanel(R.drawable.brightness, (int) (lp.screenBrightness * 100) + "%");
	}

	/** A drag from y1 to y2: the whole screen height spans the whole music volume range. */
	void controlVolume(int y1, int y2) {
		AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
		int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		if (volumeBase < 0) {
			volumeBase = am.getStreamVolume(AudioManager.STREAM_MUSIC);
		}
		// For example, with max 15 and base 5, an upward drag of 400 on 800 pixels gives 5 +
		// 400*15/800 = 12.5, which rounds to 13 and is shown as 86%.
		int volume = Math.round(volumeBase + (float) (y1 - y2) * max / getWindowManager().getDefaultDisplay().getHeight());
		volume = Math.max(0, Math.min(max, volume));
		am.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
		showPanel(volume == 0 ? R.drawable.volicon0 : R.drawable.volicon, volume * 100 / max + "%");
	}

	/** Switches between the video's own ratio and filling the screen. */
	void changeViewSize() {
		videoView.mOriginalRatio = !videoView.mOriginalRatio;
		// requestLayout makes VideoView measure itself again with the new ratio.
		videoView.requestLayout();
		mediaController.setScreenMode(videoView.mOriginalRatio);
	}

	boolean isLockMode() {
		return noMediaControl;
	}

	void toggleLockmode() {
		noMediaControl = !noMediaControl;
		if (noMediaControl) {
			videoView.setHideMC();
			menuBar.setVisibility(View.GONE);
			showTitleWindow();
			Toast.makeText(this, R.string.msg_lock, Toast.LENGTH_SHORT).show();
		} else {
			showTitleWindow(false);
			mediaController.show();
			Toast.makeText(this, R.string.msg_unlock, Toast.LENGTH_SHORT).show();
		}
	}

	void showMC() {
		videoView.controlMC();
	}

	/** Shows the menu bar in the controller's place, or hides it; not in lock mode. */
	void toggleMenu() {
		if (isLockMode()) {
			return;
		}
		if (menuBar.getVisibility() == View.VISIBLE) {
			menuBar.setVisibility(View.GONE);
		} else {
			mediaController.hide();
			menuBar.setVisibility(View.VISIBLE);
		}
	}

	/** After a menu bar action: the bar closes, and a changed subtitle mode redraws its button. */
	void applyChange(boolean changed) {
		menuBar.setVisibility(View.GONE);
		if (changed) {
			mediaController.changeSubtitleButtonImage(subtitleMode);
		}
	}

	/** Shows the title window for three seconds. */
	void showTitleWindow() {
		showTitleWindow(true);
		// Removing a pending 2 first makes each call restart the three seconds.
		playbackHandler.removeMessages(2);
		playbackHandler.sendEmptyMessageDelayed(2, 3000);
	}

	void showTitleWindow(boolean show) {
		if (show) {
			setTitleInfo(titleWindow);
		}
		titleWindow.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/** Fills a bar's title, clock and battery. */
	void setTitleInfo(View bar) {
		((TextView) bar.findViewById(R.id.main_title)).setText(currentItem == null ? "" : currentItem.getTitle());
		((TextView) bar.findViewById(R.id.main_time)).setText(DateFormat.getTimeFormat(this).format(new Date()));
		// A null receiver only returns the sticky battery intent, without registering anything.
		// The scale check avoids dividing by zero; for example, level 45 of scale 100 shows 45%.
		Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		if (battery != null && battery.getIntExtra("scale", 0) > 0) {
			((TextView) bar.findViewById(R.id.main_battery_txt)).setText(
					battery.getIntExtra("level", 0) * 100 / battery.getIntExtra("scale", 0) + "%");
		}
	}

	/**
	 * Loads the .smi file beside the video, else the .srt one, with no sync offset. Without one the
	 * subtitle controls are disabled; with several languages the first or the last is asked for.
	 */
	void loadSubtitle(String videoPath) {
		// Everything from the previous item is cleared before the lookup, so a video without a
		// subtitle shows none.
		wrongSubtitle = null;
		subtitleCount = 0;
		syncOffset = 0;
		firstCaptions = null;
		secondCaptions = null;
		arLangCC.clear();
		languages = new String[0];
		subtitleView.setText("");
		mediaController.setSubtitleMode(false);
		menuBar.setSubtitleMode(false);
		int dot = videoPath.lastIndexOf('.');
		// Only a dot after the last slash starts an extension: /sdcard/my.videos/clip keeps its
		// whole path as base, while clip.mp4 becomes clip.
		String base = dot > videoPath.lastIndexOf('/') ? videoPath.substring(0, dot) : videoPath;
		subtitle = new CSubTitle();
		// The || tries .srt only when .smi fails.
		if (subtitle.load(base + ".smi") || subtitle.load(base + ".srt")) {
			mediaController.setSubtitleMode(true);
			menuBar.setSubtitleMode(true);
			if (languages.length > 1) {
				// onCreateDialog builds a dialog only once per id, so the old one is removed first
				// and the new one takes this item's languages as button labels.
				removeDialog(DIALOG_LANGUAGE);
				showDialog(DIALOG_LANGUAGE);
			}
		}
	}

	/** The last caption that starts at or before ms, -1 for none. */
	int getSyncIndex(int ms, ArrayList<Caption> captions) {
		int idx = -1;
		// Scans in order and stops at the first caption that starts after ms, so captions must be
		// sorted by start; for example, starts 0, 1000 and 5000 at ms 3000 give 1.
		for (int i = 0; captions != null && i < captions.size() && captions.get(i).start <= ms; i++) {
			idx = i;
		}
		return idx;
	}

	/** The text of caption idx of the selected track, empty once it has ended at ms. */
	String getSubtitle(int idx, int ms) {
		// SECOND reads secondCaptions and every other mode reads firstCaptions; for example, a
		// caption ending at 4000 gives "" at 4500.
		Caption caption = (captionSelect == CAPTION_SELECT.SECOND.ordinal() ? secondCaptions : firstCaptions).get(idx);
		return ms < caption.end ? caption.text : "";
	}

	String getCaptionText(int idx, ArrayList<Caption> captions) {
		return captions.get(idx).text;
	}

	/**
	 * Shows the next of: the first track, the second, both, none (skipping those that need a second
	 * track), and relabels the subtitle buttons; false without a subtitle.
	 */
	boolean changeSubtitle() {
		if (subtitleCount == 0) {
			return false;
		}
		// Trace from FIRST without a second track: 2 and 3 are skipped, so the loop stops at NONE,
		// and from NONE it goes back to FIRST.
		do {
			captionSelect = (captionSelect + 1) % CAPTION_SELECT.values().length;
		} while (secondCaptions == null && captionSelect > CAPTION_SELECT.FIRST.ordinal());
		subtitleMode = captionSelect;
		mediaController.changeSubtitleButtonImage(subtitleMode);
		subtitleLabel = mediaController.subtitleButton.getText().toString();
		return true;
	}

	/** Shows the track of language subtitleIndex first, and another one (if any) second. */
	void applySubtitleIndex() {
		firstCaptions = subtitle.tracks.get(subtitleIndex);
		// The second track is track 1 when the first is 0, else track 0; for example, index 2 of
		// three shows track 2 with track 0.
		secondCaptions = subtitle.tracks.size() > 1 ? subtitle.tracks.get(subtitleIndex == 0 ? 1 : 0) : null;
		captionSelect = CAPTION_SELECT.FIRST.ordinal();
		subtitleMode = captionSelect;
		// runOnUiThread runs the Runnable at once when it is already on the UI thread.
		runOnUiThread(new CSubTitleRunnable(subtitle));
	}

	void selectSubtitle(String language) {
		// language must be one of arLangCC, since indexOf gives -1 otherwise.
		subtitleIndex = arLangCC.indexOf(language);
		applySubtitleIndex();
	}

	void setSubtitleSyncTime(int ms) {
		syncOffset = ms;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
			case R.id.closedCaption:
			case R.id.subtitle_button:
				// The language chooser of the menu bar and of the controller; onPrepareDialog fills it.
				PopupDialog chooser = new PopupDialog(this);
				chooser.setMenuSelectListener(new SubtitleSelectListener(this, arLangCC));
				return chooser;
			case R.id.sync_button:
				return new SubtitleSyncDialog(this);
			case DIALOG_STREAM_URL:
				// final so the button's listener can read it.
				final EditText url = new EditText(this);
				url.setHint(R.string.edit_url_hint);
				url.setSingleLine();
				AlertDialog stream = new AlertDialog.Builder(this).setTitle(R.string.dlg_stream_title).setView(url)
						.setPositiveButton(R.string.dlg_stream_play, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// The text is trimmed before playUrl replaces the list.
								playUrl(url.getText().toString().trim());
							}
						}).create();
				stream.setOnCancelListener(new ResumeVideoOnCancel(this));
				return stream;
			case DIALOG_RESOLUTION:
				PopupDialog streams = new PopupDialog(this);
				streams.setSize(Define.POPUP_WIDTH, Define.POPUP_HEIGHT);
				streams.setMenuSelectListener(new StreamSelectListener(this));
				streams.setOnCancelListener(new FinishOnCancel(this));
				return streams;
			case DIALOG_RESUME:
				AlertDialog resume = new AlertDialog.Builder(this).setTitle(R.string.dlg_resume_title)
						.setMessage("")
						.setPositiveButton(R.string.dlg_resume_yes, new ResumeAfterClick(this))
						.setNeutralButton(R.string.dlg_resume_restart, new ResetAndResumeAfterClick(this))
						.setNegativeButton(R.string.dlg_resume_close, new ResetAndFinishClick(this)).create();
				resume.setOnCancelListener(new ResumeAfterCancel(this));
				return resume;
			// Only shown with more than one language, so languages[0] and the last entry differ.
			case DIALOG_LANGUAGE:
				return new AlertDialog.Builder(this).setTitle(R.string.dlg_language_title)
						.setPositiveButton(languages[0], new FirstLanguageClick(this))
						.setNegativeButton(languages[languages.length - 1], new LastLanguageClick(this))
						.create();
		}
		return super.onCreateDialog(id);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Runs on every show, so the lists, the offset and the message reflect the current item.
		if (id == R.id.closedCaption || id == R.id.subtitle_button) {
			((PopupDialog) dialog).setSingleChoiceItems(languages, subtitleIndex);
		}
		if (id == R.id.sync_button) {
			((SubtitleSyncDialog) dialog).setSyncTime(syncOffset);
		}
		if (id == DIALOG_RESOLUTION) {
			// For example, keyList [360, 720] gives 360p and 720p; a selectedKey that is not in
			// the list passes -1.
			String[] labels = new String[keyList.size()];
			for (int i = 0; i < labels.length; i++) {
				labels[i] = keyList.get(i) + "p";
			}
			((PopupDialog) dialog).setSingleChoiceItems(labels, keyList.indexOf(selectedKey));
		}
		if (id == DIALOG_RESUME) {
			((AlertDialog) dialog).setMessage(getString(R.string.dlg_resume, MediaUtil.formatDuration(startPosition)));
		}
		super.onPrepareDialog(id, dialog);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Each drag starts from the brightness and volume it finds.
			brightnessBase = -1;
			volumeBase = -1;
		}
		// The gesture detector gets the event first; the activity's default handling runs only
		// when it declines.
		return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			toggleMenu();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1000) {
			readSettings();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The ticker starts here and stops in onPause, so captions update only while the activity
		// is in front.
		captionHandler.post(ticker);
		if (paused && currentItem != null) {
			videoView.seekTo(resumePosition);
			if (wasPlaying && !mRinging) {
				videoView.start();
			}
		}
		paused = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The bookmark is saved before pausing, while the position is still current.
		savePosition();
		paused = true;
		// Read before pause, since isPlaying is false afterwards.
		wasPlaying = videoView.isPlaying();
		resumePosition = videoView.getCurrentPosition();
		videoView.pause();
		captionHandler.removeCallbacks(ticker);
	}

	@Override
	protected void onDestroy() {
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callStateListener,
				PhoneStateListener.LISTEN_NONE);
		// Pending messages and the ticker are dropped, so none of them reaches the destroyed
		// activity.
		captionHandler.removeCallbacksAndMessages(null);
		playbackHandler.removeCallbacksAndMessages(null);
		mediaController.handler.removeCallbacksAndMessages(null);
		videoView.stopPlayback();
		urlResolver.close();
		super.onDestroy();
	}
}
