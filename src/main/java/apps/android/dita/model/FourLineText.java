/*
 * Holds four separate text lines with plain getters and setters.
 */
package apps.android.dita.model;

/**
 * 4行のテキスト
 */
public class FourLineText {
	
	/** 1行目のテキスト */
	private String	line1;
	
	/** 2行目のテキスト */
	private String	line2;
	
	/** 3行目のテキスト */
	private String	line3;
	
	/** 4行目のテキスト */
	private String	line4;
	
	/**
	 * Each line starts as "", so getters return "" rather than null until set, though the setters
	 * themselves accept null.
	 */
	public FourLineText() {
		// 初期化
		line1 = "";
		line2 = "";
		line3 = "";
		line4 = "";
	}
	
	public void setLine1(String line) {
		this.line1 = line;
	}
	
	public void setLine2(String line) {
		this.line2 = line;
	}
	
	public void setLine3(String line) {
		this.line3 = line;
	}
	
	public void setLine4(String line) {
		this.line4 = line;
	}
	
	public String getLine1() {
		return this.line1;
	}
	
	public String getLine2() {
		return this.line2;
	}
	
	public String getLine3() {
		return this.line3;
	}
	
	public String getLine4() {
		return this.line4;
	}
}
