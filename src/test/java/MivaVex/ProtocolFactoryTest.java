/*
 * Drives each protocol encoder end to end. Stored settings are wiped, test values are written into
 * the sensors that output 0 reads, an encoder is created by name through ProtocolFactory, its time
 * is sampled once, and one frame for output 0 is checked byte by byte or field by field. Every
 * helper shares the Info field that NewSettings rebuilds before each test. Expected time fields
 * are rebuilt from the same TIMETool sample the encoder used, so they match exactly.
 */
package MivaVex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import NorviTor.ExternalSensorInfo;
import NorviTor.SimulatorInfo;

import Tools.ConvertTool;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.prefs.Preferences;

import org.junit.Before;
import org.junit.Test;

/**
 * One test per protocol, through ProtocolFactory and a SimulatorInfo, encoding as
 * SimulatorWriterManager does for output 0.
 */
public class ProtocolFactoryTest {

	@Before
	public void NewSettings() throws Exception
	{
		// Removing the whole node makes every test start from default settings; a choice persisted
		// by an earlier test, such as a disabled telegram, would otherwise leak into the next.
		Preferences.userRoot().node("ixsea").removeNode();
		// Built after the removal, so it loads defaults.
		Info = new SimulatorInfo();
	}
	
	// The sensor of a type that output 0 reads, as ProtocolEncoder picks it
	private ExternalSensorInfo Sensor(int Type, int DefaultId)
	{
		// With wiped preferences output 0 has no stored choice, so the default id passed in picks
		// the sensor; values set on the returned object are the ones the encoder reads.
		return Info.ExtInfo[Type][Info.OutputInfo[0].Get_CurrentSensorId(Type, DefaultId)];
	}
	
	private ProtocolEncoder Encoder(String Name)
	{
		// SampleTime freezes one instant, so the frame and any expected string built later from
		// TIMETool agree.
		ProtocolEncoder Encoder = ProtocolFactory.CreateEncoder(Name, Info);
		Encoder.SampleTime();
		return Encoder;
	}
	
	private byte[] Fe(ProtocolEncoder Encoder)
	{
		// Init resets the frame before the fast-rate frame for output 0 is encoded; the buffer can
		// be longer than the frame, so only the reported length is copied.
		Encoder.EncodeFrameInit();
		Encoder.EncodeFrameFeTry(0);
		return Arrays.copyOf(Encoder.GetEncodedBinaryFrame(), Encoder.GetEncodedBinaryFrameLenght());
	}
	
	private String Text(byte[] Frame)
	{
		// ISO-8859-1 maps each byte to one char, so a binary frame becomes a string of the same
		// length.
		return new String(Frame, StandardCharsets.ISO_8859_1);
	}
	
	private ByteBuffer Buffer(byte[] Frame, ByteOrder Order)
	{
		return ByteBuffer.wrap(Frame).order(Order);
	}
	
	// Checks the "*hh" of an NMEA line against the XOR of what stands before it
	private void AssertNMEAChecksum(String Line)
	{
		// The XOR runs from after a leading '$', if there is one, up to the last '*', and must
		// equal the two upper-case hex digits after it.
		int Star = Line.lastIndexOf('*');
		int CHK = 0;
		for (int i=(Line.charAt(0)=='$' ? 1 : 0); i<Star; i++)
			CHK ^= Line.charAt(i);
		assertEquals(Line, String.format("%02X", CHK), Line.substring(Star+1));
	}
	
	private String Time(ProtocolEncoder Encoder)
	{
		// Locale.ROOT keeps a dot as decimal point; 9:05:07.25 gives "090507.250".
		return String.format(java.util.Locale.ROOT, "%02d%02d%06.3f", Encoder.TIMETool.GetHours(), Encoder.TIMETool.GetMinutes(), Encoder.TIMETool.GetSeconds());
	}
	
	@Test
	public void ListsElevenProtocolsThatAllCreate()
	{
		// Each name must be free of '/' and create an encoder that reports that same name back.
		assertEquals(11, ProtocolFactory.PROTOCOL_NAMES.length);
		for (String Name : ProtocolFactory.PROTOCOL_NAMES)
		{
			assertFalse(Name, Name.contains("/"));
			assertEquals(Name, ProtocolFactory.CreateEncoder(Name, Info).GetProtocolName());
		}
	}
	
