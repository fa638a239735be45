/*
 * Adapter for a PopupDialog's list of strings, where each row shows its text and a radio-button
 * icon. Rows read the dialog's textSize and selectedIndex, and the adapter writes the selected
 * row's icon view back into the dialog as checkedIcon.
 */
package com.sysazo.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class PopupItemAdapter extends ArrayAdapter<String>
{
	final PopupDialog dialog;
    private String[] items;
    private int layoutId;

    public PopupItemAdapter( PopupDialog dialog, Context context, int layoutId, String[] items ){
            super(context, layoutId, items);
            this.dialog = dialog;
            this.items = items;
            this.layoutId = layoutId;
    }

	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		
        // Rows are recycled, and a new row is inflated from layoutId only when none is passed in.
        if (v == null)
        {
        	LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	v = vi.inflate(layoutId, null);
        }
        
        TextView text = (TextView)v.findViewById(R.id.menuText);
        // A layout without menuText or menuBtn simply skips that part, so either view may be
        // omitted.
        if( text != null )
        {
        	text.setText(items[position]);
        	// A textSize of zero or less keeps the text size set by the layout.
        	if( dialog.textSize > 0 )
        		text.setTextSize(dialog.textSize);
        }
        
        ImageView btn = (ImageView)v.findViewById(R.id.menuBtn);
        if( btn != null )
        {
        	// Each time the selected row is drawn, its icon view replaces dialog.checkedIcon.
        	if( position == dialog.selectedIndex )
        	{
        		btn.setImageResource(R.drawable.radiobutton_s);
        		dialog.checkedIcon = btn;
        	}
        	else
        		btn.setImageResource(R.drawable.radiobutton_n);
        }        
        return v;
	}
}
