/*
 * Clickable link span that, when tapped, opens InqueryActivity from the given HelpMainActivity;
 * the URL handed to URLSpan is stored but onClick ignores it.
 */
package apps.android.dita.activity;

import android.content.Intent;
import android.text.style.URLSpan;
import android.view.View;

class HelpMainActivity$InqueryActivitySpan extends URLSpan {

    final HelpMainActivity activity;

    public HelpMainActivity$InqueryActivitySpan(HelpMainActivity activity, String url) {
        super(url);
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent();
        intent.setClass(activity.getApplicationContext(), InqueryActivity.class);
        activity.startActivity(intent);
    }
}
