/*
 * Clickable link span that opens LeaveActivity for a result under request code 108, which
 * HelpMainActivity.onActivityResult checks; onClick ignores the URL handed to URLSpan.
 */
package apps.android.dita.activity;

import android.content.Intent;
import android.text.style.URLSpan;
import android.view.View;

class HelpMainActivity$LeaveActivitySpan extends URLSpan {

    final HelpMainActivity activity;

    public HelpMainActivity$LeaveActivitySpan(HelpMainActivity activity, String url) {
        super(url);
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity.getApplicationContext(), LeaveActivity.class);
        activity.startActivityForResult(intent, 108);
    }
}
