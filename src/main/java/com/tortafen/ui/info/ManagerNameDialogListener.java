/*
 * Renames a favorite from the dialog's edit text. A non-blank entry is written to the database for
 * the favItems entry at the stored index. The list is then reloaded, the edit time is recorded and
 * the member state is refreshed. Blank input only shows a short toast.
 */
package com.tortafen.ui.info;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.tortafen.hami.std.R;
import com.tortafen.utility.FavoriteSyncState;
import com.tortafen.utility.MemberHelper;
import com.tortafen.utility.TextFormatUtil;

/**
 * Click handler for the dialog view.
 */
class ManagerNameDialogListener implements DialogInterface.OnClickListener
{	
	final UIInfoFavManager manager;
	final View view;
	final int index;
	
	ManagerNameDialogListener(UIInfoFavManager _manager, View _view, int _index)
	{
		manager = _manager;
		view = _view;
		index = _index;
	}
	
	public void onClick(DialogInterface dialog, int which) 
	{									
		// The edit text is looked up in the dialog's view; if it is not found, the case is handled
		// like blank text.
		EditText editText = (EditText) view.findViewById(R.id.edit_text);
		
		if(editText!=null && !TextFormatUtil.isBlankString(editText.getText().toString()))
		{
			manager.favDb.openDatabase();
			// The index is the list position captured when the dialog was built; the row is its id.
			manager.favDb.updatePoiName(editText.getText().toString(), manager.favItems.get(index).id);
			manager.favDb.closeDatabase();
			
			manager.reloadFavorites();
			FavoriteSyncState.updateLastEditTime();
			
			MemberHelper.refreshMemberState(manager, true);
		}
		else
		{
			String msg = "不允許輸入空白的最愛名稱";
			Toast.makeText(manager, msg, Toast.LENGTH_SHORT).show();
		}
	}
}
