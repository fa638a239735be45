/*
 * A RelativeLayout tile that inflates item_filelist into itself and, by its own view id, reshapes
 * the inflated children into a file, favorites, streams or search tile. Setters fill in the title,
 * path, count, keyword and thumbnail. Its own touch handling swaps the background between
 * ic_select while pressed and the drawable given to setBGDrawable. The select listener is called
 * only for a release inside the tile that ends a press begun there and that did not follow a
 * handled long click.
 */
package com.sysazo.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FixedItemView extends RelativeLayout {
	public FixedItemView(Context context) {
		super(context);
		initViews(context);
	}
	
	public FixedItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	public FixedItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}
	
	/*--- Public Methods ---*/
	/** 백그라운드 이미지를 설정한다 **/
	public void setBGDrawable(int resId) {
		// Kept so that touch handling can restore this background once a press ends.
		bgDrawable = resId;
		setBackgroundResource(resId);
	}
	
	/** 텍스트 데이터를 설정한다 **/
	public void setData(int count) {
		if (countView != null) countView.setText(String.valueOf(count));
	}
	public void setData(String drmDate, String name, String path, String total) {
		if (thumbnail != null) {
			thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
			thumbnail.setImageResource(R.drawable.thumb_file);
		}
		titleView.setText(name);
		// Shows only the folder part: /sdcard/a/b.mp4 gives /sdcard/a. A path with no '/' gives
		// index -1, which substring rejects with an exception.
		pathView.setText(path.substring(0, path.lastIndexOf('/')));
		infoView.setText(total);
	}
	
	/** 목록 선택 리스너를 설정한다 **/
	public void setOnSelectListener(SimpleCallback listener) {
		this.selectListener = listener;
	}
	
	/** 검색 결과와 갯수 정보를 설정한다 **/
	public void setSearchCount(String keyword, int count) {
		// keywordView is created in initViews only for the showsearchitem id, so this method needs
		// that tile. The keyword movie shows as [ movie ], and null or empty shows nothing.
		if (keyword != null && !keyword.equals("")) {
			keywordView.setText("[ " + keyword + " ]");
		} else {
			keywordView.setText("");
		}
		setData(count);
	}

	/** 섬네일을 설정한다 **/
	public void setThumbnail(Bitmap bm) {
		thumbnail.setImageBitmap(bm);
	}
	
	/** 선택 마커를 표시한다 **/
	public void showMarker(boolean checked) {
		// The check mark is looked up on each call; INVISIBLE keeps its space in the layout,
		// unlike GONE.
		ImageView view = (ImageView)findViewById(R.id.item_check);
		if (checked) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.INVISIBLE);
		}
		invalidate();
	}
	
	/*--- Implemented Methods ---*/
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Each case updates the press state, and then the event still goes to the base class at
		// the end, so the framework's own click and long-click handling keeps running.
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			if (isEnabled()) {
				setBackgroundResource(bgDrawable);
				invalidate();
				// Bounds are in the view's own coordinates, which is what event.getX and getY
				// report.
				hitRect.set(0, 0, getWidth(), getHeight());
				
				// The tap fires only when the press began here, the finger is still inside, and no
				// long click was handled. A long click followed by a release inside therefore
				// opens nothing.
				if (selectListener != null 
						&& pressed == true 
						&& hitRect.contains((int)event.getX(), (int)event.getY())
						&& longPressed == false) {
					selectListener.onCompleted();
				}
				// Both flags are reset for the next gesture, whether or not the tap fired.
				pressed = false;
				longPressed = false;
			}
			break;
		case MotionEvent.ACTION_DOWN:
			if (isEnabled()) {
				pressed = true;
				setBackgroundResource(R.drawable.ic_select);
				invalidate();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (isEnabled()) {
				hitRect.set(0, 0, getWidth(), getHeight());
				
				// Leaving the bounds ends the press for good: with pressed false, a release after
				// the finger comes back inside still does not fire.
				if (!hitRect.contains((int)event.getX(), (int)event.getY())) {
					/*
					 * 목록위에서 항목 내부에서 움직일 시 loseFocus 상태의
					 * 백그라운드 이미지를 적용
					 */
					setBackgroundResource(bgDrawable);
					invalidate();
					pressed = false;
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			// A parent that takes the gesture (a scrolling list) ends the press without a tap.
			setBackgroundResource(bgDrawable);
			pressed = false;
			break;
		}
		return super.onTouchEvent(event);
	}
	
	@Override
	public boolean performLongClick() {
		// Records whether a long-click listener handled the press, so that the following ACTION_UP
		// does not also fire the select listener.
		longPressed = super.performLongClick();
		return longPressed;
	}
	
	/*--- Private methods ---*/
	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating into this adds the layout's views as children of this tile, so the
		// findViewById calls below search them.
		inflater.inflate(R.layout.item_filelist, this);
		
		longPressed = false;
		
		// 컨트롤의 초기화
		thumbnail = (ImageView)findViewById(R.id.item_thumbnail);
		overlay = (ImageView)findViewById(R.id.item_overlay);
		titleView = (TextView)findViewById(R.id.item_title);
		pathView = (TextView)findViewById(R.id.item_path);
		countView = (TextView)findViewById(R.id.item_count);
		infoView = (TextView)findViewById(R.id.item_info);
		// The marker is always hidden here; no method shown in this class shows it again.
		findViewById(R.id.item_marker).setVisibility(GONE);
		pressed = false;
		hitRect = new Rect();
		
		// 속성에 따른 컨트롤 재배치
		switch(getId()) {
		// File tiles keep the shade overlay, hide the count and show an empty info line at size
		// 12.
		case R.id.lastfileitem: case R.id.main_framelayout: case R.id.mainlist_fixitemview:
			if (thumbnail != null) {
				thumbnail.setImageDrawable(context.getResources().getDrawable(R.drawable.thumb_file));
			}
			if (overlay != null) {
				overlay.setImageDrawable(context.getResources().getDrawable(R.drawable.file_thumnail_shade_100));
			}
			// The count is hidden here, so setData(int) has no visible effect on these tiles.
			if (countView != null) countView.setVisibility(GONE);
			if (infoView != null) {
				infoView.setText("");
				infoView.setTextSize(12);
				infoView.setVisibility(VISIBLE);
			}
			break;
			
		// Favorites tile: favorites artwork, no overlay or path, and a large bottom-aligned title
		// above the visible count.
		case R.id.showfavoritesitem:
			if (thumbnail != null) {
				thumbnail.setImageDrawable(context.getResources().getDrawable(R.drawable.thumb_favorites));
			}
			if (overlay != null) {
				overlay.setVisibility(GONE);
			}
			if (titleView != null) {
				titleView.setTextSize(20);
				titleView.setText(R.string.grid_favorites);
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
				// Pins the title to the bottom of its parent now that the path line under it is
				// gone.
				lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
				titleView.setLayoutParams(lp);
			}
			if (pathView != null) pathView.setVisibility(GONE);
			
			if (countView != null) countView.setVisibility(VISIBLE);
			break;
			
		case R.id.showstreamingsitem:
			if (thumbnail != null) {
				thumbnail.setImageDrawable(context.getResources().getDrawable(R.drawable.thumb_stream));
			}
			if (overlay != null) {
				overlay.setVisibility(GONE);
			}
			if (titleView != null) {
				titleView.setTextSize(20);
				titleView.setText(R.string.grid_streams);
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
				lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
				titleView.setLayoutParams(lp);
			}
			if (pathView != null) pathView.setVisibility(GONE);
			
			if (countView != null) countView.setVisibility(VISIBLE);
			break;
			
		// Search tile: like the streams tile, but without showing the count, and with an added
		// keyword label.
		case R.id.showsearchitem:
			if (thumbnail != null) {
				thumbnail.setImageDrawable(context.getResources().getDrawable(R.drawable.thumb_search));
			}
			if (overlay != null) {
				overlay.setVisibility(GONE);
			}
			if (titleView != null) {
				titleView.setTextSize(20);
				titleView.setText(R.string.grid_search);
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
				lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
				titleView.setLayoutParams(lp);
			}
			if (pathView != null) pathView.setVisibility(GONE);
			
			// 검색 키워드 표시용 텍스트뷰 추가
			((RelativeLayout.LayoutParams)titleView.getLayoutParams()).width = 70;
			// Full width, 38 pixels high, anchored top-right and right of the title, with a
			// 20-pixel right margin.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					38
			);
			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			lp.addRule(RelativeLayout.RIGHT_OF, R.id.item_title);
			lp.setMargins(0, 0, 20, 0);
			keywordView = new TextView(context);
			keywordView.setTextColor(context.getResources().getColor(R.color.selected_title));
			keywordView.setTextSize(18);
			keywordView.setText("[ keyword ]");
			keywordView.setSingleLine();
			keywordView.setEllipsize(TextUtils.TruncateAt.END);
			keywordView.setGravity(Gravity.BOTTOM);
			((RelativeLayout) findViewById(R.id.item_info_view)).addView(keywordView, lp);
			break;
		}
	}
	
	/*--- Private variables ---*/
	// Controls
	private ImageView thumbnail;
	private ImageView overlay;
	private TextView titleView;
	private TextView pathView;
	private TextView countView;
	private TextView infoView;
	private TextView keywordView;
	
	// variables
	private boolean pressed;
	/**
	 * Set by performLongClick and cleared on ACTION_UP and in initViews.
	 */
	private boolean longPressed;
	private SimpleCallback selectListener;
	/**
	 * This stays 0 until setBGDrawable is called, and setBackgroundResource(0) removes the
	 * background instead of restoring one.
	 */
	private int bgDrawable;
	private Rect hitRect;
}
