/*
 * Groups deco items under a source type and a two-digit label, with an enabled flag and a list
 * position.
 */
package apps.android.dita.activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import apps.android.dita.model.DecoItem;

class DecoCategory {
    public ItemSource type;
    public String label;

    public List<DecoItem> items;
    public boolean enabled;
    public int position;
    final DecoController controller;

    public DecoCategory(final DecoController decoController, ItemSource source, int categoryId,
            List<DecoItem> items2, boolean itemsEnabled, int pos) {
        controller = decoController;
        items = new ArrayList<DecoItem>();
        enabled = true;

        type = source;
        // The label is zero-padded to at least two digits: category 7 becomes "07", and 123 stays
        // "123".
        label = String.format(Locale.US, "%1$02d", Integer.valueOf(categoryId));
        items = items2;
        enabled = itemsEnabled;
        position = pos;
    }
}
