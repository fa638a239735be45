/*
 * Holds one list entry, which is a media file, a directory or a streaming source depending on
 * which set method filled it, and carries it between components as a Parcelable. Each set method
 * writes every field except the one the entry does not use, and clears checked, so an instance can
 * be refilled for another entry. writeToParcel and the Parcel constructor must handle the fields
 * in the same order.
 */
package com.sysazo.video;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemInfo implements Parcelable {
    /**
     * Values for type: 0 is the default, so a new instance counts as TYPE_FILE until a set method
     * runs.
     */
    public static final int TYPE_FILE = 0;
    public static final int TYPE_DIRECTORY = 1;
    public static final int TYPE_STREAMING = 2;
    
    private int type;
    /* directory info */
    private int count;    
    /* file, directory info */
    private String id;
    private String name;
    private String path;
    /* file info */
    private String size;
    private String duration;
    private String mimeType;   
    
    /* bookmark info */
    private String bookmark = "";
    
    /* user data */
    private boolean favorite;
    private boolean checked;
    
    /* streaming info */
    private int resolution;
    
    /**
     * Every string starts as empty rather than null, so getInfo and the getters return text before
     * any set method runs.
     */
    public ItemInfo() {
    	bookmark = "";
    	mimeType = "";
    	duration = "";
    	size = "";
    	path = "";
    	name = "";
    	id = "";
    }
    
    @Override
	public int describeContents() {
		return 0;
	}
    
    public String getBookmark() {
        return bookmark;
    }
    
	public int getCount() {
        return count;
    }
    
    public String getDuration() {
        return duration;
    }
    
    public String getId() {
        return id;
    }
    
    /**
     * Joins the duration and the bracketed size. For a directory or streaming entry both are
     * empty, so the result is three spaces, then "[", two spaces and "]".
     */
    public String getInfo() {
        return duration + "   [ " + size + " ]";
    }
    
    public String getMimeType() {
        return mimeType;
    }
	
    public String getName() {
        return name;
    }
	
    public String getPath() {
        return path;
    }
	
    public int getResolution() {
        return resolution;
    }
	
    public String getTitle() {
        return name;
    }
	
    public int getType() {
        return type;
    }
	
    public String getUri() {
        return path;
    }
	
    public boolean isChecked() {
        return checked;
    }
	
    public boolean isFavorite() {
        return favorite;
    }
	
    public void setBookmark(String bookmark) {
		this.bookmark = bookmark;
    }
    
    public void setCheck(boolean checked) {
        this.checked = checked;
    }
    
    public void setCount(int count) {
    	this.count = count;
    }
    
    /**
     * size, duration and mimeType are emptied, and count holds the number of entries in the
     * directory.
     */
    public void setDirectoryInfo(String id, String name, String path, int count) {
        this.type = TYPE_DIRECTORY;
        this.id = id;
        this.name = name;
        this.path = path;
        this.size = "";
        this.duration = "";
        this.mimeType = "";
        this.count = count;
        this.bookmark = "";
        this.favorite = false;
        this.checked = false;
        this.resolution = 0;
    }
    
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
    
    /**
     * size and duration must be plain digit strings. A null value, or one with any other
     * character, such as "-1" or "12.5", becomes "0" before parsing. A digit string too long for
     * long or int still makes the parse throw NumberFormatException.
     */
    public void setFileInfo(String id, String name, String path, String size, String duration, String mimeType, String bookmark, boolean favorite) {
        this.type = TYPE_FILE;
        this.id = id;
        this.name = name;
        this.path = path;
        if(size == null || !size.matches("[0-9]+"))
        	size = "0";
        this.size = MediaUtil.byteTranslater(Long.parseLong(size));
        if(duration == null || !duration.matches("[0-9]+"))
        	duration = "0";
        this.duration = MediaUtil.formatDuration(Integer.parseInt(duration));
        this.mimeType = mimeType;
        this.count = 0;
        this.bookmark = bookmark;
        this.favorite = favorite;
        this.checked = false;
        this.resolution = 0;
    }
    
    /**
     * resolution is kept only for streaming entries, while size, duration and mimeType are
     * emptied.
     */
    public void setStreamingInfo(String id, String name, String path, int resolution, String bookmark, boolean favorite) {
        this.type = TYPE_STREAMING;
        this.id = id;
        this.name = name;
        this.path = path;
        this.size = "";
        this.duration = "";
        this.mimeType = "";    
        this.count = 0;
        this.bookmark = bookmark;
        this.favorite = favorite;
        this.checked = false;
        this.resolution = resolution;
    }
        
    /**
     * The field order here is the wire format that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
		out.writeInt(type);
        out.writeString(id);
        out.writeString(name);
        out.writeString(path);
        out.writeString(size);
        out.writeString(duration);
        out.writeString(mimeType);
        out.writeInt(count);
        out.writeInt(resolution);
        out.writeString(bookmark);
		// Booleans are written as one byte each, 1 for true and 0 for false.
		out.writeByte((byte) (favorite ? 1 : 0));
		out.writeByte((byte) (checked ? 1 : 0));
	}
	public static final Parcelable.Creator CREATOR = new ItemInfoCreator();
	/**
	 * Reads the fields in exactly the order writeToParcel writes them, so a change to either
	 * method must be mirrored in the other.
	 */
	ItemInfo(Parcel in) {
		type = in.readInt();
        id = in.readString();
        name = in.readString();
        path = in.readString();
        size = in.readString();
        duration = in.readString();
        mimeType = in.readString();
        count = in.readInt();
        resolution = in.readInt();
        bookmark = in.readString();
        // Only a byte equal to 1 reads as true, and any other value reads as false.
        favorite = in.readByte() == 1;
		checked = in.readByte() == 1;
	}
}
