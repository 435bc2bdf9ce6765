/*
 * Shows the reviews for one place: an average-info header above a paged list of individual
 * reviews. The place code, the average result, the total review count and the first page of
 * reviews all arrive as intent extras. restoreState reads them back into fields. onCreate then
 * attaches the header, shows the restored page and average, and starts background tasks to load
 * the first page and fresh averages by place code. Loaded pages are appended to one shared
 * adapter. A scroll listener works out from the total count whether more pages remain.
 */
package com.tortafen.ui.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortafen.hami.std.R;
import com.tortafen.model.ReviewAvgInfoResult;
import com.tortafen.model.ReviewInfoResult.ReviewsDatas;
import com.tortafen.ui.BaseActivity2;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.adapter.ReviewListAdapter;

import java.util.ArrayList;

/**
 * 評論頁面
 */
public class UIInfoPOIReview extends BaseActivity2
{
    //Restore arguments
    String ubCode;

    /**
     * Average price, stay time and suggestion results restored from the extras; showAverageInfo
     * reads this before any fresh load has finished.
     */
    ReviewAvgInfoResult avgInfo;

    /**
     * Total number of reviews for the place, used by isBelowMaxCount to decide whether another
     * page exists; stays 0 when the extra is missing.
     */
    int maxCount = 0;

    ArrayList<ReviewsDatas> reviews;

    /**
     * Created on the first addReviews call and reused afterwards, so later pages are appended
     * rather than replacing the list.
     */
    ReviewListAdapter reviewAdapter;

    /**
     * Kept so showAverageInfo can remove the header again when no average field has data.
     */
    View headerView;

    TextView priceText;
    TextView stayTimeText;
    TextView suggestTimeText;
    TextView suggestText;

    LinearLayout totalReviewInfo;
    LinearLayout priceGroup;
    LinearLayout stayTimeGroup;
    LinearLayout suggestTimeGroup;
    LinearLayout suggestGroup;

    /**
     * Page numbers start at 1; onCreate requests this page first.
     */
    int pageIndex = 1;

    int loadState = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Rows are display-only; the list is made unclickable before anything is added to it.
        disableListClick();

        // Must run before addReviews, because ListView on older platform versions only accepts
        // header views added before setAdapter.
        initHeaderViews();

        //Restore reviews from argument
        addReviews(reviews);

        //Show avg 結果
        showAverageInfo(avgInfo);

        //Load first page
        loadReviews(pageIndex);

