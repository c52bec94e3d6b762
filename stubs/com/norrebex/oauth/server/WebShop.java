package com.norrebex.oauth.server;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Deco purchases of the web shop (part of the stand-in server, see StandInServer): a transaction on the
 * user's coins ("point") or candy for a deco of data/webshop.json, at the deco's price. Starting it checks
 * the balance (-210 when it is short); finishing it, once the app has downloaded the deco, takes the price off.
 * A deco with a "reward" (the reward page's) is given once to a user (-253 after) and adds its reward to the coins.
 * A finished deco counts as the user's (the native shop lists them, Shop).
 */
public class WebShop
{
    private final StandInServer server;
    /** transaction id -> {user, "point" or "candy", price, deco} */
    private final Map<String, Object[]> transactions = new HashMap<String, Object[]>();
    /** "user id contents_id" of the rewards given */
    private final Set<String> rewardsGiven = new HashSet<String>();
    private int lastTransaction;
    /** user id -> the contents ids of the decos bought */
    private final Map<String, Set<String>> bought = new HashMap<String, Set<String>>();

    WebShop(StandInServer server)
    {
        this.server = server;
    }

    /** POST /v1/{point|candy}/send/{user}/startdecotransaction: the deco contents_id */
    synchronized void start(Call call) throws IOException, JSONException
    {
        Accounts.User user = call.user(call.group(2));
        JSONObject deco = deco(call.param("contents_id"));
        if (user == null || deco == null) {
            call.error(user == null ? 401 : 404, -300, "a user and a deco are needed");
            return;
        }
        int price = deco.getInt(call.group(1));
        if (balance(user, call.group(1)) < price) {
            call.error(400, -210, "the balance is short");
            return;
        }
        if (rewardsGiven.contains(user.id + " " + deco.getString("contents_id"))) {
            call.error(400, -253, "the reward was given already");
            return;
        }
        String id = String.valueOf(++lastTransaction);
        transactions.put(id, new Object[] { user, call.group(1), price, deco });
        call.json(new JSONObject().put("status", 200).put("transaction_id", id).put("id", id).put("point", deco.optInt("reward")));
    }

    /** POST /v1/{point|candy}/send/{user}/enddecotransaction: the transaction_id the start gave */
    synchronized void finish(Call call) throws IOException, JSONException
    {
        Object[] transaction = transactions.get(call.param("transaction_id"));
        String kind = call.group(1);
        if (transaction == null || transaction[0] != call.user(call.group(2)) || !kind.equals(transaction[1])) {
            call.error(404, -300, "no such transaction");
            return;
        }
        Accounts.User user = (Accounts.User) transaction[0];
        int price = (Integer) transaction[2];
        JSONObject deco = (JSONObject) transaction[3];
        String reward = user.id + " " + deco.getString("contents_id");
        if (rewardsGiven.contains(reward)) {
            call.error(400, -253, "the reward was given already");
            return;
        }
        int left;
        synchronized (server.accounts) {
            left = balance(user, kind) - price;
            if (left >= 0 && "point".equals(kind)) {
                user.point = left;
            } else if (left >= 0) {
                user.candy = left;
            }
            if (left >= 0 && deco.has("reward")) {
                rewardsGiven.add(reward);
                user.point += deco.getInt("reward");
                left = balance(user, kind);
            }
        }
        if (left < 0) {
            call.error(400, -210, "the balance is short");
            return;
        }
        transactions.remove(call.param("transaction_id"));
        bought(user).add(deco.getString("contents_id"));
        call.json(new JSONObject().put("status", 200).put(kind, String.valueOf(left)));
    }

    /** the contents ids of the decos the user bought */
    synchronized Set<String> bought(Accounts.User user)
    {
        if (!bought.containsKey(user.id)) {
            bought.put(user.id, new HashSet<String>());
        }
        return bought.get(user.id);
    }

    private static int balance(Accounts.User user, String kind)
    {
        return "point".equals(kind) ? user.point : user.candy;
    }

    private JSONObject deco(String contentsId) throws IOException, JSONException
    {
        JSONArray decos = new JSONObject(server.read("webshop.json")).getJSONArray("decos");
        for (int i = 0; i < decos.length(); i++) {
            if (decos.getJSONObject(i).getString("contents_id").equals(contentsId)) {
                return decos.getJSONObject(i);
            }
        }
        return null;
    }
}
