package apps.android.dita.model;

/**
 * 無料コイン (オファーウォール) の状態: ユーザーの uid と, オファーウォールを開いてコインの加算を待っているか (状態 3).
 */
public class RewardTracker {

	private int state;
	private String uid;

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	/** ページに渡す: コインの加算を待っているか */
	public boolean getReward() {
		return state == 3;
	}
}
