package com.norrebex.oauth.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reward pages (part of the stand-in server, see StandInServer): a campaign's reward page, listing the
 * decos of data/webshop.json with a reward in that campaign (WebShop's transaction gives them), and the
 * free-coin ("nyan") page of a user.
 */
public class Rewards
{
    private final StandInServer server;

    Rewards(StandInServer server)
    {
        this.server = server;
    }

    /** GET /reward/android/?lang=&param=: the rewards of the campaign param (all without one) */
    void page(Call call) throws IOException, JSONException
    {
        JSONArray decos = new JSONObject(server.read("webshop.json")).getJSONArray("decos");
        JSONArray rewards = new JSONArray();
        for (int i = 0; i < decos.length(); i++) {
            JSONObject deco = decos.getJSONObject(i);
            if (deco.has("reward") && (call.param("param") == null || call.param("param").equals(deco.getString("campaign")))) {
                rewards.put(deco);
            }
        }
        html(call, server.read("reward.html").replace("{rewards}", rewards.toString()));
    }

    /** GET /reward/nyan/?uid=: the free-coin page of the user uid */
    void nyanPage(Call call) throws IOException
    {
        Accounts.User user = call.param("uid") == null ? null : server.accounts.find(call.param("uid"));
        if (user == null) {
            call.error(404, -300, "no such user");
            return;
        }
        html(call, server.read("nyan.html").replace("{uid}", user.id));
    }

    private static void html(Call call, String page) throws IOException
    {
        call.bytes(200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
