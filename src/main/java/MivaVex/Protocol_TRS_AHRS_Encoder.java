package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ConvertTool;

/**
 * Implement TRS AHRS Command protocol
 *
 *
 */
public class Protocol_TRS_AHRS_Encoder extends ProtocolEncoder {

    /**
     * Command Report index
     */
    private final static int CMD_REP = 0;
    /**
     * Command Operation index
     */
    private final static int CMD_OPE = 1;

    /**
     * Constructor called from ProtocolFactory with the protocol name and a
     * reference to the current simulator current infos. This constructor calls
     * Init() method.
     *
     * @param ProtoName Name of this protocol.
     * @param _Info Reference to the current simulator infos.
     */
    public Protocol_TRS_AHRS_Encoder(String ProtoName, SimulatorInfo _Info) {
        super(ProtoName);
        //Initialize the protocol (frames CMD_REP, CMD_OPE)
        super.Init(ProtoName, BINARY, _Info);

        //Set protocol specific Frame name
        EncoderFramesNames[CMD_REP] = "CMD_REP";
        EncoderFramesNames[CMD_OPE] = "CMD_OPE";
    }

    /**
     * Encode the enabled command frames.
     *
     * @param OutputId OutputID concerned by this method.
     */
    @Override
    public void EncodeFrameFe(int OutputId) {
        //Check output sequential enable, if Reading Frame enable then create and queue the output frame
        if (GetEncoderFrameEnable(CMD_REP, OutputId)) {
            //Encode Frame       
            EncodeCommandFrame(CMD_REP);
        }
        // Each enabled frame is encoded on its own, so both can be sent in the same cycle.
        if (GetEncoderFrameEnable(CMD_OPE, OutputId)) {
            //Encode Frame        
            EncodeCommandFrame(CMD_OPE);
        }
    }

    /**
     * Implement generic method.
     *
     * @param OutputId OutputID concerned by this call .
     */
    @Override
    public void EncodeFrame1Hz(int OutputId) {
    }

    /**
     * Encode a TRS AHRS Command 
     *
     * @param Command_Type Type of command to send 
     */
    public void EncodeCommandFrame(int Command_Type){
        // The byte layout is fixed: the "$CDE" header, frame number, byte count, command word,
        // three orientation shorts, checksum, then CR LF.
        BINTool.Initialize(BIG_ENDIAN);
        BINTool.Byte_to_1UINT8(36);  //$                
        BINTool.Byte_to_1UINT8(67);   // C
        BINTool.Byte_to_1UINT8(68);   // D
        BINTool.Byte_to_1UINT8(69);   // E
        // Frame number
        BINTool.Byte_to_1UINT8(0);  //0                
        BINTool.Byte_to_1UINT8(12);   //12 -> 0xC -> number of byte num
        // Calculate Byte number 7 + 8
        int Command=0;
        // Bit 0x0010 marks an operation frame; a report frame leaves it clear.
        if (Command_Type==CMD_REP){
            Command|=0x0000; // 0b0000 0000 0000 0000
        }
        else{
            Command|=0x0010; // 0b0000 0000 0001 0000
        }
        // Debug bit
        Command|=0x0004;// 0b0000 0000 0000 0100
        // North or south
        double Latitude=GPS_Info.Get_Latitude(ConvertTool.UNITS.UNITE_DEGREE);
        // Bit 0x0001 marks north, 0x0002 south, and a latitude of exactly 0 sets neither.
        if (Latitude==0){
            Command|=0x0000; // 0b0000 0000 0000 0000
        }
        else{
            if (Latitude<0){                
                Command|=0x0002; // 0b0000 0000 0000 0010
            }
            else{
                if (Latitude>0){
                    Command|=0x0001; // 0b0000 0000 0000 0001
                }
            }
        }     
        // The command word is written as a 2-byte field in the same order as the orientation
        // values that follow it.
        BINTool.Short_to_2UINT8(Command);
        // Platform Heading
        BINTool.Short_to_2UINT8((short)(PLATFORM_Info.Get_Orient(0,ConvertTool.UNITS.UNITE_RADIAN)*10000));
        // Platform roll
        BINTool.Short_to_2UINT8((short)(PLATFORM_Info.Get_Orient(1,ConvertTool.UNITS.UNITE_RADIAN)*10000));
        // Platform trim
        BINTool.Short_to_2UINT8((short)(PLATFORM_Info.Get_Orient(2,ConvertTool.UNITS.UNITE_RADIAN)*10000));
        // XOR check sum
        BINTool.Add8bitsXORChecksum_On2Bytes(4,14);        
        // add CR, LF
        BINTool.Byte_to_1UINT8(13);
        // CR LF follows the checksum, so the checksum does not cover them.
        BINTool.Byte_to_1UINT8(10);
        // Encode Frame
        EncodeFrameSetReady(BINTool.GetBinaryFrame(),BINTool.GetBinaryFrameLenght());
    }
}//end class
