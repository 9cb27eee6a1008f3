/*
 * Stand-in for the direct-entitlement server, which is not to be had here. Plain Java, run with
 * `java stubs/entitlement-server/EntitlementServer.java <port> <users file>`; the users file holds
 * one "email:password" a line. It answers <endpoint>/SignInWithCredentials:
 * version 1 is a GET with emailAddress and password in the query, version 2 a POST of
 * <credentials><emailAddress>..</emailAddress><password>..</password></credentials>; both need
 * appId and uuid in the query. Known credentials get a fresh token; others an error result.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EntitlementServer {

    private static final Map<String, String> USERS = new HashMap<>();

    public static void main(String[] args) throws IOException {
        for (String line : Files.readAllLines(Paths.get(args[1]), StandardCharsets.UTF_8)) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                USERS.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", EntitlementServer::handle);
        server.start();
        System.out.println("Entitlement server listening on port " + args[0]);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        if (!exchange.getRequestURI().getPath().endsWith("/SignInWithCredentials")) {
            respond(exchange, 404, "");
            return;
        }
        if (query.get("appId") == null || query.get("uuid") == null) {
            respond(exchange, 400, "<result httpResponseCode=\"400\" errorCode=\"MissingParameter\"/>");
            return;
        }
        String email = query.get("emailAddress");
        String password = query.get("password");
        if ("POST".equals(exchange.getRequestMethod())) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            email = unescape(element(body, "emailAddress"));
            password = unescape(element(body, "password"));
        }
        if (email != null && password != null && password.equals(USERS.get(email))) {
            respond(exchange, 200, "<result httpResponseCode=\"200\"><authToken>" + UUID.randomUUID()
                    + "</authToken></result>");
        } else {
            respond(exchange, 200, "<result httpResponseCode=\"401\" errorCode=\"InvalidCredentials\"/>");
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static String element(String xml, String name) {
        Matcher matcher = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static String unescape(String text) {
        return text == null ? null : text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&amp;", "&");
    }

    private static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/xml");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }
}
