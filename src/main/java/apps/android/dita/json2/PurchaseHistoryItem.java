/*
 * Holds one entry of purchase history: its category, its point amount and its execution time, kept
 * as the raw string.
 */
package apps.android.dita.json2;

public class PurchaseHistoryItem {
	public int category;
	public int point;
	public String executedAt;
}
