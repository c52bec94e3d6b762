/*
 * Static helpers for an Android app: reading streams, color and density values, JSON conversion,
 * opening URIs and building an identifier string. getZalterenId prefers the advertising id when
 * that client class can be loaded, and otherwise falls back to a random UUID kept in the default
 * shared preferences. encodeString chains three steps (URL-safe Base64, reversal, then ROT13), and
 * rotate13 is its only caller. No method keeps state in a field; the only lasting state is the
 * stored UUID.
 */
package jp.zalteren.android.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import jp.zalteren.android.AdvertisingIdHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {

    /**
     * Ignores r and always returns 1, so getViewScale also returns 1 for any view.
     */
    private static int getResourceScale(Resources r) {
        return 1;
    }

    public static int getViewScale(View v) {
        return getResourceScale(v.getResources());
    }

    /**
     * Convert a color to a hex code.  Strips any alpha.
     * @param color the int representation of the color
     * @return string hex representation of the color
     */
    public static String colorToHex(int color) {
        // Masking with 0xFFFFFF drops the alpha byte, and %06X zero-pads to six digits: 0x80FF8800
        // gives "#FF8800", and 0xFF gives "#0000FF".
        return String.format("#%06X", 0xFFFFFF & color);
    }

    public static String readStream(InputStream in)
    {
        InputStreamReader is = new InputStreamReader(in);
        BufferedReader br = new BufferedReader(is);
        StringBuilder wolf = new StringBuilder();
        String read;

        try {
            while ((read = br.readLine()) != null) {
                // readLine strips line terminators, so each line gets "\n" added back. CRLF input
                // therefore comes out as LF, and non-empty output always ends in "\n".
                wolf.append(read + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            // Closes the stream even after a read error. In that case the lines read so far are
            // still returned.
            in.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return wolf.toString();
    }

    //Base64でエンコード
    public static String encodeString(String origin){
        if(origin == null){
            return null;
        }

        // Uses the platform default charset, '-' and '_' in place of '+' and '/', no '=' padding
        // and no line breaks. Example "ab": Base64 gives "YWI", reversing gives "IWY", and ROT13
        // gives "VJL".
        String b64text = Base64.encodeToString(origin.getBytes(), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);

        // 左右反転
        b64text = new StringBuffer(b64text).reverse().toString();

        // ROT13
        b64text = rotate13(b64text);

        return b64text;
    }

    /**
     * Shifts only ASCII letters by 13, so digits, '-' and '_' pass through, and applying it twice
     * gives back the input.
     */
    private static String rotate13(String str) {
        String res = "";

        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);

            if ((c >= 'a') && (c <= 'm')) {
                c += 13;
            } else if ((c >= 'A') && (c <= 'M')) {
                c += 13;
            } else if ((c >= 'n') && (c <= 'z')) {
                c -= 13;
            } else if ((c >= 'N') && (c <= 'Z')) {
                c -= 13;
            }

            res += String.valueOf(c);
        }

        return res;
    }

    /**
     * Nested JSONObjects become nested maps by recursion, while arrays and JSONObject.NULL are
     * stored unchanged. A key whose get throws is left out of the map.
     */
    public static HashMap<String, Object> jsonToMap(JSONObject jobj) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        final Iterator<String> itr = jobj.keys();
        while(itr.hasNext()) {
            final String key = itr.next();
            try {
                final Object value = jobj.get(key);
                if (value instanceof JSONObject) {
                    map.put(key, jsonToMap((JSONObject) value));
                } else {
                    map.put(key, value);
                }
            } catch (JSONException e) {
            }
        }
        return map;
    }

    /**
     * Appends every entry of the map to the builder as a query parameter.
     * Does nothing when the map is <code>null</code>.
     */
    static public void appendParams(Uri.Builder builder, Map<String, String> map) {
        if(map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }

        }
    }

    public static boolean hasAdvertisingIdClient() {
        return allClassesPresent(new String[]{"com.google.android.gms.ads.identifier.AdvertisingIdClient"});
    }


    public static boolean isHighDensity(Context context) {
        // DENSITY_HIGH is 240 dpi. When getDensityDpi fails it returns -1, so the result is false.
        return getDensityDpi(context) >= DisplayMetrics.DENSITY_HIGH;
    }


    public static boolean openUri(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        // Returns false when no app can handle the URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }


    public static boolean allClassesPresent(String[] classes) {
        try {
            for (String className : classes) {
                // Class.forName throws instead of returning null, so a missing class ends in the
                // catch and yields false. An empty array yields true.
                Class<?> c = Class.forName(className);
                if (c == null) {
                    return false;
                }
            }
            return true;
        }
        catch (Exception e) {
        }
        return false;
    }


    protected static Resources getResourcesOrSystem(Context context) {
        // With a null context, the system resources supply device-wide display metrics and no app
        // resources.
        return context == null ? Resources.getSystem() : context.getResources();
    }


    private static float getDensityDpi(Context context) {
        float densityDpi = -1;
        DisplayMetrics dm = new DisplayMetrics();
        final WindowManager windowManager =
                (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        try {
            // Reads densityDpi by reflection. If the field is missing or not accessible, the value
            // stays -1.
            Field field = DisplayMetrics.class.getField("densityDpi");
            densityDpi = (null != field ? field.getInt(dm) : -1);
        }
        catch (NoSuchFieldException nsfe) {
        }
        catch (IllegalAccessException iae) {
        }
        return densityDpi;
    }


    public static float getDensity(Context context) {
        float density = 0.0f;
        DisplayMetrics dm = getResourcesOrSystem(context).getDisplayMetrics();
        // This is the scale factor from dp to pixels, for example 2.0 on a 320 dpi screen.
        density = dm.density;
        return density;
    }


    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        return null != locale ? locale.getLanguage() : "";
    }


    /**
     * Returns null when context is null. An advertising id that is null or empty falls through to
     * the stored UUID, so with a context the result is never empty.
     */
    public static String getZalterenId(Context context) {
        String zalterenId = null;
        if (context == null) {
            Log.d("test", "context is null");
        }
        else {
            if (AppUtils.hasAdvertisingIdClient()) {
                zalterenId = AdvertisingIdHelper.getInstance(context).getAdvertisingId();
            }
            if (zalterenId == null || zalterenId.equals("")) {
                zalterenId = getOrCreateUuid(context);
            }
        }
        return zalterenId;
    }


    public static String getOrCreateUuid(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The UUID is stored under "zalteren_uuid" in the default preferences. The first call
        // creates a random one and saves it with commit(), which writes synchronously, so later
        // calls return the same value.
        String uuid = prefs.getString("zalteren_uuid", null);
        if (null == uuid || uuid.equals("")) {
            uuid = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("zalteren_uuid", uuid);
            editor.commit();
        }
        return uuid;
    }


    public static String getSimOperator2(Context context) {
        String simOperator = null;
        if (context == null) {
            Log.d("test", "context is null");
        }
        else {
            try {
                TelephonyManager manager =
                        (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                // Returns the MCC+MNC code of the SIM. An empty string, a null context or any
                // exception all give null.
                simOperator = manager.getSimOperator();
                if (simOperator == null || simOperator.equals("")) {
                    simOperator = null;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        return simOperator;
    }
}
