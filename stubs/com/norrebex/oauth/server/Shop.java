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
 * The native deco shop (part of the stand-in server, see StandInServer): of the catalogue (data/decoshop.json,
 * which Members serves), the decos the user bought, and the transactions of a deco bought with coins
 * (the user's point balance; free decos go this way at price 0) or with candy. A transaction starts when
 * the balance covers the price (else -310) and, once the app has downloaded the deco, ends by taking the
 * price from the balance and marking the deco purchased; a purchased deco costs nothing again. An
 * install reward (reward[]) adds its coins once per user.
 */
public class Shop
{
    /** the balance does not cover the price */
    static final int TOO_FEW = -310;

    private final StandInServer server;
    /** user id -> contents ids bought, and intent rewards got */
    private final Map<String, Set<String>> purchases = new HashMap<String, Set<String>>();
    /** transaction id -> {user id, contents_id} */
    private final Map<String, String[]> transactions = new HashMap<String, String[]>();
    private int lastTransaction;

    Shop(StandInServer server)
    {
        this.server = server;
    }

    /** POST /v1/decoshop/get/@me/purchased/list: {"contents": the user's decos} */
    void purchasedList(Call call) throws IOException, JSONException
    {
        JSONArray contents = catalogue().getJSONArray("contents");
        JSONArray bought = new JSONArray();
        for (int i = 0; i < contents.length(); i++) {
            if (bought(call.user(), contents.getJSONObject(i).getString("contents_id"))) {
                bought.put(contents.getJSONObject(i).put("purchased", "1"));
            }
        }
        call.json(new JSONObject().put("status", 200).put("contents", bought));
    }

    /** POST /v1/point/send/{user}/startdecotransaction (contents_id): a coin or free deco */
    void startPointTransaction(Call call) throws IOException, JSONException
    {
        start(call, false);
    }

    /** POST /v1/candy/send/@me/startdecotransaction (contents_id) */
    void startCandyTransaction(Call call) throws IOException, JSONException
    {
        start(call, true);
    }

    /** POST /v1/point/send/{user}/enddecotransaction (transaction_id) */
    void endPointTransaction(Call call) throws IOException, JSONException
    {
        end(call, false);
    }

    /** POST /v1/candy/send/@me/enddecotransaction (transaction_id) */
    void endCandyTransaction(Call call) throws IOException, JSONException
    {
        end(call, true);
    }

    /** POST /v1/intentreward/send/decoshop (rid): the reward's coins, once per user */
    synchronized void intentReward(Call call) throws IOException, JSONException
    {
        JSONArray rewards = catalogue().getJSONArray("reward");
        for (int i = 0; call.user() != null && i < rewards.length(); i++) {
            JSONObject reward = rewards.getJSONObject(i);
            if (reward.getString("intent_reward_id").equals(call.param("rid"))) {
                if (!purchases(call.user()).add("reward " + call.param("rid"))) {
                    call.error(400, -253, "already got");
                    return;
                }
                synchronized (server.accounts) {
                    call.user().point += reward.getInt("add_point");
                }
                call.json(new JSONObject().put("status", 200).put("point", String.valueOf(call.user().point)));
                return;
            }
        }
        call.error(call.user() == null ? 401 : 404, -300, "a user and a reward are needed");
    }

    private synchronized void start(Call call, boolean candy) throws IOException, JSONException
    {
        Accounts.User user = call.user();
        JSONObject deco = deco(call.param("contents_id"));
        if (user == null || deco == null || candy != "5".equals(deco.getString("contents_dlcondition"))) {
            call.error(user == null ? 401 : 404, -300, candy ? "no candy deco" : "no coin or free deco");
            return;
        }
        if (price(user, deco, candy) > (candy ? user.candy : user.point)) {
            call.error(400, TOO_FEW, candy ? "not enough candy" : "not enough coins");
            return;
        }
        String id = String.valueOf(++lastTransaction);
        transactions.put(id, new String[] { user.id, deco.getString("contents_id") });
        call.json(new JSONObject().put("status", 200).put("transaction_id", id).put("id", id));
    }

    private synchronized void end(Call call, boolean candy) throws IOException, JSONException
    {
        Accounts.User user = call.user();
        String[] transaction = transactions.get(call.param("transaction_id"));
        if (user == null || transaction == null || !transaction[0].equals(user.id)) {
            call.error(user == null ? 401 : 404, -300, "no transaction of this user");
            return;
        }
        JSONObject deco = deco(transaction[1]);
        synchronized (server.accounts) {
            int price = price(user, deco, candy);
            if (price > (candy ? user.candy : user.point)) {
                call.error(400, TOO_FEW, candy ? "not enough candy" : "not enough coins");
                return;
            }
            if (candy) {
                user.candy -= price;
            } else {
                user.point -= price;
            }
        }
        transactions.remove(call.param("transaction_id"));
        purchases(user).add(transaction[1]);
        call.json(new JSONObject().put("status", 200).put("point", String.valueOf(user.point)).put("candy", String.valueOf(user.candy)));
    }

    /** the deco's price in coins or candy; nothing once bought */
    private int price(Accounts.User user, JSONObject deco, boolean candy) throws JSONException
    {
        return bought(user, deco.getString("contents_id")) ? 0 : deco.getInt(candy ? "contents_candy" : "contents_point");
    }

    private synchronized boolean bought(Accounts.User user, String contentsId)
    {
        return user != null && purchases(user).contains(contentsId);
    }

    private Set<String> purchases(Accounts.User user)
    {
        if (!purchases.containsKey(user.id)) {
            purchases.put(user.id, new HashSet<String>());
        }
        return purchases.get(user.id);
    }

    private JSONObject catalogue() throws IOException, JSONException
    {
        return new JSONObject(server.read("decoshop.json"));
    }

    /** the catalogue's deco of this contents_id, or null */
    private JSONObject deco(String contentsId) throws IOException, JSONException
    {
        JSONArray contents = catalogue().getJSONArray("contents");
        for (int i = 0; i < contents.length(); i++) {
            if (contents.getJSONObject(i).getString("contents_id").equals(contentsId)) {
                return contents.getJSONObject(i);
            }
        }
        return null;
    }
}
