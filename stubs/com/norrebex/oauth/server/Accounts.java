package com.norrebex.oauth.server;

import java.io.IOException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Users and their keys, in memory (part of the stand-in server, see StandInServer).
 * Registration (SNS or guest) gives a user a request token; a request signed with it gets an
 * access token. Tokens expire after config "token_days".
 */
public class Accounts
{
    public static class User
    {
        final String id;
        boolean guest;
        String nickname = "";
        String snsCategory;
        String snsId;
        String issuedId;
        int point;
        int candy;
        LocalDate lastLoginBonus;
        boolean reviewBonusGiven;

        User(String id, boolean guest)
        {
            this.id = id;
            this.guest = guest;
        }
    }

    static class Token
    {
        final User user;
        final String key;
        final String secret;
        final long expireAt;
        final boolean access;

        Token(User user, String key, String secret, long expireAt, boolean access)
        {
            this.user = user;
            this.key = key;
            this.secret = secret;
            this.expireAt = expireAt;
            this.access = access;
        }
    }

    private final JSONObject config;
    private final Map<String, User> users = new HashMap<String, User>();
    private final Map<String, Token> tokens = new HashMap<String, Token>();
    /** guest session id -> "action key_seed" */
    private final Map<String, String> guestSessions = new HashMap<String, String>();
    private final SecureRandom random = new SecureRandom();
    private int lastId = 10000;

    Accounts(JSONObject config)
    {
        this.config = config;
    }

    synchronized User find(String id)
    {
        return users.get(id);
    }

    /** the unexpired token of this key, or null */
    synchronized Token token(String key)
    {
        Token token = key == null ? null : tokens.get(key);
        return token == null || token.expireAt < now() ? null : token;
    }

    /** POST /v1/people/info/registbysns: finds or makes the SNS user, gives a new request token */
    synchronized void registerBySns(Call call) throws IOException, JSONException
    {
        String id = call.param("sns_id");
        String category = call.param("sns_category");
        if (id == null || category == null) {
            call.error(400, -300, "sns_id and sns_category are needed");
            return;
        }
        User user = null;
        for (User known : users.values()) {
            if (category.equals(known.snsCategory) && id.equals(known.snsId)) {
                user = known;
            }
        }
        boolean created = user == null;
        if (created) {
            user = newUser(false);
            user.snsCategory = category;
            user.snsId = id;
        }
        if (call.param("sns_nickname") != null) {
            user.nickname = call.param("sns_nickname");
        }
        JSONObject reply = requestToken(user);
        reply.put("regist_type", created ? "1" : "2");
        reply.put("exist_prof", String.valueOf(!user.nickname.isEmpty()));
        call.json(reply);
    }

    /** POST /v1nonblock/people/get/guestuser/registkey: a session id for one guest registration or recovery */
    synchronized void guestSessionId(Call call) throws IOException, JSONException
    {
        String seed = call.param("key_seed");
        String action = call.param("action");
        if (seed == null || !("guest_regist".equals(action) || "guest_recover".equals(action))) {
            call.error(400, -300, "key_seed and action are needed");
            return;
        }
        String sid = hex(16);
        guestSessions.put(sid, action + " " + seed);
        call.json(new JSONObject().put("result", new JSONObject().put("sid", sid)));
    }

    /** POST .../guestuser/regist/requesttoken: a new guest user, with an issued id to recover it by */
    synchronized void guestRegister(Call call) throws IOException, JSONException
    {
        if (!takeSession(call, "guest_regist")) {
            call.error(403, -253, "no such session");
            return;
        }
        User user = newUser(true);
        user.issuedId = hex(8);
        JSONObject reply = requestToken(user);
        reply.put("issued_id", user.issuedId);
        reply.put("request_token_issue_at", String.valueOf(now()));
        call.json(reply);
    }

    /** POST .../guestuser/recover/requesttoken: the guest user of the issued id, with a new request token */
    synchronized void guestRecover(Call call) throws IOException, JSONException
    {
        if (!takeSession(call, "guest_recover")) {
            call.error(403, -253, "no such session");
            return;
        }
        User user = null;
        for (User known : users.values()) {
            if (known.guest && known.issuedId.equals(call.param("issued_id"))) {
                user = known;
            }
        }
        if (user == null) {
            call.error(404, -300, "no such issued_id");
            return;
        }
        JSONObject reply = requestToken(user);
        reply.put("issued_id", user.issuedId);
        reply.put("exist_prof", String.valueOf(!user.nickname.isEmpty()));
        call.json(reply);
    }

    /** GET /v1/people/info/{uid} */
    void userInfo(Call call) throws IOException, JSONException
    {
        User user = call.user(call.group(1));
        if (user == null) {
            call.error(404, -300, "no such user");
            return;
        }
        JSONObject options = new JSONObject().put("new_notification_push", "1").put("uniqueid_seek", "0");
        call.json(new JSONObject().put("user_id", user.id).put("uid", user.id).put("unique_id", user.id)
                .put("nickname", user.nickname).put("country_code", "").put("user_tel", "").put("image", "")
                .put("thumbnail_image", "").put("introduction", "").put("invite_code", "").put("options", options)
                .put("is_guest", String.valueOf(user.guest)).put("point", String.valueOf(user.point))
                .put("candy", String.valueOf(user.candy)));
    }

    /** POST /v1/people/info/isguest */
    void isGuest(Call call) throws IOException, JSONException
    {
        if (call.user() == null) {
            call.error(401, -300, "no user");
            return;
        }
        call.json(new JSONObject().put("is_guest", String.valueOf(call.user().guest)));
    }

    /** POST /v1/oauth/accesstoken, signed with a request token: a new access token */
    synchronized void accessToken(Call call) throws IOException, JSONException
    {
        Token request = call.token();
        if (request == null || request.access) {
            call.error(401, -300, "a request token is needed");
            return;
        }
        Token access = issue(request.user, true);
        call.json(new JSONObject().put("access_key", access.key).put("access_secret", access.secret)
                .put("access_expire_at", String.valueOf(access.expireAt)));
    }

    /** removes the user and its keys (the user left) */
    synchronized void remove(User user)
    {
        users.remove(user.id);
        tokens.values().removeIf(token -> token.user == user);
    }

    private boolean takeSession(Call call, String action)
    {
        String bound = guestSessions.remove(String.valueOf(call.param("sid")));
        return (action + " " + call.param("key_seed")).equals(bound);
    }

    private User newUser(boolean guest)
    {
        User user = new User(String.valueOf(++lastId), guest);
        JSONObject start = config.optJSONObject("new_user");
        user.point = start.optInt("point");
        user.candy = start.optInt("candy");
        users.put(user.id, user);
        return user;
    }

    private JSONObject requestToken(User user) throws JSONException
    {
        Token token = issue(user, false);
        return new JSONObject().put("user_id", user.id).put("request_key_strings", token.key)
                .put("request_secret_strings", token.secret).put("request_token_expire_at", String.valueOf(token.expireAt));
    }

    /** the request token now stands for user (the device logged in as user) */
    synchronized void rebind(Token token, User user)
    {
        tokens.put(token.key, new Token(user, token.key, token.secret, token.expireAt, false));
    }

    synchronized Token issue(User user, boolean access)
    {
        Token token = new Token(user, hex(16), hex(16), now() + config.optLong("token_days") * 86400, access);
        tokens.put(token.key, token);
        return token;
    }

    private String hex(int bytes)
    {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            text.append(String.format("%02x", random.nextInt(256)));
        }
        return text.toString();
    }

    /** UNIX seconds */
    private static long now()
    {
        return System.currentTimeMillis() / 1000;
    }
}
