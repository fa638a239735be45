/*
 * A ListModule for the fragment-based layout. It forwards dialogs, key events, refresh and
 * flipping to the PadListFragment looked up in onCreate, so onCreate must run before any of those.
 * It inflates the main options menu and gives the SearchView three listener objects built with
 * this module. search hands a non-empty query to the fragment. Select mode starts a platform
 * ActionMode with the callback made in onCreate, and finishActionMode ends it.
 */
package com.sysazo.video;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.SearchView;

public class HoneyCombList extends ListModule {
	public HoneyCombList(ListActivity parent) {
		super(parent);
	}
	
	/*--- Implemented methods ---*/
	@Override
	public boolean finishActionMode() {
		// Returns true only when an action mode existed and was asked to finish.
		boolean result = false;
		if (actionMode != null) {
			actionMode.finish();
			result = true;
		}
		return result;
	}

	@Override
	void init() {
		fragment.onDatabaseOpened();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		actionCallback = new HoneyCombActionModeCallback(this);
		// The fragment must be present in the activity's layout under list_fragment; every
		// forwarding method below depends on it.
		fragment = (PadListFragment) _this.getFragmentManager().findFragmentById(R.id.list_fragment);
	}

	@Override
	public Dialog onCreateDialog(int id, Bundle args) {
		return fragment.onCreateDialog(id, args);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// 메뉴 인플레이션
		MenuInflater extraInflater = _this.getMenuInflater();
		extraInflater.inflate(R.menu.options_main, menu);

		/** 서치뷰 구현 **/
		searchView = (SearchView)menu.findItem(R.id.menu_search).getActionView();
		searchView.setOnSearchClickListener(new HoneyCombSearchClickListener(this));
		searchView.setOnCloseListener(new HoneyCombSearchCloseListener(this));
		searchView.setOnQueryTextListener(new HoneyCombSearchQueryListener(this));

		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return fragment.onKeyUp(keyCode, event);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		switch(item.getItemId()) {
		/** 새로고침 버튼 **/
		case R.id.menu_refresh:
			fragment.refresh();
			break;

		/** 열어서 재생 버튼 **/
		case R.id.menu_play_item:
			_this.showDialog(13);
			break;

		/** 선택모드 버튼 **/
		case R.id.menu_checkmode:
			_this.showActionMode();
			// Relies on actionMode, which showActionMode sets on the line above. The favorites
			// item gets the active delete icon only when the fragment's setSelectMode returns
			// true.
			if (fragment.setSelectMode(true)) actionMode.getMenu().findItem(R.id.menu_favorites_item).setIcon(R.drawable.btn_delete_active);
			break;

		/** 환경설정 버튼 **/
		case R.id.menu_settings: {
			Intent i = new Intent(_this, SettingsActivity.class);
			_this.startActivity(i);
			break; }

		/** 도움말/정보 버튼 **/
		case R.id.menu_info: {
			Intent j = new Intent(_this, InfoActivity.class);
			_this.startActivity(j);
			break; }

		default:
			// Item ids not handled here go to the base class, and its answer is returned.
			result = super.onOptionsItemSelected(item);
			break;
		}
		
		return result;
	}

	@Override
	public void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		fragment.onPrepareDialog(id, dialog, args);
	}

	@Override
	public void showActionMode() {
		// The returned mode is stored so that finishActionMode and the menu_checkmode branch can
		// reach it.
		actionMode = _this.startActionMode(actionCallback);

	}

	@Override
	public void stopFlipping() {
		fragment.stopFlipping();
	}

	
	/*--- Private variables ---*/
	PadListFragment fragment;
	SearchView searchView;
	
	/** 액션모드에서 사용되는 콜백 리스너 (HoneyComb 이상) **/
	private ActionMode.Callback actionCallback;
	ActionMode actionMode;
	
	/**
	 * Set by search after a non-empty query.
	 */
	boolean searchActive;
	
	
	/** 검색할때 호출 **/
	final void search(String query) {
		// A null or empty query is ignored and leaves searchActive unchanged.
		if (query != null && !query.equals("")) {
			fragment.search(query);
			searchActive = true;
		}
	}
}
