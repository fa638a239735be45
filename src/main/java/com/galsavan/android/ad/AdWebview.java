/*
 * Shows a web page in a full-screen, title-less dialog with a transparent window: a web view fills
 * the screen and a close button sits at its top right edge. The constructor builds the whole view
 * tree and attaches it in one step. loadAd is then called to start a page load. The back key steps
 * back through the web view's history before falling through to the dialog's own key handling.
 */
package com.galsavan.android.ad;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import java.io.InputStream;

public class AdWebview extends Dialog {
	ProgressDialog progressDialog;
	WebView webView;
	Context context;
	RelativeLayout rootLayout;
	RelativeLayout.LayoutParams webViewParams;
	RelativeLayout buttonLayout;
	RelativeLayout.LayoutParams buttonLayoutParams;
	ImageButton closeButton;


	AdWebview(Context context) {
		super(context);
		this.context = context;

		// A window feature must be requested before setContentView, so this runs before any view
		// is attached further down.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// A zero colour is fully transparent; together with the root layout's zero background,
		// only the web page and the button are drawn over whatever lies beneath the dialog.
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		rootLayout = new RelativeLayout(this.context);
		RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		rootLayout.setLayoutParams(rootLayoutParams);
		rootLayout.setBackgroundColor(0x0);


		webView = new WebView(this.context);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		// Overview mode and a wide viewport together make a page wider than the screen start
		// zoomed out to fit its width. Built-in zoom controls then let the user zoom back in.
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setVerticalScrollBarEnabled(true);
		webView.setHorizontalScrollBarEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webViewParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		webView.setLayoutParams(webViewParams);

		buttonLayout = new RelativeLayout(getContext());
		// Full width but only as tall as its content, so with right gravity the close button lands
		// at the right end of a strip along the top.
		buttonLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		buttonLayout.setLayoutParams(buttonLayoutParams);
		buttonLayout.setGravity(Gravity.RIGHT);




		closeButton = new ImageButton(getContext());
		// Any exception from opening or decoding the asset is logged under the tag "error" and
		// skips the rest of this block. The views are therefore only attached and set as content
		// when the close image loads.
		try {
			InputStream xBtnImageStream = getContext().getAssets().open("pop_btn_x.png");
			Bitmap xBtnBit = BitmapFactory.decodeStream(xBtnImageStream);
			xBtnImageStream.close();

			// Scales the button image by 1.5 with filtering, and the int cast truncates. For
			// example, 40 by 40 pixels becomes 60 by 60, and a 25 pixel side becomes 37.
			Bitmap scaleXBtnBit = Bitmap.createScaledBitmap(xBtnBit, (int)(xBtnBit.getWidth()*1.5), (int)(xBtnBit.getHeight()*1.5),true);
			BitmapDrawable xBtnDrawable = new BitmapDrawable(scaleXBtnBit);

			closeButton.setBackgroundDrawable(xBtnDrawable);
			closeButton.setOnClickListener(new W(this));

			// The web view is added before the button strip, so the strip is drawn on top of the
			// page rather than under it.
			rootLayout.addView(webView);
			buttonLayout.addView(closeButton);
			rootLayout.addView(buttonLayout);
			setContentView(rootLayout);
		}catch(Exception e){
			Log.e("error",""+e);
		}

	}

	public void onWindowFocusChanged(boolean hasFocus) {

	}


	void loadAd(AdData adData, AdCommon mAdCommon) {
		webView.loadUrl(adData.f());
		webView.setWebViewClient(new X(this));	}

	/**
	 * Back consumes the key and goes one page back while the web view has history. Only with no
	 * history left does the dialog's default back handling run.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

}
