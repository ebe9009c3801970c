/*
 * Stand-in support for the measurement servers: the loopback TLS identity (a self-signed
 * certificate for 127.0.0.1 shipped in loopback.p12) that the stand-in servers present, and the
 * trust a run on this machine gives it.
 */
package stubs.measure;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class Loopback {
    private static SSLContext context;

    /** The server side and, for clients, the trust of the loopback certificate. */
    public static synchronized SSLContext sslContext() {
        if (context == null) {
            try (InputStream in = Loopback.class.getResourceAsStream("loopback.p12")) {
                char[] pass = "loopback".toCharArray();
                KeyStore ks = KeyStore.getInstance("PKCS12");
                ks.load(in, pass);
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(ks, pass);
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(ks);
                context = SSLContext.getInstance("TLS");
                context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return context;
    }

    /** Makes this process's HTTPS clients trust the loopback certificate. */
    public static void trust() {
        SSLContext ssl = sslContext();
        SSLContext.setDefault(ssl);
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
    }

    /** An HTTPS server on 127.0.0.1 at the given port (0: a free one). */
    static HttpsServer server(int port) throws IOException {
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        return server;
    }

    static byte[] body(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void reply(HttpExchange ex, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(status, status == 204 ? -1 : bytes.length);
        if (status != 204) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }
}
