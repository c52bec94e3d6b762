package com.norrebex.oauth.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reward decos (part of the stand-in server, see StandInServer): the reward page of a campaign, listing
 * the rewards of data/rewards.json, the free-coin ("nyan") page of a user, and the point transaction that
 * hands a reward out. Its start opens a transaction for the user, refused (-253) once the user has the
 * reward; its end gives the reward (once) and adds its points to the user's point balance.
 */
public class Rewards
{
    private final StandInServer server;
    /** transaction id -> {user id, contents_id} */
    private final Map<String, String[]> transactions = new HashMap<String, String[]>();
    /** "user id contents_id" of the rewards given */
    private final Set<String> given = new HashSet<String>();
    private int lastTransaction;

    Rewards(StandInServer server)
    {
        this.server = server;
    }

    /** GET /reward/android/?lang=&param=: the rewards of the campaign param (all without one) */
    void page(Call call) throws IOException, JSONException
    {
        JSONArray rewards = new JSONArray(server.read("rewards.json"));
        JSONArray shown = new JSONArray();
        for (int i = 0; i < rewards.length(); i++) {
            if (call.param("param") == null || call.param("param").equals(rewards.getJSONObject(i).getString("campaign"))) {
                shown.put(rewards.getJSONObject(i));
            }
        }
        html(call, server.read("reward.html").replace("{rewards}", shown.toString()));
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

    /** POST /v1/point/send/{user}/startdecotransaction: contents_id, shop_id of a reward */
    synchronized void start(Call call) throws IOException, JSONException
    {
        Accounts.User user = call.user(call.group(1));
        JSONObject reward = reward(call.param("contents_id"), call.param("shop_id"));
        if (user == null || reward == null) {
            call.error(user == null ? 401 : 404, -300, "a user and a reward are needed");
            return;
        }
        if (given.contains(user.id + " " + call.param("contents_id"))) {
            call.error(400, -253, "the reward was given already");
            return;
        }
        String id = String.valueOf(++lastTransaction);
        transactions.put(id, new String[] { user.id, call.param("contents_id") });
        call.json(new JSONObject().put("status", 200).put("transaction_id", id).put("id", id).put("point", reward.getInt("point")));
    }

    /** POST /v1/point/send/{user}/enddecotransaction: transaction_id; gives the reward and its points */
    synchronized void end(Call call) throws IOException, JSONException
    {
        Accounts.User user = call.user(call.group(1));
        String[] transaction = transactions.remove(String.valueOf(call.param("transaction_id")));
        if (user == null || transaction == null || !transaction[0].equals(user.id)) {
            call.error(400, -300, "not a transaction of this user");
            return;
        }
        if (!given.add(user.id + " " + transaction[1])) {
            call.error(400, -253, "the reward was given already");
            return;
        }
        int point;
        synchronized (server.accounts) {
            user.point += reward(transaction[1], null).getInt("point");
            point = user.point;
        }
        call.json(new JSONObject().put("status", 200).put("point", String.valueOf(point)));
    }

    /** the reward of contents_id (and shop_id, if given), or null */
    private JSONObject reward(String contentsId, String shopId) throws IOException, JSONException
    {
        JSONArray rewards = new JSONArray(server.read("rewards.json"));
        for (int i = 0; i < rewards.length(); i++) {
            JSONObject reward = rewards.getJSONObject(i);
            if (reward.getString("contents_id").equals(contentsId) && (shopId == null || reward.getString("shop_id").equals(shopId))) {
                return reward;
            }
        }
        return null;
    }

    private static void html(Call call, String page) throws IOException
    {
        call.bytes(200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
