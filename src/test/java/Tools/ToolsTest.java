/*
 * Pins down the encoding helpers the protocol encoders build on: ASCII_EncodeTool formatting of
 * integers, decimals and NMEA checksums, TimeTool's single UTC sample, Binary_EncodeTool byte
 * order and checksums, and ConvertTool unit conversions. Each test builds a fresh tool, writes a
 * few values and compares the whole output. The two ASCII helpers return the text of a frame
 * holding one value.
 */
package Tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;

/**
 * The rules the encoders rest on: ASCII signs and padding, NMEA checksums, the time sample,
 * binary endianness and checksums, unit conversions.
 */
public class ToolsTest {

	private String Integer(int Value, int Digits, ASCII_EncodeTool.SIGNS Sign)
	{
		// A new tool per call, so the result holds only this value.
		ASCII_EncodeTool Tool = new ASCII_EncodeTool();
		Tool.IntegerToASCII(Value, Digits, Sign);
		return Tool.GetASCIIFrame();
	}
	
	private String Float(double Value, int IntDigits, int Decimals, ASCII_EncodeTool.SIGNS Sign)
	{
		ASCII_EncodeTool Tool = new ASCII_EncodeTool();
		Tool.FloatToASCII(Value, IntDigits, Decimals, Sign);
		return Tool.GetASCIIFrame();
	}
	
	@Test
	public void IntegerSignAndPaddingRules()
	{
		// SIGN_MINUS_PLUS always writes a sign, SIGN_MINUS only for negatives, and SIGN_NO drops
		// it, so -7 becomes "07"; Digits counts digits only, padded with leading zeros.
		assertEquals("-1234", Integer(-1234, 4, ASCII_EncodeTool.SIGNS.SIGN_MINUS_PLUS));
		assertEquals("002", Integer(2, 3, ASCII_EncodeTool.SIGNS.SIGN_NO));
		assertEquals("+05", Integer(5, 2, ASCII_EncodeTool.SIGNS.SIGN_MINUS_PLUS));
		assertEquals("5", Integer(5, 1, ASCII_EncodeTool.SIGNS.SIGN_MINUS));
		assertEquals("-07", Integer(-7, 2, ASCII_EncodeTool.SIGNS.SIGN_MINUS));
		assertEquals("07", Integer(-7, 2, ASCII_EncodeTool.SIGNS.SIGN_NO));
		// Never cut
		assertEquals("12345", Integer(12345, 2, ASCII_EncodeTool.SIGNS.SIGN_NO));
	}
	
	@Test
	public void FloatRoundingPaddingAndSeparator()
	{
		Locale Default = Locale.getDefault();
		// A French default locale would use a comma; the outputs must keep a dot, and finally
		// restores the locale for later tests.
		Locale.setDefault(Locale.FRANCE);
		try
		{
			assertEquals("07.250", Float(7.25, 2, 3, ASCII_EncodeTool.SIGNS.SIGN_NO));
			// 0.8566 × 60 = 51.396, padded to eight decimals as in the GPS position fields.
			assertEquals("51.39600000", Float(0.8566 * 60, 2, 8, ASCII_EncodeTool.SIGNS.SIGN_NO));
			assertEquals("0.0", Float(0, 1, 1, ASCII_EncodeTool.SIGNS.SIGN_NO));
			// IntDigits 0 pads nothing: 123.456 rounds to "123.46".
			assertEquals("123.46", Float(123.456, 0, 2, ASCII_EncodeTool.SIGNS.SIGN_MINUS));
			assertEquals("-1.50", Float(-1.5, 0, 2, ASCII_EncodeTool.SIGNS.SIGN_MINUS));
			assertEquals("+0.500", Float(0.5, 1, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS_PLUS));
		}
		finally
		{
			Locale.setDefault(Default);
		}
	}
	
