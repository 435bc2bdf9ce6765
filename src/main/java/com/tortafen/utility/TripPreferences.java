package com.tortafen.utility;

import android.content.Context;

/**
 * We will need to get and set some setting in trip, this util is for readable.
 *
 */
public class TripPreferences {

    /**
     * Mark the has sync member trip list or not which on first use trip plan.
     *
     * @param context
     * @param value
     */
    public static void setHasSyncMemberTripOnce(Context context, boolean value) {
        // All trip settings share the "NaviKing2_Settings" file in mode 0 (private); commit()
        // writes synchronously, so this blocks the calling thread until the value is on disk.
        context.getSharedPreferences("NaviKing2_Settings", 0)
                .edit()
                .putBoolean("trip_has_sync_member_trip_once", value)
                .commit();
    }

    /**
     * Will set planId that which trip will redownload later.
     *
     * @param context
     * @param planId
     */
    public static void setMemberRedownloadPlanId(Context context, String planId) {
        // Only one member plan id is kept; a second call overwrites the first, so at most one plan
        // is queued for redownload.
        context.getSharedPreferences("NaviKing2_Settings", 0)
                .edit()
                .putString("trip_member_redownload_planId", planId)
                .commit();
    }

    /**
     * Get member redownload planId that we are store just now.
     *
     * @param context
     * @return plnaId
     */
    public static String getMemberRedownloadPlanId(Context context) {
        // Returns "" rather than null when nothing was stored, so callers must test for the empty
        // string to detect "no pending plan".
        return context.getSharedPreferences("NaviKing2_Settings", 0)
                .getString("trip_member_redownload_planId", "");
    }

    /**
     * Will set planId that which trip will redownload later.
     *
     * @param context
     * @param planId
     */
    public static void setSuggestRedownloadPlanId(Context context, String planId) {
        // Stored under a separate key from the member redownload id, so a suggested plan and a
        // member plan can be pending at the same time.
        context.getSharedPreferences("NaviKing2_Settings", 0)
                .edit()
                .putString("trip_suggest_redownload_planId", planId)
                .commit();
    }

    /**
     * Get suggest redownload planId that we are store just now.
     *
     * @param context
     * @return plnaId
     */
    public static String getSuggestRedownloadPlanId(Context context) {
        // Returns "" when no suggested plan has been stored.
        return context.getSharedPreferences("NaviKing2_Settings", 0)
                .getString("trip_suggest_redownload_planId", "");
    }

    /**
     * Will set planId that which trip will upload to server later.
     *
     * @param context
     * @param planId
     */
    public static void setMemberNeedUploadPlanId(Context context, String planId) {
        // Holds a single id; a newer pending upload replaces an older one that has not been sent
        // yet.
        context.getSharedPreferences("NaviKing2_Settings", 0)
                .edit()
                .putString("trip_member_need_upload_planId", planId)
                .commit();
    }

    /**
     * Get member upload planId that we are store just now.
     *
     * @param context
     * @return plnaId
     */
    public static String getMemberNeedUploadPlanId(Context context) {
        // Returns "" when no upload is pending.
        return context.getSharedPreferences("NaviKing2_Settings", 0)
                .getString("trip_member_need_upload_planId", "");
    }

    /**
     * Set we are get server suggest list before or not.
     *
     * @param context
     * @param value
     */
    public static void setHasGetServerSuggestList(Context context, boolean value) {
        // Persists across app restarts until explicitly reset with false.
        context.getSharedPreferences("NaviKing2_Settings", 0)
                .edit()
                .putBoolean("trip_has_get_server_suggest_list", value)
                .commit();
    }

    /**
     * Get we are get server suggest list before or not.
     *
     * @param context
     * @return
     */
    public static boolean getHasGetServerSuggestList(Context context) {
        // Defaults to false, so a fresh install reports that the suggest list was never fetched.
        return context.getSharedPreferences("NaviKing2_Settings", 0)
                .getBoolean("trip_has_get_server_suggest_list", false);
    }

    /**
     * Set plan id that we are editing or creating just now.
     *
     * @param context
     * @param planId
     */
    public static void setCurrentEditOrCreatePlanId(Context context, String planId) {
        // The key text says "get" although this is the setter; the getter must use the same string
        // or the value will not be found.
        context.getSharedPreferences("NaviKing2_Settings", 0)
                .edit()
                .putString("trip_get_current_edit_or_create_plan_id", planId)
                .commit();
    }

    /**
     * Get current plan id that we select just now.
     *
     * @param context
     */
    public static String getCurrentEditOrCreatePlanId(Context context) {
        // Returns "" when no plan is being edited or created.
        return context.getSharedPreferences("NaviKing2_Settings", 0)
                .getString("trip_get_current_edit_or_create_plan_id", "");
    }

    /**
     * Set the current edit plan id original raw plan detail after we get from server.
     *
     * @param context
     * @param value
     */
    public static void setCurrentEditOriginalRawPlanDetail(Context context, String value) {
        // Stores the whole raw detail string in preferences; commit() rewrites the preference
        // file, so large details make each call slower.
        context.getSharedPreferences("NaviKing2_Settings", 0)
                .edit()
                .putString("trip_get_current_edit_original_raw_plan_detail", value)
                .commit();
    }

    /**
     * Get the current edit plan id original raw plan detail after we get from server.
     *
     * @param context
     * @return
     */
    public static String getCurrentEditOriginalRawPlanDetail(Context context) {
        // Returns "" when no original detail was stored, which callers cannot tell apart from an
        // empty detail.
        return context.getSharedPreferences("NaviKing2_Settings", 0)
                .getString("trip_get_current_edit_original_raw_plan_detail", "");
    }

     /**
     * Set the current edit plan page selected index.
     *
     * @params index current index
     */
    public static void setCurrentSelectedPageIndex(Context context, int index){
    	// Any int is accepted; nothing checks it against the number of pages.
    	context.getSharedPreferences("NaviKing2_Settings", 0)
                .edit()
                .putInt("trip_current_selected_page_index", index)
                .commit();
    }

    /**
     * Get the current edit plan page selected index.
     *
     */
    public static int getCurrentSelectedPageIndex(Context context){
    	// Defaults to 0, the first page, when no index has been saved.
    	return context.getSharedPreferences("NaviKing2_Settings", 0)
                .getInt("trip_current_selected_page_index", 0);
    }

    /**
     * Set when user click the preview selected plan_id.
     */
    public static void setPreviewsCurrentPlanId(Context context, String planId){
    	// The key spells "previews"; the getter uses the identical string.
    	context.getSharedPreferences("NaviKing2_Settings", 0)
        .edit()
        .putString("trip_previews_current_plan_id", planId)
        .commit();
    }

    /**
     * Get when user click the preview selected plan_id.
     */
    public static String getPreviewsCurrentPlanId(Context context){
    	// Returns "" when no preview plan was selected.
    	return context.getSharedPreferences("NaviKing2_Settings", 0)
                .getString("trip_previews_current_plan_id", "");
    }
}
