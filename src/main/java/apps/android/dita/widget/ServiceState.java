/*
 * Service screen state, set RUNNING on wake messages and SLEEPING on sleep.
 */
package apps.android.dita.widget;

public enum ServiceState {
	RUNNING,
	SLEEPING
}