	@Test
	public void GpsRateSentencesCarryThePosition()
	{
		// 48.8566° becomes 48° and 0.8566 × 60 = 51.396 minutes, written "4851.39600000"; 2.2945°
		// gives 0.2945 × 60 = 17.67, written "00217.67000000".
		Sensor(0, 1).Set_Latitude(48.8566, ConvertTool.UNITS.UNITE_DEGREE);
		Sensor(0, 1).Set_Longitude(2.2945, ConvertTool.UNITS.UNITE_DEGREE);
		Sensor(0, 1).Set_Speed(10.0, ConvertTool.UNITS.UNITE_KNOTS);
		ProtocolEncoder Encoder = Encoder("GPS");
		String[] Lines = Text(Fe(Encoder)).split("\r\n");
		
		// One fast-rate frame holds six CRLF-separated sentences, in the order GGA, GST, GLL, VTG,
		// RMC, GSV.
		assertEquals(6, Lines.length);
		for (String Line : Lines)
			AssertNMEAChecksum(Line);
		assertTrue(Lines[0], Lines[0].startsWith("$GPGGA," + Time(Encoder) + ",4851.39600000,N,00217.67000000,E,1,10,0.0,0.000,M,0.000,M,0.000,000*"));
		assertTrue(Lines[1], Lines[1].startsWith("$GPGST," + Time(Encoder) + ",0.0,"));
		assertTrue(Lines[2], Lines[2].startsWith("$GPGLL,4851.39600000,N,00217.67000000,E," + Time(Encoder) + ",A,D*"));
		// 10 knots also appears as 10 × 1.852 = 18.520 km/h.
		assertTrue(Lines[3], Lines[3].startsWith("$GPVTG,0.000,T,0.000,M,10.000,N,18.520,K,D*"));
		// RMC rounds the minutes to two decimals (51.396 to 51.40) and follows the speed and
		// course with the date as ddmmyy.
		assertTrue(Lines[4], Lines[4].startsWith("$GPRMC," + Time(Encoder) + ",A,4851.40,N,00217.67,E,10.000,0.000,"
				+ String.format("%02d%02d%02d", Encoder.TIMETool.GetDayInMonth(), Encoder.TIMETool.GetMonthInYear(), Encoder.TIMETool.GetYear() - 2000)));
		assertTrue(Lines[5], Lines[5].startsWith("$GPGSV,"));
	}
	
	@Test
	public void Gps1HzSendsUtcAndZda()
	{
		ProtocolEncoder Encoder = Encoder("GPS");
		// The 1 Hz frame is read as ASCII; it holds a "UTC" line with a two-digit year and whole
		// seconds, then ZDA with the four-digit year.
		Encoder.EncodeFrame1HzTry(0);
		String[] Lines = Encoder.GetEncodedASCIIFrame().split("\r\n");
		
		assertEquals(2, Lines.length);
		AssertNMEAChecksum(Lines[0]);
		AssertNMEAChecksum(Lines[1]);
		assertTrue(Lines[0], Lines[0].startsWith(String.format("UTC %02d.%02d.%02d %02d:%02d:%02d 00*", Encoder.TIMETool.GetYear() - 2000,
				Encoder.TIMETool.GetMonthInYear(), Encoder.TIMETool.GetDayInMonth(), Encoder.TIMETool.GetHours(), Encoder.TIMETool.GetMinutes(), (int) Encoder.TIMETool.GetSeconds())));
		assertTrue(Lines[1], Lines[1].startsWith(String.format("$GPZDA,%s,%02d,%02d,%04d,00,00*", Time(Encoder),
				Encoder.TIMETool.GetDayInMonth(), Encoder.TIMETool.GetMonthInYear(), Encoder.TIMETool.GetYear())));
	}
	
	@Test
	public void DisabledTelegramIsNotSentAndStaysDisabled()
	{
		// Index 2 is GGA; every other telegram stays enabled.
		boolean[] Enabled = new boolean[ProtocolEncoder.ENCODER_FRAMES_NB];
		Arrays.fill(Enabled, true);
		Enabled[2] = false;	// GGA
		// A throwaway encoder stores the choice for output 0, so the encoder below can only see it
		// through what was persisted.
		ProtocolFactory.CreateEncoder("GPS", Info).SetEncoderFramesEnabled(Enabled, 0);
		
		// A new encoder, as the next Start makes, keeps the choice
		ProtocolEncoder Encoder = Encoder("GPS");
		String Frame = Text(Fe(Encoder));
		assertFalse(Frame.contains("$GPGGA"));
		// With GGA gone, GST becomes the first sentence.
		assertTrue(Frame.startsWith("$GPGST"));
		// Output 1 was never changed and keeps GGA enabled, so the setting is kept per output.
		assertTrue(Encoder.GetEncoderFrameEnable(2, 1));
	}
	
