package com.norrebex.oauth.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-up and log-in by phone number (part of the stand-in server, see StandInServer): the pages the
 * app's sign-up dialog opens with the device's request token (oauth_token), as in OAuth 1.0's
 * authorization step. Signing up makes the token's guest a member with a phone number, a password
 * and a nickname; logging in makes the token stand for the member of the phone number. Both then
 * give the page an access token, which the page hands to the app through its bridge ("norrebex")
 * before it says it is done. A refusal is an alert through the same bridge, on the same page.
 */
public class Members
{
    private static class Member
    {
        final String password;
        final Accounts.User user;

        Member(String password, Accounts.User user)
        {
            this.password = password;
            this.user = user;
        }
    }

    private final StandInServer server;
    /** phone number -> member */
    private final Map<String, Member> members = new HashMap<String, Member>();

    Members(StandInServer server)
    {
        this.server = server;
    }

    /** GET /v1/people/regist and /v1/people/login: the form, posted back to the same path */
    void page(Call call) throws IOException
    {
        page(call, "");
    }

    /** POST /v1/people/regist: the token's guest becomes a member */
    synchronized void signUp(Call call) throws IOException, JSONException
    {
        Accounts.Token token = server.accounts.token(call.param("oauth_token"));
        if (empty(call, "tel") || empty(call, "password") || empty(call, "nickname")) {
            refuse(call, "Please fill in every field.");
        } else if (token == null || token.access || !token.user.guest) {
            refuse(call, "Only a guest of this app can sign up: please log in.");
        } else if (members.containsKey(call.param("tel"))) {
            refuse(call, "This phone number is already signed up.");
        } else {
            token.user.guest = false;
            token.user.nickname = call.param("nickname");
            members.put(call.param("tel"), new Member(call.param("password"), token.user));
            done(call, token.user);
        }
    }

    /** POST /v1/people/login: the token now stands for the member of the phone number */
    synchronized void logIn(Call call) throws IOException, JSONException
    {
        Accounts.Token token = server.accounts.token(call.param("oauth_token"));
        Member member = members.get(call.param("tel"));
        if (empty(call, "tel") || empty(call, "password")) {
            refuse(call, "Please enter your phone number and password.");
        } else if (member == null || !member.password.equals(call.param("password"))) {
            refuse(call, "The phone number or the password is wrong.");
        } else if (token == null || token.access) {
            refuse(call, "This app has no key yet: please try again later.");
        } else {
            server.accounts.rebind(token, member.user);
            done(call, member.user);
        }
    }

    /** POST /v1/decoshop/info: the shop's catalogue (data/decoshop.json) */
    void shopInfo(Call call) throws IOException, JSONException
    {
        call.json(new JSONObject(server.read("decoshop.json")));
    }

    private static boolean empty(Call call, String name)
    {
        return call.param(name) == null || call.param(name).trim().isEmpty();
    }

    private void refuse(Call call, String message) throws IOException
    {
        page(call, "norrebex.webviewAlert('" + title(call) + "', '" + message + "');");
    }

    /** an access token for user, handed to the app, then the dialog closes */
    private void done(Call call, Accounts.User user) throws IOException
    {
        Accounts.Token access = server.accounts.issue(user, true);
        html(call, "<p>Welcome, " + user.nickname + ".</p>\n<script>norrebex.webviewCallUpdateAccessToken('" + access.key + ","
                + access.secret + "," + access.expireAt + "'); norrebex.webviewRegisterDone();</script>");
    }

    private void page(Call call, String script) throws IOException
    {
        String path = call.group(0);
        String nickname = path.endsWith("regist") ? "<p>Nickname <input name=\"nickname\"></p>\n" : "";
        html(call, "<h1>" + title(call) + "</h1>\n<form method=\"post\" action=\"" + path + "\">\n"
                + "<input type=\"hidden\" name=\"oauth_token\" value=\"" + escape(String.valueOf(call.param("oauth_token"))) + "\">\n"
                + "<p>Phone number <input name=\"tel\" type=\"tel\"></p>\n<p>Password <input name=\"password\" type=\"password\"></p>\n"
                + nickname + "<p><input type=\"submit\" value=\"" + title(call) + "\"></p>\n</form>\n<script>" + script + "</script>");
    }

    private static String title(Call call)
    {
        return call.group(0).endsWith("regist") ? "Sign up" : "Log in";
    }

    private static void html(Call call, String body) throws IOException
    {
        call.bytes(200, "text/html; charset=UTF-8", ("<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"></head><body>\n" + body
                + "\n</body></html>\n").getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text)
    {
        return text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }
}
