/*
 * Stand-in for the change-password server that Change_Password calls
 * (http://203.0.113.10/cutting-master/json/changepwd.php), which can't be had here. Written from
 * the app's call alone: it keeps its users' passwords in memory, answers
 * /cutting-master/json/changepwd.php?user_id=..&current_pass=..&new_pass=..&action=change with
 * {"success":"success"} and stores the new password when the current one matches, else with
 * {"success":"failure"}. It serves the request whether it comes through an HTTP proxy setting
 * (absolute URL) or directly.
 *
 * Run: java stubs/server/ChangePasswordServer.java <port> <user_id>:<password> ...
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChangePasswordServer {
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final HttpServer server;

    public ChangePasswordServer(int port, String... users) throws IOException {
        for (String user : users) {
            String[] idAndPassword = user.split(":", 2);
            passwords.put(idAndPassword[0], idAndPassword[1]);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/cutting-master/json/changepwd.php", this::changePassword);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void changePassword(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] keyAndValue = pair.split("=", 2);
            query.put(URLDecoder.decode(keyAndValue[0], StandardCharsets.UTF_8),
                    keyAndValue.length > 1 ? URLDecoder.decode(keyAndValue[1], StandardCharsets.UTF_8) : "");
        }
        String result = "failure";
        if ("change".equals(query.get("action")) && passwords.replace(query.getOrDefault("user_id", ""),
                query.getOrDefault("current_pass", ""), query.getOrDefault("new_pass", ""))) {
            result = "success";
        }
        byte[] body = ("{\"success\":\"" + result + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        ChangePasswordServer server = new ChangePasswordServer(Integer.parseInt(args[0]),
                Arrays.copyOfRange(args, 1, args.length));
        System.out.println("changepwd.php stand-in listening on 127.0.0.1:" + server.getPort());
    }
}
