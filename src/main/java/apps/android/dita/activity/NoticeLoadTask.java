/*
 * Loads stored notices on a background thread, then builds the notice list views on the UI thread.
 * loadNotices reads the notices and unread ids into the activity's fields and marks those ids as
 * read. showNotices, run from onPostExecute, builds a clickable row plus a hidden content panel
 * for each notice, or one placeholder row when there are none. The loading indicator is hidden
 * only after the views have been added.
 */
package apps.android.dita.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import apps.android.dita.application.DitaApplication;
import apps.android.dita.database.NoticeLogDao;
import apps.android.dita.model.SelectableItem;

import com.sahsdffsdgjiuweg.ernge93.R;

import java.util.Iterator;

class NoticeLoadTask extends AsyncTask {
	
	final NoticeListActivity	activity;
	
	/**
	 * お知らせ読み込みタスクを生成する。
	 * 
	 * @param c 親Activityの参照
	 */
	NoticeLoadTask(NoticeListActivity c) {
		super();
		activity = c;
	}
	
	
	@Override
	protected Object doInBackground(Object... params) {
		// Runs off the UI thread. activity.notices and noticeIds are written here and read later
		// by showNotices on the UI thread.
		return loadNotices(params);
	}
	
	@Override
	public void onPostExecute(Object result) {
		// onPostExecute runs on the UI thread, where views can be created and added.
		showNotices((Boolean)result);
	}
	
	
	
	@Override
    protected void onPreExecute() {
		return;
    }


	/**
	 * DBにアクセスして、お知らせを読み込んで配列にセットし、未読のお知らせを既読にする。
	 * 
	 * @param params 未使用
	 */
    protected Boolean loadNotices(Object... params) {
    	DitaApplication ditaApp = (DitaApplication)activity.getApplication();
    	NoticeLogDao noticeRepository = new NoticeLogDao(activity.database);
    	// getNotices is called with 100 and 0. The notices are fetched before the unread ids are
    	// marked as read.
    	activity.notices = noticeRepository.getNotices(100,0);
    	activity.noticeIds = noticeRepository.getUnreadIds();
    	// Every unread id is marked as read when the list loads, whether or not the user opens
    	// that row.
    	noticeRepository.markAsRead(activity.noticeIds);
    	return true;
    }
    
