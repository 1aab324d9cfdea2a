/*
 * Holds one output's flow settings, read from its own Preferences node at construction, with a
 * default for each missing key. Each setter updates the field and writes the same value to the
 * node, so a new instance for the same id reads back what was last set. The sent-frame counters
 * live only in memory and restart from zero with InitNbFrameSent. Per-sensor ids are read from the
 * node on each call.
 */
package NorviTor;

import java.util.prefs.Preferences;

/**
 * Holds one output's settings; they load from the output's Preferences node in the constructor
 * and every setter writes its value straight through. The frame counters are not persisted.
 */
public class OutputFlowInfo {
    Preferences prefs;

    public OutputFlowInfo (int _Id) {
        Id = _Id;

        // There is one node per output id; for example, id 6 uses the node ending in "output/6".
        prefs = Preferences.userRoot().node("ixsea/genericsimulator/output/" + Integer.toString(_Id));
        FlowEnabled = prefs.getInt(REG_FLOW_ENABLED, 1);
        FlowType = prefs.getInt(REG_FLOW_TYPE, FLOW_ETHERNET);
        EthernetConnType = prefs.getInt(REG_ETHERNET_CONN_TYPE, TCP_SERVER);
        IPAddress = prefs.get(REG_IP_ADDRESS, "127.0.0.1");
        // The default port differs per output: output 0 gets 5000 and output 6 gets 5006.
        Port = prefs.getInt(REG_PORT, 5000 + _Id);
        SerialPortName = prefs.get(REG_SERIAL_PORT, "/dev/ttyS0");
        BaudRate = prefs.getInt(REG_BAUD_RATE, 9600);
        Rate_ms = prefs.getInt(REG_RATE_MS, 1000);
        Scrambling = prefs.getBoolean(REG_SCRAMBLING, false);
    }

    /**
     * The flag is stored as an int; the dialog writes 1 or 0.
     */
    public void SetFlowEnabled(int _FlowEnabled) {
        FlowEnabled = _FlowEnabled;
        prefs.putInt(REG_FLOW_ENABLED, _FlowEnabled);
    }

    // 1 Ethernet, 2 serial
    public void SetFlowType(int _FlowType) {
        FlowType = _FlowType;
        prefs.putInt(REG_FLOW_TYPE, _FlowType);
    }

    // 0 TCP client, 1 TCP server, 2 UDP, 3 UDP broadcast
    public void SetEthernetConnType(int _EthernetConnType) {
        EthernetConnType = _EthernetConnType;
        prefs.putInt(REG_ETHERNET_CONN_TYPE, _EthernetConnType);
    }

    public void SetIPAddress(String _IPAddress) {
        IPAddress = _IPAddress;
        prefs.put(REG_IP_ADDRESS, _IPAddress);
    }

    public void SetPort(int _Port) {
        Port = _Port;
        prefs.putInt(REG_PORT, _Port);
    }

    public void SetSerialPortName(String _SerialPortName) {
        SerialPortName = _SerialPortName;
        prefs.put(REG_SERIAL_PORT, _SerialPortName);
    }

    public void SetBaudRate(int _BaudRate) {
        BaudRate = _BaudRate;
        prefs.putInt(REG_BAUD_RATE, _BaudRate);
    }

    public void SetRate_ms(int _Rate_ms) {
        Rate_ms = _Rate_ms;
        prefs.putInt(REG_RATE_MS, _Rate_ms);
    }

    public void SetScrambling(boolean _Scrambling) {
        Scrambling = _Scrambling;
        prefs.putBoolean(REG_SCRAMBLING, _Scrambling);
    }

    public int GetFlowEnabled() { return FlowEnabled; }
    public int GetFlowType() { return FlowType; }
    public int GetEthernetConnType() { return EthernetConnType; }
    public String GetIPAddress() { return IPAddress; }
    public int GetPort() { return Port; }
    public String GetSerialPortName() { return SerialPortName; }
    public int GetBaudRate() { return BaudRate; }
    public int GetRate_ms() { return Rate_ms; }
    public boolean GetScrambling() { return Scrambling; }

    /**
     * The ExtInfo id this output reads for a sensor type, kept per type in the node; 0 when none
     * is kept.
     */
    public int Get_CurrentSensorId(int SensorType) {
        return Get_CurrentSensorId(SensorType, 0);
    }

    public int Get_CurrentSensorId(int SensorType, int DefaultId) {
        // The key is the prefix plus the type number, e.g. "currentsensor3" for type 3. Nothing is
        // written here, so a type with no stored id returns DefaultId.
        return prefs.getInt(REG_CURRENT_SENSOR + Integer.toString(SensorType), DefaultId);
    }

    /**
     * Only the in-memory counters are reset; the stored settings are untouched.
     */
    public void InitNbFrameSent() {
        NbFrameSentFe = 0;
        NbFrameSent1Hz = 0;
    }

    public void IncNbFrameSentFe() { NbFrameSentFe++; }
    public void IncNbFrameSent1Hz() { NbFrameSent1Hz++; }

    public String GetNbFrameSentStr() {
        // For example, 12 Fe frames and 3 at 1Hz give "Fe: 12 / 1Hz: 3".
        return "Fe: " + NbFrameSentFe + " / 1Hz: " + NbFrameSent1Hz;
    }

    int Id = 0;
    /**
     * The constructor overwrites these initializers. They match its defaults except Port, which
     * the constructor offsets by the id.
     */
    private int FlowEnabled = 1;
    private int FlowType = FLOW_ETHERNET;
    private int EthernetConnType = TCP_SERVER;
    private String IPAddress = "127.0.0.1";
    private int Port = 5000;
    private String SerialPortName = "/dev/ttyS0";
    private int BaudRate = 9600;
    private int Rate_ms = 1000;
    private boolean Scrambling = false;
    private int NbFrameSentFe = 0;
    private int NbFrameSent1Hz = 0;

    // Registres
    private static final String REG_FLOW_ENABLED = "flowenabled";
    private static final String REG_FLOW_TYPE = "flowtype";
    private static final String REG_ETHERNET_CONN_TYPE = "ethernetconntype";
    private static final String REG_IP_ADDRESS = "ipaddress";
    private static final String REG_PORT = "port";
    private static final String REG_SERIAL_PORT = "serialport";
    private static final String REG_BAUD_RATE = "baudrate";
    private static final String REG_RATE_MS = "rate_ms";
    private static final String REG_SCRAMBLING = "scrambling";
    /**
     * Used as a prefix; the sensor type 0 to 11 is appended to make the stored key.
     */
    private static final String REG_CURRENT_SENSOR = "currentsensor";

    /**
     * These values are stored for the flow type. 0 matches neither, and the dialog shows any value
     * other than FLOW_SERIAL as Ethernet.
     */
    public static final int FLOW_ETHERNET = 1;
    public static final int FLOW_SERIAL = 2;

    /**
     * Connection types, which are also the indices of the dialog's connection list.
     */
    public static final int TCP_CLIENT = 0;
    public static final int TCP_SERVER = 1;
    public static final int UDP = 2;
    public static final int UDP_BROADCAST = 3;
}
