// Stand-in for the app's backend, used for tests: the in-memory state and the endpoint logic behind
// stubs.BackendServer (seeded from stubs/seed.json).
// Start: mvn test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubs.BackendServer -Dexec.args=8080
package stubs;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.*;
import java.util.function.BiFunction;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

/** All state and endpoint logic; not thread-safe by itself (BackendServer calls it under a lock). */
final class Backend {
    static final long DAY = 86_400;

    record Req(String method, String path, Map<String, List<String>> params, Map<String, Object> json,
               String bearer, String remoteIp, String baseUrl) {
        String p(String key) {
            List<String> v = params.get(key);
            return v == null || v.isEmpty() ? null : v.get(0);
        }
    }

    record Reply(int status, String type, byte[] body) {}

    /** An error that becomes the reply's envelope; http 200 for refusals the app reads from the body. */
    static final class Fail extends RuntimeException {
        final int http; final Map<String, Object> info;
        Fail(int http, String message, Map<String, Object> info) { super(message); this.http = http; this.info = info; }
        Fail(int http, String message) { this(http, message, null); }
    }

    static final class Account {
        final Map<String, Object> d;
        final Set<String> favorites = new LinkedHashSet<>();
        final List<Used> today = new ArrayList<>();
        String code; long codeExpiresAt;
        Account(Map<String, Object> d) { this.d = d; }
        String s(String k) { return str(d.get(k)); }
        Map<String, Object> plan() { return map(d.get("plan")); }
    }

    record Used(String proxyId, long createdAt) {}

    static final class Session {
        final Account account; final String access, refresh; long accessExp; final long refreshExp; boolean verified;
        Session(Account a, String access, String refresh, long accessExp, long refreshExp, boolean verified) {
            account = a; this.access = access; this.refresh = refresh;
            this.accessExp = accessExp; this.refreshExp = refreshExp; this.verified = verified;
        }
    }

    static final class Device {
        final String uuid; Account owner; String name, os; long lastSeen; Conn conn;
        Device(String uuid, Account owner, String name, String os) { this.uuid = uuid; this.owner = owner; this.name = name; this.os = os; }
    }

    static final class Conn {
        String proxyId, cloudProxyId, directProxyId, type, country;
        long autoRefreshDelay, maximumRefresh, first, last, expiresAt; boolean connecting;
    }

    private final Map<String, Object> seed;
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Map<String, Object>> proxies = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> countries = new LinkedHashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final List<Map<String, Object>> versions = new ArrayList<>();
    private final Map<String, byte[]> downloads = new HashMap<>();
    private final Map<String, Session> byAccess = new HashMap<>(), byRefresh = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Backend(Map<String, Object> seed) {
        this.seed = seed;
        long now = now();
        for (Object o : list(seed.get("accounts"))) {
            Account a = new Account(map(o));
            for (Object f : list(a.d.get("favorites"))) a.favorites.add(str(f));
            for (Object t : list(a.d.get("today")))
                a.today.add(new Used(str(map(t).get("proxyId")), now - num(map(t).get("hoursAgo")) * 3600));
            accounts.add(a);
        }
        for (Object o : list(seed.get("proxies"))) proxies.put(str(map(o).get("id")), map(o));
        for (Object o : list(seed.get("countries"))) countries.put(str(map(o).get("countryCode")), map(o));
        for (Object o : list(seed.get("devices"))) {
            Map<String, Object> m = map(o);
            Device d = new Device(str(m.get("uuid")), account(str(m.get("account"))), str(m.get("name")), str(m.get("os")));
            devices.put(d.uuid, d);
        }
        for (Object o : list(seed.get("versions"))) versions.add(new LinkedHashMap<>(map(o)));
        map(seed.get("downloads")).forEach((name, v) -> {
            Map<String, Object> m = map(v);
            downloads.put(name, m.containsKey("base64") ? Base64.getDecoder().decode(str(m.get("base64")))
                    : str(m.get("text")).getBytes(StandardCharsets.UTF_8));
        });
    }

    // ---- accessors for tests (through BackendServer) ----

