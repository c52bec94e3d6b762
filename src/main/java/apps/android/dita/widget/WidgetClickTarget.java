/*
 * Each value names one widget area that a click can be attributed to.
 */
package apps.android.dita.widget;

// クリックされた場所
enum WidgetClickTarget {
    SETTING,
    SEARCHBOX,  // 検索ボックスがクリックされた
    DATEUPDATE,
    UNCLICK
}
