/*
 * Click listener for one notice row. It opens or closes the row's content panel and swaps between
 * the down and up arrow icons. When a row flagged unread is opened, it also marks that notice as
 * read in the database.
 */
package apps.android.dita.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import apps.android.dita.database.NoticeLogDao;

import com.sahsdffsdgjiuweg.ernge93.R;

import java.util.ArrayList;
import java.util.List;

class NoticeLoadTask$1
  implements View.OnClickListener
{
  final NoticeLoadTask owner;
  final RelativeLayout noticeContentLayout;
  final ImageView uparrow;
  final ImageView arrow;
  final NoticeItemView noticeLayout;
  final NoticeLogDao noticeRepository;

  NoticeLoadTask$1(NoticeLoadTask task, RelativeLayout noticeContentLayout, ImageView uparrow, ImageView arrow, NoticeItemView noticeLayout, NoticeLogDao noticeRepository)
  {
    this.owner = task;
    this.noticeContentLayout = noticeContentLayout;
    this.uparrow = uparrow;
    this.arrow = arrow;
    this.noticeLayout = noticeLayout;
    this.noticeRepository = noticeRepository;
  }

  public void onClick(View v)
  {
    // isShown is also false while any ancestor is hidden, and a click then takes the expand
    // branch.
    if (this.noticeContentLayout.isShown())
    {
      this.noticeContentLayout.setVisibility(View.GONE);
      this.uparrow.setVisibility(View.GONE);
      this.arrow.setVisibility(View.VISIBLE);
    }
    else
    {
      // The unread flag is never cleared here, so each time an initially unread row is expanded,
      // markAsRead is called again with a one-item list.
      if (this.noticeLayout.unread)
      {
        List<Integer> unreadNotice = new ArrayList<Integer>();
        unreadNotice.add(Integer.valueOf(this.noticeLayout.noticeId));
        this.noticeRepository.markAsRead(unreadNotice);
        this.arrow.setBackgroundResource(R.drawable.down_arrow);
      }
      this.noticeContentLayout.setVisibility(View.VISIBLE);
      this.uparrow.setVisibility(View.VISIBLE);
      this.arrow.setVisibility(View.GONE);
    }
  }
}
