/*
 * Sends data and reads replies, either as an HTTP POST through URLConnection or as raw bytes over
 * a BluetoothConnection's streams. Every Bluetooth method first calls clearData. Those that send
 * then write and flush the request through a BufferedOutputStream and read the reply one byte at a
 * time into a ByteArrayOutputStream until a stop rule holds. The rule is either a length taken
 * from the first two reply bytes (sendData, sendB5Data, sendDataByPassMoney, sendData2) or a
 * terminating byte pattern (sendDataForDownload, receiveDataAndOpenDownload), and the NoResult
 * methods read nothing. On end of stream or failure some methods return null and others an empty
 * array, so callers must handle both.
 */
package com.dralalin.util;

import android.text.TextUtils;

import com.dralalin.connection.BluetoothConnection;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;

public class NetRequestUtil {

    /**
     * Writes param as the raw request body and returns the response decoded as UTF-8, with each
     * line prefixed by "\n". A body of lines "a" and "b" comes back as "\na\nb", an empty body as
     * "", and any exception yields null.
     */
    public static String sendPost(String url, String param) {
        PrintWriter out = null;
        BufferedReader in = null;
        String result = "";
        try {
            URL realUrl = new URL(url);
            // 打开和URL之间的连接
            URLConnection conn = realUrl.openConnection();
            // 设置通用的请求属性
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestProperty("user-agent",
                    "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
            // 发送POST请求必须设置如下两行
            conn.setDoOutput(true);
            conn.setDoInput(true);
            // 获取URLConnection对象对应的输出流
            out = new PrintWriter(conn.getOutputStream());
            // 发送请求参数
            out.print(param);
            // flush输出流的缓冲
            out.flush();
            // 定义BufferedReader输入流来读取URL的响应
            in = new BufferedReader(
                    new InputStreamReader(conn.getInputStream(),"utf-8"));
            String line;
            while ((line = in.readLine()) != null) {
                result += "\n" + line;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        //使用finally块来关闭输出流、输入流
        finally{
            // PrintWriter.close does not throw IOException, so only the reader's close can reach
            // this catch. Its return null then replaces whatever the try or catch block had
            // already returned.
            try{
                if(out!=null){
                    out.close();
                }
                if(in!=null){
                    in.close();
                }
            }
            catch(IOException ex){
                ex.printStackTrace();
                return null;
            }
        }
    }
    
    /**
     * Reads a frame whose first two bytes give the length of the rest. Once two bytes are in,
     * MessageDataUtil.getInt turns them into integer, and reading goes on until a-2 reaches it, so
     * a value of 5 stops after 7 bytes. The two header bytes stay in the result. End of stream
     * returns null, and an IOException leaves revData null as well.
     */
    public byte[] sendData(byte[] send, BluetoothConnection connection) {
        clearData(connection);
        byte[] revData = null;
        try {
            BufferedOutputStream mBufferedOutputStream = new BufferedOutputStream(
                    connection.getOutputStream());
            mBufferedOutputStream.write(send);
            mBufferedOutputStream.flush();

            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            InputStream mInputStream = connection.getInputStream();
            int a = 0;
            Integer integer = null;
            // While integer is null, because fewer than two bytes have arrived or getInt returned
            // null, the condition stays true and reading continues.
            do{
                int i= mInputStream.read();
                if (i == -1) {
                    return null;
                }
                outStream.write(i);
                a++;
                if(a==2){
                   integer = MessageDataUtil.getInt(outStream.toByteArray());
                }
            }while(integer==null || integer>(a-2));
                revData = outStream.toByteArray();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return revData;
    }



    /**
     * Same length-prefixed read as sendData, but two kinds of leading chunk are discarded before
     * the frame is counted. A read error inside the loop returns null, like end of stream.
     */
    public byte[] sendB5Data(byte[] send, BluetoothConnection connection) {
        clearData(connection);
        byte[] revData = null;
        try {
            BufferedOutputStream mBufferedOutputStream = new BufferedOutputStream(
                    connection.getOutputStream());
            mBufferedOutputStream.write(send);
            mBufferedOutputStream.flush();
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            InputStream mInputStream = connection.getInputStream();
            int a = 0;
            Integer integer = null;
            do{
                try {
                    int i= mInputStream.read();
                    if (i == -1) {
                        return null;
                    }
                    outStream.write(i);
                }catch (Throwable e) {
                    e.printStackTrace();
                    return null;
                }

                a++;
                if(a==2){
                    // When the first two bytes read as hex "0d0a", they and the next 10 bytes (12
                    // in all) are dropped and counting restarts with a fresh buffer. The "6974"
                    // branch does the same with 8 more bytes (10 in all).
                    if(ByteUtils.getHexStr(outStream.toByteArray()).trim().replace(" ","").equals("0d0a")){
                        for (int j = 0; j < 10; j++) {
                            mInputStream.read();
                        }
                        a = 0;
                        outStream = new ByteArrayOutputStream();
                        // In a do-while, continue jumps to the loop condition; integer is still
                        // null there, so reading goes on.
                        continue;
                    }else if(ByteUtils.getHexStr(outStream.toByteArray()).trim().replace(" ","").equals("6974")){
                        for (int j = 0; j < 8; j++) {
                            mInputStream.read();
                        }

                        a = 0;
                        outStream = new ByteArrayOutputStream();
                        continue;
                    }
                    integer = MessageDataUtil.getInt(outStream.toByteArray());
                }
            }while(integer==null || integer>(a-2));
            revData = outStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return revData;
    }

    /**
     * Only reads, never sends. It collects bytes until at least four bytes equal to 0x43 have been
     * counted and the last three bytes are all 0x43. A stream whose first 0x43 bytes are 43 43 43
     * keeps reading until a fourth consecutive 43 arrives. End of stream or any read error returns
     * null.
     */
    public byte[] receiveDataAndOpenDownload(BluetoothConnection connection) {
        clearData(connection);
        byte[] revData = null;
        String str = "";
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            InputStream mInputStream = connection.getInputStream();

        int a = 0;
        String lenstr;
        do {
            try {
            int i = mInputStream.read();
            if (i == -1) {
                return null;
            }
            outStream.write(i);

            }catch (Throwable e) {
                e.printStackTrace();
                return null;
            }


            String temp = ByteUtils.getHexStr(outStream.toByteArray());

            String temp2 = temp.replace(" ","");
            if(TextUtils.isEmpty(temp2)){
                return null;
            }
            str = temp2.substring(temp2.length() - 2);
        lenstr = "";
        // lenstr needs at least three bytes (six hex digits); until then it stays empty and cannot
        // match "434343".
        if(temp2.length()>5){
            lenstr = temp2.substring(temp2.length() - 6);
        }
            if (TextUtils.equals(str, "43")) {
                a++;
            }
        }while (a <= 3 || !TextUtils.equals(lenstr, "434343"));
            revData = outStream.toByteArray();

        return revData;
    }

    /**
     * Sends, then reads until the last byte is 06 or the last two bytes are 18 18, keeping that
     * terminator in the result. End of stream, a read error or any other exception returns an
     * empty array rather than null.
     */
    public byte[] sendDataForDownload(byte[] send, BluetoothConnection connection) {
        clearData(connection);
        byte[] revData = null;
        try {
            BufferedOutputStream mBufferedOutputStream = new BufferedOutputStream(connection.getOutputStream());
            mBufferedOutputStream.write(send);
            mBufferedOutputStream.flush();
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            String str = "";
            InputStream mInputStream = connection.getInputStream();

            do {
                try {
                    int i = mInputStream.read();
                    if (i == -1) {
                        return new byte[0];
                    }
                    outStream.write(i);
                }catch (Throwable e) {
                    e.printStackTrace();
                    return new byte[0];
                }
                String temp = ByteUtils.getHexStr(outStream.toByteArray());
                String temp2 = temp.replace(" ","");
                str = temp2.replace(" ","").substring(temp2.length()-2);

                // temp2.length() > 3 ensures at least two bytes are buffered before the last four
                // hex digits are taken.
                if((temp2.length() > 3 && TextUtils.equals(temp2.substring(temp2.length()-4), "1818")) || TextUtils.equals(str, "06")){
                    break;
                }
            }while (TextUtils.isEmpty(str) || !TextUtils.equals(str, "06"));
            revData = outStream.toByteArray();


        } catch (Exception e) {
            e.printStackTrace();
            revData = new byte[0];
        }
        return revData;
    }

    /**
     * Same length-prefixed read as sendData. outLenStream receives the same bytes as outStream,
     * and only its first two bytes reach getInt, since that call happens at a == 2.
     */
    public byte[] sendDataByPassMoney(byte[] send, BluetoothConnection connection) {
        clearData(connection);
        byte[] revData = null;
        try {
            BufferedOutputStream mBufferedOutputStream = new BufferedOutputStream(
                    connection.getOutputStream());
            mBufferedOutputStream.write(send);
            mBufferedOutputStream.flush();
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            ByteArrayOutputStream outLenStream = new ByteArrayOutputStream();
            InputStream mInputStream = connection.getInputStream();
            int a = 0;
            Integer integer = null;
            do{
                int i= mInputStream.read();
                if (i == -1) {
                    return null;
                }
                outLenStream.write(i);
                outStream.write(i);
                a++;
                if(a==2){
                    integer = MessageDataUtil.getInt(outLenStream.toByteArray());
                }
            }while(integer==null || integer>(a-2));
                revData = outStream.toByteArray();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return revData;
    }

    /**
     * Sends without reading any reply: returns true once the bytes are flushed and false on
     * IOException.
     */
    public Boolean sendDataNoResult(byte[] send, BluetoothConnection connection) {
        clearData(connection);
        try {
            BufferedOutputStream mBufferedOutputStream = new BufferedOutputStream(
                    connection.getOutputStream());
            mBufferedOutputStream.write(send);
            mBufferedOutputStream.flush();
            return true;

        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Behaves exactly like sendDataNoResult.
     */
    public Boolean sendDataNoResult2(byte[] send, BluetoothConnection connection) {
        clearData(connection);
        try {
            BufferedOutputStream mBufferedOutputStream = new BufferedOutputStream(
                    connection.getOutputStream());
            mBufferedOutputStream.write(send);
            mBufferedOutputStream.flush();
            return true;

        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same length-prefixed read as sendDataByPassMoney, but end of stream, a read error or an
     * IOException all yield an empty array instead of null.
     */
    public byte[] sendData2(byte[] send, BluetoothConnection connection) {
        clearData(connection);
        byte[] revData = null;
        try {
            BufferedOutputStream mBufferedOutputStream = new BufferedOutputStream(
                    connection.getOutputStream());
            mBufferedOutputStream.write(send);
            mBufferedOutputStream.flush();
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            ByteArrayOutputStream outLenStream = new ByteArrayOutputStream();
            InputStream mInputStream = connection.getInputStream();
            int a = 0;
            Integer integer = null;
            do{
                try {
                    int i= mInputStream.read();
                    if (i == -1) {
                        return new byte[0];
                    }
                    outLenStream.write(i);
                    outStream.write(i);
                }catch (Throwable e) {
                    e.printStackTrace();
                    return new byte[0];
                }

                a++;
                if(a==2){
                    integer = MessageDataUtil.getInt(outLenStream.toByteArray());
                }
            }while(integer==null || integer>(a-2));
                revData = outStream.toByteArray();

        }catch (IOException e) {
            e.printStackTrace();
            revData = new byte[0];
        }
        return revData;
    }

    public void clearData(BluetoothConnection connection) {

    }

}
