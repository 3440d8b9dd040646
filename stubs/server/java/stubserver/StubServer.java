// Stand-in for the web services the app calls (the IP lookup, the app config service and the other
// hosts in stubs/server/hosts). It listens on 127.0.0.1, ports 80 (HTTP) and 443 (HTTPS, with the
// key pair build/android-res.sh makes) and answers from the files under its data folder, read at
// request time, one file per input: a file at data/<host>/<path>; for a folder, index.json, or
// logged-in.json (the page as a logged-in user sees it) when the folder holds one and the request's
// Cookie header carries a sessionid; <path>/<id>.json for a query with an id (a tweet);
// <path>/<doc_id>.json for a GraphQL form, or <path>/<doc_id>/<bucketID>.json when its variables
// name a bucketID (a story bucket). Input the data lacks answers 404. The folder is the one named
// by the system property stubserver.data (stubs/server/data unless set, so a test can point it at
// a changed copy). The tests and StartApp run it in-process through ensureStarted(); `main` runs
// it alone.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public final class StubServer {
    /** The key and IV with which the app's SplashConfigCallback decrypts the config reply. */
    private static final String CONFIG_KEY = "mvjfhcbgyrjdnclgoidhcjsyrkalswuq";
    private static final String CONFIG_IV = "bahdtfyclupowbvh";

    private static boolean started;

    public static void main(String[] args) throws Exception {
        ensureStarted();
    }

    /**
     * Starts the server once per JVM. Robolectric may load this class again in another sandbox;
     * then the ports are already bound by the first copy, which serves the same data.
     */
    public static synchronized void ensureStarted() throws Exception {
        if (started) {
            return;
        }
        StubServer server = new StubServer();
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            http.createContext("/", server::handle);
            http.start();
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            https.createContext("/", server::handle);
            https.start();
        } catch (BindException alreadyRunning) {
            // Another copy of this class in this JVM serves the ports.
        }
        started = true;
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream("target/server.jks")) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "changeit".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Path data = Paths.get(System.getProperty("stubserver.data", "stubs/server/data")).toAbsolutePath();
            String host = exchange.getRequestHeaders().getFirst("Host").replaceAll(":\\d+$", "");
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (host.equals("ip-api.com") && path.equals("/json/")) {
                reply(exchange, 200, "application/json", ipInfo(data, exchange));
            } else if (host.equals("api.service.example") && path.equals("/api_services/manage.php")) {
                reply(exchange, 200, "application/json", config(data, form(new String(body, StandardCharsets.UTF_8))));
            } else {
                // The DP editor's and preview tabs' frame hosts serve the frames of api.frames.example.
                String folder = host.matches("api\\.(company|frames-host|dpframes)\\.example") ? "api.frames.example" : host;
                Path file = data.resolve(folder + path).normalize();
                Map<String, String> form = form(new String(body, StandardCharsets.UTF_8));
                String docId = form.get("doc_id");
                String id = form(exchange.getRequestURI().getRawQuery()).get("id");
                if (docId != null) {
                    // A GraphQL query answers by its doc_id (and a story's bucketID), as a page does.
                    String bucket = new JSONObject(form.getOrDefault("variables", "{}")).optString("bucketID");
                    file = file.resolve(docId + (bucket.isEmpty() ? "" : "/" + bucket) + ".json");
                } else if (id != null) {
                    file = file.resolve(id + ".json");
                } else if (Files.isDirectory(file)) {
                    boolean loggedIn = String.valueOf(exchange.getRequestHeaders().getFirst("Cookie")).contains("sessionid=") && Files.isRegularFile(file.resolve("logged-in.json"));
                    file = file.resolve(loggedIn ? "logged-in.json" : "index.json");
                }
                if (file.startsWith(data) && Files.isRegularFile(file)) {
                    reply(exchange, 200, docId != null ? "text/html; charset=utf-8" : contentType(file), Files.readAllBytes(file));
                } else {
                    reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The fields the query asks for, from the row of the caller's address in ip-api.json. */
    private static byte[] ipInfo(Path data, HttpExchange exchange) throws Exception {
        JSONObject table = new JSONObject(Files.readString(data.resolve("ip-api.json")));
        String address = exchange.getRemoteAddress().getAddress().getHostAddress();
        JSONObject row = table.has(address) ? table.getJSONObject(address) : table.getJSONObject("default");
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        JSONObject answer = new JSONObject();
        for (String field : query.getOrDefault("fields", "").split(",")) {
            if (row.has(field)) {
                answer.put(field, row.get(field));
            }
        }
        if (query.getOrDefault("fields", "").contains("query")) {
            answer.put("query", address);
        }
        return answer.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The config for the asking package, encrypted as the app decrypts it, as one JSON string. */
    private static byte[] config(Path data, Map<String, String> form) throws Exception {
        if (!"manage_app_user".equals(form.get("op"))) {
            throw new IllegalArgumentException("unknown op " + form.get("op"));
        }
        byte[] plain = Files.readAllBytes(data.resolve("config.json"));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(CONFIG_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(CONFIG_IV.getBytes(StandardCharsets.UTF_8)));
        String encrypted = Base64.getEncoder().encodeToString(cipher.doFinal(plain));
        return JSONObject.quote(encrypted).getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> values = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return values;
        }
        for (String pair : encoded.split("&")) {
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            values.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    private static String contentType(Path file) {
        String name = file.getFileName().toString();
        if (name.endsWith(".json")) {
            return "application/json; charset=utf-8";
        }
        if (name.endsWith(".png")) {
            return "image/png";
        }
        if (name.endsWith(".jpg")) {
            return "image/jpeg";
        }
        if (name.endsWith(".mp4")) {
            return "video/mp4";
        }
        return "text/html; charset=utf-8";
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
