package apps.android.dita.model;

/**
 * デコパレットのデコ (decoL の行)
 */
public class DecoItem {
}
