/*
 * Callback a host activity implements to learn which confirm button was pressed and for which
 * dialog type.
 */
package apps.android.dita.dialog2;

public interface ConfirmListener {
	public void onPositiveClick(int dialogType);
	public void onNegativeClick(int dialogType);
}