	@Test
	public void NmeaChecksumSkipsOnlyALeadingDollar()
	{
		ASCII_EncodeTool Tool = new ASCII_EncodeTool();
		Tool.Concat("$GPAB");
		Tool.NMEAChecksum();
		// Only a leading '$' is left out of the XOR; a line without it, as "UTC 1", is summed from
		// its first char.
		assertEquals(String.format("$GPAB*%02X", 'G' ^ 'P' ^ 'A' ^ 'B'), Tool.GetASCIIFrame());
		
		Tool.Initialize();
		Tool.Concat("UTC 1");
		Tool.NMEAChecksum();
		assertEquals(String.format("UTC 1*%02X", 'U' ^ 'T' ^ 'C' ^ ' ' ^ '1'), Tool.GetASCIIFrame());
	}
	
	@Test
	public void TimeFieldsComeFromOneUtcSample() throws Exception
	{
		TimeTool Time = new TimeTool();
		Time.SampleTime();
		long Sampled = Time.GetTime();
		// The sleep shows that the getters return the stored sample and do not read the clock
		// again.
		Thread.sleep(5);
		ZonedDateTime Utc = Instant.ofEpochMilli(Sampled).atZone(ZoneOffset.UTC);
		
		assertEquals(Sampled, Time.GetTime());
		assertEquals(Utc.getYear(), Time.GetYear());
		assertEquals(Utc.getMonthValue(), Time.GetMonthInYear());
		assertEquals(Utc.getDayOfMonth(), Time.GetDayInMonth());
		assertEquals(Utc.getHour(), Time.GetHours());
		assertEquals(Utc.getMinute(), Time.GetMinutes());
		// Seconds carry the milliseconds as a fraction, e.g. 7 s and 250 ms give 7.25.
		assertEquals(Utc.getSecond() + (Sampled % 1000) / 1000.0f, Time.GetSeconds(), 1e-4f);
	}
	
	private byte[] Frame(Binary_EncodeTool Tool)
	{
		// Only the written length of the buffer is kept.
		return Arrays.copyOf(Tool.GetBinaryFrame(), Tool.GetBinaryFrameLenght());
	}
	
	@Test
	public void BinaryEndianness()
	{
		Binary_EncodeTool Tool = new Binary_EncodeTool();
		Tool.Initialize(Binary_EncodeTool.BIG_ENDIAN);
		Tool.Short_to_2UINT8(0x1234);
		Tool.Long_to_4UINT8(0x89ABCDEFL);
		Tool.Float_to_4UINT8(1.0f);
		// 1.0f is 0x3F800000 in IEEE 754; big endian writes each field's most significant byte
		// first.
		assertArrayEquals(new byte[] { 0x12, 0x34, (byte) 0x89, (byte) 0xAB, (byte) 0xCD, (byte) 0xEF, 0x3F, (byte) 0x80, 0, 0 }, Frame(Tool));
		
		Tool.Initialize(Binary_EncodeTool.LITTLE_ENDIAN);
		Tool.Short_to_2UINT8(0x1234);
		Tool.Long_to_4UINT8(0x89ABCDEFL);
		Tool.Float_to_4UINT8(1.0f);
		// Little endian reverses each field on its own, not the whole frame.
		assertArrayEquals(new byte[] { 0x34, 0x12, (byte) 0xEF, (byte) 0xCD, (byte) 0xAB, (byte) 0x89, 0, 0, (byte) 0x80, 0x3F }, Frame(Tool));
	}
	
