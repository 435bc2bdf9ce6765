/*
 * Checks whether the map data folder exists and reports the answer through ConfirmationCallback.
 * It also builds a delete confirmation dialog: the positive button deletes the folder tree and the
 * negative button does not, and both call DeleteCallback.onComplete.
 */
package com.tortafen.utility;

import android.app.AlertDialog;
import android.content.Context;

import com.tortafen.api.util.ActivityUtil;
import com.tortafen.hami.std.R;

import java.io.File;

public class N3DatabaseDeleter
{

	public static void checkN3Database(Context context, ConfirmationCallback callback)
	{
		if(isDatabaseAvailable(context))
			callback.onConfirm();
		else
			callback.onCancel();
	}


	private static boolean isDatabaseAvailable(Context context)
	{
		return DataDirectoryHelper2.isNaviKingMapExists(context);	
	}


	public static AlertDialog.Builder buildDeleteDialog(Context context, DeleteCallback callback)
	{
		String title = context.getString(R.string.dialog_delete_n3_database_title);
		String msg = context.getString(R.string.dialog_delete_n3_database_msg);

		AlertDialog.Builder b = ActivityUtil.createDialogBuilder(context, title, msg);
		b.setPositiveButton(context.getString(R.string.dialog_delete_n3_database_delete), 
				new DeleteConfirmListener(context, callback));

		b.setNegativeButton(context.getString(R.string.dialog_delete_n3_database_not_to_delete), 
				new CancelClickListener3(callback));

		// Not cancelable, so the dialog can only close through one of the two buttons, and the
		// callback runs in both cases.
		return b.setCancelable(false);
	}
	

	static void deleteDatabase(Context context)
	{
		String pathToNaviKingMap  = DataDirectoryHelper2.getNaviKingMapPath(context);
		File naviKingMap = new File(pathToNaviKingMap);
		deleteRecursively(naviKingMap);
	}
	
	
	private static void deleteRecursively(File root)
	{
		// Children are deleted first because File.delete fails on a directory that is not empty;
		// the boolean results are not checked, so failures go unreported.
		if(root.isDirectory())
			for(File child : root.listFiles())
				deleteRecursively(child);

		root.delete();
	}
	
	
}
