// Stand-in for the app's backend, used for tests: serves every call of ApiService, TokenService and
// PublicIpInfoService (GET /json) on one loopback port, from in-memory state seeded by stubs/seed.json.
// Start: mvn test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubs.BackendServer -Dexec.args="8080 [seed.json]"
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The HTTP side: binds 127.0.0.1, turns each exchange into a {@link Backend.Req} and writes the reply.
 * Tests: {@code BackendServer s = BackendServer.start(0); ... s.url() ...; s.stop();}
 */
public final class BackendServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private final Backend backend;

    private BackendServer(HttpServer http, ExecutorService pool, Backend backend) {
        this.http = http; this.pool = pool; this.backend = backend;
    }

    /** Starts on the given loopback port (0 picks a free one) with the default seed file. */
    public static BackendServer start(int port) { return start(port, defaultSeed()); }

    public static BackendServer start(int port, Path seedFile) {
        try {
            Backend backend = new Backend(Json.parse(Files.readString(seedFile)));
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stub");
                t.setDaemon(true);
                return t;
            });
            BackendServer server = new BackendServer(http, pool, backend);
            http.createContext("/", server::serve);
            http.setExecutor(pool);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port(); }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** Publishes a newer (or older) app version; its package is served at /download/app-NAME.apk. */
    public void setLatestVersion(String name, long versionCode, boolean force) { backend.addVersion(name, versionCode, force); }

    /** As above, with the version's package link pointing at downloadUrl (its package is still served here too). */
    public void setLatestVersion(String name, long versionCode, boolean force, String downloadUrl) { backend.addVersion(name, versionCode, force, downloadUrl); }

    /** The e-mail code waiting for the account's 2FA step, or null. */
    public String pendingCode(String email) { return backend.pendingCode(email); }

    /** The code the account's authenticator app shows now (seed "authenticatorSecret"), or null. */
    public String authenticatorCode(String email) { return backend.authenticatorCode(email); }

    /** Makes every issued access token expire now (refresh tokens stay valid). */
    public void expireAccessTokens() { backend.expireAccessTokens(); }

    public void setProxyOnline(String proxyId, boolean online) { backend.setProxyOnline(proxyId, online); }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("Backend stand-in listening on " + server.url() + " (use -Dbackend.url=" + server.url() + ")");
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            Backend.Reply reply;
            try {
                reply = backend.handle(request(ex));
            } catch (IllegalArgumentException e) {
                reply = new Backend.Reply(400, "application/json; charset=utf-8",
                        Json.write(Backend.envelope(false, 400, e.getMessage(), null, null)).getBytes(StandardCharsets.UTF_8));
            }
            ex.getResponseHeaders().set("Content-Type", reply.type());
            ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
            try (OutputStream out = ex.getResponseBody()) { out.write(reply.body()); }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        }
    }

    private Backend.Req request(HttpExchange ex) throws IOException {
        Map<String, List<String>> params = new LinkedHashMap<>();
        addParams(params, ex.getRequestURI().getRawQuery());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, Object> json = null;
        if (type.contains("x-www-form-urlencoded")) addParams(params, body);
        else if (!body.isBlank()) json = Json.parse(body);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String bearer = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : null;
        String forwarded = ex.getRequestHeaders().getFirst("X-Forwarded-For");
        String ip = forwarded != null ? forwarded.split(",")[0].trim() : ex.getRemoteAddress().getAddress().getHostAddress();
        String host = ex.getRequestHeaders().getFirst("Host");
        return new Backend.Req(ex.getRequestMethod().toUpperCase(), ex.getRequestURI().getPath(), params, json, bearer, ip,
                "http://" + (host != null ? host : "127.0.0.1:" + port()));
    }

    private static void addParams(Map<String, List<String>> params, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    /** -Dbackend.seed, else stubs/seed.json in the working directory or one of its parents. */
    private static Path defaultSeed() {
        String prop = System.getProperty("backend.seed");
        if (prop != null) return Paths.get(prop);
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path seed = dir.resolve("stubs/seed.json");
            if (Files.isRegularFile(seed)) return seed;
        }
        throw new IllegalStateException("stubs/seed.json not found; set -Dbackend.seed=<file>");
    }
}
