/*
 * Shows rows of key and value pairs in a popup, each entry a "key:value" string split at its first
 * colon. setEntries replaces the adapter's contents and must be called before rows are drawn,
 * since getView reads entries.
 */
package com.sysazo.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Popup Dialog Key Value Item Adapter
 */
class PopupDialogKeyValueAdapter extends ArrayAdapter<String>
{
	final PopupDialog popupDialog;
	private int itemLayout;
	private String[]entries = null;

	public PopupDialogKeyValueAdapter(PopupDialog popupDialog, Context context, int textViewResourceId)
	{
		super(context, textViewResourceId);
		this.popupDialog = popupDialog;
		itemLayout = textViewResourceId;
	}

	public void setEntries(String[] objects)
	{
		entries = objects;
		
		// Clearing before adding keeps the adapter's count equal to entries.length; a null array
		// leaves it empty.
		clear();
		
		if (entries != null)
			for (int i = 0; i < entries.length; i++)
				add(entries[i]);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(itemLayout, null);
		}
	
		// entries are "key:value"
		int pos = entries[position].indexOf(':');

		// Each entry must contain a colon; text after the first colon, further colons included, is
		// the value, so "Size:12 MB" gives "Size" and "12 MB".
		String key = entries[position].substring(0, pos);
		String value = entries[position].substring(pos + 1);

		TextView tv = (TextView)convertView.findViewById(R.id.categoryView);
		if (tv != null)
			tv.setText(key);

		tv = (TextView)convertView.findViewById(R.id.dataView);
		if (tv != null)
			tv.setText(value);

		return convertView;
	}
}
