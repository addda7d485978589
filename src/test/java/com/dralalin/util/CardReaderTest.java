/*
 * Exercises the card-reader helpers on hand-built messages. frame builds the length-prefixed
 * layout with a trailing check byte that MessageDataUtil.effectData verifies. The encrypted tests
 * frame an inner message, fill it to whole blocks, encrypt it with DES/ECB under KEY and frame the
 * ciphertext again. They then pass it through NetRequestUtil over a BluetoothConnection built on
 * in-memory streams. The tests share only the fixed KEY.
 */
package com.dralalin.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dralalin.bean.BankCardMagneticInfo;
import com.dralalin.connection.BluetoothConnection;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** The card-reader helpers on messages made for the test. */
public class CardReaderTest {
    /**
     * Eight ASCII bytes, the key length DES needs for a SecretKeySpec; the same string is handed
     * to the helpers that decrypt.
     */
    private static final String KEY = "12345678";

    /** [length of body + check byte, 2 bytes][body][XOR of all before]. */
    private static byte[] frame(byte[] body) {
        // The length counts the body plus the check byte that addEffect appends, so a 3-byte body
        // gives a two-byte head encoding 4.
        byte[] head = ByteUtils.intToByte(body.length + 1, 2);
        byte[] framed = new byte[2 + body.length];
        System.arraycopy(head, 0, framed, 0, 2);
        System.arraycopy(body, 0, framed, 2, body.length);
        return MessageDataUtil.addEffect(framed);
    }

    @Test
    public void framedMessageIsCheckedAndACorruptOneRejected() {
        byte[] msg = frame(ByteUtils.getByte("00 1a 2b"));
        assertTrue(MessageDataUtil.effectData(msg));
        assertTrue(MessageDataUtil.effectData(ByteUtils.getHexStr(msg).trim()));
        // Index 3 is the second body byte (the head takes indexes 0 and 1), and flipping one of
        // its bits changes the XOR, so the same message must now fail.
        msg[3] ^= 0x01;
        assertFalse(MessageDataUtil.effectData(msg));
    }

    @Test
    public void messagesArePaddedWithZerosToWholeBlocksOnly() {
        // Three bytes are filled with zeros up to one 8-byte block; an input already eight bytes
        // long gets no extra block.
        assertArrayEquals(ByteUtils.getByte("01 02 03 00 00 00 00 00"), MessageDataUtil.append(ByteUtils.getByte("01 02 03")));
        byte[] whole = ByteUtils.getByte("01 02 03 04 05 06 07 08");
        assertArrayEquals(whole, MessageDataUtil.append(whole));
    }

    @Test
    public void tlvAnswerIsParsedByTag() {
        // A tag absent from the answer, serialNum here, comes back null rather than empty.
        Map<String, String> tlv = NewTLVUtils.parseReturnMessage("02 03 36 32 31 14 02 32 35 23 00");
        assertEquals("621", NewTLVUtils.getStringFromHex(tlv.get("cardNum")));
        assertEquals("25", NewTLVUtils.getStringFromHex(tlv.get("expireDate")));
        assertNull(tlv.get("serialNum"));
    }

    @Test
    public void cardTracksAreReadFromAnEncryptedAnswerOverTheLink() throws Exception {
        // decrypted answer: framed [00 = confirmed][track flags: 2 and 3][track 2 ; ... ?][track 3 ; ... ?]
        byte[] inner = MessageDataUtil.append(frame(ByteUtils.getByte(
                "00 60 3b 36 32 32 32 3d 32 35 3f 3b 39 39 3f")));
        // NoPadding is enough because append has already filled inner to whole 8-byte blocks.
        Cipher des = Cipher.getInstance("DES/ECB/NoPadding");
        des.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(), "DES"));
        // The ciphertext is framed again in clear, so the outer check byte covers the encrypted
        // bytes.
        byte[] answer = frame(des.doFinal(inner));

        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        byte[] request = frame(ByteUtils.getByte("a1 01"));
        // sendData writes the request to the output stream and reads the answer from the input
        // stream; the next assertion checks the request went out unchanged.
        byte[] received = new NetRequestUtil().sendData(request,
                new BluetoothConnection(new ByteArrayInputStream(answer), sent));
        assertArrayEquals(request, sent.toByteArray());

        BankCardMagneticInfo card = MessageDataUtil.getCardMangeticInfo(received, KEY);
        assertEquals("6222=25", new String(card.getTrack2()));
        assertEquals("99", new String(card.getTrack3()));
        // The flags byte marks only tracks 2 and 3, and track 1 comes back as an empty array, not
        // null.
        assertEquals(0, card.getTrack1().length);
        // the same answer under another key does not decrypt to a valid message
        assertNull(MessageDataUtil.getCardMangeticInfo(received, "87654321"));
    }

    /** A framed answer whose body is the framed inner message, padded and DES-encrypted under KEY. */
    private static byte[] encrypted(String innerBody) throws Exception {
        Cipher des = Cipher.getInstance("DES/ECB/NoPadding");
        des.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(), "DES"));
        return frame(des.doFinal(MessageDataUtil.append(frame(ByteUtils.getByte(innerBody)))));
    }

    @Test(timeout = 10000)
    public void answersThatDoNotDecryptOrEndTooEarlyAreRejected() throws Exception {
        // a body of 5 bytes is no whole DES block
        byte[] odd = frame(ByteUtils.getByte("00 01 02 03 04"));
        // Five body bytes are not a multiple of 8, so each helper here, including
        // getStatusWordBeforeEncode which takes no key, must return null rather than throw.
        assertNull(MessageDataUtil.getPosVersion(odd, KEY));
        assertNull(MessageDataUtil.getPosCpuID(odd, KEY));
        assertNull(MessageDataUtil.getStatusWordBeforeEncode(odd));
        assertNull(MessageDataUtil.getInput(odd, KEY));
        assertNull(MessageDataUtil.getCardMangeticInfo(odd, KEY));
        // a damaged swipe: track 2 has no end sentinel
        assertNull(MessageDataUtil.getCardMangeticInfo(encrypted("00 20 3b 36 32 32 32"), KEY));
    }

    @Test(timeout = 10000)
    public void linkThatDropsMidAnswerGivesNoAnswer() {
        byte[] request = frame(ByteUtils.getByte("a1 01"));
        // sendB5Data gets one byte before the link fails and receiveDataAndOpenDownload two; each
        // must give null, and the timeout fails the test if either keeps waiting.
        assertNull(new NetRequestUtil().sendB5Data(request, new BluetoothConnection(dropsAfter(1), new ByteArrayOutputStream())));
        assertNull(new NetRequestUtil().receiveDataAndOpenDownload(new BluetoothConnection(dropsAfter(2), new ByteArrayOutputStream())));
    }

    /** A reader's stream that gives `bytes` bytes of an answer and then fails as a dropped link does. */
    private static InputStream dropsAfter(final int bytes) {
        return new InputStream() {
            private int given;

            @Override
            public int read() throws IOException {
                // given counts every call, so once the limit is passed every later read throws as
                // well.
                if (given++ < bytes) {
                    return 0x43;
                }
                throw new IOException("link dropped");
            }
        };
    }
}
