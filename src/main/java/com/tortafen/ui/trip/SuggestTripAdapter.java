/*
 * Grid adapter for suggested trips. It reads each PlanSummary in its trips list to fill a card
 * with a title, day count, coupon marker, update time and a cover image loaded by
 * TransformingImageTask. The fragment sets the card size through setImageSize and then refreshes
 * the grid. Until both sides of that size are non-zero, cards keep the size they were inflated
 * with.
 */
package com.tortafen.ui.trip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortafen.api.utility.ApiHelper;
import com.tortafen.hami.std.R;
import com.tortafen.model.PlanSummary;
import com.tortafen.utility.TextFormatUtil;
import com.tortafen.utility.TransformingImageTask;

import java.util.ArrayList;

class SuggestTripAdapter extends BaseAdapter {
    final SuggestTripFragment fragment;
    ArrayList<PlanSummary> trips;
    LayoutInflater inflater;

    public int imageWidth = 0; // store current image size in order to resize images.
    public int imageHeight = 0;

    /**
     * The list is held by reference, so the fragment's trips field and this adapter see the same
     * entries.
     */
    public SuggestTripAdapter(SuggestTripFragment fragment, ArrayList trips) {
        this.fragment = fragment;
        this.trips = trips;
    }

    @Override
    public int getCount() {
        return trips.size();
    }

    @Override
    public Object getItem(int i) {
        return trips.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (inflater == null)
            inflater = ApiHelper.getLayoutInflater(fragment.getActivity());

        // A fresh view is inflated on every call and the recycled view is ignored, so each call
        // also starts a new image task for that row.
        view = inflater.inflate(R.layout.include_trip_item, null);
        LinearLayout group = (LinearLayout) view;

        LinearLayout image = (LinearLayout) view.findViewById(R.id.main_layout);

        TextView title = (TextView) group.findViewById(R.id.trip_title);
        TextView coupon = (TextView) group.findViewById(R.id.coupon);
        TextView day = (TextView) group.findViewById(R.id.day);
        TextView updateTime = (TextView) group.findViewById(R.id.update_time);
        ImageView tripImage = (ImageView) group.findViewById(R.id.main_icon);

        // For example, a size of 1080 x 720 is applied to the card, while a width of 1080 with a
        // height of 0 leaves the inflated size unchanged.
        boolean needResize = imageWidth != 0 && imageHeight != 0;
        if (needResize)
            applyImageSize(image);

        title.setText(getTripTitle(i));
        day.setText(getTripDaysText(i));
        coupon.setVisibility(hasCoupon(i) ? View.VISIBLE : View.INVISIBLE);
        updateTime.setText(getTripUpdateTime(i));

        // An empty URL skips the image load; imageUrl is expected to be non-null here.
        if (!getTripImageUrl(i).isEmpty()) {
            TransformingImageTask task = new TransformingImageTask(fragment.getActivity(), tripImage, getTripImageUrl(i));
            task.enableScale();
            task.execute();
        }

        // The title is stored as the tag so SuggestTripItemClickListener can use it as its
        // analytics label.
        view.setTag(getTripTitle(i));
        return group;
    }

    /**
     * Creates new layout params when the view has none; otherwise it edits the existing params in
     * place before the view is returned.
     */
    private void applyImageSize(LinearLayout image) {
        if (image != null) {
            if (image.getLayoutParams() == null) {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(imageWidth, imageHeight);
                image.setLayoutParams(params);
            } else {
                image.getLayoutParams().width = imageWidth;
                image.getLayoutParams().height = imageHeight;
            }
        }
    }

    public String getTripTitle(int index) {
        return trips.get(index).name;
    }

    public String getTripDaysText(int index) {
        // For example, planDays 3 becomes "3 天".
        String daysText = trips.get(index).planDays + " 天";
        return daysText;
    }

    public String getTripUpdateTime(int index) {
        return TextFormatUtil.formatDate(trips.get(index).updateTimeUtc, true);
    }

    public boolean hasCoupon(int index) {
        return trips.get(index).haveCp;
    }

    public String getTripImageUrl(int index) {
        return trips.get(index).imageUrl;
    }

    /**
     * The new size takes effect on the next getView, so callers follow this with
     * notifyDataSetChanged.
     */
    public void setImageSize(int width, int height) {
        this.imageWidth = width;
        this.imageHeight = height;
    }
}
