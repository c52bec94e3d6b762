/*
 * Reports a charger-connected flag kept in one static field that starts as false.
 */
package jp.co.weltalin.android.lib.powerconnect;

/**
 * 充電器に接続されているかどうかを返す。
 */
public class PowerConnectState {
    /** 充電中か判定するのに使う。 */
    private static boolean connected = false;

    /**
     * 充電器が接続されているかを返す。
     */
    public static boolean isConnected() {
        return connected;
    }
}
