/*
 * Picker column and direction that a step button stands for.
 */
package apps.android.dita.datestamp;

public enum DateStep {

	LEFT_UP,

	LEFT_DOWN,

	MID_UP,

	MID_DOWN,

	RIGHT_UP,

	RIGHT_DOWN;

}
