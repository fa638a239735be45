/*
 * Long press handler for the list: outside select mode it closes the main menu and shows menu
 * dialog 105, and the press is always consumed.
 */
package com.sysazo.video;

import android.view.View;

// PhoneList
class PhoneListLongClickListener implements View.OnLongClickListener
{
	final PhoneList list;
	PhoneListLongClickListener( PhoneList list )
	{
		this.list = list;
	}
	public boolean onLongClick( View view )
	{
		if( !list.selectMode )
		{
			list.toggleMenu( list.mainMenu, false );
			list.showMenuDialog( 105 );
		}
		return true;
	}
}
