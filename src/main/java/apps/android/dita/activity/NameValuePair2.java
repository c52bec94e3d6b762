/*
 * A mutable pair of name and value strings, used as a cell in PaletteSection rows.
 */
package apps.android.dita.activity;

class NameValuePair2 {
    public String name;
    public String value;

    public NameValuePair2(final String pairName, final String pairValue) {
        name = pairName;
        value = pairValue;
    }
}
