package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Stand-in for the Wi-Fi receipt printer (a device): listens on 127.0.0.1 and answers the ESC v
 * status query (0x1B 0x76) with four status bytes, 18,0,0,0 = ready. Anything else it is sent is
 * read and dropped.
 */
public class Printer {
    private static ServerSocket server;

    /** Starts the printer once per JVM; returns its port. */
    public static synchronized int start() {
        if (server == null) {
            try {
                server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            Thread accept = new Thread(Printer::serve, "standin-printer");
            accept.setDaemon(true);
            accept.start();
        }
        return server.getLocalPort();
    }

    private static void serve() {
        while (true) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> answer(s), "standin-printer-link");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                System.out.println("[standin] printer: " + e);
            }
        }
    }

    private static void answer(Socket s) {
        try (Socket link = s) {
            InputStream in = link.getInputStream();
            OutputStream out = link.getOutputStream();
            int previous = -1;
            for (int b = in.read(); b >= 0; b = in.read()) {
                if (previous == 0x1B && b == 0x76) {
                    out.write(new byte[]{18, 0, 0, 0});
                    out.flush();
                }
                previous = b;
            }
        } catch (IOException e) {
            System.out.println("[standin] printer: " + e);
        }
    }
}
