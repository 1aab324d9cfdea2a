package Tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Builds one ASCII frame piece by piece. Call Initialize before each new frame.
 */
public class ASCII_EncodeTool {
	
	public ASCII_EncodeTool()
	{
	}
	
	/**
	 * Empties the frame.
	 */
	public void Initialize()
	{
		Frame.setLength(0);
	}
	
	public void Concat(String _Text)
	{
		Frame.append(_Text);
	}
	
	public String GetASCIIFrame()
	{
		return Frame.toString();
	}
	
	/**
	 * Writes the digits of the value, zero-padded to at least Digits (never cut), with the sign
	 * rule of Sign.
	 */
	public void IntegerToASCII(int Value, int Digits, SIGNS Sign)
	{
		// The cast to long before abs gives Integer.MIN_VALUE its digits instead of a negative
		// result. Example: -42 with 4 digits gives "-0042" for SIGN_MINUS_PLUS and "0042" for
		// SIGN_NO.
		Concat(SignText(Value < 0, Sign) + PadZeros(Long.toString(Math.abs((long) Value)), Digits));
	}
	
	/**
	 * Writes the value rounded to Decimals decimals, its integer part zero-padded to at least
	 * IntDigits, with a '.' whatever the default locale, and the sign rule of Sign.
	 */
	public void FloatToASCII(double Value, int IntDigits, int Decimals, SIGNS Sign)
	{
		// BigDecimal.valueOf goes through the decimal text, so 2.675 rounds to 2.68. HALF_UP
		// rounds halves away from zero. NaN or infinity throws NumberFormatException.
		String Digits = BigDecimal.valueOf(Math.abs(Value)).setScale(Decimals, RoundingMode.HALF_UP).toPlainString();
		int Dot = Digits.indexOf('.');
		// With 0 decimals there is no dot, so no fraction is appended.
		if (Dot < 0)
			Dot = Digits.length();
		
		// Example: -3.14159 with 3, 2 and SIGN_MINUS gives "-003.14". The sign is taken before
		// rounding, so -0.001 with 2 decimals gives "-0.00".
		Concat(SignText(Value < 0, Sign) + PadZeros(Digits.substring(0, Dot), IntDigits) + Digits.substring(Dot));
	}
	
	/**
	 * Appends '*' and the XOR of every character after a leading '$' (of every character when
	 * there is none) as two uppercase hex digits.
	 */
	public void NMEAChecksum()
	{
		int CHK = 0;
		int Start = (Frame.length() > 0 && Frame.charAt(0) == '$') ? 1 : 0;
		
		for (int i=Start; i<Frame.length(); i++)
		{
			// Example: "$AB" gives 0x41 ^ 0x42 = 0x03, so "*03" is appended.
			CHK ^= Frame.charAt(i);
		}
		
		Concat(String.format("*%02X", CHK & 0xFF));
	}
	
	private String SignText(boolean IsNegative, SIGNS Sign)
	{
		switch (Sign)
		{
		case SIGN_MINUS:
			return IsNegative ? "-" : "";
		case SIGN_MINUS_PLUS:
			return IsNegative ? "-" : "+";
		default:
			return "";
		}
	}
	
	private String PadZeros(String Digits, int Width)
	{
		StringBuilder Padded = new StringBuilder();
		for (int i=Digits.length(); i<Width; i++)
		{
			Padded.append('0');
		}
		return Padded.append(Digits).toString();
	}
	
	StringBuilder Frame = new StringBuilder();
	
	// Sign options, the same three as EncodeTool's
	public enum SIGNS { SIGN_NO, SIGN_MINUS, SIGN_MINUS_PLUS };
}
