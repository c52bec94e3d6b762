/*
 * Orders CoinRewardItem objects by ascending sort order, returning 1, 0 or -1.
 */
package apps.android.dita.json2;

import java.util.Comparator;

import apps.android.dita.model.shop.CoinRewardItem;

public class ItemComparator implements Comparator {
	public int compare(Object o1, Object o2) {
		return compareItems((CoinRewardItem) o1, (CoinRewardItem) o2);
	}
	public int compareItems(CoinRewardItem a, CoinRewardItem b) {
		return a.getSortOrder() > b.getSortOrder()?1:(a.getSortOrder() == b.getSortOrder())?0:-1;
	}
}
