package com.norrebex.oauth.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's own backend (the "norrebex" platform server, whose real host is gone):
 * a small HTTP server on the address of the app's setting R.string.server_address (127.0.0.1).
 * It keeps users, keys and balances in memory, computed from the requests, and serves content
 * from the data files under {@link #DATA_DIR}.
 *
 * An endpoint is one line in {@link #routes()}: a method, a path pattern (a regex; groups go to
 * {@link Call#group}) and a handler that reads the {@link Call} and answers through it.
 *
 * Run: mvn -q compile exec:java -Dexec.mainClass=com.norrebex.oauth.server.StandInServer -Dexec.classpathScope=compile
 */
public class StandInServer
{
    /** data files, relative to the project root */
    public static final String DATA_DIR = "stubs/com/norrebex/oauth/server/data";

    /** a request handler */
    public interface Endpoint
    {
        void handle(Call call) throws IOException, JSONException;
    }

    private static class Route
    {
        final String method;
        final Pattern path;
        final boolean signed;
        final boolean open;
        final Endpoint endpoint;

        Route(String method, String path, boolean signed, boolean open, Endpoint endpoint)
        {
            this.method = method;
            this.path = Pattern.compile(path);
            this.signed = signed;
            this.open = open;
            this.endpoint = endpoint;
        }
    }

    final File dataDir;
    final JSONObject config;
    final Accounts accounts;
    final Content content;
    final Deco deco;
    final Widget widget;
    final Settings settings;
    /** the event paths of the click-tracking links requested, in order (in memory for the run) */
    public final List<String> clicks = Collections.synchronizedList(new ArrayList<String>());
    /** the usage logs the editor posted after its saves, in order (in memory for the run) */
    public final List<Map<String, String>> useLogs = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<Route> routes = new ArrayList<Route>();

    private StandInServer(InetSocketAddress address, File dataDir) throws IOException, JSONException
    {
        this.dataDir = dataDir;
        config = new JSONObject(read("config.json"));
        accounts = new Accounts(config);
        content = new Content(this);
        deco = new Deco(this);
        widget = new Widget(this);
        settings = new Settings(this);
        routes();
        http = HttpServer.create(address, 0);
        http.setExecutor(executor);
        http.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException
            {
                dispatch(exchange);
            }
        });
        // the Baidu AppX ad server is not rebuilt: its requests get a plain refusal
        http.createContext("/api.ashx", exchange -> {
            exchange.sendResponseHeaders(403, -1);
            exchange.close();
        });
    }

    /** the endpoints */
    private void routes()
    {
        // users and keys
        route("POST", "/v1/people/info/registbysns", accounts::registerBySns);
        route("POST", "/v1nonblock/people/get/guestuser/registkey", accounts::guestSessionId);
        route("POST", "/v1nonblock/people/get/guestuser/regist/requesttoken", accounts::guestRegister);
        route("POST", "/v1nonblock/people/get/guestuser/recover/requesttoken", accounts::guestRecover);
        route("GET", "/v1/people/info/([^/]+)", accounts::userInfo);
        route("POST", "/v1/people/info/isguest", accounts::isGuest);
        routeSigned("POST", "/v1/oauth/accesstoken", accounts::accessToken);
        // start-up and balances
        route("POST", "/v1/notif/get/decopic/@me/all", content::notifications);
        route("POST", "/v1nonblock/initialcheck/info/all", content::initialCheck);
        route("POST", "/v1/candy/send/@me/loginbonus", content::loginBonus);
        route("POST", "/v1/candy/send/@me/reviewbonus", content::reviewBonus);
        route("POST", "/v1/point/info/([^/]+)/point", content::point);
        route("POST", "/v1nonblock/help/info", content::help);
        route("POST", "/v1nonblock/message2/update/@me/notificationkey", content::notificationKey);
        routeOpen("GET", "/static/top/android/(.+)", content::topImage);
        // the settings screens: push setting, contact, leaving, news and terms pages
        route("POST", "/v1nonblock/message2/get/@me/pushstatus", settings::pushStatus);
        route("POST", "/v1nonblock/message2/update/@me/pushsetting", settings::pushSetting);
        route("POST", "/v1nonblock/contact/send", settings::contact);
        route("POST", "/v1/people/get/([^/]+)/exitauthkey", settings::exitAuthKey);
        route("POST", "/v1/people/update/([^/]+)/exitservice", settings::exitService);
        routeOpen("GET", "/news/android/", settings::news);
        routeOpen("GET", "/docs/info/terms/", settings::terms);
        routeOpen("GET", "/static/notif/android/(.+)", call -> content.image(call, "notif/"));
        routeOpen("GET", "/static/excampaign/android/(.+)", call -> content.image(call, "excampaign/"));
        // fonts, decos and shop resources as files
        route("POST", "/v1nonblock/font/info/decopic_manuallist", content::fontList);
        routeSigned("GET", "/v1nonblock/font/get/([^/]+)", content::font);
        routeSigned("GET", "/v1/deco/get/([^/]+)/[^/]+/[^/]+/[^/]+/2/[0-9]+/true(/candy)?", content::deco);
        routeSigned("GET", "/v1nonblock/shopresource/get/(main|branch)/[^/]+/2/[0-9]+", content::shopResource);
        // limited ("shot") templates: the list and thumbnails drawn from the template id
        route("POST", "/v1nonblock/template/info/deco_manuallist", content::templateList);
        route("GET", "/v1nonblock/template/thumb/([0-9A-Za-z_]+)\\.png", content::templateThumb);
        // the editor (Deco)
        route("POST", "/v1nonblock/eventdeco/info/list", deco::eventDecoList);
        routeSigned("GET", "/v1nonblock/eventdeco/get/([^/]+)/2", deco::eventDeco);
        routeSigned("GET", "/v1nonblock/template/get/([0-9A-Za-z_]+)/[^/]+/2", deco::template);
        routeOpen("GET", "/static/font/(.+)", call -> content.image(call, "fonts/"));
        routeOpen("POST", "/log/message-use-log/", deco::useLog);
        // PowerConnect campaigns and their images
        routeOpen("GET", "/dl/box/deco/android/powerconnect/([^/]+)", content::powerConnect);
        // the home-screen widget's outside services: weather, news feeds, place search and its pages
        routeOpen("GET", "/Weather/V1/forecastByGPS", widget::forecast);
        routeOpen("GET", "/v1/", widget::feedPipeline);
        routeOpen("GET", "/geo/V1/(search|reverse)", widget::places);
        routeOpen("GET", "/(fc/|search|weather)", widget::page);
        // click tracking: the event recorded, then a redirect to the RU address
        routeOpen("GET", "/smartphone/app/android/decopic/(.+)/RV=1/RU=(.*)", content::click);
        // coin purchases: the coin page, a purchase's transaction, the store's receipt
        Coins coins = new Coins(this);
        route("POST", "/v1/purchase/get/coinpage2", coins::coinPage);
        route("POST", "/v1/purchase/send/issue/purchase", coins::preparePurchase);
        route("POST", "/v1/purchase/send/buyforandroidv3", coins::registerPurchase);
        // the web shop's deco purchases: a transaction on the user's coins or candy
        WebShop webShop = new WebShop(this);
        route("POST", "/v1/(point|candy)/send/([^/]+)/startdecotransaction", webShop::start);
        route("POST", "/v1/(point|candy)/send/([^/]+)/enddecotransaction", webShop::finish);
        // the native deco shop: its images (drawn like the template thumbnails), the decos bought, install rewards
        Shop shop = new Shop(this, webShop);
        routeOpen("GET", "/static/shop/(.+)", content::templateThumb);
        route("POST", "/v1/decoshop/get/@me/purchased/list", shop::purchasedList);
        route("POST", "/v1/intentreward/send/decoshop", shop::intentReward);
        // the reward pages: a campaign's reward decos (WebShop's decos with a reward), a user's free-coin page
        Rewards rewards = new Rewards(this);
        routeOpen("GET", "/reward/android/", rewards::page);
        routeOpen("GET", "/reward/nyan/", rewards::nyanPage);
        // sign-up and log-in pages (opened with the device's request token), the shop's catalogue
        Members members = new Members(this);
        routeOpen("GET", "/v1/people/(regist|login)", members::page);
        routeOpen("POST", "/v1/people/regist", members::signUp);
        routeOpen("POST", "/v1/people/login", members::logIn);
        route("POST", "/v1/decoshop/info", members::shopInfo);
    }

    public void route(String method, String path, Endpoint endpoint)
    {
        routes.add(new Route(method, path, false, false, endpoint));
    }

    /** an endpoint that only answers requests with a valid OAuth signature */
    public void routeSigned(String method, String path, Endpoint endpoint)
    {
        routes.add(new Route(method, path, true, false, endpoint));
    }

    /** an endpoint that answers any request, without the API's consumer key (plain file downloads) */
    public void routeOpen(String method, String path, Endpoint endpoint)
    {
        routes.add(new Route(method, path, false, true, endpoint));
    }

    private void dispatch(HttpExchange exchange) throws IOException
    {
        String path = exchange.getRequestURI().getRawPath();
        try {
            for (Route route : routes) {
                Matcher matcher = route.path.matcher(path);
                if (route.method.equals(exchange.getRequestMethod()) && matcher.matches()) {
                    Call call = new Call(this, exchange, matcher);
                    if (!route.open && !call.authorize(route.signed)) {
                        call.error(401, -401, "not authorized");
                    } else {
                        route.endpoint.handle(call);
                    }
                    return;
                }
            }
            new Call(this, exchange, null).error(404, -404, "no such endpoint: " + path);
        } catch (JSONException | RuntimeException e) {
            new Call(this, exchange, null).error(500, -500, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    /** a data file as text */
    String read(String name) throws IOException
    {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    /** starts the server at address ("http://127.0.0.1:18080") with the data files of DATA_DIR */
    public static StandInServer start(String address) throws IOException
    {
        return start(address, new File(DATA_DIR));
    }

    public static StandInServer start(String address, File dataDir) throws IOException
    {
        URI uri = URI.create(address);
        try {
            StandInServer server = new StandInServer(new InetSocketAddress(uri.getHost(), uri.getPort()), dataDir);
            server.http.start();
            return server;
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    public void stop()
    {
        http.stop(0);
        executor.shutdownNow();
    }

    /** the address the app is set to (R.string.server_address in strings.xml) */
    static String readSetting(File strings) throws IOException
    {
        Matcher matcher = Pattern.compile("<string name=\"server_address\"[^>]*>([^<]+)</string>")
                .matcher(new String(Files.readAllBytes(strings.toPath()), StandardCharsets.UTF_8));
        if (!matcher.find()) {
            throw new IOException("no server_address in " + strings);
        }
        return matcher.group(1).trim();
    }

    /** args: [address [data dir]]; by default the app's setting and DATA_DIR, from the project root */
    public static void main(String[] args) throws IOException
    {
        String address = args.length > 0 ? args[0] : readSetting(new File("src/main/res/values/strings.xml"));
        start(address, new File(args.length > 1 ? args[1] : DATA_DIR));
        System.out.println("stand-in server at " + address);
    }
}
