package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Stand-in for Android-PullToRefresh's list (com.handmark.pulltorefresh.library.PullToRefreshListView),
 * which no registry here serves. Like the original it is a LinearLayout around a ListView (the
 * "refreshable view"), but it draws no pull header: the label and the refreshing state
 * (setRefreshing() and onRefreshComplete()) have nothing to show.
 */
public class PullToRefreshListView extends LinearLayout {

	private final ListView refreshableView;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		refreshableView = new ListView(context);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public ListView getRefreshableView() {
		return refreshableView;
	}

	public void setAdapter(ListAdapter adapter) {
		refreshableView.setAdapter(adapter);
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		refreshableView.setOnScrollListener(listener);
	}

	public void setPullLabel(CharSequence pullLabel) {
	}

	public void onRefreshComplete() {
	}

	public void setRefreshing() {
	}
}
