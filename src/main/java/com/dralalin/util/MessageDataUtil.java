/*
 * Builds and parses framed byte messages exchanged with a device, in which two big-endian length
 * bytes are followed by a body and a final XOR byte of everything before it. Incoming frames are
 * checked with effectData, their body is copied out using getMessageLength, decrypted through
 * DESUtil with a caller-supplied key, and the decrypted bytes are checked again as a frame of the
 * same shape. Status at index 2 of the decrypted frame then decides whether data, "cancel" or null
 * is returned. append pads bodies to whole 8-byte blocks, and addEffect appends the XOR byte for
 * outgoing data.
 */
package com.dralalin.util;

import com.dralalin.bean.BankCardMagneticInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;

/**
 * @Description: 消息协议
 */
public class MessageDataUtil {

    /**
     * 打印时候单独的消息打印格式
     * @param msg
     * @return
     */
    public static byte[] generatePrintMessage(String msg){
        byte[] messages = null;
        try {
            // The text is encoded as GB2312; an unsupported charset or null msg falls to the catch
            // and the method returns null.
            messages = msg.getBytes("GB2312");
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            bo.write(ByteUtils.getByte("AA"));
            // The length counts the text plus one and is split into a high and a low byte, e.g.
            // 300 text bytes give 301, written as 1 and 45.
            bo.write(ByteUtils.intToByte((messages.length + 1) / 256, 1));
            bo.write(ByteUtils.intToByte((messages.length + 1) % 256, 1));
            bo.write(messages);
            // Each print frame ends with CR LF after the text.
            bo.write(0x0D);
            bo.write(0x0A);
            return bo.toByteArray();
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Decrypts the body of a frame without checking either XOR byte, and returns the decrypted
     * bytes as they are.
     */
    public static  byte[] getPsam(byte[] message,String key){
        byte[]ret = null;
        byte[] src = null;
        try {
            // A negative length prefix makes the allocation throw, which is turned into a null
            // result.
            src = new byte[MessageDataUtil.getMessageLength(message) - 1];
        }catch (Exception e){
            return ret;
        }
        // The body starts after the two length bytes and stops before the trailing XOR byte,
        // because the length counts the body plus that byte.
        System.arraycopy(message, 2, src, 0, src.length);
        try {
            ret = DESUtil.decrypt(src, key.getBytes());
        }catch (Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 获取输入
     * @param message	MM数据
     * @param key		工作密钥
     * @return	未知	null
     * 			取消电脑消息	"cancel"
     * 			有信息回复	真实的值
     */
    public static String getInput2(byte[] message,String key){
        String ret = null;
        //校验数据是不是有效的
        if(!effectData(message)){
            return null;
        }
        //取出数据
        byte[] effect1Data = null;
        try{
            // If the two-byte prefix reads as negative, new byte[...] throws and the method
            // returns null.
            effect1Data = new byte[MessageDataUtil.getMessageLength(message)-1];
        }catch (Exception e){
            return null;
        }

        System.arraycopy(message, 2, effect1Data, 0,effect1Data.length);

        //数据解密
        byte[] effect2Data = null;
        try {
            // key.getBytes() uses the platform default charset to form the key bytes.
            effect2Data = DESUtil.decrypt(effect1Data, key.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        //校验二次数据
        if(!effectData(effect2Data)){
            return null;
        }
        //如果是确认指令
        if(effect2Data[2] == 0x00){
            //取出数据
            byte[] cleanData = new byte[MessageDataUtil.getMessageLength(effect2Data)-1];
            // cleanData starts at the status byte, so cleanData[0] is the 0x00 status and
            // cleanData[1] is the following byte.
            System.arraycopy(effect2Data, 2, cleanData, 0,cleanData.length);
            //制作长度
            byte[] lengthData = new byte[2];
            // The two bytes read as the value length are the status byte and the byte after it.
            System.arraycopy(cleanData, 0, lengthData, 0, 2);
            //计算数据
            int v = ByteUtils.bytesToInt2B(lengthData);
            // v2 takes v bytes starting after those two; a v larger than what remains makes
            // arraycopy throw.
            byte[] v2 = new byte[v];
            System.arraycopy(cleanData, 2, v2, 0, v);
            // The value comes back as a hex string with the spaces from getHexStr removed.
            ret = ByteUtils.getHexStr(v2).replaceAll(" ", "");
        }else if(effect2Data[2] == (byte)0xFF){
            // A status of 0xFF means the input was cancelled on the device; any other status falls
            // through and returns null.
            return "cancel";
        }
        return ret;
    }
    /**
     * Runs the full receive path, which checks the outer XOR, decrypts the body with key, and
     * checks the XOR of the decrypted frame, returning that frame or null if any step fails.
     */
    public static byte[] getReviceMessage(byte[] message,String key){
        //校验数据是不是有效的
        if(!effectData(message)){
            return null;
        }
        //取出数据
        byte[] effect1Data = null;
        try{
            effect1Data = new byte[MessageDataUtil.getMessageLength(message)-1];
        }catch (Exception e){
            return null;
        }
        System.arraycopy(message, 2, effect1Data, 0,effect1Data.length);
        //数据解密
        byte[] effect2Data = null;
        try {
            effect2Data = DESUtil.decrypt(effect1Data, key.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        //校验二次数据
        if(!effectData(effect2Data)){
            return null;
        }
        return effect2Data;
    }
    public static String getPosVersion(byte[] message, String key) {
        byte[] rm = getReviceMessage(message,key);
        if(rm == null){
            return null;
        }
        //判断是否是正常的状态
        if(!"00".equals(getStatusWord(rm))){
            // Anything other than status "00" is treated as a failure.
            return null;
        }
        //其余的都算正常的
        byte[] data = getMessageInfo(rm);
        // The version is the data after the status byte, decoded with the default charset.
        return new String(data);
    }
    /**
     * 获取状态字
     * @param msg
     * @return	状态字的十六进制字符串
     */
    public static String getStatusWord(byte[] msg){
        byte[] data = new byte[1];
        // The status byte sits at index 2, right after the two length bytes.
        System.arraycopy(msg, 2, data,0, data.length);
        return ByteUtils.getHexStr(data).trim();
    }

    /**
     * Reads the status of a frame after decrypting it with the fixed key used by getDecodeMessage.
     */
    public static String getStatusWordBeforeEncode(byte[] msg){
        byte[] data = getDecodeMessage(msg);
        if(data == null){
            return null;
        }
        return getStatusWord(data);
    }

    /**
     * 获取经过解秘的
     * @param message
     * @return
     */
    public static byte[] getDecodeMessage(byte[] message){
        //校验数据是不是有效的
        if(!effectData(message)){
            return null;
        }
        //取出数据
        byte[] effect1Data = null;
        try{
            effect1Data = new byte[MessageDataUtil.getMessageLength(message)-1];
        }catch (Exception e){
            return null;
        }
        System.arraycopy(message, 2, effect1Data, 0,effect1Data.length);

        //数据解密
        byte[] effect2Data = null;
        try {
            // Uses a fixed key literal rather than a caller's key, and skips the XOR check on the
            // decrypted bytes.
            effect2Data = DESUtil.decrypt(effect1Data, "11111111".getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If decryption threw, effect2Data is still null here, so null is returned.
        return effect2Data;
    }
    /**
     * 获取消息内容
     * @param msg
     * @return
     */
    public static byte[] getMessageInfo(byte[] msg){
        // Length minus two leaves out the status byte and the trailing XOR byte; copying from
        // index 3 skips the length bytes and the status.
        byte[] data = new byte[MessageDataUtil.getMessageLength(msg)-2];
        System.arraycopy(msg, 3, data,0, data.length);
        return data;
    }
    /**
     * 获取输入
     * @param message	MM数据
     * @param key		工作密钥
     * @return	未知	null
     * 			取消电脑消息	"cancel"
     * 			有信息回复	真实的值
     */
    public static String getInput(byte[] message,String key){
        //校验数据是不是有效的
        if(!effectData(message)){
            return null;
        }
        //取出数据
        byte[] effect1Data = null;
        try{
            // As in getInput2, a negative length prefix is caught here and yields null.
            effect1Data = new byte[MessageDataUtil.getMessageLength(message)-1];
        }catch (Exception e){
            return null;
        }

        System.arraycopy(message, 2, effect1Data, 0,effect1Data.length);

        //数据解密
        byte[] effect2Data = null;
        try {
            effect2Data = DESUtil.decrypt(effect1Data, key.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        //校验二次数据
        if(!effectData(effect2Data)){
            return null;
        }
        //如果是确认指令
        if(effect2Data[2] == 0x00){
            //取出数据
            byte[] cleanData = new byte[MessageDataUtil.getMessageLength(effect2Data)-1];
            System.arraycopy(effect2Data, 2, cleanData, 0,cleanData.length);
            //制作长度

            if(cleanData.length < 2){
                // Fewer than two bytes leave no room for the length pair, so null is returned
                // before the copy.
                return null;
            }

            byte[] lengthData = new byte[2];
            System.arraycopy(cleanData, 0, lengthData, 0, 2);
            //计算数据
            int v = ByteUtils.bytesToInt2B(lengthData);
            byte[] v2 = new byte[v];
            System.arraycopy(cleanData, 2, v2, 0, v);
            // Unlike getInput2, the value is decoded as text with the platform default charset
            // instead of being hex-encoded.
            return new String(v2);
        }else if(effect2Data[2] == (byte)0xFF){
            return "cancel";
        }
        return null;
    }

    /**
     * 磁卡信息获取
     * @param message
     * @param key
     * @return
     */
    public static BankCardMagneticInfo getCardMangeticInfo(byte[] message,String key){
        //校验数据是不是有效的
        if(!effectData(message)){
            return null;
        }
        //取出数据
        byte[] effect1Data = null;
        try{
            effect1Data = new byte[MessageDataUtil.getMessageLength(message)-1];
        }catch (Exception e){
            return null;
        }
        System.arraycopy(message, 2, effect1Data, 0,effect1Data.length);
        //数据解密
        byte[] effect2Data = null;
        try {
            effect2Data = DESUtil.decrypt(effect1Data, key.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        //校验二次数据
        if(!effectData(effect2Data)){
            return null;
        }
        //如果是确认指令
        if(effect2Data[2] == 0x00){
            //取出数据
            byte[] cleanData = new byte[MessageDataUtil.getMessageLength(effect2Data)-1];
            System.arraycopy(effect2Data, 2, cleanData, 0,cleanData.length);
            // The stream starts at the status byte; the bytes after it are a track bitmask and
            // then the track data in order.
            ByteArrayInputStream bai=new ByteArrayInputStream(cleanData);
            ByteArrayOutputStream track1 = new ByteArrayOutputStream();
            ByteArrayOutputStream track2 = new ByteArrayOutputStream();
            ByteArrayOutputStream track3 = new ByteArrayOutputStream();
            int v = bai.read();
            if(v == 0x00){
                int validTrackNums = 0;
                // Bits 0x10, 0x20 and 0x40 mark tracks 1, 2 and 3, which are read in that order
                // from one shared stream, so their order here has to match the data.
                byte trackNum = (byte)bai.read();
                if( (trackNum & 0x10) > 0 ){
                    validTrackNums++;
                    while( true ){
                        v = bai.read();
                        // read() returns -1 when the data ends before a 0x3F terminator, and the
                        // whole result becomes null.
                        if( v == -1 ) return null;
                        // The 0x25 start sentinel of track 1 is dropped, and 0x3F ends the track
                        // without being stored.
                        if( v == 0x25 ) continue;
                        if( v == 0x3F ) break;
                        track1.write(v);
                    }
                }
                if( (trackNum & 0x20) > 0 ){
                    validTrackNums++;
                    while( true ){
                        v = bai.read();
                        if( v == -1 ) return null;
                        // For tracks 2 and 3 the 0x3B start sentinel is dropped in the same way.
                        if( v == 0x3B ) continue;
                        if( v == 0x3F ) break;
                        track2.write(v);
                    }
                }
                if( (trackNum & 0x40) > 0 ){
                    validTrackNums++;
                    while( true ){
                        v = bai.read();
                        if( v == -1 ) return null;
                        if( v == 0x3B ) continue;
                        if( v == 0x3F ) break;
                        track3.write(v);
                    }
                }
                // A bitmask with none of the three bits set yields null rather than an empty
                // result.
                if(validTrackNums == 0){
                    return null;
                }else{
                    // Tracks whose bit was not set are passed as empty arrays.
                    return new BankCardMagneticInfo(track1.toByteArray(),track2.toByteArray(),track3.toByteArray());
                }

            }

        }
        return null;
    }


    /**
     * Returns the XOR of all bytes, which is 0 for an empty array.
     */
    public static byte getByteEffect(byte[]data){
        byte rCode = 0;
        for(byte b : data ){
            rCode = (byte) (rCode ^ b);
        }
        return rCode;
    }

    /**
     * 添加xor
     * @param data
     * @return
     */
    public static byte[] addEffect(byte[] data){
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try {
            bo.write(data);
            byte rCode = 0x00;
            for(byte b : data){
                rCode ^= b;
            }
            // The XOR of the data is appended as the last byte, the form that effectData checks.
            bo.write(rCode);
            return bo.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 补全
     * @param pushBody
     * @return
     */
    public static byte[] append(byte[] pushBody) {
        // Pads to a multiple of 8 with zero bytes, e.g. 13 bytes give fill 3 and a 16-byte result.
        int fill = (8 - pushBody.length % 8) % 8;
        if (fill == 0) {
            // When no padding is needed the same array is returned, not a copy.
            return pushBody;
        } else {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            try {
                bo.write(pushBody);
                for (int i = 0; i < fill; i++) {
                    bo.write(0);
                }
                byte[] res = bo.toByteArray();
                bo.close();
                return res;
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return pushBody;
    }

    //判断MM是不是结束
    public static Boolean isEnd(byte[] traM) {
        // Reports whether a buffered frame is complete: the two-byte prefix must equal the bytes
        // that follow it.
        if (traM == null || traM.length < 2) {
            return false;
        }
        byte[] bqbyte = new byte[2];
        System.arraycopy(traM, 0, bqbyte, 0,
                bqbyte.length);
        byte b1 = bqbyte[0];
        byte c1 = bqbyte[1];
        // BigInteger reads the two bytes as a signed big-endian number, so 0x80 0x00 gives -32768.
        BigInteger bqbig = new BigInteger(bqbyte);

        if (bqbig.intValue() == traM.length - 2) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Same parse as getMessageLength, but returns 0 instead of -1 for null or short input.
     */
    public static int getInt(byte[] traM){
        if (traM == null || traM.length < 2) {
            return 0;
        }
        byte[] bqbyte = new byte[2];
        System.arraycopy(traM, 0, bqbyte, 0,
                bqbyte.length);
        byte b1 = bqbyte[0];
        byte c1 = bqbyte[1];
        BigInteger bqbig = new BigInteger(bqbyte);
        return bqbig.intValue();
    }

    //获取MM的长度
    public static int getMessageLength(byte[] traM) {
        // The -1 returned here makes callers allocate new byte[-2], which throws inside their try
        // blocks.
        if (traM == null || traM.length < 2) {
            return -1;
        }
        byte[] bqbyte = new byte[2];
        System.arraycopy(traM, 0, bqbyte, 0,
                bqbyte.length);
        byte b1 = bqbyte[0];
        byte c1 = bqbyte[1];
        BigInteger bqbig = new BigInteger(bqbyte);
        return bqbig.intValue();
    }

    /**
     * 校验最后一个字节的XOR
     * @param message
     * @return
     */
    public static Boolean effectData(byte[] message){
        // The XOR of every byte but the last must equal the last byte.
        int aim = message.length - 1;
        byte[] aims = new byte[aim];
        System.arraycopy(message, 0, aims, 0, message.length - 1);
        //判断XOR是否通过
        byte rCode = 0x00;

        for(int i = 0 ; i < aim ; i ++){
            rCode ^= aims[i];
        }

        if(rCode == message[message.length - 1]){
            return true;
        }else{
            return false;
        }

    }

    /**
     * 校验带有空格的十六进制消息的XOR
     * @param message
     * @return
     */
    public static Boolean effectData(String message){
        //按照空格隔开
        String[] cs = message.split(" ");
        // Parses space-separated hex tokens; the last token is the expected XOR of the others.
        int rCode = 0x00;
        for(int i = 0 ; i < cs.length -1 ; i++){
            rCode ^= Integer.parseInt(cs[i], 16);
        }
        if(rCode == Integer.parseInt(cs[cs.length-1], 16)){
            return true;
        }
        return false;
    }

    /**
     * 计算带有空格的消息的XOR
     * @param message
     * @return
     */
    public static String generateMessageEffect(String message){
        //按照空格隔开
        String[] cs = message.split(" ");
        // Here every token is XORed, since the input carries no checksum yet.
        int rCode = 0x00;
        for(int i = 0 ; i < cs.length ; i++){
            rCode ^= Integer.parseInt(cs[i], 16);
        }
        // Pads to two hex digits, e.g. "01 02" gives 3, formatted as "03".
        return String.format("%2s", Integer.toHexString(rCode)).replace(" ", "0");
    }

    /**
     * 获取CPU信息
     * @param rm
     * @param key
     * @return
     */
    public static String getPosCpuID(byte[] rm, String key){
        byte[] msg = getReviceMessage(rm,key);
        if(msg == null){
            return null;
        }
        //判断状态是否是正常的
        if(!"00".equals(getStatusWord(msg))){
            return null;
        }
        //计算数据长度
        String hs = ByteUtils.getHexStr(msg);
        hs = hs.replaceAll(" ", "");
        // Characters 6 and 7 of the hex string are the byte at index 3, which is the ID length.
        String lengthS = hs.substring(6,8);
        int length = Integer.parseInt(lengthS,16);
        //截取用户的ID
        byte[] v2 = new byte[length];
        // The ID starts at index 4, after the length bytes, the status and the ID length, e.g. 00
        // 08 00 05 41 42 43 44 45 plus XOR yields length 5 and "ABCDE".
        System.arraycopy(msg, 4, v2, 0, v2.length);
        return new String(v2);
    }
}
