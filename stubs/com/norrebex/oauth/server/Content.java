package com.norrebex.oauth.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Start-up information, balances, help and files, from the data files (part of the stand-in
 * server, see StandInServer). Texts are chosen by the request's language ("en" when missing).
 */
public class Content
{
    private final StandInServer server;
    /** devices registered for push, by device_uuid */
    final Map<String, JSONObject> devices = new HashMap<String, JSONObject>();

    Content(StandInServer server)
    {
        this.server = server;
    }

    /** POST /v1/notif/get/decopic/@me/all: the notices of the language running now, and the user's candy */
    void notifications(Call call) throws IOException, JSONException
    {
        Accounts.User user = call.user();
        if (user == null) {
            call.error(401, -300, "no user");
            return;
        }
        JSONArray notices = new JSONArray(server.read("notifications.json"));
        String language = call.param("lang");
        int count = 0;
        for (int i = 0; i < notices.length(); i++) {
            JSONObject notice = notices.getJSONObject(i);
            if (notice.getString("lang").equals(language) && running(notice.getString("start_at"), notice.getString("end_at"))) {
                count++;
            }
        }
        call.json(new JSONObject().put("info_cnt", count).put("candy", String.valueOf(user.candy)));
    }

    /** GET /smartphone/app/android/decopic/<event>/RV=1/RU=<address, base64 with '-' for '='>: the click recorded, then a redirect to the address */
    void click(Call call) throws IOException
    {
        server.clicks.add(call.group(1));
        call.redirect(new String(Base64.getDecoder().decode(call.group(2).replace('-', '=')), StandardCharsets.UTF_8));
    }

    /** POST /v1nonblock/initialcheck/info/all: the configuration, with the pull message of the language and the top covers running now */
    void initialCheck(Call call) throws IOException, JSONException
    {
        JSONObject check = new JSONObject(server.read("initialcheck.json"));
        JSONObject pull = check.getJSONObject("pull_notification");
        pull.put("message", text(pull.getJSONObject("messages"), call.param("lang")));
        pull.remove("messages");
        JSONObject topCover = check.getJSONObject("top_cover");
        JSONArray covers = topCover.getJSONArray("list");
        JSONArray running = new JSONArray();
        for (int i = 0; i < covers.length(); i++) {
            JSONObject cover = covers.getJSONObject(i);
            if (running(cover.getString("start_date_time"), cover.getString("finish_date_time"), "yyyy.MM.dd.HH.mm")) {
                running.put(cover);
            }
        }
        topCover.put("list", running);
        call.json(check);
    }

    /** POST /v1/candy/send/@me/loginbonus: config "login_bonus_candy" once a day per user, else "" */
    void loginBonus(Call call) throws IOException, JSONException
    {
        Accounts.User user = call.user();
        if (user == null) {
            call.error(401, -300, "no user");
            return;
        }
        int bonus = server.config.getInt("login_bonus_candy");
        int candy;
        synchronized (server.accounts) {
            if (LocalDate.now().equals(user.lastLoginBonus)) {
                call.text("");
                return;
            }
            user.lastLoginBonus = LocalDate.now();
            user.candy += bonus;
            candy = user.candy;
        }
        call.json(new JSONObject().put("add_candy", String.valueOf(bonus)).put("candy", String.valueOf(candy)));
    }

    /** POST /v1/candy/send/@me/reviewbonus: config "review_bonus_candy" once per user, else an error */
    void reviewBonus(Call call) throws IOException, JSONException
    {
        Accounts.User user = call.user();
        if (user == null) {
            call.error(401, -300, "no user");
            return;
        }
        int bonus = server.config.getInt("review_bonus_candy");
        int candy;
        synchronized (server.accounts) {
            if (user.reviewBonusGiven) {
                call.error(400, -253, "already given");
                return;
            }
            user.reviewBonusGiven = true;
            user.candy += bonus;
            candy = user.candy;
        }
        call.json(new JSONObject().put("add_candy", String.valueOf(bonus)).put("candy", String.valueOf(candy)));
    }

    /** POST /v1/point/info/{uid}/point */
    void point(Call call) throws IOException, JSONException
    {
        Accounts.User user = call.user(call.group(1));
        if (user == null) {
            call.error(404, -300, "no such user");
            return;
        }
        call.json(new JSONObject().put("status", 200).put("point", String.valueOf(user.point)).put("candy", String.valueOf(user.candy)));
    }

    /** POST /v1nonblock/message2/update/@me/notificationkey: keeps the device's push settings, answers them */
    void notificationKey(Call call) throws IOException, JSONException
    {
        JSONObject device = new JSONObject();
        for (String name : new String[] { "device_uuid", "device_token", "device_name", "device_model", "push_setting", "push_sound", "langcode" }) {
            device.put(name, call.param(name) == null ? "" : call.param(name));
        }
        synchronized (devices) {
            devices.put(device.getString("device_uuid"), device);
        }
        call.json(device);
    }

