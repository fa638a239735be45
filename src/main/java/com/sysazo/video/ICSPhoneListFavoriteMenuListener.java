/*
 * Handles the popup menu for ICSPhoneList's currentItem on the favorites side: row 0 writes false
 * as its favorite flag through favoritesAdapter, and row 1 shows dialog 6.
 */
package com.sysazo.video;

class ICSPhoneListFavoriteMenuListener implements PopupDialog.OnMenuSelectListener
    {
    
    final ICSPhoneList phoneList;
    
    ICSPhoneListFavoriteMenuListener(ICSPhoneList list)
        {
        phoneList = list;
        }
    
    @Override
    public void onItemSelected(int position)
        {
        // This menu always removes the favorite flag rather than toggling it.
        switch(position)
            {
            case 0://remove from Favorite
                // changeType 2 is set before the write, as the item menu does for its favorite
                // toggle.
                phoneList.changeType = 2;
                phoneList.favoritesAdapter.setFavorite(phoneList.currentItem.getId(), false);
                break;
                
            case 1: // remove all favorites
                phoneList._this.showDialog(6);
                break;
            }
        }
    }
