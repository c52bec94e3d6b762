package apps.android.dita.json2;

/**
 * Holds one entry of the "font" array, filled by FontListJsonUtil.
 */
public class FontItem {
	public String fileName;
	public int orderNo;
	public int isNew;
	public String sampleText;
	public String sampleImage;
}
