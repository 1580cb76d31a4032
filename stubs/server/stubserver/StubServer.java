/*
 * Stand-in for the app's backend server (http://api.example/ and http://cms.example/), which
 * can't be had here. A JDK HttpServer answering from stubs/server/data.json: articles by category
 * and abstract keyword, article and meeting details by id, banners (and their images), videos,
 * meetings, registrations that it checks and keeps, login with a token, and points awarded once
 * per user and object. The app reaches it through the JVM's http.proxyHost/http.proxyPort, so the
 * URLs in the app stay as they are.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {
    private static final Path DIR = Paths.get("stubs", "server");
    private static final String[] BJ_FIELDS = {"receiveTime", "receiveArea", "takeOffTime", "takeOffArea"};
    private static final String[] NOT_BJ_FIELDS = {"arriveTime", "leaveTime", "frequency", "receiveTime", "takeOffTime", "ifNeedRoom"};

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final HttpServer server;
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    private final Map<String, Integer> awards = new ConcurrentHashMap<>();
    public final List<JsonObject> registrations = new ArrayList<>();

    public StubServer(int port) throws IOException {
        data = gson.fromJson(new String(Files.readAllBytes(DIR.resolve("data.json")), StandardCharsets.UTF_8), JsonObject.class);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server on 127.0.0.1:" + stub.port());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        JsonObject body = "POST".equals(exchange.getRequestMethod())
                ? gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class) : null;
        JsonObject user = tokens.get(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
        if (path.startsWith("/images/")) {
            Path file = DIR.resolve("images").resolve(Paths.get(path).getFileName().toString());
            byte[] bytes = Files.exists(file) ? Files.readAllBytes(file) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            send(exchange, bytes.length > 0 ? 200 : 404, bytes);
            return;
        }
        JsonObject answer;
        switch (path) {
            case "/cms/banner/list":
                answer = rows(data.getAsJsonArray("banners"));
                break;
            case "/cms/content/contents":
                answer = rows(contents(query.get("category"), query.get("abstract")));
                break;
            case "/cms/content/contentDetail":
                answer = one(find("contents", query.get("id")), "文章不存在");
                break;
            case "/cms/comic/comics":
                answer = rows(data.getAsJsonArray("comics"));
                break;
            case "/cms/xsdt/list":
                answer = rows(data.getAsJsonArray("meetings"));
                break;
            case "/cms/xsdt/details":
                answer = one(find("meetings", query.get("id")), "会议不存在");
                break;
            case "/cms/xsdt/user":
                answer = register(body);
                break;
            case "/login":
                answer = login(body);
                break;
            case "/score/add":
                answer = user == null ? result(401, "请先登录") : addScore(user, body);
                break;
            case "/score/user":
                if (user == null) {
                    answer = result(401, "请先登录");
                } else {
                    answer = result(200, "操作成功");
                    answer.addProperty("data", score(user));
                }
                break;
            default:
                answer = result(404, "没有这个接口：" + path);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private JsonArray contents(String category, String keyword) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : data.getAsJsonArray("contents")) {
            JsonObject article = row.getAsJsonObject();
            if (article.get("category").getAsString().equals(category)
                    && (keyword == null || article.get("abstract").getAsString().contains(keyword))) {
                rows.add(article);
            }
        }
        return rows;
    }

    private JsonObject find(String list, String id) {
        for (JsonElement row : data.getAsJsonArray(list)) {
            if (row.getAsJsonObject().get("id").getAsString().equals(id)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject register(JsonObject form) {
        if (form == null || find("meetings", text(form, "xshdId")) == null) {
            return result(500, "会议不存在");
        }
        List<String> required = new ArrayList<>(Arrays.asList("name", "workInfo", "email", "mobile"));
        required.addAll(Arrays.asList("1".equals(text(form, "ifInBj")) ? BJ_FIELDS : NOT_BJ_FIELDS));
        for (String field : required) {
            if (text(form, field).isEmpty()) {
                return result(500, "缺少报名信息：" + field);
            }
        }
        synchronized (registrations) {
            registrations.add(form);
        }
        return result(200, "报名成功");
    }

    private JsonObject login(JsonObject form) {
        for (JsonElement row : data.getAsJsonArray("users")) {
            JsonObject user = row.getAsJsonObject();
            if (form != null && text(user, "username").equals(text(form, "username"))
                    && text(user, "password").equals(text(form, "password"))) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, user);
                JsonObject answer = result(200, "登录成功");
                answer.addProperty("token", token);
                answer.addProperty("name", text(user, "name"));
                return answer;
            }
        }
        return result(500, "账号或密码错误");
    }

    private synchronized JsonObject addScore(JsonObject user, JsonObject form) {
        String objName = text(form, "objName");
        JsonElement points = data.getAsJsonObject("points").get(objName);
        if (points == null || text(form, "objId").isEmpty()) {
            return result(500, "无效的积分对象");
        }
        String key = text(user, "username") + "/" + objName + "/" + text(form, "objId");
        if (awards.containsKey(key)) {
            return result(500, "已获得过积分");
        }
        awards.put(key, points.getAsInt());
        JsonObject answer = result(200, "操作成功");
        answer.addProperty("data", points.getAsInt());
        return answer;
    }

    private synchronized int score(JsonObject user) {
        int score = user.get("score").getAsInt();
        for (Map.Entry<String, Integer> award : awards.entrySet()) {
            if (award.getKey().startsWith(text(user, "username") + "/")) {
                score += award.getValue();
            }
        }
        return score;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject result(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static JsonObject rows(JsonArray rows) {
        JsonObject answer = result(200, "查询成功");
        answer.add("rows", rows);
        answer.addProperty("total", rows.size());
        return answer;
    }

    private static JsonObject one(JsonObject row, String missing) {
        if (row == null) {
            return result(404, missing);
        }
        JsonObject answer = result(200, "查询成功");
        answer.add("data", row);
        return answer;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return map;
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
