// Stand-in for the SDK's account server, run in its own JVM: HTTPS on 127.0.0.1:8443.
// POST /api/sdk/login with a form body (app_bundle_id, app_id, player_id, pass, type) gives a new
// player id the next uid (1, 2, ...), keeps a known one's uid, and answers {"uid":N,"token":"..."}
// with a fresh token; a missing app_id or player_id answers {"error":{"code":N}}. Other paths: 404.
// Usage: java -cp target/classes accountserver.AccountServer KEYSTORE PASSWORD [PORT]
package accountserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AccountServer {
    public static final int ERROR_NO_APP_ID = 1001;
    public static final int ERROR_NO_PLAYER_ID = 1002;

    private final Map<String, Long> uids = new HashMap<>();

    public static void main(String[] args) throws Exception {
        char[] password = args[1].toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(args[0])) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);

        int port = args.length > 2 ? Integer.parseInt(args[2]) : 8443;
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        AccountServer accounts = new AccountServer();
        server.createContext("/", accounts::handle);
        server.start();
        System.out.println("account server listening on 127.0.0.1:" + port);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body;
        int status = 200;
        if ("POST".equals(exchange.getRequestMethod())
                && "/api/sdk/login".equals(exchange.getRequestURI().getPath())) {
            body = login(parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        } else {
            status = 404;
            body = "{\"error\":{\"code\":404}}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    synchronized String login(Map<String, String> form) {
        if (isEmpty(form.get("app_id"))) {
            return error(ERROR_NO_APP_ID);
        }
        String playerId = form.get("player_id");
        if (isEmpty(playerId)) {
            return error(ERROR_NO_PLAYER_ID);
        }
        Long uid = uids.get(playerId);
        if (uid == null) {
            uid = (long) uids.size() + 1;
            uids.put(playerId, uid);
        }
        return "{\"uid\":" + uid + ",\"token\":\"" + UUID.randomUUID() + "\"}";
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static String error(int code) {
        return "{\"error\":{\"code\":" + code + "}}";
    }
}
