/*
 * Packs a USBL position into a little-endian binary frame of 20 bytes plus an XOR checksum. The
 * frame holds a start code, a beacon byte, scaled latitude and longitude, a 20-bit depth in
 * centimetres bit-packed with error-ellipse codes, a depth error code, and the milliseconds
 * elapsed in the current hour. Values come from USBL_Info and TIMETool, and GetStdDevCode turns
 * the ellipse axes and the depth standard deviation into 3-bit codes. EncodeFrame1Hz sends
 * nothing.
 */
package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ConvertTool;

public class Protocol_IXSEA_USBL_INS_Encoder extends ProtocolEncoder
{
    public Protocol_IXSEA_USBL_INS_Encoder(String ProtoName, SimulatorInfo _Info)
    {
        super(ProtoName);
        super.Init(ProtoName,BINARY,_Info);
        EncoderFramesNames[0] = "IXSEA_USBL";
    }

    public void EncodeFrameFe(int OutputId)
    {
        if (GetEncoderFrameEnable(0,OutputId))
        {
            BINTool.Initialize(LITTLE_ENDIAN);
            BINTool.Byte_to_1UINT8(85);// start code
            // The beacon id goes in the top five bits and the low three bits are set to 1, so id 5
            // gives 5<<3 = 40, plus 1 = 41.
            BINTool.Byte_to_1UINT8( ((USBL_Info.Get_BeaconNumId() << 3) & 0xf8) + 1); // USBL data field always valid, no collision. uint5_t beaconNumId uint3_t nbBeaconsLaunchedInField
            // Latitude in radians is divided by π and scaled by 2^32, and the longitude below by
            // 2^31; for example 0.5 rad gives 0.5/π × 4294967296 ≈ 683565275 after the cast
            // truncates.
            BINTool.DWord_to_4UINT8((long) ((USBL_Info.Get_Latitude(ConvertTool.UNITS.UNITE_RADIAN) / Math.PI)  * Math.pow(2,32)));
            BINTool.DWord_to_4UINT8((long) ((USBL_Info.Get_Longitude(ConvertTool.UNITS.UNITE_RADIAN) / Math.PI) * Math.pow(2,31)));

            int Depth = (int) USBL_Info.Get_Depth(ConvertTool.UNITS.UNITE_CM);
            int MajorAxis = GetStdDevCode(USBL_Info.Get_EllipseMajorAxis(ConvertTool.UNITS.UNITE_M));
            int MinorAxis = GetStdDevCode(USBL_Info.Get_EllipseMinorAxis(ConvertTool.UNITS.UNITE_M));
            double fAngle = USBL_Info.Get_EllipseAngle(ConvertTool.UNITS.UNITE_DEGREE);
            if (fAngle > 168.75) {  fAngle = 168.75; }//Angle can't be greater than 168.75
            // 168.75/180 × 16 = 15, the largest 4-bit value; 180 would give 16, which the 0xf0
            // mask below would lose, so the angle is clamped first. 90° gives 8.
            int Angle = (int) ((fAngle/180) * Math.pow(2,4));//Uint4_t -> Uint4_t = 2^4 bits max
            int Z_SD = GetStdDevCode(USBL_Info.Get_DepthStd(ConvertTool.UNITS.UNITE_M));

            // Depth takes 20 bits: the low byte, the middle byte, then a top nibble in bits 0–3 of
            // the next byte, which keeps the major-axis code in bits 5–7. For example 123456 cm =
            // 0x01E240 gives 0x40, 0xE2 and nibble 0x1.
            BINTool.Byte_to_1UINT8((Depth         )         & 0xff);
            BINTool.Byte_to_1UINT8((Depth         >> 8 ) & 0xff);
            BINTool.Byte_to_1UINT8( ((MajorAxis  << 5) & 0xe0) + ((Depth >> 16) & 0xf) );
            BINTool.Byte_to_1UINT8( ((Angle << 4) & 0xf0)+ ((MinorAxis << 1) & 0x0e));
            BINTool.Byte_to_1UINT8( ((Z_SD  << 1) & 0x0e) );
            BINTool.Byte_to_1UINT8(0); //  Bit 0 reserved and bits 4-7 spare (set at 0)

            //UTC: milliseconds elapsed in the current hour
            long UTC_ms_in_Hour = (long) (( (TIMETool.GetMinutes() * 60) + TIMETool.GetSeconds()) * 1000L);
            // A time of 30 min 15 s gives 1815 × 1000 = 1815000 = 0x1BB1D8, written as 0xD8, 0xB1,
            // 0x1B. The largest value in an hour, 3599000, fits in 22 bits, so the third byte
            // keeps 6 bits.
            BINTool.Byte_to_1UINT8( (UTC_ms_in_Hour) & 0xff);
            BINTool.Byte_to_1UINT8( (UTC_ms_in_Hour >> 8)  & 0xff);
            BINTool.Byte_to_1UINT8( (UTC_ms_in_Hour >> 16) & 0x3f);
            BINTool.Byte_to_1UINT8( 0 ); // 2 Bits Reserved bits per byte. (set at 0)
            // The frame holds 20 bytes at this point, so the checksum byte follows the UTC field.
            BINTool.Add8bitsXORChecksum_On1Bytes(0,20); // compute XOR checksum and append to frame.


            EncodeFrameSetReady(BINTool.GetBinaryFrame(),BINTool.GetBinaryFrameLenght());
        }
    }

    //uint8_t stdDevXY
    private int GetStdDevCode(double StdDev_m)// StdDev_m in Meter
    {
        // Maps a standard deviation in metres to a 3-bit code using the upper bounds 0.5, 1.5, 3,
        // 6, 12, 25 and 50. Each bound is exclusive, so 1.5 m gives 2 and a negative value gives
        // 0. A value of 50 or more gives 7, and so does NaN, because every comparison with it is
        // false.
        if (StdDev_m < 0.5) {
            return 0;
        } else if (StdDev_m < 1.5) {
            return 1;
        } else if (StdDev_m < 3) {
            return 2;
        } else if (StdDev_m < 6) {
            return 3;
        } else if (StdDev_m < 12) {
            return 4;
        } else if (StdDev_m < 25) {
            return 5;
        } else if (StdDev_m < 50) {
            return 6;
        } else {
            return 7;
        }
    }

    public void EncodeFrame1Hz(int OutputId)
    {

    }
}