    synchronized void addVersion(String name, long versionCode, boolean force) {
        String file = "app-" + name + ".apk";
        String seeded = versions.isEmpty() ? "" : str(versions.get(0).get("url_download"));
        downloads.put(file, downloads.getOrDefault(seeded.substring(seeded.lastIndexOf('/') + 1), new byte[0]));
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", (long) versions.size() + 1); v.put("platform", "android"); v.put("name", name);
        v.put("version_code", String.valueOf(versionCode)); v.put("url_download", "/download/" + file);
        v.put("url_update", "/download/update.html"); v.put("force_update", force ? 1 : 0);
        v.put("released_at", System.currentTimeMillis());
        v.put("contents", List.of(mapOf("change_log", "Version " + name, "language", "en")));
        versions.add(v);
    }

    synchronized void addVersion(String name, long versionCode, boolean force, String downloadUrl) {
        addVersion(name, versionCode, force);
        versions.get(versions.size() - 1).put("url_download", downloadUrl);
    }

    synchronized String pendingCode(String email) { Account a = account(email); return a == null ? null : a.code; }

    synchronized void expireAccessTokens() { byAccess.values().forEach(s -> s.accessExp = now() - 1); }

    synchronized void setProxyOnline(String id, boolean online) {
        if (!proxies.containsKey(id)) throw new IllegalArgumentException("No proxy " + id);
        proxies.get(id).put("online", online);
    }

    // ---- dispatch ----

    synchronized Reply handle(Req r) {
        try {
            if (r.path.startsWith("/download/")) return download(r.path.substring("/download/".length()));
            if (r.path.startsWith("/flags/")) return flag(r.path.substring("/flags/".length()).replace(".png", ""));
            return json(200, route(r));
        } catch (Fail f) {
            return json(f.http, envelope(false, f.http == 200 ? 400 : f.http, f.getMessage(), f.info, null));
        } catch (NumberFormatException | ClassCastException e) {
            return json(400, envelope(false, 400, "Bad request: " + e.getMessage(), null, null));
        }
    }

    private Map<String, Object> route(Req r) {
        String key = r.method + " " + r.path;
        switch (key) {
            case "POST /shared/module_auth/v2/login": return login(r);
            case "POST /shared/module_auth/v1/refresh-tokens": return refresh(r);
            case "GET /shared/module_account/v2/getInfo": return userInfo(r);
            case "POST /shared/module_account/v2/resendCodeVerifyDevice": return resend(r);
            case "GET /shared/module_srv/v1/ip/parse": return ok(ipParse(location(r.remoteIp), r.remoteIp), null);
            // Answers like ipinfo.io's lookup of the caller, but ipinfo.io reports a real
            // geolocation for the caller's address. Here the fields come from the seed's
            // ipLocations table instead, keyed by the caller's IP. That IP is the first
            // X-Forwarded-For entry, or else the socket address. When the IP is not in the table,
            // the "default" entry is used.
            case "GET /json": return ipinfo(location(r.remoteIp), r.remoteIp);
            case "GET /app/module_version/v1/versions/get-data": return ok(versionData(r), null);
            case "GET /app/module_px/v1/listCountry": return ok(countryList(r), null);
            case "GET /app/module_px/v1/listState": return ok(distinct(r, "state"), null);
            case "GET /app/module_px/v1/listCity": return ok(distinct(r, "city"), null);
            case "GET /app/module_px/v1/listIsp": return ok(distinct(r, "isp"), null);
            case "GET /app/module_px/v1/listZipcode": return ok(distinct(r, "zipCode"), null);
            default: break;
        }
        BiFunction<Req, Account, Object> call = authed.get(key);
        if (call == null) throw new Fail(404, "No such endpoint: " + key);
        return ok(call.apply(r, auth(r).account), null);
    }

