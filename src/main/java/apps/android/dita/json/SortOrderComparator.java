package apps.android.dita.json;

import apps.android.dita.model.FilterInfo;

import java.util.Comparator;

/**
 * Comparator for sorting the filter items based on their specified order
 */
public class SortOrderComparator implements
		Comparator {

	@Override
	public int compare(Object lhs, Object rhs) {
		// The raw Comparator means any non-FilterInfo argument fails with ClassCastException.
		FilterInfo item1 = (FilterInfo) lhs;
		FilterInfo item2 = (FilterInfo) rhs;
		return compareByOrder(item1, item2);
	}
	
	public int compareByOrder(FilterInfo lhs, FilterInfo rhs) {
		// Sorts ascending by order. Comparing instead of subtracting avoids int overflow on
		// extreme values.
		return lhs.getOrder() > rhs.getOrder() ? 1
				: (lhs.getOrder() == rhs.getOrder() ? 0
						: -1);
	}
}
