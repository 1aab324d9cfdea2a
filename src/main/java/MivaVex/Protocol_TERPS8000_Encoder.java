package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ConvertTool;

/** 
 * Implement TAITL TERPS 8000 Common protocol.
 *
 *
 */
public class Protocol_TERPS8000_Encoder extends ProtocolEncoder
{
    /* Command indexes */
    private final static int TERPS8000_TELEGRAM_INDEX=0;
    
    /* Options indexes */
    private final static int USE_BAR_INDEX=0;
    private final static int USE_MBAR_INDEX=1;

    
    /**
     * Constructor called from ProtocolFactory with the protocol name and a reference to the current simulator current infos.
     * This constructor calls Init() method and initialize the Frames, Commands and Options names.
     * @param ProtoName Name of this protocol.
     * @param _Info Reference to the current simulator infos.
     */
    public Protocol_TERPS8000_Encoder(String ProtoName,SimulatorInfo _Info)
    {
        super(ProtoName);
        
        //Initialize the protocol
        super.Init(ProtoName, ASCII, _Info);
        
        //Set protocol specific Frame name
        EncoderFramesNames[TERPS8000_TELEGRAM_INDEX]="TERPS8000 Telegram";
        
        //Set protocol specific Options names
        EncoderOptionsNames[USE_BAR_INDEX]= "Unit Bar";
        EncoderOptionsNames[USE_MBAR_INDEX]= "Unit mBar";
    }
    
    /**
     * Encode the TERPS8000 pressure telegram.
     * @param OutputId OutputID concerned by this method.
     */
    @Override
    public void EncodeFrameFe(int OutputId)
    {
        // A text frame of a 7-character value, a space, the unit and CR LF.
        String Frame="";
        int i;
        double press=0;
        int data_len=0;
        String unit="";
        
        //Check output sequential enable, if Reading Frame enable then create and queue the output frame
        if(GetEncoderFrameEnable(TERPS8000_TELEGRAM_INDEX,OutputId))
        {

            // The dbar value is converted to the chosen unit below.
            press= DEPTH_Info.Get_Pressure(ConvertTool.UNITS.UNITE_DBAR);
            if(DEPTH_Info.Get_CompensatedData()==0)
            {
                // Uncompensated data has 10.1325 dbar removed, one standard atmosphere, so gauge
                // pressure is sent.
                press-=10.1325;
            }

            // mBar is used only when that option is on; otherwise, including when neither option
            // is on, Bar is used.
            if(GetEncoderOptionEnable(USE_MBAR_INDEX,OutputId))
            {
                unit="mBar";
            }
            else //Use Bar
            {
                unit="Bar";
            }
            if (unit.matches("mBar")) 
            {
                // 1 dbar is 100 mBar, so 2.5 dbar becomes 250.0.
                press *= 100.0;
                
            } 
            else 
            {
                // 1 dbar is 0.1 bar, so 2.5 dbar becomes 0.25.
                press /= 10.0;
            }

            //Value padded with '0' and cut to 7 characters
            Frame=Double.toString(press);
            data_len=Frame.length();
            // Short strings are padded with '0' and then cut to 7 characters; "0.25" becomes
            // "0.25000", and longer values lose their trailing digits, not their leading ones.
            for(i=data_len;i<7;i++) Frame+='0';
            Frame=Frame.substring(0, 7);
            Frame+=" ";
            Frame+=unit;
            Frame+="\r\n";
            //Encode Frame
            EncodeFrameSetReady(Frame);
        }        
    }
    
}