	@Test
	public void Gsm3000SendsPlatformAnglesInHundredths()
	{
		// -12.345° in hundredths is written -1234 and 1.5° is +0150, each signed and padded to
		// four digits, with the third angle left at +0000.
		Sensor(8, 0).Set_Orient(0, -12.345, ConvertTool.UNITS.UNITE_DEGREE);
		Sensor(8, 0).Set_Orient(1, 1.5, ConvertTool.UNITS.UNITE_DEGREE);
		
		assertEquals("A -1234 +0150 +0000 J\r\n", Text(Fe(Encoder("GSM_3000"))));
	}
	
	@Test
	public void HexapodSendsTimeAndPoseBigEndian()
	{
		Sensor(8, 0).Set_Pos(0, 1.5, ConvertTool.UNITS.UNITE_M);
		Sensor(8, 0).Set_Orient(1, 10.0, ConvertTool.UNITS.UNITE_DEGREE);
		Sensor(8, 0).Set_Status(7);
		ProtocolEncoder Encoder = Encoder("HEXAPOD");
		byte[] Frame = Fe(Encoder);
		ByteBuffer Data = Buffer(Frame, ByteOrder.BIG_ENDIAN);
		
		// A 3-byte "ACQ" header, the sampled time as a 32-bit int at offset 3, then floats: 1.5 m
		// comes out as 1500.0 at offset 7 and 10° at offset 23; the status int sits at 55 and the
		// last byte is a carriage return.
		assertEquals(68, Frame.length);
		assertEquals("ACQ", Text(Arrays.copyOf(Frame, 3)));
		assertEquals((int) Encoder.TIMETool.GetTime(), Data.getInt(3));
		assertEquals(1500.0f, Data.getFloat(7), 0.0f);
		assertEquals(10.0f, Data.getFloat(23), 1e-5f);
		assertEquals(7, Data.getInt(55));
		assertEquals(13, Frame[67]);
	}
	
	@Test
	public void UsblInsPacksPositionDepthAndXor()
	{
		ExternalSensorInfo Usbl = Sensor(2, 1);
		Usbl.Set_BeaconNumId(3);
		Usbl.Set_Latitude(45.0, ConvertTool.UNITS.UNITE_DEGREE);
		Usbl.Set_Longitude(-90.0, ConvertTool.UNITS.UNITE_DEGREE);
		Usbl.Set_Depth(12.34, ConvertTool.UNITS.UNITE_M);
		Usbl.Set_EllipseMajorAxis(2.0, ConvertTool.UNITS.UNITE_M);
		Usbl.Set_EllipseMinorAxis(0.7, ConvertTool.UNITS.UNITE_M);
		Usbl.Set_EllipseAngle(90.0, ConvertTool.UNITS.UNITE_DEGREE);
		ProtocolEncoder Encoder = Encoder("USBL INS");
		byte[] Frame = Fe(Encoder);
		ByteBuffer Data = Buffer(Frame, ByteOrder.LITTLE_ENDIAN);
		
		// Header byte 85 then 0x19; latitude and longitude as 32-bit ints (45° gives 2^30, -90°
		// gives -2^30), depth 12.34 m as the short 1234, then two bytes of packed ellipse data.
		assertEquals(21, Frame.length);
		assertEquals(85, Frame[0]);
		assertEquals(0x19, Frame[1]);
		assertEquals(1 << 30, Data.getInt(2));
		assertEquals(-(1 << 30), Data.getInt(6));
		assertEquals(1234, Data.getShort(10));
		assertEquals(0x40, Frame[12]);
		assertEquals((byte) 0x82, Frame[13]);
		// Milliseconds within the hour take 22 bits: bytes 16 and 17 whole and the low six bits of
		// byte 18.
		long MsInHour = (Frame[16] & 0xFF) | (Frame[17] & 0xFF) << 8 | (Frame[18] & 0x3F) << 16;
		// Allows 1 ms of difference.
		assertEquals(Encoder.TIMETool.GetTime() % 3600000L, MsInHour, 1.0);
		byte CHK = 0;
		// The last byte is the XOR of the 20 bytes before it.
		for (int i=0;i<20;i++)
			CHK ^= Frame[i];
		assertEquals(CHK, Frame[20]);
	}
	
