package com.sysazo.video;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/** 액션 모드가 활성화 되었을 때 실행되는 콜백 **/
class ActionModeCallbackImpl implements ActionMode.Callback {
	ActionModeCallbackImpl(ICSPhoneList parent) {
    	phoneList = parent;
    }

	/**
	 * Handles select-all, favorites (menu_delete) and delete (menu_play). It returns false only
	 * for item ids it does not know, so those stay unhandled here.
	 */
	public boolean onActionItemClicked(ActionMode arg0, MenuItem item) {
		switch(item.getItemId()) {
		/** 전체선택 버튼 **/
		case R.id.menu_checkall:

			// 전체선택/해제 설정
			phoneList.allSelected = !phoneList.allSelected;

			// 액션 아이템의 배경 교체
			if (phoneList.allSelected) item.setIcon(R.drawable.btn_deselectall);
			else item.setIcon(R.drawable.btn_selectall);

			// 전체선택/해제 실행
			if (phoneList.allSelected) {
				// The tab index picks the adapter: 0 is the directory list (main or sub, by the
				// flipper's shown child), 1 favorites, 2 streaming, 3 search. Any other index
				// changes only the icon.
				switch(phoneList.tabHost.getCurrentTab()) {

				// 디렉토리 리스트 선택시
				case 0:

					// 메인 디렉토리가 열려있을 시
					if (phoneList.contentFlipper.getDisplayedChild() == 0) {
						// notifyDataSetChanged must follow checkAll, or the rows keep showing
						// their old markers.
						phoneList.mainAdapter.checkAll();
						phoneList.mainAdapter.notifyDataSetChanged();
					}
					// 하위 디렉토리가 열려있을 시
					else {
						phoneList.subAdapter.checkAll();
						phoneList.subAdapter.notifyDataSetChanged();
					}
					break;

				// 즐겨찾기 리스트 선택시
				case 1:
					phoneList.favoritesAdapter.checkAll();
					phoneList.favoritesAdapter.notifyDataSetChanged();
					break;

				// 스트리밍 리스트 선택시
				case 2:
					phoneList.streamingAdapter.checkAll();
					phoneList.streamingAdapter.notifyDataSetChanged();
					break;

				// 통합검색 결과 선택시
				case 3:
					phoneList.searchAdapter.checkAll();
					phoneList.searchAdapter.notifyDataSetChanged();
					break;
				}
			}
			else {
				switch(phoneList.tabHost.getCurrentTab()) {

				// 디렉토리 리스트 선택시
				case 0:

					// 메인 디렉토리가 열려있을 시
					if (phoneList.contentFlipper.getDisplayedChild() == 0) {
						phoneList.mainAdapter.uncheckAll();
						phoneList.mainAdapter.notifyDataSetChanged();
					}
					// 하위 디렉토리가 열려있을 시
					else {
						phoneList.subAdapter.uncheckAll();
						phoneList.subAdapter.notifyDataSetChanged();
					}
					break;

				// 즐겨찾기 리스트 선택시
				case 1:
					phoneList.favoritesAdapter.uncheckAll();
					phoneList.favoritesAdapter.notifyDataSetChanged();
					break;

				// 스트리밍 리스트 선택시
				case 2:
					phoneList.streamingAdapter.uncheckAll();
					phoneList.streamingAdapter.notifyDataSetChanged();
					break;

				// 통합검색 결과 선택시
				case 3:
					phoneList.searchAdapter.uncheckAll();
					phoneList.searchAdapter.notifyDataSetChanged();
					break;
				}
			}
			break;

		/** 즐겨찾기 버튼 (menu_delete) **/
		case R.id.menu_delete:
			// buildSelectionQuery decides between a confirm dialog and the no-selection dialog.
			// The favorites tab (1) uses its own dialog id.
			if (phoneList.buildSelectionQuery()) {
				switch(phoneList.tabHost.getCurrentTab()) {
				case 1:
					phoneList._this.showDialog(5);
					break;
				default:
					phoneList._this.showDialog(4);
					break;
				}
			}
			else {
				phoneList._this.showDialog(7);
			}
			break;

		/** 삭제 버튼 (menu_play) **/
		case R.id.menu_play:

			// 스트리밍 리스트가 열려있을 시
			switch(phoneList.tabHost.getCurrentTab()) {
			// The streaming tab uses different dialog ids from the other tabs for the same two
			// outcomes.
			case 2:
				if (phoneList.buildSelectionQuery()) {
					phoneList._this.showDialog(8);
				}
				else {
					phoneList._this.showDialog(10);
				}
				break;
			default:
				if (phoneList.buildSelectionQuery()) {
					phoneList._this.showDialog(2);
				}
				else {
					phoneList._this.showDialog(3);
				}
				break;
			}
			break;

		default:
			return false;
		}
		return true;
	}

	/**
	 * Returning true lets the action mode start with the selection menu.
	 */
	public boolean onCreateActionMode(ActionMode arg0, Menu menu) {
		phoneList._this.getMenuInflater().inflate(R.menu.options_selectmode, menu);
		return true;
	}

	/**
	 * Clears all checks, redraws only the adapter of the visible tab, then drops the action mode
	 * reference.
	 */
	public void onDestroyActionMode(ActionMode arg0) {
		// 전체 선택/해제 해제
		phoneList.setSelectMode(false, true);

		// 현재 선택된 탭에 따른 조정
		switch(phoneList.tabHost.getCurrentTab()) {
		// 디렉토리 리스트 선택시
		case 0:
			// 메인 디렉토리가 열려있을 시
			if (phoneList.contentFlipper.getDisplayedChild() == 0) {
				phoneList.mainAdapter.notifyDataSetChanged();
			}
			// 하위 디렉토리가 열려있을 시
			else {
				phoneList.subAdapter.notifyDataSetChanged();
			}
			break;

		// 즐겨찾기 리스트 선택시
		case 1:
			phoneList.favoritesAdapter.notifyDataSetChanged();
			break;

		// 스트리밍 리스트 선택시
		case 2:
			phoneList.streamingAdapter.notifyDataSetChanged();
			break;

		// 통합검색 결과 선택시
		case 3:
			phoneList.searchAdapter.notifyDataSetChanged();
			break;
		}

		// 액션 모드 레퍼런스 해제
		phoneList.actionMode = null;
	}

	/**
	 * Favorites (menu_delete) is hidden on the streaming tab (2) and shown on every other tab.
	 */
	public boolean onPrepareActionMode(ActionMode arg0, Menu menu) {
		MenuItem item = menu.findItem(R.id.menu_delete);
		if (item != null) {
			// 스트리밍 리스트가 열려있을 시
			if (phoneList.tabHost.getCurrentTab() != 2) {
				item.setVisible(true);
			}
			else {
				item.setVisible(false);
			}
		}
		return false;
	}

    ICSPhoneList phoneList;
}
