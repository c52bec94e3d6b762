/*
 * Package-private set of touch states: none, one point, two points and pinch.
 */
package apps.android.drawpicture.library;

/**
 * touchMode
 */
enum TouchMode {
	NONE,
	ONE_POINT,
	TWO_POINT,
	PINCH};
