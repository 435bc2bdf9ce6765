/*
 * Thin entry points that build each plan task and start it on a worker thread. Each call creates
 * its own cached thread pool, so tasks from separate calls are not queued behind one another.
 * AsyncTask runs onPreExecute on the calling thread and onPostExecute on the main thread, so
 * callers should use these from the main thread. The SyncCallback2 listener is passed straight
 * through; AddPlanTask and RemovePlanTask call it without null checks.
 */
package com.tortafen.utility;

import android.content.Context;

import com.tortafen.model.UploadPlanData;

import java.util.ArrayList;
import java.util.concurrent.Executors;

public class PlanTaskLauncher {

    public static void fetchPlanList(Context context, SyncCallback2 listener){
        //取旅遊清單
        FetchPlanListTask task = new FetchPlanListTask(listener, context);
        task.executeOnExecutor(Executors.newCachedThreadPool());
    }

    public static void fetchSuggestedPlans(Context context, SyncCallback2 listener, boolean andDetail){
        //推薦旅遊清單，andDetail 決定是否接著抓詳細資料
        FetchSuggestedPlansTask task = new FetchSuggestedPlansTask(context, listener, andDetail);
        task.executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Any listener, including null, is accepted here, because FetchPlanDetailTask guards each of
     * its calls.
     */
    public static void fetchPlanDetails(Context context, String[] planIds, SyncCallback2 listener){
        //取詳細旅遊資料
        FetchPlanDetailTask task = new FetchPlanDetailTask(listener, planIds, context);
        task.executeOnExecutor(Executors.newCachedThreadPool());
    }

    public static void addPlan(Context context, String planId, SyncCallback2 listener){
        //複製旅遊
        AddPlanTask task = new AddPlanTask(listener, planId, context);
        task.executeOnExecutor(Executors.newCachedThreadPool());
    }

    public static void removePlan(Context context, String planId, SyncCallback2 listener){
        //刪除旅遊
        RemovePlanTask task = new RemovePlanTask(listener, planId, context);
        task.executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Only localIds reach PlanSyncTask.
     */
    public static void uploadPlans(Context context, SyncCallback2 listener, String[] localIds, String[] serverIds){
        PlanSyncTask task = new PlanSyncTask(listener, context, localIds);
        task.executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * The plan ids and their upload data are passed together to PlanUploadTask.
     */
    public static void syncPlans(Context context, SyncCallback2 listener, ArrayList<String> needUpLoadPlanIds, ArrayList<UploadPlanData> needUpLoadPlanDatas){
        PlanUploadTask uploadTask = new PlanUploadTask(listener, needUpLoadPlanIds, needUpLoadPlanDatas, context);
        uploadTask.executeOnExecutor(Executors.newCachedThreadPool());
    }

}