    /** The calls that need a valid access token (Authorization: Bearer ...), by "METHOD path". */
    private final Map<String, BiFunction<Req, Account, Object>> authed = Map.ofEntries(
            Map.entry("GET /app/module_px/v1/listByAccount", (r, a) ->
                    Map.of("proxies", page(r, filter(r, proxies.values()), 30).stream().map(p -> proxyJson(p, a, r)).toList())),
            Map.entry("GET /app/module_px/v1/listFavoriteByAccount", (r, a) ->
                    page(r, filter(r, a.favorites.stream().map(proxies::get).filter(Objects::nonNull).toList()), 30)
                            .stream().map(p -> proxyJson(p, a, r)).toList()),
            Map.entry("GET /app/module_px/v1/checkProxiesFavorite", (r, a) ->
                    r.params.getOrDefault("ids[]", List.of()).stream().filter(a.favorites::contains).toList()),
            Map.entry("POST /app/module_px/v1/addFavorite", (r, a) -> {
                a.favorites.add(str(proxy(r.p("proxyId")).get("id")));
                return Map.of("proxyId", r.p("proxyId"));
            }),
            Map.entry("POST /app/module_px/v1/removeFavorite", (r, a) -> {
                a.favorites.remove(str(proxy(r.p("proxyId")).get("id")));
                return Map.of("proxyId", r.p("proxyId"));
            }),
            Map.entry("GET /app/module_px/v1/listTodayByAccount", this::todayList),
            Map.entry("POST /app/module_px/v1/requestConnectMobile", this::requestConnect),
            Map.entry("GET /app/module_device/v2/devices/connect-info", (r, a) -> {
                Device d = devices.get(r.p("uuid"));
                return d != null && d.owner == a ? connectInfo(d, r) : Map.of();
            }),
            Map.entry("POST /app/module_device/v2/devices/disconnect", this::disconnect),
            Map.entry("POST /app/module_device/v2/devices/heartbeat", this::heartbeat));

    // ---- auth, tokens, 2FA ----

    private Map<String, Object> login(Req r) {
        Account a = account(str(body(r).get("email")));
        if (a == null || !a.s("password").equals(str(r.json.get("password")))) throw new Fail(400, "Incorrect email or password");
        registerLoginDevice(a, str(r.json.get("deviceInfo")));
        boolean twoFactor = !methods(a).isEmpty();
        if (twoFactor) newCode(a);
        Session s = newSession(a, !twoFactor);
        return ok(tokens(s), mapOf("expires_at", s.accessExp));
    }

    private Map<String, Object> refresh(Req r) {
        Session old = byRefresh.get(str(body(r).get("refreshToken")));
        if (old == null || old.refreshExp <= now()) throw new Fail(401, "Refresh token is invalid or expired");
        byRefresh.remove(old.refresh); byAccess.remove(old.access);
        Session s = newSession(old.account, old.verified);
        return ok(tokens(s), mapOf("expires_at", s.accessExp));
    }

    private Session auth(Req r) {
        Session s = r.bearer == null ? null : byAccess.get(r.bearer);
        if (s == null) throw new Fail(401, "Unauthorized");
        if (s.accessExp <= now()) throw new Fail(401, "Access token expired");
        if (!s.verified && !r.path.contains("/module_account/")) throw twoFactorDemand(s.account, "Device verification required");
        return s;
    }

    private Map<String, Object> userInfo(Req r) {
        Session s = auth(r);
        Account a = s.account;
        if (!s.verified) {
            String method = methods(a).stream().filter(m -> r.p(m) != null && !r.p(m).isBlank()).findFirst().orElse(null);
            if (method == null) throw twoFactorDemand(a, "Enter the verification code sent to " + a.s("email"));
            String given = r.p(method).trim();
            boolean right = method.equals("_2fa_code")
                    ? given.equals(authenticatorCode(a, 0)) || given.equals(authenticatorCode(a, 1))
                    : a.code != null && a.codeExpiresAt > now() && a.code.equals(given);
            if (!right) throw twoFactorDemand(a, "The verification code is wrong or has expired");
            s.verified = true; a.code = null;
        }
        return ok(mapOf("id", a.s("id"), "email", a.s("email"), "username", a.s("username"), "plans", List.of(planJson(a))), null);
    }

    private Map<String, Object> resend(Req r) {
        Session s = auth(r);
        if (s.verified) throw new Fail(400, "This device is already verified");
        newCode(s.account);
        return ok(mapOf("sent", true, "email", s.account.s("email")), mapOf("expires_at", s.account.codeExpiresAt));
    }

    /** The 2FA demand: HTTP 403 whose envelope names the accepted code parameter in info.codes_allow. */
    private Fail twoFactorDemand(Account a, String message) {
        return new Fail(403, message, mapOf("codes_allow", methods(a), "expires_at", a.code == null ? null : a.codeExpiresAt));
    }

