// Stand-in for com.dralalin.connection.BluetoothConnection (the Bluetooth link to the card reader, not served
// by any registry): it only hands NetRequestUtil the streams it is built with (e.g. piped or byte-array streams).
package com.dralalin.connection;

import java.io.InputStream;
import java.io.OutputStream;

public class BluetoothConnection {

    private final InputStream in;
    private final OutputStream out;

    public BluetoothConnection(InputStream in, OutputStream out) {
        this.in = in;
        this.out = out;
    }

    public InputStream getInputStream() {
        return in;
    }

    public OutputStream getOutputStream() {
        return out;
    }
}
