package apps.android.dita.json;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * アプリのデータベースを開閉します。
 * 開いた数を数え、すべて閉じられたときにデータベースを閉じます。
 */
public class DatabaseProvider extends SQLiteOpenHelper {

	private static final String DB_NAME = "dita.db";
	private static final int DB_VERSION = 1;

	private static DatabaseProvider instance = null;

	private int openCount = 0;

	private final Context context;

	private DatabaseProvider(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.context = context;
	}

	/**
	 * アプリケーションごとにひとつ (新しいアプリケーションには、そのデータの場所で作り直します)
	 */
	public static synchronized DatabaseProvider getInstance(Context context) {
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new DatabaseProvider(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// デコパレットのデコ
		db.execSQL("create table if not exists decoL (category TEXT, used_flg INTEGER)");
		// UserBasicInfoDao
		db.execSQL("create table if not exists user_basic_info_table (user_id TEXT, search_id TEXT, user_nickname TEXT, user_image_file_id INTEGER, invite_code TEXT)");
		db.execSQL("insert into user_basic_info_table (user_id, search_id, user_nickname, user_image_file_id, invite_code) values (?, ?, ?, ?, ?)", new String[] { "", "", "", "", "" });
		// NoticeLogDao
		db.execSQL("create table if not exists notice_log_table (notification_id INTEGER PRIMARY KEY NOT NULL,notice_title TEXT NOT NULL,notice_text TEXT NOT NULL,read_flg INTEGER NOT NULL,create_date TEXT NOT NULL,image_flg INTEGER NOT NULL,image_url TEXT,display_type TEXT)");
		// StampHistoryDao
		db.execSQL("create table if not exists stamp_history_table (isDL INTEGER NOT NULL, type INTEGER NOT NULL, stampType INTEGER NOT NULL, stampWidth INTEGER NOT NULL, stampHeight INTEGER NOT NULL, resourceName TEXT NOT NULL, stampDate TEXT NOT NULL)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * データベースを開きます。
	 *
	 * @param tag 呼び出し元
	 */
	public synchronized SQLiteDatabase openDatabase(String tag) {
		openCount++;
		Log.d("DatabaseProvider", "open: " + tag + " (" + openCount + ")");
		return getWritableDatabase();
	}

	/**
	 * データベースを閉じます。最後の呼び出し元が閉じたときに実際に閉じます。
	 */
	@Override
	public synchronized void close() {
		if (openCount > 0) {
			openCount--;
		}
		if (openCount == 0) {
			super.close();
		}
	}
}
