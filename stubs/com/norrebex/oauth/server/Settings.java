package com.norrebex.oauth.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the settings screens ask of the server (part of the stand-in server, see StandInServer):
 * a device's push setting, contact messages, leaving (an exit key, then the user is removed),
 * and the news page and the terms page.
 */
public class Settings
{
    private final StandInServer server;
    /** contact messages received, in order */
    final List<JSONObject> contacts = new ArrayList<JSONObject>();
    /** exit key -> user id */
    private final Map<String, String> exitKeys = new HashMap<String, String>();

    Settings(StandInServer server)
    {
        this.server = server;
    }

    /** POST /v1nonblock/message2/get/@me/pushstatus: the push setting of the registered device */
    void pushStatus(Call call) throws IOException, JSONException
    {
        JSONObject device = device(call);
        if (device != null) {
            call.json(new JSONObject().put("pushsetting", device.getString("push_setting")));
        }
    }

    /** POST /v1nonblock/message2/update/@me/pushsetting: push_setting "1" (on) or "0" (off) for the registered device */
    void pushSetting(Call call) throws IOException, JSONException
    {
        String setting = call.param("push_setting");
        if (!"1".equals(setting) && !"0".equals(setting)) {
            call.error(400, -300, "push_setting is 1 or 0");
            return;
        }
        JSONObject device = device(call);
        if (device != null) {
            synchronized (server.content.devices) {
                device.put("push_setting", setting);
            }
            call.json(new JSONObject().put("pushsetting", setting));
        }
    }

    /** the device of the request's device_uuid, registered by notificationkey; else answers 404 and gives null */
    private JSONObject device(Call call) throws IOException
    {
        JSONObject device;
        synchronized (server.content.devices) {
            device = server.content.devices.get(call.param("device_uuid") == null ? "" : call.param("device_uuid"));
        }
        if (device == null) {
            call.error(404, -300, "no such device");
        }
        return device;
    }

    /** POST /v1nonblock/contact/send: keeps the message; one without a text is refused */
    void contact(Call call) throws IOException, JSONException
    {
        if (call.param("contact") == null || call.param("contact").trim().isEmpty()) {
            call.error(400, -300, "contact is empty");
            return;
        }
        JSONObject contact = new JSONObject();
        for (String name : new String[] { "user_id", "category", "mail", "contact", "app_ver", "lang_code" }) {
            contact.put(name, call.param(name) == null ? "" : call.param(name));
        }
        synchronized (contacts) {
            contacts.add(contact);
            contact.put("contact_id", contacts.size());
        }
        call.json(new JSONObject().put("status", 200).put("contact_id", contact.getInt("contact_id")));
    }

    /** POST /v1/people/get/{uid}/exitauthkey: a key to leave with, for the token's own user */
    void exitAuthKey(Call call) throws IOException, JSONException
    {
        Accounts.User user = call.user(call.group(1));
        if (user == null || user != call.user()) {
            call.error(401, -300, "not this user");
            return;
        }
        String sid = UUID.randomUUID().toString().replace("-", "");
        synchronized (exitKeys) {
            exitKeys.put(sid, user.id);
        }
        call.json(new JSONObject().put("result", new JSONObject().put("sid", sid)));
    }

    /** POST /v1/people/update/{uid}/exitservice: with the user's exit key (sid), removes the user and its keys */
    void exitService(Call call) throws IOException, JSONException
    {
        Accounts.User user = call.user(call.group(1));
        String owner;
        synchronized (exitKeys) {
            owner = exitKeys.remove(String.valueOf(call.param("sid")));
        }
        if (user == null || !user.id.equals(owner)) {
            call.error(403, -253, "no such exit key");
            return;
        }
        server.accounts.remove(user);
        call.json(new JSONObject().put("status", 200));
    }

    /** GET /news/android/?lang=: a page of the notices of the language running now, which calls the app's bridge */
    void news(Call call) throws IOException, JSONException
    {
        JSONArray notices = new JSONArray(server.read("notifications.json"));
        String language = call.param("lang") == null ? "en" : call.param("lang");
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < notices.length(); i++) {
            JSONObject notice = notices.getJSONObject(i);
            if (notice.getString("lang").equals(language) && Content.running(notice.getString("start_at"), notice.getString("end_at"))) {
                items.append("<li id=\"n").append(i).append("\" onclick=\"openNotice(").append(i).append(", this)\">")
                        .append(escape(notice.getString("title"))).append(" <small>").append(notice.getString("start_at"), 0, 10)
                        .append("</small></li>\n");
            }
        }
        String page = server.read("news.html").replace("{items}", items.toString());
        call.bytes(200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** GET /docs/info/terms/: the terms of use */
    void terms(Call call) throws IOException
    {
        call.bytes(200, "text/html; charset=UTF-8", server.read("terms.html").getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text)
    {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
