/*
 * Rebuilds ItemInfo objects from a Parcel through the ItemInfo Parcel constructor, and creates
 * typed arrays when a list of them is unparceled.
 */
package com.sysazo.video;

import android.os.Parcel;
import android.os.Parcelable;

class ItemInfoCreator implements Parcelable.Creator<ItemInfo> {

    @Override
    public ItemInfo createFromParcel(Parcel source) {
	return new ItemInfo(source);
    }

    @Override
    public ItemInfo[] newArray(int size) {
	return new ItemInfo[size];
    }

}
