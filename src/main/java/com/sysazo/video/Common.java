/*
 * Static helpers used across the app's screens for icons, animations, dialogs, sharing, storage
 * announcements and file handling. None of them keep state between calls. Each acts only on the
 * activity, dialog or values passed in, so they can be called in any order.
 */
package com.sysazo.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class Common {
	/**
	 * Matches ignore case. Null, empty or unrecognised types all fall back to icon_movie, and both
	 * RealVideo and RealMedia share icon_ra.
	 */
	static int getMimeIcon(String mime) {
		if (mime == null || mime.equals("")) {
			return R.drawable.icon_movie;
		}
		int icon_id = R.drawable.icon_movie;
		if (mime.equalsIgnoreCase("video/3gpp")) {
			icon_id = R.drawable.icon_3gp;
		} else if (mime.equalsIgnoreCase("video/x-ms-asf")) {
			icon_id = R.drawable.icon_asf;
		} else if (mime.equalsIgnoreCase("video/avi")) {
			icon_id = R.drawable.icon_avi;
		} else if (mime.equalsIgnoreCase("video/x-ms-wmv")) {
			icon_id = R.drawable.icon_wmv;
		} else if (mime.equalsIgnoreCase("video/mp4")) {
			icon_id = R.drawable.icon_mp4;
		} else if (mime.equalsIgnoreCase("video/mpeg")) {
			icon_id = R.drawable.icon_mpeg;
		} else if (mime.equalsIgnoreCase("video/quicktime")) {
			icon_id = R.drawable.icon_mov;
		} else if (mime.equalsIgnoreCase("video/vnd.rn-realvideo")
				|| mime.equalsIgnoreCase("video/vnd.rn-realmedia")) {
			icon_id = R.drawable.icon_ra;
		} else if (mime.equalsIgnoreCase("video/dvd")) {
			icon_id = R.drawable.icon_dat;
		} else if (mime.equalsIgnoreCase("video/x-flv")) {
			icon_id = R.drawable.icon_flv;
		} else if (mime.equalsIgnoreCase("video/k3g")) {
			icon_id = R.drawable.icon_k3g;
		} else if (mime.equalsIgnoreCase("video/x-matroska")) {
			icon_id = R.drawable.icon_mkv;
		} else if (mime.equalsIgnoreCase("video/x-skm")) {
			icon_id = R.drawable.icon_skm;
		}
		return icon_id;
	}

	/**
	 * X runs from +1.0 to 0 parent widths: the view starts one full parent width to the right and
	 * ends in place, with Y unchanged. The accelerate interpolator starts slow and finishes fast.
	 */
	static Animation slideInFromRight(long duration) {
		Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
				+1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				0.0f);
		anim.setDuration(duration);
		anim.setInterpolator(new AccelerateInterpolator());
		return anim;
	}

	/**
	 * Mirror of slideInFromRight, starting one parent width to the left at -1.0.
	 */
	static Animation slideInFromLeft(long duration) {
		Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
				-1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				0.0f);
		anim.setDuration(duration);
		anim.setInterpolator(new AccelerateInterpolator());
		return anim;
	}

	/**
	 * Starts in place and ends one parent width to the left at -1.0.
	 */
	static Animation slideOutToLeft(long duration) {
		Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				0.0f);
		anim.setDuration(duration);
		anim.setInterpolator(new AccelerateInterpolator());
		return anim;
	}

	/**
	 * Starts in place and ends one parent width to the right at +1.0.
	 */
	static Animation slideOutToRight(long duration) {
		Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, +1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				0.0f);
		anim.setDuration(duration);
		anim.setInterpolator(new AccelerateInterpolator());
		return anim;
	}

	/**
	 * Builds the edit dialog with URL and title fields prefilled from the arguments. closeActivity
	 * is handed to both the cancel listener and the Cancel button, and the index goes only to the
	 * show listener.
	 */
	static Dialog createEditDialog(Activity activity, String title, String url,
			int index, boolean editTitle, boolean closeActivity) {
		LayoutInflater factory = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View view = factory.inflate(R.layout.media_edit_layout,
				(ViewGroup) activity.findViewById(R.id.edit_layout_root));
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setTitle(R.string.edit_info);
		dialog.setView(view);
		EditText urlEdit = (EditText) view.findViewById(R.id.edit_dialog_url);
		EditText titleEdit = (EditText) view
				.findViewById(R.id.edit_dialog_title);
		urlEdit.setText(url);
		titleEdit.setText(title);
		// The single editTitle flag enables or disables both fields, so the URL field is locked
		// whenever the title is.
		urlEdit.setEnabled(editTitle);
		titleEdit.setEnabled(editTitle);
		dialog.setOnCancelListener(new ActivityFinishOnCancelListener(
				closeActivity, activity));
		// The OK button gets no listener here; UrlDialogShowListener is given both fields, the
		// activity and the index when the dialog is shown.
		dialog.setPositiveButton(android.R.string.ok, null);
		dialog.setNegativeButton(android.R.string.cancel,
				new DialogFinishListener(closeActivity, activity));
		Dialog ld = dialog.create();
		ld.setOnShowListener(new UrlDialogShowListener(titleEdit, urlEdit,
				activity, index));
		return ld;
	}

	// Shares a market link to the app through a chooser; markets without a link share nothing.
	static void shareApp(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		String text;
		switch (Define.curMarket) {
		case 1:
			text = String.format("%s http://goo.gl/ZIU10",
					activity.getString(R.string.share_message));
			break;
		case 2:
			text = String.format("%s http://goo.gl/kIwco",
					activity.getString(R.string.share_message));
			break;
		case 5:
			text = String.format("%s http://goo.gl/nyTnY",
					activity.getString(R.string.share_message));
			break;
		default:
			text = null;
			break;
		}
		if (text != null) {
			intent.putExtra(Intent.EXTRA_TEXT, text);
			activity.startActivity(Intent.createChooser(intent, null));
		}
	}

	/**
	 * Broadcasts MEDIA_MOUNTED with a file: URI of external storage, for the list's receiver and the
	 * media scanner. From Android 4.4 no app may send it: there the scanner is asked to scan the
	 * storage, and the receiver is handed the mounted action directly.
	 */
	static void announceStorage(Activity activity, BroadcastReceiver receiver) {
		Intent mounted = new Intent(Intent.ACTION_MEDIA_MOUNTED,
				Uri.parse("file://" + Environment.getExternalStorageDirectory()));
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			activity.sendBroadcast(mounted);
		} else {
			activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, mounted.getData()));
			receiver.onReceive(activity, mounted);
		}
	}

	/**
	 * Copies the window's current attributes first, so only width and height change. The width is
	 * 20 less than nWidth, capped at 650: 480 gives 460 and 1080 gives 650.
	 */
	static void setDialogWidth(Dialog ld, int nWidth) {

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window dialogWindow = ld.getWindow();
		lp.copyFrom(dialogWindow.getAttributes());

		int nCalWidth = Math.min(nWidth - 20, 650);

		lp.width = nCalWidth;
		Log.d("DK LOG", "lp.width = " + lp.width + " || nWidth = " + nWidth);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

		dialogWindow.setAttributes(lp);
	}

	/**
	 * Strips the directory and the last extension from filePath and deletes every file whose name
	 * without its last extension equals what remains. For "/x/movie.mp4" it deletes movie.smi,
	 * movie.srt and movie.mp4 itself if listed. Delete results are ignored.
	 */
	static void deleteFilesWithSameName(String filePath, File[] forDelete) {
		filePath = filePath.substring(filePath.lastIndexOf('/') + 1);
		if (filePath.lastIndexOf('.') != -1)
			filePath = filePath.substring(0, filePath.lastIndexOf('.'));
		for (int i = 0; i < forDelete.length; i++) {
			String name = forDelete[i].getName();
			name = name.substring(0, name.lastIndexOf('.'));
			if (filePath.equals(name)) {
				forDelete[i].delete();
			}
		}
	}

	/**
	 * Scans the full installed-application list for an exact, case-sensitive package name match.
	 */
	static boolean isAppInstalled(Activity activity, String packageName) {
		PackageManager pm = activity.getPackageManager();
		List<ApplicationInfo> list = pm
				.getInstalledApplications(PackageManager.GET_META_DATA);
		boolean isInstalled = false;
		for (ApplicationInfo info : list) {
			if (info.packageName.equals(packageName)) {
				isInstalled = true;
				break;
			}
		}
		return isInstalled;
	}

	/**
	 * Builds a link carrying the message, the app's package name, version name and label, plus one
	 * metadata map for an Android phone. The link's intent is started only when isAvailable
	 * reports true.
	 */
	static void sendKakaoLink(Activity activity, String message) {
		PackageInfo packageInfo = null;

		try {
			packageInfo = activity.getPackageManager().getPackageInfo(
					activity.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		ArrayList<Map<String, String>> metaInfoArray = new ArrayList<Map<String, String>>();

		Map<String, String> metaInfo = new Hashtable<String, String>(1);

		metaInfo.put("os", "android");

		metaInfo.put("devicetype", "phone");

		metaInfo.put("installurl", "market://details?id=com.sysazo.video");

		metaInfo.put("executeurl", "kakaoLink://startActivity");

		metaInfoArray.add(metaInfo);

		KakaoLink kakaoLink = null;

		try {
			kakaoLink = new KakaoLink(activity, "", packageInfo.packageName, packageInfo.versionName, message,
					packageInfo.applicationInfo.loadLabel(activity.getPackageManager()).toString(), metaInfoArray, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		if (kakaoLink.isAvailable()) {
			activity.startActivity(kakaoLink.getIntent());
		}
	}
}
