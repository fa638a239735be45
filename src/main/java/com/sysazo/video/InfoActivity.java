/*
 * Builds a two-tab information screen. The first tab shows the app version, a website and a
 * notice, with links made clickable, plus buttons for mail, sharing, rating and more apps. The
 * second tab lists six other apps from string resources, each with an icon button. onCreate wires
 * the buttons to one shared click listener, which chooses an action by view id. Most of the links
 * depend on Define.curMarket, and for several market codes no intent is built and the click does
 * nothing. Alternate-store and release-note views are handed to a separate InfoClickListener.
 */
package com.sysazo.video;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

public class InfoActivity extends Activity {
    /**
     * titles, notes and descriptions are parallel lists filled in onCreate, where index i in each
     * one refers to the same listed app.
     */
    private ArrayList titles;
    ArrayList<String> notes;
    private ArrayList descriptions;
    
     
    TextView versionText = null;
    TextView websiteText = null;
    TextView footerText = null;
    
    Button sendMailButton = null;
    Button shareButton = null;
    Button moreAppsButton = null;
    Button rateButton = null;
    
    TextView title1 = null;
    TextView desc1 = null;
    TextView title2 = null;
    TextView desc2 = null;
    TextView title3 = null;
    TextView desc3 = null;
    TextView title4 = null;
    TextView desc4 = null;
    TextView title5 = null;
    TextView desc5 = null;
    TextView title6 = null;
    TextView desc6 = null;
    
