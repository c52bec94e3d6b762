/*
 * Holds two ints, both 0 until they are set from decimal strings.
 */
package apps.android.dita.model;

@SuppressWarnings("javadoc")
public class IntPair {
	
	/** 要素1 */
	private int first;
	
	/** 要素2 */
	private int second;
	
	public IntPair() {
		first	= 0;
		second	= 0;
	}
	
	public void setFirst(String strFirst) {
		// Integer.parseInt throws NumberFormatException for null or non-numeric text such as
		// "12a", and first then keeps its old value.
		this.first = Integer.parseInt(strFirst);
	}
	
	public void setSecond(String strSecond) {
		this.second = Integer.parseInt(strSecond);
	}
	
	public int getFirst() {
		return first;
	}
	
	public int getSecond() {
		return second;
	}
}
