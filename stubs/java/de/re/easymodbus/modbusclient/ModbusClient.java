/*
 * Stand-in (not the library's code): a small Modbus-TCP client with what the app uses: connect,
 * write single coil (function 05) and disconnect. Each request is a real frame: MBAP header
 * (transaction id, protocol 0, length, unit id 1) and the PDU 05 addrHi addrLo FF00 (on) or
 * 0000 (off); the server's echo is read back and checked.
 */
package de.re.easymodbus.modbusclient;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

import de.re.easymodbus.exceptions.ModbusException;

public class ModbusClient {
    private final String mHost;
    private final int mPort;
    private int mTimeout = 1000;
    private int mTransactionId;
    private Socket mSocket;

    public ModbusClient(String host, int port) {
        mHost = host;
        mPort = port;
    }

    /** Timeout in ms for connecting and for each answer. */
    public void setConnectionTimeout(int timeout) {
        mTimeout = timeout;
    }

    public void Connect() throws UnknownHostException, IOException {
        Socket s = new Socket();
        s.connect(new InetSocketAddress(mHost, mPort), mTimeout);
        s.setSoTimeout(mTimeout);
        mSocket = s;
    }

    /** Writes coil address (0-based) on or off and checks the server's echo. */
    public void WriteSingleCoil(int address, boolean value) throws ModbusException, UnknownHostException, SocketException, IOException {
        if (mSocket == null) throw new SocketException("not connected");
        mTransactionId = (mTransactionId + 1) & 0xFFFF;
        byte[] frame = {
                (byte) (mTransactionId >> 8), (byte) mTransactionId,   // transaction id
                0, 0,                                                    // protocol id
                0, 6,                                                    // length: unit id + PDU
                1,                                                       // unit id
                5,                                                       // function: write single coil
                (byte) (address >> 8), (byte) address,
                (byte) (value ? 0xFF : 0x00), 0 };
        OutputStream out = mSocket.getOutputStream();
        out.write(frame);
        out.flush();

        DataInputStream in = new DataInputStream(mSocket.getInputStream());
        byte[] head = new byte[7];
        in.readFully(head);
        int length = ((head[4] & 0xFF) << 8) | (head[5] & 0xFF);
        if (length < 2) throw new ModbusException("bad answer length " + length);
        byte[] pdu = new byte[length - 1];
        in.readFully(pdu);
        if (head[0] != frame[0] || head[1] != frame[1]) throw new ModbusException("answer to another transaction");
        if ((pdu[0] & 0x80) != 0) throw new ModbusException("exception response, code " + (pdu.length > 1 ? pdu[1] & 0xFF : -1));
        for (int i = 0; i < 5; i++)
            if (pdu.length < 5 || pdu[i] != frame[7 + i]) throw new ModbusException("answer does not echo the request");
    }

    public void Disconnect() throws IOException {
        if (mSocket != null) {
            mSocket.close();
            mSocket = null;
        }
    }
}
