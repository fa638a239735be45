/*
 * Draws each row of a popup's multiple-choice list, labelling it from the given strings and
 * showing a checked or unchecked box from PopupDialog.checkedItems. Rows read that array at draw
 * time, so toggles made elsewhere appear whenever a row is redrawn.
 */
package com.sysazo.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Popup Dialog Check Item Adapter
 */
class PopupDialogCheckAdapter extends ArrayAdapter<String>
{
	final PopupDialog popupDialog;
	private String[] labels;
	private int itemLayout;

	public PopupDialogCheckAdapter(PopupDialog popupDialog, Context context, int textViewResourceId, String[] objects)
	{
		super(context, textViewResourceId, objects);
		this.popupDialog = popupDialog;
		labels = objects;
		itemLayout = textViewResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Recycled rows are reused and only new ones inflated, so every field below must be set on
		// each call.
		if (convertView == null)
		{
			LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(itemLayout, null);
		}

		TextView tv = (TextView)convertView.findViewById(R.id.textView1);
		if (tv != null)
			tv.setText(labels[position]);

		ImageView iv = (ImageView)convertView.findViewById(R.id.imageView1);
		if (iv != null)
		{
			// checkedItems needs at least as many entries as labels.
			if (popupDialog.checkedItems[position])
				iv.setImageResource(R.drawable.checkbox_s);
			else
				iv.setImageResource(R.drawable.checkbox_n);
		}

		return convertView;
	}
}
