package apps.android.dita.activity;

/** not yet written: its own issue fills it (README, "Left out of the build") */
public class NyanRewardWebViewActivity extends DitaCommonActivity {
}
