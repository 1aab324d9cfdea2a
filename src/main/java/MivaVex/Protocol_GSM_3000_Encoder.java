package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ASCII_EncodeTool;
import Tools.ConvertTool;

/**
 * Encoder for a single ASCII telegram carrying platform roll, pitch and drift.
 */
public class Protocol_GSM_3000_Encoder extends ProtocolEncoder
{
	//GSM 3000 TELEGRAM IDs 
	private static final int GSM_3000                = 0;
  
	/**
	 * The base constructor runs first and Init before the name table is filled, which has one slot
	 * matching GSM_3000.
	 */
	public Protocol_GSM_3000_Encoder(
		String	ProtoName,
		SimulatorInfo _Info
	)
	{
		super(ProtoName);
		
		super.Init(ProtoName, ASCII, _Info);
				
		//---------------- List All Encoder Frames Here ----------------- 
		EncoderFramesNames[GSM_3000]               = "GSM_3000";
    }
    
    /*
     * Encoder frame @ fe Hz
     */
	//---------------------------------------------------------------------------------------------------------------------	    
    @Override
    public void EncodeFrameFe(
    	int OutputId
    )
    {    	
    	// The frame starts with "A " and ends with "J"; no checksum is appended.
    	if(GetEncoderFrameEnable(GSM_3000, OutputId)) 
		{
            //------------- Header ----------------
            ASCIITool.Initialize();            

            //-------------- Data ----------------
            ASCIITool.Concat("A ");
            //----- platform roll ----- angle is given in degree in info, sent in hundredths of degree
            // Values are sent in hundredths of a degree, truncated toward zero, e.g. -12.345 deg
            // gives -1234 with an explicit sign and 4 digits.
            ASCIITool.IntegerToASCII((int) (100.0 * PLATFORM_Info.Get_Orient(0, ConvertTool.UNITS.UNITE_DEGREE)), 4,ASCII_EncodeTool.SIGNS.SIGN_MINUS_PLUS);
            ASCIITool.Concat(" ");
            //----- platform pitch ----- angle is given in degree in info, sent in hundredths of degree
            ASCIITool.IntegerToASCII((int) (100.0 * PLATFORM_Info.Get_Orient(1, ConvertTool.UNITS.UNITE_DEGREE)), 4,ASCII_EncodeTool.SIGNS.SIGN_MINUS_PLUS);
            ASCIITool.Concat(" ");
            //----- platform drift ----- angle is given in degree in info, sent in hundredths of degree
            ASCIITool.IntegerToASCII((int) (100.0 * PLATFORM_Info.Get_Orient(2, ConvertTool.UNITS.UNITE_DEGREE)), 4,ASCII_EncodeTool.SIGNS.SIGN_MINUS_PLUS);
            ASCIITool.Concat(" ");
            ASCIITool.Concat("J"); //J closes the platform roll/pitch/drift frame
    		ASCIITool.Concat("\r\n");
        			
            EncodeFrameSetReady(ASCIITool.GetASCIIFrame());
		}
    }
    
    /**
     * No frame is produced at the 1 Hz rate.
     */
    @Override
    public void EncodeFrame1Hz(
    	int OutputId
    )
    {
    	
    }            
}
