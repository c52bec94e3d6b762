/*
 * A notice row that carries its notice id and unread flag, so the row's click listener can mark
 * that notice as read.
 */
package apps.android.dita.activity;

import android.content.Context;
import android.widget.RelativeLayout;

class NoticeItemView extends RelativeLayout {
		
	final NoticeListActivity	activity;
	int noticeId;
	boolean unread;
	
	public NoticeItemView(NoticeListActivity c, Context context, int noticeId, boolean unread) {
		super(context);
		activity = c;
		this.noticeId = noticeId;
		this.unread = unread;
	}
	
}
