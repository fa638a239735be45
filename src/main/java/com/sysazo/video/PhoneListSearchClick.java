/*
 * Runs a search with the text in searchField when clicked.
 */
package com.sysazo.video;

import android.view.View;
import android.widget.EditText;

/**
 * Phone list search click
 */
class PhoneListSearchClick implements View.OnClickListener
{
	private final EditText searchField;
	final PhoneList phoneList;

	PhoneListSearchClick(PhoneList phoneList0, EditText searchField0)
	{
		phoneList = phoneList0;
		searchField = searchField0;
	}

	/**
	 * perform search
	 * @param v view
	 */
	@Override
	public void onClick(View v)
	{
		String key = searchField.getText().toString();
		// An empty field passes null to accessShowSearchResults instead of searching; any other
		// text, even only spaces, goes to search.
		if (key == null || key.equals(""))
			PhoneList.accessShowSearchResults(phoneList, null);
		else
			phoneList.search(key);
	}
}
