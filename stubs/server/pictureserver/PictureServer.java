package pictureserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's picture server, on this machine only. It answers from its data folder:
 * catwise.php gives the images and quotes of a category newer than the ids asked for,
 * appdata.php the apps newer than an AMID and today's trending list, register.php keeps push
 * registrations, and /uploads/resized/ serves the image files.
 */
public class PictureServer {
    private final File dataDir;
    private final Map<String, JSONArray> tables = new HashMap<>();
    /** Every query string asked, in order, as "path?query". */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /** Every registration received: regId, name and email. */
    public final List<Map<String, String>> registrations = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private HttpServer server;
    private String base;

    public PictureServer(File dataDir) throws Exception {
        this.dataDir = dataDir;
        for (String table : new String[]{"files", "QuotesMaster", "AppMaster", "TodayTrandingMaster"}) {
            tables.put(table, new JSONArray(read(new File(dataDir, table + ".json"))));
        }
    }

    /** Starts on 127.0.0.1 at the port (0: any free one) and answers its base address. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds a row to a table, as the server's owners do between two launches of the app. */
    public synchronized void add(String table, JSONObject row) {
        tables.get(table).put(row);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        if ("POST".equals(exchange.getRequestMethod())) {
            query = read(exchange.getRequestBody());
        }
        requests.add(path + "?" + (query == null ? "" : query));
        Map<String, String> params = params(query);
        try {
            if (path.endsWith("/catwise.php")) {
                JSONObject answer = new JSONObject();
                section(answer, "files", "filessuccess", newer("files", "id", params.get("lastid"), "category", params.get("id")));
                section(answer, "QuotesMaster", "QuotesCategoryMastersuccess",
                        newer("QuotesMaster", "Quote_ID", params.get("Last_QID"), "C_ID", params.get("Quote_CID")));
                send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/appdata.php")) {
                JSONObject answer = new JSONObject();
                JSONArray apps = newer("AppMaster", "AMID", params.get("amid"), null, null);
                for (int i = 0; i < apps.length(); i++) {
                    JSONObject app = apps.getJSONObject(i);
                    app.put("IconPath", base + "/uploads/resized/" + app.getString("IconPath"));
                }
                section(answer, "AppMaster", "AppDataSuccess", apps);
                section(answer, "TodayTrandingMaster", "TodayTrandingSuccess", tables.get("TodayTrandingMaster"));
                send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/register.php") && params.containsKey("regId")) {
                registrations.add(params);
                send(exchange, 200, "text/plain", "1".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/uploads/resized/")
                    && new File(dataDir, "images/" + new File(path).getName()).isFile()) {
                send(exchange, 200, "image/png", Files.readAllBytes(new File(dataDir, "images/" + new File(path).getName()).toPath()));
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Copies of the rows whose id is above the one asked for (none asked: all), and, where a
     * category key is given, that belong to the category asked for: a plain value or a list of
     * objects with an "id".
     */
    private JSONArray newer(String table, String idKey, String after, String categoryKey, String category) throws Exception {
        JSONArray rows = tables.get(table), answer = new JSONArray();
        long last = after == null || after.trim().isEmpty() ? 0 : Long.parseLong(after.trim());
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = new JSONObject(rows.getJSONObject(i).toString());
            if (Long.parseLong(row.getString(idKey)) <= last) continue;
            if (categoryKey != null && !inCategory(row.get(categoryKey), category)) continue;
            answer.put(row);
        }
        return answer;
    }

    private static boolean inCategory(Object value, String category) throws Exception {
        if (!(value instanceof JSONArray)) return String.valueOf(value).equals(category);
        JSONArray list = (JSONArray) value;
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString("id").equals(category)) return true;
        }
        return false;
    }

    /** Puts the rows under their key with success 1, or success 0 and a message when none. */
    private static void section(JSONObject answer, String key, String successKey, JSONArray rows) throws Exception {
        if (rows.length() > 0) {
            answer.put(successKey, 1);
            answer.put(key, rows);
        } else {
            answer.put(successKey, 0);
            answer.put(successKey.replace("success", "message"), "No new data");
        }
    }

    private static Map<String, String> params(String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (query == null) return params;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static String read(java.io.InputStream in) throws IOException {
        byte[] body = in.readAllBytes();
        return new String(body, StandardCharsets.UTF_8);
    }
}
