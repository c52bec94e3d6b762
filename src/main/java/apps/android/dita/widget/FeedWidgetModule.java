/*
 * Shows one headline at a time from an RSS feed inside a 4x1 home-screen widget, rotating through
 * the parsed items on a timer. startFeedRequest hands the URL built in initialize to the
 * ModuleListener and arms a ten-second timeout. The listener later delivers the bytes to
 * processResponse, which parses them through parseFeed into the shared items list. refreshTask
 * advances currentIndex and asks for a redraw, and getRemoteView rebuilds the cached RemoteViews
 * from the current item whenever a state change has set remoteViews to null. The requesting,
 * paused and cacheExpired flags decide whether the requesting, reload or headline layout is drawn.
 */
package apps.android.dita.widget;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.sahsdffsdgjiuweg.ernge93.R;

import apps.android.dita.widget.weather.XmlDocument;
import apps.android.dita.widget.weather.XmlElement;
import apps.android.dita.widget.weather.XmlNodeList;
import apps.android.dita.widget.weather.XmlTextDecoder;

import java.io.ByteArrayInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;
import java.util.TreeMap;
import com.norrebex.oauth.ApiBase;

public class FeedWidgetModule extends WidgetModule {
    /**
     * Starts as the server address and is replaced by handleFeedData after each successful parse;
     * getRemoteView shows the reload layout while it is empty.
     */
    public String mFeedLink=ApiBase.getServerAddress();
    Runnable refreshTask;
    Runnable timeoutTask;
    /**
     * Key under which the listener sends, caches and cancels this module's feed request;
     * hasCacheGroup and deleteResponseCache compare against the same literal.
     */
    protected String cacheGroup = "WIDGELY_MODULE_TOPICS";

    private final int maxItems = 5;

    protected TextView titleView = null;

    protected float scale = 0.0f;

    /**
     * Set when the cached feed has aged out or the server reported status 1; while true,
     * processResponse drops responses and getRemoteView shows the reload layout.
     */
    protected boolean cacheExpired = false;

    protected boolean paused = false;

    protected int layoutResId = -1;

    private ArrayList<NewsItem> items = new ArrayList<NewsItem>();

    /**
     * Position in items of the headline on screen, or -1 when the list is empty; it is read and
     * written under the items lock together with the list.
     */
    private int currentIndex = -1;

    /**
     * Counts consecutive renders that showed the New badge; it is reset at the first item or when
     * the source changes, so at most three renders in a run get the badge.
     */
    private int newBadgeCount = 0;

    /**
     * Source URL of the previously rendered item, used to detect a change of source between
     * rotations.
     */
    private String lastSourceUrl = null;

    /**
     * Parses RSS pubDate values; Locale.US keeps English day and month names parseable on devices
     * set to other languages.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(
            "EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);

    public FeedWidgetModule(Context context,
            Class<? extends Service> serviceClass) {
        super(context, serviceClass);
        // Fires ten seconds after startFeedRequest if no final response arrived. It abandons the
        // request, drops items and cached data, and forces a redraw, which then falls to the
        // reload layout because requesting is false and there is no item.
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                listener.cancelCallback(timeoutTask);
                listener.cancelRequest(cacheGroup);
                requesting = false;

                clearItems();
                deleteResponseCache();
                remoteViews = null;

                listener.flushUpdate();
            }
        };
    }

    @Override
    public void initialize(String baseUrl, int index, int requestCodeBase,
            int ecoMode) {
        super.initialize(baseUrl, index, requestCodeBase, ecoMode);

        // Rotation step that does nothing while a request is in flight, while paused, or with no
        // items; otherwise it moves to the next headline and reposts itself, so the chain
        // continues only while each run succeeds.
        refreshTask = new Runnable() {
            @Override
            public void run() {
                if (requesting || paused || isItemListEmpty())
                    return;

                // advanceItem returns -1 when the list is empty or unpositioned, which ends the
                // chain without reposting.
                int ret = advanceItem();
                if (ret < 0)
                    return;

                // Cancelling first keeps a single pending copy even if setItems or resume already
                // posted one.
                listener.cancelCallback(refreshTask);
                listener.postCallback(refreshTask, getRefreshInterval());
                listener.flushUpdate();
            }
        };
        // The URL is fixed at initialize time, so changes to the enabled categories take effect
        // only after the module is initialized again.
        requestUrl = buildFeedUrl();
    }

    /**
     * Cancels both timers and clears the request flags before the base class resets shared fields
     * and calls stopRequest.
     */
    public void uninitialize() {
        if (refreshTask != null) {
            listener.cancelCallback(refreshTask);
            refreshTask = null;
        }
        
        requesting = false;
        cacheExpired = false;

        listener.cancelCallback(timeoutTask);

        super.uninitialize();
    }

