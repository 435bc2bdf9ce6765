/*
 * Sets up an AlertDialog.Builder with a title, a message and a confirm button, so callers only
 * need to create and show the dialog. Constructors given only a message use the remind title from
 * resources. The listener variants go through showReminderWithListener, which first sets a confirm
 * button with no listener and then replaces it with one that carries the callback. The
 * four-argument constructor also adds a cancel button.
 */
package com.tortafen.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.tortafen.hami.std.R;

public class ConfirmDialogBuilder extends AlertDialog.Builder {
	
	public ConfirmDialogBuilder(Context context, String strMessage) {
		super(context);
		
		showReminder(context, strMessage);
	}
	
	public ConfirmDialogBuilder(Context context, String strTitle, String strMessage) {
		super(context);
		setPositiveButton(context.getString(R.string.confirm), null);
		setTitle(strTitle);
		setMessage(strMessage);
	}
	
	/**
	 * Both ids are resolved through the context, so they must be string resource ids.
	 */
	public ConfirmDialogBuilder(Context context, int titleId, int messageId) {
		super(context);
		setPositiveButton(context.getString(R.string.confirm), null);
		setTitle(context.getString(titleId));
		setMessage(context.getString(messageId));
	}
	
	public ConfirmDialogBuilder(
			Context context, 
			String strMessage, 
			DialogInterface.OnClickListener onYesClick) {
		super(context);
		
		showReminderWithListener(context, strMessage, onYesClick);
	}
	
	public ConfirmDialogBuilder(
			Context context, 
			String strMessage, 
			DialogInterface.OnClickListener onYesClick,
			DialogInterface.OnClickListener onCancelClick) {
		super(context);
		
		showReminderWithListener(context, strMessage, onYesClick);
		setNegativeButton(context.getString(R.string.cancel), onCancelClick);
	}
	
	/**
	 * Sets the confirm button with a null listener, so pressing it only dismisses the dialog.
	 */
	private void showReminder(Context context, String strMessage) {
		setTitle(context.getString(R.string.dialog_title_remind));
		setMessage(strMessage);
		setPositiveButton(context.getString(R.string.confirm), null);
	}
	
	private void showReminderWithListener(
			Context context, 
			String strMessage, 
			DialogInterface.OnClickListener onClick) {
		showReminder(context, strMessage);
		// Calling setPositiveButton again replaces the button that showReminder set with one that
		// runs onClick.
		setPositiveButton(context.getString(R.string.confirm), onClick);
	}

}
