package apps.android.dita.model;

/**
 * 発行済みIDの情報 (復帰したリクエストトークンと, プロフィールの有無)
 */
public class AppLinkResponse extends AppListResponse {

	private String existProfile;

	public void setExistProfile(String existProfile) {
		this.existProfile = existProfile;
	}
}
