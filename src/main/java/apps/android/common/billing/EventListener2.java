package apps.android.common.billing;

/** 購入の終わり (失敗のとき purchase は null) */
public interface EventListener2 {
	void onPurchaseFinished(TouchEvent result, EventResult purchase);
}