    /**
     * Each of the six icon buttons maps to its own case in clickListener.
     */
    ImageButton appIconButton1;
    ImageButton appIconButton2;
    ImageButton appIconButton3;
    ImageButton appIconButton4;
    ImageButton appIconButton5;
    ImageButton appIconButton6;

       
    /**
     * ACTION_SENDTO with a mailto uri offers only mail apps, and the app name is placed in the
     * subject. If no app can take the intent, a toast is shown instead of letting the exception
     * escape.
     */
    final void sendEmail() {
    	String header = String.format("%s ", getString(R.string.app_name));
		
		Uri uri = Uri.parse("mailto:support@vendor.example");
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		intent.putExtra(Intent.EXTRA_SUBJECT, header);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, R.string.no_allow_sendmail, Toast.LENGTH_SHORT).show();
		}
    }
    
    /**
     * First tries a share intent built from this package's name, version and label, the share
     * message, and one map of launch parameters. When that intent is not available, it falls back
     * to a plain-text chooser.
     */
    final void shareLink() {
    	String text = null;
    	
    	PackageInfo packageInfo = null;
    	try {
			// Looks up this app's own package, which gives the version name and label for the
			// share object.
			packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
    	
    	// A single map of target-platform parameters, passed to the share object as a one-element
    	// list.
    	Map<String, String> param = new Hashtable<String, String>(1);
    	param.put("os", "android");
    	param.put("devicetype", "phone");
    	param.put("installurl", "market://details?id=com.sysazo.video");
    	param.put("executeurl", "kakaoLink://startActivity");
    	
    	ArrayList list = new ArrayList();
    	list.add(param);
    	
    	KakaoLink kakaoLink = null;
    	try {
			kakaoLink = new KakaoLink(this, "", packageInfo.packageName, packageInfo.versionName, getString(R.string.share_message), packageInfo.applicationInfo.loadLabel(getPackageManager()).toString(), list, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
    	
    	// In the fallback, the text depends on the market code. Codes 3 and 4, and any code not
    	// listed, build no text, and nothing is shared.
    	if (kakaoLink.isAvailable()) {
    		startActivity(kakaoLink.getIntent());
    	} else {
			Intent intent = new Intent(Intent.ACTION_SEND);
	    	intent.setType("text/plain");
	    	
	    	switch (Define.curMarket) {	    
	    		case 1:
	    			text = String.format("%s http://goo.gl/ZIU10", getString(R.string.share_message));
	    			break;
	    		case 2:
	    			text = String.format("%s http://goo.gl/kIwco", getString(R.string.share_message));
	    			break;
	    		case 3:
	    		case 4:
	    			text = null;
	    			break;
	    		case 5:
	    			text = String.format("%s http://goo.gl/nyTnY", getString(R.string.share_message));
	    			break;
	    		default:
	    			text = null;
	    			break;
	    	}
			
			if (text != null) {
				intent.putExtra(Intent.EXTRA_TEXT, text);
				startActivity(Intent.createChooser(intent, null));
			}    		
    	}
    }
    
    /**
     * Only market codes 1, 2 and 5 produce an intent. Every other code leaves intent null, and the
     * method does nothing.
     */
    final void openStore() {
    	Intent intent = null;
		
    	switch (Define.curMarket) {    		
    		case 1:
				Uri uri = Uri.parse("market://details?id=com.sysazo.video");
				intent = new Intent("android.intent.action.VIEW", uri);
    			break;
    		case 2:
    			intent = new Intent("android.intent.action.VIEW", Uri.parse("http://goo.gl/kIwco"));
    			break;
    		case 3:
    		case 4:
    			intent = null;
    			break;
    		case 5:    			
    			intent = new Intent("android.intent.action.VIEW", Uri.parse("http://goo.gl/nyTnY"));
    			break;
    		default:
    			intent = null;
    			break;
    	}
    	
		if (intent != null)
			startActivity(intent);    	
    }
    
    /**
     * Only codes 1 and 5 produce an intent: a store page for another package, or this package's
     * page under a different uri scheme. All other codes do nothing.
     */
    final void openAlternateStore() {
    	Intent intent = null;
		
    	switch (Define.curMarket) {    		
    		case 1:    			
				Uri uri = Uri.parse("market://details?id=com.sysazo.aramoviepro");
				intent = new Intent("android.intent.action.VIEW", uri);
    			break;
    		case 3:
    		case 4:
    		case 2:
    			intent = null;
    			break;
    		case 5:    			
    			intent = new Intent("android.intent.action.VIEW", Uri.parse("samsungapps://ProductDetail/" + getPackageName()));
    			break;
    		default:
    			intent = null;
    			break;
    	}
    	
		if (intent != null)
			startActivity(intent);    	
    }
    
    /**
     * One listener serves every button, and the view id selects the action.
     */
    View.OnClickListener clickListener = 
    		new View.OnClickListener() {    
    	
    	public void onClick(View v) {  		
			switch (v.getId()) {
	    		case R.id.sendMailButton:
	    			Log.v("InfoActivity", "Clicked sendMailButton!");
	    			sendEmail();
	    			break;
	    		// rateButton falls through into moreAppsButton's case, so both open the same store
	    		// page.
	    		case R.id.rateButton:
	    		case R.id.moreAppsButton:
	    			Log.v("InfoActivity", "Clicked moreAppsButton!");
	    			openStore();
	    			break;
	    		case R.id.shareButton:
	    			Log.v("InfoActivity", "Clicked shareButton!");
	    			shareLink();
	    			break;
	    			
	    		// This icon has links for several market codes, and its startActivity failures are
	    		// logged instead of thrown. Icons 2 to 6 act only for code 1, and they start the
	    		// activity without a catch.
	    		case R.id.appIconButton1:
	    			Intent viewIntent = null;
	    			switch (Define.curMarket) {
		    			case 1:
		    				Uri uri = Uri.parse("market://details?id=com.sysazo.aramovie");
		    				viewIntent = new Intent(Intent.ACTION_VIEW, uri);
		    				break;
		    			case 2:
		    				viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://goo.gl/MjcIO"));
		    				break;
		    			case 3:
		    			case 4:
		    				viewIntent = null;
		    				break;
		    			case 5:
		    				viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("samsungapps://ProductDetail/com.sysazo.aramovie"));
		    				break;
		    			default:
		    				viewIntent = null;
		    				break;
	    			}
	    			if (viewIntent != null) {
		    			try {
		    				startActivity(viewIntent);
		    			} catch(Exception e) {
		    				Log.d("InfoActivity", e.getMessage());
		    			}
	    			}
	    			    			
	    			break;  
	    		case R.id.appIconButton2:
	    			if (Define.curMarket == 1) {
		    			viewIntent = null;
		    			Uri imageUri = Uri.parse("market://details?id=com.metago.astro;hl=ko");
	    				viewIntent = new Intent(Intent.ACTION_VIEW, imageUri);
	    				startActivity(viewIntent);
	    			}
	    			break; 
	    		case R.id.appIconButton3:
	    			if (Define.curMarket == 1) {
		    			viewIntent = null;
		    			Uri imageUri = Uri.parse("market://details?id=com.opera.browser;hl=ko");
	    				viewIntent = new Intent(Intent.ACTION_VIEW, imageUri);
	    				startActivity(viewIntent);
	    			}
	    			break; 
	    		case R.id.appIconButton4:
	    			if (Define.curMarket == 1) {
		    			viewIntent = null;
		    			Uri imageUri = Uri.parse("market://details?id=com.rhmsoft.fm.hd;hl=ko");
	    				viewIntent = new Intent(Intent.ACTION_VIEW, imageUri);
	    				startActivity(viewIntent);
	    			}
	    			break; 	    				    			
	    		case R.id.appIconButton5:
	    			if (Define.curMarket == 1) {
		    			viewIntent = null;
		    			Uri imageUri = Uri.parse("market://details?id=com.rhmsoft.omate;hl=ko");
	    				viewIntent = new Intent(Intent.ACTION_VIEW, imageUri);
	    				startActivity(viewIntent);
	    			}
	    			break;
	    		case R.id.appIconButton6:
	    			if (Define.curMarket == 1) {
		    			viewIntent = null;
		    			Uri imageUri = Uri.parse("market://details?id=greendroid.widget;hl=ko");
	    				viewIntent = new Intent(Intent.ACTION_VIEW, imageUri);
	    				startActivity(viewIntent);
	    			}
	    			break;
    
			}
		}
    };
	
    
    /**
     * The three arrays must be read before the six rows below fill from them.
     */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	
	    setContentView(R.layout.info_activity); 
	    
	    Resources r = getResources();
	    
	    String[] arrayTitle = r.getStringArray(R.array.appTitle);
	    String[] arrayNote = r.getStringArray(R.array.appNote);
	    String[] arrayDesc = r.getStringArray(R.array.appDesc);	
        		    	    
	    titles = new ArrayList();		
	    notes = new ArrayList();
	    descriptions = new ArrayList();

	    // The loop runs over the number of titles and reads the same index from the other two
	    // arrays, so those arrays need at least as many entries. The six rows below need at least
	    // six titles.
	    for(int i=0; i < arrayTitle.length; i++){
	    	titles.add(arrayTitle[i]);
	    	notes.add(arrayNote[i]);
	    	descriptions.add(arrayDesc[i]);
	    }	   

	    // Get screen size
	    DisplayMetrics metrics = new DisplayMetrics(); 
	    getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    final int screenHeight = metrics.heightPixels;
	    final int screenWidth = metrics.widthPixels;
	    
	    int maxLength;
	    if(screenHeight > screenWidth)
	    	maxLength = screenHeight;
	    else
	    	maxLength = screenWidth;
	    
	    // The longer screen side decides the tab height: more than 1000 px gives 120 px tabs,
	    // otherwise 80. For example, a 1280x800 screen uses 120.
	    boolean isLandSupport = maxLength > 1000;
	          
        TabHost tabHost = (TabHost)findViewById(R.id.tab_host);
	    tabHost.setup();
        TabHost.TabSpec tab1 = tabHost.newTabSpec("Tab01");
        tab1.setIndicator("", getResources().getDrawable(R.drawable.tab_default));
        tab1.setContent(R.id.tab1);
        tabHost.addTab(tab1);
        TabHost.TabSpec tab2 = tabHost.newTabSpec("Tab02");
        tab2.setIndicator("", getResources().getDrawable(R.drawable.tab_app));
        tab2.setContent(R.id.tab2);
        tabHost.addTab(tab2);
        tabHost.setCurrentTab(0);	    
	    
	    // The heights are set after both tabs are added, because the tab widget's child views
	    // exist only after that.
	    for (int index=0; index<tabHost.getTabWidget().getChildCount(); index++) {
	    	tabHost.getTabWidget().getChildAt(index).getLayoutParams().height = isLandSupport ? 120 : 80;			
		}
	    
			    	    
	    // If the package lookup fails, version stays empty and the label reads "Ver " followed by
	    // a space.
	    String version = "";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}	
		String info = String.format("Ver %s ", version);
		versionText = (TextView)findViewById(R.id.versionTextView);
		versionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		versionText.setText(info);
		
		websiteText = (TextView)findViewById(R.id.websiteTextView);
		websiteText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		websiteText.setText(Html.fromHtml("www.vendor.example"));
		// Linkify scans the text set just before, so it has to run after setText.
		Linkify.addLinks(websiteText, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
		
		footerText = (TextView)findViewById(R.id.noticeTextView);
		footerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		footerText.setText(getString(R.string.notice));
		Linkify.addLinks(footerText, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
		
		sendMailButton = (Button)findViewById(R.id.sendMailButton);
		sendMailButton.setText(R.string.send_mail);
		sendMailButton.setTextColor(Color.WHITE);
		sendMailButton.setOnClickListener(clickListener);
		    					
		shareButton = (Button)findViewById(R.id.shareButton);
		shareButton.setText(R.string.share_kakaotalk);
		shareButton.setTextColor(Color.WHITE);
		shareButton.setOnClickListener(clickListener);

		moreAppsButton = (Button)findViewById(R.id.moreAppsButton);
		moreAppsButton.setText(R.string.more_apps);
		moreAppsButton.setTextColor(Color.WHITE);
		moreAppsButton.setOnClickListener(clickListener);
		
		rateButton = (Button)findViewById(R.id.rateButton);
		rateButton.setText(R.string.noti_open_store);
		rateButton.setTextColor(Color.WHITE);
		rateButton.setOnClickListener(clickListener);
    	
		title1 = (TextView)findViewById(R.id.title1TextView);
		desc1 = (TextView)findViewById(R.id.desc1TextView);
		
		appIconButton1 = (ImageButton)findViewById(R.id.appIconButton1);
		appIconButton1.setOnClickListener(clickListener);
		
		title1.setTextSize(21f);
		title1.setText((CharSequence)titles.get(0));
		desc1.setTextSize(18f);
		desc1.setTextColor(Color.GRAY);
		desc1.setText((CharSequence)descriptions.get(0));
		
		title2 = (TextView)findViewById(R.id.title2TextView);
		desc2 = (TextView)findViewById(R.id.desc2TextView);
		
		appIconButton2 = (ImageButton)findViewById(R.id.appIconButton2);
		appIconButton2.setOnClickListener(clickListener);
		
		title2.setTextSize(21f);
		title2.setText((CharSequence)titles.get(1));
		desc2.setTextSize(18f);
		desc2.setTextColor(Color.GRAY);
		desc2.setText((CharSequence)descriptions.get(1));
		
		title3 = (TextView)findViewById(R.id.title3TextView);
		desc3 = (TextView)findViewById(R.id.desc3TextView);
		
		appIconButton3 = (ImageButton)findViewById(R.id.appIconButton3);
		appIconButton3.setOnClickListener(clickListener);
		
		title3.setTextSize(21f);
		title3.setText((CharSequence)titles.get(2));
		desc3.setTextSize(18f);
		desc3.setTextColor(Color.GRAY);
		desc3.setText((CharSequence)descriptions.get(2));
		
		title4 = (TextView)findViewById(R.id.title4TextView);
		desc4 = (TextView)findViewById(R.id.desc4TextView);
		
		appIconButton4 = (ImageButton)findViewById(R.id.appIconButton4);
		appIconButton4.setOnClickListener(clickListener);
		
		title4.setTextSize(21f);
		title4.setText((CharSequence)titles.get(3));
		desc4.setTextSize(18f);
		desc4.setTextColor(Color.GRAY);
		desc4.setText((CharSequence)descriptions.get(3));
		
		title5 = (TextView)findViewById(R.id.title5TextView);
		desc5 = (TextView)findViewById(R.id.desc5TextView);
		
		appIconButton5 = (ImageButton)findViewById(R.id.appIconButton5);
		appIconButton5.setOnClickListener(clickListener);
		
		title5.setTextSize(21f);
		title5.setText((CharSequence)titles.get(4));
		desc5.setTextSize(18f);
		desc5.setTextColor(Color.GRAY);
		desc5.setText((CharSequence)descriptions.get(4));
		
		title6 = (TextView)findViewById(R.id.title6TextView);
		desc6 = (TextView)findViewById(R.id.desc6TextView);
		
		appIconButton6 = (ImageButton)findViewById(R.id.appIconButton6);
		appIconButton6.setOnClickListener(clickListener);
		
		title6.setTextSize(21f);
		title6.setText((CharSequence)titles.get(5));
		desc6.setTextSize(18f);
		desc6.setTextColor(Color.GRAY);
		desc6.setText((CharSequence)descriptions.get(5));		

		// The other store and the release note of each app go through InfoClickListener.
		InfoClickListener infoClickListener = new InfoClickListener(this);
		// These seven views share one InfoClickListener, which receives this activity.
		for (int id : new int[] { R.id.alternateStore, R.id.releaseNote1, R.id.releaseNote2, R.id.releaseNote3, R.id.releaseNote4, R.id.releaseNote5, R.id.releaseNote6 })
			findViewById(id).setOnClickListener(infoClickListener);
	}
	
}
