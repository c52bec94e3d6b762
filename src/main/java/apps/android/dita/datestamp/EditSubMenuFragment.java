/*
 * Base for a sub-menu pane found through the fixed tag tag_name_EditSubMenu; showing one removes
 * any pane holding that tag in the same transaction, and dismissFrom removes it.
 */
package apps.android.dita.datestamp;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public abstract class EditSubMenuFragment extends Fragment {
	public static void dismissFrom(FragmentManager fm) {
		Fragment pane = fm.findFragmentByTag("tag_name_EditSubMenu");
		if (pane != null) {
			FragmentTransaction ft = fm.beginTransaction();
			ft.remove(pane);
			// commitAllowingStateLoss lets dismissal run even after the activity has saved its
			// state, where commit would throw.
			ft.commitAllowingStateLoss();
		}
	}
	
	public void showIn(FragmentManager fm, int containerId) {
		showInWithAnimation(fm, containerId, 0);
	}
	
	public void showInWithAnimation(FragmentManager fm, int containerId, int anim) {
		Fragment pane = fm.findFragmentByTag("tag_name_EditSubMenu");
		FragmentTransaction ft = fm.beginTransaction();
		
		if (pane != null) ft.remove(pane);
		// An anim of 0 means no animation; only an enter animation is set, and the exit animation
		// stays 0.
		if (anim != 0) ft.setCustomAnimations(anim, 0);
		
		ft.add(containerId, this, "tag_name_EditSubMenu");
		ft.commit();
	}
	
	SubMenuHost host;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// host stays null when the activity does not implement SubMenuHost.
		if (activity instanceof SubMenuHost) host = (SubMenuHost)activity;
	}
}
