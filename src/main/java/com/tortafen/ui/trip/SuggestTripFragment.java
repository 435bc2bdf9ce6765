/*
 * Fragment that lists suggested trips in a grid and switches between three panels: trips, no trips
 * and need network. When its view is created it binds its views and loads trips. Online, it
 * downloads suggestions through PlanTaskLauncher with a SuggestTripLoadCallback; offline, or when
 * there is nothing to re-download, it reads stored plans from TripDatabase straight away.
 * showTripsOrEmpty keeps only plans that have detail JSON and builds the adapter, and
 * updateGridLayout then sizes each card from the screen width and orientation. The callback, the
 * adapter and the click listener all reach back into this fragment's package-level fields.
 */
package com.tortafen.ui.trip;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.tortafen.hami.std.R;
import com.tortafen.model.PlanSummary;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.PlanSyncUtils;
import com.tortafen.utility.PlanTaskLauncher;
import com.tortafen.utility.SyncCallback2;
import com.tortafen.utility.TripDatabase;
import com.tortafen.utility.TripPreferences;

import java.util.ArrayList;
import java.util.Arrays;

public class SuggestTripFragment extends Fragment {
    /**
     * Created along with the fragment; its grid stays null until findViews runs.
     */
    SuggestGridHolder gridHolder = new SuggestGridHolder(this);
    /**
     * Shared with SuggestTripLoadCallback, which creates it lazily on the first download.
     */
    ProgressDialog progressDialog;
    SuggestTripAdapter adapter;
    SyncCallback2 loadCallback;
    /**
     * Set by showTripsOrEmpty and passed to the adapter, so the item click listener can index it
     * by grid position.
     */
    ArrayList<PlanSummary> trips;
    String gaCategory;

    LinearLayout noTripLayout;
    LinearLayout hasTripLayout;
    LinearLayout needNetworkLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is already attached when onCreate runs, so getActivity can be used here.
        loadGaCategory();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the root's layout parameters from the XML
        // are not applied.
        return (LinearLayout) inflater.inflate(R.layout.trip_main_suggest, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: findViews must fill the grid and panels before loadTrips can show a
        // panel, and updateGridLayout does nothing until an adapter exists.
        findViews();
        noOp();
        loadTrips();
        updateGridLayout();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape uses two columns and portrait uses one; any other orientation keeps the
        // current column count.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
            gridHolder.grid.setNumColumns(2);
        else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
            gridHolder.grid.setNumColumns(1);
        updateGridLayout();
    }

    private void loadGaCategory() {
        Activity activity = getActivity();
        gaCategory = activity.getString(R.string.ga_category_suggest_trip);
    }

    void updateGridLayout() {
        if (adapter != null) {
            int screenWidth = AppUtils.getRealDisplaySize(getActivity()).x;
            int currentOrientation = getResources().getConfiguration().orientation;
            // Landscape halves the width to fit two columns; for example, a 1080-pixel screen
            // gives cards 1080 wide in portrait and 540 wide in landscape.
            int wantWidth = currentOrientation == Configuration.ORIENTATION_LANDSCAPE ? screenWidth / 2 : screenWidth;
            // Height is the width scaled to the 3:2 picture ratio. The float cast keeps
            // the division from truncating before the multiply.
            int wantHeight = (int) ((float) wantWidth * PlanSyncUtils.imageHeight / PlanSyncUtils.imageWidth);
            adapter.setImageSize(wantWidth, wantHeight);
            // The refresh makes getView apply the new size to the visible cards.
            adapter.notifyDataSetChanged();
        }
    }

    void findViews() {
        gridHolder.grid = (GridView) getView().findViewById(R.id.gridView);
        noTripLayout = (LinearLayout) getView().findViewById(R.id.groupViewNoTrip);
        hasTripLayout = (LinearLayout) getView().findViewById(R.id.groupViewHasTrip);
        needNetworkLayout = (LinearLayout) getView().findViewById(R.id.groupViewNeedNetwork);
    }

    void noOp() {
    }

    void setupAdapter() {
        adapter = new SuggestTripAdapter(this, trips);
        gridHolder.grid.setAdapter(adapter);
        gridHolder.grid.setOnItemClickListener(new SuggestTripItemClickListener(this));
        updateGridLayout();
    }

    void loadTrips() {
        boolean networkIsConnected = AppUtils.isNetworkConnected(getActivity().getApplicationContext());
        // Offline goes straight to the stored plans, and showTripsOrEmpty shows the need-network
        // panel if none of them are valid.
        if (networkIsConnected) {
            createLoadCallback();

            boolean hasGetServerSuggestList = TripPreferences.getHasGetServerSuggestList(getActivity());
            // When this preference flag is set, only the ids from getRedownloadPlanIds are
            // fetched; when it is not, fetchSuggestedPlans requests the list.
            if (hasGetServerSuggestList) {
                final int Source_Suggest = 1;
                String[] ids = PlanSyncUtils.getRedownloadPlanIds(getActivity(), Source_Suggest);
                // An array holding only an empty first id, such as {""}, counts as nothing to
                // re-download.
                boolean needRedownload = ids.length > 0 && !ids[0].equals("") && !Arrays.toString(ids).equals("[]");
                if (needRedownload)
                    PlanTaskLauncher.fetchPlanDetails(getActivity().getApplicationContext(), ids, loadCallback);
                else
                    showTripsOrEmpty();
            } else {
                PlanTaskLauncher.fetchSuggestedPlans(getActivity().getApplicationContext(), loadCallback, true);
            }
        } else
            showTripsOrEmpty();
    }

    void createLoadCallback() {
        // A new callback is made for each load, and whichever fetch call runs uses it.
        loadCallback = new SuggestTripLoadCallback(this);
    }

    void showTripsOrEmpty() {
        trips = loadValidTrips();
        // This method only picks 141 (has trips) or 143 (need network), so having no valid plans
        // also shows the need-network panel.
        boolean hasTrips = trips != null && trips.size() > 0;
        if (hasTrips) {
            showPanel(141);
            // The adapter is rebuilt on every call, replacing any earlier one.
            setupAdapter();
        } else
            showPanel(143);
    }

    ArrayList<PlanSummary> loadValidTrips() {
        ArrayList<PlanSummary> all = TripDatabase.getSuggestPlans(getActivity());
        ArrayList<PlanSummary> valids = new ArrayList<>();

        for (PlanSummary x : all) {
            // Plans whose detailJson is null or empty are left out of the grid.
            boolean isValid = x.detailJson != null && !x.detailJson.equals("");
            if (isValid)
                valids.add(x);
        }
        return valids;
    }

    public void showPanel(int type) {
        // All three panels are hidden first, so exactly one stays visible, or none for an unknown
        // type.
        noTripLayout.setVisibility(View.GONE);
        hasTripLayout.setVisibility(View.GONE);
        needNetworkLayout.setVisibility(View.GONE);

        switch (type) {
            case 140: // no trip
                noTripLayout.setVisibility(View.VISIBLE);
                break;
            case 141: // has trip
                hasTripLayout.setVisibility(View.VISIBLE);
                break;
            case 143: // need network
                needNetworkLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
