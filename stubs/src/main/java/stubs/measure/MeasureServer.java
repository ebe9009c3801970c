/*
 * Stand-in for the measurement API servers (sign-in, measurement config, results, feedback and
 * care, geocoding and coverage, surveys), on 127.0.0.1 over HTTPS. Sign-in accepts only the
 * account it was given; every other request must carry that account's signature and a token it
 * handed out. Uploads are stored and read back; answers are built from the data the run gives.
 */
package stubs.measure;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;

public final class MeasureServer implements AutoCloseable {
    private final HttpsServer server;
    private final String customerId;
    private final String password;
    private final String applicationId;
    private final List<String> tokens = new ArrayList<>();

    /** What the sign-in hands out as the app's configuration (JSON). */
    public volatile String signInConfiguration = "{}";
    /** The measurement config (JSON object) the config check answers with; a new uuid each time. */
    public volatile String measConfig = "{}";
    /** Places by name with their [lat, lon], for geocoding and search. */
    public final Map<String, double[]> places = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Outages by place name; a place with none has no known problems. */
    public final Map<String, Outage> outages = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Coverage category per layer index, for every place. */
    public final Map<Integer, Integer> coverage = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Surveys (JSON) by name. */
    public final Map<String, String> surveys = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Request bodies received, by area: config, results, feedback, care, survey, kmp, tests. */
    public final Map<String, List<String>> received = Collections.synchronizedMap(new LinkedHashMap<>());

    public MeasureServer(String customerId, String password, String applicationId) throws IOException {
        this(customerId, password, applicationId, 0);
    }

    /** On the given port of 127.0.0.1, such as 443, where a domain setting of https://127.0.0.1 points. */
    public MeasureServer(String customerId, String password, String applicationId, int port) throws IOException {
        this.customerId = customerId;
        this.password = password;
        this.applicationId = applicationId;
        for (int i = 0; i < 20; i++) {
            tokens.add(UUID.randomUUID().toString().replace("-", "").substring(0, 12));
        }
        server = Loopback.server(port);
        server.createContext("/", this::handle);
        server.start();
    }

    /** https://127.0.0.1:port, the domain the SDK is pointed at. */
    public String url() {
        return "https://127.0.0.1:" + server.getAddress().getPort();
    }

    public List<String> received(String area) {
        return received.getOrDefault(area, Collections.emptyList());
    }

    static String crc(String text) {
        CRC32 crc = new CRC32();
        crc.update(text.getBytes(StandardCharsets.UTF_8));
        return String.format(Locale.ENGLISH, "%08X", crc.getValue());
    }

    private void handle(HttpExchange ex) throws IOException {
        String raw = ex.getRequestURI().getRawPath();
        String path = URLDecoder.decode(raw.startsWith("/api") ? raw.substring(4) : raw, "UTF-8");
        String body = new String(Loopback.body(ex), StandardCharsets.UTF_8);
        int sig = path.lastIndexOf("::");
        if (sig < 0) {
            // unsigned: the logging call of the feedback library
            store("logging", path);
            Loopback.reply(ex, 200, "");
            return;
        }
        String fragment = raw.substring(raw.startsWith("/api") ? 4 : 0, raw.lastIndexOf("::"));
        String signature = path.substring(sig + 2);
        if (!signature.equals(crc("::" + fragment + "::" + customerId + "::" + password + "::"))
                && !signature.equals(crc("::" + path.substring(0, sig) + "::" + customerId + "::" + password + "::"))) {
            Loopback.reply(ex, 401, "{\"error\":\"bad signature\"}");
            return;
        }
        path = path.substring(0, sig);
        if (path.startsWith("/core/2010-11-22/auth/customer/")) {
            if (!path.equals("/core/2010-11-22/auth/customer/" + applicationId + "/auth/")) {
                Loopback.reply(ex, 401, "{\"error\":\"unknown application\"}");
                return;
            }
            String query = ex.getRequestURI().getQuery();
            String browser = query != null && query.startsWith("browser_uuid=") ? query.substring(13) : UUID.randomUUID().toString();
            StringBuilder list = new StringBuilder();
            for (String t : tokens) {
                list.append(list.length() == 0 ? "" : ",").append('"').append(t).append('"');
            }
            Loopback.reply(ex, 200, "{\"tokens\":[" + list + "],\"browser_uuid\":\"" + browser + "\",\"uuid\":\""
                    + UUID.nameUUIDFromBytes(browser.getBytes(StandardCharsets.UTF_8)) + "\",\"jwt\":\"" + crc(browser)
                    + "\",\"configuration\":" + signInConfiguration + "}");
            return;
        }
        boolean tokenGiven = false;
        for (String t : tokens) {
            tokenGiven |= path.endsWith(t);
        }
        if (!tokenGiven) {
            Loopback.reply(ex, 401, "{\"error\":\"no token\"}");
            return;
        }
        Loopback.reply(ex, 200, answer(path, body));
    }

