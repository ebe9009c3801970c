/*
 * Stand-in for the speed-test and connectivity servers, on 127.0.0.1 over HTTPS. It really sends
 * and receives the bytes: /download sends as many as asked (?size=N or /download/NB), /upload counts what arrives and how
 * long it took; /ping and / answer at once, /generate_204 answers 204, /address names this host.
 */
package stubs.measure;

import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

public final class SpeedTestServer implements AutoCloseable {
    private final HttpsServer server;
    /** Bytes received by uploads, all told. */
    public final AtomicLong bytesReceived = new AtomicLong();
    /** Bytes sent by downloads, all told. */
    public final AtomicLong bytesSent = new AtomicLong();

    public SpeedTestServer(int id) throws IOException {
        server = Loopback.server(0);
        server.createContext("/config", ex -> Loopback.reply(ex, 200, String.valueOf(id)));
        server.createContext("/ping", ex -> Loopback.reply(ex, 200, "pong"));
        server.createContext("/address", ex -> Loopback.reply(ex, 200, "127.0.0.1"));
        server.createContext("/generate_204", ex -> Loopback.reply(ex, 204, ""));
        server.createContext("/download", ex -> {
            // the size is asked as ?size=N or named by the path's end, /download/NB
            String query = ex.getRequestURI().getQuery();
            String path = ex.getRequestURI().getPath();
            long size = query != null && query.startsWith("size=") ? Long.parseLong(query.substring(5))
                    : path.endsWith("B") ? Long.parseLong(path.substring(path.lastIndexOf('/') + 1, path.length() - 1)) : 1 << 20;
            ex.sendResponseHeaders(200, size);
            byte[] buf = new byte[64 * 1024];
            new Random().nextBytes(buf);
            try (OutputStream out = ex.getResponseBody()) {
                for (long left = size; left > 0; left -= buf.length) {
                    int n = (int) Math.min(buf.length, left);
                    out.write(buf, 0, n);
                    bytesSent.addAndGet(n);
                }
            } catch (IOException ignored) {
                // the client stopped reading when its time was up
            }
            ex.close();
        });
        server.createContext("/upload", ex -> {
            long start = System.nanoTime();
            long count = 0;
            byte[] buf = new byte[64 * 1024];
            try (InputStream in = ex.getRequestBody()) {
                for (int n; (n = in.read(buf)) > 0; ) {
                    count += n;
                }
            }
            bytesReceived.addAndGet(count);
            Loopback.reply(ex, 200, count + " " + (System.nanoTime() - start) / 1000);
        });
        server.createContext("/", ex -> Loopback.reply(ex, 200, ""));
        server.start();
    }

    /** https://127.0.0.1:port */
    public String url() {
        return "https://127.0.0.1:" + server.getAddress().getPort();
    }

    /** 127.0.0.1:port, as a TWAMP host entry names it. */
    public String host() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
