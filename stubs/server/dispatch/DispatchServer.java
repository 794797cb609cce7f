// Stand-in for the taxi dispatch server (UDP): keeps users, logins, a small moving fleet and the
// orders, and answers each request of the app from the request and that state. Frames are the
// ones UDPClient speaks: type byte (1 data, 2 ack, 3 heartbeat), frame number, then the data.
// Run: java -cp target/test-classes dispatch.DispatchServer [port]
package dispatch;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class DispatchServer {
    public static final int DEFAULT_PORT = 9527;
    /** The fleet's home: the location stand-in's default position (BD-09 23.01765, 113.75226) in WGS-84 */
    public static final double CENTER_LAT = 23.014130, CENTER_LNG = 113.740635;
    private static final Charset GBK = Charset.forName("GBK");
    private static final double METRES_PER_DEGREE = 111320;
    /** Like a real server's round trip; UdpDataLoader registers a request's listener only after queueing it */
    private static final int LATENCY_MS = 20;
    /** Request field layouts: b byte, i int, s string (1-byte length, GBK) */
    private static final Map<Integer, String> LAYOUTS = new HashMap<Integer, String>();
    static {
        LAYOUTS.put(0x101, "iiii");
        LAYOUTS.put(0x103, "b");
        LAYOUTS.put(0x105, "bs");
        LAYOUTS.put(0x107, "s");
        LAYOUTS.put(0x109, "bssiisssiibssbbib");
        LAYOUTS.put(0x10b, "sssssss");
        LAYOUTS.put(0x10c, "s");
        LAYOUTS.put(0x10e, "ss");
        LAYOUTS.put(0x110, "s");
        LAYOUTS.put(0x112, "ssbsbbs");
        LAYOUTS.put(0x113, "s");
        LAYOUTS.put(0x114, "ss");
        LAYOUTS.put(0x115, "");
    }
    /** licence, driver, phone, level, type, metres east and north of the centre */
    private static final Object[][] FLEET = {
        {"粤S·T1001", "张师傅", "13700001001", 5, 1, -1200, 300},
        {"粤S·T1002", "李师傅", "13700001002", 4, 2, -500, -800},
        {"粤S·T1003", "王师傅", "13700001003", 5, 1, 300, 300},
        {"粤S·T1004", "陈师傅", "13700001004", 3, 2, 900, -400},
        {"粤S·T1005", "刘师傅", "13700001005", 4, 1, 1500, 1000},
        {"粤S·T1006", "黄师傅", "13700001006", 5, 2, -200, 1400},
    };

    private final int port;
    private final Random random = new Random();
    private DatagramSocket socket;
    private Thread thread;
    private short frameNo = (short) random.nextInt();
    private final Map<Short, Object[]> unacked = new HashMap<Short, Object[]>();
    private final Map<Integer, List<Object[]>> records = new HashMap<Integer, List<Object[]>>();
    private final Map<String, String> passwords = new HashMap<String, String>();
    private final Map<String, String> codes = new HashMap<String, String>();
    private final Map<String, byte[]> challenges = new HashMap<String, byte[]>();
    private final Set<String> logins = new HashSet<String>();
    private final List<Taxi> fleet = new ArrayList<Taxi>();
    private final Map<String, Order> orders = new HashMap<String, Order>();
    private final List<byte[]> carTypes = new ArrayList<byte[]>();
    private long lastMove = System.currentTimeMillis();

    static class Taxi {
        String licence, driver, phone;
        byte level, type;
        double lat, lng, heading, speed;
        Order order;
    }

    static class Order {
        String no;
        byte type, status;
        long time;
        double lat, lng, destLat, destLng;
        int areaLimit;
        Taxi taxi;
        SocketAddress client;
    }

    public DispatchServer(int port) {
        this.port = port;
        limitFleet(FLEET.length);
        loadCarTypes();
    }

    public static void main(String[] args) throws IOException {
        new DispatchServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT).start();
    }

    public int getPort() {
        return port;
    }

    public void start() throws IOException {
        socket = new DatagramSocket(port, InetAddress.getByName("127.0.0.1"));
        socket.setSoTimeout(200);
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                serve();
            }
        }, "dispatch-server");
        thread.start();
        System.out.println("dispatch: listening on 127.0.0.1:" + port);
    }

    public void stop() throws InterruptedException {
        socket.close();
        thread.join();
    }

    /** The decoded fields of every request with this head, in arrival order */
    public synchronized List<Object[]> getRecords(int head) {
        List<Object[]> list = records.get(head);
        return list == null ? new ArrayList<Object[]>() : new ArrayList<Object[]>(list);
    }

    /** The last verification code made for the phone */
    public synchronized String getCode(String phone) {
        return codes.get(phone);
    }

    public synchronized void registerUser(String phone, String password) {
        passwords.put(phone, md5(gbk(password + password)));
    }

    /** Keeps the first count taxis of the fleet (0 empties it), back at their home places */
    public synchronized void limitFleet(int count) {
        fleet.clear();
        for (int i = 0; i < count && i < FLEET.length; i++) {
            Object[] row = FLEET[i];
            Taxi taxi = new Taxi();
            taxi.licence = (String) row[0];
            taxi.driver = (String) row[1];
            taxi.phone = (String) row[2];
            taxi.level = ((Integer) row[3]).byteValue();
            taxi.type = ((Integer) row[4]).byteValue();
            taxi.lat = CENTER_LAT + (Integer) row[6] / METRES_PER_DEGREE;
            taxi.lng = CENTER_LNG + (Integer) row[5] / (METRES_PER_DEGREE * Math.cos(Math.toRadians(CENTER_LAT)));
            taxi.heading = i * 60;
            fleet.add(taxi);
        }
    }

    /** Sends a driver-side order status (5 driver cancels, 7 boarding confirmed, 8 finished) to the client that placed the order */
    public synchronized boolean pushOrderStatus(String orderNo, byte status) throws IOException {
        Order order = orders.get(orderNo);
        if (order == null || order.taxi == null) {
            return false;
        }
        String licence = order.taxi.licence;
        order.status = status;
        if (status == 5 || status == 8) {
            order.taxi.order = null;
        }
        System.out.println("dispatch: push " + orderNo + " status " + status);
        sendData(order.client, 0x117, new Writer().s(orderNo).s(licence).b(status).b(1).s("司机已更新订单状态"));
        return true;
    }

    private void serve() {
        byte[] buffer = new byte[1400];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
                handle(packet.getSocketAddress(), Arrays.copyOf(buffer, packet.getLength()));
            } catch (SocketTimeoutException e) {
                resend();
            } catch (IOException | InterruptedException e) {
                if (!socket.isClosed()) {
                    e.printStackTrace();
                }
            } catch (RuntimeException e) {
                System.out.println("dispatch: bad request: " + e);
            }
        }
    }

    private synchronized void handle(SocketAddress client, byte[] frame) throws IOException, InterruptedException {
        short no = (short) (((frame[1] & 0xFF) << 8) | (frame[2] & 0xFF));
        if (frame[0] == 2) {
            unacked.remove(no);
            return;
        }
        Reader in = new Reader(frame, 3);
        if (frame[0] == 3) {
            String phone = in.s();
            send(client, new byte[] {3, 0, 0, (byte) (logins.contains(phone) ? 1 : 0)});
            return;
        }
        if (frame[0] != 1) {
            return;
        }
        Thread.sleep(LATENCY_MS);
        send(client, new byte[] {2, frame[1], frame[2]});
        String phone = in.s();
        in.h();
        int head = in.h() & 0xFFFF;
        String layout = LAYOUTS.get(head);
        if (layout == null) {
            System.out.println("dispatch: unknown head 0x" + Integer.toHexString(head));
            return;
        }
        Object[] f = new Object[layout.length()];
        for (int i = 0; i < f.length; i++) {
            char c = layout.charAt(i);
            f[i] = c == 'b' ? (Object) in.b() : c == 'i' ? (Object) in.i() : in.s();
        }
        System.out.println("dispatch: " + phone + " 0x" + Integer.toHexString(head) + " " + Arrays.toString(f));
        if (!records.containsKey(head)) {
            records.put(head, new ArrayList<Object[]>());
        }
        records.get(head).add(f);
        move();
        switch (head) {
        case 0x101:
            taxisInBox(client, (Integer) f[0], (Integer) f[1], (Integer) f[2], (Integer) f[3]);
            break;
        case 0x103:
            if (passwords.containsKey(phone)) {
                byte[] challenge = new byte[8];
                random.nextBytes(challenge);
                challenges.put(phone, challenge);
                sendData(client, 0x104, new Writer().b(0).b(1).s(challenge));
            } else {
                sendData(client, 0x104, new Writer().b(0).b(0).s("用户未注册"));
            }
            break;
        case 0x105:
            login(client, phone, (String) f[1]);
            break;
        case 0x107:
            boolean wasIn = logins.remove((String) f[0]);
            sendData(client, 0x108, new Writer().b(wasIn ? 1 : 0).s(wasIn ? "已退出登录" : "未登录"));
            break;
        case 0x109:
            order(client, f);
            break;
        case 0x10c:
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put((String) f[0], code);
            System.out.println("dispatch: SMS to " + f[0] + ": verification code " + code);
            sendData(client, 0x10d, new Writer().b(1).s("验证码已发送"));
            break;
        case 0x10e:
            if (f[0].equals(codes.get(phone))) {
                codes.remove(phone);
                passwords.put(phone, (String) f[1]);
                sendData(client, 0x10f, new Writer().b(1).s("成功"));
            } else {
                sendData(client, 0x10f, new Writer().b(0).s("验证码错误"));
            }
            break;
        case 0x110:
            taxiLocation(client, (String) f[0]);
            break;
        case 0x112:
            statusChange(client, (String) f[0], (String) f[1], (Byte) f[2]);
            break;
        case 0x113:
            Order order = orders.get((String) f[0]);
            if (order == null) {
                sendData(client, 0x10a, orderReply((String) f[0], null, "订单不存在"));
            } else {
                orderState(client, order);
            }
            break;
        case 0x115:
            Writer w = new Writer().b(carTypes.size());
            for (byte[] row : carTypes) {
                w.raw(row);
            }
            sendData(client, 0x116, w);
            break;
        default:
            break;
        }
    }

    private void taxisInBox(SocketAddress client, int minLng, int minLat, int maxLng, int maxLat) throws IOException {
        Writer list = new Writer();
        int count = 0;
        for (Taxi taxi : fleet) {
            int lng = (int) (taxi.lng * 1E6);
            int lat = (int) (taxi.lat * 1E6);
            if (lng >= minLng && lng <= maxLng && lat >= minLat && lat <= maxLat) {
                list.s(taxi.licence).b(taxi.type).i(lng).i(lat).h((int) taxi.heading);
                count++;
            }
        }
        sendData(client, 0x102, new Writer().b(count).raw(list.toByteArray()));
    }

    private void login(SocketAddress client, String phone, String auth) throws IOException {
        byte[] challenge = challenges.remove(phone);
        String result;
        if (challenge == null) {
            result = "请先申请登录";
        } else if (!passwords.containsKey(phone)) {
            result = "用户未注册";
        } else {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            all.write(gbk(phone));
            all.write(challenge);
            all.write(gbk(passwords.get(phone)));
            result = md5(all.toByteArray()).equals(auth) ? null : "密码错误";
        }
        if (result == null) {
            logins.add(phone);
        }
        sendData(client, 0x106, new Writer().b(0).b(result == null ? 1 : 0).s(result == null ? "登录成功" : result));
    }

    private void order(SocketAddress client, Object[] f) throws IOException {
        Order order = orders.get((String) f[1]);
        if (order == null) {
            order = new Order();
            order.no = (String) f[1];
            order.type = (Byte) f[0];
            order.time = parseTime((String) f[2]);
            order.lng = (Integer) f[3] / 1E6;
            order.lat = (Integer) f[4] / 1E6;
            order.destLng = (Integer) f[8] / 1E6;
            order.destLat = (Integer) f[9] / 1E6;
            order.areaLimit = (Integer) f[15];
            orders.put(order.no, order);
        }
        order.client = client;
        orderState(client, order);
    }

    /** Answers 0x10a with the order's state, first giving a waiting order the nearest free taxi in reach */
    private void orderState(SocketAddress client, Order order) throws IOException {
        boolean expired = order.type == 1 && order.time > 0 && order.time < System.currentTimeMillis();
        if (expired && (order.status == 0 || order.status == 3)) {
            if (order.taxi != null && order.taxi.order == order) {
                order.taxi.order = null;
            }
            order.status = 11;
        }
        if (order.taxi == null && order.status == 0) {
            Taxi nearest = null;
            for (Taxi taxi : fleet) {
                double d = metres(taxi.lat, taxi.lng, order.lat, order.lng);
                if (taxi.order == null && (order.areaLimit == 0 || d <= order.areaLimit)
                        && (nearest == null || d < metres(nearest.lat, nearest.lng, order.lat, order.lng))) {
                    nearest = taxi;
                }
            }
            if (nearest != null) {
                nearest.order = order;
                order.taxi = nearest;
                order.status = 3;
            }
        }
        String reason = order.status == 11 ? "订单已过期" : order.status == 4 || order.status == 5 ? "订单已取消"
                : order.taxi == null ? "附近没有可用的车辆" : null;
        sendData(client, 0x10a, orderReply(order.no, reason == null ? order.taxi : null, reason));
    }

    private Writer orderReply(String orderNo, Taxi taxi, String reason) {
        String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        if (taxi == null) {
            return new Writer().s(orderNo).b(2).s(reason).s(now).s("").s("").s("").b(0);
        }
        return new Writer().s(orderNo).b(1).s("派单成功").s(now).s(taxi.licence).s(taxi.driver).s(taxi.phone).b(taxi.level);
    }

    private void taxiLocation(SocketAddress client, String licence) throws IOException {
        for (Taxi taxi : fleet) {
            if (taxi.licence.equals(licence)) {
                sendData(client, 0x111, new Writer().s(licence).i((int) (taxi.lng * 1E6)).i((int) (taxi.lat * 1E6))
                        .b((int) taxi.speed).h((int) taxi.heading));
                return;
            }
        }
        System.out.println("dispatch: no taxi " + licence);
    }

    private void statusChange(SocketAddress client, String orderNo, String licence, byte status) throws IOException {
        Order order = orders.get(orderNo);
        if (order == null) {
            sendData(client, 0x117, new Writer().s(orderNo).s(licence).b(status).b(0).s("订单不存在"));
            return;
        }
        if (status == 4 || status == 6) {
            order.status = status;
        }
        if (status == 4 && order.taxi != null) {
            order.taxi.order = null;
        }
        sendData(client, 0x117, new Writer().s(orderNo).s(licence).b(status).b(1).s("成功"));
    }

    /** Moves the fleet on to now: free taxis drive in circles, a taxi with an order drives to the pickup, then after boarding to the destination */
    private void move() {
        long now = System.currentTimeMillis();
        double seconds = (now - lastMove) / 1000.0;
        lastMove = now;
        for (Taxi taxi : fleet) {
            Order order = taxi.order;
            if (order == null) {
                // on a circle of radius v / w, turning w = 2 degrees a second
                double w = Math.toRadians(2), r = 30 / 3.6 / w;
                double from = Math.toRadians(taxi.heading), to = from + w * seconds;
                taxi.speed = 30;
                taxi.heading = Math.toDegrees(to) % 360;
                taxi.lat += r * (Math.sin(to) - Math.sin(from)) / METRES_PER_DEGREE;
                taxi.lng += r * (Math.cos(from) - Math.cos(to)) / (METRES_PER_DEGREE * Math.cos(Math.toRadians(taxi.lat)));
            } else {
                boolean aboard = order.status == 6 || order.status == 7;
                double lat = aboard ? order.destLat : order.lat;
                double lng = aboard ? order.destLng : order.lng;
                double left = metres(taxi.lat, taxi.lng, lat, lng);
                taxi.speed = left < 1 ? 0 : 40;
                if (left >= 1) {
                    taxi.heading = (Math.toDegrees(Math.atan2((lng - taxi.lng) * Math.cos(Math.toRadians(lat)), lat - taxi.lat)) + 360) % 360;
                }
                double step = Math.min(left, taxi.speed / 3.6 * seconds);
                taxi.lat += step * Math.cos(Math.toRadians(taxi.heading)) / METRES_PER_DEGREE;
                taxi.lng += step * Math.sin(Math.toRadians(taxi.heading)) / (METRES_PER_DEGREE * Math.cos(Math.toRadians(taxi.lat)));
            }
        }
    }

    private void sendData(SocketAddress client, int head, Writer body) throws IOException {
        byte[] data = body.toByteArray();
        frameNo++;
        Writer frame = new Writer().b(1).h(frameNo).h(data.length + 2).h(head).raw(data);
        byte[] bytes = frame.toByteArray();
        unacked.put(frameNo, new Object[] {client, bytes, 0, System.currentTimeMillis()});
        send(client, bytes);
    }

    /** Sends again, up to 3 times, a data frame that has not been acknowledged within a second */
    private synchronized void resend() {
        long now = System.currentTimeMillis();
        Iterator<Object[]> it = unacked.values().iterator();
        while (it.hasNext()) {
            Object[] p = it.next();
            if (now - (Long) p[3] < 1000) {
                continue;
            }
            if ((Integer) p[2] >= 3) {
                it.remove();
                continue;
            }
            p[2] = (Integer) p[2] + 1;
            p[3] = now;
            try {
                send((SocketAddress) p[0], (byte[]) p[1]);
            } catch (IOException e) {
                it.remove();
            }
        }
    }

    private void send(SocketAddress client, byte[] bytes) throws IOException {
        socket.send(new DatagramPacket(bytes, bytes.length, client));
    }

    private void loadCarTypes() {
        try {
            InputStream in = DispatchServer.class.getResourceAsStream("/car_types.tsv");
            if (in == null) {
                in = new FileInputStream("stubs/server/car_types.tsv");
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] c = line.split("\t");
                if (c.length == 4 && !line.startsWith("#")) {
                    carTypes.add(new Writer().b(Integer.parseInt(c[0])).s(c[1]).b(Integer.parseInt(c[2])).s(c[3]).toByteArray());
                }
            }
            reader.close();
        } catch (IOException e) {
            System.out.println("dispatch: no car types: " + e);
        }
    }

    private static long parseTime(String time) {
        for (String format : new String[] {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            try {
                return new SimpleDateFormat(format).parse(time).getTime();
            } catch (ParseException e) {
                // try the next format
            }
        }
        return 0;
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dy = (lat2 - lat1) * METRES_PER_DEGREE;
        double dx = (lng2 - lng1) * METRES_PER_DEGREE * Math.cos(Math.toRadians(lat1));
        return Math.sqrt(dx * dx + dy * dy);
    }

    static byte[] gbk(String s) {
        return s.getBytes(GBK);
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads the request's big-endian fields */
    static class Reader {
        final byte[] data;
        int at;

        Reader(byte[] data, int at) {
            this.data = data;
            this.at = at;
        }

        byte b() {
            return data[at++];
        }

        short h() {
            return (short) (((b() & 0xFF) << 8) | (b() & 0xFF));
        }

        int i() {
            return (h() << 16) | (h() & 0xFFFF);
        }

        String s() {
            int length = b() & 0xFF;
            at += length;
            return new String(data, at - length, length, GBK);
        }
    }

    /** Writes reply fields big-endian; strings with a 1-byte length */
    static class Writer {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Writer b(int v) {
            out.write(v);
            return this;
        }

        Writer h(int v) {
            return b(v >> 8).b(v);
        }

        Writer i(int v) {
            return h(v >> 16).h(v);
        }

        Writer s(String v) {
            return s(gbk(v));
        }

        Writer s(byte[] v) {
            return b(v.length).raw(v);
        }

        Writer raw(byte[] v) {
            out.write(v, 0, v.length);
            return this;
        }

        byte[] toByteArray() {
            return out.toByteArray();
        }
    }
}
