/*
 * Holds the three magnetic-stripe track payloads as byte arrays. The constructor stores the
 * caller's arrays and each getter returns that same array, so a change made on either side is seen
 * by both.
 */
package com.dralalin.bean;

/**
 * 功能：磁条卡的一、二、三磁道数据（去掉起止符后的 ASCII 字节）
 */
public class BankCardMagneticInfo {

    private byte[] track1;
    private byte[] track2;
    private byte[] track3;

    public BankCardMagneticInfo(byte[] track1, byte[] track2, byte[] track3) {
        this.track1 = track1;
        this.track2 = track2;
        this.track3 = track3;
    }

    public byte[] getTrack1() {
        return track1;
    }

    public byte[] getTrack2() {
        return track2;
    }

    public byte[] getTrack3() {
        return track3;
    }
}
