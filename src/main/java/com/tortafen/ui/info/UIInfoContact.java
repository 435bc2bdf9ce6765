/*
 * Contact search screen. onCreate restores the saved keyword and starts ContactLoadTask under a
 * progress dialog. The ContactTextWatcher, ContactTouchListener and ContactItemClickListener set
 * in setListeners drive the list from then on. filterContacts queries ContactListStore, fills in
 * distances inline for short lists and on a ContactUpdateRunnable thread for longer ones, and
 * shows the result through a fresh ContactListAdapter.
 */
package com.tortafen.ui.info;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;

import com.tortafen.hami.std.R;
import com.tortafen.model.ItemDetail;
import com.tortafen.navi.PoiSearch;
import com.tortafen.ui.BaseActivity;
import com.tortafen.utility.ContactListStore;
import com.tortafen.utility.NaviSettings;
import com.tortafen.utility.TextFormatUtil;
import com.tortafen.utility.adapter.ContactListAdapter;
import com.tortafen.widget.KEditText;

import java.util.ArrayList;

import kr.co.evvovo.engine.struct.NDB_RESULT;

/**
 * Contact search: the phone's contacts, copied into contactList.db by ContactLoadTask, listed and
 * filtered by name as the user types; a tap opens UIInfoContactInfo.
 */
public class UIInfoContact extends BaseActivity {

	static final String logTag = "UIInfoContact";

	/** Lists longer than this get their distances filled in the background. */
	static final int inlineDistanceCount = 30;

	EditText editText;
	ContactListStore contactStore;
	/** Set once the contacts are in the store; typing filters only from then on. */
	boolean contactsLoaded;
	ProgressDialog progressDialog;
	ArrayList<ItemDetail> contacts;
	ContactListAdapter adapter;
	final Handler handler = new ContactMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contactStore = new ContactListStore(this);
		// The last search key comes back, as the text watcher stores it.
		editText.setText(NaviSettings.getPhoneSearchKey(this));
		KEditText.updateState(this, editText);
		// The dialog stays up while ContactLoadTask runs; its message is empty.
		progressDialog = ProgressDialog.show(this, getString(R.string.ui_name_info_contact), "");
		new ContactLoadTask(this).execute();
	}

	@Override
	public int getLayoutId() {
		return R.layout.info_phone_number;
	}

	@Override
	public String getPageName() {
		return getString(R.string.ui_name_info_contact);
	}

	@Override
	public void findViews() {
		super.findViews();
		// editText is the base's searchEdit, bound by super.findViews.
		editText = searchEdit;
		findViewById(R.id.group_hint_text).setVisibility(android.view.View.GONE);
		findViewById(R.id.group_no_data).setVisibility(android.view.View.GONE);
	}

	@Override
	public void setListeners() {
		editText.addTextChangedListener(new ContactTextWatcher(this));
		editText.setOnTouchListener(new ContactTouchListener(this));
		listView.setOnItemClickListener(new ContactItemClickListener(this));
		bindListView(listView);
	}

	/** Shows the contacts that match the text in the search field. */
	void populateList() {
		filterContacts(editText.getText().toString());
	}

	/**
	 * Lists the contacts whose name holds the keyword, or all of them for an empty keyword, with
	 * their distances.
	 */
	void filterContacts(String keyword) {
		// The store is opened and closed around each query, so no connection is held between
		// keystrokes.
		contactStore.openDatabase();
		contacts = keyword.length() == 0 ? contactStore.getAllContacts() : contactStore.searchContacts(keyword);
		contactStore.close();
		// A null from the store counts as no matches, so the adapter always gets a list.
		if (contacts == null)
			contacts = new ArrayList<ItemDetail>();
		// Example: 30 matches get their distances here before they show; 31 show first and get
		// them from ContactUpdateRunnable.
		if (contacts.size() <= inlineDistanceCount)
			updateContactsToLoc(this, contacts);
		adapter = new ContactListAdapter(this, contacts);
		listView.setAdapter(adapter);
		if (contacts.size() > inlineDistanceCount)
			new Thread(new ContactUpdateRunnable(this)).start();
	}

	/** The clear icon of the search field was tapped: the field empties and all contacts show. */
	void onEditTextTouched() {
		// Clearing the editable goes through the field's TextWatchers, as typing does.
		editText.getEditableText().clear();
	}

	/**
	 * Gives each contact with an address the distance to the place that address finds, as its
	 * description; contacts whose address finds nothing keep theirs.
	 */
	static void updateContactsToLoc(UIInfoContact contact, ArrayList<ItemDetail> contacts) {
		for (ItemDetail item : contacts) {
			// Contacts with no aliases are skipped; only the first alias is searched, and only by
			// name.
			if (item.getAliases() == null)
				continue;
			NDB_RESULT result = PoiSearch.getFirstByName(item.getAlias(0));
			// The description becomes the found result's own distance, formatted by
			// TextFormatUtil.
			if (result != null)
				item.setDescription(TextFormatUtil.formatDistance(result.distance));
		}
	}
}
