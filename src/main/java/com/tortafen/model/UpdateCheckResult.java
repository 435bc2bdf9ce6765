/*
 * Parses an update-check response: from the first output object, or its first ClientUpdate entry
 * when present, it gathers non-empty NaviKingUpdate and VRUpdate entries as DownloadItems in one
 * list, which the getUpdatesOfKind methods split by type.
 */
package com.tortafen.model;

import java.util.ArrayList;

import com.tortafen.utility.views.DownloadItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCheckResult extends OutputResult {
	ArrayList<DownloadItem> updates;
	NewPoiInfoHolder poiNewInfo;
	String cacheKey;
	int checkNewCpInfo;

	public UpdateCheckResult(String json) {
		super(json);

		// Assigned after super(json), which has already run parseOutput; it is null only when json
		// is, which hasNoKey reports.
		this.cacheKey = json;
	}

	@Override
	public void parseOutput(JSONArray output_data) {
		try {
			JSONObject update_item = output_data.getJSONObject(0);

			if (!update_item.isNull("ClientUpdate"))
				update_item = update_item.getJSONArray("ClientUpdate")
						.getJSONObject(0);

			// Created only after the first lookups succeed; an earlier JSONException leaves
			// updates null, and the kind getters then return null rather than an empty list.
			updates = new ArrayList<DownloadItem>();

			JSONArray jArray;

			// nk
			if (!update_item.isNull("NaviKingUpdate")) {
				jArray = update_item.getJSONArray("NaviKingUpdate");

				for (int i = 0; i < jArray.length(); i++) {
					JSONObject obj = (JSONObject) jArray.get(i);

					if (obj.length() == 0)
						continue;

					updates.add(new DownloadItem((JSONObject) jArray.get(i)));
				}
			}

			// vr
			if (!update_item.isNull("VRUpdate")) {
				jArray = update_item.getJSONArray("VRUpdate");

				for (int i = 0; i < jArray.length(); i++) {
					JSONObject obj = (JSONObject) jArray.get(i);

					if (obj.length() == 0)
						continue;

					updates.add(new DownloadItem((JSONObject) jArray.get(i)));
				}
			}

			if (!update_item.isNull("GetSPOINew")) {
				poiNewInfo = new NewPoiInfoHolder(this,
						update_item.getJSONObject("GetSPOINew"));
			}
			
			// Read from the outer first object, not the ClientUpdate entry, and 0 when absent, so
			// isNewCpInfo is false.
			checkNewCpInfo = (int) output_data.getJSONObject(0).optInt("CheckNewCPInfo",0);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public ArrayList<DownloadItem> getUpdatesOfKind0() {
		return filterUpdates(updates, 0);
	}

	public ArrayList<DownloadItem> getUpdatesOfKind1() {
		return filterUpdates(updates, 1);
	}
	
	public ArrayList<DownloadItem> getUpdatesOfKind7() {
		return filterUpdates(updates, 7);
	}

	public boolean hasNoKey() {
		return cacheKey == null;
	}

	ArrayList<DownloadItem> filterUpdates(ArrayList<DownloadItem> items,
			int kind) {
		if (items == null)
			return null;

		ArrayList<DownloadItem> filterItems = new ArrayList<DownloadItem>();

		// Keeps non-null items whose getType equals kind: types [0, 1, 0] with kind 0 give a new
		// list of two.
		for (DownloadItem item : items)
			if (item != null && item.getType() == kind)
				filterItems.add(item);

		return filterItems;
	}
	
	public boolean isNewCpInfo() {
		return checkNewCpInfo == 1;
	}
}
