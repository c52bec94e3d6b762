package jp.co.weltalin.android.lib.powerconnect.b;

import java.io.Serializable;

public class DialogContent implements Serializable {
    public String title;
    public String text;
    public String iconUrl;
    public String imageUrl;
    public String url;
    public String positiveLabel;
    public String neutralLabel;
    public String negativeLabel;
}