    /** The account's accepted code parameters: seed "twoFactor", one name or a list ("email_code", "_2fa_code"). */
    private static List<String> methods(Account a) {
        Object m = a.d.get("twoFactor");
        return m instanceof List ? list(m).stream().map(Backend::str).toList() : m == null ? List.of() : List.of(str(m));
    }

    /** The authenticator app's code (RFC 6238: HMAC-SHA1 of seed "authenticatorSecret", 30 s steps) stepsBack steps ago. */
    private static String authenticatorCode(Account a, long stepsBack) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
            mac.init(new javax.crypto.spec.SecretKeySpec(a.s("authenticatorSecret").getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] h = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(now() / 30 - stepsBack).array());
            int o = h[h.length - 1] & 0xf;
            int bin = (h[o] & 0x7f) << 24 | (h[o + 1] & 0xff) << 16 | (h[o + 2] & 0xff) << 8 | h[o + 3] & 0xff;
            return String.format("%06d", bin % 1_000_000);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized String authenticatorCode(String email) { Account a = account(email); return a == null ? null : authenticatorCode(a, 0); }

    private void newCode(Account a) {
        a.code = String.format("%06d", random.nextInt(1_000_000));
        a.codeExpiresAt = now() + num(seed.getOrDefault("verifyCodeTtlSeconds", 600));
        System.out.println("[backend] verification code for " + a.s("email") + ": " + a.code);
    }

    private Session newSession(Account a, boolean verified) {
        long now = now();
        Session s = new Session(a, token(), token(), now + num(seed.getOrDefault("accessTokenTtlSeconds", 3600)),
                now + num(seed.getOrDefault("refreshTokenTtlSeconds", 2_592_000)), verified);
        byAccess.put(s.access, s); byRefresh.put(s.refresh, s);
        return s;
    }

    private Map<String, Object> tokens(Session s) {
        return mapOf("tokens", mapOf("access", mapOf("token", s.access, "expires_at", s.accessExp),
                "refresh", mapOf("token", s.refresh, "expires_at", s.refreshExp)));
    }

    private String token() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private void registerLoginDevice(Account a, String deviceInfo) {
        Map<String, Object> info;
        try { info = deviceInfo == null ? Map.of() : Json.parse(deviceInfo); } catch (RuntimeException e) { info = Map.of(); }
        String id = str(info.get("deviceId"));
        if (id == null || id.isBlank()) return;
        Map<String, Object> extra = map(info.get("extraInfo"));
        String name = (Objects.toString(extra.get("deviceManufacture"), "") + " " + Objects.toString(extra.get("deviceModel"), "")).trim();
        Device d = devices.computeIfAbsent(id, k -> new Device(k, a, name, "android"));
        d.owner = a; d.lastSeen = now();
    }

    // ---- proxies, lists, favourites ----

    private List<Map<String, Object>> filter(Req r, Collection<Map<String, Object>> in) {
        return in.stream().filter(p -> matches(r.p("countryCode"), p, "countryCode") && matches(r.p("state"), p, "state")
                && matches(r.p("city"), p, "city") && matches(r.p("isp"), p, "isp") && matches(r.p("zipCode"), p, "zipCode")
                && (r.p("ip") == null || str(p.get("ip")).contains(r.p("ip").trim()))).collect(Collectors.toList());
    }

    /** A filter value may be a comma list; any entry matching (ignoring case) passes. */
    private static boolean matches(String want, Map<String, Object> p, String field) {
        if (want == null || want.isBlank()) return true;
        return Arrays.stream(want.split(",")).map(String::trim).anyMatch(w -> w.equalsIgnoreCase(str(p.get(field))));
    }

    private static <T> List<T> page(Req r, List<T> all, int defaultLimit) {
        int limit = r.p("limit") == null ? defaultLimit : Math.max(1, Integer.parseInt(r.p("limit")));
        int page = r.p("page") == null ? 1 : Math.max(1, Integer.parseInt(r.p("page")));
        int from = Math.min(all.size(), (page - 1) * limit);
        return all.subList(from, Math.min(all.size(), from + limit));
    }

    private Map<String, Object> proxy(String id) {
        Map<String, Object> p = id == null ? null : proxies.get(id);
        if (p == null) throw new Fail(404, "Proxy not found: " + id);
        return p;
    }

