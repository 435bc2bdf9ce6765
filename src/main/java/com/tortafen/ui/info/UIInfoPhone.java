/*
 * Searches places by the phone number typed into the search field and lists the matches. Typing is
 * restricted to digits, and each text change goes to a watcher that drives searchPhone.
 * searchPhone runs a name-based place search with the typed text and installs a new list adapter.
 * showStateViews switches between three views: the hint, the result list and the no-data message.
 * At most one of them is visible at a time.
 */
package com.tortafen.ui.info;

import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tortafen.hami.std.R;
import com.tortafen.model.PoiItem;
import com.tortafen.navi.PoiSearch;
import com.tortafen.search.ResultListBuilder;
import com.tortafen.ui.BaseActivity2;
import com.tortafen.utility.adapter.PoiListAdapter;
import com.tortafen.widget.KEditText;

import java.util.ArrayList;

import kr.co.evvovo.engine.struct.NDB_RESULT;

public class UIInfoPhone extends BaseActivity2
{
    /**
     * Raw engine results from the latest search, replaced on every call to searchPhone.
     */
    ArrayList<NDB_RESULT> searchResults;

    LinearLayout hintTextGroup;
    FrameLayout noDataGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        initSearchBar();
        addInputWatcher();
        // DigitsKeyListener with signed false and decimal true accepts digits and a decimal point
        // but no sign.
        setDigitsOnlyKeyListener();

        // The keyboard opens at start so the user can type at once; onPause closes it again.
        showKeyboard(searchEdit);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.info_phone_number;
    }

    @Override
    public String getPageName()
    {
        return getString(R.string.ga_page_view_phone_search);
    }

    /**
     * The empty field starts on the hint, with the clear icon hidden.
     */
    void initSearchBar()
    {
        KEditText.updateState(this, searchEdit);
        // State 2 shows only the hint group, hiding the list and the no-data message.
        showStateViews(2);
    }

    void addInputWatcher()
    {
        searchEdit.addTextChangedListener(new PhoneTextWatcher(this));
    }

    void setDigitsOnlyKeyListener()
    {
        searchEdit.setKeyListener(new DigitsKeyListener(false, true));
    }

    @Override
    public void findViews()
    {
        super.findViews();
        hintTextGroup = (LinearLayout)findViewById(R.id.group_hint_text);
        noDataGroup = (FrameLayout)findViewById(R.id.group_no_data);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        hideKeyboard(searchEdit);
    }

    @Override
    public void restoreState(Bundle extras)
    {
    }

    @Override
    public void setListeners()
    {
        searchEdit.setOnTouchListener(new PhoneTouchListener(this));
        listView.setOnItemClickListener(new PhoneItemClickListener(this));

        // The list view is also handed to the base class's binding step after its click listener
        // is set.
        bindListView(listView);
    }

    /**
     * 電話搜尋
     * @param phone
     */
    public void searchPhone(String phone)
    {
        // The typed phone text is passed to the name-based nearby search; its size is checked
        // next, so a null return is not handled here.
        searchResults = PoiSearch.searchByNameNear(phone);

        if (searchResults.size() > 0)
        {
            // Converted engine results become list items; the adapter also gets the current field
            // text as a keyword.
            ArrayList<PoiItem> result = ResultListBuilder.buildItemsUpTo(searchResults, 1);

            String keyword = searchEdit.getText().toString();
            PoiListAdapter adapter = new PoiListAdapter(this, result, keyword);
            listView.setAdapter(adapter);

            // State 0 shows the result list; when nothing matches, state 3 shows the no-data
            // message instead.
            showStateViews(0);
        }
        else
        {
            showStateViews(3);
        }
    }

    /**
     * 控制State顯示view
     */
    public void showStateViews(int state)
    {
        // Every view starts hidden, so each known state shows exactly one of them, and any other
        // state value hides all three.
        int listVisibility = View.GONE;
        int hintTextVisibility = View.GONE;
        int noDataVisibility = View.GONE;

        switch(state)
        {
            case 3:
                noDataVisibility = View.VISIBLE;
                break;
            case 0:
                listVisibility = View.VISIBLE;
                break;
            case 2:
                hintTextVisibility = View.VISIBLE;
                break;
        }

        listView.setVisibility(listVisibility);
        hintTextGroup.setVisibility(hintTextVisibility);
        noDataGroup.setVisibility(noDataVisibility);
    }

}
