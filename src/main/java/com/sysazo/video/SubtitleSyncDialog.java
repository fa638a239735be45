/*
 * A dialog that shows a subtitle sync offset and attaches listeners to the forward and back
 * buttons. setSyncTime stores the offset and displays it as signed seconds and tenths.
 */
package com.sysazo.video;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageButton;
import android.widget.TextView;

public class SubtitleSyncDialog extends Dialog{

	private ImageButton increaseButton ;
	private ImageButton decreaseButton ;
	TextView syncTimeView ;
	public int mSyncTime = 0;
	public float seconds = 0;
	public float millis = 0;
	public String strTime;

	MainScreenActivity activity;

	/**
	 * The context must be a MainScreenActivity, because setupViews casts it.
	 */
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
		// The text shows mSyncTime, 0 at construction; setSyncTime shows the value it is given.
		strTime = String.format("%d", mSyncTime);
		syncTimeView.setText(strTime); 
		increaseButton = (ImageButton) findViewById(R.id.sync_forward);
		increaseButton.setOnClickListener(new SyncForwardListener(this)) ;
		
		decreaseButton = (ImageButton) findViewById(R.id.sync_back);
		decreaseButton.setOnClickListener(new SyncBackListener(this)) ;
	} 
	
	public void setSyncTime(int syncTime){
		mSyncTime = syncTime;
		// The offset is shown to a tenth of a second, truncated, as in these examples: 1500 gives
		// "+ 1.5"; -2300 gives "- 2.3", since the quotient -2 and the remainder digit -3 are both
		// made positive; and 0 gives " 0.0".
		strTime = String.format("%s %d.%d", syncTime > 0 ? "+" : syncTime < 0 ? "-" : "",
				Math.abs(syncTime / 1000), Math.abs(syncTime % 1000 / 100));
		syncTimeView.setText(strTime);
	}
	
}
