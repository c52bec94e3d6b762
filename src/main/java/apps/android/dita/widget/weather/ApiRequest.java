package apps.android.dita.widget.weather;

import android.content.Context;

import java.io.InputStream;
import java.util.Map;

/**
 * One HTTP GET request of the widget's download queue, with the response fields that the
 * download task fills in.
 */
public class ApiRequest {
    /** the response body, null when there is none */
    public InputStream stream;
    /** the HTTP response code */
    public int resultCode;
    /** the response's Content-Length */
    public int statusCode;

    private final Context context;
    private final String url;
    private final RequestCallback listener;
    private final Map<String, String> params;
    private final Object tag;

    public ApiRequest(Context context, String url, RequestCallback listener, Map<String, String> headers, Object tag) {
        this.context = context;
        this.url = url;
        this.listener = listener;
        this.params = headers;
        this.tag = tag;
    }

    public Context getContext() {
        return context;
    }

    public String getUrl() {
        return url;
    }

    public RequestCallback getListener() {
        return listener;
    }

    /** the request headers */
    public Map<String, String> getParams() {
        return params;
    }

    public Object getTag() {
        return tag;
    }

    public InputStream getStream() {
        return stream;
    }

    public int getResultCode() {
        return resultCode;
    }
}
