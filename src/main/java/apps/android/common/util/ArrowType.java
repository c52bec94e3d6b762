/*
 * Line styles an Arrow can carry; Arrow.toString decorates each one differently.
 */
package apps.android.common.util;

enum ArrowType {
	STRAIGHT ,// ---------
	HALF ,// ---->
	SEGMENT // ----
}
