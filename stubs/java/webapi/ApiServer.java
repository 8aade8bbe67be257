// Stand-in for the panel's web API and the game-server API, for running the app here: a small HTTP server on 127.0.0.1 that answers every call in remote/APIService and remote/TruckersMPAPI from the data in stubs/seed.json.
package webapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Both of the app's base URLs can point at one instance. Each instance loads the seed afresh
 * (system property vtcpanel.seed, else stubs/seed.json relative to the working directory) and
 * keeps its own state: logins, likes, contracts, money and join requests change only there.
 *
 * <p>Replies are JSON with status 200, including refusals (Error/Success/Reason in the body).
 * An unknown path gives 404 and a known path called with the wrong method gives 405.
 */
public final class ApiServer {

    private static final Pattern TAKE_CONTRACT = Pattern.compile("/api/v2/([^/]+)/TakeContract/?");

    private final HttpServer http;
    private final Panel panel;
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    private ApiServer(HttpServer http, Panel panel) {
        this.http = http;
        this.panel = panel;
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static ApiServer start(int port) throws IOException {
        Panel panel = new Panel(Seed.load());
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ApiServer server = new ApiServer(http, panel);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        // Gives a plain-HTTP address on the loopback interface, unlike the public TruckersMP API,
        // which is served over HTTPS from its public host.
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Runs a server on args[0] (default 8080) until the process is stopped. */
    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object reply;
        try {
            reply = route(exchange.getRequestMethod(), exchange.getRequestURI().getRawPath(), params(exchange));
        } catch (HttpError e) {
            status = e.status;
            reply = Panel.obj("Error", true, "Reason", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = Panel.obj("Error", true, "Reason", String.valueOf(e));
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object route(String method, String rawPath, Map<String, String> p) {
        Matcher take = TAKE_CONTRACT.matcher(rawPath);
        if (take.matches()) {
            return post(method, () -> panel.takeDayContract(decode(take.group(1)), p.get("VariantContract"), p.get("IsGame")));
        }
        switch (decode(rawPath)) {
            case "/include/mobile_auch_engine.php":
                return post(method, () -> panel.auth(p.get("login"), p.get("pass"), p.get("key")));
            case "/api_v3_user.php":
                return get(method, () -> panel.profileByKey(p.get("id")));
            case "/api_v3_user_id.php":
                return get(method, () -> panel.profileByUserId(p.get("id")));
            case "/api_v3_news.php":
                return get(method, () -> panel.news(p.get("keyid"), p.get("list")));
            case "/api_v3_liked.php":
                return post(method, () -> panel.like(p.get("key_id"), p.get("post_id")));
            case "/api_v3_noti.php":
                return get(method, () -> panel.notifications(p.get("key"), p.get("list")));
            case "/api_v2_todaysContracts.php":
                return get(method, panel::todaysContracts);
            case "/api_v3_weekContracts.php":
                return get(method, panel::weekContract);
            case "/api_v2_contracts.php":
                return get(method, () -> panel.contractInfo(p.get("key_id")));
            case "/api_v3_weekTakeContract.php":
                return post(method, () -> panel.takeWeekContract(p.get("key_id")));
            case "/api_v2_refuseContract.php":
                return get(method, () -> panel.declineContract(p.get("key_id")));
            case "/api_v3_company.php":
                return get(method, () -> panel.companyProfile(p.get("id")));
            case "/api_convoysvtc.php":
                return get(method, () -> panel.convoys(p.get("vtc"), p.get("list")));
            case "/api_v3_convoy.php":
                return get(method, () -> panel.convoy(p.get("c"), p.get("u")));
            case "/api_v3_join.php":
                return get(method, () -> panel.joinQuestions(p.get("id")));
            case "/api_v3_joinAdd.php":
                return post(method, () -> panel.joinRequest(p));
            case "/api_v3_rept.php":
                return get(method, () -> panel.ratings(p.get("key"), p.get("type"), p.get("game"), false));
            case "/api_v3_rept_truck.php":
                return get(method, () -> panel.ratings(p.get("key"), p.get("type"), p.get("game"), true));
            case "/v2/game_time":
                return get(method, panel::gameTime);
            case "/v2/servers":
                return get(method, panel::servers);
            default:
                throw new HttpError(404, "Not found: " + rawPath);
        }
    }

    private static Object get(String method, Supplier<Object> reply) {
        return answer("GET", method, reply);
    }

    private static Object post(String method, Supplier<Object> reply) {
        return answer("POST", method, reply);
    }

    private static Object answer(String wanted, String method, Supplier<Object> reply) {
        if (!wanted.equalsIgnoreCase(method)) throw new HttpError(405, "Use " + wanted);
        return reply.get();
    }

    /** Query parameters, then form fields of a url-encoded body (which win on a clash). */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) parseForm(body, params);
        }
        return params;
    }

    private static void parseForm(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            into.put(decodeForm(name), eq < 0 ? "" : decodeForm(pair.substring(eq + 1)));
        }
    }

    private static String decodeForm(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Decodes a path: unlike form data, '+' stays a plus sign. */
    private static String decode(String pathPart) {
        return URLDecoder.decode(pathPart.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
