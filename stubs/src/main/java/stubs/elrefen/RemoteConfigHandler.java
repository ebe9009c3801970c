// Part of the elrefen stand-in backend: serves the remote config values the run sets, as the JSON
// object of strings that the Remote Config stand-in fetches (see FirebaseRemoteConfig).
package stubs.elrefen;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class RemoteConfigHandler implements HttpHandler {
    public static final String PATH = "/remoteconfig";

    private final Map<String, String> values = new ConcurrentHashMap<>();

    /** How many fetches the app made. */
    public final AtomicInteger fetches = new AtomicInteger();

    public void put(String key, String value) {
        values.put(key, value);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        fetches.incrementAndGet();
        byte[] body = new JSONObject(values).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
