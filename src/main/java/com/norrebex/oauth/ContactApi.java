/*
 * Sends a contact request carrying the caller's message, fixed device and app fields, a zipped
 * attachment and free-space figures for two storage areas. writeDirInfo, fed by the recursive
 * listFileInfos, writes a file listing into dirInfo.txt, which is zipped with three list files,
 * encoded and then deleted. The attachment step and the storage step each catch and log their own
 * failures, so the request is still sent with whatever was put.
 */
package com.norrebex.oauth;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import apps.android.common.util.ThrowableUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ContactApi extends ApiBase
{
    public ContactApi(OAuthClient client, ApiConfig config)
    {
        this.client = client;
        this.config = config;
    }
    
    public void sendContact(String version, String user_id, String category, String mail, String body, String errorMessage)
    {
        reset();
    
        // ファイル
        try {
            String dirPath = Environment.getExternalStorageDirectory().getPath() + "/DECOPIC/DL/";
            File dirInfo = new File(dirPath + "dirInfo.txt");
            dirInfo.getParentFile().mkdirs();
            dirInfo.createNewFile();
            // Must finish before zipFiles, since dirInfo.txt is one of the four zipped paths.
            writeDirInfo(dirInfo);

            String[] files = {
                dirPath + "FrameList.xml",
                dirPath + "MessageList.xml",
                dirPath + "StampList.xml",
                dirPath + "dirInfo.txt"
            };
            File file = ApiUtils.zipFiles(files, dirPath + "file.zip");
            String encoded = ApiUtils.encodeFile(file);
            params.putString("attached", encoded);
            
            // 一時ファイル削除
            dirInfo.delete();
        } catch (Exception e) {
            // Any failure in the attachment step is only logged; attached is put only after
            // zipping and encoding both succeed.
            Log.e("LiContactHandler", "contactSend:" + ThrowableUtil.getStackTrace(e));
        }
        
        apiPath = "/v1nonblock/contact/send";
        method = "POST";
        signed = false;
        
        // 固定値のセット
        params.putString("app_id", "2");
        params.putString("os_ver", Build.VERSION.RELEASE);
        params.putString("app_ver", version);
        
        // 要引数
        params.putString("user_id", user_id);
        params.putString("category", category);
        params.putString("device_model", Build.MODEL);
        params.putString("mail", mail);
        params.putString("contact", body);
        params.putString("error", errorMessage);
        params.putString("lang_code", ApiUtils.getLangCode(context));
    
        // 内部ストレージ容量の取得
        DecimalFormat decimalFormat = null;
        long fsSize = 0;
        StatFs fs = null;
        try {
            fs = new StatFs("" + Environment.getExternalStorageDirectory().getAbsolutePath());
            StatFs fs1 = new StatFs(""+Environment.getDataDirectory().getAbsolutePath());
            decimalFormat = new DecimalFormat("#,###MB");
            int unit = fs.getBlockSize();
            unit = unit / 1024;
            long nAvailableBlock = fs.getAvailableBlocks();
            // Free MB: block size is cut to KB, multiplied by free blocks, then divided by 1024;
            // 4096-byte blocks and 1,000,000 free blocks give 4, then 4,000,000 KB, then 3906.
            // Integer division makes a block size under 1024 give 0.
            fsSize = unit * nAvailableBlock;
            fsSize = fsSize / 1024;
            
            String sdCardStatus =Environment.getExternalStorageState();
            
            int unit1 = fs1.getBlockSize();
            unit1 = unit1 / 1024 ;
            long nAvailableBlock1 = fs1.getAvailableBlocks();
            long fsSize1 = unit1 * nAvailableBlock1;
            fsSize1 = fsSize1 / 1024 ;
            // The pattern adds grouping and a literal MB suffix, so 3906 prints as "3,906MB" under
            // a comma-grouping locale.
            String cost = decimalFormat.format(fsSize1);
            
            params.putString("body_capacity", cost);
            // Only a MEDIA_MOUNTED state, compared ignoring case, reports the external figure; any
            // other state sends "-1".
            if(Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)){
                cost = decimalFormat.format(fsSize);
                params.putString("sd_capacity", cost);
            }
            else{
                params.putString("sd_capacity", "-1");
            }
            params.putString("mount", sdCardStatus);
        }
        catch(IllegalArgumentException e){
            // A StatFs constructor rejected its path: all three storage fields get sentinels, and
            // mount carries the exception name instead of a state.
            Log.e("LiContactHandler", "contactSend:" + ThrowableUtil.getStackTrace(e));
            params.putString("body_capacity", "-1");
            params.putString("mount", "IllegalArgumentException");
            params.putString("sd_capacity", "-1");
            
        }
    

        tag = "nonblockContact.send";
        
        sendNonBlockRequest(apiPath, params, filePath, method, destPath, signed, tag);
    }
    
    
    /**
     * Lists the parent directory of file and then the sibling tmp directory into file, one line
     * per file. Flush and close sit in separate try blocks, so a failing flush still lets close
     * run.
     */
    private void writeDirInfo(File file)
    {
        FileWriter writer = null;
        try {
            writer = new FileWriter(file);
        
            // DL ディレクトリ
            List<String> files = listFileInfos(file.getParentFile().listFiles());
            files.addAll(listFileInfos(new File(Environment.getExternalStorageDirectory().getPath() + "/DECOPIC/tmp/").listFiles()));
            for (String f : files) {
                writer.write(f + "\n");
            }
        } catch (IOException e) {
            Log.e("LiContactHandler", "writeDirInfo:" + ThrowableUtil.getStackTrace(e));
        } finally {
            if (writer != null) {
                try {
                    writer.flush();
                } catch (IOException e) {
                    Log.e("LiContactHandler", "writeDirInfo:" + ThrowableUtil.getStackTrace(e));
                }
                try {
                    writer.close();
                } catch (IOException e) {
                    Log.e("LiContactHandler", "writeDirInfo:" + ThrowableUtil.getStackTrace(e));
                }
            }
        }
    }

    /**
     * Each regular file becomes its path, a tab, its byte size, a tab and its last-modified time
     * as yyyy/MM/dd/ HH:mm:ss. Directories add only their contents, by recursion. A null array, as
     * listFiles returns for a missing or unreadable directory, gives an empty list.
     */
    private List<String> listFileInfos(File[] files)
    {
        List<String> result = new ArrayList<String>();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    result.addAll(listFileInfos(f.listFiles()));
                } else {
                    result.add(
                            f.getAbsolutePath() + '\t' +
                            f.length()  + '\t' +
                            (new SimpleDateFormat("yyyy/MM/dd/ HH:mm:ss").format(new Date(f.lastModified())))
                    );
                }
            }
        }
        return result;
    }
}