    /**
     * 指定件数のお知らせを画面内のフレームに表示する。
     * 
     * @param success DBのお知らせ読み込みが成功したかどうか
     */
    public void showNotices(Boolean success) {
    	DitaApplication ditaApp = (DitaApplication)activity.getApplication();
    	NoticeLogDao noticeRepository = new NoticeLogDao(activity.database);
    	
    	// If this view is missing, nothing is built and the loading indicator stays visible.
    	LinearLayout noticeContentRoot = ((LinearLayout)activity.findViewById(R.id.notice_content_root));
    	
    	if (noticeContentRoot != null) {
    		noticeContentRoot.setBackgroundResource(R.drawable.frame);
    		
    		// おしらせが無い場合はメッセージを表示
    		if(activity.notices.size() == 0) {
    			// The empty case expects the root's parent to be a LinearLayout and its
    			// grandparent a ScrollView. fillViewport lets the centered placeholder fill the
    			// visible area.
    			noticeContentRoot.setGravity(Gravity.CENTER);
    			((LinearLayout)noticeContentRoot.getParent()).setGravity(Gravity.CENTER);
    			((ScrollView)noticeContentRoot.getParent().getParent()).setFillViewport(true);
 
    			// デフォルトのフレーム表示
     			{
  				    RelativeLayout noticeLayout = new RelativeLayout(activity);
   					noticeLayout.setBackgroundColor(Color.WHITE);
   					noticeLayout.setGravity(Gravity.CENTER);
   					// Row height is 70 dp in pixels, e.g. 105 px at density 1.5. The 1 px margins
   					// leave a thin edge of the frame background around each white row.
   					LinearLayout.LayoutParams lp =
   						new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
   								(int)(70 * activity.density));
   					lp.setMargins(1, 1, 1, 1);
   					noticeLayout.setLayoutParams(lp);
   					
   					TextView noticeText = new TextView(activity);
    				noticeText.setText(R.string.no_notice);
    				noticeText.setGravity(Gravity.CENTER);
   			    	noticeText.setTextColor(Color.rgb(99, 84, 79));
    			    noticeText.setTypeface(Typeface.DEFAULT_BOLD);
   		    		noticeLayout.addView(noticeText);

   		    		// アイテムをレイアウトに追加
   					noticeContentRoot.addView(noticeLayout);
   				}
    		}
    		// counter only decides whether a separator comes before a row, and the first row gets
    		// none. With no notices, the loop below adds nothing after the placeholder.
    		int counter = 0;
    		
    		// コンテンツ配列の構築
    		for (Iterator<SelectableItem> i = activity.notices.iterator(); i.hasNext(); ) {
    			SelectableItem content = i.next();
    			
    			// フレーム表示
    			{
    				// The row's id comes from getPriority, and its unread flag is the inverse of
    				// isSelected.
    				NoticeItemView noticeLayout = new NoticeItemView(activity, activity,
    						content.getPriority(),
    						!content.isSelected());
    				noticeLayout.setBackgroundColor(Color.WHITE);
    				LinearLayout.LayoutParams lp =
    					new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
    							(int)(70 * activity.density));
    				lp.setMargins(1, 1, 1, 1);
    				noticeLayout.setLayoutParams(lp);
    				
   					LinearLayout titleLayout = new LinearLayout(activity);
   					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
       				layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
       				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
   					layoutParams.setMargins((int)(15 * activity.density), 0, 0, 0);
   					titleLayout.setLayoutParams(layoutParams);
   					titleLayout.setOrientation(LinearLayout.VERTICAL);
   					TextView noticeTitle = new TextView(activity);
   					noticeTitle.setText(content.getTitle());
   					// Unread notices get a bold title in the same brown as the placeholder text.
   					if(!content.isSelected()) {
   						noticeTitle.setTextColor(Color.rgb(99, 84, 79));
   						noticeTitle.setTypeface(Typeface.DEFAULT_BOLD);
   					}
   					
   					TextView postTime = new TextView(activity);
   					// The second line under the title shows getImageUrl.
   					postTime.setText(content.getImageUrl());
   					titleLayout.addView(noticeTitle);
   					titleLayout.addView(postTime);
   					
   					// The down and up arrows sit in the same right-aligned spot. Only one is
   					// visible at a time, and the down arrow shows first.
   					ImageView arrow = new ImageView(activity);
       				RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
       				layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
       				layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
       					layoutParams2.setMargins(0, (int)(5 * activity.density), (int)(15 * activity.density), 0);
       					arrow.setLayoutParams(layoutParams2);
       				arrow.setBackgroundResource(R.drawable.down_arrow);
       				
       				ImageView uparrow = new ImageView(activity);
       				RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
       				layoutParams3.addRule(RelativeLayout.CENTER_VERTICAL);
       				layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
   					layoutParams3.setMargins(0, (int)(5 * activity.density), (int)(15 * activity.density), 0);
   					uparrow.setLayoutParams(layoutParams3);
       				uparrow.setBackgroundResource(R.drawable.up_arrow);
       				uparrow.setVisibility(View.GONE);
    				
   					// The content panel is a sibling of the row, not its child, so opening it
   					// pushes the rows below further down.
   					final RelativeLayout noticeContentLayout = new RelativeLayout(activity);
   					// These padding and margin values are raw pixels, unlike the density-scaled
   					// ones above.
   					noticeContentLayout.setPadding(10, 0, 10, 10);
    				LinearLayout.LayoutParams lp2 =
    					new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
    							LayoutParams.WRAP_CONTENT);
    				lp2.setMargins(10, 0, 10, 10);
    				noticeContentLayout.setLayoutParams(lp2);
   					noticeContentLayout.setVisibility(View.GONE);
   					
   					TextView noticeContentText = new TextView(activity);
   					RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
   					layoutParams4.addRule(RelativeLayout.CENTER_VERTICAL);
   					layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					layoutParams4.setMargins((int)(15 * activity.density), 0, (int)(15 * activity.density), 0);
   					noticeContentText.setLayoutParams(layoutParams4);
   					// The body text shown when a row is opened comes from getThumbnailUrl.
   					noticeContentText.setText(content.getThumbnailUrl());
   					if(!content.isSelected())
   						noticeContentText.setTextColor(Color.rgb(99, 84, 79));
   					
   					// Every row's listener gets the same NoticeLogDao, created at the top of
   					// showNotices.
   					noticeLayout.setOnClickListener(new NoticeLoadTask$1(this, noticeContentLayout, uparrow, arrow, noticeLayout, noticeRepository));

   					noticeLayout.addView(titleLayout);
   					noticeLayout.addView(arrow);
   					noticeLayout.addView(uparrow);
   					noticeContentLayout.addView(noticeContentText);
    				// For three notices the root ends up holding: row 1, panel 1, separator, row
    				// 2, panel 2, separator, row 3, panel 3.
    				if(counter != 0) {
    					TextView noticeSeparation = new TextView(activity);
    					noticeSeparation.setPadding(0, 10, 0, 0);
    					noticeSeparation.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, 1));
    					noticeSeparation.setBackgroundColor(activity.getResources().getColor(R.color.brawn));
    					noticeContentRoot.addView(noticeSeparation);
    				}
    					counter++;
    					// アイテムをレイアウトに追加
   						noticeContentRoot.addView(noticeLayout);
   						// Each panel has to be added straight after its row so it opens directly
   						// beneath it.
   						noticeContentRoot.addView(noticeContentLayout);
   				}
    		}
    	
    		// 読み込み中...を消す
        	activity.findViewById(R.id.init_progress_bar_area).setVisibility(View.GONE);
    	}
    }
        	
}
