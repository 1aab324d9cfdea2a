/*
 * Builds the binary HEXAPOD frame for one output in big-endian order. It holds the ASCII header
 * "ACQ", a 4-byte timestamp, platform position in millimetres and orientation in degrees as 4-byte
 * floats, six zero floats, a 4-byte status word, eight zero bytes and a closing carriage return.
 * The fields come from the PLATFORM_Info and TIMETool state shared through ProtocolEncoder, and
 * the finished bytes go to EncodeFrameSetReady.
 */
package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ConvertTool;

import java.util.zip.CRC32;
import java.util.zip.Checksum;

public class Protocol_HEXAPOD_Encoder extends ProtocolEncoder
{
    /**
     * Slot in EncoderFramesNames, and the index used by the enable check, for the one frame this
     * encoder produces.
     */
    private static final int HEXAPOD_INDEX = 0;

    public Protocol_HEXAPOD_Encoder(String ProtoName,SimulatorInfo _Info)
    {
        super(ProtoName);
        super.Init(ProtoName,BINARY, _Info);
        EncoderFramesNames[HEXAPOD_INDEX] = "HEXAPOD";
    }

    public void EncodeFrameFe(int OutputId)
    {
        // Nothing is built or sent unless this frame is enabled for the given output.
        if (GetEncoderFrameEnable(HEXAPOD_INDEX,OutputId))
        {
            // Resets the binary buffer so each call starts a fresh frame, and sets the byte order
            // used by every multi-byte field below.
            BINTool.Initialize(BIG_ENDIAN);
            BINTool.Byte_to_1UINT8(65);//A
            BINTool.Byte_to_1UINT8(67);//C
            BINTool.Byte_to_1UINT8(81);//Q
            //Timestamp
            BINTool.Long_to_4UINT8(TIMETool.GetTime());
            //Position (X,Y,Z) / CoG in mm
            BINTool.Float_to_4UINT8(PLATFORM_Info.Get_Pos(0, ConvertTool.UNITS.UNITE_MM));
            BINTool.Float_to_4UINT8(PLATFORM_Info.Get_Pos(1, ConvertTool.UNITS.UNITE_MM));
            BINTool.Float_to_4UINT8(PLATFORM_Info.Get_Pos(2, ConvertTool.UNITS.UNITE_MM));
             //Rotation (X,Y,Z) / CoG in degrees
            BINTool.Float_to_4UINT8(PLATFORM_Info.Get_Orient(0, ConvertTool.UNITS.UNITE_DEGREE));
            BINTool.Float_to_4UINT8(PLATFORM_Info.Get_Orient(1, ConvertTool.UNITS.UNITE_DEGREE));
            BINTool.Float_to_4UINT8(PLATFORM_Info.Get_Orient(2, ConvertTool.UNITS.UNITE_DEGREE));
            //Not simulated so set to 0 :
            BINTool.Float_to_4UINT8(0);//Acceleration (X,Y,Z) / CoG in mm²?
            BINTool.Float_to_4UINT8(0);
            BINTool.Float_to_4UINT8(0);
            BINTool.Float_to_4UINT8(0);//External Field (X,Y,Z) / Wheather we are touching a wall or not
            BINTool.Float_to_4UINT8(0);
            BINTool.Float_to_4UINT8(0);
            //Platform Status UINT32_t InfoField1
            BINTool.Long_to_4UINT8(PLATFORM_Info.Get_Status());

            //All data assembled, compute CRC32:

            CalculateCRC32ForByteArray(BINTool.GetBinaryFrame(), BINTool.GetBinaryFrameLenght());

            BINTool.Byte_to_1UINT8(0);//InfoField2
            BINTool.Byte_to_1UINT8(0);
            BINTool.Byte_to_1UINT8(0);
            BINTool.Byte_to_1UINT8(0);
            BINTool.Byte_to_1UINT8(0);
            BINTool.Byte_to_1UINT8(0);
            BINTool.Byte_to_1UINT8(0);
            BINTool.Byte_to_1UINT8(0);
            BINTool.Byte_to_1UINT8(13);//Cariage return '\r'

            // The frame length here is 3 header + 4 time + 12 floats × 4 + 4 status + 8 + 1 = 68
            // bytes.
            EncodeFrameSetReady(BINTool.GetBinaryFrame(),BINTool.GetBinaryFrameLenght());
        }
    }

    /**
     * This only resets the ASCII buffer, so this binary encoder emits no frame on the 1 Hz tick.
     */
    public void EncodeFrame1Hz(int OutputId)
    {
        ASCIITool.Initialize();
    }

    /**
     * Runs java.util.zip.CRC32 over the first Length bytes of ByteArray and returns the unsigned
     * 32-bit result in a long, from 0 to 4294967295.
     */
    private long CalculateCRC32ForByteArray(byte[] ByteArray,int Length)
    {
        Checksum checksum = new CRC32();
        checksum.update(ByteArray, 0, Length);
        return checksum.getValue();
    }
}
