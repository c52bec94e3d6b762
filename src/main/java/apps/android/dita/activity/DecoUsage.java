package apps.android.dita.activity;

/**
 * 編集画面で使ったデコの記録 (名前をカンマで並べる). 保存の時に利用ログとしてサーバに送る.
 */
class DecoUsage {
	String stampInfo = "";
	String frameInfo = "";
	String filterInfo = "";
	String garapenInfo = "";
	String brushInfo = "";
	String textInfo = "";

	static String add(String log, String name) {
		return "".equals(log) ? name : log + "," + name;
	}
}
