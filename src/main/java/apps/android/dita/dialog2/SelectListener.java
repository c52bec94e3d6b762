/*
 * Callback receiving the dialog type and the zero-based index of the chosen list item.
 */
package apps.android.dita.dialog2;

public interface SelectListener {
	
	public void onItemSelected(int dialogType, int which);
}
