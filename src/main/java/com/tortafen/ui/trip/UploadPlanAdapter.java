/*
 * List adapter over UploadPlanData rows, each showing a plan name and a delete button. getView
 * binds the row's views into the nameView and deleteButton fields, tags the button with its
 * position and attaches a new DeletePlanClickListener. That listener later edits plans and calls
 * emptyListener and planChangedListener. The list is held by reference, so removals made by the
 * delete flow also change the caller's list.
 */
package com.tortafen.ui.trip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortafen.hami.std.R;
import com.tortafen.model.UploadPlanData;

import java.util.ArrayList;

class UploadPlanAdapter extends BaseAdapter {
    Context context;
    ArrayList<UploadPlanData> plans;
    TabSwitchCallback emptyListener;
    OnPlanChangedListener planChangedListener;
    TextView nameView;
    ImageButton deleteButton;

    public UploadPlanAdapter(Context context, ArrayList<UploadPlanData> plans, TabSwitchCallback emptyCallback, OnPlanChangedListener changedListener) {
        this.context = context;
        this.emptyListener = emptyCallback;
        this.planChangedListener = changedListener;
        // this.plans is always null at this point, so an empty list is made first and replaced
        // only if a non-null list was given; a null argument gives an empty adapter.
        if (this.plans == null)
            this.plans = new ArrayList<>();
        if (plans != null)
            this.plans = plans;
    }

    @Override
    public int getCount() {
        return plans.size();
    }

    @Override
    public Object getItem(int i) {
        return plans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Rows are recycled, and only a newly inflated row is given match-parent width.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.trip_attraction_list_item, null);
            convertView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // nameView and deleteButton are fields overwritten on each call, so they point only at the
        // row being bound, and these three calls must run in this order.
        bindViews(convertView);
        bindPlan(position, plans.get(position));
        bindDeleteClick();
        return convertView;
    }

    private void bindViews(View view) {
        nameView = (TextView) view.findViewById(R.id.textview_name);
        deleteButton = (ImageButton) view.findViewById(R.id.imagebutton_delete);
    }

    private void bindPlan(int position, UploadPlanData plan) {
        nameView.setText(plan.name);
        // DeletePlanClickListener reads this tag back to know which row to remove, and a recycled
        // row gets its tag refreshed here.
        deleteButton.setTag(position);
    }

    private void bindDeleteClick() {
        // A new listener is attached on each bind, replacing the one left from the row's previous
        // position.
        deleteButton.setOnClickListener(new DeletePlanClickListener(this, context, planChangedListener));
    }
}
