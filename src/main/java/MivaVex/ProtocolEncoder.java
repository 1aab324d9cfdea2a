/*
 * Builds outgoing protocol frames for a simulator and keeps, per output, which frames and options
 * are switched on. The enable flags live in two output-by-id boolean tables that are mirrored into
 * a user Preferences node: Init loads them and the Set methods write them back. For each output,
 * EncodeFrameFeTry or EncodeFrame1HzTry copies that output's current external sensor records into
 * shared fields, then calls the overridable EncodeFrameFe or EncodeFrame1Hz. Encoded data is
 * appended into one shared buffer through EncodeFrameSetReady, read back through the getters and
 * cleared by EncodeFrameInit. Init must run before any Try call, because it supplies the
 * SimulatorInfo those calls read.
 */
package MivaVex;

import NorviTor.ExternalSensorInfo;
import NorviTor.OutputFlowInfo;
import NorviTor.SimulatorInfo;

import Tools.ASCII_EncodeTool;
import Tools.Binary_EncodeTool;
import Tools.ConvertTool;
import Tools.TimeTool;

import java.util.prefs.Preferences;

public class ProtocolEncoder {

    //--------------------------------------------------------------
    // Common usage
    //--------------------------------------------------------------

    public ProtocolEncoder(String _ProtoName) {
            
        // The name given here also fixes the preferences node built at the end of the constructor;
        // a later Init with another name changes Protocol_Name but not the node.
        Protocol_Name = _ProtoName;

        // The binary buffer is allocated once at DECODER_BUFF_SIZE (4048) bytes and reused for
        // every frame; only the length field marks how many bytes are valid.
        Encoded_Binary_Frame = new byte[DECODER_BUFF_SIZE];
        Encoded_Binary_Frame_Lenght = 0;
        Encoded_ASCII_Frame = "";
        Encoded_ASCII_Frame_Lenght = 0;
        FrameAvailable = false;

        // Every name starts empty, and the count getters stop at the first empty name, so
        // GetEncoderFramesNumber returns 0 until names are filled in from index 0 upward.
        EncoderFramesNames = new String[ENCODER_FRAMES_NB];
        for(int i=0; i<ENCODER_FRAMES_NB; i++) {
            EncoderFramesNames[i] = "";
        }
        // The first dimension is the output id.
        EncoderFramesEnabled = new boolean[SimulatorInfo.NBOUTPUT_MAX][ENCODER_FRAMES_NB];

        EncoderOptionsNames = new String[ENCODER_OPTIONS_NB];
        for(int i=0; i<ENCODER_OPTIONS_NB; i++) {
            EncoderOptionsNames[i] = "";
        }
        EncoderOptionsEnabled = new boolean[SimulatorInfo.NBOUTPUT_MAX][ENCODER_OPTIONS_NB];

        ConvTool = new ConvertTool();
        ASCIITool = new ASCII_EncodeTool();
        BINTool = new Binary_EncodeTool();
        TIMETool = new TimeTool();
        
        // The node path uses the lowercased name, so protocol names that differ only in letter
        // case share the same stored flags.
        prefs = Preferences.userRoot().node("ixsea/genericsimulator/protocols/" + Protocol_Name.toLowerCase());
    }

    // Initialisation of the encoder
    public void Init(String Proto_Name, int Proto_Type, SimulatorInfo _Info) {
        Protocol_Name = Proto_Name;
        Protocol_Type = Proto_Type;
        // Each flag defaults to enabled: a missing key yields 1, and any non-zero stored value
        // reads as true. Keys join the prefix, the output id and the frame id as decimal text with
        // no separator, so output 0, frame 3 gives "telegram03".
        for(int OutputId=0; OutputId<SimulatorInfo.NBOUTPUT_MAX; OutputId++) {
            for(int TelegramId=0; TelegramId<ENCODER_FRAMES_NB; TelegramId++) {
                EncoderFramesEnabled[OutputId][TelegramId] = prefs.getInt(REG_TELEGRAM + Integer.toString(OutputId) + Integer.toString(TelegramId), 1) != 0;
            }
        }
        for(int OutputId=0; OutputId<SimulatorInfo.NBOUTPUT_MAX; OutputId++) {
            for(int OptionId=0; OptionId<ENCODER_OPTIONS_NB; OptionId++) {
                EncoderOptionsEnabled[OutputId][OptionId] = prefs.getInt(REG_OPTION + Integer.toString(OutputId) + Integer.toString(OptionId), 1) != 0;
            }
        }
        // Info must be set before any Try call, which dereferences it; EncodeFrameInit then clears
        // any leftover frame.
        Info = _Info;
        EncodeFrameInit();
    }

