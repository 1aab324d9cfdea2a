/*
 * Sends the $YDXDR odometer telegram when it is enabled for the output. It holds the fixed fields
 * "ODO" and "1", the DMI pulse count as a signed integer, an NMEA checksum and CR LF.
 */
package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ASCII_EncodeTool;

public class Protocol_ODOMETER_Encoder extends ProtocolEncoder
{
    private static final int YDXDR_TELEGRAM_INDEX = 0;

    public Protocol_ODOMETER_Encoder(String ProtoName, SimulatorInfo _Info)
    {
        super(ProtoName);
        super.Init(ProtoName, ASCII, _Info);
        EncoderFramesNames[YDXDR_TELEGRAM_INDEX] = "$YDXDR Telegram";
    }

    public void EncodeFrameFe(int OutputId)
    {
        if (GetEncoderFrameEnable(YDXDR_TELEGRAM_INDEX, OutputId))
        {
            ASCIITool.Initialize();
            ASCIITool.Concat("$YDXDR,");  //le "$" est SYSTEMATIQUE  de alors que la suite de la TRAME est remplie\de en ASCII
            ASCIITool.Concat("ODO,");
            ASCIITool.Concat("1,");
            // The pulse count is cast to int, which drops any fraction, and is written with width
            // 2 under SIGN_MINUS_PLUS.
            ASCIITool.IntegerToASCII((int)DMI_Info.Get_PulseCount(),2, ASCII_EncodeTool.SIGNS.SIGN_MINUS_PLUS);
            // The checksum is added after every data field and before CR LF, so it covers the
            // completed sentence body.
            ASCIITool.NMEAChecksum();
            ASCIITool.Concat("\r\n");
            EncodeFrameSetReady(ASCIITool.GetASCIIFrame());
        }
    }
}
