package apps.android.common.billing;

/** 購入の消費の終わり */
public interface ConsumeFinishedListener {
	void onConsumeFinished(EventResult purchase, TouchEvent result);
}
