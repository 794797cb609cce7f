package com.valrabex.mvp.network;

import com.valrabex.mvp.R;
import com.valrabex.mvp.result.BaseVo;
import com.valrabex.mvp.result.ResponseInfo;
import com.valrabex.mvp.utils.ByteUtil;
import com.valrabex.mvp.utils.LogUtils;
import com.valrabex.mvp.utils.UIUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

import de.greenrobot.event.EventBus;

/**
 * UDP transport to the dispatch server. Every frame starts with a type byte and a frame number
 * (short, high byte first):
 * 1 data: from us the request as UdpDataLoader encodes it; from the server length (short,
 *   head + body), head (short), body.
 * 2 ack: the frame number is the one acknowledged.
 * 3 heartbeat: from us the phone length and phone; the server answers one byte, 1 when it holds
 *   a login for that phone.
 */
public class UDPClient {
    private static final byte TYPE_DATA = 1;
    private static final byte TYPE_ACK = 2;
    private static final byte TYPE_HEART_BEAT = 3;
    /**
     * A receive waits at most 1000 ms, so a receive loop wakes at least once a second even when
     * nothing arrives.
     */
    private static final int RECEIVE_TIMEOUT = 1000;
    private static final long HEART_BEAT_PERIOD = 30 * 1000;

    private static UDPClient instance;
    private static Timer heartBeatTimer;

    /** Shared by every instance, so a loader still holding an instance from before onExit() works on */
    private static DatagramSocket socket;
    private static InetAddress host;
    private static int port;
    /**
     * Shared by all instances and never reset by onExit(). It skips -32768, which sendData uses to
     * mean "not sent".
     */
    private static short frameNo;
    /** The server's last data frame numbers, to tell a repeat */
    private static final LinkedList<Short> receivedFrames = new LinkedList<Short>();

    /** The socket, opened on first use and again after onExit() */
    private static synchronized DatagramSocket socket() throws IOException {
        if (socket == null) {
            // Host and port come from resources each time a socket is opened, including after
            // onExit().
            port = UIUtils.getResources().getInteger(R.integer.dispatch_server_port);
            host = InetAddress.getByName(UIUtils.getResources().getString(R.string.dispatch_server_host));
            socket = new DatagramSocket();
            socket.setSoTimeout(RECEIVE_TIMEOUT);
        }
        return socket;
    }

    public static synchronized UDPClient getDefault() {
        if (instance == null) {
            instance = new UDPClient();
        }
        return instance;
    }

    /** Returns the frame number, or -32768 when the frame could not be sent */
    public short sendData(byte[] data, short length) {
        short no;
        synchronized (UDPClient.class) {
            // Example: 32767 + 1 wraps to -32768. That value is skipped, so the frame goes out as
            // -32767.
            frameNo++;
            if (frameNo == Short.MIN_VALUE) {
                frameNo++;
            }
            no = frameNo;
        }
        // The first 3 bytes stay free for the type and frame number, which send fills in. data
        // must hold at least length bytes.
        byte[] frame = new byte[length + 3];
        System.arraycopy(data, 0, frame, 3, length);
        return send(TYPE_DATA, no, frame) ? no : Short.MIN_VALUE;
    }

