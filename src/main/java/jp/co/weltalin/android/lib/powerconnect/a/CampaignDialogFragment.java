/*
 * Shows one campaign as a dialog. The item arrives serialized in the arguments under
 * "key_campaign_item", and its texts fill the inflated layout. Two ImageLoadTask runs fill the
 * icon and banner views through callbacks that write to the public image fields. The three button
 * listeners and the fragment itself report to the PowerConnectManager singleton fetched in
 * onCreate. Cancel and dismiss are forwarded to the host activity when it implements
 * CampaignDialogListener.
 */
package jp.co.weltalin.android.lib.powerconnect.a;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.weltalin.android.lib.powerconnect.LayoutIds;
import jp.co.weltalin.android.lib.powerconnect.PowerConnectManager;
import jp.co.weltalin.android.lib.powerconnect.StyleIds;
import jp.co.weltalin.android.lib.powerconnect.ViewIds;
import jp.co.weltalin.android.lib.powerconnect.b.CampaignItem;

public class CampaignDialogFragment extends DialogFragment {
    /**
     * Also used as the log tag by the image callbacks and by ImageLoadTask.
     */
    static final String LOG_TAG = CampaignDialogFragment.class.getSimpleName();
    /**
     * Set in onCreate and read by the button listeners. The fragment lifecycle runs onCreate
     * before onCreateView, so it is set before any button exists.
     */
    PowerConnectManager campaignManager;
    /**
     * Public so IconLoadCallback and CampaignImageCallback can update the views once loading
     * finishes; both fields stay null until onCreateView runs.
     */
    public ImageView iconImage;
    public ImageView campaignImage;

    public void showDialog(FragmentManager mgr) {
        // CampaignManager.showDialog looks up this same tag, which is how a second dialog is
        // refused while one is already added.
        show(mgr, "tag_campaign_dialog");
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A host activity that does not implement the listener gets no callback.
        if (getActivity() instanceof CampaignDialogListener) {
            CampaignDialogListener listener = (CampaignDialogListener) getActivity();
            listener.onCancelled();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLoaderManager();
        campaignManager = PowerConnectManager.getInstance();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int dialogTheme = StyleIds.AppTheme_Dialog_PowerConnectLib;
        Dialog dialog = new Dialog(getActivity(), dialogTheme);
        // Touching outside does not close the dialog, but the back key still cancels it, which
        // reaches onCancel.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Throws if the fragment was created without arguments; CampaignManager.showDialog sets
        // them before showing.
        CampaignItem item = (CampaignItem) getArguments().getSerializable("key_campaign_item");

        // Runs every time the view is built, so a rebuild after recreation reports again.
        campaignManager.notifyDialogShow(item.campaignId);

        // Inflated without a parent because the Dialog's window hosts the returned view.
        View root = inflater.inflate(LayoutIds.dialog_campaign, null);
        campaignImage = (ImageView) root.findViewById(ViewIds.ImageCampaign);
        iconImage = (ImageView) root.findViewById(ViewIds.DialogIcon);

        TextView message = (TextView) root.findViewById(ViewIds.DialogMessage);
        TextView title = (TextView) root.findViewById(ViewIds.DialogTitle);

        title.setText(item.content.title);
        message.setText(item.content.text);

        // アイコン。読み込めたら置き換える感じで
        if (!TextUtils.isEmpty(item.content.iconUrl)) {
            // With an empty icon URL no task runs, and the icon keeps the visibility the layout
            // gives it.
            ImageLoadTask iconTask = new ImageLoadTask(getActivity(), new IconLoadCallback(this));
            iconTask.execute(new String[]{item.content.iconUrl});
        }

        Button positive = (Button) root.findViewById(ViewIds.DialogPositiveButton); // 詳しく見る
        positive.setText(item.content.positiveLabel);
        positive.setOnClickListener(new PositiveButtonListener(this, item));;

        Button neutral = (Button) root.findViewById(ViewIds.DialogNeutralButton); // 再表示しない
        neutral.setText(item.content.neutralLabel);
        neutral.setOnClickListener(new NeutralButtonListener(this, item));

        Button negative = (Button) root.findViewById(ViewIds.DialogNegativeButton); // 閉じる
        negative.setText(item.content.negativeLabel);
        negative.setOnClickListener(new NegativeButtonListener(this, item));

        // キャンペーン画像
        ImageLoadTask campaignTask = new ImageLoadTask(getActivity(), new CampaignImageCallback(this));
        // With no banner URL the view is removed from the layout at once; a failed load hides it
        // later through CampaignImageCallback.onError.
        if (!TextUtils.isEmpty(item.content.imageUrl)) {
            campaignTask.execute(new String[]{item.content.imageUrl});
        } else {
            campaignImage.setVisibility(View.GONE);
        }
        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() instanceof CampaignDialogListener) {
            CampaignDialogListener listener = (CampaignDialogListener) getActivity();
            listener.onDismissed();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // commitAllowingStateLoss lets the dialog be added even after the activity saved its
        // state, where commit would throw; in that case the add may be lost on restore.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }
}
