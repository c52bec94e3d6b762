/*
 * Records whether unfinished work exists, and where its temporary make, filter and deco files are
 * kept, in the private "tmpFilePath" file. Each setter commits one key with its own apply(), so
 * the restore flag and each path are separate entries that are set one at a time.
 */
package apps.android.dita.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class TmpFilePathPrefs{

    private static SharedPreferences prefs;

    /**
     * Key strings must stay as they are, because reads look up these exact names in the stored
     * file.
     */
    private static final String RESTORE_FLAG = "restoreFlg";
    private static final String MAKE_PATH = "makeFilePath";
    private static final String FILTER_PATH = "filterFilePath";
    private static final String DECO_PATH = "DecoFilePath";

    public TmpFilePathPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("tmpFilePath", Context.MODE_PRIVATE);
    }

    /** 作成中のデータがあるかのフラグセット */
    public void setRestoreFlag(boolean val){
        prefs.edit().putBoolean(RESTORE_FLAG, val).apply();
    }

    /** 作成中のデータ保存先のセット */
    public void setMakeFilePath(String path){
        prefs.edit().putString(MAKE_PATH, path).apply();
    }

    /** フィルタリング中のデータ保存先のセット */
    public void setFilterFilePath(String path){
        prefs.edit().putString(FILTER_PATH, path).apply();
    }

    /** デコのデータ保存先のセット */
    public void setDecoFilePath(String path){
        prefs.edit().putString(DECO_PATH, path).apply();
    }

    /** デコのデータ保存先の取得 */
    public String getDecoFilePath(){
        // Paths default to "", so an unset path reads as empty, never null.
        return prefs.getString(DECO_PATH, "");
    }

    /** 作成中のデータ保存先の取得 */
    public String getMakeFilePath(){
        return prefs.getString(MAKE_PATH, "");
    }

    /** 作成中のデータがあるかのフラグ取得 */
    public boolean isRestoreFlag(){
        // Defaults to false until setRestoreFlag(true) has run.
        return prefs.getBoolean(RESTORE_FLAG, false);
    }

}
