package BravoNix;

import java.awt.Font;

import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;

/**
 * The frames view: one line per frame written, the output number then the bytes, printable
 * ASCII as characters and every other byte as two hex digits in angle brackets.
 */
public class FramesDisplay extends JTextArea {

	public FramesDisplay()
	{
		setEditable(false);
		setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
	}
	
	/**
	 * Appends one line for the first Lenght bytes of Frame, then drops the oldest lines so that at
	 * most MAX_LINES frames stay shown.
	 */
	public void AddFrame(int OutputNumber, byte[] Frame, int Lenght)
	{
		StringBuilder Line = new StringBuilder(OutputNumber + ": ");
		for (int i=0;i<Lenght;i++)
		{
			int Value = Frame[i] & 0xFF;
			// Only 0x20 to 0x7E are shown as characters, so CR and LF appear as <0D><0A> and a
			// frame never spans lines.
			if (Value >= 0x20 && Value < 0x7F)
				Line.append((char) Value);
			else
				Line.append(String.format("<%02X>", Value));
		}
		append(Line.append('\n').toString());
		
		// The text ends with an empty line after the last frame, hence the extra line counted
		if (getLineCount() > MAX_LINES + 1)
		{
			try { replaceRange("", 0, getLineEndOffset(getLineCount() - MAX_LINES - 2)); } catch (BadLocationException e) {}
		}
	}
	
	private static final int MAX_LINES = 500;
}