    @Override
    public void setIndex(int index) {
        super.setIndex(index);
        // The base class nulls remoteViews when the index changed; the button view is dropped too,
        // so its PendingIntent is rebuilt with the new index-based request code.
        if (remoteViews == null) {
            buttonRemoteView = null;
        }
    }
    
    /**
     * Returns false while a request is running. An expired cache triggers a fresh request unless
     * ecoMode forbids updates; otherwise the rotation timer restarts and the base result is
     * returned.
     */
    @Override
    public boolean resume() {
        boolean success = false;

        paused = false;

        if (requesting)
            return success;

        if (cacheExpired && ecoMode != ECO_MODE_NOUPDATE) {
            return startFeedRequest();
        }
        else {
            listener.postCallback(refreshTask, getRefreshInterval());
            success = super.resume();
        }

        return success;
    }

    @Override
    public void pause() {
        paused = true;
        super.pause();
    }

    @Override
    public void removeRemoteView() {
        super.removeRemoteView();
        buttonRemoteView = null;
    }

    /**
     * Returns the cached views until something sets remoteViews to null. It then picks a layout:
     * the requesting one; the reload button when expired, empty or without a feed link; or the
     * current headline with its badges and a tap target that opens item.link.
     */
    public RemoteViews getRemoteView() {
        if (remoteViews != null)
            return remoteViews;

        NewsItem item = getCurrentItem();

        int layoutResId;
        if (requesting) {
            layoutResId = R.layout.widget_feed_requesting_4x1;
            createRemoteViews(R.layout.widget_feed_requesting_4x1);
        } else if (cacheExpired || item == null || TextUtils.isEmpty(mFeedLink)) {
            layoutResId = R.layout.widget_feed_reload_4x1;
            createRemoteViews(R.layout.widget_feed_reload_4x1);

            PendingIntent reloadIntent = getReloadPendingIntent();
            if (reloadIntent != null)
                remoteViews.setOnClickPendingIntent(
                        R.id.widget_module_layout, reloadIntent);
        } else {
            layoutResId = R.layout.widget_feed_default_4x1;
            createRemoteViews(R.layout.widget_feed_default_4x1);

            remoteViews.setTextViewText(R.id.widget_module_name, item.title);
			// Example: an item from B at position 0 resets the count; the next item, from A at
			// position 1, resets it again because the source differs; a following A item at
			// position 2 keeps counting.
			if ((currentIndex == 0)
                    || (item.source != null && !item.source.equals(lastSourceUrl))) {
                newBadgeCount = 0;
            }
			if(item.source != null) {
			    lastSourceUrl = item.source;
			}
            // Badge New
            long millis = System.currentTimeMillis();
            // The badge shows when the item is under three hours old (10,800,000 ms) and fewer
            // than three renders in this run have shown it; an item published two hours ago gives
            // 7,200,000 ms and qualifies.
            if (newBadgeCount < 3
                    && millis - item.pubTime < _HOUR * 3) {
                remoteViews.setViewVisibility(R.id.widget_module_new,
                        View.VISIBLE);
                newBadgeCount++;
            } else {
                remoteViews.setViewVisibility(R.id.widget_module_new,
                        View.GONE);
            }
            // Badge Photo
            if (item.imageUrl != null) {
                remoteViews.setViewVisibility(R.id.widget_module_camera, View.VISIBLE);
            } else {
                remoteViews.setViewVisibility(R.id.widget_module_camera, View.GONE);
            }
          	PendingIntent browserIntent = getBrowserPendingIntent(item.link);
            if (browserIntent != null)
                remoteViews.setOnClickPendingIntent(R.id.widget_module_layout,
                        browserIntent);
        }

        // Records the chosen layout; the local variable of the same name shadows this field.
        this.layoutResId = layoutResId;
        return remoteViews;
    }

