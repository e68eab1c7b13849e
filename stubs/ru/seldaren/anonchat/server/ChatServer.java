/*
 * Stand-in for the chat server the app talks to (its real server is not available): plain Java, on localhost.
 * It speaks the connector's frame format (see unnamed.PackParser) and reads the blocks generically: user ids
 * stable per installation id, pairing of searching users whose profiles fit each other's filters, forwarding
 * between friends, friends lists with presence, delete friend, presence and users-online pushes, reports and a
 * blocked status, pings.
 * Run: java -cp target/classes ru.seldaren.anonchat.server.ChatServer [port]
 */
package ru.seldaren.anonchat.server;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ChatServer {
    /** Ping interval; a session silent for three intervals is dropped. */
    public long pingMillis = 30000;
    /** How long a search waits before it is answered with no partner (the user stays waiting). */
    public long holdMillis = 3000;
    /** Hello status 3 below minVersion, 2 below recommendedVersion. */
    public int minVersion, recommendedVersion;
    /** A user reported by this many others is blocked. */
    public int reportsToBlock = 3;

    private final int requestedPort;
    private ServerSocket serverSocket;
    private ScheduledExecutorService timer;
    private final Map<String, Long> ids = new HashMap<>();
    private final Map<Long, Session> online = new HashMap<>();
    private final Set<Session> sessions = new HashSet<>();
    private final Map<Long, Short> versions = new HashMap<>();
    private final Map<Long, Long> lastVisit = new HashMap<>();
    /** user -> friend -> whether that friend has removed the user. */
    private final Map<Long, Map<Long, Boolean>> friends = new HashMap<>();
    private final Map<Long, Set<Long>> reports = new HashMap<>();
    private final Set<Long> blocked = new HashSet<>();
    /** The users searching, first come first, each with its search request in Session.search. */
    private final Set<Session> waiting = new LinkedHashSet<>();

    public ChatServer(int port) {
        requestedPort = port;
    }

    public static void main(String[] args) throws Exception {
        ChatServer server = new ChatServer(args.length > 0 ? Integer.parseInt(args[0]) : 8021).start();
        System.out.println("Chat server on port " + server.getPort());
        Thread.currentThread().join();
    }

    public ChatServer start() throws IOException {
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort));
        timer = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "chat-server-timer"));
        timer.scheduleAtFixedRate(this::ping, pingMillis, pingMillis, TimeUnit.MILLISECONDS);
        daemon(() -> {
            try {
                while (true) {
                    Session session = new Session(serverSocket.accept());
                    synchronized (this) {
                        sessions.add(session);
                    }
                    daemon(session::run, "chat-session").start();
                }
            } catch (IOException stopped) {
                // the server socket was closed
            }
        }, "chat-server").start();
        return this;
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public synchronized void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        timer.shutdownNow();
        for (Session session : new ArrayList<>(sessions)) {
            session.close();
        }
    }

    private static Thread daemon(Runnable r, String name) {
        Thread thread = new Thread(r, name);
        thread.setDaemon(true);
        return thread;
    }

    private synchronized void ping() {
        long now = System.currentTimeMillis();
        for (Session session : new ArrayList<>(sessions)) {
            if (now - session.lastSeen > 3 * pingMillis) {
                session.close();
            } else {
                session.send(1, 0, null, null);
            }
        }
    }

    private synchronized void handle(Session s, int type, int seq, Map<Integer, Object> q) {
        if (type == 2) {
            hello(s, seq, q);
            return;
        }
        if (s.userId == 0 || q == null) {
            return;
        }
        Object toId = q.get(2);
        // peer packs reach the peer only while it has the sender as a friend and is online
        Session to = friends.getOrDefault(toId, Map.of()).containsKey(s.userId) ? online.get(toId) : null;
        switch (type) {
            case 3:
                select(s, seq, q);
                break;
            case 4:
                send(to, type, null, q);
                break;
            case 5:
            case 7:
            case 10:
                s.send(type, seq, null, first(q, type == 10 ? 4 : 3));
                send(to, type, q, null);
                break;
            case 6:
            case 8:
            case 11:
                send(to, type, q, null);
                break;
            case 9:
                send(to, type, q, null);
                s.send(type, seq, null, null);
                break;
            case 12:
                waiting.remove(s);
                release(s, s.heldSeq);
                break;
            case 13:
                List<Object> items = new ArrayList<>();
                for (Long friend : friends.getOrDefault(s.userId, Map.of()).keySet()) {
                    items.add(friendItem(s.userId, friend));
                }
                s.send(13, seq, null, block(1, items.toArray()));
                break;
            case 14:
                friends.getOrDefault(s.userId, new HashMap<>()).remove(toId);
                friends.getOrDefault(toId, new HashMap<>()).replace(s.userId, true);
                Map<Integer, Object> deleted = block(1, s.userId, 2, toId, 3, (byte) 0);
                s.send(14, seq, null, deleted);
                send(online.get(toId), 14, null, deleted);
                break;
            case 17:
                s.send(17, seq, null, null);
                Set<Long> by = reports.computeIfAbsent((Long) toId, k -> new HashSet<>());
                if (by.add(s.userId) && by.size() >= reportsToBlock && blocked.add((Long) toId)) {
                    send(online.get(toId), 18, null, block(1, (byte) 1));
                }
                break;
        }
    }

    private void hello(Session s, int seq, Map<Integer, Object> q) {
        long id = ids.computeIfAbsent((String) q.get(1), k -> (long) ids.size() + 1);
        short version = (Short) q.getOrDefault(3, (short) 0);
        s.userId = id;
        versions.put(id, version);
        Session old = online.put(id, s);
        if (old != null && old != s) {
            old.close();
        }
        byte status = (byte) (blocked.contains(id) ? 4 : version <= 0 ? 1 : version < minVersion ? 3
                : version < recommendedVersion ? 2 : 0);
        s.send(2, seq, null, block(1, id, 2, status));
        usersOnline();
        presence(id, (byte) 1, 0);
    }

    /**
     * Pairs the searcher with the first waiting user where each one's profile fits the other's filters, or keeps
     * it waiting and answers "no partner" after holdMillis.
     */
    private void select(Session s, int seq, Map<Integer, Object> q) {
        s.search = q;
        for (Session w : waiting) {
            if (w.userId == s.userId || online.get(w.userId) != w || !fits(w.search, q) || !fits(q, w.search)) {
                continue;
            }
            waiting.remove(w);
            friends.computeIfAbsent(w.userId, k -> new HashMap<>()).put(s.userId, false);
            friends.computeIfAbsent(s.userId, k -> new HashMap<>()).put(w.userId, false);
            s.send(3, seq, null, block(1, friendItem(s.userId, w.userId)));
            w.send(3, w.heldSeq, null, block(1, friendItem(w.userId, s.userId)));
            w.heldSeq = 0;
            return;
        }
        waiting.add(s);
        s.heldSeq = seq;
        timer.schedule(() -> release(s, seq), holdMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * Whether b's profile (field 2: gender, age, lang) fits a's filters (field 3: gender, age from, age to, lang),
     * as the app encodes them: gender "m", "f" or "u" for any, the own age as its band's lower bound, ages 0 for any.
     */
    @SuppressWarnings("unchecked")
    private static boolean fits(Map<Integer, Object> a, Map<Integer, Object> b) {
        Map<Integer, Object> want = (Map<Integer, Object>) a.getOrDefault(3, Map.of());
        Map<Integer, Object> is = (Map<Integer, Object>) b.getOrDefault(2, Map.of());
        byte from = (Byte) want.getOrDefault(2, (byte) 0), to = (Byte) want.getOrDefault(3, (byte) 0);
        byte age = (Byte) is.getOrDefault(2, from);
        return same(want.get(1), is.get(1)) && (from <= 0 || age >= from && age <= to) && same(want.get(4), is.get(3));
    }

    /** A filter value fits a profile value when it is the same or "u" (any), or when either is left out. */
    private static boolean same(Object want, Object is) {
        return want == null || is == null || "u".equals(want) || want.equals(is);
    }

    private synchronized void release(Session s, int seq) {
        if (seq != 0 && s.heldSeq == seq) {
            s.heldSeq = 0;
            s.send(3, seq, null, block());
        }
    }

    private Map<Integer, Object> friendItem(long viewer, long friend) {
        return block(1, friend,
                2, block(1, (byte) (online.containsKey(friend) ? 1 : 0), 2, lastVisit.getOrDefault(friend, 0L)),
                3, block(1, friends.get(viewer).get(friend)),
                4, block(1, versions.getOrDefault(friend, (short) 0)));
    }

    private void presence(long id, byte status, long time) {
        for (Long friend : friends.getOrDefault(id, Map.of()).keySet()) {
            send(online.get(friend), 15, null, block(1, id, 2, block(1, status, 2, time)));
        }
    }

    private void usersOnline() {
        for (Session session : online.values()) {
            session.send(16, 0, null, block(1, online.size()));
        }
    }

    private synchronized void closed(Session s) {
        sessions.remove(s);
        waiting.remove(s);
        if (s.userId != 0 && online.get(s.userId) == s) {
            online.remove(s.userId);
            long now = System.currentTimeMillis();
            lastVisit.put(s.userId, now);
            presence(s.userId, (byte) 0, now);
            usersOnline();
        }
    }

    private static void send(Session to, int type, Map<Integer, Object> request, Map<Integer, Object> response) {
        if (to != null) {
            to.send(type, 0, request, response);
        }
    }

    /** The request's fields 1..n, as the answer that echoes them. */
    private static Map<Integer, Object> first(Map<Integer, Object> q, int n) {
        Map<Integer, Object> m = new LinkedHashMap<>();
        for (int i = 1; i <= n; i++) {
            if (q.containsKey(i)) {
                m.put(i, q.get(i));
            }
        }
        return m;
    }

    /** A block from index/value pairs; null values are left out. */
    public static Map<Integer, Object> block(Object... pairs) {
        Map<Integer, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                m.put((Integer) pairs[i], pairs[i + 1]);
            }
        }
        return m;
    }

    private final class Session {
        final Socket socket;
        final DataOutputStream out;
        volatile long lastSeen = System.currentTimeMillis();
        long userId;
        /** The seq of a search still waiting for its answer, 0 for none. */
        int heldSeq;
        /** The last search request: field 2 the profile, 3 the filters. */
        Map<Integer, Object> search;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        }

        void run() {
            try (DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()))) {
                readBytes(in); // the app id
                while (true) {
                    in.readInt();
                    int type = in.readShort();
                    int seq = in.readInt();
                    int parts = in.readByte();
                    Map<Integer, Object> request = (parts & 1) != 0 ? readBlock(in) : null;
                    if ((parts & 2) != 0) {
                        readBlock(in);
                    }
                    lastSeen = System.currentTimeMillis();
                    handle(this, type, seq, request);
                }
            } catch (IOException | RuntimeException lost) {
                // the client went away, or sent what this server can't read
            } finally {
                close();
                closed(this);
            }
        }

        synchronized void send(int type, int seq, Map<Integer, Object> request, Map<Integer, Object> response) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream frame = new DataOutputStream(bytes);
                frame.writeShort(type);
                frame.writeInt(seq);
                frame.writeByte((request != null ? 1 : 0) | (response != null ? 2 : 0));
                if (request != null) {
                    writeBlock(frame, request);
                }
                if (response != null) {
                    writeBlock(frame, response);
                }
                out.writeInt(bytes.size());
                bytes.writeTo(out);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    // The block codec (the ad server's too): { byte index | byte tag | value }* | byte 0; tags 1 byte, 2 short, 3 int, 4 long,
    // 5 boolean, 6 String, 7 bytes, 8 block, 9 array (count, element tag, values).

    public static Map<Integer, Object> readBlock(DataInputStream in) throws IOException {
        Map<Integer, Object> m = new LinkedHashMap<>();
        for (int index; (index = in.readByte()) != 0; ) {
            m.put(index, readValue(in, in.readByte()));
        }
        return m;
    }

    private static Object readValue(DataInputStream in, int tag) throws IOException {
        switch (tag) {
            case 1: return in.readByte();
            case 2: return in.readShort();
            case 3: return in.readInt();
            case 4: return in.readLong();
            case 5: return in.readBoolean();
            case 6: return new String(readBytes(in), StandardCharsets.UTF_8);
            case 7: return readBytes(in);
            case 8: return readBlock(in);
            case 9:
                Object[] array = new Object[in.readInt()];
                int elementTag = in.readByte();
                for (int i = 0; i < array.length; i++) {
                    array[i] = readValue(in, elementTag);
                }
                return array;
            default:
                throw new IOException("unknown tag " + tag);
        }
    }

    private static byte[] readBytes(DataInputStream in) throws IOException {
        byte[] b = new byte[in.readInt()];
        in.readFully(b);
        return b;
    }

    private static int tag(Object v) {
        return v instanceof Byte ? 1 : v instanceof Short ? 2 : v instanceof Integer ? 3 : v instanceof Long ? 4
                : v instanceof Boolean ? 5 : v instanceof String ? 6 : v instanceof byte[] ? 7 : v instanceof Map ? 8 : 9;
    }

    @SuppressWarnings("unchecked")
    public static void writeBlock(DataOutputStream out, Map<Integer, Object> m) throws IOException {
        for (Map.Entry<Integer, Object> e : m.entrySet()) {
            out.writeByte(e.getKey());
            out.writeByte(tag(e.getValue()));
            writeValue(out, e.getValue());
        }
        out.writeByte(0);
    }

    @SuppressWarnings("unchecked")
    private static void writeValue(DataOutputStream out, Object v) throws IOException {
        switch (tag(v)) {
            case 1: out.writeByte((Byte) v); break;
            case 2: out.writeShort((Short) v); break;
            case 3: out.writeInt((Integer) v); break;
            case 4: out.writeLong((Long) v); break;
            case 5: out.writeBoolean((Boolean) v); break;
            case 6: v = ((String) v).getBytes(StandardCharsets.UTF_8); // then as bytes
            case 7: out.writeInt(((byte[]) v).length); out.write((byte[]) v); break;
            case 8: writeBlock(out, (Map<Integer, Object>) v); break;
            default:
                Object[] array = (Object[]) v;
                out.writeInt(array.length);
                out.writeByte(array.length > 0 ? tag(array[0]) : 8);
                for (Object element : array) {
                    writeValue(out, element);
                }
        }
    }
}
