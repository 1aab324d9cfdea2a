package MivaVex;

import NorviTor.SimulatorInfo;

/**
 * Creates the encoder of a protocol from its name.
 */
public class ProtocolFactory
{
    /**
     * Creates the encoder named ProtoName (one of PROTOCOL_NAMES) on the current simulator infos;
     * null for an unknown name.
     */
    public static ProtocolEncoder CreateEncoder(String ProtoName, SimulatorInfo _Info)
    {
        // A null name throws NullPointerException here rather than returning null.
        switch (ProtoName)
        {
        // Each label must match a PROTOCOL_NAMES entry exactly. A listed name without a case
        // yields null, and the encoder receives its own name.
        case "GPS":             return new Protocol_GPS_Encoder(ProtoName, _Info);
        case "GSM_3000":        return new Protocol_GSM_3000_Encoder(ProtoName, _Info);
        case "HEXAPOD":         return new Protocol_HEXAPOD_Encoder(ProtoName, _Info);
        case "USBL INS":        return new Protocol_IXSEA_USBL_INS_Encoder(ProtoName, _Info);
        case "MINIFOG_GPS_MSG": return new Protocol_Minifog_Gps_Msg_Encoder(ProtoName, _Info);
        case "NORTEK_DF21_22":  return new Protocol_NORTEK_DF21_22_Encoder(ProtoName, _Info);
        case "ODOMETER":        return new Protocol_ODOMETER_Encoder(ProtoName, _Info);
        case "RDI_PD0":         return new Protocol_RDI_PD0_Encoder(ProtoName, _Info);
        case "RDI_PD4":         return new Protocol_RDI_PD4_Encoder(ProtoName, _Info);
        case "TERPS8000":       return new Protocol_TERPS8000_Encoder(ProtoName, _Info);
        case "TRS_AHRS":        return new Protocol_TRS_AHRS_Encoder(ProtoName, _Info);
        default:                return null;
        }
    }

    // No '/' in a name: each encoder keeps its settings in a Preferences node of that name
    public static final String[] PROTOCOL_NAMES = {
        "GPS", "GSM_3000", "HEXAPOD", "USBL INS", "MINIFOG_GPS_MSG", "NORTEK_DF21_22", "ODOMETER",
        "RDI_PD0", "RDI_PD4", "TERPS8000", "TRS_AHRS"
    };
}
