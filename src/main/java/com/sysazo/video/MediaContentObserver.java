/*
 * Links the dialog listeners to list refreshes through the shared changeType field: listeners set
 * it before they change the media store, and onChange reads it to pick a refresh, then resets it
 * to 1. Self notifications are refused, and callbacks arrive on the handler passed at
 * construction.
 */
package com.sysazo.video;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Refreshes the lists when observed media content changes, choosing the work from the changeType
 * flag set before the change.
 */
class MediaContentObserver extends ContentObserver
{
	final PhoneList list;
	MediaContentObserver( PhoneList list, Handler handler )
	{
		super(handler);
		this.list = list;
	}

	public boolean deliverSelfNotifications()
	{
		return false;
	}

	public void onChange( boolean selfChange )
	{
		super.onChange( selfChange );

		// Values other than 1, 2 and 4 match no case, so no refresh runs, but the flag is still
		// reset below.
		switch( list.changeType )
		{
			case 1:
				list.updateFixedItemView( 4 );
				list.refreshDirectory();
				list.mainAdapter.notifyDataSetChanged();
				if( list.flipper.getDisplayedChild() != 0 )
				{
					list.subAdapter.refreshFiles( list.subListPath );
					// When the sub list is left empty, select mode ends, the menus close and the
					// flipper slides back to the main list.
					if( list.subAdapter.getCount() == 0 )
					{
						list.setSelectMode( false, false );
						// The main menu is closed only if closing the sub menu returned false.
						if( !list.toggleMenu( list.subMenu, false ) )
							list.toggleMenu( list.mainMenu, false );
						list.flipper.setInAnimation(Common.slideInFromLeft(200));
						list.flipper.setOutAnimation(Common.slideOutToRight(200));
						list.flipper.showPrevious();
						list.mainList.requestFocus();
					}
				}
				break;
			case 2: // favorites add / remove
				list.updateFixedItemView( 1 );
				if( list.flipper.getDisplayedChild() == 0 )
					list.mainAdapter.notifyDataSetChanged();
				else
					list.subAdapter.notifyDataSetChanged();
				break;
			case 4:
				if( list.updateFixedItemView( 0 ) )
					list.mainList.invalidate();
				break;
		}
		// After this reset, a change that arrives with no new flag takes the full refresh of case
		// 1.
		list.changeType = 1;
	}
}
