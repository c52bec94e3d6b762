package apps.android.dita.widget.weather;

/**
 * The steps of an {@link ApiRequest}.
 */
public interface RequestCallback {
    /** the request is starting (main thread) */
    void onRequestStart(ApiRequest request);

    /** the request was cancelled */
    void onRequestError(ApiRequest request);

    /** reads the response (background thread); true when it was taken */
    boolean parseResponse(ApiRequest request);

    /** the response was taken (main thread) */
    void onRequestSuccess(ApiRequest request);

    /** the server answered 200 (background thread, before the body is read) */
    void onRequestFinish(ApiRequest request);
}
