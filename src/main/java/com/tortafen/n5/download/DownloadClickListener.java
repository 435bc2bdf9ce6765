/*
 * Handles a tap on a download row's button. For item types other than 10 and 11 it builds and
 * shows a notice dialog, passing the adapter's notice title for the type, the item's URL and a
 * dismissing listener. Types 10 and 11 do nothing on click.
 */
package com.tortafen.n5.download;

import android.view.View;
import android.view.View.OnClickListener;

import com.tortafen.api.util.ActivityUtil;
import com.tortafen.utility.views.DownloadItem;

class DownloadClickListener implements OnClickListener {
	
	final DownloadListAdapter adapter;
	final DownloadItem item;

	DownloadClickListener(DownloadListAdapter adapter, DownloadItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		
		if (item.getType() != 10
				 && item.getType() != 11) {
			ActivityUtil.buildNoticeDialog(adapter.context, adapter.getNoticeTitle(item.getType())
					, item.getUrl(), new DialogDismissListener(this)).create().show();
		}
	}

}
