package com.norrebex.oauth.server;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The editor's content (part of the stand-in server, see StandInServer): the event deco list and its
 * items, the limited templates' items, and the usage logs the editor posts after a save.
 */
public class Deco
{
    private final StandInServer server;

    Deco(StandInServer server)
    {
        this.server = server;
    }

    /** POST /v1nonblock/eventdeco/info/list: data/eventdeco/list.json, at the version of the start-up check */
    void eventDecoList(Call call) throws IOException, JSONException
    {
        JSONObject list = new JSONObject(server.read("eventdeco/list.json"));
        call.json(list.put("version", new JSONObject(server.read("initialcheck.json")).getJSONObject("event_deco").getInt("version")));
    }

    /** GET /v1nonblock/eventdeco/get/{resource name}/2: an item of the list, as its image */
    void eventDeco(Call call) throws IOException, JSONException
    {
        file(call, "eventdeco/" + call.group(1), "image/png");
    }

    /** GET /v1nonblock/template/get/{id}/{lang}/2: the template's steps (data/templates/{id}.json) */
    void template(Call call) throws IOException, JSONException
    {
        file(call, "templates/" + call.group(1) + ".json", "application/json; charset=UTF-8");
    }

    /** POST /log/message-use-log/: the decos used in a saved picture, kept in server.useLogs */
    void useLog(Call call) throws IOException, JSONException
    {
        Map<String, String> log = new HashMap<String, String>();
        for (String name : new String[] { "user_id", "stamp_info", "frame_info", "filter_info", "garapen_info", "brush_info", "text_info" }) {
            log.put(name, call.param(name));
        }
        server.useLogs.add(log);
        call.json(new JSONObject().put("sysmsg", new JSONArray().put(new JSONObject().put("code", "OK").put("msg", ""))));
    }

    private void file(Call call, String name, String type) throws IOException
    {
        File file = new File(server.dataDir, name);
        if (name.contains("..") || !file.isFile()) {
            call.error(404, -300, "no such content");
            return;
        }
        call.bytes(200, type, Files.readAllBytes(file.toPath()));
    }
}
