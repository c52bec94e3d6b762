/*
 * Builds the help screen for HelpMainActivity in the background from activity.items, posting each
 * finished view to activity.handler as a what 1 message in display order. Each group becomes a
 * section of numbered, collapsible question and answer pairs, and 10-pixel spacer views separate
 * the sections. Two fixed sections built from string resources follow, and in each the link text
 * is turned into a clickable span. When the task ends, the initial progress bar area is hidden
 * whatever the result.
 */
package apps.android.dita.activity;

import android.os.AsyncTask;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sahsdffsdgjiuweg.ernge93.R;

import apps.android.dita.model.GroupItem;
import apps.android.dita.model.ItemGroup;

import java.util.List;

class HelpLoadTask extends AsyncTask<Object, Object, Boolean> {
    final HelpMainActivity activity;

    HelpLoadTask(HelpMainActivity helpMainActivity) {
        this.activity = helpMainActivity;
    }

    protected void onPreExecute() {

    }

    protected Boolean doInBackground(Object... params) {

        if (activity.items != null) {
            // グループ単位で読み込む
            final int ITEMS = activity.items.size();
            // グループリストの表示
            boolean need = false;
            // The size is read once before the loop; the null check inside returns false if
            // activity.items is cleared while groups are being built.
            for (int i = 0; i < ITEMS; i++) {
                // 途中でリストが破棄された場合は終了
                if (activity.items == null) {
                    return false;
                }
                ItemGroup group = activity.items.get(i);
                // need is false only for the first group, so a spacer goes between groups but not
                // before the first.
                if (need == true) {
                    TextView tv = new TextView(activity);
                    // Full width and 10 pixels high, used only as vertical space.
                    LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, 10);
                    tv.setLayoutParams(lp);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = tv;
                    activity.handler.sendMessage(msg);
                } else {
                    need = true;
                }
                // Question numbers restart at 1 in every group.
                int j = 1;
                LinearLayout area = activity.createSectionLayout(group.getGroupName());
                List<GroupItem> gis = group.getItems();
                for (GroupItem gi : gis) {
                    String title = gi.getTitle();
                    String subTitle = gi.getSubtitle();
                    String iconUrl = gi.getIconUrl();
                    String link = gi.getLink();
                    // Header and body carry the same aqua label with number j, so the third item
                    // of a group gets 3 in both. The body ends with an anchor whose target is the
                    // item's link and whose visible text is its icon URL.
                    Spanned first = Html.fromHtml("<font color=\"Aqua\">\uff31" + j + "</font>\u3000" + title);
                    Spanned second = Html.fromHtml("<font color=\"Aqua\">\uff21" + j + "</font>\u3000" + subTitle + "\n\n"
                            + "<a href=\"" + link + "\">\n" + iconUrl + "</a>");
                    activity.addCollapsibleItem(area, first, second, null);
                    j++;
                }                // 各グループを表示
                Message msg = new Message();
                msg.what = 1;
                msg.obj = area;
                activity.handler.sendMessage(msg);
            }
            // Spacer between the last group and the fixed sections, added even when the list is
            // empty.
            TextView tv = new TextView(activity);
            LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, 10);
            tv.setLayoutParams(lp);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = tv;
            activity.handler.sendMessage(msg);
            // 特別なQ&Aの表示
            LinearLayout specialArea = activity.createSectionLayout(activity.getString(R.string.leave_label));
            // 退会時処理
            String a = "<font color=\"Aqua\">\uff211</font>\u3000" + activity.getString(R.string.help_leave_answer_text).replace("\n", "<br/>");
            String cv = activity.getString(R.string.help_leave_url_text);
            // Newlines were turned into <br/> because HTML parsing drops plain line breaks.
            // indexOf runs on the rendered text, so the span offsets match the characters shown,
            // and the span covers the first occurrence of the link text.
            Spannable html = new SpannableString(Html.fromHtml(a));
            HelpMainActivity$LeaveActivitySpan span = new HelpMainActivity$LeaveActivitySpan(activity, cv);
            int start = html.toString().indexOf(cv);
            int end = html.toString().indexOf(cv);
            end += cv.length();
            html.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            Spanned first = Html.fromHtml("<font color=\"Aqua\">\uff311</font>\u3000" + activity.getString(R.string.help_leave_question_text));
            // Unlike group items, which pass null, the fixed answers pass SPANNABLE along with the
            // spanned text.
            activity.addCollapsibleItem(specialArea, first, html, TextView.BufferType.SPANNABLE);
            ImageView iv = new ImageView(activity);
            // Height is 3 dip converted to pixels: at density 2.0 it is 6 pixels.
            LayoutParams lps = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, (int) (3 * activity.density)); // 3dip
            iv.setLayoutParams(lps);
            specialArea.addView(iv);
            Message msg2 = new Message();
            msg2.what = 1;
            msg2.obj = specialArea;
            activity.handler.sendMessage(msg2);

            TextView tv1 = new TextView(activity);
            LayoutParams lp1 = new LayoutParams(LayoutParams.FILL_PARENT, 10);
            tv1.setLayoutParams(lp1);
            Message msg3 = new Message();
            msg3.what = 1;
            msg3.obj = tv1;
            activity.handler.sendMessage(msg3);
            // 退会時処理以外
            LinearLayout specialArea2 = activity.createSectionLayout(activity.getString(R.string.other_label));
            // Built the same way as the leave section, with its own question and answer text and
            // an InqueryActivitySpan over its link text.
            String a2 = "<font color=\"Aqua\">\uff211</font>\u3000" + activity.getString(R.string.help_other_answer_text).replace("\n", "<br/>");
            String cv2 = activity.getString(R.string.help_other_url_text);
            Spannable html2 = new SpannableString(Html.fromHtml(a2));
            HelpMainActivity$InqueryActivitySpan span2 = new HelpMainActivity$InqueryActivitySpan(activity, cv2);
            int s2 = html2.toString().indexOf(cv2);
            int s3 = html2.toString().indexOf(cv2);
            int e3 = s3 + cv2.length();
            html2.setSpan(span2, s2, e3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            Spanned first2 = Html.fromHtml("<font color=\"Aqua\">\uff311</font>\u3000" + activity.getString(R.string.help_other_question_text));
            activity.addCollapsibleItem(specialArea2, first2, html2, TextView.BufferType.SPANNABLE);
            ImageView iv2 = new ImageView(activity);
            LayoutParams lps2 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, (int) (3 * activity.density)); // 3dip
            iv2.setLayoutParams(lps2);
            specialArea2.addView(iv2);
            Message msg4 = new Message();
            msg4.what = 1;
            msg4.obj = specialArea2;
            activity.handler.sendMessage(msg4);
            // true only after all sections were posted; false when items was null at the start or
            // cleared mid-loop.
            return true;
        }else{
            return false;
        }
    }

    /**
     * The result flag is ignored; the progress area is hidden on success and failure alike, and
     * only when that view exists in the layout.
     */
    protected void hideProgressBar(Boolean b) {
        // プログレスバー終了
        if(activity.findViewById(R.id.init_progress_bar_area) != null)activity.findViewById(R.id.init_progress_bar_area).setVisibility(View.GONE);
    }

    @Override
    protected void onPostExecute(Boolean b) {
        hideProgressBar(b);
    }
}
