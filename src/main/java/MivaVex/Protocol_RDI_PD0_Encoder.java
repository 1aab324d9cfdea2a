package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ConvertTool;

/** 
 * Implement RDI PD0 Binary protocol.
 *
 *
 */
public class Protocol_RDI_PD0_Encoder extends ProtocolEncoder
{
    
    /**
     * Constructor called from ProtocolFactory with the protocol name and a reference to the current simulator current infos.
     * This constructor initializes the generic part (called in ProtocolEncoder.Init()).
     * This constructor initializes the protocol specific part (protocol, frame and options names).
     * @param ProtoName Name of this protocol.
     * @param _Info Reference to the current simulator infos.
     */
    public Protocol_RDI_PD0_Encoder(String ProtoName,SimulatorInfo _Info)
    {
        super(ProtoName);
        
        //Initialize the binary protocol
        super.Init(ProtoName, BINARY, _Info);
        
        //Set protocol specific Frame name
        EncoderFramesNames[0]= "RDI_PD0";
    }
    
    /**
     * Implement generic method.
     * @param OutputId OutputID concerned by this call .
     */
    @Override
    public void EncodeFrameFe(int OutputId)
    {
        //Calc some internal values
        char dvl_config;
        
        //Encode frame if enable
        if(GetEncoderFrameEnable(0, OutputId))
        {
            // The frame is built in call order, so every field below sits at a fixed byte offset;
            // adding, removing or resizing any write shifts all later fields and the offsets
            // declared below.
            BINTool.Initialize(LITTLE_ENDIAN);
            
            //add sync words
            BINTool.Short_to_2UINT8(32639);
            //add lenghts
            BINTool.Short_to_2UINT8(380);
            //Add  data type byte : 0
            BINTool.Byte_to_1UINT8(0);
            //Add offset values
            BINTool.Byte_to_1UINT8(5);
            // Five offsets follow the count of 5 written just above; keep the count and the number
            // of offset words in step.
            BINTool.Short_to_2UINT8(16);
            BINTool.Short_to_2UINT8(75);
            BINTool.Short_to_2UINT8(140);
            BINTool.Short_to_2UINT8(225);
            BINTool.Short_to_2UINT8(295);
            BINTool.Short_to_2UINT8(0);
            BINTool.AddPadding(0,23);//Padd   
            //Add velocities coordinate byte
            switch(DVL_Info.Get_CoordinateVelocities())
            {
                // Any coordinate setting other than 1 or 2 falls back to 0 here, but the velocity
                // blocks below test only for 0, so such a setting gets a config byte of 0 with the
                // non-zero velocity layout.
                default:
                case 0:
                    dvl_config=0;
                    break;
                case 2:
                    dvl_config=16;
                    break;
                case 1:
                    dvl_config=8;// bit 3:1 coord 
                    break;
            }
            BINTool.Byte_to_1UINT8(dvl_config);
            BINTool.AddPadding(0,33);//Padd

            
            // Constant cell length of 128; the value is not taken from the simulator state.
            BINTool.Short_to_2UINT8(128);//This parameter specifies the length of each cell inside the small bins of the bin map. This parameter uses the same scaling as the block depth; therefore, the resolution is 2 cm. * will be ignored
            
            BINTool.AddPadding(0,12);//Padd
            // Sound speed in m/s and depth in metres are written as 2-byte fields, so values
            // outside the short range are cut down by the conversion.
            BINTool.Short_to_2UINT8(DVL_Info.Get_BT_SoundSpeed(ConvertTool.UNITS.UNITE_M_S));//new SS
            BINTool.Short_to_2UINT8(DVL_Info.Get_Depth(ConvertTool.UNITS.UNITE_M));//new Depth
            BINTool.AddPadding(0,30);//Padd
            
            //Add pressure pascals
            BINTool.Long_to_4UINT8(DVL_Info.Get_Pressure(ConvertTool.UNITS.UNITE_PASCAL)/10.0);
            // Four zero bytes keep the following fields at their positions.
            BINTool.Long_to_4UINT8(0);//Empty
            BINTool.AddPadding(0,9);//Padd
            
            // Constant 1536 written as a fixed field value.
            BINTool.Short_to_2UINT8(1536);//beam1 leverarm data
            BINTool.AddPadding(0,14);//Padd
            //Beams Altitude/Range
            BINTool.Short_to_2UINT8(Info.ExtInfo[1][0].Get_BT_Altitude(ConvertTool.UNITS.UNITE_CM)); 
            // Altitudes are read per beam from ExtInfo[1][0..3], in centimetres, one short per
            // beam in beam order.
            BINTool.Short_to_2UINT8(Info.ExtInfo[1][1].Get_BT_Altitude(ConvertTool.UNITS.UNITE_CM)); 
            BINTool.Short_to_2UINT8(Info.ExtInfo[1][2].Get_BT_Altitude(ConvertTool.UNITS.UNITE_CM)); 
            BINTool.Short_to_2UINT8(Info.ExtInfo[1][3].Get_BT_Altitude(ConvertTool.UNITS.UNITE_CM)); 

            // Mode 0 sends each beam's own speed from ExtInfo; any other mode sends platform XS2,
            // negated XS1, negated XS3 and a zero fourth value. Both branches write the same
            // number of bytes, so later offsets hold in either mode.
            if(DVL_Info.Get_CoordinateVelocities()==0)
            {
                //BT beams velocities in mm/s if OPV
                BINTool.Short_to_2UINT8(Info.ExtInfo[1][0].Get_BT_XS1Speed(ConvertTool.UNITS.UNITE_MM_S)); 
                BINTool.Short_to_2UINT8(Info.ExtInfo[1][1].Get_BT_XS1Speed(ConvertTool.UNITS.UNITE_MM_S)); 
                BINTool.Short_to_2UINT8(Info.ExtInfo[1][2].Get_BT_XS1Speed(ConvertTool.UNITS.UNITE_MM_S)); 
                BINTool.Short_to_2UINT8(Info.ExtInfo[1][3].Get_BT_XS1Speed(ConvertTool.UNITS.UNITE_MM_S)); 
                //empty data
                BINTool.AddPadding(0,18);//Padd
                //wt beams velocities in mm/s if OPV
                BINTool.Short_to_2UINT8(Info.ExtInfo[1][0].Get_WT_XS1Speed(ConvertTool.UNITS.UNITE_MM_S)); 
                BINTool.Short_to_2UINT8(Info.ExtInfo[1][1].Get_WT_XS1Speed(ConvertTool.UNITS.UNITE_MM_S)); 
                BINTool.Short_to_2UINT8(Info.ExtInfo[1][2].Get_WT_XS1Speed(ConvertTool.UNITS.UNITE_MM_S)); 
                BINTool.Short_to_2UINT8(Info.ExtInfo[1][3].Get_WT_XS1Speed(ConvertTool.UNITS.UNITE_MM_S)); 
            }
            else
            {
                //BT beams velocities in mm/s if OPV
                BINTool.Short_to_2UINT8(DVL_Info.Get_BT_XS2Speed(ConvertTool.UNITS.UNITE_MM_S)); 
                // The sign flips on XS1 and XS3 are part of the axis mapping; dropping them
                // reverses those components.
                BINTool.Short_to_2UINT8(-DVL_Info.Get_BT_XS1Speed(ConvertTool.UNITS.UNITE_MM_S)); 
                BINTool.Short_to_2UINT8(-DVL_Info.Get_BT_XS3Speed(ConvertTool.UNITS.UNITE_MM_S)); 
                BINTool.Short_to_2UINT8(0);
                //empty data
                BINTool.AddPadding(0,18);//Padd
                //wt beams velocities in mm/s 
                BINTool.Short_to_2UINT8(DVL_Info.Get_WT_XS2Speed(ConvertTool.UNITS.UNITE_MM_S)); 
                BINTool.Short_to_2UINT8(-DVL_Info.Get_WT_XS1Speed(ConvertTool.UNITS.UNITE_MM_S)); 
                BINTool.Short_to_2UINT8(-DVL_Info.Get_WT_XS3Speed(ConvertTool.UNITS.UNITE_MM_S)); 
                BINTool.Short_to_2UINT8(0);
            }
            BINTool.AddPadding(0,27);//Padd
            // Fixed header word that opens the next block; it must stay directly after the 27
            // padding bytes.
            BINTool.Short_to_2UINT8(22531);//Header word
            if(DVL_Info.Get_CoordinateVelocities()==0)
            {
                //BT beams velocities in 0.01 mm/s 
                BINTool.Long_to_4UINT8(Info.ExtInfo[1][0].Get_BT_XS1Speed(ConvertTool.UNITS.UNITE_MM_S) * 100); 
                // Same speeds as the short block above, scaled by 100 into 4-byte fields; for
                // example 250 mm/s is written as 25000.
                BINTool.Long_to_4UINT8(Info.ExtInfo[1][1].Get_BT_XS1Speed(ConvertTool.UNITS.UNITE_MM_S) * 100); 
                BINTool.Long_to_4UINT8(Info.ExtInfo[1][2].Get_BT_XS1Speed(ConvertTool.UNITS.UNITE_MM_S) * 100); 
                BINTool.Long_to_4UINT8(Info.ExtInfo[1][3].Get_BT_XS1Speed(ConvertTool.UNITS.UNITE_MM_S) * 100); 
                //empty data
                BINTool.AddPadding(0,16);//Padd
                //wt beams velocities in 0.01 mm/s 
                BINTool.Long_to_4UINT8(Info.ExtInfo[1][0].Get_WT_XS1Speed(ConvertTool.UNITS.UNITE_MM_S) * 100); 
                BINTool.Long_to_4UINT8(Info.ExtInfo[1][1].Get_WT_XS1Speed(ConvertTool.UNITS.UNITE_MM_S) * 100); 
                BINTool.Long_to_4UINT8(Info.ExtInfo[1][2].Get_WT_XS1Speed(ConvertTool.UNITS.UNITE_MM_S) * 100); 
                BINTool.Long_to_4UINT8(Info.ExtInfo[1][3].Get_WT_XS1Speed(ConvertTool.UNITS.UNITE_MM_S) * 100); 
            }
            else
            {
                //BT velocities in 0.01 mm/s
                BINTool.Long_to_4UINT8(100*DVL_Info.Get_BT_XS2Speed(ConvertTool.UNITS.UNITE_MM_S)); 
                // Negation is applied before scaling, so -12 mm/s gives 1200 when the sign is
                // flipped.
                BINTool.Long_to_4UINT8(100*-DVL_Info.Get_BT_XS1Speed(ConvertTool.UNITS.UNITE_MM_S)); 
                BINTool.Long_to_4UINT8(100*-DVL_Info.Get_BT_XS3Speed(ConvertTool.UNITS.UNITE_MM_S)); 
                BINTool.Long_to_4UINT8(0);
                //empty data
                BINTool.AddPadding(0,16);//Padd
                //wt velocities in 0.01 mm/s 
                BINTool.Long_to_4UINT8(100*DVL_Info.Get_WT_XS2Speed(ConvertTool.UNITS.UNITE_MM_S)); 
                BINTool.Long_to_4UINT8(100*-DVL_Info.Get_WT_XS1Speed(ConvertTool.UNITS.UNITE_MM_S)); 
                BINTool.Long_to_4UINT8(100*-DVL_Info.Get_WT_XS3Speed(ConvertTool.UNITS.UNITE_MM_S)); 
                BINTool.Long_to_4UINT8(0);
            }
            BINTool.AddPadding(0,20);//Padd
            // Fixed header word for the latency block.
            BINTool.Short_to_2UINT8(8211);//Header word
            BINTool.AddPadding(0,51);//Padd
            // Eight latencies in microseconds, bottom track for beams 0 to 3 first, then water
            // track in the same order.
            BINTool.Long_to_4UINT8(Info.ExtInfo[1][0].Get_BT_Latency(ConvertTool.UNITS.UNITE_US)); 
            BINTool.Long_to_4UINT8(Info.ExtInfo[1][1].Get_BT_Latency(ConvertTool.UNITS.UNITE_US)); 
            BINTool.Long_to_4UINT8(Info.ExtInfo[1][2].Get_BT_Latency(ConvertTool.UNITS.UNITE_US)); 
            BINTool.Long_to_4UINT8(Info.ExtInfo[1][3].Get_BT_Latency(ConvertTool.UNITS.UNITE_US)); 
            BINTool.Long_to_4UINT8(Info.ExtInfo[1][0].Get_WT_Latency(ConvertTool.UNITS.UNITE_US)); 
            BINTool.Long_to_4UINT8(Info.ExtInfo[1][1].Get_WT_Latency(ConvertTool.UNITS.UNITE_US)); 
            BINTool.Long_to_4UINT8(Info.ExtInfo[1][2].Get_WT_Latency(ConvertTool.UNITS.UNITE_US)); 
            BINTool.Long_to_4UINT8(Info.ExtInfo[1][3].Get_WT_Latency(ConvertTool.UNITS.UNITE_US)); 
            
            
            //Add checksum
            BINTool.Add2BytesChecksum()  ;
            // The checksum must be the last thing appended, after every data field, so that the
            // frame length passed here includes it.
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