    // Informative function
    public String GetProtocolName() {
        return Protocol_Name;
    }
    public int GetProtoType() {
        return(Protocol_Type);
    }

    // Stores the frames state for a given output id
    Preferences prefs;
    public void SetEncoderFramesEnabled(boolean[] FrameEnabled, int OutputId) {
        for(int i=0; i<ENCODER_FRAMES_NB; i++) {
            EncoderFramesEnabled[OutputId][i] = FrameEnabled[i];
            // Only the first ENCODER_FRAMES_NB (18) entries are read, so the array must hold at
            // least that many; each is stored as 1 or 0 under the same key Init reads.
            prefs.putInt(REG_TELEGRAM + Integer.toString(OutputId) + Integer.toString(i), (FrameEnabled[i] == true) ? 1 : 0);
        }
    }
    // Returns the number of encoders frame defined in table
    public int GetEncoderFramesNumber() {
        // Counts leading non-empty names only; with names "A", "B", "", "C" the result is 2.
        int Frame_Nb = 0;
        for (String FrameName : EncoderFramesNames) {
            if (FrameName.equalsIgnoreCase("")) {
                break;
            }
            Frame_Nb++;
        }
        return Frame_Nb;
    }

    // Returns the frame name associated to the ID
    public String GetEncoderFrameName(int FrameId) {
        return(EncoderFramesNames[FrameId]);
    }

    // Returns the frame state for a given output id
    public boolean GetEncoderFrameEnable(int FrameId, int OutputId) {
        return(EncoderFramesEnabled[OutputId][FrameId]);
    }

    // Stores the options state for a given output id
    public void SetEncoderOptionsEnabled(boolean[] OptionEnabled, int OutputId) {
        for(int i=0; i<ENCODER_OPTIONS_NB; i++) {
            EncoderOptionsEnabled[OutputId][i] = OptionEnabled[i];
            // Uses the same layout as the frame flags, with ENCODER_OPTIONS_NB (6) entries and the
            // option key prefix.
            prefs.putInt(REG_OPTION + Integer.toString(OutputId) + Integer.toString(i), (OptionEnabled[i] == true) ? 1 : 0);
        }
    }
    // Returns the number of encoder options defined in table
    public int GetEncoderOptionsNumber() {
        int Options_Nb = 0;
        for (String OptionName : EncoderOptionsNames) {
            if (OptionName.equalsIgnoreCase("")) {
                break;
            }
            Options_Nb++;
        }
        return Options_Nb;
    }

    // Returns the option name associated to the ID
    public String GetEncoderOptionName(int OptionId) {
        return(EncoderOptionsNames[OptionId]);
    }

    // Returns the option state for a given output id
    public boolean GetEncoderOptionEnable(int OptionId, int OutputId) {
        return(EncoderOptionsEnabled[OutputId][OptionId]);
    }

    // Returns the encoded frame
    public byte[] GetEncodedBinaryFrame() {
        // Returns the whole 4048-byte buffer field itself, so callers must pair it with
        // GetEncodedBinaryFrameLenght to know how many bytes are valid.
        return Encoded_Binary_Frame;
    }

    public int GetEncodedBinaryFrameLenght() {
        return Encoded_Binary_Frame_Lenght;
    }

    public String GetEncodedASCIIFrame() {
        return Encoded_ASCII_Frame;
    }

    public int GetEncodedASCIIFrameLenght() {
        return Encoded_ASCII_Frame_Lenght;
    }

    //--------------------------------------------------------------
    // Frame encode functions
    //--------------------------------------------------------------

