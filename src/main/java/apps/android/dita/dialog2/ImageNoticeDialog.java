/*
 * Notice dialog that looks up its picture and message by name at run time. The notice name is
 * appended to fixed prefixes and resolved through getIdentifier in the given package, and the
 * parameter string is passed on as the URL.
 */
package apps.android.dita.dialog2;

import android.os.Bundle;

public class ImageNoticeDialog extends BaseNoticeDialog {

	private String noticeName;
	private String noticeParam;
	private String pkgName;
	
	public static ImageNoticeDialog newInstance(String noticeName, String noticeParam, String pkgName) {
		final ImageNoticeDialog frag = new ImageNoticeDialog();
		Bundle args = new Bundle();
		args.putString("noticename", noticeName);
		args.putString("noticeprm", noticeParam);
		args.putString("pkgname", pkgName);
		frag.setArguments(args);
		return frag;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Read in onCreate so that the getters, called later from onCreateView, see filled fields.
		noticeName = getArguments().getString("noticename");
		noticeParam = getArguments().getString("noticeprm");
		pkgName = getArguments().getString("pkgname");
	}

	@Override
	public int getImageResId() {
		// For a name of "spring" this resolves drawable notice_img_spring; getIdentifier returns 0
		// if no such drawable exists.
		final String imgId = "notice_img_" + noticeName;
		final int imgResId = getResources().getIdentifier(imgId, "drawable", pkgName);
		return imgResId;
	}
	
	@Override
	public int getMessageResId() {
		// A missing string gives 0, which makes the base class skip the message.
		final String msgId = "notice_msgdlg_" + noticeName;
		final int msgResId = getResources().getIdentifier(msgId, "string", pkgName);
		return msgResId;
	}
	
	@Override
	public String getUrl() {
		return noticeParam;
	}
}
