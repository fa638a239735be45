package com.sysazo.video;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Dialog for shifting subtitle timing. The Context must be a MainScreenActivity, because
 * setupViews casts it.
 */
public class SubtitleSyncDialog extends Dialog{

	private ImageButton increaseButton ;
	private ImageButton decreaseButton ;
	TextView syncTimeView ;
	public int mSyncTime = 0;
	public float mTime1 = 0;
	public float mTime2 = 0;
	public String strTime;

	MainScreenActivity activity;

	public SubtitleSyncDialog(Context context) {
		super(context, R.style.SettingDialog);
	    setCanceledOnTouchOutside(true);    
		setupViews(context);		
	}

	private void setupViews(Context context) {
	    setContentView(R.layout.sub_sync);
		setCancelable(true);
		setCanceledOnTouchOutside(true);

		activity =  (MainScreenActivity)context;

		syncTimeView = (TextView) findViewById(R.id.sync_time);
		// The text is set once, at construction, from mSyncTime, which is 0 then. setSyncTime
		// stores a value without redrawing.
		strTime = String.format("%d", mSyncTime);
		syncTimeView.setText(strTime); 
		increaseButton = (ImageButton) findViewById(R.id.sync_forward);
		increaseButton.setOnClickListener(new SyncForwardListener(this)) ;
		
		decreaseButton = (ImageButton) findViewById(R.id.sync_back);
		decreaseButton.setOnClickListener(new SyncBackListener(this)) ;
	} 
	
	public void setSyncTime(int syncTime){
		mSyncTime = syncTime;
	}
	
}
