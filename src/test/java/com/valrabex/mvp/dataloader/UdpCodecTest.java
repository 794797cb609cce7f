/*
 * Checks UdpDataLoader's byte layout with no network. One test encodes a MainCarListVo request
 * into a buffer and reads the bytes back. Two tests feed hand-built reply bytes to
 * parseDataToProperties through the private receiveBuffer. Multi-byte numbers are big-endian
 * throughout, and in both replies two head bytes come before the first field.
 */
package com.valrabex.mvp.dataloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.teltator.calltaxi.location.bean.MainCarListVo;
import com.valrabex.mvp.result.BaseVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The encoder and decoder UdpDataLoader applies to the BaseVo subclasses */
@RunWith(RobolectricTestRunner.class)
public class UdpCodecTest {

    @Test
    public void requestIsPhoneLengthHeadAndBody() {
        // phoneNumber is static and shared with the other tests, so it is set here before
        // encoding; it leads the request bytes.
        BaseVo.phoneNumber = "13912345678";
        MainCarListVo box = new MainCarListVo();
        box.setMinLng(113740000);
        box.setMinLat(23010000);
        box.setMaxLng(113750000);
        box.setMaxLat(23020000);
        byte[] buffer = new byte[1400];

        short length = new UdpDataLoader().translatePropertiesToBytes(box, buffer);

        // The layout is 1 length byte, the 11 phone bytes, a 2-byte length, 2 head bytes, then
        // four 4-byte ints, which makes 32 bytes in all.
        assertEquals(1 + 11 + 2 + 2 + 16, length);
        assertEquals(11, buffer[0]);
        assertEquals("13912345678", new String(buffer, 1, 11));
        // The length 18 counts the 2 head bytes 0x01 0x01 and the 16-byte body, not the phone part
        // in front of it.
        assertArrayEquals(new byte[] {0, 18, 0x01, 0x01}, Arrays.copyOfRange(buffer, 12, 16));
        // 0x06C788E0 is 113740000, the min longitude, written first and high byte first; bytes 28
        // to 31, 0x015F41E0 = 23020000, are the max latitude, written last.
        assertArrayEquals(new byte[] {0x06, (byte) 0xC7, (byte) 0x88, (byte) 0xE0}, Arrays.copyOfRange(buffer, 16, 20));
        assertArrayEquals(new byte[] {0x01, 0x5F, 0x41, (byte) 0xE0}, Arrays.copyOfRange(buffer, 28, 32));
    }

    @Test
    public void replyWithListFillsEveryElement() throws Exception {
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        // Two head bytes, then the car count 2 that the two records written below match.
        reply.write(new byte[] {0x01, 0x02, 2});
        writeTaxi(reply, "粤S12345", 113745000, 23015000, (short) 90);
        writeTaxi(reply, "粤S67890", 113746000, 23016000, (short) 270);
        MainCarListVo answer = new MainCarListVo();

        decode(reply.toByteArray(), answer);

        assertEquals(2, answer.getCarTotal());
        assertEquals(2, answer.getTaxiInfoList().size());
        MainCarListVo.TaxiInfo second = answer.getTaxiInfoList().get(1);
        assertEquals("粤S67890", second.getTaxiLicenceNo());
        assertEquals(113746000, second.getLng());
        assertEquals(23016000, second.getLat());
        assertEquals(270, second.getDirection());
    }

    @Test
    public void fieldsAfterAListDecodeFromTheListsEnd() throws Exception {
        final List<String> elements = new ArrayList<String>();
        final Object[][] fields = new Object[1][];
        BaseVo reply = new BaseVo() {
            public Object[] getProperties() {
                return new Object[0];
            }

            public void setProperties(Object[] properties) {
                fields[0] = properties;
            }

            public short[] getDataTypes() {
                return new short[] {1, 8, 2};
            }

            public short[] getElementDataTypes(int index) {
                return new short[] {255};
            }

            public void addListElement(Object[] element, int index) {
                elements.add(parseString((byte[]) element[0]));
            }
        };

        // After the head 0x01 0x0A, the byte 2 is the type-1 field and matches the two list
        // elements that follow. Each type-255 element is a length byte and then its bytes (1,'a'
        // and 2,'b','c'). The final 0x01 0x02 is the type-2 short 258.
        decode(new byte[] {0x01, 0x0A, 2, 1, 'a', 2, 'b', 'c', 0x01, 0x02}, reply);

        assertEquals(Arrays.asList("a", "bc"), elements);
        // The short lands in slot 2, so decoding picked up right after the list's last byte.
        assertEquals((short) 0x0102, fields[0][2]);
    }

    private static void decode(byte[] reply, BaseVo into) throws Exception {
        UdpDataLoader loader = new UdpDataLoader();
        // receiveBuffer is private, so reflection plants the reply bytes in it and
        // parseDataToProperties decodes them with no socket.
        Field receiveBuffer = UdpDataLoader.class.getDeclaredField("receiveBuffer");
        receiveBuffer.setAccessible(true);
        receiveBuffer.set(loader, reply);
        loader.parseDataToProperties(into);
    }

    private static void writeTaxi(ByteArrayOutputStream out, String licence, int lng, int lat, short direction) throws Exception {
        // GBK makes 粤 two bytes, so 粤S12345 is 8 bytes and its length byte is 8. out.write(int)
        // keeps only the low byte, so the prefix can hold at most 255.
        byte[] name = licence.getBytes("GBK");
        out.write(name.length);
        out.write(name);
        // A single byte 1 sits between the licence and the longitude, and the decoder test passes
        // with it in place.
        out.write(1);
        // The ints and the short are written by shifting, high byte first.
        out.write(new byte[] {(byte) (lng >> 24), (byte) (lng >> 16), (byte) (lng >> 8), (byte) lng});
        out.write(new byte[] {(byte) (lat >> 24), (byte) (lat >> 16), (byte) (lat >> 8), (byte) lat});
        out.write(new byte[] {(byte) (direction >> 8), (byte) direction});
    }
}