    /** GET /static/top/android/...: top-screen images (covers under background/, icons), from data/top */
    void topImage(Call call) throws IOException
    {
        image(call, "top/");
    }

    /** an image file of a data folder, named by the path's first group */
    void image(Call call, String folder) throws IOException
    {
        File file = new File(server.dataDir, folder + call.group(1));
        if (call.group(1).contains("..") || !file.isFile()) {
            call.error(404, -300, "no such image");
            return;
        }
        call.bytes(200, "image/png", Files.readAllBytes(file.toPath()));
    }

    /** POST /v1nonblock/help/info */
    void help(Call call) throws IOException, JSONException
    {
        JSONObject help = new JSONObject(server.read("help.json"));
        String language = help.has(call.param("lang")) ? call.param("lang") : "en";
        call.json(new JSONObject().put("help", help.getJSONArray(language)));
    }

    /** POST /v1nonblock/font/info/decopic_manuallist: the listed fonts whose file is there */
    void fontList(Call call) throws IOException, JSONException
    {
        JSONObject list = new JSONObject(server.read("fonts.json"));
        JSONArray fonts = list.getJSONArray("font");
        JSONArray offered = new JSONArray();
        for (int i = 0; i < fonts.length(); i++) {
            JSONObject font = fonts.getJSONObject(i);
            if (new File(server.dataDir, "fonts/" + font.getString("file_name")).isFile()) {
                offered.put(font);
            }
        }
        call.json(list.put("font", offered));
    }

    /** GET /v1nonblock/font/get/{name}: the font file */
    void font(Call call) throws IOException
    {
        File font = new File(server.dataDir, "fonts/" + call.group(1));
        if (call.group(1).contains("..") || !font.isFile()) {
            call.error(404, -300, "no such font");
            return;
        }
        call.bytes(200, "application/octet-stream", Files.readAllBytes(font.toPath()));
    }

    /** GET /v1/deco/get/{contents id}/{transaction id}/{shop id}/...: the deco's files as a zip */
    void deco(Call call) throws IOException
    {
        zip(call, "deco/" + call.group(1));
    }

    /** GET /v1nonblock/shopresource/get/{main|branch}/...: the web shop's files as a zip */
    void shopResource(Call call) throws IOException
    {
        zip(call, "shopresource/" + call.group(1));
    }

    /** POST /v1nonblock/template/info/deco_manuallist: the template list, at the version of the start-up check */
    void templateList(Call call) throws IOException, JSONException
    {
        JSONObject list = new JSONObject(server.read("templates.json"));
        call.json(list.put("version", new JSONObject(server.read("initialcheck.json")).getInt("template_list_ver")));
    }

    /** GET /v1nonblock/template/thumb/{id}.png: a 96 x 96 PNG in a colour drawn from the id */
    void templateThumb(Call call) throws IOException
    {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(call.group(1).hashCode() & 0xffffff));
        graphics.fillRect(0, 0, 96, 96);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        call.bytes(200, "image/png", png.toByteArray());
    }

    /** GET /dl/box/deco/android/powerconnect/{name}: a campaign file; "{server}" in a .json becomes this server's address */
    void powerConnect(Call call) throws IOException
    {
        File file = new File(server.dataDir, "powerconnect/" + call.group(1));
        if (call.group(1).contains("..") || !file.isFile()) {
            call.error(404, -300, "no such file");
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        if (file.getName().endsWith(".json")) {
            String json = new String(body, StandardCharsets.UTF_8).replace("{server}", "http://" + call.header("Host"));
            call.bytes(200, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        } else {
            call.bytes(200, "image/png", body);
        }
    }

    private void zip(Call call, String folder) throws IOException
    {
        File dir = new File(server.dataDir, folder);
        if (folder.contains("..") || !dir.isDirectory()) {
            call.error(404, -300, "no such content");
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        add(zip, dir, "");
        zip.close();
        call.bytes(200, "application/zip", bytes.toByteArray());
    }

    private static void add(ZipOutputStream zip, File dir, String prefix) throws IOException
    {
        File[] files = dir.listFiles();
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                add(zip, file, prefix + file.getName() + "/");
            } else {
                zip.putNextEntry(new ZipEntry(prefix + file.getName()));
                zip.write(Files.readAllBytes(file.toPath()));
                zip.closeEntry();
            }
        }
    }

    private static String text(JSONObject texts, String language)
    {
        return texts.has(language) ? texts.optString(language) : texts.optString("en");
    }

    /** start <= now <= end, as "yyyy-MM-dd HH:mm:ss" */
    static boolean running(String start, String end)
    {
        return running(start, end, "yyyy-MM-dd HH:mm:ss");
    }

    /** start <= now <= end, in the given pattern (top covers: "yyyy.MM.dd.HH.mm", as the app reads them) */
    private static boolean running(String start, String end, String pattern)
    {
        String now = new SimpleDateFormat(pattern).format(new Date());
        return start.compareTo(now) <= 0 && now.compareTo(end) <= 0;
    }
}
