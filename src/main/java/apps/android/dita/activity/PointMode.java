/*
 * The three point modes: none, one point or two points.
 */
package apps.android.dita.activity;

enum PointMode {
    NONE, ONE_POINT, TWO_POINT
}