	@Test
	public void MinifogGpsSendsDegreesAndMillionths()
	{
		// -12.5° becomes "G12500000S": two-digit degrees, six digits of millionths, then the
		// hemisphere; 2.25° of longitude takes three degree digits, "002250000E".
		Sensor(0, 1).Set_Latitude(-12.5, ConvertTool.UNITS.UNITE_DEGREE);
		Sensor(0, 1).Set_Longitude(2.25, ConvertTool.UNITS.UNITE_DEGREE);
		
		assertEquals("G12500000S002250000E\r\n", Text(Fe(Encoder("MINIFOG_GPS_MSG"))));
	}
	
	@Test
	public void NortekDf21_22CarriesVelocitiesAndBothChecksums()
	{
		Sensor(11, 0).Set_SoundSpeed(1480.0, ConvertTool.UNITS.UNITE_M_S);
		Sensor(11, 0).Set_DvlNtkVelocity(0, 0.25);
		byte[] Frame = Fe(Encoder("NORTEK_DF21_22"));
		ByteBuffer Data = Buffer(Frame, ByteOrder.LITTLE_ENDIAN);
		
		// A 10-byte header then 0xD4 = 212 data bytes, 222 in all; sound speed is a float at
		// offset 34 and the first velocity a float at 142.
		assertEquals(10 + 0xD4, Frame.length);
		assertEquals((byte) 0xA5, Frame[0]);
		assertEquals(27, Frame[2]);
		assertEquals(1480.0f, Data.getFloat(34), 0.0f);
		assertEquals(0.25f, Data.getFloat(142), 0.0f);
		// The data checksum at offset 6 covers bytes 10 to the end; the header checksum at 8
		// covers bytes 0 to 7, which include the data checksum, so it has to be computed after it.
		assertEquals(NortekSum(Frame, 10, Frame.length), Data.getShort(6) & 0xFFFF);
		assertEquals(NortekSum(Frame, 0, 8), Data.getShort(8) & 0xFFFF);
	}
	
	private int NortekSum(byte[] Frame, int Start, int End)
	{
		// Sums little-endian 16-bit words starting from 0xB58C and keeps the low 16 bits; a lone
		// last byte counts as a low byte.
		int Sum = 0xB58C;
		for (int i=Start; i<End; i+=2)
			Sum += (Frame[i] & 0xFF) | (i+1 < End ? (Frame[i+1] & 0xFF) << 8 : 0);
		return Sum & 0xFFFF;
	}
	
	@Test
	public void OdometerSendsThePulseCount()
	{
		Sensor(9, 1).Set_PulseCount(42);
		String Frame = Text(Fe(Encoder("ODOMETER")));
		
		assertTrue(Frame, Frame.startsWith("$YDXDR,ODO,1,+42*"));
		assertTrue(Frame.endsWith("\r\n"));
		AssertNMEAChecksum(Frame.trim());
	}
	
	@Test
	public void RdiPd0PlacesBeamsAtTheirOffsetsWithChecksum()
	{
		// Beam altitudes are taken from sensors 0 to 3 of type 1 directly; 10 + Beam metres appear
		// as 1000 + 100 × Beam centimetres at offsets 156 to 162.
		for (int Beam=0; Beam<4; Beam++)
			Info.ExtInfo[1][Beam].Set_BT_Altitude(10 + Beam, ConvertTool.UNITS.UNITE_M);
		// 0.25 m/s set on sensor 2 appears as 250 (mm/s) at offset 168.
		Info.ExtInfo[1][2].Set_BT_XS1Speed(0.25, ConvertTool.UNITS.UNITE_M_S);
		Sensor(1, 1).Set_BT_SoundSpeed(1490.0, ConvertTool.UNITS.UNITE_M_S);
		byte[] Frame = Fe(Encoder("RDI_PD0"));
		ByteBuffer Data = Buffer(Frame, ByteOrder.LITTLE_ENDIAN);
		
		// 0x7F7F at offset 0 starts the frame; the length field at offset 2 counts 380 bytes, and
		// the two-byte checksum makes 382.
		assertEquals(382, Frame.length);
		assertEquals(0x7F7F, Data.getShort(0));
		assertEquals(380, Data.getShort(2));
		assertEquals(1490, Data.getShort(89));
		for (int Beam=0; Beam<4; Beam++)
			assertEquals(1000 + 100*Beam, Data.getShort(156 + 2*Beam));
		assertEquals(250, Data.getShort(168));
		assertEquals(22531, Data.getShort(225));
		assertEquals(25000, Data.getInt(235));
		assertEquals(8211, Data.getShort(295));
		// The checksum is the low 16 bits of the plain byte sum of the first 380 bytes.
		assertEquals(ByteSum(Frame, 380), Data.getShort(380) & 0xFFFF);
	}
	
