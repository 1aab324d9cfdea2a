package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ConvertTool;

/**
 * Encodes the single NORTEK DF21/22 binary frame, made of a fixed header, clock data, beam data
 * and velocity data.
 */
public class Protocol_NORTEK_DF21_22_Encoder extends ProtocolEncoder
{
    public Protocol_NORTEK_DF21_22_Encoder(String ProtoName,SimulatorInfo _Info)
    {
        super(ProtoName);
        super.Init(ProtoName,BINARY, _Info);
        EncoderFramesNames[0] = "NORTEK_DF21/22";
    }

    public void EncodeFrameFe(int OutputId)
    {
        if (GetEncoderFrameEnable(0,OutputId))
        {
            BINTool.Initialize(LITTLE_ENDIAN);
            BINTool.Byte_to_1UINT8(165);// Sync
            BINTool.Byte_to_1UINT8(10);// Header ID
            BINTool.Byte_to_1UINT8(DVLNTK_Info.Get_DvlNtkId());// Identifier
            BINTool.Byte_to_1UINT8(16);// Family
            // The declared data set size is 0xD4 = 212 bytes.
            BINTool.Short_to_2UINT8(0xD4);// data set size
            BINTool.Short_to_2UINT8(0);// Reserved size
            // This zero placeholder is written so the layout holds its position before the
            // checksum calls below.
            BINTool.Short_to_2UINT8(0);// Data setCheck sum, calculated later
            BINTool.Byte_to_1UINT8(1);// Version
            // The data offset byte is fixed at 36.
            BINTool.Byte_to_1UINT8(36);// Offset of data 36
            BINTool.Long_to_4UINT8(0); // Serial Number
            //-------------------Clock data [7-18]
            BINTool.Byte_to_1UINT8(TIMETool.GetYear());// Year
            BINTool.Byte_to_1UINT8(TIMETool.GetMonthInYear());// Month
            BINTool.Byte_to_1UINT8(TIMETool.GetDayInMonth());// Day
            BINTool.Byte_to_1UINT8(TIMETool.GetHours());// Hour
            BINTool.Byte_to_1UINT8(TIMETool.GetMinutes());// Minutes
            BINTool.Byte_to_1UINT8(TIMETool.GetSeconds());// Seconds
            // Microseconds are always sent as 0, so the time resolution is one second.
            BINTool.Short_to_2UINT8(0);// Microsecond (LSB)
            //-------------------End...
            BINTool.Short_to_2UINT8(DVLNTK_Info.Get_DvlNtkNbOfBeams());// cells
            BINTool.Long_to_4UINT8(0);// blanking
            // Fixed value, not derived from the simulation.
            BINTool.Long_to_4UINT8(0x100FFFFF);// Cell size mm
            BINTool.Float_to_4UINT8(DVLNTK_Info.Get_SoundSpeed(ConvertTool.UNITS.UNITE_M_S));// Sound Speed
            BINTool.Float_to_4UINT8(20.0);// Temperature [16 , 24]
            BINTool.Float_to_4UINT8(DVLNTK_Info.Get_Pressure(ConvertTool.UNITS.UNITE_DBAR));// Pressure
            BINTool.Float_to_4UINT8(0.0);// Powered timed tilt
            BINTool.Float_to_4UINT8(0.0);// VR max
            BINTool.Float_to_4UINT8(0.0);// s/n nref
            BINTool.Float_to_4UINT8(0.0);// s/n beam1
            // The four beam distances fill range1 to range4 in beam index order 0 to 3.
            BINTool.Float_to_4UINT8(DVLNTK_Info.Get_DvlNtkDistanceBeam(0));// range1
            BINTool.Float_to_4UINT8(DVLNTK_Info.Get_DvlNtkDistanceBeam(1));// range2
            BINTool.Float_to_4UINT8(DVLNTK_Info.Get_DvlNtkDistanceBeam(2));// range3
            BINTool.Float_to_4UINT8(DVLNTK_Info.Get_DvlNtkDistanceBeam(3));// range4
            BINTool.Float_to_4UINT8(0.0);// Noise floor
            BINTool.Float_to_4UINT8(0.0);
            BINTool.Float_to_4UINT8(0.0);
            BINTool.Float_to_4UINT8(0.0);
            BINTool.Float_to_4UINT8(0.0);// redistance mesurement
            BINTool.Float_to_4UINT8(0.0);// Failed correllation tests
            BINTool.Float_to_4UINT8(0.0);
            BINTool.Float_to_4UINT8(0.0);
            BINTool.Float_to_4UINT8(0.0);
            BINTool.Float_to_4UINT8(0.0);
            BINTool.Float_to_4UINT8(0.0);
            BINTool.Float_to_4UINT8(0.0);
            BINTool.Float_to_4UINT8(0.0);
            BINTool.Float_to_4UINT8(0.0);
            BINTool.Float_to_4UINT8(0.0);
            BINTool.Float_to_4UINT8(0.0);
            // Velocities are sent in x, y, z order, followed by Z2 fixed at 0. The FOM values
            // below follow the same order.
            BINTool.Float_to_4UINT8(DVLNTK_Info.Get_DvlNtkVelocity(0));// x vel
            BINTool.Float_to_4UINT8(DVLNTK_Info.Get_DvlNtkVelocity(1));// y vel
            BINTool.Float_to_4UINT8(DVLNTK_Info.Get_DvlNtkVelocity(2));// z vel
            BINTool.Float_to_4UINT8(0.0);// Z2 vel
            BINTool.Float_to_4UINT8(DVLNTK_Info.Get_DvlNtkFOM(0));// FOM x velocity
            BINTool.Float_to_4UINT8(DVLNTK_Info.Get_DvlNtkFOM(1));// FOM y velocity
            BINTool.Float_to_4UINT8(DVLNTK_Info.Get_DvlNtkFOM(2));// FOM z velocity
            BINTool.Float_to_4UINT8(0.0);// FOM Z2 velocity
            BINTool.Float_to_4UINT8(DVLNTK_Info.Get_DvlNtkDT1(0));// Doppler instrument velocity
            BINTool.Float_to_4UINT8(DVLNTK_Info.Get_DvlNtkDT1(1));// Beam 1 velocity
            BINTool.Float_to_4UINT8(DVLNTK_Info.Get_DvlNtkDT1(2));// Beam 2 velocity
            BINTool.Float_to_4UINT8(DVLNTK_Info.Get_DvlNtkDT1(3));// Beam 3 velocity
            BINTool.Float_to_4UINT8(DVLNTK_Info.Get_DvlNtkDT2(0));// beam 1 fom
            BINTool.Float_to_4UINT8(DVLNTK_Info.Get_DvlNtkDT2(1));// beam 2 -- " --
            BINTool.Float_to_4UINT8(DVLNTK_Info.Get_DvlNtkDT2(2));// beam 3 -- " --
            BINTool.Float_to_4UINT8(DVLNTK_Info.Get_DvlNtkDT2(3));// beam 4 -- " --
            BINTool.Float_to_4UINT8(0.0);// FOM Z2 velocity
            BINTool.Float_to_4UINT8(0.0);// FOM Z2 velocity
            BINTool.Float_to_4UINT8(0.0);// FOM Z2 velocity
            BINTool.Float_to_4UINT8(0.0);// FOM Z2 velocity

            //Compute header checksum:
            BINTool.Add2BytesChecksumNortekDf21_22(0xB58C,10,0xDE, 6);
            //Compute global checksum:
            BINTool.Add2BytesChecksumNortekDf21_22(0xB58C,0,0x08, 8);

            EncodeFrameSetReady(BINTool.GetBinaryFrame(),BINTool.GetBinaryFrameLenght());
        }
    }

    public void EncodeFrame1Hz(int OutputId)
    {

    }
}
