/*
 * Builds the ASCII "G" telegram from GPS_Info when it is enabled for the output. Latitude is
 * written as whole degrees and millionths of a degree, followed by N or S, then longitude the same
 * way with E or W, ended by CR LF. The text goes to EncodeFrameSetReady, and nothing is sent on
 * the 1 Hz tick.
 */
package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ASCII_EncodeTool;
import Tools.ConvertTool;

public class Protocol_Minifog_Gps_Msg_Encoder extends ProtocolEncoder
{
    private static final int MINIFOG_GPS_TELEGRAM_INDEX = 0;

    public Protocol_Minifog_Gps_Msg_Encoder(String ProtoName,SimulatorInfo _Info)
    {
        super(ProtoName);
        super.Init(ProtoName,ASCII, _Info);
        EncoderFramesNames[MINIFOG_GPS_TELEGRAM_INDEX] = "MINIFOG_GPS_MSG Telegram";
    }

    public void EncodeFrameFe(int OutputId)
    {
        if (GetEncoderFrameEnable(MINIFOG_GPS_TELEGRAM_INDEX,OutputId))
        {
            ASCIITool.Initialize();
            ASCIITool.Concat("G");

            double Latitude = GPS_Info.Get_Latitude(ConvertTool.UNITS.UNITE_DEGREE);
            // The sign is carried by the hemisphere letter, so the value is made positive first;
            // exactly 0 takes the north branch.
            if(Latitude<0)//SOUTH
            {
                Latitude=-Latitude;
                ASCIITool.IntegerToASCII((int)Latitude,2, ASCII_EncodeTool.SIGNS.SIGN_NO);
                // The fraction of a degree is multiplied by 10^6 and truncated, not rounded, so
                // 48.5 gives the fields 48 and 500000.
                ASCIITool.IntegerToASCII((int)((Latitude-(int)Latitude)*1000000),6, ASCII_EncodeTool.SIGNS.SIGN_NO);
                ASCIITool.Concat("S");
            }
            else//NORTH
            {
                ASCIITool.IntegerToASCII((int)Latitude,2, ASCII_EncodeTool.SIGNS.SIGN_NO);
                ASCIITool.IntegerToASCII((int)((Latitude-(int)Latitude)*1000000),6, ASCII_EncodeTool.SIGNS.SIGN_NO);
                ASCIITool.Concat("N");
            }

            // Longitude gets a three-wide degree field so it can hold values up to 180; the
            // fraction is handled the same way as latitude.
            double Longitude = GPS_Info.Get_Longitude(ConvertTool.UNITS.UNITE_DEGREE);
            if(Longitude<0)//WEST
            {
                Longitude=-Longitude;
                ASCIITool.IntegerToASCII((int)Longitude,3, ASCII_EncodeTool.SIGNS.SIGN_NO);
                ASCIITool.IntegerToASCII((int)((Longitude-(int)Longitude)*1000000),6, ASCII_EncodeTool.SIGNS.SIGN_NO);
                ASCIITool.Concat("W");
            }
            else//EAST
            {
                // East and zero both take this branch, so 2.25 gives 2, then 250000, then E.
                ASCIITool.IntegerToASCII((int)Longitude,3, ASCII_EncodeTool.SIGNS.SIGN_NO);
                ASCIITool.IntegerToASCII((int)((Longitude-(int)Longitude)*1000000),6, ASCII_EncodeTool.SIGNS.SIGN_NO);
                ASCIITool.Concat("E");
            }

            ASCIITool.Concat("\r\n");//Cariage return + line feed
            EncodeFrameSetReady(ASCIITool.GetASCIIFrame());         
        }
    }
    public void EncodeFrame1Hz(int OutputId)
    {

    }
}
