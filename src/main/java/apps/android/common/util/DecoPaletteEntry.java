/*
 * Holds one palette entry with the fields that savePaletteList writes and loadPaletteList reads.
 * Priority defaults to 5000 and the text fields default to empty strings.
 */
package apps.android.common.util;

import android.util.Log;

public class DecoPaletteEntry implements Cloneable {
    public int category;
    public String background = "";
    public int enable = 0;
    public int id = 0;
    public String name = "";
    public int priority = 5000;
    public String sample = "";

    DecoPaletteEntry() {
    }

    DecoPaletteEntry(String tname) {
        this.name = tname;
        this.category = 0;
    }

    @Override // java.lang.Object
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            Log.e("DecoPaletteXmlUtil", "clone:" + ThrowableUtil.getStackTrace(e));
            return null;
        }
    }
}
