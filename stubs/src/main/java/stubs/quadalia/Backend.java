/*
 * Serves every request through one handler: handle reads the whole body, then, holding the
 * instance lock, logs the method, path and query and a copy of the headers, and routes by path
 * prefix to the login, CMS, document, login-account or Box7 code, turning any RuntimeException
 * into a 400 MCE_BAD_REQUEST error. Sessions map a cookie token to the account object from the
 * run's data, so a password reset changes that data in place. Box7 writes change the store map
 * seeded from "box7", which later reads and resource() see. Answers are written after the lock is
 * released, with Connection: close.
 */
package stubs.quadalia;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in backend of the quadalia app: a plain HTTP server on 127.0.0.1 that answers the app's
 * login service, its Box7 services, the account service and the CMS from the data a run gives it,
 * and keeps what the app changes. RequestUrls.SetMockHost(backend.host()) points the app at it.
 *
 * The data is one JSON object:
 * - "accounts": [{"username", "password", "subscriptions": [ids], "tariffType", "subscriptionType",
 *   "stack", "locked", "box7": {path: body}}]. A login is accepted only for these accounts (a
 *   "locked" one is refused as disabled until its password is reset by activation code); "box7" holds what
 *   only that account sees (e.g. "/subscriptions_authorized", "/balance_counters").
 * - "box7": {path: body} for everything else, path below the services root without the brand
 *   path, e.g. "/subscriptions/S1" or "/usagemonitors/S1". A path with a query is looked up with
 *   its query first.
 * - "cms": {"version": n, "content": {name: body}}, name e.g. "resources" or "roaming".
 * - "documents": {path: text}, served as PDF files; a path outside the services root (a
 *   document's link) is served without a session.
 * "{backend}" in an answer of "box7" or "cms" stands for host().
 * - "vouchers": {code: amount}, each usable once.
 * - "addresses": [{street, zip, city}], the addresses the address check knows; "banks": {bank code:
 *   {bic, bankName}}, the banks the bank check knows (after the IBAN's check digits).
 * - "closedCallbackCategories": [categoryId], the callback categories that take no bookings now.
 * - "emailVerifications": {token: {"email", "validFor"}}, what the e-mail link's token exchange
 *   answers for each token it knows ("password": a retail store's link, "login": the web store's).
 * A path that names a subscription is refused (403) to a session whose account doesn't hold it.
 */
public class Backend
{
    private static final String LOGIN_ROOT = "/apps2mce-login-mock/applogin";
    private static final String BOX7_ROOT = "/apps2mce-mock/services";
    private static final String BRAND = "/brands/blau";
    private static final String MLAV_ROOT = "/mlav" + BRAND;
    private static final String CMS_ROOT = "/mobile_apps/blau/de";
    private static final String SESSION_COOKIE = "session";
    /** Stands in the data for this backend's own address, e.g. in the links of documents it serves. */
    private static final String BACKEND = "{backend}";

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final Map<String, JsonElement> store = new HashMap<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Set<String> subscriptionIds = new HashSet<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final List<String> log = new ArrayList<>();
    private final Map<String, String> activationCodes = new HashMap<>();
    private final Random random = new Random();
    private final List<Map<String, List<String>>> logHeaders = new ArrayList<>();
    private HttpServer server;

    public Backend(JsonObject data)
    {
        this.data = data;
        for (Map.Entry<String, JsonElement> e : obj(data, "box7").entrySet())
        {
            store.put(e.getKey(), e.getValue());
        }
        for (JsonElement account : arr(data, "accounts"))
        {
            for (JsonElement sub : arr(account.getAsJsonObject(), "subscriptions"))
            {
                subscriptionIds.add(sub.getAsString());
            }
        }
    }

    /** Starts on a free port of 127.0.0.1. */
    public Backend start() throws IOException
    {
        return start(0);
    }

    public synchronized Backend start(int port) throws IOException
    {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop()
    {
        server.stop(0);
    }

    /** For example "http://127.0.0.1:41234". */
    public String host()
    {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** What the backend holds now under a Box7 path, after the app's changes; null if nothing. */
    public synchronized JsonElement resource(String path)
    {
        return store.get(path);
    }

    /** The activation code last sent (by SMS, in the real service) for that login name; null if none is pending. */
    public synchronized String activationCode(String loginName)
    {
        return activationCodes.get(loginName);
    }

    /** The requests answered so far, each as "METHOD path?query". */
    public synchronized List<String> requests()
    {
        return new ArrayList<>(log);
    }

    /** A header of the request at that place in requests(); null if it had none. */
    public synchronized String header(int request, String name)
    {
        for (Map.Entry<String, List<String>> h : logHeaders.get(request).entrySet())
        {
            if (h.getKey().equalsIgnoreCase(name))
            {
                return String.join(", ", h.getValue());
            }
        }
        return null;
    }

    public static void main(String[] args) throws IOException
    {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8)).getAsJsonObject();
        Backend backend = new Backend(data).start(args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("quadalia stand-in backend on " + backend.host());
    }

    private static final class Answer
    {
        int status = 200;
        String body;
        String contentType = "application/json; charset=utf-8";
        final Map<String, String> headers = new HashMap<>();

        Answer(int status, String body)
        {
            this.status = status;
            this.body = body;
        }
    }

    private void handle(HttpExchange ex) throws IOException
    {
        Answer answer;
        byte[] raw = readAll(ex.getRequestBody());
        synchronized (this)
        {
            String path = ex.getRequestURI().getRawPath();
            String query = ex.getRequestURI().getRawQuery();
            log.add(ex.getRequestMethod() + " " + path + (query != null ? "?" + query : ""));
            logHeaders.add(new HashMap<>(ex.getRequestHeaders()));
            try
            {
                answer = route(ex, path, query, new String(raw, StandardCharsets.UTF_8));
            }
            catch (RuntimeException e)
            {
                answer = error(400, "MCE_BAD_REQUEST");
            }
        }
        byte[] body = answer.body != null ? answer.body.getBytes(StandardCharsets.UTF_8) : new byte[0];
        ex.getResponseHeaders().set("Content-Type", answer.contentType);
        // Each answer ends its connection, so the app's pooled connections never outlive a backend.
        ex.getResponseHeaders().set("Connection", "close");
        for (Map.Entry<String, String> h : answer.headers.entrySet())
        {
            ex.getResponseHeaders().add(h.getKey(), h.getValue());
        }
        ex.sendResponseHeaders(answer.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody())
        {
            out.write(body);
        }
    }

    private Answer route(HttpExchange ex, String path, String query, String body)
    {
        if (path.startsWith(LOGIN_ROOT))
        {
            return login(ex, path.substring(LOGIN_ROOT.length()), query);
        }
        if (path.startsWith(CMS_ROOT))
        {
            return cms(path.substring(CMS_ROOT.length()));
        }
        String link = string(obj(data, "documents"), path);
        if (link != null)
        {
            // a document outside the services root is a link that needs no session (e.g. a delivery note)
            return pdf(path, link);
        }
        String accounts = path.startsWith(MLAV_ROOT) ? path.substring(MLAV_ROOT.length()) : path.startsWith(BOX7_ROOT + BRAND) ? path.substring((BOX7_ROOT + BRAND).length()) : "";
        if (accounts.startsWith("/login_accounts"))
        {
            return loginAccounts(ex.getRequestMethod(), accounts, body);
        }
        JsonObject account = session(ex);
        if (path.startsWith(MLAV_ROOT))
        {
            return account == null ? error(401, "MCE_NOT_LOGGED_IN") : read(account, path.substring(MLAV_ROOT.length()), query);
        }
        if (!path.startsWith(BOX7_ROOT))
        {
            return error(404, "MCE_NOT_FOUND");
        }
        String box7 = path.substring(BOX7_ROOT.length());
        if (box7.startsWith(BRAND))
        {
            box7 = box7.substring(BRAND.length());
        }
        boolean open = box7.startsWith("/registration/") || box7.startsWith("/phone_number_parsing") || box7.startsWith("/apps/");
        if (account == null && !open)
        {
            return error(401, "MCE_NOT_LOGGED_IN");
        }
        if (account != null && !ownsAll(account, query != null ? box7 + "?" + query : box7))
        {
            return error(403, "MCE_FORBIDDEN");
        }
        String doc = string(obj(data, "documents"), box7);
        if (doc != null)
        {
            return pdf(box7, doc);
        }
        switch (ex.getRequestMethod())
        {
            case "GET":
                return box7.equals("/shop-finder") ? shops(query) : read(account, box7, query);
            case "POST":
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                return type != null && type.startsWith("multipart/form-data") ? upload(box7, type, body) : post(account, box7, parse(body));
            case "PUT":
                return put(box7, parse(body));
            case "DELETE":
                return delete(box7, query);
            default:
                return error(405, "MCE_METHOD");
        }
    }

    private static Answer pdf(String path, String text)
    {
        Answer a = new Answer(200, text);
        a.contentType = "application/pdf";
        a.headers.put("Content-Disposition", "attachment; filename=\"" + path.substring(path.lastIndexOf('/') + 1).replaceAll("\\.pdf$", "") + ".pdf\"");
        return a;
    }

    // ---- login service ----

    private Answer login(HttpExchange ex, String what, String query)
    {
        String user = ex.getRequestHeaders().getFirst("X-OpenAM-Username");
        String password = ex.getRequestHeaders().getFirst("X-OpenAM-Password");
        if (what.equals("/login"))
        {
            JsonObject account = account(user);
            if (account == null || password == null || !password.equals(string(account, "password")))
            {
                return returnCode(401, "1");
            }
            if ("true".equals(string(account, "locked")))
            {
                return returnCode(401, "2");
            }
            String token = UUID.randomUUID().toString();
            sessions.put(token, account);
            Answer a = returnCode(200, "0");
            a.body = "{\"tokenId\":\"" + token + "\"}";
            a.headers.put("Set-Cookie", SESSION_COOKIE + "=" + token + "; Path=/");
            a.headers.put("X-tarifftype", nonNull(string(account, "tariffType")));
            a.headers.put("X-subscriptiontype", nonNull(string(account, "subscriptionType")));
            a.headers.put("X-stack", nonNull(string(account, "stack")));
            return a;
        }
        if (what.equals("/logout"))
        {
            String token = cookie(ex);
            if (token == null || sessions.remove(token) == null)
            {
                return returnCode(401, "1");
            }
            Answer a = returnCode(200, "0");
            a.headers.put("Set-Cookie", SESSION_COOKIE + "=; Path=/; Max-Age=0");
            return a;
        }
        if (what.equals("/higher-login"))
        {
            String token = param(query, "sessionUpgradeSSOTokenId");
            JsonObject account = token != null ? sessions.get(token) : null;
            if (account == null || password == null || !password.equals(string(account, "password")))
            {
                return returnCode(401, "1");
            }
            Answer a = returnCode(200, "0");
            a.body = "{\"tokenId\":\"" + token + "\"}";
            return a;
        }
        return error(404, "MCE_NOT_FOUND");
    }

    // ---- account service: looking up a login name and resetting its password by activation code ----

    private Answer loginAccounts(String method, String path, String body)
    {
        if (path.equals("/login_accounts.json"))
        {
            // No mobile network stands behind this machine: the caller is never identified by it.
            return new Answer(200, "{\"networkIdentified\":false}");
        }
        String name = path.substring("/login_accounts/".length()).replaceAll("\\.json$", "");
        JsonObject account = account(name);
        JsonObject reply = new JsonObject();
        reply.addProperty("loginName", name);
        if (method.equals("GET"))
        {
            reply.addProperty("status", account != null ? "REGISTERED" : "NOT_REGISTERED");
            return new Answer(200, gson.toJson(reply));
        }
        if (account == null)
        {
            return fieldError("loginName", "invalid_notRegistered");
        }
        JsonObject post = parse(body).getAsJsonObject();
        String password = string(post, "password");
        if (password == null)
        {
            activationCodes.put(name, String.format("%08d", random.nextInt(100000000)));
            reply.addProperty("activationCode", "pending");
            return new Answer(200, gson.toJson(reply));
        }
        String code = string(post, "activationCode");
        if (code == null || code.isEmpty())
        {
            return fieldError("activationCode", "blank");
        }
        if (!code.equals(activationCodes.get(name)))
        {
            return fieldError("activationCode", "invalid");
        }
        if (password.isEmpty())
        {
            return fieldError("password", "blank");
        }
        if (!password.equals(string(post, "passwordConfirmation")))
        {
            return fieldError("password", "confirmation");
        }
        activationCodes.remove(name);
        account.addProperty("password", password);
        account.remove("locked");
        return new Answer(200, gson.toJson(reply));
    }

    private Answer fieldError(String field, String reason)
    {
        JsonObject e = new JsonObject();
        e.addProperty("ErrorCode", 400);
        JsonObject errors = new JsonObject();
        errors.addProperty(field, reason);
        e.add("errors", errors);
        return new Answer(400, gson.toJson(e));
    }

    private Answer returnCode(int status, String code)
    {
        Answer a = new Answer(status, "{}");
        a.headers.put("X-returncode", code);
        return a;
    }

    private JsonObject account(String user)
    {
        for (JsonElement a : arr(data, "accounts"))
        {
            if (user != null && user.equals(string(a.getAsJsonObject(), "username")))
            {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject session(HttpExchange ex)
    {
        String token = cookie(ex);
        return token != null ? sessions.get(token) : null;
    }

    private static String cookie(HttpExchange ex)
    {
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null)
        {
            for (String line : cookies)
            {
                for (String c : line.split(";"))
                {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(SESSION_COOKIE))
                    {
                        return kv[1];
                    }
                }
            }
        }
        return null;
    }

    private boolean ownsAll(JsonObject account, String path)
    {
        Set<String> own = new HashSet<>();
        for (JsonElement s : arr(account, "subscriptions"))
        {
            own.add(s.getAsString());
        }
        for (String segment : path.split("[/?&=]"))
        {
            if (subscriptionIds.contains(segment) && !own.contains(segment))
            {
                return false;
            }
        }
        return true;
    }

    // ---- CMS: a 302 names the content version, which the app follows only when it is newer ----

    private Answer cms(String path)
    {
        JsonObject cms = obj(data, "cms");
        int version = cms.has("version") ? cms.get("version").getAsInt() : 1;
        if (path.startsWith("/v="))
        {
            JsonElement content = obj(cms, "content").get(path.substring(path.indexOf('/', 1) + 1));
            return content == null ? error(404, "CMS_NOT_FOUND") : new Answer(200, content.toString().replace(BACKEND, host()));
        }
        if (!obj(cms, "content").has(path.substring(1)))
        {
            return error(404, "CMS_NOT_FOUND");
        }
        Answer a = new Answer(302, null);
        a.headers.put("Location", CMS_ROOT + "/v=" + version + path);
        return a;
    }

    // ---- Box7 reads ----

    private Answer read(JsonObject account, String path, String query)
    {
        JsonObject own = account != null ? obj(account, "box7") : new JsonObject();
        for (String key : query != null ? new String[]{path + "?" + query, path} : new String[]{path})
        {
            if (own.has(key))
            {
                return new Answer(200, own.get(key).toString().replace(BACKEND, host()));
            }
            if (store.containsKey(key))
            {
                return new Answer(200, store.get(key).toString().replace(BACKEND, host()));
            }
        }
        if (path.equals("/validateaddresses"))
        {
            return validateAddress(query);
        }
        if (path.equals("/validatebanks"))
        {
            return validateBank(query);
        }
        return error(404, "MCE_NOT_FOUND");
    }

    /** The shops of the data, each with its distance in km from the searched point, nearest first. */
    private Answer shops(String query)
    {
        JsonElement all = store.get("/shop-finder");
        if (all == null)
        {
            return error(404, "MCE_NOT_FOUND");
        }
        JsonObject result = all.getAsJsonObject().deepCopy();
        double lat = Double.parseDouble(param(query, "latitude"));
        double lon = Double.parseDouble(param(query, "longitude"));
        List<JsonElement> shops = new ArrayList<>();
        for (JsonElement shop : arr(result, "shops"))
        {
            JsonObject location = obj(shop.getAsJsonObject(), "location");
            double dLat = Math.toRadians(location.get("latitude").getAsDouble() - lat);
            double dLon = Math.toRadians(location.get("longitude").getAsDouble() - lon);
            double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                    * Math.cos(Math.toRadians(location.get("latitude").getAsDouble())) * Math.pow(Math.sin(dLon / 2), 2);
            location.addProperty("distance", 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
            shops.add(shop);
        }
        shops.sort((x, y) -> Double.compare(obj(x.getAsJsonObject(), "location").get("distance").getAsDouble(),
                obj(y.getAsJsonObject(), "location").get("distance").getAsDouble()));
        JsonArray sorted = new JsonArray();
        shops.forEach(sorted::add);
        result.add("shops", sorted);
        return new Answer(200, result.toString());
    }

    // ---- Box7 writes: the rules of bookings and top-ups, then the generic store ----

    private Answer post(JsonObject account, String path, JsonElement body)
    {
        String[] p = path.split("/");
        if (p.length >= 4 && p[1].equals("subscriptions"))
        {
            String sub = p[2];
            switch (p[3])
            {
                case "packs":
                    return bookPack(sub, string(body.getAsJsonObject(), "serviceItemCode"));
                case "individual_offers":
                    return bookOffer(sub, string(body.getAsJsonObject(), "offerId"));
                case "topup_voucher":
                    return redeemVoucher(account, string(body.getAsJsonObject(), "code"));
                case "tariff_substitution":
                    return changeTariff(sub, body.getAsJsonObject());
                case "orders":
                    return placeOrder(sub, body.getAsJsonObject());
                case "callback_requests":
                    return bookCallback(sub, body.getAsJsonObject());
                case "reserveCancellation":
                    if (p.length == 4)
                    {
                        return reserveCancellation(sub, body);
                    }
                    break;
                case "simcards":
                    if (path.endsWith("/simcards/activations"))
                    {
                        return activateSim(sub, body.getAsJsonObject());
                    }
                    break;
                case "topups":
                    if (path.endsWith("/topups/configurations/records"))
                    {
                        return configureTopup(sub, body.getAsJsonObject(), true);
                    }
                    if (path.endsWith("/topups/direct_debits"))
                    {
                        return topUp(account, obj(body.getAsJsonObject(), "amount").get("amount").getAsDouble());
                    }
                    break;
                default:
            }
        }
        if (path.equals("/batch_short_message_validations") || path.equals("/batch_short_messages"))
        {
            return shortMessages(account, body.getAsJsonObject(), path.equals("/batch_short_messages"));
        }
        if (path.equals("/registration/email-verification") && body.isJsonObject() && body.getAsJsonObject().has("token"))
        {
            // the e-mail link's token exchange: the verification the run's data gives that token; an unknown or expired one is refused
            JsonElement verification = obj(data, "emailVerifications").get(string(body.getAsJsonObject(), "token"));
            return verification == null ? error(404, "MCE_NOT_FOUND") : new Answer(200, verification.toString());
        }
        JsonElement answer = store.get(path);
        if (answer != null && answer.isJsonObject())
        {
            // a service that computes an answer (parsing, validation, token exchange): the run's data gives it
            return new Answer(200, answer.toString());
        }
        if (body.isJsonObject() && !body.getAsJsonObject().has("id"))
        {
            body.getAsJsonObject().addProperty("id", String.valueOf(ids.incrementAndGet()));
        }
        JsonElement list = store.get(path);
        if (list == null || !list.isJsonArray())
        {
            list = new JsonArray();
            store.put(path, list);
        }
        list.getAsJsonArray().add(body);
        return new Answer(201, body.toString());
    }

    private Answer put(String path, JsonElement body)
    {
        if (path.matches("/subscriptions/[^/]+/simcards") && body.isJsonArray())
        {
            return changeSimCards(path, body.getAsJsonArray());
        }
        JsonElement target = store.get(path);
        if (target == null)
        {
            target = findById(path.substring(path.lastIndexOf('/') + 1));
        }
        if (target == null)
        {
            return error(404, "MCE_NOT_FOUND");
        }
        if (target.isJsonObject() && body.isJsonObject())
        {
            for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet())
            {
                target.getAsJsonObject().add(e.getKey(), e.getValue());
            }
        }
        else
        {
            store.put(path, body);
        }
        return new Answer(200, body.toString());
    }

    private Answer delete(String path, String query)
    {
        String[] p = path.split("/");
        if (p.length == 5 && p[1].equals("subscriptions") && p[3].equals("packs"))
        {
            return cancelPack(p[2], p[4], param(query, "operation"));
        }
        if (p.length == 7 && p[1].equals("subscriptions") && p[3].equals("topups") && p[5].equals("records"))
        {
            JsonObject off = new JsonObject();
            off.addProperty("type", p[6]);
            return configureTopup(p[2], off, false);
        }
        if (store.remove(path) != null)
        {
            return new Answer(204, null);
        }
        String id = path.substring(path.lastIndexOf('/') + 1);
        for (JsonElement e : store.values())
        {
            if (removeById(e, id))
            {
                return new Answer(204, null);
            }
        }
        return error(404, "MCE_NOT_FOUND");
    }

    /** A pack is booked only when the subscription offers it and hasn't booked it already. */
    private Answer bookPack(String sub, String code)
    {
        JsonObject subscription = subscription(sub);
        if (subscription == null)
        {
            return error(404, "MCE_SUBSCRIPTION_NOT_FOUND");
        }
        if (bookedPack(subscription, code) != null)
        {
            return error(409, "MCE_PACK_ALREADY_BOOKED");
        }
        JsonObject offered = null;
        for (JsonElement entry : arr(obj(subscription, "offerInfo"), "packs"))
        {
            // the offered packs come in groups of a pack family; a plain pack stands for itself
            JsonArray group = entry.getAsJsonObject().has("packs") ? arr(entry.getAsJsonObject(), "packs") : new JsonArray();
            if (group.isEmpty())
            {
                group.add(entry);
            }
            for (JsonElement pack : group)
            {
                if (code != null && code.equals(string(pack.getAsJsonObject(), "serviceItemCode")))
                {
                    offered = pack.getAsJsonObject().deepCopy();
                }
            }
        }
        if (offered == null)
        {
            return error(400, "MCE_PACK_NOT_AVAILABLE");
        }
        offered.addProperty("packStatus", "ACTIVATION");
        packs(subscription).add(offered);
        return new Answer(201, offered.toString());
    }

    /** A data snack books the packs of an offer of the subscription's offer groups. */
    private Answer bookOffer(String sub, String offerId)
    {
        JsonObject subscription = subscription(sub);
        if (subscription == null)
        {
            return error(404, "MCE_SUBSCRIPTION_NOT_FOUND");
        }
        for (JsonElement group : arr(obj(subscription, "offerInfo"), "offerGroups"))
        {
            for (JsonElement offer : arr(group.getAsJsonObject(), "offers"))
            {
                if (offerId != null && offerId.equals(string(offer.getAsJsonObject(), "id")))
                {
                    for (JsonElement packGroup : arr(offer.getAsJsonObject(), "packGroups"))
                    {
                        for (JsonElement pack : arr(packGroup.getAsJsonObject(), "packs"))
                        {
                            JsonObject booked = pack.getAsJsonObject().deepCopy();
                            booked.addProperty("packStatus", "ACTIVATION");
                            packs(subscription).add(booked);
                        }
                    }
                    return new Answer(201, offer.toString());
                }
            }
        }
        return error(400, "MCE_OFFER_NOT_AVAILABLE");
    }

    /**
     * Free SMS: the validation counts the valid recipients (at least 8 digits) and the 160-character
     * parts of the text; sending takes one free SMS per recipient from the account's
     * "/sms_accounts", keeps the message under "/batch_short_messages" and is refused when too
     * few are left.
     */
    private Answer shortMessages(JsonObject account, JsonObject sms, boolean send)
    {
        JsonArray valid = new JsonArray();
        JsonArray invalid = new JsonArray();
        for (JsonElement r : arr(sms, "recipients"))
        {
            (r.getAsString().replaceAll("[^0-9]", "").length() >= 8 ? valid : invalid).add(r);
        }
        String message = nonNull(string(sms, "message"));
        JsonObject answer = new JsonObject();
        answer.add("recipients", valid);
        answer.add("invalidRecipientEntries", invalid);
        answer.addProperty("message", message);
        answer.addProperty("recipientCount", valid.size());
        answer.addProperty("messageCount", (message.length() + 159) / 160);
        JsonObject smsAccount = obj(obj(account, "box7"), "/sms_accounts");
        int free = smsAccount.has("freeSMSRemain") ? smsAccount.get("freeSMSRemain").getAsInt() : 0;
        if (send)
        {
            if (valid.size() == 0 || message.isEmpty())
            {
                return error(400, "MCE_SMS_INVALID");
            }
            if (valid.size() > free)
            {
                return error(400, "MCE_SMS_NOT_ENOUGH_FREE_SMS");
            }
            free -= valid.size();
            smsAccount.addProperty("freeSMSRemain", free);
            answer.addProperty("totalCount", valid.size());
            JsonElement sent = store.computeIfAbsent("/batch_short_messages", k -> new JsonArray());
            sent.getAsJsonArray().add(answer.deepCopy());
        }
        answer.addProperty("freeSMSRemain", free);
        return new Answer(201, answer.toString());
    }

    /**
     * An automatic top-up is switched on with its values (only a type the configurations offer) or
     * switched off by its type.
     */
    private Answer configureTopup(String sub, JsonObject record, boolean on)
    {
        JsonElement configs = store.get("/subscriptions/" + sub + "/topups/configurations");
        for (JsonElement r : configs != null ? arr(configs.getAsJsonObject(), "records") : new JsonArray())
        {
            JsonObject config = r.getAsJsonObject();
            if (string(config, "type") != null && string(config, "type").equals(string(record, "type")))
            {
                for (Map.Entry<String, JsonElement> e : record.entrySet())
                {
                    config.add(e.getKey(), e.getValue());
                }
                config.addProperty("active", on);
                return new Answer(on ? 201 : 204, on ? config.toString() : null);
            }
        }
        return error(400, "MCE_TOPUP_TYPE_NOT_AVAILABLE");
    }

    /** Cancelling marks an active pack for deactivation; deleting drops a pack still in activation. */
    private Answer cancelPack(String sub, String code, String operation)
    {
        JsonObject subscription = subscription(sub);
        JsonObject pack = subscription != null ? bookedPack(subscription, code) : null;
        if (pack == null)
        {
            return error(404, "MCE_PACK_NOT_BOOKED");
        }
        String status = string(pack, "packStatus");
        if ("delete".equals(operation) && "ACTIVATION".equals(status))
        {
            packs(subscription).remove(pack);
            return new Answer(204, null);
        }
        if ("cancel".equals(operation) && "ACTIVE".equals(status))
        {
            pack.addProperty("packStatus", "DEACTIVATION");
            return new Answer(204, null);
        }
        return error(400, "MCE_PACK_NOT_ACTIVE");
    }

    /** A voucher code is good once; its amount is added to the balance of the account's counters. */
    private Answer redeemVoucher(JsonObject account, String code)
    {
        JsonObject vouchers = obj(data, "vouchers");
        if (code == null || !vouchers.has(code))
        {
            return error(400, "MCE_VOUCHER_INVALID");
        }
        return topUp(account, vouchers.remove(code).getAsDouble());
    }

    /** A top-up adds its amount to the balance of the account's counters. */
    private Answer topUp(JsonObject account, double value)
    {
        JsonElement counters = obj(account, "box7").get("/balance_counters");
        if (counters != null)
        {
            JsonObject amount = obj(obj(counters.getAsJsonObject(), "balance"), "amount");
            amount.addProperty("amount", (amount.has("amount") ? amount.get("amount").getAsDouble() : 0) + value);
        }
        return new Answer(201, "{\"amount\":{\"amount\":" + value + ",\"currency\":\"EUR\"}}");
    }

    /**
     * A tariff changes only from the current one (its tariff variation code) to one of the
     * subscription's possible tariffs (named by service item code).
     */
    private Answer changeTariff(String sub, JsonObject body)
    {
        JsonObject subscription = subscription(sub);
        String from = string(body, "existingServiceItemCode");
        String to = string(body, "newServiceItemCode");
        JsonElement possible = store.get("/subscriptions/" + sub + "/possible_tariffs");
        if (subscription == null || possible == null || to == null || !possible.toString().contains("\"" + to + "\""))
        {
            return error(400, "MCE_TARIFF_NOT_AVAILABLE");
        }
        JsonObject tariff = obj(subscription, "tariffInfo");
        JsonObject id = obj(tariff, "tariffIdentifier");
        if (from == null || !from.equals(string(id, "tariffVariationCode")))
        {
            return error(409, "MCE_TARIFF_CHANGED");
        }
        id.addProperty("tariffVariationCode", to);
        return new Answer(201, "{}");
    }

    // ---- contract and SIM services ----

    /** A pending SIM is activated only when it is among the subscription's not activated cards; it then leaves that list. */
    private Answer activateSim(String sub, JsonObject body)
    {
        String iccid = string(obj(body, "pendingSimcard"), "iccid");
        JsonElement pending = store.get("/subscriptions/" + sub + "/simcards/not_activated");
        JsonArray cards = pending != null && pending.isJsonObject() ? arr(pending.getAsJsonObject(), "notActivatedSimCards") : new JsonArray();
        for (int i = 0; i < cards.size(); i++)
        {
            if (iccid != null && iccid.equals(string(cards.get(i).getAsJsonObject(), "iccid")))
            {
                cards.remove(i);
                return new Answer(201, body.toString());
            }
        }
        return error(404, "MCE_SIMCARD_NOT_FOUND");
    }

    /** A reserved cancellation is kept, and the subscription's config then tells that one was reserved lately. */
    private Answer reserveCancellation(String sub, JsonElement reason)
    {
        JsonElement config = store.get("/subscriptions/" + sub + "/reserveCancellation/config");
        if (config == null || !config.isJsonObject())
        {
            return error(404, "MCE_NOT_FOUND");
        }
        if (config.getAsJsonObject().has("didReserveCancellationInLastDays") && config.getAsJsonObject().get("didReserveCancellationInLastDays").getAsBoolean())
        {
            return error(409, "MCE_CANCELLATION_ALREADY_RESERVED");
        }
        config.getAsJsonObject().addProperty("didReserveCancellationInLastDays", true);
        JsonArray reserved = new JsonArray();
        reserved.add(reason);
        store.put("/subscriptions/" + sub + "/reserveCancellation", reserved);
        return new Answer(201, reason.toString());
    }

    /** A booked callback joins the requests of the subscription's customer, under a new id; one in a closed category is refused. */
    private Answer bookCallback(String sub, JsonObject body)
    {
        if (arr(data, "closedCallbackCategories").contains(new JsonPrimitive(nonNull(string(body.getAsJsonObject("category"), "categoryId")))))
        {
            return error(400, "MCE_CATEGORY_CLOSED");
        }
        body.addProperty("callbackRequestId", "CB-" + ids.incrementAndGet());
        String path = "/customers/" + string(store.get("/subscriptions/" + sub + "/customers").getAsJsonObject(), "customerId") + "/callback_requests";
        JsonObject requests = store.get(path) != null ? store.get(path).getAsJsonObject() : new JsonObject();
        JsonArray list = arr(requests, "callbackRequests");
        list.add(body);
        requests.add("callbackRequests", list);
        store.put(path, requests);
        return new Answer(201, body.toString());
    }

    /** An order joins the subscription's orders as a new entry in progress, with what the app sent. */
    private Answer placeOrder(String sub, JsonObject body)
    {
        JsonObject order = body.deepCopy();
        order.addProperty("orderId", "O-" + ids.incrementAndGet());
        order.addProperty("entryDate", java.time.OffsetDateTime.now().withNano(0).toString());
        JsonObject state = new JsonObject();
        state.addProperty("category", "IN_PROGRESS");
        order.add("currentState", state);
        JsonElement orders = store.get("/subscriptions/" + sub + "/orders");
        if (orders == null || !orders.isJsonObject())
        {
            orders = new JsonObject();
            store.put("/subscriptions/" + sub + "/orders", orders);
        }
        JsonArray entries = arr(orders.getAsJsonObject(), "entries");
        entries.add(order);
        orders.getAsJsonObject().add("entries", entries);
        return new Answer(201, order.toString());
    }

    /** Changes each sent SIM card (its ICCID names it) in the subscription's cards; answers with the changed cards whole. */
    private Answer changeSimCards(String path, JsonArray changes)
    {
        JsonElement cards = store.get(path);
        JsonArray changed = new JsonArray();
        for (JsonElement change : changes)
        {
            String iccid = string(change.getAsJsonObject(), "iccid");
            for (JsonElement card : cards != null && cards.isJsonArray() ? cards.getAsJsonArray() : new JsonArray())
            {
                if (iccid != null && iccid.equals(string(card.getAsJsonObject(), "iccid")))
                {
                    for (Map.Entry<String, JsonElement> e : change.getAsJsonObject().entrySet())
                    {
                        card.getAsJsonObject().add(e.getKey(), e.getValue());
                    }
                    changed.add(card);
                }
            }
        }
        return changed.size() == changes.size() ? new Answer(200, changed.toString()) : error(404, "MCE_SIMCARD_NOT_FOUND");
    }

    /**
     * A multipart upload (a proof with its document): its text parts and, for each file part, the
     * file's name and size are kept in the list at the path.
     */
    private Answer upload(String path, String type, String body)
    {
        String boundary = type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        JsonObject upload = new JsonObject();
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary)))
        {
            int split = part.indexOf("\r\n\r\n");
            String name = part.replaceAll("(?s).*?name=\"([^\"]*)\".*", "$1");
            if (split < 0 || name.equals(part))
            {
                continue;
            }
            String content = part.substring(split + 4).replaceAll("\r\n$", "");
            String head = part.substring(0, split);
            if (head.contains("filename=\""))
            {
                JsonObject file = new JsonObject();
                file.addProperty("fileName", head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
                file.addProperty("size", content.length());
                upload.add(name, file);
            }
            else
            {
                upload.addProperty(name, content);
            }
        }
        if (!upload.has("file"))
        {
            return error(400, "MCE_FILE_MISSING");
        }
        return post(null, path, upload);
    }

    /**
     * Address check against the run's known addresses ("addresses": [{street, zip, city}]): a known
     * street in that zip is valid (a wrong city is answered with the corrected address, 203); an
     * unknown one gets an empty list.
     */
    private Answer validateAddress(String query)
    {
        String street = nonNull(param(query, "street")), zip = nonNull(param(query, "zip")), city = nonNull(param(query, "city"));
        JsonArray found = new JsonArray();
        for (JsonElement known : arr(data, "addresses"))
        {
            JsonObject k = known.getAsJsonObject();
            if (street.equalsIgnoreCase(string(k, "street")) && zip.equals(string(k, "zip")))
            {
                JsonObject valid = k.deepCopy();
                valid.addProperty("houseNumber", param(query, "houseno"));
                valid.addProperty("errorStatus", 0);
                found.add(valid);
                return new Answer(city.equalsIgnoreCase(string(k, "city")) ? 200 : 203, found.toString());
            }
        }
        return new Answer(200, found.toString());
    }

    /**
     * Bank check: the IBAN's check digits (ISO 7064 mod 97), then its bank code among the run's
     * banks ("banks": {bank code: {bic, bankName}}); the answer carries the bank's BIC and name.
     */
    private Answer validateBank(String query)
    {
        String iban = nonNull(param(query, "iban")).replace(" ", "").toUpperCase();
        JsonObject result = new JsonObject();
        result.addProperty("iban", iban);
        if (!iban.matches("[A-Z]{2}[0-9]{2}[A-Z0-9]{11,30}") || !new java.math.BigInteger((iban.substring(4) + iban.substring(0, 4)).chars()
                .mapToObj(c -> String.valueOf(Character.digit(c, 36))).reduce("", String::concat)).mod(java.math.BigInteger.valueOf(97)).equals(java.math.BigInteger.ONE))
        {
            result.addProperty("errorStatus", 400);
            result.addProperty("errorCode", "MCE_VALIDATEBANK_INVALID_IBAN");
        }
        else if (!iban.startsWith("DE") || !obj(data, "banks").has(iban.substring(4, 12)))
        {
            result.addProperty("errorStatus", 400);
            result.addProperty("errorCode", "MCE_VALIDATEBANK_INVALID_ROUTINGNUMBER");
        }
        else
        {
            JsonObject bank = obj(data, "banks").getAsJsonObject(iban.substring(4, 12));
            result.add("bic", bank.get("bic"));
            result.add("bankName", bank.get("bankName"));
            result.addProperty("errorStatus", 0);
        }
        JsonArray answer = new JsonArray();
        answer.add(result);
        return new Answer(200, answer.toString());
    }

    private JsonObject subscription(String sub)
    {
        JsonElement s = store.get("/subscriptions/" + sub);
        return s != null && s.isJsonObject() ? s.getAsJsonObject() : null;
    }

    private static JsonArray packs(JsonObject subscription)
    {
        if (!subscription.has("packs") || !subscription.get("packs").isJsonArray())
        {
            subscription.add("packs", new JsonArray());
        }
        return subscription.getAsJsonArray("packs");
    }

    private static JsonObject bookedPack(JsonObject subscription, String code)
    {
        for (JsonElement pack : packs(subscription))
        {
            if (code != null && code.equals(string(pack.getAsJsonObject(), "serviceItemCode")))
            {
                return pack.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonElement findById(String id)
    {
        for (JsonElement e : store.values())
        {
            JsonElement found = findById(e, id);
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }

    private static JsonElement findById(JsonElement e, String id)
    {
        if (e.isJsonObject())
        {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet())
            {
                if (f.getKey().toLowerCase().endsWith("id") && f.getValue().isJsonPrimitive() && f.getValue().getAsString().equals(id))
                {
                    return e;
                }
            }
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet())
            {
                JsonElement found = findById(f.getValue(), id);
                if (found != null)
                {
                    return found;
                }
            }
        }
        else if (e.isJsonArray())
        {
            for (JsonElement item : e.getAsJsonArray())
            {
                JsonElement found = findById(item, id);
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean removeById(JsonElement e, String id)
    {
        if (e.isJsonArray())
        {
            for (JsonElement item : e.getAsJsonArray())
            {
                if (item.isJsonObject() && id.equals(string(item.getAsJsonObject(), "id")))
                {
                    e.getAsJsonArray().remove(item);
                    return true;
                }
                if (removeById(item, id))
                {
                    return true;
                }
            }
        }
        else if (e.isJsonObject())
        {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet())
            {
                if (removeById(f.getValue(), id))
                {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- helpers ----

    /** An error body as the app's ErrorModel reads it. */
    private Answer error(int status, String message)
    {
        JsonObject e = new JsonObject();
        e.addProperty("ErrorCode", status);
        e.addProperty("Message", message);
        return new Answer(status, gson.toJson(e));
    }

    private static JsonElement parse(String body)
    {
        return body == null || body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body);
    }

    private static JsonObject obj(JsonObject o, String name)
    {
        if (o == null)
        {
            return new JsonObject();
        }
        JsonElement e = o.get(name);
        if (e == null || !e.isJsonObject())
        {
            e = new JsonObject();
            o.add(name, e);
        }
        return e.getAsJsonObject();
    }

    private static JsonArray arr(JsonObject o, String name)
    {
        JsonElement e = o != null ? o.get(name) : null;
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String string(JsonObject o, String name)
    {
        JsonElement e = o != null ? o.get(name) : null;
        return e == null || e instanceof JsonNull ? null : e instanceof JsonPrimitive ? e.getAsString() : e.toString();
    }

    private static String nonNull(String s)
    {
        return s != null ? s : "";
    }

    private static String param(String query, String name)
    {
        if (query != null)
        {
            for (String kv : query.split("&"))
            {
                String[] p = kv.split("=", 2);
                if (p.length == 2 && p[0].equals(name))
                {
                    try
                    {
                        return URLDecoder.decode(p[1], "UTF-8");
                    }
                    catch (IOException e)
                    {
                        return p[1];
                    }
                }
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1)
        {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