    private String answer(String path, String body) {
        if (path.startsWith("/meas/2010-11-22/config/")) {
            store("config", body);
            String config = measConfig.trim();
            return "{\"meas_config_uuid\":\"" + UUID.randomUUID() + "\"" + (config.length() > 2 ? "," + config.substring(1) : "}");
        } else if (path.startsWith("/meas/2010-11-22/results/")) {
            store("results", body);
            return "{\"success\":true}";
        } else if (path.startsWith("/care/2010-11-22/issues/")) {
            store("feedback", body);
            return "{\"success\":\"True\",\"result\":{\"id\":" + received("feedback").size() + "}}";
        } else if (path.startsWith("/care/2010-11-22/issuedetails/")) {
            // the history: every report sent with this browser's uuid, by its id, as received
            String browser = body.startsWith("browser_uuid=") ? URLDecoder.decode(body.substring(13), StandardCharsets.UTF_8) : "";
            StringBuilder issues = new StringBuilder();
            List<String> sent = received("feedback");
            for (int i = 0; i < sent.size(); i++) {
                if (!browser.isEmpty() && URLDecoder.decode(sent.get(i), StandardCharsets.UTF_8).contains(browser)) {
                    issues.append(issues.length() == 0 ? "" : ",").append("{\"issue_id\":\"").append(i + 1)
                            .append("\",\"state\":\"1\",\"report\":\"").append(sent.get(i).replace("\"", "\\\"")).append("\"}");
                }
            }
            return "{\"success\":\"True\",\"issues\":[" + issues + "]}";
        } else if (path.startsWith("/care/2010-11-22/issueupdate/")) {
            store("care", body);
            return "{\"success\":\"True\"}";
        } else if (path.startsWith("/care/2010-11-22/status/")) {
            store("care", body);
            // the status of the place nearest to the position asked about: its outage, if the run gave it one
            JsonObject at = JsonParser.parseString(body).getAsJsonObject();
            List<String> place = nearest(at.get("latitude").getAsDouble(), at.get("longitude").getAsDouble());
            Outage outage = place.isEmpty() ? null : outages.get(place.get(0));
            if (outage == null) {
                outage = new Outage("No known problems", "There are no known problems here.", 0);
            }
            JsonObject status = new JsonObject();
            status.addProperty("status_check_uuid", UUID.randomUUID().toString());
            status.addProperty("outage_heading_txt", outage.heading);
            status.addProperty("outage_message_html", outage.message + "<br>Updated: now");
            status.addProperty("led_status", outage.ledStatus);
            status.addProperty("check_id", String.valueOf(received("care").size()));
            return status.toString();
        } else if (path.startsWith("/geocode/2010-11-22/reverse/lon/")) {
            String[] p = path.split("/");
            double lon = Double.parseDouble(p[5]), lat = Double.parseDouble(p[7]);
            return results(nearest(lat, lon));
        } else if (path.startsWith("/geocode/2010-11-22/forward/address/") || path.startsWith("/coverage/2010-11-22/search/")) {
            String name = path.split("/")[path.startsWith("/coverage") ? 4 : 5];
            List<String> found = new ArrayList<>();
            for (String place : places.keySet()) {
                if (place.toLowerCase(Locale.ENGLISH).contains(name.toLowerCase(Locale.ENGLISH))) found.add(place);
            }
            return results(found);
        } else if (path.startsWith("/survey/2010-11-22/survey/")) {
            return surveys.getOrDefault(path.split("/")[4], "{}");
        } else if (path.startsWith("/survey/2010-11-22/submission/")) {
            store("survey", body);
            return "{\"success\":true}";
        } else if (path.startsWith("/alerts/") || path.contains("_kmp")) {
            store("kmp", body);
            return "{\"success\":\"True\"}";
        }
        store("tests", body);
        return "{\"success\":true}";
    }

    private List<String> nearest(double lat, double lon) {
        String best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Map.Entry<String, double[]> e : places.entrySet()) {
            double d = Math.hypot(e.getValue()[0] - lat, e.getValue()[1] - lon);
            if (d < bestDistance) {
                bestDistance = d;
                best = e.getKey();
            }
        }
        return best == null ? Collections.emptyList() : Collections.singletonList(best);
    }

    private String results(List<String> names) {
        StringBuilder sb = new StringBuilder("{\"results\":[");
        for (String n : names) {
            double[] p = places.get(n);
            sb.append(sb.charAt(sb.length() - 1) == '[' ? "" : ",").append("{\"address\":\"").append(n)
                    .append("\",\"lat\":").append(p[0]).append(",\"lon\":").append(p[1]).append('}');
        }
        // the feedback library's form of the same places: their count, names, and the first one's position
        sb.append("],\"result_count\":").append(names.size()).append(",\"search_results\":[");
        for (String n : names) {
            sb.append(sb.charAt(sb.length() - 1) == '[' ? "" : ",").append("{\"id\":\"").append(n).append("\",\"location\":\"").append(n).append("\"}");
        }
        if (!names.isEmpty()) {
            sb.append("],\"lat\":").append(places.get(names.get(0))[0]).append(",\"lon\":").append(places.get(names.get(0))[1]);
        } else {
            sb.append(']');
        }
        sb.append(",\"raster_values\":[");
        boolean first = true;
        for (Map.Entry<Integer, Integer> c : coverage.entrySet()) {
            sb.append(first ? "" : ",").append("{\"layer\":").append(c.getKey()).append(",\"cat\":").append(c.getValue()).append('}');
            first = false;
        }
        return sb.append("]}").toString();
    }

    private void store(String area, String body) {
        received.computeIfAbsent(area, k -> Collections.synchronizedList(new ArrayList<>())).add(body);
    }

    /** A network problem at a place, as the status check tells it: heading, message (HTML) and LED status (1 maintenance, 2 outage). */
    public static final class Outage {
        final String heading;
        final String message;
        final int ledStatus;

        public Outage(String heading, String message, int ledStatus) {
            this.heading = heading;
            this.message = message;
            this.ledStatus = ledStatus;
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
