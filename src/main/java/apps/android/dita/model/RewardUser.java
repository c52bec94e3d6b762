package apps.android.dita.model;

/**
 * 無料コイン (リワードページ, Tapjoy) を受け取る利用者: サーバが返す uid
 */
public class RewardUser {

	private String uid;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUid() {
		return uid;
	}
}
