/*
 * Orders FontItem objects by ascending orderNo, for use in sorting the font list.
 */
package apps.android.dita.json2;

import java.util.Comparator;

public class FontOrderComparator implements Comparator {
	final FontListJsonUtil fontList;
	
	public FontOrderComparator(FontListJsonUtil fontList){
		this.fontList = fontList;
	}
	
	@Override
	public int compare(Object arg0, Object arg1) {
		FontItem f1 = (FontItem)arg0;
		FontItem f2 = (FontItem)arg1;
		return compareFonts(f1,f2);
	}
	
	public int compareFonts(FontItem arg0, FontItem arg1){
		// Compares with explicit greater-than and less-than tests instead of subtracting, so large
		// order numbers cannot overflow. Equal values return 0.
		return arg0.orderNo > arg1.orderNo? 1: arg0.orderNo < arg1.orderNo? -1 : 0;
	}

}
