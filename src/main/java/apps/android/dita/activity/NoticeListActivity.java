package apps.android.dita.activity;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import apps.android.dita.json.DatabaseProvider;
import apps.android.dita.model.SelectableItem;

import com.sahsdffsdgjiuweg.ernge93.R;

import java.util.List;

/**
 * お知らせ一覧画面。受信したプッシュのお知らせ (notice_log_table) を新しい順に表示し、未読のものを既読にする。
 */
public class NoticeListActivity extends DitaCommonActivity {

	SQLiteDatabase database;
	List<SelectableItem> notices;
	List<Integer> noticeIds;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_page_base);
		apiClient.setListener(new NoticeListCallback(this));
		database = DatabaseProvider.getInstance(this).openDatabase(NoticeListActivity.class.toString());
		new NoticeLoadTask(this).execute();
	}

	@Override
	public void onDestroy() {
		releaseView(findViewById(R.id.root));
		DatabaseProvider.getInstance(this).close();
		super.onDestroy();
	}
}
