package com.sysazo.video;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

/**
 * Phone list typed item click
 */
class PhoneListTypedItemClick implements AdapterView.OnItemClickListener
{
	final PhoneList phoneList;

	PhoneListTypedItemClick(PhoneList phoneList0)
	{
		phoneList = phoneList0;
	}

	/**
	 * Item click
	 * @param adp adapter
	 * @param v view
	 * @param pos position
	 * @param id id
	 */
	@Override
	public void onItemClick(AdapterView<?> adp, View v, int pos, long id)
	{
		// Get item
		ItemInfo item = phoneList.mainAdapter.getItem(pos);
		// A position without an item is ignored.
		if (item == null)
			return;

		// In select mode the tap flips the item's check flag instead of opening it.
		if (phoneList.selectMode)
		{
			// Select/unselect item
			phoneList.mainAdapter.setItemChecked(v, pos, !item.isChecked());
		}
		else
		{
			phoneList.toggleMenu(phoneList.mainMenu, false);

			// Depends on item type
			switch (item.getType())
			{
			// The start index is looked up by item id rather than taken from pos, because it must
			// index pendingItems, not the adapter rows.
			case 0:
			{
				// Get file list
				int index = phoneList.mainAdapter.getItemData(phoneList.pendingItems, item.getId());

				// Start main screen
				Intent intent = new Intent(phoneList._this, MainScreenActivity.class);
				intent.putExtra(Define.INTENT_INDEX, index);
				intent.putExtra(Define.INTENT_LIST, (Parcelable[])phoneList.pendingItems.toArray(new ItemInfo[phoneList.pendingItems.size()]));
				phoneList._this.startActivity(intent);
				break;
			}
			// The item id is used as the folder path; subListPath keeps the new value even when
			// the change fails.
			case 1:
				// open folder
				phoneList.subListPath = item.getId();
				if (!phoneList.changeDirectory(phoneList.subListPath, true))
				{
					phoneList.toast.setText(R.string.msg_dberror);
					phoneList.toast.show();
				}
				break;
			}
		}
	}
}
