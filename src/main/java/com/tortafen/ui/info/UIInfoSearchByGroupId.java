/*
 * Lists every place in one result group of an earlier search, with the group name as the screen
 * title. The group index, group count, name and an optional search keyword come in through intent
 * extras written by createIntent. onCreate fetches the group's results from the search engine and
 * turns them into list items. When a keyword is given, it gives each item a text-range segment
 * built from its name and that keyword. A click listener handles taps on the listed places.
 */
package com.tortafen.ui.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tortafen.hami.std.R;
import com.tortafen.model.PoiItem;
import com.tortafen.model.TextRange;
import com.tortafen.navi.PoiSearch;
import com.tortafen.search.ResultListBuilder;
import com.tortafen.ui.BaseActivity2;
import com.tortafen.utility.adapter.PoiListAdapter;

import java.util.ArrayList;

import kr.co.evvovo.engine.struct.NDB_RESULT;

public class UIInfoSearchByGroupId extends BaseActivity2
{
    /**
     * The search with group id result.
     */

    ArrayList<NDB_RESULT> groupResults;

    /**
     * The title shown by onCreate; it is null when the activity is started without extras.
     */
    String groupName;
    String searchKeyword;

    /**
     * Passed as-is to PoiSearch.getGroupResults to pick which group of results to load.
     */
    int groupIdx;
    int groupCount;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        //Load result from evvovo
        loadGroupResults();
        setTitle(groupName);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.info_search_by_groupid;
    }

    /**
     * 將citus搜尋結果放入List中
     */
    public void loadGroupResults()
    {
        // Results are fetched from the engine, all of them are converted to list items, and they
        // are shown without paging.
        groupResults = PoiSearch.getGroupResults(groupIdx, groupCount);

        ArrayList<PoiItem> results = ResultListBuilder.buildAllItems(groupResults);
        //Highlight words
        attachKeyword(results);

        showResults(results);
    }

    void attachKeyword(ArrayList<PoiItem> items)
    {
        // A null keyword leaves items unchanged; otherwise each item's segments are replaced by a
        // single range built from its name and the keyword.
        if (searchKeyword != null)
        {
            for (PoiItem item : items)
            {
                String poiName = item.getName();

                ArrayList<TextRange> segments = new ArrayList<TextRange>();
                segments.add(new TextRange(poiName, searchKeyword));

                item.setSegments(segments);
            }
        }
    }

    public void showResults(ArrayList<PoiItem> result)
    {
        // This adapter is built without a keyword argument; any highlighting comes from the
        // segments set in attachKeyword.
        PoiListAdapter adapter = new PoiListAdapter(this, result);
        listView.setAdapter(adapter);
    }

    @Override
    public void restoreState(Bundle extras)
    {
        // Without extras, the index and count stay 0 and the name and keyword stay null.
        if (extras != null)
        {
            groupIdx = extras.getInt("mGroupIdx");
            groupCount = extras.getInt("mGroupCount");
            groupName = extras.getString("mGroupName");
            searchKeyword = extras.getString("mSearchKeywordName");
        }
    }

    @Override
    public void setListeners()
    {
        listView.setOnItemClickListener(new GroupItemClickListener(this));
    }

    public static Intent createIntent(Activity activity, String groupName, int groupIdx, int groupCount, String keyword)
    {
        Intent intent = new Intent(activity, UIInfoSearchByGroupId.class);
        intent.putExtra("mGroupName", groupName);
        intent.putExtra("mGroupIdx", groupIdx);
        intent.putExtra("mGroupCount", groupCount);
        intent.putExtra("mSearchKeywordName", keyword);
        return intent;
    }

    public static Intent createIntent(Activity activity, String groupName, int groupIdx, int groupCount)
    {
        // The overload without a keyword passes an empty string, not null, so attachKeyword still
        // runs for every item.
        return createIntent(activity, groupName, groupIdx, groupCount, "");
    }
}
