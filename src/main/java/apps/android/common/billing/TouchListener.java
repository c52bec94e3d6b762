package apps.android.common.billing;

/** 課金の準備の終わり */
public interface TouchListener {
	void onTouchEvent(TouchEvent result);
}
