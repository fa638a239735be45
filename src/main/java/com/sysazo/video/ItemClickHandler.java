package com.sysazo.video;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

/**
 * Click handling for the main list in phoneList.
 */
class ItemClickHandler implements AdapterView.OnItemClickListener {
	final ICSPhoneList phoneList;

	ItemClickHandler(ICSPhoneList phoneList) {
		this.phoneList = phoneList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ItemInfo info = phoneList.mainAdapter.getItem(position);
		if (info == null)
			return;

		// In select mode a click only toggles the item's check state.
		if (phoneList.selectMode) {
			phoneList.mainAdapter.setItemChecked(view, position, !info.isChecked());
		} else {
			switch (info.getType()) {
			case 1: // directory
				// sublistPath is set before opening, so it holds the new bucket even when
				// openFolder fails.
				phoneList.sublistPath = info.getId();
				if (!phoneList.openFolder(phoneList.sublistPath, true)) {
					phoneList.toast.setText(R.string.no_files);
					phoneList.toast.show();
				}
				break;
			case 0: // video file
				// getItemData fills pendingItems and returns the clicked item's index in it. The
				// player receives both the index and the whole list.
				int nIndex = phoneList.mainAdapter.getItemData(
						phoneList.pendingItems, info.getId());
				Intent intent = new Intent(phoneList._this,
						MainScreenActivity.class);
				intent.putExtra(Define.INTENT_INDEX, nIndex);
				// The cast selects the Parcelable[] overload of putExtra.
				intent.putExtra(Define.INTENT_LIST,
						(Parcelable[]) phoneList.pendingItems
								.toArray(new ItemInfo[phoneList.pendingItems
										.size()]));
				phoneList._this.startActivity(intent);
				break;
			}
		}
	}
}
