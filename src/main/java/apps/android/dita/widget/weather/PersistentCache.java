package apps.android.dita.widget.weather;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Responses kept as files by group and URL: widget/&lt;group&gt;/&lt;SHA-1 of the URL&gt;.
 * The file's time is the time it was stored.
 */
public class PersistentCache {
    private final File dir;

    /** persistent: true keeps the entries in the app's files folder, false in its cache folder, which the system may clear */
    public PersistentCache(Context appContext, boolean persistent) {
        dir = new File(persistent ? appContext.getFilesDir() : appContext.getCacheDir(), "widget");
    }

    public boolean contains(String url, String group) {
        return file(url, group).isFile();
    }

    public byte[] getBytes(String url, String group) {
        try {
            return StreamReader.readAll(new FileInputStream(file(url, group)));
        } catch (IOException e) {
            return null;
        }
    }

    public boolean putBytes(String url, String group, byte[] data) {
        if (data == null) {
            return false;
        }
        File file = file(url, group);
        file.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(data);
            } finally {
                out.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** true when the entry is older than maxAgeMs */
    public boolean isStale(String url, String group, int maxAgeMs) {
        return System.currentTimeMillis() - file(url, group).lastModified() > maxAgeMs;
    }

    /** drops every entry of the group */
    public boolean remove(String group) {
        File[] files = new File(dir, group).listFiles();
        if (files == null) {
            return false;
        }
        for (File file : files) {
            file.delete();
        }
        return true;
    }

    private File file(String url, String group) {
        try {
            StringBuilder name = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(url.getBytes("UTF-8"))) {
                name.append(String.format("%02x", b));
            }
            return new File(new File(dir, group), name.toString());
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