    protected RemoteViews buttonRemoteView = null;

    /**
     * Built once and reused; setIndex, removeRemoteView, checkCacheExpire and processResponse null
     * it so it is rebuilt.
     */
    public RemoteViews getButtonRemoteView() {
        if (buttonRemoteView == null) {
            buttonRemoteView = new RemoteViews(context.getPackageName(),
                    R.layout.widget_feed_button_4x1);

            PendingIntent intent = getNewsListIntent();
            if (intent != null) {
                buttonRemoteView.setOnClickPendingIntent(R.id.widget_module_feed_button,
                        intent);
            }
        }
        return buttonRemoteView;
    }

    @Override
    public int getModuleType() {
        return WIDGET_MODULE_FEED;
    }

    @Override
    public int getModuleImageResource() {
        return 0;
    }

    @Override
    public void startRequest() {
        // Requests only when nothing is loaded or the cache time has run out; otherwise the cached
        // items keep rotating.
        if (isItemListEmpty() || isCacheExpired()) 
            startFeedRequest();
    }

    /**
     * Returns true without sending if a request is already pending. Flags change only after the
     * listener accepts the request, so a refused send leaves the current display untouched.
     */
    private boolean startFeedRequest() {
        boolean success = false;

        if (requesting)
            return true;

        // Cancelling any earlier request under the same key keeps at most one in flight.
        listener.cancelRequest(cacheGroup);
        success = listener.sendRequest(index, requestUrl, null, cacheGroup,
                getCacheDuration(), 0, 4);
        if (!success)
            return success;

        cacheExpired = false;
        requesting = true;

        // Nulling the views makes the next getRemoteView draw the requesting layout, which
        // flushUpdate then pushes.
        remoteViews = null;

        listener.cancelCallback(timeoutTask);

        listener.deleteCache(cacheGroup);

        listener.flushUpdate();

        // 10 * 1000 gives 10,000 ms before timeoutTask gives up.
        final long timeoutRequestInterval = 10 * _SECOND;
        listener.postCallback(timeoutTask, timeoutRequestInterval);

        return success;
    }

    @Override
    public void stopRequest() {
        if (requesting) {
            listener.cancelCallback(timeoutTask);

            requesting = false;
            remoteViews = null;
        }

        listener.cancelRequest(cacheGroup);
    }

    @Override
    public void checkCacheExpire() {
         if(isCacheExpired()) {
            cacheExpired = true;

            clearItems();
            remoteViews = null;
            buttonRemoteView = null;
        }
     }

    @Override
    public void processResponse(int private_module_id, String url, String cache_key,
            byte[] response, int status, int private_state) {
        // Ignores responses for other cache keys and any that arrive after the cache was marked
        // expired.
        if (!hasCacheGroup(cache_key))
            return;

        if (cacheExpired)
            return;

        requesting = false;
        cacheExpired = false;

        remoteViews = null;
        buttonRemoteView = null;

        // Status 4 leaves the timeout armed, because the switch sets requesting again and the
        // request is still running.
        if (status != 4) {
            listener.cancelCallback(timeoutTask);
        }

        switch (status) {
            // Status 1 clears everything and marks the cache expired, which leads to the reload
            // layout.
            case 1:
                cacheExpired = true;
                clearItems();
                deleteResponseCache();
                break;
            // Status 2: a parse that yields items is cached and restarts the cache clock through
            // markRequestTime; a failed or empty parse discards the cache instead.
            case 2:
                if (!handleFeedData(response)) {
                    deleteResponseCache();
                    break;
                }
                listener.cacheResponse(url, cache_key, response);
                markRequestTime();
                break;
            // Status 3: the data is dropped if the cache time has run out; otherwise it is parsed
            // only when nothing is loaded yet, and lastRequestTime is left unchanged.
            case 3:
                int remainingTime = getRemainingCacheTime();
                if (remainingTime == 0) {
                    deleteResponseCache();
                    break;
                }

                if (isItemListEmpty()) {
                    if (!handleFeedData(response)) {
                        deleteResponseCache();
                        break;
                    }
                }
                break;
            case 4:
                requesting = true;
                break;
        }

        // The views were nulled above, so this redraw reflects the new state.
        listener.flushUpdate();
    }