    private Map<String, Object> proxyJson(Map<String, Object> p, Account a, Req r) {
        String cc = str(p.get("countryCode"));
        return mapOf("id", p.get("id"), "ip", p.get("ip"), "city", p.get("city"), "state", p.get("state"),
                "zipCode", p.get("zipCode"), "countryCode", cc, "countryName", str(map(countries.get(cc)).get("countryName")),
                "isp", p.get("isp"), "ping", num(p.get("ping")), "isOnline", Boolean.TRUE.equals(p.get("online")),
                "isFavorite", a.favorites.contains(str(p.get("id"))), "flag", r.baseUrl + "/flags/" + cc.toLowerCase() + ".png");
    }

    private List<Used> usedToday(Account a) {
        long since = now() - DAY;
        a.today.removeIf(u -> u.createdAt <= since);
        return a.today;
    }

    private List<Map<String, Object>> todayList(Req r, Account a) {
        List<Used> used = new ArrayList<>(usedToday(a));
        used.sort(Comparator.comparingLong(Used::createdAt).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Used u : used) {
            Map<String, Object> p = proxies.get(u.proxyId);
            if (p == null || filter(r, List.of(p)).isEmpty()) continue;
            Map<String, Object> row = proxyJson(p, a, r);
            row.put("createdAt", u.createdAt);
            row.put("plan", num(planJson(a).get("plan_id")));
            rows.add(row);
        }
        return page(r, rows, 20);
    }

    private List<Map<String, Object>> countryList(Req r) {
        return countries.values().stream().map(c -> mapOf("countryCode", c.get("countryCode"), "countryName", c.get("countryName"),
                "flag", r.baseUrl + "/flags/" + str(c.get("countryCode")).toLowerCase() + ".png")).toList();
    }

    private List<String> distinct(Req r, String field) {
        return proxies.values().stream().filter(p -> matches(r.p("countryCode"), p, "countryCode"))
                .map(p -> str(p.get(field))).filter(Objects::nonNull).distinct().sorted().toList();
    }

    // ---- connecting ----

    private Map<String, Object> requestConnect(Req r, Account a) {
        String uuid = r.p("uuid");
        if (uuid == null || uuid.isBlank()) throw new Fail(400, "uuid is required");
        Device d = devices.computeIfAbsent(uuid, k -> new Device(k, a, null, "android"));
        d.owner = a;
        Set<String> used = usedToday(a).stream().map(Used::proxyId).collect(Collectors.toSet());
        boolean creditLeft = used.size() < num(planJson(a).get("number_of_ips"));
        String current = d.conn != null && d.conn.connecting ? d.conn.proxyId : null;
        Map<String, Object> pick;
        if (r.p("proxyId") != null && !r.p("proxyId").isBlank()) {
            pick = proxies.get(r.p("proxyId"));
            if (pick == null) throw new Fail(200, "Proxy not found");
            if (!Boolean.TRUE.equals(pick.get("online"))) throw new Fail(200, "This proxy is offline");
            if (!creditLeft && !used.contains(r.p("proxyId"))) throw new Fail(200, "No IPs left in your plan for today");
        } else {
            List<Map<String, Object>> online = proxies.values().stream().filter(p -> Boolean.TRUE.equals(p.get("online"))
                    && matches(r.p("filterCountry"), p, "countryCode")).sorted(Comparator.comparingLong(p -> num(p.get("ping")))).toList();
            if (online.isEmpty()) throw new Fail(200, "No online proxy available for " + Objects.toString(r.p("filterCountry"), "any country"));
            List<Map<String, Object>> allowed = online.stream().filter(p -> creditLeft || used.contains(str(p.get("id")))).toList();
            if (allowed.isEmpty()) throw new Fail(200, "No IPs left in your plan for today");
            pick = allowed.stream().filter(p -> !str(p.get("id")).equals(current)).findFirst().orElse(allowed.get(0));
        }
        String id = str(pick.get("id"));
        long now = now();
        if (!used.contains(id)) a.today.add(new Used(id, now));
        long createdAt = a.today.stream().filter(u -> u.proxyId.equals(id)).mapToLong(Used::createdAt).min().orElse(now);
        Conn c = d.conn != null ? d.conn : new Conn();
        if (!c.connecting) c.first = now;
        c.last = now; c.connecting = true; c.proxyId = id; c.country = str(pick.get("countryCode"));
        c.type = "cloud".equalsIgnoreCase(r.p("source")) ? "CLOUD" : "DIRECT";
        if (c.type.equals("CLOUD")) c.cloudProxyId = id; else c.directProxyId = id;
        c.autoRefreshDelay = r.p("autoRefreshDelay") == null ? 0 : Long.parseLong(r.p("autoRefreshDelay"));
        c.maximumRefresh = r.p("maximumRefresh") == null ? 0 : Long.parseLong(r.p("maximumRefresh"));
        c.expiresAt = createdAt + DAY;
        d.conn = c; d.lastSeen = now;
        return connectInfo(d, r);
    }

