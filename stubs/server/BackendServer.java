// Stand-in for the app's backend server: an in-memory HTTP server for the endpoints the app's jobs reach.
package server;

/*
 * Start: BackendServer.start(0) in-process (ephemeral port, 127.0.0.1 only), baseUrl() is the app's base URL
 * setting, stop() ends it; or `java server.BackendServer PORT [SEED_FILE]`.
 * State starts from seed.json (classpath resource /server/seed.json, else stubs/server/seed.json, or the given
 * file) and lives in memory. Authenticated endpoints read the x-access-token header; an unknown or expired
 * token gets 401.
 * Seeded access tokens (see "tokens" in seed.json): tutor-token-asha (tutor Asha Rao, user 1, tutorId 101, org 1
 * LEARNWELL), tutor-token-vikram (tutor, user 2), student-token-aarav (student, user 11), parent-token-sunita
 * (parent, user 19), tutor-token-nikhil (tutor of org 2), expired-token-asha (expired). Refresh tokens likewise
 * (tutor-refresh-asha, ...).
 * OTP: POST v2/otp/generate makes a session with a random code and prints it to System.out; tests read it with
 * lastOtp(mobileOrEmail).
 * Errors are {"status":"failure","message":...}: 400 wrong OTP, 401 bad token, 403 not allowed, 404 not found,
 * 406 invalid input.
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    private static final String[] TABLES = {"orgs", "users", "batches", "classes", "surveys", "folders", "attachments",
            "courses", "categories", "coupons", "feeStructures", "feeRecords", "enquirySources", "followUpTypes",
            "enquiries", "batchTests", "subscriberActivity"};

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Map<Integer, JsonObject>> tables = new HashMap<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();      // access token -> session
    private final Map<Long, JsonObject> otpSessions = new HashMap<>();     // sessionId -> OTP session
    private final Map<String, String> lastOtps = new HashMap<>();          // contact -> last code sent
    private final Map<String, Integer> devices = new HashMap<>();          // device id -> user id
    private final JsonObject settings;
    private final JsonArray countries;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private ExecutorService executor;

    private BackendServer(JsonObject seed) {
        for (String t : TABLES) {
            Map<Integer, JsonObject> rows = new LinkedHashMap<>();
            if (seed.has(t)) for (JsonElement e : seed.getAsJsonArray(t)) rows.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
            tables.put(t, rows);
        }
        settings = seed.getAsJsonObject("settings");
        countries = seed.getAsJsonArray("countries");
        for (JsonElement e : seed.getAsJsonArray("tokens")) sessions.put(str(e.getAsJsonObject(), "accessToken"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("devices")) devices.put(str(e.getAsJsonObject(), "id"), num(e.getAsJsonObject(), "userId"));

        route("POST", "v2/otp/generate", this::generateOtp);
        route("POST", "v2/otp/retry", this::retryOtp);
        route("GET", "v2/org/settings/login", this::orgLoginSettings);
        route("POST", "v2/users/verify", this::verifyUser);
        route("POST", "v2/users/register", this::registerUser);
        route("POST", "v3/guest/login", this::guestLogin);
        route("DELETE", "users/devices", this::deleteUserDevice);
        route("POST", "users/refreshAccessToken", this::refreshAccessToken);
        route("GET", "students/tests/{batchTestId}/appear", this::testLink);
        route("POST", "cams/graph-api", this::couponGraph);
        route("GET", "v2/batch/subjects", this::batchSubjects);
        route("POST", "v2/batch/class", this::addBatchClass);
        route("PATCH", "v2/batch/class", this::updateBatchClass);
        route("DELETE", "v2/batch/class/{classId}", this::deleteBatchClass);
        route("GET", "v2/batch/class", this::batchClassTimings);
        route("GET", "v2/batch/coowner/{batchCode}", this::batchCoowners);
        route("POST", "fees/record", this::createFeeRecord);
        route("GET", "fees/record/{recordId}", this::getFeeRecord);
        route("PATCH", "fees/record", this::updateFeeRecord);
        route("DELETE", "fees/record/{recordId}", this::deleteFeeRecord);
        route("GET", "v2/course/categoryList/get", this::categoryList);
        route("POST", "v2/course/subcategory", this::createSubcategory);
        route("GET", "v2/course/coowner/{courseId}", this::courseCoowners);
        route("POST", "v2/course/coowner/{courseId}", this::addCourseCoowners);
        route("PUT", "v2/course/coowner/{courseId}", this::updateCourseCoowners);
        route("GET", "v2/batches/{batchCode}/overview", this::batchOverview);
        route("GET", "v2/batch/tabs/{batchCode}", this::batchTabs);
        route("GET", "v2/org/monkey", this::surveyHash);
        route("GET", "v2/folder/{folderId}", this::folder);
        route("GET", "v2/batches/details", this::batchesDetails);
        route("GET", "v2/enquiries", this::enquiries);
        route("GET", "v2/enquiry/caretaker/tutors", this::caretakerTutors);
        route("GET", "v2/tutors/get", this::orgTutors);
        route("GET", "v2/enquiries/sources", this::enquirySources);
        route("GET", "v2/enquiries/followups", this::enquiryFollowups);
        route("POST", "v2/course/content/updateSubscriberActivity", this::updateSubscriberActivity);
    }

    // ---------------------------------------------------------------- lifecycle

    public static BackendServer start(int port) {
        return start(port, null);
    }

    public static BackendServer start(int port, String seedFile) {
        BackendServer server = new BackendServer(loadSeed(seedFile));
        try {
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot bind 127.0.0.1:" + port, e);
        }
        server.http.createContext("/", server::dispatch);
        server.executor = Executors.newFixedThreadPool(4, task -> {
            Thread t = new Thread(task, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.executor);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last OTP generated for a mobile number or e-mail address, or null. */
    public synchronized String lastOtp(String contact) {
        return lastOtps.get(contactKey(contact));
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = start(port, args.length > 1 ? args[1] : null);
        System.out.println("Backend stand-in listening on " + server.baseUrl());
    }

    private static JsonObject loadSeed(String seedFile) {
        try {
            if (seedFile == null) {
                InputStream in = BackendServer.class.getResourceAsStream("/server/seed.json");
                if (in != null) {
                    try (InputStream s = in) {
                        return JsonParser.parseString(new String(readAll(s), StandardCharsets.UTF_8)).getAsJsonObject();
                    }
                }
                seedFile = "stubs/server/seed.json";
            }
            return JsonParser.parseString(new String(Files.readAllBytes(new File(seedFile).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read seed " + seedFile, e);
        }
    }

    // ---------------------------------------------------------------- routing

    private interface Handler {
        JsonObject handle(Req r);
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.parts = path.split("/");
            this.handler = handler;
        }
    }

    private static final class Req {
        final Map<String, String> path = new HashMap<>();
        final Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        String token;
    }

    private static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private void dispatch(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject out;
        try {
            String raw = ex.getRequestURI().getRawPath().replaceAll("/+", "/").replaceAll("^/|/$", "");
            String[] segs = raw.split("/");
            Req req = new Req();
            Route found = null;
            boolean pathKnown = false;
            for (Route rt : routes) {
                if (rt.parts.length != segs.length) continue;
                Map<String, String> params = new HashMap<>();
                boolean match = true;
                for (int i = 0; i < segs.length && match; i++) {
                    if (rt.parts[i].startsWith("{")) params.put(rt.parts[i].substring(1, rt.parts[i].length() - 1), decode(segs[i]));
                    else match = rt.parts[i].equals(segs[i]);
                }
                if (!match) continue;
                pathKnown = true;
                if (rt.method.equals(ex.getRequestMethod())) {
                    found = rt;
                    req.path.putAll(params);
                    break;
                }
            }
            if (found == null) throw new ApiError(pathKnown ? 405 : 404, "No such endpoint: " + ex.getRequestMethod() + " /" + raw);
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String pair : q.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                req.query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
            byte[] body = readAll(ex.getRequestBody());
            if (body.length > 0) {
                try {
                    JsonElement parsed = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    if (!parsed.isJsonObject()) throw new ApiError(406, "The body must be a JSON object");
                    req.body = parsed.getAsJsonObject();
                } catch (RuntimeException e) {
                    if (e instanceof ApiError) throw e;
                    throw new ApiError(406, "The body is not valid JSON");
                }
            }
            req.token = ex.getRequestHeaders().getFirst("x-access-token");
            synchronized (this) {
                out = found.handler.handle(req);
            }
        } catch (ApiError e) {
            status = e.status;
            out = new JsonObject();
            out.addProperty("status", "failure");
            out.addProperty("message", e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            out = new JsonObject();
            out.addProperty("status", "failure");
            out.addProperty("message", "Server error: " + e);
            e.printStackTrace();
        }
        byte[] bytes = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    // ---------------------------------------------------------------- login, OTP, tokens

    private JsonObject generateOtp(Req r) {
        JsonObject org = orgById(num(r.body, "orgId"));
        String contact = requestContact(r.body);
        JsonObject s = new JsonObject();
        long sessionId;
        do {
            sessionId = 100000L + random.nextInt(900000000);
        } while (otpSessions.containsKey(sessionId));
        s.addProperty("sessionId", sessionId);
        s.addProperty("contact", contact);
        s.addProperty("orgId", num(org, "id"));
        otpSessions.put(sessionId, s);
        sendOtp(s, has(r.body, "email") && !has(r.body, "mobile") ? "email" : "sms");
        return otpResponse(s, "OTP sent");
    }

    private JsonObject retryOtp(Req r) {
        JsonObject org = orgById(num(r.body, "orgId"));
        String contact = requestContact(r.body);
        JsonObject s = null;
        for (JsonObject o : otpSessions.values()) {
            if (contact.equals(str(o, "contact")) && num(o, "orgId") == num(org, "id") && (s == null || lng(o, "createdAt") >= lng(s, "createdAt"))) s = o;
        }
        if (s == null) throw new ApiError(404, "No OTP was sent to " + contact + "; generate one first");
        boolean voice = r.body.has("retryVoice") && r.body.get("retryVoice").getAsBoolean();
        if (voice && num(org.getAsJsonObject("settings"), "isRetryViaCallEnabled") != 1) throw new ApiError(406, "Retry via call is not enabled");
        sendOtp(s, voice ? "voice call" : (contact.contains("@") ? "email" : "sms"));
        return otpResponse(s, "OTP resent");
    }

    private void sendOtp(JsonObject s, String channel) {
        int len = num(settings, "otpLength");
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < len; i++) code.append(random.nextInt(10));
        s.addProperty("otp", code.toString());
        s.addProperty("createdAt", System.currentTimeMillis());
        lastOtps.put(str(s, "contact"), code.toString());
        System.out.println("[backend] OTP " + code + " for " + str(s, "contact") + " via " + channel + " (session " + lng(s, "sessionId") + ")");
    }

    private JsonObject otpResponse(JsonObject s, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("sessionId", lng(s, "sessionId"));
        data.addProperty("otpLength", num(settings, "otpLength"));
        return ok(message, data);
    }

    private JsonObject orgLoginSettings(Req r) {
        JsonObject org = null;
        String code = r.query.get("orgCode");
        for (JsonObject o : rows("orgs")) {
            if (code != null && !code.isEmpty() ? code.equalsIgnoreCase(str(o, "orgCode")) : String.valueOf(num(o, "id")).equals(r.query.get("orgId"))) org = o;
        }
        if (org == null) throw new ApiError(404, "Organisation not found");
        JsonObject data = org.getAsJsonObject("settings").deepCopy();
        data.addProperty("orgId", num(org, "id"));
        data.addProperty("orgCode", str(org, "orgCode"));
        data.addProperty("orgName", str(org, "orgName"));
        return ok(null, data);
    }

    /** Checks the OTP of a session; the session stays open until a login token is issued from it. */
    private JsonObject checkOtp(JsonObject body, String... contacts) {
        String otp = str(body, "otp");
        JsonObject s = body.has("sessionId") ? otpSessions.get(body.get("sessionId").getAsLong()) : null;
        boolean contactOk = false;
        for (String c : contacts) contactOk |= s != null && c != null && c.equals(str(s, "contact"));
        long ttl = num(settings, "otpTtlSeconds") * 1000L;
        if (s == null || !contactOk || otp == null || !otp.equals(str(s, "otp")) || System.currentTimeMillis() - lng(s, "createdAt") > ttl)
            throw new ApiError(400, "Invalid OTP");
        return s;
    }

    private JsonObject verifyUser(Req r) {
        String contact = requestContact(r.body);
        JsonObject s = checkOtp(r.body, contact);
        JsonObject user = userByContact(num(s, "orgId"), contact);
        if (user == null) throw new ApiError(404, "No user with " + contact);
        if (num(user, "signedUp") != 1) {
            JsonObject data = new JsonObject();
            data.add("user", userJson(user));
            data.add("countryList", countries.deepCopy());
            return ok("User has not signed up", data);
        }
        otpSessions.remove(lng(s, "sessionId"));
        return ok("Logged in", loginDetails(user, newSession(user)));
    }

    private JsonObject registerUser(Req r) {
        JsonObject c = r.body.has("contact") && r.body.get("contact").isJsonObject() ? r.body.getAsJsonObject("contact") : new JsonObject();
        String mobile = has(c, "mobile") ? contactKey(str(c, "mobile")) : null;
        String email = has(c, "email") ? contactKey(str(c, "email")) : null;
        if (mobile == null && email == null) throw new ApiError(406, "A mobile number or e-mail address is required");
        JsonObject s = checkOtp(r.body, mobile, email);
        int orgId = num(s, "orgId");
        int type = num(r.body, "type");
        String name = str(r.body, "name");
        JsonObject user = mobile != null ? userByContact(orgId, mobile) : null;
        if (user == null && email != null) user = userByContact(orgId, email);
        if (user == null || num(user, "signedUp") != 1) {
            if (type != userType("tutor") && type != userType("student") && type != userType("parent")) throw new ApiError(406, "Invalid user type " + type);
            if (name == null || name.trim().isEmpty()) throw new ApiError(406, "Name is required");
            if (user == null) {
                user = new JsonObject();
                user.addProperty("id", nextId("users"));
                user.addProperty("orgId", orgId);
                user.add("imageUrl", JsonNull.INSTANCE);
                table("users").put(num(user, "id"), user);
            }
            user.addProperty("type", type);
            user.addProperty("name", name.trim());
            if (has(c, "countryExt") && !str(c, "countryExt").isEmpty()) user.addProperty("countryExt", str(c, "countryExt"));
            else if (!has(user, "countryExt")) user.addProperty("countryExt", "91");
            if (mobile != null) user.addProperty("mobile", mobile);
            if (email != null) user.addProperty("email", email);
            if (!has(user, "email")) user.add("email", JsonNull.INSTANCE);
            user.addProperty("signedUp", 1);
            String roleKey = type == userType("tutor") ? "tutorId" : type == userType("student") ? "studentId" : "parentId";
            if (!has(user, roleKey)) user.addProperty(roleKey, nextRoleId(roleKey));
        }
        String guestToken = str(r.body, "guestToken");
        if (guestToken != null) sessions.remove(guestToken);
        otpSessions.remove(lng(s, "sessionId"));
        return ok("Registered", loginDetails(user, newSession(user)));
    }

    private JsonObject guestLogin(Req r) {
        JsonObject org = orgById(num(r.body, "orgId"));
        JsonObject user = new JsonObject();
        user.addProperty("id", nextId("users"));
        user.addProperty("orgId", num(org, "id"));
        user.addProperty("type", userType("guest"));
        user.addProperty("name", "Guest");
        user.add("mobile", JsonNull.INSTANCE);
        user.add("email", JsonNull.INSTANCE);
        user.add("imageUrl", JsonNull.INSTANCE);
        user.addProperty("signedUp", 1);
        table("users").put(num(user, "id"), user);
        return ok("Guest login", loginDetails(user, newSession(user)));
    }

    private JsonObject deleteUserDevice(Req r) {
        JsonObject user = r.token == null ? null : auth(r);
        int removed = 0;
        for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
            if (!e.getValue().isJsonPrimitive()) continue;
            Integer owner = devices.get(e.getValue().getAsString());
            if (owner != null && (user == null || owner == num(user, "id"))) {
                devices.remove(e.getValue().getAsString());
                removed++;
            }
        }
        if (r.token != null) sessions.remove(r.token);
        JsonObject data = new JsonObject();
        data.addProperty("devicesRemoved", removed);
        return ok("Device deregistered", data);
    }

    private JsonObject refreshAccessToken(Req r) {
        String refresh = str(r.body, "refreshToken");
        JsonObject old = null;
        for (JsonObject s : sessions.values()) if (refresh != null && refresh.equals(str(s, "refreshToken"))) old = s;
        if (old == null) throw new ApiError(401, "Invalid refresh token");
        JsonObject user = table("users").get(num(old, "userId"));
        if (has(r.body, "orgId") && num(r.body, "orgId") != num(user, "orgId")) throw new ApiError(401, "Refresh token belongs to another organisation");
        sessions.remove(str(old, "accessToken"));
        JsonObject s = newSession(user);
        s.addProperty("refreshToken", refresh);
        JsonObject out = ok("Token refreshed", null);
        JsonObject authToken = new JsonObject();
        authToken.addProperty("token", str(s, "accessToken"));
        authToken.addProperty("tokenExpiryTime", lng(s, "expiresAt"));
        out.add("authToken", authToken);
        return out;
    }

    private JsonObject newSession(JsonObject user) {
        JsonObject s = new JsonObject();
        s.addProperty("accessToken", randomToken());
        s.addProperty("refreshToken", randomToken());
        s.addProperty("userId", num(user, "id"));
        s.addProperty("expiresAt", System.currentTimeMillis() + num(settings, "accessTokenTtlSeconds") * 1000L);
        sessions.put(str(s, "accessToken"), s);
        return s;
    }

    private JsonObject loginDetails(JsonObject user, JsonObject session) {
        JsonObject data = new JsonObject();
        data.add("user", userJson(user));
        data.addProperty("token", str(session, "accessToken"));
        data.addProperty("refreshToken", str(session, "refreshToken"));
        data.addProperty("tokenExpiryTime", lng(session, "expiresAt"));
        JsonObject org = table("orgs").get(num(user, "orgId"));
        JsonObject o = new JsonObject();
        o.addProperty("orgId", num(org, "id"));
        o.addProperty("orgCode", str(org, "orgCode"));
        o.addProperty("orgName", str(org, "orgName"));
        o.addProperty("isResourcesFeature", num(org, "isResourcesFeature"));
        data.add("organization", o);
        data.add("countryList", countries.deepCopy());
        return data;
    }

    private JsonObject userJson(JsonObject user) {
        JsonObject u = new JsonObject();
        for (String k : new String[]{"id", "name", "type", "countryExt", "mobile", "email", "imageUrl", "orgId", "signedUp", "tutorId", "studentId", "parentId"}) {
            if (user.has(k)) u.add(k, user.get(k));
        }
        u.addProperty("exists", 1);
        if (user.has("childStudentIds")) {
            JsonArray children = new JsonArray();
            for (JsonElement id : user.getAsJsonArray("childStudentIds")) children.add(studentJson(id.getAsInt()));
            u.add("children", children);
        }
        return u;
    }

    // ---------------------------------------------------------------- tests and coupons

    private JsonObject testLink(Req r) {
        JsonObject user = auth(r);
        JsonObject test = table("batchTests").get(intParam(r.path.get("batchTestId"), "batchTestId"));
        JsonObject batch = test == null ? null : table("batches").get(num(test, "batchId"));
        if (batch == null || num(batch, "orgId") != num(user, "orgId")) throw new ApiError(404, "Test not found");
        if (num(user, "type") == userType("student") && !contains(batch.getAsJsonArray("studentIds"), num(user, "studentId")))
            throw new ApiError(403, "You are not a student of this batch");
        if (num(user, "type") != userType("student") && num(user, "type") != userType("tutor")) throw new ApiError(403, "Only students can attempt tests");
        if (str(test, "endsAt").compareTo(now()) < 0) throw new ApiError(406, "This test has ended");
        JsonObject data = new JsonObject();
        data.addProperty("batchTestId", num(test, "id"));
        data.addProperty("name", str(test, "name"));
        data.addProperty("url", str(test, "testUrl") + "?user=" + num(user, "id") + "&session=" + randomToken().substring(0, 12));
        return ok(null, data);
    }

    /** The coupon GraphQL call: variables.token and variables.code are read; the coupon's id is what the app's query asks. */
    private JsonObject couponGraph(Req r) {
        JsonObject vars = r.body.has("variables") && r.body.get("variables").isJsonObject() ? r.body.getAsJsonObject("variables") : new JsonObject();
        JsonObject session = sessionOf(str(vars, "token"));
        String code = str(vars, "code");
        if (session == null) return graphError("Your session has expired, please log in again");
        if (code == null || code.trim().isEmpty()) return graphError("Enter a coupon code");
        JsonObject user = table("users").get(num(session, "userId"));
        JsonObject coupon = null;
        for (JsonObject c : rows("coupons")) if (num(c, "orgId") == num(user, "orgId") && str(c, "code").equalsIgnoreCase(code.trim())) coupon = c;
        JsonObject data = new JsonObject();
        if (coupon == null) {
            data.add("coupon", new JsonArray());
        } else {
            String today = LocalDate.now().toString();
            if (num(coupon, "isActive") != 1) return graphError("Coupon " + str(coupon, "code") + " is not active");
            if (today.compareTo(str(coupon, "validFrom")) < 0 || today.compareTo(str(coupon, "validTill")) > 0) return graphError("Coupon " + str(coupon, "code") + " has expired");
            if (num(coupon, "maxRedemptions") > 0 && num(coupon, "redemptions") >= num(coupon, "maxRedemptions")) return graphError("Coupon " + str(coupon, "code") + " has been fully redeemed");
            JsonObject c = new JsonObject();
            c.add("id", coupon.get("id"));
            data.add("coupon", c);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    private JsonObject graphError(String message) {
        JsonObject e = new JsonObject();
        e.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(e);
        JsonObject out = new JsonObject();
        out.add("errors", errors);
        out.add("data", JsonNull.INSTANCE);
        return out;
    }

    // ---------------------------------------------------------------- batches and class timings

    private JsonObject batchSubjects(Req r) {
        JsonObject user = auth(r);
        JsonObject batch = batchOf(user, r.query.get("batchId"));
        return ok(null, listData(batch.getAsJsonArray("subjects").deepCopy()));
    }

    private JsonObject batchCoowners(Req r) {
        JsonObject user = auth(r);
        JsonObject batch = batchOf(user, r.path.get("batchCode"));
        int ownerType = r.query.containsKey("ownerType") ? intParam(r.query.get("ownerType"), "ownerType") : 0;
        JsonArray list = new JsonArray();
        if (ownerType == 0 || ownerType == 1) list.add(nameId(num(batch, "ownerTutorId"), tutorName(num(batch, "ownerTutorId"))));
        for (JsonElement e : batch.getAsJsonArray("coowners")) {
            JsonObject co = e.getAsJsonObject();
            if (ownerType == 0 || ownerType == num(co, "ownerType")) list.add(nameId(num(co, "tutorId"), tutorName(num(co, "tutorId"))));
        }
        return ok(null, listData(list));
    }

    private JsonObject addBatchClass(Req r) {
        JsonObject user = auth(r);
        JsonObject batch = batchOf(user, str(r.body, "batchId"));
        requireTutorOf(user, batch);
        Integer subjectId = optInt(r.body, "subjectId");
        Integer facultyId = optInt(r.body, "facultyId");
        checkSubjectAndFaculty(batch, subjectId, facultyId);
        JsonArray timings = r.body.has("timings") && r.body.get("timings").isJsonArray() ? r.body.getAsJsonArray("timings") : new JsonArray();
        List<JsonObject> created = new ArrayList<>();
        for (JsonElement d : timings) {
            int day = num(d.getAsJsonObject(), "day");
            if (day < 0 || day > 7) throw new ApiError(406, "Invalid day " + day);
            JsonArray slots = d.getAsJsonObject().has("classTimings") ? d.getAsJsonObject().getAsJsonArray("classTimings") : new JsonArray();
            for (JsonElement t : slots) {
                String start = str(t.getAsJsonObject(), "start"), end = str(t.getAsJsonObject(), "end");
                if (start == null || start.isEmpty() || end == null || end.isEmpty()) throw new ApiError(406, "Every class needs a start and an end time");
                JsonObject c = new JsonObject();
                c.addProperty("batchId", num(batch, "id"));
                c.addProperty("day", day);
                c.addProperty("startTime", start);
                c.addProperty("endTime", end);
                c.addProperty("subjectId", subjectId);
                c.addProperty("facultyId", facultyId);
                created.add(c);
            }
        }
        if (created.isEmpty()) throw new ApiError(406, "Add at least one class timing");
        JsonArray ids = new JsonArray();
        for (JsonObject c : created) {
            c.addProperty("id", nextId("classes"));
            table("classes").put(num(c, "id"), c);
            ids.add(num(c, "id"));
        }
        JsonObject data = new JsonObject();
        data.add("classIds", ids);
        return ok(created.size() + " class(es) added", data);
    }

    private JsonObject updateBatchClass(Req r) {
        JsonObject user = auth(r);
        JsonObject batch = batchOf(user, str(r.body, "batchId"));
        requireTutorOf(user, batch);
        JsonObject c = table("classes").get(num(r.body, "classId"));
        if (c == null || num(c, "batchId") != num(batch, "id")) throw new ApiError(404, "Class not found in this batch");
        // what the request leaves out stays as it is
        Integer subjectId = optInt(r.body.has("subjectId") ? r.body : c, "subjectId");
        Integer facultyId = optInt(r.body.has("facultyId") ? r.body : c, "facultyId");
        checkSubjectAndFaculty(batch, subjectId, facultyId);
        String start = str(r.body, "startTime"), end = str(r.body, "endTime");
        if (start == null || start.isEmpty() || end == null || end.isEmpty()) throw new ApiError(406, "A class needs a start and an end time");
        c.addProperty("subjectId", subjectId);
        c.addProperty("facultyId", facultyId);
        c.addProperty("startTime", start);
        c.addProperty("endTime", end);
        return ok("Class updated", null);
    }

    private JsonObject deleteBatchClass(Req r) {
        JsonObject user = auth(r);
        JsonObject c = table("classes").get(intParam(r.path.get("classId"), "classId"));
        JsonObject batch = c == null ? null : table("batches").get(num(c, "batchId"));
        if (batch == null || num(batch, "orgId") != num(user, "orgId")) throw new ApiError(404, "Class not found");
        requireTutorOf(user, batch);
        table("classes").remove(num(c, "id"));
        return ok("Class deleted", null);
    }

    private JsonObject batchClassTimings(Req r) {
        JsonObject user = auth(r);
        JsonObject batch = batchOf(user, r.query.get("batchId"));
        int day = intParam(r.query.get("day"), "day");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : rows("classes")) if (num(c, "batchId") == num(batch, "id") && num(c, "day") == day) list.add(timingJson(c));
        list.sort(Comparator.comparing(o -> str(o, "dayStartTime")));
        JsonObject data = new JsonObject();
        data.add("timings", toArray(list));
        return ok(null, data);
    }

    private JsonObject timingJson(JsonObject c) {
        JsonObject t = new JsonObject();
        t.addProperty("id", num(c, "id"));
        t.addProperty("dayNumber", num(c, "day"));
        t.addProperty("dayStartTime", str(c, "startTime"));
        t.addProperty("dayEndTime", str(c, "endTime"));
        JsonObject batch = table("batches").get(num(c, "batchId"));
        Integer subjectId = optInt(c, "subjectId"), facultyId = optInt(c, "facultyId");
        t.addProperty("subjectId", subjectId);
        t.addProperty("subjectName", subjectId == null ? null : subjectName(batch, subjectId));
        t.addProperty("facultyId", facultyId);
        t.addProperty("facultyName", facultyId == null ? null : tutorName(facultyId));
        return t;
    }

    private JsonObject batchOverview(Req r) {
        JsonObject user = auth(r);
        JsonObject batch = batchOf(user, r.path.get("batchCode"));
        if (r.query.containsKey("studentId") && !contains(batch.getAsJsonArray("studentIds"), intParam(r.query.get("studentId"), "studentId")))
            throw new ApiError(404, "The student is not in this batch");
        JsonObject b = batchJson(batch, Integer.MAX_VALUE);
        b.add("subjects", batch.getAsJsonArray("subjects").deepCopy());
        b.addProperty("ownerName", tutorName(num(batch, "ownerTutorId")));
        b.addProperty("ownerTutorId", num(batch, "ownerTutorId"));
        b.addProperty("createdAt", str(batch, "createdAt"));
        b.addProperty("isArchive", num(batch, "isArchive"));
        List<JsonObject> timings = new ArrayList<>();
        for (JsonObject c : rows("classes")) if (num(c, "batchId") == num(batch, "id")) timings.add(timingJson(c));
        timings.sort(Comparator.comparing((JsonObject o) -> num(o, "dayNumber")).thenComparing(o -> str(o, "dayStartTime")));
        b.add("timings", toArray(timings));
        return ok(null, b);
    }

    private JsonObject batchTabs(Req r) {
        JsonObject user = auth(r);
        JsonObject batch = batchOf(user, r.path.get("batchCode"));
        return ok(null, listData(batch.getAsJsonArray("tabs").deepCopy()));
    }

    private JsonObject surveyHash(Req r) {
        JsonObject user = auth(r);
        JsonObject org = table("orgs").get(num(user, "orgId"));
        String orgCode = r.query.get("orgCode");
        if (orgCode != null && !orgCode.equalsIgnoreCase(str(org, "orgCode"))) throw new ApiError(404, "Organisation not found");
        JsonObject found = null;
        for (JsonObject s : rows("surveys")) {
            if (num(s, "orgId") == num(org, "id") && str(s, "screen").equals(r.query.get("screen")) && str(s, "screenParam").equals(r.query.get("screenParam"))) found = s;
        }
        JsonObject out = ok(null, null);
        if (found != null) {
            JsonObject data = found.deepCopy();
            data.remove("orgId");
            out.add("data", data);
        }
        return out;
    }

    private JsonObject folder(Req r) {
        JsonObject user = auth(r);
        int folderId = intParam(r.path.get("folderId"), "folderId");
        if (folderId != 0) {
            JsonObject f = table("folders").get(folderId);
            if (f == null || num(f, "orgId") != num(user, "orgId")) throw new ApiError(404, "Folder not found");
        }
        int batchId = r.query.containsKey("batchId") ? intParam(r.query.get("batchId"), "batchId") : 0;
        boolean freeOnly = "1".equals(r.query.get("batchFreeResource"));
        String search = lower(r.query.get("search"));
        Set<String> tags = csv(r.query.get("tags"));
        List<JsonObject> folders = new ArrayList<>(), files = new ArrayList<>();
        for (JsonObject f : rows("folders")) {
            if (num(f, "orgId") == num(user, "orgId") && num(f, "parentId") == folderId && resourceMatches(f, batchId, freeOnly, search)) folders.add(f);
        }
        for (JsonObject a : rows("attachments")) {
            if (num(a, "orgId") == num(user, "orgId") && num(a, "folderId") == folderId && resourceMatches(a, batchId, freeOnly, search)
                    && (tags.isEmpty() || !Collections.disjoint(tags, lowerSet(a.getAsJsonArray("tags"))))) files.add(a);
        }
        Comparator<JsonObject> order = sortOrder(r.query.get("sortBy"), "createdAt", "name");
        folders.sort(order);
        files.sort(order);
        List<JsonObject> all = new ArrayList<>(folders);
        all.addAll(files);
        List<JsonObject> page = page(all, r.query);
        JsonArray pf = new JsonArray(), pa = new JsonArray();
        for (JsonObject o : page) (folders.contains(o) ? pf : pa).add(o.deepCopy());
        JsonObject m = new JsonObject();
        m.addProperty("folderId", folderId);
        m.addProperty("foldersCount", folders.size());
        m.addProperty("attachmentsCount", files.size());
        m.add("folders", pf);
        m.add("attachments", pa);
        JsonObject out = ok(null, null);
        out.add("multilevelFolder", m);
        return out;
    }

    private boolean resourceMatches(JsonObject o, int batchId, boolean freeOnly, String search) {
        return (batchId == 0 || contains(o.getAsJsonArray("batchIds"), batchId)) && (!freeOnly || num(o, "isFree") == 1)
                && (search == null || like(str(o, "name"), search));
    }

    private JsonObject batchesDetails(Req r) {
        JsonObject user = auth(r);
        Integer studentId = r.query.containsKey("studentId") ? intParam(r.query.get("studentId"), "studentId") : null;
        int type = num(user, "type");
        if (type == userType("parent")) {
            if (studentId == null || !contains(user.getAsJsonArray("childStudentIds"), studentId)) throw new ApiError(406, "Choose one of your children");
        } else if (type == userType("student")) {
            studentId = num(user, "studentId");
        } else if (type != userType("tutor")) {
            throw new ApiError(403, "Log in to see batches");
        }
        Integer archive = r.query.containsKey("isArchive") ? intParam(r.query.get("isArchive"), "isArchive") : null;
        String search = lower(r.query.get("search"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : rows("batches")) {
            if (num(b, "orgId") != num(user, "orgId")) continue;
            boolean mine = studentId != null ? contains(b.getAsJsonArray("studentIds"), studentId) : isTutorOf(user, b);
            if (!mine || (archive != null && num(b, "isArchive") != archive)) continue;
            if (search != null && !like(str(b, "name"), search) && !like(str(b, "batchCode"), search)) continue;
            list.add(b);
        }
        list.sort(sortOrder(r.query.get("sortBy"), "createdAt", "name"));
        JsonArray batches = new JsonArray();
        for (JsonObject b : page(list, r.query)) batches.add(batchJson(b, 3));
        JsonObject total = new JsonObject();
        total.addProperty("totalCount", list.size());
        total.add("batchList", batches);
        JsonObject out = ok(null, null);
        out.add("totalBatches", total);
        return out;
    }

    private JsonObject batchJson(JsonObject b, int maxStudents) {
        JsonObject o = new JsonObject();
        o.addProperty("id", num(b, "id"));
        o.addProperty("batchCode", str(b, "batchCode"));
        o.addProperty("name", str(b, "name"));
        o.add("labelDesc", b.get("labelDesc"));
        JsonArray students = new JsonArray();
        for (JsonElement id : b.getAsJsonArray("studentIds")) if (students.size() < maxStudents) students.add(studentJson(id.getAsInt()));
        o.add("students", students);
        o.addProperty("currentStudentsCount", b.getAsJsonArray("studentIds").size());
        return o;
    }

    // ---------------------------------------------------------------- fee records

    private JsonObject createFeeRecord(Req r) {
        JsonObject user = auth(r);
        requireTutor(user);
        Integer tutorId = caretaker(user, r.query);
        JsonObject body = r.body;
        Integer structureId = optInt(body, "structureId");
        if (structureId != null && structureId > 0) {
            JsonObject structure = table("feeStructures").get(structureId);
            if (structure == null || num(structure, "orgId") != num(user, "orgId")) throw new ApiError(404, "Fee structure not found");
        }
        String name = str(body, "name");
        if (name == null || name.trim().isEmpty()) throw new ApiError(406, "Name the fee record");
        Set<Integer> students = new java.util.LinkedHashSet<>();
        if (body.has("isAllSelected") && isTrue(body.get("isAllSelected"))) {
            Set<Integer> batchIds = new HashSet<>();
            if (body.has("filterBatchIds") && body.get("filterBatchIds").isJsonArray()) for (JsonElement e : body.getAsJsonArray("filterBatchIds")) batchIds.add(e.getAsInt());
            for (JsonObject batch : rows("batches")) {
                if (num(batch, "orgId") == num(user, "orgId") && (batchIds.isEmpty() || batchIds.contains(num(batch, "id"))))
                    for (JsonElement s : batch.getAsJsonArray("studentIds")) students.add(s.getAsInt());
            }
            if (body.has("unselectedIdArr") && body.get("unselectedIdArr").isJsonArray()) for (JsonElement e : body.getAsJsonArray("unselectedIdArr")) students.remove(e.getAsInt());
        } else if (body.has("studentId") && body.get("studentId").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("studentId")) {
                JsonObject s = studentUser(e.getAsInt());
                if (s == null || num(s, "orgId") != num(user, "orgId")) throw new ApiError(404, "Student " + e.getAsInt() + " not found");
                students.add(e.getAsInt());
            }
        }
        if (students.isEmpty()) throw new ApiError(406, "Select at least one student");
        JsonArray instalments = instalmentsOf(body, null);
        if (instalments.size() == 0) throw new ApiError(406, "Add at least one instalment");
        double amount = dbl(body, "amount"), discount = dbl(body, "discount");
        JsonArray ids = new JsonArray();
        for (int studentId : students) {
            JsonObject rec = new JsonObject();
            rec.addProperty("id", nextId("feeRecords"));
            rec.addProperty("orgId", num(user, "orgId"));
            rec.addProperty("studentId", studentId);
            rec.addProperty("structureId", structureId == null ? 0 : structureId);
            rec.addProperty("tutorId", tutorId);
            rec.addProperty("name", name.trim());
            rec.addProperty("amount", amount + discount);
            rec.addProperty("discount", discount);
            rec.addProperty("discountedAmount", amount);
            rec.addProperty("handlingFeePayerType", num(body, "handlingFeePayerType"));
            rec.addProperty("gstinType", has(body, "gstinType") ? num(body, "gstinType") : -1);
            rec.addProperty("taxType", has(body, "gstinType") ? 1 : 0);
            rec.add("dateOfJoining", body.has("dateOfJoining") ? body.get("dateOfJoining") : JsonNull.INSTANCE);
            JsonArray copy = new JsonArray();
            for (JsonElement e : instalments) {
                JsonObject instalment = e.getAsJsonObject().deepCopy();
                instalment.addProperty("id", nextInstalmentId() + copy.size());
                copy.add(instalment);
            }
            rec.add("instalments", copy);
            table("feeRecords").put(num(rec, "id"), rec);
            ids.add(num(rec, "id"));
        }
        JsonObject result = new JsonObject();
        result.add("recordIds", ids);
        result.addProperty("studentsCount", students.size());
        JsonObject data = new JsonObject();
        data.add("result", result);
        return ok("Fee record created for " + students.size() + " student(s)", data);
    }

    private JsonObject getFeeRecord(Req r) {
        JsonObject user = auth(r);
        requireTutor(user);
        JsonObject rec = feeRecordOf(user, intParam(r.path.get("recordId"), "recordId"), r.query);
        return ok(null, feeRecordJson(rec));
    }

    private JsonObject updateFeeRecord(Req r) {
        JsonObject user = auth(r);
        requireTutor(user);
        JsonObject rec = feeRecordOf(user, num(r.body, "id"), r.query);
        Map<Integer, JsonObject> existing = new HashMap<>();
        for (JsonElement e : rec.getAsJsonArray("instalments")) existing.put(num(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        JsonArray updated = instalmentsOf(r.body, existing);
        if (updated.size() == 0) throw new ApiError(406, "Add at least one instalment");
        Set<Integer> kept = new HashSet<>();
        int next = nextInstalmentId();
        for (JsonElement e : updated) {
            JsonObject i = e.getAsJsonObject();
            if (has(i, "id")) kept.add(num(i, "id"));
            else i.addProperty("id", next++);
        }
        for (JsonObject old : existing.values()) {
            if (!kept.contains(num(old, "id")) && num(old, "isPaid") == 1) throw new ApiError(406, "A paid instalment cannot be removed");
        }
        double amount = dbl(r.body, "amount"), discount = dbl(r.body, "discount");
        rec.addProperty("discount", discount);
        rec.addProperty("discountedAmount", amount);
        rec.addProperty("amount", amount + discount);
        rec.addProperty("handlingFeePayerType", num(r.body, "handlingFeePayerType"));
        rec.add("instalments", updated);
        JsonObject data = new JsonObject();
        data.add("result", JsonNull.INSTANCE);
        return ok("Fee record updated", data);
    }

    private JsonObject deleteFeeRecord(Req r) {
        JsonObject user = auth(r);
        requireTutor(user);
        JsonObject rec = feeRecordOf(user, intParam(r.path.get("recordId"), "recordId"), r.query);
        table("feeRecords").remove(num(rec, "id"));
        return ok("Fee record deleted", null);
    }

    /** Instalments of a create or update body; with existing given, ids must name instalments of the record. */
    private JsonArray instalmentsOf(JsonObject body, Map<Integer, JsonObject> existing) {
        JsonArray out = new JsonArray();
        if (!body.has("instalments") || !body.get("instalments").isJsonArray()) return out;
        for (JsonElement e : body.getAsJsonArray("instalments")) {
            JsonObject in = e.getAsJsonObject();
            JsonObject i = new JsonObject();
            if (existing != null && has(in, "id") && num(in, "id") != 0) {
                JsonObject old = existing.get(num(in, "id"));
                if (old == null) throw new ApiError(406, "Instalment " + num(in, "id") + " is not part of this record");
                i.addProperty("id", num(in, "id"));
                i.addProperty("isPaid", has(in, "isPaid") ? num(in, "isPaid") : num(old, "isPaid"));
            } else {
                i.addProperty("isPaid", 0);
            }
            if (!has(in, "instalmentAmount") || dbl(in, "instalmentAmount") <= 0) throw new ApiError(406, "Every instalment needs an amount above 0");
            if (!has(in, "dueDate")) throw new ApiError(406, "Every instalment needs a due date");
            i.addProperty("amount", dbl(in, "instalmentAmount"));
            i.addProperty("discountedAmount", dbl(in, "instalmentAmount"));
            i.add("remarks", in.has("remarks") ? in.get("remarks") : JsonNull.INSTANCE);
            i.add("dueDate", in.get("dueDate"));
            i.addProperty("isActive", has(in, "isActive") ? num(in, "isActive") : 1);
            i.addProperty("ezEMIActive", has(in, "ezEMIActive") ? num(in, "ezEMIActive") : 0);
            out.add(i);
        }
        return out;
    }

    private int nextInstalmentId() {
        int max = 0;
        for (JsonObject rec : rows("feeRecords")) for (JsonElement e : rec.getAsJsonArray("instalments")) max = Math.max(max, num(e.getAsJsonObject(), "id"));
        return max + 1;
    }

    private JsonObject feeRecordOf(JsonObject user, int id, Map<String, String> query) {
        JsonObject rec = table("feeRecords").get(id);
        if (rec == null || num(rec, "orgId") != num(user, "orgId")) throw new ApiError(404, "Fee record not found");
        Integer tutorId = caretaker(user, query);
        if (tutorId != null && num(rec, "tutorId") != tutorId) throw new ApiError(404, "Fee record not found for tutor " + tutorId);
        return rec;
    }

    /** The tutor whose records are handled: the tutorId query (a tutor of the caller's org), else the caller. */
    private Integer caretaker(JsonObject user, Map<String, String> query) {
        if (!query.containsKey("tutorId")) return num(user, "tutorId");
        int tutorId = intParam(query.get("tutorId"), "tutorId");
        JsonObject t = tutorUser(tutorId);
        if (t == null || num(t, "orgId") != num(user, "orgId")) throw new ApiError(406, "Unknown tutor " + tutorId);
        return tutorId;
    }

    private JsonObject feeRecordJson(JsonObject rec) {
        JsonObject o = rec.deepCopy();
        o.remove("orgId");
        double paid = 0;
        for (JsonElement e : rec.getAsJsonArray("instalments")) {
            if (num(e.getAsJsonObject(), "isPaid") == 1) paid += dbl(e.getAsJsonObject(), "discountedAmount");
        }
        o.addProperty("discountedAmountPaid", paid);
        o.add("student", studentJson(num(rec, "studentId")));
        return o;
    }

    // ---------------------------------------------------------------- course store: categories and faculties

    private JsonObject categoryList(Req r) {
        JsonObject user = auth(r);
        String raw = r.query.get("categoryId");
        List<Integer> parents = new ArrayList<>();
        if (raw == null || raw.trim().isEmpty()) {
            parents.add(0);
        } else {
            try {
                for (JsonElement e : JsonParser.parseString(raw).getAsJsonArray()) parents.add(e.getAsInt());
            } catch (RuntimeException e) {
                throw new ApiError(406, "categoryId must be a list of ids such as [42]");
            }
            for (int p : parents) categoryOf(user, p);
        }
        JsonArray categories = new JsonArray();
        for (JsonObject c : rows("categories")) {
            if (num(c, "orgId") == num(user, "orgId") && parents.contains(num(c, "parentId"))) categories.add(categoryJson(c));
        }
        JsonObject data = new JsonObject();
        data.add("categories", categories);
        return ok(null, data);
    }

    private JsonObject createSubcategory(Req r) {
        JsonObject user = auth(r);
        requireTutor(user);
        JsonArray names = r.body.has("subcategoryList") && r.body.get("subcategoryList").isJsonArray() ? r.body.getAsJsonArray("subcategoryList") : new JsonArray();
        if (names.size() == 0) throw new ApiError(406, "Enter a sub-category name");
        JsonObject parent = categoryOf(user, num(r.body, "parentId"));
        Set<String> taken = new HashSet<>();
        for (JsonObject c : rows("categories")) if (num(c, "parentId") == num(parent, "id")) taken.add(lower(str(c, "name")));
        List<String> toAdd = new ArrayList<>();
        for (JsonElement e : names) {
            String name = e.isJsonNull() ? "" : e.getAsString().trim();
            if (name.isEmpty()) throw new ApiError(406, "Enter a sub-category name");
            if (!taken.add(lower(name))) throw new ApiError(406, "Sub-category " + name + " already exists in " + str(parent, "name"));
            toAdd.add(name);
        }
        JsonArray list = new JsonArray();
        for (String name : toAdd) {
            JsonObject c = new JsonObject();
            c.addProperty("id", nextId("categories"));
            c.addProperty("orgId", num(user, "orgId"));
            c.addProperty("parentId", num(parent, "id"));
            c.addProperty("name", name);
            table("categories").put(num(c, "id"), c);
            list.add(nameId(num(c, "id"), name));
        }
        return ok("Sub-category created", listData(list));
    }

    private JsonObject categoryOf(JsonObject user, int id) {
        JsonObject c = table("categories").get(id);
        if (c == null || num(c, "orgId") != num(user, "orgId")) throw new ApiError(406, "Category " + id + " does not exist");
        return c;
    }

    private JsonObject categoryJson(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", num(c, "id"));
        o.addProperty("name", str(c, "name"));
        o.addProperty("parentId", num(c, "parentId"));
        int subs = 0;
        for (JsonObject s : rows("categories")) if (num(s, "parentId") == num(c, "id")) subs++;
        o.addProperty("subCategoryCount", subs);
        return o;
    }

    private JsonObject courseCoowners(Req r) {
        JsonObject user = auth(r);
        JsonObject course = courseOf(user, r.path.get("courseId"));
        String search = lower(r.query.get("search"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : course.getAsJsonArray("coowners")) {
            JsonObject co = e.getAsJsonObject();
            JsonObject t = table("users").get(num(co, "userId"));
            if (search != null && !like(str(t, "name"), search) && !like(str(t, "mobile"), search)) continue;
            list.add(facultyJson(t, num(co, "active")));
        }
        JsonObject faculties = new JsonObject();
        faculties.addProperty("totalCount", list.size());
        faculties.add("list", toArray(page(list, r.query)));
        JsonObject all = new JsonObject();
        all.addProperty("courseId", num(course, "id"));
        all.add("faculties", faculties);
        return ok(null, all);
    }

    private JsonObject addCourseCoowners(Req r) {
        JsonObject user = auth(r);
        JsonObject course = courseOf(user, r.path.get("courseId"));
        requireTutor(user);
        JsonArray contacts = r.body.has("tutorContacts") && r.body.get("tutorContacts").isJsonArray() ? r.body.getAsJsonArray("tutorContacts") : new JsonArray();
        if (contacts.size() == 0) throw new ApiError(406, "Add at least one contact with a valid mobile number");
        JsonArray added = new JsonArray(), already = new JsonArray();
        for (JsonElement e : contacts) {
            String mobile = str(e.getAsJsonObject(), "mobile"), name = str(e.getAsJsonObject(), "name");
            if (mobile == null || !mobile.matches("91\\d{10}")) throw new ApiError(406, "Invalid mobile number " + mobile);
            mobile = mobile.substring(2);
            JsonObject t = userByContact(num(user, "orgId"), mobile);
            if (t != null && num(t, "type") != userType("tutor")) throw new ApiError(406, mobile + " belongs to an account that is not a tutor");
            if (t == null) {
                t = new JsonObject();
                t.addProperty("id", nextId("users"));
                t.addProperty("orgId", num(user, "orgId"));
                t.addProperty("type", userType("tutor"));
                t.addProperty("name", name == null || name.isEmpty() ? mobile : name);
                t.addProperty("countryExt", "91");
                t.addProperty("mobile", mobile);
                t.add("email", JsonNull.INSTANCE);
                t.add("imageUrl", JsonNull.INSTANCE);
                t.addProperty("signedUp", 0);
                t.addProperty("tutorId", nextRoleId("tutorId"));
                table("users").put(num(t, "id"), t);
            }
            boolean present = num(t, "tutorId") == num(course, "ownerTutorId");
            for (JsonElement c : course.getAsJsonArray("coowners")) present |= num(c.getAsJsonObject(), "userId") == num(t, "id");
            if (present) {
                already.add(facultyJson(t, 1));
                continue;
            }
            JsonObject co = new JsonObject();
            co.addProperty("userId", num(t, "id"));
            co.addProperty("active", 1);
            course.getAsJsonArray("coowners").add(co);
            added.add(facultyJson(t, 1));
        }
        JsonObject data = new JsonObject();
        data.add("added", added);
        data.add("alreadyAdded", already);
        return ok(added.size() + " faculty added", data);
    }

    private JsonObject updateCourseCoowners(Req r) {
        JsonObject user = auth(r);
        JsonObject course = courseOf(user, r.path.get("courseId"));
        requireTutor(user);
        JsonArray ids = r.body.has("userIds") && r.body.get("userIds").isJsonArray() ? r.body.getAsJsonArray("userIds") : new JsonArray();
        if (ids.size() == 0) throw new ApiError(406, "Choose at least one faculty");
        Map<Integer, JsonObject> coowners = new HashMap<>();
        for (JsonElement c : course.getAsJsonArray("coowners")) coowners.put(num(c.getAsJsonObject(), "userId"), c.getAsJsonObject());
        for (JsonElement e : ids) {
            if (!coowners.containsKey(num(e.getAsJsonObject(), "id"))) throw new ApiError(406, "User " + num(e.getAsJsonObject(), "id") + " is not a faculty of this course");
        }
        int active = 0;
        for (JsonElement e : ids) {
            boolean on = isTrue(e.getAsJsonObject().get("active"));
            coowners.get(num(e.getAsJsonObject(), "id")).addProperty("active", on ? 1 : 0);
            if (on) active++;
        }
        return ok(active + " activated, " + (ids.size() - active) + " deactivated", null);
    }

    private JsonObject courseOf(JsonObject user, String id) {
        JsonObject c = table("courses").get(intParam(id, "courseId"));
        if (c == null || num(c, "orgId") != num(user, "orgId")) throw new ApiError(404, "Course not found");
        return c;
    }

    private JsonObject facultyJson(JsonObject t, int active) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "mobile", "email", "imageUrl", "tutorId"}) o.add(k, t.get(k));
        o.addProperty("active", active);
        o.addProperty("signedUp", num(t, "signedUp"));
        return o;
    }

    private JsonObject updateSubscriberActivity(Req r) {
        JsonObject user = auth(r);
        JsonObject course = courseOf(user, str(r.body, "courseId"));
        Integer contentId = optInt(r.body, "contentId");
        if (contentId == null || !contains(course.getAsJsonArray("contentIds"), contentId)) throw new ApiError(404, "Content not found in this course");
        String type = str(r.body, "activityType");
        if (type == null || type.isEmpty()) throw new ApiError(406, "activityType is required");
        JsonObject act = null;
        for (JsonObject a : rows("subscriberActivity")) {
            if (num(a, "userId") == num(user, "id") && num(a, "contentId") == contentId) act = a;
        }
        if (act == null) {
            act = new JsonObject();
            act.addProperty("id", nextId("subscriberActivity"));
            act.addProperty("userId", num(user, "id"));
            act.addProperty("courseId", num(course, "id"));
            act.addProperty("contentId", contentId);
            act.add("contentType", r.body.get("contentType"));
            act.addProperty("count", 0);
            act.addProperty("duration", 0L);
            act.addProperty("lastSeek", 0L);
            table("subscriberActivity").put(num(act, "id"), act);
        }
        if (type.equalsIgnoreCase("count")) {
            act.addProperty("count", num(act, "count") + 1);
        } else {
            if (!has(r.body, "duration") || lng(r.body, "duration") < 0) throw new ApiError(406, "duration must be 0 or more");
            act.addProperty("duration", lng(act, "duration") + lng(r.body, "duration"));
            act.addProperty("lastSeek", has(r.body, "lastSeek") ? lng(r.body, "lastSeek") : lng(act, "lastSeek"));
        }
        act.addProperty("updatedAt", now());
        JsonObject data = act.deepCopy();
        data.remove("userId");
        return ok("Activity updated", data);
    }

    // ---------------------------------------------------------------- enquiries

    private JsonObject enquiries(Req r) {
        JsonObject user = auth(r);
        requireTutor(user);
        Map<String, String> q = r.query;
        Integer tutorId = q.containsKey("tutorId") ? intParam(q.get("tutorId"), "tutorId") : null;
        String search = lower(q.get("search"));
        LocalDate from = date(q.get("startDate"), "startDate"), to = date(q.get("endDate"), "endDate");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : rows("enquiries")) {
            if (num(e, "orgId") != num(user, "orgId") || (tutorId != null && num(e, "tutorId") != tutorId)) continue;
            JsonObject o = enquiryJson(e);
            if (search != null && !like(str(o, "name"), search) && !like(str(o, "studentName"), search) && !like(str(o, "mobile"), search)) continue;
            LocalDate created = LocalDate.parse(str(e, "createdAt").substring(0, 10));
            if ((from != null && created.isBefore(from)) || (to != null && created.isAfter(to))) continue;
            if (!anyOf(q.get("status"), str(o, "status"))
                    || !anyOf(q.get("followUpType"), String.valueOf(num(e, "followUpTypeId")), str(o, "followUpType"))
                    || !anyOf(q.get("source"), String.valueOf(num(e, "sourceId")), str(o, "source"))
                    || !anyOf(q.get("activitystatus"), str(o, "activityStatus"))
                    || !anyOf(q.get("assignedLead"), String.valueOf(num(e, "assignedLead")), str(o, "assignedLeadName"))
                    || !anyOf(q.get("subject"), str(o, "subject"))) continue;
            list.add(o);
        }
        String sort = q.get("sort");
        // The app's sort is its FilterOption value: "desc" (newest first) or "asc" (oldest first)
        if (sort != null && (sort.equalsIgnoreCase("desc") || sort.equalsIgnoreCase("asc"))) sort = sort.equalsIgnoreCase("desc") ? "-createdAt" : "createdAt";
        list.sort(sortOrder(sort == null || sort.isEmpty() ? "-createdAt" : sort, "createdAt", "name", "followUpDate"));
        JsonObject model = new JsonObject();
        model.addProperty("totalCount", list.size());
        model.add("enquiries", toArray(page(list, q)));
        JsonObject out = ok(null, null);
        out.add("enquiryModel", model);
        return out;
    }

    private JsonObject enquiryJson(JsonObject e) {
        JsonObject o = e.deepCopy();
        o.remove("orgId");
        JsonObject source = table("enquirySources").get(num(e, "sourceId"));
        JsonObject followUp = table("followUpTypes").get(num(e, "followUpTypeId"));
        o.addProperty("source", source == null ? null : str(source, "name"));
        o.addProperty("followUpType", followUp == null ? null : str(followUp, "name"));
        o.addProperty("assignedLeadName", tutorName(num(e, "assignedLead")));
        return o;
    }

    /** True when the comma-separated filter is empty or one of its values equals one of the candidates. */
    private static boolean anyOf(String filter, String... candidates) {
        Set<String> wanted = csv(filter);
        if (wanted.isEmpty()) return true;
        for (String c : candidates) if (c != null && wanted.contains(c.toLowerCase(Locale.ROOT))) return true;
        return false;
    }

    private JsonObject caretakerTutors(Req r) {
        JsonObject user = auth(r);
        requireTutor(user);
        JsonArray list = new JsonArray();
        for (JsonElement id : table("orgs").get(num(user, "orgId")).getAsJsonArray("enquiryCaretakerTutorIds")) list.add(nameId(id.getAsInt(), tutorName(id.getAsInt())));
        return ok(null, listData(list));
    }

    private JsonObject orgTutors(Req r) {
        JsonObject user = auth(r);
        JsonArray list = new JsonArray();
        for (JsonObject u : rows("users")) {
            if (num(u, "orgId") == num(user, "orgId") && num(u, "type") == userType("tutor")) list.add(nameId(num(u, "tutorId"), str(u, "name")));
        }
        return ok(null, listData(list));
    }

    private JsonObject enquirySources(Req r) {
        return ok(null, listData(orgNameIds(auth(r), "enquirySources")));
    }

    private JsonObject enquiryFollowups(Req r) {
        return ok(null, listData(orgNameIds(auth(r), "followUpTypes")));
    }

    private JsonArray orgNameIds(JsonObject user, String table) {
        JsonArray list = new JsonArray();
        for (JsonObject o : rows(table)) if (num(o, "orgId") == num(user, "orgId")) list.add(nameId(num(o, "id"), str(o, "name")));
        return list;
    }

    // ---------------------------------------------------------------- lookups and access

    private JsonObject auth(Req r) {
        JsonObject s = sessionOf(r.token);
        if (s == null) throw new ApiError(401, r.token == null ? "Access token missing" : "Access token invalid or expired");
        return table("users").get(num(s, "userId"));
    }

    private JsonObject sessionOf(String token) {
        JsonObject s = token == null ? null : sessions.get(token);
        return s == null || lng(s, "expiresAt") < System.currentTimeMillis() || !table("users").containsKey(num(s, "userId")) ? null : s;
    }

    private void requireTutor(JsonObject user) {
        if (num(user, "type") != userType("tutor")) throw new ApiError(403, "Only tutors can do this");
    }

    private void requireTutorOf(JsonObject user, JsonObject batch) {
        if (!isTutorOf(user, batch)) throw new ApiError(403, "Only the batch's faculty can change its classes");
    }

    private boolean isTutorOf(JsonObject user, JsonObject batch) {
        if (num(user, "type") != userType("tutor") || num(user, "orgId") != num(batch, "orgId")) return false;
        boolean yes = num(batch, "ownerTutorId") == num(user, "tutorId");
        for (JsonElement c : batch.getAsJsonArray("coowners")) yes |= num(c.getAsJsonObject(), "tutorId") == num(user, "tutorId");
        return yes;
    }

    /** A batch of the caller's org, by batch code or numeric id; students and parents only see their own. */
    private JsonObject batchOf(JsonObject user, String codeOrId) {
        if (codeOrId == null || codeOrId.isEmpty()) throw new ApiError(406, "batch is required");
        for (JsonObject b : rows("batches")) {
            if (num(b, "orgId") != num(user, "orgId") || !(codeOrId.equals(str(b, "batchCode")) || codeOrId.equals(String.valueOf(num(b, "id"))))) continue;
            int type = num(user, "type");
            if (type == userType("student") && !contains(b.getAsJsonArray("studentIds"), num(user, "studentId"))) break;
            if (type == userType("parent") && Collections.disjoint(ints(b.getAsJsonArray("studentIds")), ints(user.getAsJsonArray("childStudentIds")))) break;
            if (type == userType("guest")) break;
            return b;
        }
        throw new ApiError(404, "Batch " + codeOrId + " not found");
    }

    private void checkSubjectAndFaculty(JsonObject batch, Integer subjectId, Integer facultyId) {
        if (subjectId != null && subjectName(batch, subjectId) == null) throw new ApiError(406, "Subject " + subjectId + " is not taught in this batch");
        if (facultyId == null) return;
        boolean ok = num(batch, "ownerTutorId") == facultyId;
        for (JsonElement c : batch.getAsJsonArray("coowners")) ok |= num(c.getAsJsonObject(), "tutorId") == facultyId;
        if (!ok) throw new ApiError(406, "Faculty " + facultyId + " does not teach this batch");
    }

    private String subjectName(JsonObject batch, int subjectId) {
        for (JsonElement s : batch.getAsJsonArray("subjects")) if (num(s.getAsJsonObject(), "id") == subjectId) return str(s.getAsJsonObject(), "name");
        return null;
    }

    private JsonObject orgById(int id) {
        JsonObject org = table("orgs").get(id);
        if (org == null) throw new ApiError(404, "Organisation " + id + " not found");
        return org;
    }

    private JsonObject userByContact(int orgId, String contact) {
        for (JsonObject u : rows("users")) {
            if (num(u, "orgId") == orgId && num(u, "type") != userType("guest")
                    && (contact.equals(contactKey(str(u, "mobile"))) || contact.equals(contactKey(str(u, "email"))))) return u;
        }
        return null;
    }

    private JsonObject tutorUser(int tutorId) {
        for (JsonObject u : rows("users")) if (has(u, "tutorId") && num(u, "tutorId") == tutorId) return u;
        return null;
    }

    private JsonObject studentUser(int studentId) {
        for (JsonObject u : rows("users")) if (has(u, "studentId") && num(u, "studentId") == studentId) return u;
        return null;
    }

    private String tutorName(int tutorId) {
        JsonObject t = tutorUser(tutorId);
        return t == null ? null : str(t, "name");
    }

    private JsonObject studentJson(int studentId) {
        JsonObject u = studentUser(studentId);
        JsonObject s = new JsonObject();
        s.addProperty("studentId", studentId);
        for (String k : new String[]{"id", "name", "mobile", "email", "imageUrl", "type"}) s.add(k, u == null ? JsonNull.INSTANCE : u.get(k));
        return s;
    }

    /** The contact a login body names: its mobile number, else its e-mail address. */
    private static String requestContact(JsonObject body) {
        String c = has(body, "mobile") ? contactKey(str(body, "mobile")) : has(body, "email") ? contactKey(str(body, "email")) : null;
        if (c == null || c.isEmpty()) throw new ApiError(406, "A mobile number or e-mail address is required");
        return c;
    }

    /** Mobile numbers compare by their last ten digits, e-mail addresses case-insensitively. */
    private static String contactKey(String contact) {
        if (contact == null) return null;
        String c = contact.trim();
        if (c.contains("@")) return c.toLowerCase(Locale.ROOT);
        String digits = c.replaceAll("\\D", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    private int userType(String name) {
        return num(settings.getAsJsonObject("userTypes"), name);
    }

    // ---------------------------------------------------------------- small helpers

    private Map<Integer, JsonObject> table(String name) {
        return tables.get(name);
    }

    private List<JsonObject> rows(String name) {
        return new ArrayList<>(tables.get(name).values());
    }

    private int nextId(String table) {
        int max = 0;
        for (int id : tables.get(table).keySet()) max = Math.max(max, id);
        return max + 1;
    }

    private int nextRoleId(String key) {
        int max = 0;
        for (JsonObject u : rows("users")) if (has(u, key)) max = Math.max(max, num(u, key));
        return max + 1;
    }

    private String randomToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static JsonObject ok(String message, JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("status", "success");
        if (message != null) out.addProperty("message", message);
        if (data != null) out.add("data", data);
        return out;
    }

    private static JsonObject listData(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private static JsonObject nameId(int id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o.deepCopy());
        return a;
    }

    /** The limit/offset page of a list; limit and offset are required numbers. */
    private static List<JsonObject> page(List<JsonObject> list, Map<String, String> q) {
        int limit = intParam(q.get("limit"), "limit"), offset = intParam(q.get("offset"), "offset");
        if (limit <= 0 || offset < 0) throw new ApiError(406, "limit must be above 0 and offset 0 or more");
        return list.subList(Math.min(offset, list.size()), Math.min(offset + limit, list.size()));
    }

    /** Sort by one of the allowed fields, e.g. "name", "-createdAt" or "CREATED_AT"; a leading '-' sorts descending. */
    private static Comparator<JsonObject> sortOrder(String sortBy, String... fields) {
        if (sortBy == null || sortBy.isEmpty()) sortBy = fields[0];
        boolean desc = sortBy.startsWith("-");
        String key = (desc ? sortBy.substring(1) : sortBy).replace("_", "").toLowerCase(Locale.ROOT);
        for (String f : fields) {
            if (f.toLowerCase(Locale.ROOT).equals(key)) {
                Comparator<JsonObject> c = Comparator.comparing(o -> lower(str(o, f)), Comparator.nullsFirst(Comparator.<String>naturalOrder()));
                return desc ? c.reversed() : c;
            }
        }
        throw new ApiError(406, "Cannot sort by " + sortBy);
    }

    private static LocalDate date(String value, String name) {
        if (value == null || value.isEmpty()) return null;
        try {
            return LocalDate.parse(value.length() > 10 ? value.substring(0, 10) : value);
        } catch (DateTimeParseException e) {
            throw new ApiError(406, name + " must be a date such as 2024-01-31");
        }
    }

    private static int intParam(String value, String name) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            throw new ApiError(406, name + " must be a number");
        }
    }

    private static Set<String> csv(String value) {
        Set<String> out = new HashSet<>();
        if (value != null) for (String v : value.split(",")) if (!v.trim().isEmpty()) out.add(v.trim().toLowerCase(Locale.ROOT));
        return out;
    }

    private static Set<String> lowerSet(JsonArray a) {
        Set<String> out = new HashSet<>();
        for (JsonElement e : a) out.add(e.getAsString().toLowerCase(Locale.ROOT));
        return out;
    }

    private static Set<Integer> ints(JsonArray a) {
        Set<Integer> out = new HashSet<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsInt());
        return out;
    }

    private static boolean contains(JsonArray a, int value) {
        return ints(a).contains(value);
    }

    private static boolean isTrue(JsonElement e) {
        if (e == null || e.isJsonNull()) return false;
        if (e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean();
        return e.getAsJsonPrimitive().isNumber() ? e.getAsInt() != 0 : Boolean.parseBoolean(e.getAsString()) || "1".equals(e.getAsString());
    }

    private static boolean has(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull();
    }

    private static String str(JsonObject o, String k) {
        return has(o, k) ? o.get(k).getAsString() : null;
    }

    private static int num(JsonObject o, String k) {
        if (!has(o, k)) throw new ApiError(406, k + " is required");
        try {
            return o.get(k).getAsInt();
        } catch (RuntimeException e) {
            throw new ApiError(406, k + " must be a number");
        }
    }

    private static Integer optInt(JsonObject o, String k) {
        return has(o, k) ? num(o, k) : null;
    }

    private static long lng(JsonObject o, String k) {
        try {
            return has(o, k) ? o.get(k).getAsLong() : 0L;
        } catch (RuntimeException e) {
            throw new ApiError(406, k + " must be a number");
        }
    }

    private static double dbl(JsonObject o, String k) {
        try {
            return has(o, k) ? o.get(k).getAsDouble() : 0;
        } catch (RuntimeException e) {
            throw new ApiError(406, k + " must be a number");
        }
    }

    private static boolean like(String value, String search) {
        return value != null && value.toLowerCase(Locale.ROOT).contains(search);
    }

    private static String lower(String s) {
        return s == null || s.isEmpty() ? null : s.toLowerCase(Locale.ROOT);
    }

    private static String now() {
        return java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
