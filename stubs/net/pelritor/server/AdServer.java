/*
 * Stand-in for the ad server the app's ad client talks to (the real one is not available): plain Java, on localhost,
 * in the connector's frame format (blocks through the stand-in chat server's codec). GetMediator (4) is answered
 * with status 0 and the provider (anon-pelritor, the app's own banners, unless set otherwise) with the uid as its extra; GetBanner (2)
 * with status 0, an ad (a URL and a placeholder PNG made at start, format 0) and its stats ids; PutClickBanner (3)
 * with status 0. Every request is recorded.
 * Run: java -cp target/classes net.pelritor.server.AdServer [port]   (8022 by default)
 */
package net.pelritor.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static ru.seldaren.anonchat.server.ChatServer.block;
import static ru.seldaren.anonchat.server.ChatServer.readBlock;
import static ru.seldaren.anonchat.server.ChatServer.writeBlock;

public final class AdServer {
    /** The provider the mediator names: anon-pelritor, anon-yandexads or anon-admob. */
    public volatile String provider = "anon-pelritor";
    /** Where a tap on the banner leads. */
    public volatile String url = "http://localhost/ad";

    private final int requestedPort;
    private final byte[] png;
    private final List<Object[]> requests = new ArrayList<>();
    private ServerSocket serverSocket;

    public AdServer(int port) throws IOException {
        requestedPort = port;
        BufferedImage image = new BufferedImage(320, 50, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 320; x++) {
            for (int y = 0; y < 50; y++) {
                image.setRGB(x, y, Color.ORANGE.getRGB());
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        png = bytes.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        AdServer server = new AdServer(args.length > 0 ? Integer.parseInt(args[0]) : 8022).start();
        System.out.println("Ad server on port " + server.getPort());
        Thread.currentThread().join();
    }

    public AdServer start() throws IOException {
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort));
        daemon(() -> {
            try {
                while (true) {
                    Socket socket = serverSocket.accept();
                    daemon(() -> serve(socket)).start();
                }
            } catch (IOException stopped) {
                // the server socket was closed
            }
        }).start();
        return this;
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public void stop() throws IOException {
        serverSocket.close();
    }

    /** The request blocks received for a pack type, in order (field index to value). */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<Integer, Object>> getRequests(int type) {
        List<Map<Integer, Object>> list = new ArrayList<>();
        for (Object[] r : requests) {
            if ((Integer) r[0] == type) {
                list.add((Map<Integer, Object>) r[1]);
            }
        }
        return list;
    }

    private static Thread daemon(Runnable r) {
        Thread thread = new Thread(r, "ad-server");
        thread.setDaemon(true);
        return thread;
    }

    private void serve(Socket socket) {
        try (Socket s = socket; DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()))) {
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            while (true) {
                in.readInt();
                int type = in.readShort();
                int seq = in.readInt();
                int parts = in.readByte();
                Map<Integer, Object> request = (parts & 1) != 0 ? readBlock(in) : new LinkedHashMap<>();
                if ((parts & 2) != 0) {
                    readBlock(in);
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream frame = new DataOutputStream(bytes);
                frame.writeShort(type);
                frame.writeInt(seq);
                frame.writeByte(2);
                writeBlock(frame, answer(type, request));
                out.writeInt(bytes.size());
                bytes.writeTo(out);
                out.flush();
            }
        } catch (IOException | RuntimeException closed) {
            // the client closed the socket, or sent what this server can't read
        }
    }

    private synchronized Map<Integer, Object> answer(int type, Map<Integer, Object> request) {
        requests.add(new Object[]{type, request});
        switch (type) {
            case 4:
                return block(1, (byte) 0, 2, block(1, provider, 2, request.get(1)));
            case 2:
                long bannerId = getRequests(2).size();
                return block(1, (byte) 0, 2, block(1, url, 2, block(1, png, 2, (byte) 0)),
                        3, block(1, 1L, 2, bannerId, 3, 1L, 4, 1L, 5, 1L));
            case 3:
                return block(1, (byte) 0);
            default:
                return block(1, (byte) 1);
        }
    }
}