    private Map<String, Object> connectInfo(Device d, Req r) {
        Conn c = d.conn;
        if (c == null) return Map.of();
        List<Map<String, Object>> list = new ArrayList<>();
        new LinkedHashSet<>(Arrays.asList(c.proxyId, c.cloudProxyId, c.directProxyId)).stream().filter(Objects::nonNull)
                .map(proxies::get).filter(Objects::nonNull).forEach(p -> list.add(proxyJson(p, d.owner, r)));
        Map<String, Object> data = mapOf("proxyId", c.proxyId, "cloudProxyId", c.cloudProxyId, "directProxyId", c.directProxyId,
                "country", c.country, "autoRefreshDelay", c.autoRefreshDelay, "maximumRefresh", c.maximumRefresh,
                "isConnecting", c.connecting, "connectType", c.type, "firstConnectedAt", c.first, "lastConnectedAt", c.last,
                "expiresAt", c.expiresAt, "proxies", list);
        Map<String, Object> out = mapOf("connectData", data);
        if (c.connecting) {
            Map<String, Object> p = proxies.get(c.proxyId);
            out.put("authData", mapOf("user", p.get("user"), "pass", p.get("pass"), "host", p.get("host"), "port", num(p.get("port"))));
        }
        return out;
    }

    private Map<String, Object> disconnect(Req r, Account a) {
        int n = 0;
        for (Object u : list(body(r).get("uuids"))) {
            Device d = devices.get(str(u));
            if (d != null && d.owner == a && d.conn != null && d.conn.connecting) { d.conn.connecting = false; n++; }
        }
        return mapOf("disconnected", n);
    }

    private Map<String, Object> heartbeat(Req r, Account a) {
        String uuid = str(body(r).get("uuid"));
        if (uuid == null || uuid.isBlank()) throw new Fail(400, "uuid is required");
        Device d = devices.computeIfAbsent(uuid, k -> new Device(k, a, null, null));
        d.owner = a; d.name = str(r.json.get("device_name")); d.os = str(r.json.get("device_os")); d.lastSeen = now();
        long total = devices.values().stream().filter(x -> x.owner == a).count();
        return mapOf("heartbeat", d.lastSeen, "group", mapOf("id", "group-" + a.s("id"), "accountId", Long.parseLong(a.s("id")),
                "groupName", a.s("groupName"), "totalDevices", total));
    }

    // ---- versions, downloads, flags ----

    private Map<String, Object> versionData(Req r) {
        String platform = Objects.toString(r.p("platform"), "android"), lang = r.p("language");
        List<Map<String, Object>> all = versions.stream().filter(v -> platform.equalsIgnoreCase(Objects.toString(v.get("platform"), "android")))
                .sorted(Comparator.comparingLong((Map<String, Object> v) -> Long.parseLong(str(v.get("version_code")))).reversed()).toList();
        List<Map<String, Object>> latest = page(r, all, 10).stream().map(v -> versionJson(v, lang, r)).toList();
        Map<String, Object> force = all.stream().filter(v -> num(v.get("force_update")) == 1).findFirst().map(v -> versionJson(v, lang, r)).orElse(null);
        return mapOf("latest_versions", latest, "force_update_version_latest", force);
    }

    private Map<String, Object> versionJson(Map<String, Object> v, String lang, Req r) {
        List<Object> contents = list(v.get("contents")).stream().filter(c -> lang == null || lang.equalsIgnoreCase(str(map(c).get("language")))).toList();
        return mapOf("id", num(v.get("id")), "name", v.get("name"), "version_code", v.get("version_code"),
                "url_download", absolute(r, str(v.get("url_download"))), "url_update", absolute(r, str(v.get("url_update"))),
                "force_update", num(v.get("force_update")), "released_at", num(v.get("released_at")),
                "contents", contents.isEmpty() ? list(v.get("contents")) : contents);
    }

