package apps.android.common.callback;

import java.util.List;

/** 複数の購入の消費の終わり: 購入 (EventResult) とそれぞれの結果 (TouchEvent) */
public interface ListResultCallback {
	void onResult(List purchases, List results);
}
