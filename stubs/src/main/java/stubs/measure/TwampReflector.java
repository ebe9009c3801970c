/*
 * Stand-in for a TWAMP server on 127.0.0.1: the control connection (greeting, set-up, session
 * request, start and stop) on TCP port 862, and a UDP session reflector that really sends each
 * test packet back with the sender's sequence number and timestamp, as a TWAMP-Light reflector does.
 */
package stubs.measure;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

public final class TwampReflector implements AutoCloseable {
    private final ServerSocket control;
    private final DatagramSocket reflector;
    /** Test packets reflected, all told. */
    public final AtomicInteger reflected = new AtomicInteger();

    public TwampReflector(int controlPort) throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        control = new ServerSocket(controlPort, 5, loopback);
        reflector = new DatagramSocket(0, loopback);
        daemon(this::acceptControl);
        daemon(this::reflect);
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "twamp-stand-in");
        t.setDaemon(true);
        t.start();
    }

    private void acceptControl() {
        while (!control.isClosed()) {
            try (Socket s = control.accept()) {
                DataInputStream in = new DataInputStream(s.getInputStream());
                OutputStream out = s.getOutputStream();
                ByteBuffer greeting = ByteBuffer.allocate(64);
                greeting.putInt(12, 1); // modes: unauthenticated
                out.write(greeting.array());
                // set-up response: an unauthenticated mode, or the server drops the connection
                if (in.readInt() != 1) {
                    continue;
                }
                in.readFully(new byte[160]);
                out.write(new byte[48]); // server start, accept 0
                in.readFully(new byte[112]);
                ByteBuffer accept = ByteBuffer.allocate(48);
                accept.putShort(2, (short) reflector.getLocalPort());
                out.write(accept.array());
                in.readFully(new byte[32]);
                out.write(new byte[32]); // start ack
                in.readFully(new byte[32]); // stop sessions
            } catch (IOException ignored) {
                // the client went away; wait for the next
            }
        }
    }

    private void reflect() {
        byte[] buf = new byte[1500];
        int seq = 0;
        while (!reflector.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                reflector.receive(p);
                if (p.getLength() < 14) {
                    continue;
                }
                ByteBuffer in = ByteBuffer.wrap(buf, 0, p.getLength());
                ByteBuffer out = ByteBuffer.allocate(41);
                long now = System.currentTimeMillis();
                out.putInt(seq++).putInt((int) (now / 1000 + 2208988800L)).putInt(0).putShort((short) 0x8001).putShort((short) 0);
                out.putInt((int) (now / 1000 + 2208988800L)).putInt(0);
                out.putInt(in.getInt(0)).putLong(in.getLong(4)).putShort(in.getShort(12)).putShort((short) 0).put((byte) 255);
                reflector.send(new DatagramPacket(out.array(), 41, p.getSocketAddress()));
                reflected.incrementAndGet();
            } catch (IOException ignored) {
                // closed
            }
        }
    }

    @Override
    public void close() throws IOException {
        control.close();
        reflector.close();
    }
}