    protected long getRefreshInterval() {
        long interval = 0;

        // ECO_MODE_NORMAL rotates every 5,000 ms; the other modes rotate every 10,000 ms.
        interval = (ecoMode == WidgetModule.ECO_MODE_NORMAL) ?
                5 * _SECOND : 10 * _SECOND;

        return interval;
    }

    protected boolean isItemListEmpty() {
        return items.isEmpty();
    }

    /**
     * Replacing the list resets to the first item and restarts rotation; an empty collection
     * leaves the index at -1 with no timer, which ends the rotation.
     */
    protected void setItems(Collection<? extends NewsItem> collection) {
        listener.cancelCallback(refreshTask);

        synchronized (items) {
            items.clear();
            if (collection.isEmpty()) {
                currentIndex = -1;
            } else {
                items.addAll(collection);
                currentIndex = 0;

                listener.postCallback(refreshTask, getRefreshInterval());
            }
        }
    }

    protected void clearItems() {
        listener.cancelCallback(refreshTask);

        synchronized (items) {
            items.clear();
            currentIndex = -1;
        }
    }

    /**
     * Returns null when there are no items or no position; the catch covers an index outside the
     * list.
     */
    protected NewsItem getCurrentItem() {
        NewsItem item = null;

        synchronized (items) {
            if (!items.isEmpty() && currentIndex >= 0) {
                try {
                    item = items.get(currentIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return item;
    }

    /**
     * Returns true only if at least one item survives filtering. Items under /feeds/rss/channel
     * are kept when they have a non-empty title and link and a pubDate the formatter accepts; a
     * document that fails to load or lacks a channel clears the list.
     */
    protected boolean parseFeed(byte[] resBuf) {
        boolean success = false;

        XmlDocument doc = null;
        try {
            doc = new XmlDocument(new ByteArrayInputStream(resBuf));
        } catch (Exception e1) {
            clearItems();
            return success;
        }

        ArrayList<NewsItem> newItems = new ArrayList<NewsItem>();

        XmlElement channel = doc.select("/feeds/rss/channel", true)
                .getChild(0);

        if (channel == null) {
            clearItems();
        } else {
            ArrayList<String> srcArray = new ArrayList<String>();
            // Cap per source for the frequency check below.
            final int itemPerSrc = 5;

            int itemCount = channel.getChildCount();
            for (int i = 0; i < itemCount; ++i) {
                if (!"item".equals(channel.getChildName(i)))
                    continue;

                XmlElement item = channel.getChild(i);
                if (item == null)
                    continue;

                String title = item.getChildText("title");
                if (TextUtils.isEmpty(title))
                    continue;

                String link = item.getChildText("link");
                if (TextUtils.isEmpty(link))
                    continue;

                Date date = null;
                try {
                    date = dateFormat.parse(item.getChildText("pubDate"));
                } catch (ParseException e) {
                    continue;
                }
                final long pubTime = date.getTime();

                NewsItem newItem = new NewsItem();
                // Only the title is decoded; the link is stored as read.
                newItem.title = XmlTextDecoder.decode(title);
                newItem.link = link;
                newItem.pubTime = pubTime;

                XmlNodeList sourceList = item.getChildren("source");

                if (sourceList != null) {
                    TreeMap<String, String> attributes = sourceList.getAttributes(0);
                    newItem.source = attributes.get("url");
                } else {
                    newItem.source = null;
                }

                // The source is recorded before the duplicate check, so skipped duplicates still
                // count toward their source's quota.
                srcArray.add(newItem.source);

                int count = item.getChildCount();

                for (int j = 0; j < count; ++j) {
                    if (!"content".equals(item.getChildName(j)))
                        continue;

                    XmlNodeList imageItems = item.getChildren(j);

                    // Later content nodes overwrite earlier ones, so the last node with a url
                    // attribute sets imageUrl, which later shows the camera badge.
                    for(int k = 0; k < imageItems.size(); k++) {
                        TreeMap<String, String> imageAttributes = imageItems.getAttributes(k);
                        if (imageAttributes.containsKey("url")) {
                            newItem.imageUrl = imageAttributes.get("url");
                        }
                    }
                }

                // Skip same items
                if (newItems.contains(newItem))
                    continue;

                // Skip multiple items from same source
                if (Collections.frequency(srcArray, newItem.source) > itemPerSrc)
                    continue;

                // With the cap of 5, the sixth entry naming the same source (skipped duplicates
                // included) and any later ones are dropped; items without a source share one null
                // quota.
                newItems.add(newItem);
            }
            // Runs even for an empty result, which clears the list and sets the index to -1.
            setItems(newItems);

            if (!isItemListEmpty())
                success = true;
        }

        return success;
    }

    /**
     * Always nulls the views so the next draw reflects the new position, and wraps around: with
     * three items, index 2 becomes (2 + 1) % 3 = 0.
     */
    final int advanceItem() {
        remoteViews = null;

        synchronized (items) {
            if (items.isEmpty() || currentIndex < 0)
                return currentIndex;

            currentIndex = (currentIndex + 1) % items.size();

            return currentIndex;
        }
    }

    @Override
    public void deleteResponseCache() {
        listener.deleteCache("WIDGELY_MODULE_TOPICS");
    }

    @Override
    public boolean hasCacheGroup(String key) {
        return "WIDGELY_MODULE_TOPICS".equals(key);
    }

    @Override
    protected int getCacheDuration() {
        // ECO_MODE_NORMAL keeps data 31 minutes and other modes 76 minutes; getRemainingCacheTime
        // counts down from markRequestTime against this value.
        return (ecoMode == ECO_MODE_NORMAL) ?
                31 * _MINUTE : 76 * _MINUTE;
    }

    /**
     * Adds output=rss_2.0 to baseUrl, plus a urls parameter that joins each enabled category's
     * non-empty URL with a trailing semicolon, so two categories give "a;b;"; with none, urls is
     * omitted.
     */
    private String buildFeedUrl() {
        final LinkedList<String> categories
                = YtopicsCategories.getEnabledCategories(context);

        Uri.Builder builder = FeedPipelineUri.builderWithAppId(this.baseUrl);
        builder.appendQueryParameter("output", "rss_2.0");

        int count = 0;

        try {
            StringBuilder s = new StringBuilder();
            for (String category : categories) {
                String url = YtopicsCategories.getCategoryUrl(category);
                if (TextUtils.isEmpty(url))
                    continue;

                s.append(url);
                s.append(";");

                ++count;
            }

            String urls = s.toString();
            if (!urls.isEmpty())
                builder.appendQueryParameter("urls", urls);
        } catch (Exception e) {
        }

        return builder.build().toString();
    }

    /**
     * A successful parse also gives mFeedLink a non-empty value, which lets getRemoteView leave
     * the reload layout.
     */
    protected boolean handleFeedData(byte[] response) {
        boolean success;

        success = parseFeed(response);
        if (success) {
            mFeedLink = ApiBase.getServerAddress() + "/fc/";
        }

        return success;
    }

    /**
     * The request code is requestCodeBase + index + 100, so it differs from the requestCodeBase +
     * index code used by the browser and reload intents.
     */
    protected PendingIntent getNewsListIntent() {
        Context c = context.getApplicationContext();
        Intent intent = new Intent(context, WidgetNewsListActivity.class);
        return PendingIntent.getActivity(c, requestCodeBase + index + 100,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
