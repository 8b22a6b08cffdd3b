/*
 * Small working replacement for the app's server, which can't be had here. It answers the app's
 * GET requests with JSON computed from a tab-separated catalog file (see catalog.tsv beside it):
 *   /categories?page=discount|home|nine   /goods?category=ID | ?round=R | ?tag=T   /rounds   /nav
 *   /home   /collect?user=U   /collect/delete?user=U&ids=1,2 (kept in memory)
 * Run: java stubs/server/ApiServer.java <catalog file> <port>; tests call start(catalog, port).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {
    private final Map<String, List<String[]>> rows = new HashMap<>();

    private ApiServer(String catalog) throws IOException {
        for (String line : Files.readAllLines(Paths.get(catalog), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                String[] fields = line.split("\t", -1);
                rows.computeIfAbsent(fields[0], k -> new ArrayList<>()).add(fields);
            }
        }
    }

    public static HttpServer start(String catalog, int port) throws IOException {
        final ApiServer api = new ApiServer(catalog);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> api.handle(exchange));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args[0], Integer.parseInt(args[1]));
        System.out.println("ApiServer on http://localhost:" + args[1] + "/");
    }

    private List<String[]> rows(String type) {
        return rows.getOrDefault(type, new ArrayList<>());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String body = answer(exchange.getRequestURI().getPath(), query);
        byte[] bytes = (body == null ? "{\"error\":\"not found\"}" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String path, Map<String, String> query) {
        List<String> items = new ArrayList<>();
        switch (path) {
            case "/categories": // category id page name param
                for (String[] c : rows("category")) {
                    if (c[2].equals(query.get("page"))) {
                        items.add("{\"id\":" + c[1] + ",\"name\":" + str(c[3]) + ",\"param\":" + str(c[4]) + "}");
                    }
                }
                return "[" + String.join(",", items) + "]";
            case "/goods": // goods id category round tag title price coupon valid
                for (String[] g : rows("goods")) {
                    if (g[2].equals(query.get("category")) || g[3].equals(query.get("round"))
                            || query.containsKey("tag") && (g[4].equals(query.get("tag"))
                            || Arrays.asList(g[5].split(" ")).contains(query.get("tag")))) {
                        items.add(goods(g));
                    }
                }
                return "[" + String.join(",", items) + "]";
            case "/rounds": // round round_show
                for (String[] r : rows("round")) {
                    items.add("{\"round_show\":" + str(r[1]) + "}");
                }
                return "[" + String.join(",", items) + "]";
            case "/nav": // nav title tag
                for (String[] n : rows("nav")) {
                    items.add("{\"title\":" + str(n[1]) + ",\"tag\":" + str(n[2]) + "}");
                }
                return "[" + String.join(",", items) + "]";
            case "/home": // home search_word search_url strategy_url float_ad_url
                String[] h = rows("home").get(0);
                return "{\"search_word\":" + str(h[1]) + ",\"search_url\":" + str(h[2])
                        + ",\"strategy_url\":" + str(h[3]) + ",\"float_ad_url\":" + str(h[4]) + "}";
            case "/collect/delete":
                List<String> ids = Arrays.asList(query.get("ids").split(","));
                rows("collect").removeIf(c -> c[1].equals(query.get("user")) && ids.contains(c[2]));
                // fall through: answer with what is left
            case "/collect": // collect user goods-id
                for (String[] c : rows("collect")) {
                    for (String[] g : rows("goods")) {
                        if (c[1].equals(query.get("user")) && g[1].equals(c[2])) {
                            items.add(goods(g));
                        }
                    }
                }
                return "[" + String.join(",", items) + "]";
            default:
                return null;
        }
    }

    private static String goods(String[] g) {
        return "{\"id\":" + g[1] + ",\"title\":" + str(g[5]) + ",\"price\":" + str(g[6])
                + ",\"coupon\":" + str(g[7]) + ",\"valid\":" + "1".equals(g[8]) + "}";
    }

    private static String str(String s) {
        StringBuilder out = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') {
                out.append('\\').append(ch);
            } else if (ch < 0x20) {
                out.append(String.format("\\u%04x", (int) ch));
            } else {
                out.append(ch);
            }
        }
        return out.append('"').toString();
    }
}
