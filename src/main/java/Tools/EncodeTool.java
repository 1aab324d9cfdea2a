/*
 * Holds integer codes for sign options, with no behaviour.
 */
package Tools;

public class EncodeTool {

	//Options signe
	public static final int SIGN_NO = 0x00;
	public static final int SIGN_MINUS = 0x01;
	public static final int SIGN_MINUS_PLUS = 0x02;
}
