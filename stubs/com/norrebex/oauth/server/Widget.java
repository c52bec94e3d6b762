package com.norrebex.oauth.server;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The outside services of the home-screen widget (part of the stand-in server, see StandInServer):
 * the weather forecast, the news feed pipeline, the place search and the pages the widget opens. Places and their weather are in data/widget/places.json (a week of days, which
 * the forecast takes from today's date on); the news feeds are RSS files under data/widget/feeds/,
 * at the paths of their URLs. "{server}" in the data becomes this server's address.
 */
public class Widget
{
    private static final Pattern ITEM = Pattern.compile("<item>(.*?)</item>", Pattern.DOTALL);
    private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>", Pattern.DOTALL);
    private static final Pattern LINK = Pattern.compile("<link>(.*?)</link>", Pattern.DOTALL);

    private final StandInServer server;

    Widget(StandInServer server)
    {
        this.server = server;
    }

    /**
     * GET /Weather/V1/forecastByGPS?lat&amp;lon (degrees.minutes.seconds.hundredths): the forecast of the place
     * nearest to the position for today and the two days after, as
     * &lt;days&gt;&lt;pref&gt;&lt;pref name&gt;&lt;area name url&gt;&lt;day date&gt;&lt;weather code/&gt;&lt;temp min max/&gt;&lt;/day&gt;...
     */
    void forecast(Call call) throws IOException, JSONException
    {
        JSONObject place = nearest(degrees(call.param("lat")), degrees(call.param("lon")));
        if (place == null) {
            call.error(400, -400, "lat and lon needed");
            return;
        }
        String name = escape(place.getString("name"));
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><days><pref><pref name=\"" + name
                + "\"><area name=\"" + name + "\" url=\"" + escape(address(call) + "/weather?place="
                + URLEncoder.encode(place.getString("name"), "UTF-8")) + "\">");
        JSONArray week = place.getJSONArray("week");
        LocalDate today = LocalDate.now();
        for (int i = 0; i < 3; i++) {
            JSONObject day = week.getJSONObject((int) ((today.toEpochDay() + i) % week.length()));
            xml.append("<day date=\"").append(today.plusDays(i)).append("\"><weather code=\"").append(day.getString("code"))
                    .append("\"/><temp min=\"").append(day.getInt("min")).append("\" max=\"").append(day.getInt("max"))
                    .append("\"/></day>");
        }
        call.bytes(200, "text/xml; charset=UTF-8", xml.append("</area></pref></pref></days>").toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * GET /v1/?urls=u1;u2;...: the items of the feeds named, each with a &lt;source url&gt;, in one channel:
     * &lt;feeds&gt;&lt;rss&gt;&lt;channel&gt;&lt;item&gt;...&lt;/channel&gt;&lt;/rss&gt;&lt;/feeds&gt;. Feeds of other hosts are left out.
     */
    void feedPipeline(Call call) throws IOException
    {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><feeds><rss version=\"2.0\""
                + " xmlns:media=\"http://search.yahoo.com/mrss/\"><channel><title>feeds</title>");
        String urls = call.param("urls");
        for (String url : urls == null ? new String[0] : urls.split(";")) {
            Matcher item = ITEM.matcher(feed(call, url));
            while (item.find()) {
                xml.append("<item>").append(item.group(1)).append("<source url=\"").append(escape(url)).append("\"/></item>");
            }
        }
        call.bytes(200, "text/xml; charset=UTF-8", xml.append("</channel></rss></feeds>").toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * GET /geo/V1/search?query&amp;start (page, from 1)&amp;results: the places whose name holds the query;
     * GET /geo/V1/reverse?lat&amp;lon (decimal degrees): the place nearest to the position. Both as
     * &lt;places total&gt;&lt;place name lat lon/&gt;...&lt;/places&gt;.
     */
    void places(Call call) throws IOException, JSONException
    {
        List<JSONObject> found = new ArrayList<JSONObject>();
        int first = 0;
        int count = 1;
        if ("reverse".equals(call.group(1))) {
            JSONObject place = nearest(number(call.param("lat")), number(call.param("lon")));
            if (place != null) {
                found.add(place);
            }
        } else {
            String query = call.param("query");
            if (query == null || query.trim().isEmpty()) {
                call.error(400, -400, "query needed");
                return;
            }
            JSONArray places = new JSONArray(server.read("widget/places.json"));
            for (int i = 0; i < places.length(); i++) {
                if (places.getJSONObject(i).getString("name").toLowerCase(Locale.ROOT).contains(query.trim().toLowerCase(Locale.ROOT))) {
                    found.add(places.getJSONObject(i));
                }
            }
            count = call.param("results") == null ? 10 : Integer.parseInt(call.param("results"));
            first = (call.param("start") == null ? 0 : Integer.parseInt(call.param("start")) - 1) * count;
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><places total=\"" + found.size() + "\">");
        for (int i = first; i < Math.min(found.size(), first + count); i++) {
            JSONObject place = found.get(i);
            xml.append("<place name=\"").append(escape(place.getString("name"))).append("\" lat=\"").append(place.getDouble("lat"))
                    .append("\" lon=\"").append(place.getDouble("lon")).append("\"/>");
        }
        call.bytes(200, "text/xml; charset=UTF-8", xml.append("</places>").toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * GET /fc/ (the news list; ?id= one headline), /search?p= (the headlines holding p) and
     * /weather?place= (the place's week): the pages the widget opens, as plain HTML.
     */
    void page(Call call) throws IOException, JSONException
    {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><body>");
        if ("weather".equals(call.group(1))) {
            JSONArray places = new JSONArray(server.read("widget/places.json"));
            for (int i = 0; i < places.length(); i++) {
                if (places.getJSONObject(i).getString("name").equals(call.param("place"))) {
                    html.append("<h1>").append(escape(call.param("place"))).append("</h1><p>")
                            .append(escape(places.getJSONObject(i).getJSONArray("week").toString())).append("</p>");
                }
            }
        } else {
            String filter = "search".equals(call.group(1)) ? call.param("p") : null;
            List<Path> feeds;
            Path dir = new File(server.dataDir, "widget/feeds").toPath();
            try (Stream<Path> files = Files.walk(dir)) {
                feeds = files.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
            }
            for (Path feed : feeds) {
                Matcher item = ITEM.matcher(feed(call, address(call) + "/" + dir.relativize(feed).toString().replace(File.separatorChar, '/')));
                while (item.find()) {
                    Matcher title = TITLE.matcher(item.group(1));
                    Matcher link = LINK.matcher(item.group(1));
                    if (title.find() && link.find() && (filter == null || title.group(1).contains(filter))
                            && (call.param("id") == null || link.group(1).endsWith("id=" + call.param("id")))) {
                        html.append("<p><a href=\"").append(link.group(1)).append("\">").append(title.group(1)).append("</a></p>");
                    }
                }
            }
        }
        call.bytes(200, "text/html; charset=UTF-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    /** the RSS of a feed URL of this server, "" for other hosts and unknown feeds */
    private String feed(Call call, String url) throws IOException
    {
        String prefix = address(call) + "/";
        File file = new File(server.dataDir, "widget/feeds/" + (url.startsWith(prefix) ? url.substring(prefix.length()) : ""));
        if (!url.startsWith(prefix) || url.contains("..") || !file.isFile()) {
            return "";
        }
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("{server}", address(call));
    }

    /** the place of places.json nearest to the position, or null without one */
    private JSONObject nearest(Double lat, Double lon) throws IOException, JSONException
    {
        if (lat == null || lon == null) {
            return null;
        }
        JSONArray places = new JSONArray(server.read("widget/places.json"));
        JSONObject nearest = null;
        double best = Double.MAX_VALUE;
        for (int i = 0; i < places.length(); i++) {
            JSONObject place = places.getJSONObject(i);
            double distance = Math.pow(place.getDouble("lat") - lat, 2) + Math.pow(place.getDouble("lon") - lon, 2);
            if (distance < best) {
                best = distance;
                nearest = place;
            }
        }
        return nearest;
    }

    /** "35.41.22.12" (degrees.minutes.seconds.hundredths) as decimal degrees, null when malformed */
    private static Double degrees(String dms)
    {
        if (dms == null || !dms.matches("-?[0-9]+\\.[0-9]+\\.[0-9]+\\.[0-9]+")) {
            return null;
        }
        String[] parts = dms.replace("-", "").split("\\.");
        double value = Integer.parseInt(parts[0]) + Integer.parseInt(parts[1]) / 60.0
                + Double.parseDouble(parts[2] + "." + parts[3]) / 3600.0;
        return dms.startsWith("-") ? -value : value;
    }

    private static Double number(String value)
    {
        try {
            return Double.valueOf(value);
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    private static String address(Call call)
    {
        return "http://" + call.header("Host");
    }

    private static String escape(String text)
    {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
