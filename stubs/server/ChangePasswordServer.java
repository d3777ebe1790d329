/*
 * Stand-in for the change-password server that Change_Password calls
 * (https://203.0.113.10/cutting-master/json/changepwd.php), which can't be had here. Written from
 * the app's call alone: it keeps its users' passwords in memory, answers a POST to
 * /cutting-master/json/changepwd.php whose form body is
 * user_id=..&current_pass=..&new_pass=..&action=change with {"success":"success"} and stores the
 * new password when the current one matches, else with {"success":"failure"}. Its port is an
 * HTTPS proxy: each CONNECT tunnel goes to its own HTTPS server on this machine, which shows a
 * certificate for that address, made at start by the JDK's keytool in a new keystore; the app
 * trusts that keystore. Anything but a CONNECT, such as a plain-HTTP request, is refused.
 *
 * Run: java stubs/server/ChangePasswordServer.java <port> <user_id>:<password> ...
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class ChangePasswordServer {
    private static final String ADDRESS = "203.0.113.10";
    private static final String STORE_PASSWORD = "stand-in";
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Path keyStore;
    private final SSLContext sslContext;
    private final HttpsServer server;
    private final ServerSocket proxy;

    public ChangePasswordServer(int port, String... users) throws IOException, GeneralSecurityException, InterruptedException {
        for (String user : users) {
            String[] idAndPassword = user.split(":", 2);
            passwords.put(idAndPassword[0], idAndPassword[1]);
        }
        keyStore = Files.createTempDirectory("changepwd").resolve("keystore.p12");
        Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-keystore", keyStore.toString(), "-storepass", STORE_PASSWORD, "-alias", "server",
                "-keyalg", "RSA", "-dname", "CN=" + ADDRESS, "-ext", "san=ip:" + ADDRESS).inheritIO().start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool could not make " + keyStore);
        }
        KeyStore store = KeyStore.getInstance(keyStore.toFile(), STORE_PASSWORD.toCharArray());
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, STORE_PASSWORD.toCharArray());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(store);
        sslContext = SSLContext.getInstance("TLS");
        sslContext.init(keys.getKeyManagers(), trust.getTrustManagers(), null);

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        server.createContext("/cutting-master/json/changepwd.php", this::changePassword);
        server.start();
        proxy = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(this::acceptTunnels);
        accept.setDaemon(true);
        accept.start();
    }

    public int getPort() {
        return proxy.getLocalPort();
    }

    /** Trusts this server's certificate alone, as a client that has its keystore does. */
    public SSLContext getSslContext() {
        return sslContext;
    }

    public void stop() throws IOException {
        proxy.close();
        server.stop(0);
    }

    private void acceptTunnels() {
        try {
            while (true) {
                Socket client = proxy.accept();
                new Thread(() -> tunnel(client)).start();
            }
        } catch (IOException closed) {
            // stop() closed the proxy
        }
    }

    private void tunnel(Socket client) {
        try {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            for (int b = in.read(); b >= 0; b = in.read()) {
                head.write(b);
                if (head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
                    break;
                }
            }
            if (!head.toString(StandardCharsets.ISO_8859_1).startsWith("CONNECT ")) {
                client.close();
                return;
            }
            Socket https = new Socket("127.0.0.1", server.getAddress().getPort());
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            new Thread(() -> copy(https, client)).start();
            copy(client, https);
        } catch (IOException e) {
            // the app went away before its tunnel opened
        }
    }

    /** Copies one way until either end goes, then closes both. */
    private static void copy(Socket from, Socket to) {
        try (from; to) {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException closed) {
            // the other way's copy closed them
        }
    }

    private void changePassword(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] keyAndValue = pair.split("=", 2);
            form.put(URLDecoder.decode(keyAndValue[0], StandardCharsets.UTF_8),
                    keyAndValue.length > 1 ? URLDecoder.decode(keyAndValue[1], StandardCharsets.UTF_8) : "");
        }
        String result = "failure";
        if ("change".equals(form.get("action")) && passwords.replace(form.getOrDefault("user_id", ""),
                form.getOrDefault("current_pass", ""), form.getOrDefault("new_pass", ""))) {
            result = "success";
        }
        byte[] response = ("{\"success\":\"" + result + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, response.length);
        exchange.getResponseBody().write(response);
        exchange.close();
    }

    public static void main(String[] args) throws Exception {
        ChangePasswordServer server = new ChangePasswordServer(Integer.parseInt(args[0]),
                Arrays.copyOfRange(args, 1, args.length));
        System.out.println("changepwd.php stand-in: HTTPS proxy on 127.0.0.1:" + server.getPort()
                + ", trust store " + server.keyStore + " (password " + STORE_PASSWORD + ")");
    }
}
