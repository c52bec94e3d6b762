package com.norrebex.oauth.server;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The native deco shop (part of the stand-in server, see StandInServer), on its catalogue data/decoshop.json
 * (which Members serves; its decos are bought through WebShop's transactions): the decos the user bought,
 * and the install rewards (reward[]), whose coins a user gets once.
 */
public class Shop
{
    private final StandInServer server;
    private final WebShop webShop;
    /** "user id reward id" of the rewards got */
    private final Set<String> rewardsGot = new HashSet<String>();

    Shop(StandInServer server, WebShop webShop)
    {
        this.server = server;
        this.webShop = webShop;
    }

    /** POST /v1/decoshop/get/@me/purchased/list: {"contents": the catalogue's decos the user bought} */
    void purchasedList(Call call) throws IOException, JSONException
    {
        if (call.user() == null) {
            call.error(401, -300, "no user");
            return;
        }
        Set<String> bought = webShop.bought(call.user());
        JSONArray contents = catalogue().getJSONArray("contents");
        JSONArray list = new JSONArray();
        for (int i = 0; i < contents.length(); i++) {
            if (bought.contains(contents.getJSONObject(i).getString("contents_id"))) {
                list.put(contents.getJSONObject(i).put("purchased", "1"));
            }
        }
        call.json(new JSONObject().put("status", 200).put("contents", list));
    }

    /** POST /v1/intentreward/send/decoshop (rid): the reward's coins, once per user */
    synchronized void intentReward(Call call) throws IOException, JSONException
    {
        JSONArray rewards = catalogue().getJSONArray("reward");
        for (int i = 0; call.user() != null && i < rewards.length(); i++) {
            JSONObject reward = rewards.getJSONObject(i);
            if (reward.getString("intent_reward_id").equals(call.param("rid"))) {
                if (!rewardsGot.add(call.user().id + " " + call.param("rid"))) {
                    call.error(400, -253, "already got");
                    return;
                }
                int point;
                synchronized (server.accounts) {
                    call.user().point += reward.getInt("add_point");
                    point = call.user().point;
                }
                call.json(new JSONObject().put("status", 200).put("point", String.valueOf(point)));
                return;
            }
        }
        call.error(call.user() == null ? 401 : 404, -300, "a user and a reward are needed");
    }

    private JSONObject catalogue() throws IOException, JSONException
    {
        return new JSONObject(server.read("decoshop.json"));
    }
}
