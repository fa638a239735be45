/*
 * Dialog that shows one list in one of three modes. Each setter records the mode in dialogType,
 * resets the choice state and installs a fresh adapter. Row taps and the positive and negative
 * buttons go to separate listener classes that are given this dialog. They therefore see whatever
 * mode, selection and listeners are set at the time of the tap.
 */
package com.sysazo.video;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * A popup list: menu rows (setItems), "key: value" rows (setInfoItems) or one choice among rows
 * with radio icons (setSingleChoiceItems). A tap on a row closes the popup and reports the row's
 * index to the OnMenuSelectListener.
 */
public class PopupDialog extends Dialog {
	public interface OnMenuSelectListener {
		void onItemSelected(int index);
	}

	/** Called by a button of the button bar before the popup closes. */
	public interface OnClickListener {
		void onClick(PopupDialog dialog);
	}

	/**
	 * 1 menu rows, 2 info rows, 4 single choice. 3 (multiple check) is read by the click listener,
	 * but no popup sets it yet.
	 */
	int dialogType;
	boolean[] checkedItems;
	/**
	 * -1 means no row is chosen. setSingleChoiceItems sets this from its argument, and setItems
	 * resets it to -1.
	 */
	int selectedIndex = -1;
	/**
	 * Cleared by setItems and setSingleChoiceItems, so no icon from a previous row set stays
	 * referenced.
	 */
	ImageView checkedIcon;
	boolean keepOpen;
	OnMenuSelectListener menuSelectListener;
	OnClickListener positiveListener;
	OnClickListener negativeListener;
	final PopupDialog dialog = this;
	/** 0 keeps the rows' text size from the layout. */
	float textSize;

	private final ListView list;

	public PopupDialog(Context context) {
		// Uses the Holo light dialog theme without an action bar. setContentView must run before
		// any findViewById below, or they return null.
		super(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
		setContentView(R.layout.popup);
		setCanceledOnTouchOutside(true);

		list = (ListView) findViewById(R.id.list);
		// The listeners are created once here and never replaced; switching modes only changes the
		// fields they read.
		list.setOnItemClickListener(new PopupDialogItemClickListener(this));
		findViewById(R.id.btn_positive).setOnClickListener(new PopupDialogPositiveListener(this));
		findViewById(R.id.btn_negative).setOnClickListener(new PopupDialogNegativeListener(this));
	}

	/** The size in pixels given at creation. */
	public void setSize(int width, int height) {
		// Window.setLayout also accepts the LayoutParams MATCH_PARENT and WRAP_CONTENT constants
		// instead of pixels.
		getWindow().setLayout(width, height);
	}

	/** The size in pixels for the next showing; it replaces the one given to setSize. */
	public void setPreSize(int width, int height) {
		setSize(width, height);
	}

	public void setMenuSelectListener(OnMenuSelectListener listener) {
		menuSelectListener = listener;
	}

	/** Menu rows; a tap reports the row's index. */
	public void setItems(String[] items) {
		dialogType = 1;
		selectedIndex = -1;
		checkedIcon = null;
		// A new adapter on every call, so the rows always reflect the latest items array.
		list.setAdapter(new PopupItemAdapter(this, getContext(), R.layout.popup_item, items));
	}

	/** "key:value" rows, split at the first ':'; null leaves the list empty. */
	public void setInfoItems(String[] items) {
		dialogType = 2;
		PopupDialogKeyValueAdapter adapter = new PopupDialogKeyValueAdapter(this, getContext(), R.layout.popup_infoitem);
		adapter.setEntries(items);
		list.setAdapter(adapter);
	}

	/**
	 * Rows with radio icons, the one at selected (-1 for none) lit. A tap lights the tapped row
	 * instead and reports its index.
	 */
	public void setSingleChoiceItems(String[] items, int selected) {
		dialogType = 4;
		selectedIndex = selected;
		checkedIcon = null;
		// The popup_radiobutton row layout is what gives each row its radio icon, unlike the
		// popup_item layout used by setItems.
		list.setAdapter(new PopupItemAdapter(this, getContext(), R.layout.popup_radiobutton, items));
	}
}
