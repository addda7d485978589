/*
 * Parses space-separated hex text of tag-length-value records into a map from field name to the
 * value's hex text, using infoMap to name each one-byte tag. parseReturnMessage walks the tokens
 * and cuts each value out of the original string with substringByIndex. main runs it on a sample
 * record list.
 */
package com.dralalin.util;

import java.util.HashMap;
import java.util.Map;

public class NewTLVUtils {

    /**
     * Maps tag hex to field name. A tag missing from it gives a null key, so several unknown tags
     * overwrite each other in the result.
     */
    public static Map<String,String> infoMap = new HashMap<>();

    static {
        infoMap.put("02","cardNum");
        infoMap.put("14","expireDate");
        infoMap.put("23","serialNum");
        infoMap.put("35","trackDataTwo");
        infoMap.put("36","trackDataThree");
        infoMap.put("52","pinblock");
        infoMap.put("55","data55");
    }


    /**
     * 解析得到的数据
     *
     * @param str 16进制字符串
     * @return 标签名到值的映射
     */
    public static Map<String,String> parseReturnMessage(String str) {
        Map<String,String> map = new HashMap<>();
        String[] split = str.trim().split(" ");
        int len;
        //标签tag占1个字节
        for (int i = 0; i <split.length; i = i + len + 2) {
            String key = infoMap.get(split[i]);
            //长度占1个字节，按16进制读取
            len = Integer.parseInt(split[i + 1], 16);
            String value =null;
            //总长度 2+len （2为标签和长度占的字节数）
            if (len!=0){
                value= substringByIndex(str.trim(),i+2,i+2+len-1);
            }
            map.put(key,value);
        }
        return map;
    }



    /**
     * 截取tlv对应的value值(end的值会截取)
     *
     * @param str   字符串
     * @param start 开始位置
     * @param end   结束位置
     */
    public static String substringByIndex(String str, int start, int end) {
        // Token k starts at character 3k, so end*3+2 stops just before the space after token end.
        // For start 2 and end 4 it returns characters 6 to 13, which is three tokens.
        str = str.substring(start * 3, end * 3 + 2);
        return str;
    }
    /**
     * Builds a String from ByteUtils.getByte(hex) using the platform default charset.
     */
    public static String getStringFromHex(String hex) {  
        return new String(ByteUtils.getByte(hex));  
    }  


    /**
     * main
     */
    public static void main(String[] args) {
        String str = "02 13 36 32 31 37 39 39 35 38 34 30 30 32 34 36 36 31 33 37 33 14 04 32 35 30 36 23 02 30 31 35 26 36 32 31 37 39 39 35 38 34 30 30 32 34 36 36 31 33 37 33 44 32 35 30 36 32 32 30 32 34 35 30 36 30 30 30 30 30 46 52 08 00 00 c0 f7 44 e6 95 15 55 85 9f 26 08 b9 7d 11 45 e7 de 45 65 9f 27 01 80 9f 10 13 07 02 01 03 a0 a8 22 01 0a 01 00 00 00 00 00 9b ae eb 5f 9f 37 04 1c 3f ef 16 9f 36 02 00 17 95 05 00 00 04 00 00 9a 03 15 10 13 9c 01 00 9f 02 06 00 00 00 12 34 56 5f 2a 02 01 56 82 02 7c 00 9f 1a 02 01 56 9f 03 06 00 00 00 00 00 00 9f 33 03 e0 f0 c8 9f 34 03 42 03 00 9f 35 01 22 9f 1e 08 30 30 30 30 30 31 32 33 84 08 a0 00 00 03 33 01 01 01";
        Map<String, String> map = NewTLVUtils.parseReturnMessage(str);
        for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {

        }
    }
}
