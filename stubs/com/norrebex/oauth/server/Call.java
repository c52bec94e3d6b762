package com.norrebex.oauth.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * One request to the stand-in server (part of the stand-in, see StandInServer): its parameters
 * (query and form), the user of its OAuth token, and the answer.
 */
public class Call
{
    private static final Pattern OAUTH_FIELD = Pattern.compile("([^\\s=,]+)=\"([^\"]*)\"");

    final StandInServer server;
    private final HttpExchange exchange;
    private final Matcher path;
    private final Map<String, String> params = new HashMap<String, String>();
    private final Map<String, String> oauth = new HashMap<String, String>();
    private Accounts.User user;

    Call(StandInServer server, HttpExchange exchange, Matcher path) throws IOException
    {
        this.server = server;
        this.exchange = exchange;
        this.path = path;
        decode(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            decode(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization != null && authorization.startsWith("OAuth ")) {
            Matcher field = OAUTH_FIELD.matcher(authorization.substring(6));
            while (field.find()) {
                oauth.put(URLDecoder.decode(field.group(1), "UTF-8"), URLDecoder.decode(field.group(2), "UTF-8"));
            }
        }
    }

    public String param(String name)
    {
        return params.get(name);
    }

    /** a request header */
    public String header(String name)
    {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** a group of the route's path pattern */
    public String group(int index)
    {
        return path.group(index);
    }

    /** the user of the request's token, or null */
    public Accounts.User user()
    {
        return user;
    }

    /** the user named by a path segment ("@me" = the token's user), or null */
    public Accounts.User user(String id)
    {
        return "@me".equals(id) ? user : server.accounts.find(id);
    }

    /** the request's token, or null */
    Accounts.Token token()
    {
        return server.accounts.token(oauth.get("oauth_token"));
    }

    /**
     * Checks the app's consumer key, finds the token's user and, when there is a signature
     * (or signed is true), checks the HMAC-SHA1 signature of OAuth 1.0.
     */
    boolean authorize(boolean signed) throws IOException
    {
        String consumerSecret = server.config.optJSONObject("consumers").optString(String.valueOf(oauth.get("oauth_consumer_key")), null);
        if (consumerSecret == null) {
            return false;
        }
        Accounts.Token token = token();
        if (oauth.get("oauth_token") != null && token == null) {
            return false;
        }
        user = token == null ? null : token.user;
        String signature = oauth.get("oauth_signature");
        if (signature == null) {
            return !signed;
        }
        List<String> pairs = new ArrayList<String>();
        for (Map.Entry<String, String> entry : oauth.entrySet()) {
            if (!"oauth_signature".equals(entry.getKey())) {
                pairs.add(percent(entry.getKey()) + "=" + percent(entry.getValue()));
            }
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            pairs.add(percent(entry.getKey()) + "=" + percent(entry.getValue()));
        }
        Collections.sort(pairs);
        String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI().getRawPath();
        String base = exchange.getRequestMethod() + "&" + percent(url) + "&" + percent(String.join("&", pairs));
        String key = percent(consumerSecret) + "&" + percent(token == null ? "" : token.secret);
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(base.getBytes(StandardCharsets.UTF_8))).equals(signature);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public void json(JSONObject body) throws IOException
    {
        bytes(200, "application/json; charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    public void text(String body) throws IOException
    {
        bytes(200, "text/plain; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
    }

    /** an error answer: HTTP status and {"status": code, "errcode": code, "message"} */
    public void error(int httpStatus, int code, String message) throws IOException
    {
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("status", code);
        body.put("errcode", code);
        body.put("message", message);
        bytes(httpStatus, "application/json; charset=UTF-8", new JSONObject(body).toString().getBytes(StandardCharsets.UTF_8));
    }

    /** a redirect (302) to location */
    public void redirect(String location) throws IOException
    {
        exchange.getResponseHeaders().set("Location", location);
        exchange.sendResponseHeaders(302, -1);
    }

    public void bytes(int status, String contentType, byte[] body) throws IOException
    {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private void decode(String encoded) throws UnsupportedEncodingException
    {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    private static String percent(String value) throws UnsupportedEncodingException
    {
        return URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }
}