	@Test
	public void BinaryChecksums()
	{
		Binary_EncodeTool Tool = new Binary_EncodeTool();
		// Byte sum, low 16 bits in the frame's order
		Tool.Initialize(Binary_EncodeTool.BIG_ENDIAN);
		// 0xFF + 0xFF + 3 = 0x201, appended big endian as 0x02 0x01.
		Tool.AddPadding(0xFF, 2);
		Tool.Byte_to_1UINT8(3);
		Tool.Add2BytesChecksum();
		assertArrayEquals(new byte[] { (byte) 0xFF, (byte) 0xFF, 3, 0x02, 0x01 }, Frame(Tool));
		
		// XOR over a range, after a zero byte
		Tool.Initialize(Binary_EncodeTool.BIG_ENDIAN);
		Tool.Byte_to_1UINT8(0x55);
		Tool.Byte_to_1UINT8(0x0F);
		Tool.Byte_to_1UINT8(0xF1);
		// The range 1 to 3 leaves out byte 0: 0x0F ^ 0xF1 = 0xFE, appended after a zero byte.
		Tool.Add8bitsXORChecksum_On2Bytes(1, 3);
		assertArrayEquals(new byte[] { 0x55, 0x0F, (byte) 0xF1, 0, (byte) 0xFE }, Frame(Tool));
		
		// Little endian words from an initial value, a lone last byte as high byte, written in place
		Tool.Initialize(Binary_EncodeTool.LITTLE_ENDIAN);
		Tool.AddPadding(0, 2);
		Tool.Byte_to_1UINT8(0x34);
		Tool.Byte_to_1UINT8(0x12);
		Tool.Byte_to_1UINT8(0x05);
		// From 0x1000, the word 0x1234 plus the lone 0x05 taken as 0x0500 give 0x2734, written
		// little endian over the two padding bytes at offset 0.
		Tool.Add2BytesChecksumNortekDf21_22(0x1000, 2, 5, 0);
		assertArrayEquals(new byte[] { 0x34, 0x27, 0x34, 0x12, 0x05 }, Frame(Tool));
	}
	
	@Test
	public void UnitConversions()
	{
		ConvertTool Tool = new ConvertTool();
		// 10 knots × 1852/3600 = 5.144444 m/s; 10 m/s × 3.6 = 36 km/h; 12.5 m = 1250 cm; 2 ms =
		// 2000 µs; 100000 Pa = 10 dbar.
		assertEquals(5.144444, Tool.unite2MS(10.0, ConvertTool.UNITS.UNITE_KNOTS), 1e-6);
		assertEquals(36.0, Tool.MS2unite(10.0, ConvertTool.UNITS.UNITE_KM_H), 1e-9);
		assertEquals(10.0, Tool.MS2unite(Tool.unite2MS(10.0, ConvertTool.UNITS.UNITE_KNOTS), ConvertTool.UNITS.UNITE_KNOTS), 1e-9);
		assertEquals(180.0, Tool.unite2deg(Math.PI, ConvertTool.UNITS.UNITE_RADIAN), 1e-9);
		assertEquals(1250.0, Tool.m2unite(12.5, ConvertTool.UNITS.UNITE_CM), 1e-9);
		assertEquals(0.0125, Tool.unite2m(12.5, ConvertTool.UNITS.UNITE_MM), 1e-12);
		assertEquals(2000.0, Tool.unite2us(2.0, ConvertTool.UNITS.UNITE_MS), 1e-9);
		assertEquals(10.0, Tool.unite2dbar(100000.0, ConvertTool.UNITS.UNITE_PASCAL), 1e-9);
		assertEquals(100.0, Tool.dbar2unite(Tool.unite2dbar(100.0, ConvertTool.UNITS.UNITE_PSI), ConvertTool.UNITS.UNITE_PSI), 1e-9);
		// Every unit the conversions from m/s and from m produce converts back
		for (ConvertTool.UNITS Unit : new ConvertTool.UNITS[] { ConvertTool.UNITS.UNITE_KM_H, ConvertTool.UNITS.UNITE_KNOTS, ConvertTool.UNITS.UNITE_MM_S, ConvertTool.UNITS.UNITE_CM_S, ConvertTool.UNITS.UNITE_FEET_S })
			assertEquals(Unit.name(), 2.5, Tool.unite2MS(Tool.MS2unite(2.5, Unit), Unit), 1e-9);
		// As with the speed units, converting 2.5 m into each length unit and back must return 2.5
		// within 1e-9.
		for (ConvertTool.UNITS Unit : new ConvertTool.UNITS[] { ConvertTool.UNITS.UNITE_MM, ConvertTool.UNITS.UNITE_CM, ConvertTool.UNITS.UNITE_DM, ConvertTool.UNITS.UNITE_FEET })
			assertEquals(Unit.name(), 2.5, Tool.unite2m(Tool.m2unite(2.5, Unit), Unit), 1e-9);
		// A speed unit asked of the wrong kind gives 0
		assertEquals(0.0, Tool.unite2MS(10.0, ConvertTool.UNITS.UNITE_M), 0.0);
	}
}