    private static String absolute(Req r, String url) { return url != null && url.startsWith("/") ? r.baseUrl + url : url; }

    private Reply download(String name) {
        if (name.equals("latest.apk")) {
            String url = versions.stream().max(Comparator.comparingLong(v -> Long.parseLong(str(v.get("version_code")))))
                    .map(v -> str(v.get("url_download"))).orElse("");
            name = url.substring(url.lastIndexOf('/') + 1);
        }
        byte[] b = downloads.get(name);
        if (b == null) throw new Fail(404, "No such file: " + name);
        return new Reply(200, name.endsWith(".apk") ? "application/vnd.android.package-archive"
                : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream", b);
    }

    /** A 60x40 flag of three horizontal stripes in the country's seeded colours. */
    private Reply flag(String cc) {
        Map<String, Object> c = countries.get(cc.toUpperCase());
        if (c == null) throw new Fail(404, "No flag for " + cc);
        List<Object> colors = list(c.get("colors"));
        BufferedImage img = new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 40; y++) {
            int rgb = Color.decode(str(colors.get(Math.min(colors.size() - 1, y * colors.size() / 40)))).getRGB();
            for (int x = 0; x < 60; x++) img.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new IllegalStateException(e); }
        return new Reply(200, "image/png", out.toByteArray());
    }

    // ---- IP lookups ----

    private Map<String, Object> location(String ip) {
        Map<String, Object> table = map(seed.get("ipLocations"));
        return map(table.containsKey(ip) ? table.get(ip) : table.get("default"));
    }

    private static Map<String, Object> ipParse(Map<String, Object> l, String ip) {
        return mapOf("ip", Objects.toString(l.get("ip"), ip), "iso2", l.get("iso2"), "country", l.get("country"), "region", l.get("region"),
                "city", l.get("city"), "isp", l.get("isp"), "zipCode", l.get("zipCode"), "isProxy", false);
    }

    /** ipinfo.io's shape, without the envelope. */
    private static Map<String, Object> ipinfo(Map<String, Object> l, String ip) {
        return mapOf("ip", Objects.toString(l.get("ip"), ip), "city", l.get("city"), "region", l.get("region"), "country", l.get("iso2"),
                "loc", l.get("loc"), "org", Objects.toString(l.get("org"), str(l.get("isp"))), "postal", l.get("zipCode"), "timezone", l.get("timezone"));
    }

    // ---- helpers ----

    private Account account(String email) {
        return email == null ? null : accounts.stream().filter(a -> a.s("email").equalsIgnoreCase(email.trim())).findFirst().orElse(null);
    }

    private static Map<String, Object> planJson(Account a) {
        return mapOf("plan_id", num(a.plan().get("plan_id")), "number_of_ips", num(a.plan().get("number_of_ips")));
    }

    private static Map<String, Object> body(Req r) {
        if (r.json == null) throw new Fail(400, "A JSON body is required");
        return r.json;
    }

    static Map<String, Object> ok(Object result, Map<String, Object> info) { return envelope(true, 200, "Success", info, result); }

    static Map<String, Object> envelope(boolean success, int code, String message, Map<String, Object> info, Object result) {
        return mapOf("success", success, "code", code, "message", message, "info", info, "result", result);
    }

    private static Reply json(int status, Map<String, Object> body) {
        return new Reply(status, "application/json; charset=utf-8", Json.write(body).getBytes(StandardCharsets.UTF_8));
    }

    /** An insertion-ordered map from key/value pairs; null values are left out of the JSON. */
    static Map<String, Object> mapOf(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static long now() { return System.currentTimeMillis() / 1000; }

    static long num(Object o) { return o instanceof Number n ? n.longValue() : o == null ? 0 : Long.parseLong(o.toString()); }

    static String str(Object o) { return o == null ? null : o.toString(); }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) { return o instanceof Map ? (Map<String, Object>) o : Map.of(); }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) { return o instanceof List ? (List<Object>) o : List.of(); }
}
