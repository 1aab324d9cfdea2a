package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ConvertTool;

/** 
 * Implement RDI PD4 Binary protocol.
 *
 *
 */
public class Protocol_RDI_PD4_Encoder extends ProtocolEncoder
{
    
    /**
     * Constructor called from ProtocolFactory with the protocol name and a reference to the current simulator current infos.
     * This constructor initializes the generic part (called in ProtocolEncoder.Init()).
     * This constructor initializes the protocol specific part (protocol, frame and options names).
     * @param ProtoName Name of this protocol.
     * @param _Info Reference to the current simulator infos.
     */
    public Protocol_RDI_PD4_Encoder(String ProtoName,SimulatorInfo _Info)
    {
        super(ProtoName);
        
        //Initialize the binary protocol
        super.Init(ProtoName, BINARY, _Info);
        
        //Set protocol specific Frame name
        EncoderFramesNames[0]= "RDI_PD4";
    }
    
    /**
     * Implement generic method.
     * @param OutputId OutputID concerned by this call .
     */
    @Override
    public void EncodeFrameFe(int OutputId)
    {
        //Calc some internal values
        int dvl_coord=0;
        
        //Encode frame if enable
        if(GetEncoderFrameEnable(0, OutputId))
        {
            // The frame is written strictly in call order, so each write sets the byte offset of
            // everything after it.
            BINTool.Initialize(LITTLE_ENDIAN);
            
            //add sync words
            BINTool.Byte_to_1UINT8(125);
            //Add offset value
            BINTool.AddPadding(0,3);//Padd
            //Add velocities coordinate byte
            if(DVL_Info.Get_CoordinateVelocities()==0)
            {
                // Coordinate byte is 64 in mode 0 and 128 for every other mode; the branches below
                // test this byte rather than the setting.
                dvl_coord=64;
            }
            else
            {
                dvl_coord=128;
            }
            BINTool.Byte_to_1UINT8(dvl_coord);
            //Put now the beams velocities
            if(dvl_coord==64)
            {
                // Both branches write the same values in the same order, so the output does not
                // depend on the coordinate mode. XS2 is negated here and XS1, XS3 are not.
                BINTool.Short_to_2UINT8(-DVL_Info.Get_BT_XS2Speed(ConvertTool.UNITS.UNITE_MM_S)); //BT beam1 velocity in mm/s
                BINTool.Short_to_2UINT8(DVL_Info.Get_BT_XS1Speed(ConvertTool.UNITS.UNITE_MM_S)); //BT beam2 velocity in mm/s
                BINTool.Short_to_2UINT8(DVL_Info.Get_BT_XS3Speed(ConvertTool.UNITS.UNITE_MM_S)); //BT beam3 velocity in mm/s
            }
            else
            {
                BINTool.Short_to_2UINT8(-DVL_Info.Get_BT_XS2Speed(ConvertTool.UNITS.UNITE_MM_S)); //BT beam1 velocity in mm/s
                BINTool.Short_to_2UINT8(DVL_Info.Get_BT_XS1Speed(ConvertTool.UNITS.UNITE_MM_S)); //BT beam2 velocity in mm/s
                BINTool.Short_to_2UINT8(DVL_Info.Get_BT_XS3Speed(ConvertTool.UNITS.UNITE_MM_S)); //BT beam3 velocity in mm/s
            }
            BINTool.AddPadding(0,2);//Padd
            //Beams Altitude/Range
            BINTool.Short_to_2UINT8(DVL_Info.Get_BT_Altitude(ConvertTool.UNITS.UNITE_CM)); //For 4 beams,in cm BT altitude
            BINTool.Short_to_2UINT8(DVL_Info.Get_BT_Altitude(ConvertTool.UNITS.UNITE_CM)); //For 4 beams,in cm BT altitude
            BINTool.Short_to_2UINT8(DVL_Info.Get_BT_Altitude(ConvertTool.UNITS.UNITE_CM)); //For 4 beams,in cm BT altitude
            BINTool.Short_to_2UINT8(DVL_Info.Get_BT_Altitude(ConvertTool.UNITS.UNITE_CM)); //For 4 beams,in cm BT altitude

            // A one-byte pad puts the water-track block at an odd offset; removing it shifts every
            // later field.
            BINTool.AddPadding(0,1);//Padd
            //Put now the beams velocities WT
            if(dvl_coord==64)
            {
                BINTool.Short_to_2UINT8(-DVL_Info.Get_WT_XS2Speed(ConvertTool.UNITS.UNITE_MM_S)); //WT beam1 velocity in mm/s
                BINTool.Short_to_2UINT8(DVL_Info.Get_WT_XS1Speed(ConvertTool.UNITS.UNITE_MM_S)); //WT beam2 velocity in mm/s 
                BINTool.Short_to_2UINT8(DVL_Info.Get_WT_XS3Speed(ConvertTool.UNITS.UNITE_MM_S)); //WT beam3 velocity in mm/s
            }
            else
            {
                BINTool.Short_to_2UINT8(-DVL_Info.Get_WT_XS2Speed(ConvertTool.UNITS.UNITE_MM_S)); //WT beam1 velocity in mm/s
                BINTool.Short_to_2UINT8(DVL_Info.Get_WT_XS1Speed(ConvertTool.UNITS.UNITE_MM_S)); //WT beam2 velocity in mm/s 
                BINTool.Short_to_2UINT8(DVL_Info.Get_WT_XS3Speed(ConvertTool.UNITS.UNITE_MM_S)); //WT beam3 velocity in mm/s
            }
            BINTool.AddPadding(0,13);//Padd
            
            //Add present speed of sound
            BINTool.Short_to_2UINT8(DVL_Info.Get_BT_SoundSpeed(ConvertTool.UNITS.UNITE_M_S)); //Present speed of sound in m/s
            BINTool.AddPadding(0,2);//Padd temperature
            
            //Add checksum
            BINTool.Add2BytesChecksum()  ;
            // The checksum is appended after the final padding, so it covers the whole frame up to
            // this point.
            EncodeFrameSetReady(BINTool.GetBinaryFrame(),BINTool.GetBinaryFrameLenght());
        }        
    }
    
    /**
     * Implement generic method.
     * @param OutputId OutputID concerned by this call .
     */
    @Override
    public void EncodeFrame1Hz(int OutputId)
    {
    }
    
   
}
