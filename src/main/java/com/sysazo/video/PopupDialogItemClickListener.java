package com.sysazo.video;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

class PopupDialogItemClickListener implements AdapterView.OnItemClickListener
{
	final PopupDialog popupDialog;

	PopupDialogItemClickListener(PopupDialog popupDialog)
	{
		this.popupDialog = popupDialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int which, long id)
	{
		ImageView imgView;

		switch (popupDialog.dialogType)
		{
		// selecting multiple items dialog
		case 3:
			// The bounds check keeps which inside checkedItems; taps outside it still reach the
			// close logic below.
			if (which >= 0 && which < popupDialog.checkedItems.length)
			{
				// toggle check status
				popupDialog.checkedItems[which] = !popupDialog.checkedItems[which];

				// set icon check status
				imgView = (ImageView)view.findViewById(R.id.imageView1);
				if (imgView != null)
				{
					if (popupDialog.checkedItems[which])
						imgView.setImageResource(R.drawable.checkbox_s);
					else
						imgView.setImageResource(R.drawable.checkbox_n);
					imgView.invalidate();
				}
			}
			break;
		// selecting single item dialog
		case 4:
			popupDialog.selectedIndex = which;
	
			// set icon visible status
			imgView = (ImageView)view.findViewById(R.id.menuBtn);
	
			// A tap on the already lit row changes nothing. Otherwise the previous icon goes off
			// and checkedIcon remembers the new one, so only one is ever lit.
			if (imgView != popupDialog.checkedIcon)
			{
				if (popupDialog.checkedIcon != null)
				{
					// turn off previous selection
					popupDialog.checkedIcon.setImageResource(R.drawable.radiobutton_n);
					popupDialog.checkedIcon.invalidate();
				}
				// turn on current selection
				imgView.setImageResource(R.drawable.radiobutton_s);
				imgView.invalidate();

				popupDialog.checkedIcon = imgView;
			}
			break;
		}

		// close the window unless it stays open for choosing
		if (!popupDialog.keepOpen)
		{
			popupDialog.dismiss();
	
			// The listener gets the tapped index after dismissal. In keepOpen dialogs it is never
			// called from here.
			if (popupDialog.menuSelectListener != null)
				popupDialog.menuSelectListener.onItemSelected(which);
		}
	}	
}