    // Initialise the frame
    public void EncodeFrameInit() {

        // Resetting the binary length to 0 is enough to discard old bytes, because later writes
        // start at that index; the buffer itself is not zeroed.
        Encoded_ASCII_Frame = "";
        Encoded_ASCII_Frame_Lenght = 0;
        Encoded_Binary_Frame_Lenght = 0;
        FrameAvailable = false;
    }

    // Set the frame as ready to be exploited
    public void EncodeFrameSetReady(String TmpASCIIFrame) {

        // The ASCII piece is appended, then the whole accumulated ASCII text is recopied into the
        // binary buffer from index 0, each char cast to its low 8 bits. The binary length is
        // replaced, not added to, so binary bytes appended earlier are overwritten: after Init,
        // "AB" then "C" give "ABC" with both lengths at 3.
        Encoded_ASCII_Frame = Encoded_ASCII_Frame + TmpASCIIFrame;
        Encoded_ASCII_Frame_Lenght += TmpASCIIFrame.length();

        for(int i=0; i<Encoded_ASCII_Frame_Lenght; i++) {
            Encoded_Binary_Frame[i] = (byte) Encoded_ASCII_Frame.charAt(i);
        }
        Encoded_Binary_Frame_Lenght = Encoded_ASCII_Frame_Lenght;
        FrameAvailable = true;
    }

    // Set the frame as ready to be exploited
    public void EncodeFrameSetReady(byte[] TmpBinaryFrame, int Lenght) {

        // Bytes are appended after the current binary length and the ASCII text is left untouched;
        // lengths 3 then 5 give 8. The total must stay within 4048 bytes, or the copy throws
        // ArrayIndexOutOfBoundsException.
        for(int i=0; i<Lenght; i++) {
            Encoded_Binary_Frame[Encoded_Binary_Frame_Lenght+i] = TmpBinaryFrame[i];
        }
        Encoded_Binary_Frame_Lenght += Lenght;
        FrameAvailable = true;
    }

    // Check if the frame is available
    public boolean EncodeFrameIsAvailable() {

        return FrameAvailable;
    }

    // Sample the current system time in case of need by the user
    public void SampleTime() {

        TIMETool.SampleTime();
    }

    // Global fast encode try function
    public final void EncodeFrameFeTry(int OutputId) {
        // Output_Id and the sensor fields are shared state for EncodeFrameFe. Each sensor record
        // is taken from Info.ExtInfo by sensor type index and by the output's current sensor id
        // for that type. This method is final, so only EncodeFrameFe can be replaced by an
        // overriding class.
        Output_Id = OutputId;
        OutputFlowInfo _OutInfo =  Info.OutputInfo[OutputId];
        GPS_Info = Info.ExtInfo[0][_OutInfo.Get_CurrentSensorId(0, 1)];
        DVL_Info = Info.ExtInfo[1][_OutInfo.Get_CurrentSensorId(1, 1)];
        USBL_Info = Info.ExtInfo[2][_OutInfo.Get_CurrentSensorId(2, 1)];
        LBL_Info = Info.ExtInfo[3][_OutInfo.Get_CurrentSensorId(3, 1)];
        CTD_Info = Info.ExtInfo[6][_OutInfo.Get_CurrentSensorId(6, 1)];
        DEPTH_Info = Info.ExtInfo[4][_OutInfo.Get_CurrentSensorId(4, 1)];
        EMLOG_Info = Info.ExtInfo[5][_OutInfo.Get_CurrentSensorId(5, 1)];
        // Types 7, 8, 10 and 11 use the one-argument Get_CurrentSensorId; the other types use the
        // two-argument form with 1.
        GRAVI_Info = Info.ExtInfo[7][_OutInfo.Get_CurrentSensorId(7)];
        DMI_Info = Info.ExtInfo[9][_OutInfo.Get_CurrentSensorId(9, 1)];
        PLATFORM_Info = Info.ExtInfo[8][_OutInfo.Get_CurrentSensorId(8)];
        SIMSTIM_Info = Info.ExtInfo[10][_OutInfo.Get_CurrentSensorId(10)];
        DVLNTK_Info = Info.ExtInfo[11][_OutInfo.Get_CurrentSensorId(11)];

        // No frame reset happens here, so output accumulates in the buffer until EncodeFrameInit
        // is called.
        EncodeFrameFe(OutputId);
    }

