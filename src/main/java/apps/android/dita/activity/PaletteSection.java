/*
 * A titled palette section whose rows are lists of name and value pairs. The given list is stored
 * by reference.
 */
package apps.android.dita.activity;

import java.util.ArrayList;

class PaletteSection {
    public String title;
    public ArrayList<ArrayList<NameValuePair2>> rows;

    public PaletteSection(final String sectionTitle,
            final ArrayList<ArrayList<NameValuePair2>> paletteRows) {
        title = sectionTitle;
        rows = paletteRows;
    }
}