        //load avg data
        loadAverageInfo();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.info_poi_review;
    }

    private void disableListClick()
    {
        listView.setClickable(false);
    }

    @Override
    public String getPageName()
    {
        return getString(R.string.ga_page_view_poi_reviews);
    }

    @Override
    public void findViews()
    {
        super.findViews();
    }

    /**
     * 分頁載入評論
     */
    private void loadReviews(int pageIndex)
    {
        String ubCode = getUbCode();
        if (ubCode != null)
            new ReviewLoadTask(this,pageIndex).execute(ubCode);
    }

    private void loadAverageInfo()
    {
        String ubCode = getUbCode();
        if (ubCode != null)
            new AverageInfoLoadTask(this).execute(ubCode);
    }

    public void showAverageInfo(ReviewAvgInfoResult result)
    {
        // If the result has data, the block is shown and each row is filled or hidden. If not, and
        // the list already has rows, the whole header is removed instead of showing empty rows.
        boolean show = !result.isEmpty();
        if(show){
            totalReviewInfo.setVisibility(View.VISIBLE);
            // Units are appended to the value, so a price of "300" shows as "300元"; the suggestion
            // row passes -1 because it has no icon under it.
            showInfoRow(priceGroup, priceText, R.id.image_under_price, result.getPrice(), "元");
            showInfoRow(stayTimeGroup, stayTimeText, R.id.image_under_stay_time, result.getStayTime(), "小時");
            showInfoRow(suggestTimeGroup, suggestTimeText, R.id.image_under_suggest_time, result.getSuggestTime(), "");
            showInfoRow(suggestGroup, suggestText, -1, result.getSuggest(), "");
        }else if(listView!=null && listView.getCount()>0 && totalReviewInfo!=null){
            // this reviews did not contain valid information
            listView.removeHeaderView(headerView);
        }
    }

    /**
     * An empty or null value hides both the row and the icon under it, so a missing field leaves
     * no blank line in the header.
     */
    void showInfoRow(View row, TextView textView, int compoundIconId, String value, String unit){
        if(AppUtils.isNullOrEmpty(value)){
            row.setVisibility(View.GONE);
            hideImage(compoundIconId);
        }else{
            row.setVisibility(View.VISIBLE);
            textView.setText(value + unit);
        }
    }

    void hideImage(int imageViewId){
        ImageView underImage = null;
        // -1 means the row has no icon, so no view is looked up and nothing is hidden.
        if(imageViewId != -1){
            underImage = (ImageView)findViewById(imageViewId);
        }
        if(underImage != null)
            underImage.setVisibility(View.GONE);
    }

    /**
     * The extra keys here must match the ones read in restoreState.
     */
    public static Intent createIntent(Context context, String ubCode, ReviewAvgInfoResult avgInfo, int maxCount, ArrayList<ReviewsDatas> reviewDatas)
    {
        // The review list passed here becomes the first page shown by onCreate, before the page
        // loaded from the network arrives.
        Intent intent = new Intent(context, UIInfoPOIReview.class);
        intent.putExtra("mUBCode", ubCode);
        //Avg info
        intent.putExtra("mReviewAvgerInfoResult", avgInfo);
        //Max count
        intent.putExtra("mReviewInfoMaxCount", maxCount);
        //First page review information
        intent.putExtra("mReviewInfoResultDatas", reviewDatas);

        return intent;
    }

    @Override
    public void restoreState(Bundle extras)
    {
            //ubcode
            ubCode = extras.getString("mUBCode");

            //Reviews Avg info
            avgInfo = extras.getParcelable("mReviewAvgerInfoResult");
            // getInt returns 0 for a missing key, so without this extra isBelowMaxCount reports no
            // further pages.
            maxCount = extras.getInt("mReviewInfoMaxCount");

            //First page reviews
            reviews = extras.getParcelableArrayList("mReviewInfoResultDatas");
    }

    public void resetReviews()
    {
        // Dropping the adapter makes the next addReviews build a new adapter around the list it is
        // given, instead of appending to the old one.
        reviewAdapter = null;
        if (reviews != null)
            reviews.clear();
    }

    public void initHeaderViews()
    {
        if (listView != null)
        {//Header view,avgInfo
            LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent because ListView takes ownership of the header in
            // addHeaderView.
            headerView = inflater.inflate(R.layout.inflate_review_average, null, false);
            listView.addHeaderView(headerView);

            //Avg info
            priceText = (TextView)findViewById(R.id.info_review_price);
            // The header is already attached at this point, so the activity-wide findViewById can
            // reach these views inside it.
            stayTimeText = (TextView)findViewById(R.id.info_review_stay_time);
            suggestTimeText = (TextView)findViewById(R.id.info_review_suggest_time);
            suggestText = (TextView)findViewById(R.id.info_review_suggest);

            totalReviewInfo = (LinearLayout)findViewById(R.id.total_review_info);
            priceGroup = (LinearLayout)findViewById(R.id.info_review_price_group);
            stayTimeGroup = (LinearLayout)findViewById(R.id.info_review_stay_time_group);
            suggestTimeGroup = (LinearLayout)findViewById(R.id.info_review_suggest_time_group);
            suggestGroup = (LinearLayout)findViewById(R.id.info_review_suggest_gruop);
        }

    }

    /**
     * Null input or a missing list view is ignored. The first list given becomes the adapter's
     * item list. Later lists are added to the end of the adapter's current items, and the adapter
     * is then told to redraw.
     */
    public void addReviews(ArrayList<ReviewsDatas> result)
    {
        if (listView == null || result == null)
            return;

        if (reviewAdapter == null)
        {
            reviewAdapter = new ReviewListAdapter(this, result);
            listView.setAdapter(reviewAdapter);
        }
        else
        {//如果已經有Adapter，給出取回來的結果即可
            // The adapter's item list is appended to in place and set back, so a page of 10 after
            // a page of 20 leaves 30 rows.
            ArrayList<ReviewsDatas> reviews = (ArrayList<ReviewsDatas>) reviewAdapter.getItems();
            reviews.addAll(result);
            reviewAdapter.setItems2(reviews);
            reviewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setListeners()
    {
        // Paging is driven by scrolling; the listener works with this activity to request later
        // pages.
        listView.setOnScrollListener(new ReviewScrollListener(this));
    }

    /**
     * 是否還有更多頁面,
     * 可以用來檢查
     * @return true: 代表之後還能有東西
     *         false: 代表影到底了...
     */
    boolean isBelowMaxCount(int count)
    {
        // Example: with 20 reviews shown and a total of 35, this returns true and another page may
        // be requested; at 35 of 35 it returns false.
        return count < maxCount;
    }

    public String getUbCode()
    {
        return ubCode;
    }
}
