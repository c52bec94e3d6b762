package apps.android.dita.activity;

/** SaveFrameTask の結果: 保存できたか, 保存先のパス (String) */
interface SaveFrameCallback {
	void onFinished(boolean success, Object result);
}