    // Encode all fast frames
    public void EncodeFrameFe(int OutputId) {

    }

    // Global 1Hz encode try function
    public final void EncodeFrame1HzTry(int OutputId) {
        // Unlike the fast path, this path does not refresh DMI_Info, SIMSTIM_Info or DVLNTK_Info,
        // so they keep whatever the last fast call for any output set.
        Output_Id = OutputId;
        OutputFlowInfo _OutInfo =  Info.OutputInfo[OutputId];
        GPS_Info = Info.ExtInfo[0][_OutInfo.Get_CurrentSensorId(0, 1)];
        DVL_Info = Info.ExtInfo[1][_OutInfo.Get_CurrentSensorId(1, 1)];
        USBL_Info = Info.ExtInfo[2][_OutInfo.Get_CurrentSensorId(2, 1)];
        LBL_Info = Info.ExtInfo[3][_OutInfo.Get_CurrentSensorId(3, 1)];
        CTD_Info = Info.ExtInfo[6][_OutInfo.Get_CurrentSensorId(6, 1)];
        DEPTH_Info = Info.ExtInfo[4][_OutInfo.Get_CurrentSensorId(4, 1)];
        EMLOG_Info = Info.ExtInfo[5][_OutInfo.Get_CurrentSensorId(5, 1)];
        GRAVI_Info = Info.ExtInfo[7][_OutInfo.Get_CurrentSensorId(7)];
        PLATFORM_Info = Info.ExtInfo[8][_OutInfo.Get_CurrentSensorId(8)];

        // Both encode tools are reset before each 1 Hz pass, with the binary tool set to
        // big-endian; the fast path does not reset them.
        ASCIITool.Initialize();
        BINTool.Initialize(BIG_ENDIAN);

        EncodeFrame1Hz(OutputId);
    }

    // Encode all 1Hz frames
    public void EncodeFrame1Hz(int OutputId) {

    }

    /**
     * This flag is public so callers can poll it directly; EncodeFrameSetReady sets it and
     * EncodeFrameInit clears it.
     */
    public boolean FrameAvailable = false;
    int Protocol_Type;
    String Protocol_Name;
    int Output_Id;
    String[] EncoderFramesNames;
    boolean[][] EncoderFramesEnabled;
    String[] EncoderOptionsNames;
    boolean[][] EncoderOptionsEnabled;
    SimulatorInfo Info;
    ExternalSensorInfo GPS_Info, DVL_Info, USBL_Info, LBL_Info, CTD_Info, DEPTH_Info, EMLOG_Info, GRAVI_Info, DMI_Info, PLATFORM_Info, SIMSTIM_Info, DVLNTK_Info;
    // -------------------------------
    // Tool pointers
    // -------------------------------
    ConvertTool ConvTool = null;
    ASCII_EncodeTool ASCIITool = null;
    Binary_EncodeTool BINTool = null;
    public TimeTool TIMETool = null;
    // -------------------------------
    // Tool pointers END
    // -------------------------------
    public byte[] Encoded_Binary_Frame;
    public int Encoded_Binary_Frame_Lenght;
    public String Encoded_ASCII_Frame;
    public int Encoded_ASCII_Frame_Lenght;
    
    public static final char BINARY = 0x00;
    public static final char ASCII = 0x01;
    public static final char NONE = 0x02;

    /**
     * These are byte-order codes; BIG_ENDIAN is the one passed to BINTool.Initialize in the 1 Hz
     * path.
     */
    public static final int LITTLE_ENDIAN = 0x00;
    public static final int BIG_ENDIAN = 0x01;

    public static final int DECODER_BUFF_SIZE = 4048;
    /**
     * These are fixed table sizes: every output has 18 frame flags and 6 option flags, and the
     * name arrays have the same lengths.
     */
    public static final int ENCODER_FRAMES_NB = 18;
    public static final int ENCODER_OPTIONS_NB = 6;
    
    /**
     * Preference key prefixes, each followed by the output id and then the frame or option id.
     */
    private static final String REG_TELEGRAM = "telegram";
    private static final String REG_OPTION = "option";
}
