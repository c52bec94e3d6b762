/*
 * The two sources a category's items can come from, as stored in DecoCategory.type.
 */
package apps.android.dita.activity;

enum ItemSource {
    DL, PRESET
}