    /** Blocks until a frame arrives; throws a SocketTimeoutException now and then */
    public ResponseInfo receiveData() throws IOException {
        // A datagram longer than 1400 bytes is cut to the buffer. Its length field then no longer
        // matches, so it is reported as INVALID_DATA_LENGTH.
        byte[] buffer = new byte[1400];
        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
        socket().receive(packet);
        int length = packet.getLength();
        ResponseInfo info = new ResponseInfo();
        // Too short for the 3-byte header, or a type byte outside 1..3.
        if (length < 3 || buffer[0] < TYPE_DATA || buffer[0] > TYPE_HEART_BEAT) {
            info.resultStatusCode = ResponseInfo.PROTOCOL_HEAD_ERROR;
            return info;
        }
        // Big-endian bytes 1–2. For an ack this is our own frame number being acknowledged.
        info.receiveFrameNo = ByteUtil.shortFromBytes(new byte[] {buffer[1], buffer[2]});
        if (buffer[0] == TYPE_ACK) {
            info.resultStatusCode = ResponseInfo.ACK_PACKET_RECEIVED;
        } else if (buffer[0] == TYPE_HEART_BEAT) {
            info.resultStatusCode = ResponseInfo.HEART_BEAT_PACKET_RECEIVED;
            // Only an explicit 0 asks for a re-login. A bare 3-byte heartbeat reply changes
            // nothing. The event is posted on the main thread.
            if (length > 3 && buffer[3] == 0) {
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new LoginEvent());
                    }
                });
            }
        } else if (length < 7 || ByteUtil.shortFromBytes(new byte[] {buffer[3], buffer[4]}) != length - 5) {
            info.resultStatusCode = ResponseInfo.INVALID_DATA_LENGTH;
        } else {
            // The ack goes out before the repeat check, so a resend caused by a lost ack is still
            // acknowledged.
            send(TYPE_ACK, info.receiveFrameNo, new byte[3]);
            if (receivedFrames.contains(info.receiveFrameNo)) {
                info.resultStatusCode = ResponseInfo.REPEAT_PACKET_RECEIVED;
                return info;
            }
            receivedFrames.addLast(info.receiveFrameNo);
            // Only the last 64 frame numbers are remembered. A repeat arriving after 64 newer
            // frames is taken as new.
            if (receivedFrames.size() > 64) {
                receivedFrames.removeFirst();
            }
            info.resultStatusCode = ResponseInfo.RECEIVE_SUCCESS;
            // dataBytes starts with the 2-byte head, and dataLength counts head plus body.
            info.protocol = ByteUtil.shortFromBytes(new byte[] {buffer[5], buffer[6]});
            info.dataLength = (short) (length - 5);
            info.dataBytes = Arrays.copyOfRange(buffer, 5, length);
        }
        return info;
    }

    /** Sends a heartbeat now and then while logged in; calling it again changes nothing */
    public static synchronized void startHeartBeatAck() {
        // Only one timer per login. It is cleared only by onExit().
        if (heartBeatTimer != null) {
            return;
        }
        // The daemon timer keeps no process alive. The first beat comes after 30 s, then one every
        // 30 s.
        heartBeatTimer = new Timer("heartbeat", true);
        heartBeatTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                byte[] phone = ByteUtil.stringToBytes(BaseVo.phoneNumber);
                // 3 header bytes, 1 length byte, then the phone in GBK. An 11-digit phone gives a
                // 15-byte frame with byte 3 = 11. BaseVo.phoneNumber must be set by then.
                byte[] frame = new byte[phone.length + 4];
                frame[3] = (byte) phone.length;
                System.arraycopy(phone, 0, frame, 4, phone.length);
                // Heartbeats always carry frame number 0 and leave the data counter alone.
                send(TYPE_HEART_BEAT, (short) 0, frame);
            }
        }, HEART_BEAT_PERIOD, HEART_BEAT_PERIOD);
    }

    /** Stops the heartbeat and closes the socket; getDefault() then makes a new client and the next use a new socket */
    public static synchronized void onExit() {
        if (heartBeatTimer != null) {
            heartBeatTimer.cancel();
            heartBeatTimer = null;
        }
        if (socket != null) {
            socket.close();
            socket = null;
        }
        receivedFrames.clear();
        // getDefault() builds a fresh client. Instances held elsewhere keep working, because the
        // socket is static and reopened on demand.
        instance = null;
    }

    /** Fills in the type and frame number of a frame whose first 3 bytes are free, and sends it */
    private static boolean send(byte type, short frameNo, byte[] frame) {
        frame[0] = type;
        // Big-endian, matching ByteUtil.shortFromBytes on the other side.
        frame[1] = (byte) (frameNo >> 8);
        frame[2] = (byte) frameNo;
        try {
            // The socket() target is evaluated before the packet arguments, so host and port are
            // already set on the first send.
            socket().send(new DatagramPacket(frame, frame.length, host, port));
            return true;
        } catch (IOException e) {
            LogUtils.e(e);
            // Failure is only logged. sendData turns false into -32768.
            return false;
        }
    }
}