	private int ByteSum(byte[] Frame, int End)
	{
		// Each byte is read unsigned before it is added.
		int Sum = 0;
		for (int i=0; i<End; i++)
			Sum += Frame[i] & 0xFF;
		return Sum & 0xFFFF;
	}
	
	@Test
	public void RdiPd4SendsBottomTrackWithChecksum()
	{
		Sensor(1, 1).Set_BT_XS1Speed(0.25, ConvertTool.UNITS.UNITE_M_S);
		Sensor(1, 1).Set_BT_XS2Speed(0.1, ConvertTool.UNITS.UNITE_M_S);
		Sensor(1, 1).Set_BT_Altitude(12.5, ConvertTool.UNITS.UNITE_M);
		Sensor(1, 1).Set_BT_SoundSpeed(1500.0, ConvertTool.UNITS.UNITE_M_S);
		byte[] Frame = Fe(Encoder("RDI_PD4"));
		ByteBuffer Data = Buffer(Frame, ByteOrder.LITTLE_ENDIAN);
		
		// 45 bytes, the last two the temperature, then the checksum
		assertEquals(47, Frame.length);
		// Header byte 125, byte 4 is 64; the 0.1 m/s second speed appears negated as -100 at
		// offset 5 and the 0.25 m/s first speed as 250 at 7, altitude 12.5 m as 1250 at 13 and
		// sound speed 1500 at 41.
		assertEquals(125, Frame[0]);
		assertEquals(64, Frame[4]);
		assertEquals(-100, Data.getShort(5));
		assertEquals(250, Data.getShort(7));
		assertEquals(1250, Data.getShort(13));
		assertEquals(1500, Data.getShort(41));
		assertEquals(ByteSum(Frame, 45), Data.getShort(45) & 0xFFFF);
	}
	
	@Test
	public void Terps8000SendsBarOrMbar()
	{
		Sensor(4, 1).Set_Pressure(2.5, ConvertTool.UNITS.UNITE_DBAR);
		ProtocolEncoder Encoder = Encoder("TERPS8000");
		// Option 0 picks bar: 2.5 dbar is 0.25 bar, written with five decimals.
		Encoder.SetEncoderOptionsEnabled(new boolean[] { true, false, false, false, false, false }, 0);
		assertEquals("0.25000 Bar\r\n", Text(Fe(Encoder)));
		
		// Option 1 picks millibar: 250.000 mBar.
		Encoder.SetEncoderOptionsEnabled(new boolean[] { false, true, false, false, false, false }, 0);
		assertEquals("250.000 mBar\r\n", Text(Fe(Encoder)));
		
		// Uncompensated data loses one standard atmosphere
		Sensor(4, 1).Set_CompensatedData(0);
		// 250 − 1013.25 = −763.25 mBar.
		assertEquals("-763.25 mBar\r\n", Text(Fe(Encoder)));
	}
	
	@Test
	public void TrsAhrsSendsReportThenOperationCommand()
	{
		Sensor(8, 0).Set_Orient(0, 30.0, ConvertTool.UNITS.UNITE_DEGREE);
		byte[] Frame = Fe(Encoder("TRS_AHRS"));
		ByteBuffer Data = Buffer(Frame, ByteOrder.BIG_ENDIAN);
		
		// Two 18-byte messages back to back, each with "$CDE", 12 at byte 5, the value set from
		// 30° as 5235 at offset 8, then a zero byte, the XOR of bytes 4 to 13, and CR LF.
		assertEquals(36, Frame.length);
		for (int Start=0; Start<36; Start+=18)
		{
			assertEquals("$CDE", Text(Arrays.copyOfRange(Frame, Start, Start+4)));
			assertEquals(12, Frame[Start+5]);
			assertEquals(5235, Data.getShort(Start+8));
			byte CHK = 0;
			for (int i=Start+4; i<Start+14; i++)
				CHK ^= Frame[i];
			assertArrayEquals(new byte[] { 0, CHK, 13, 10 }, Arrays.copyOfRange(Frame, Start+14, Start+18));
		}
		// Report, then operation, both north
		assertEquals(0x0005, Data.getShort(6));
		assertEquals(0x0015, Data.getShort(24));
	}
	
	/**
	 * Rebuilt by NewSettings before each test and read by all helpers.
	 */
	SimulatorInfo Info;
}
