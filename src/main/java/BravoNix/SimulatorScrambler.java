package BravoNix;

import java.util.Arrays;
import java.util.Random;

/**
 * One stage of the chain every frame passes through before it is written. Without Scramble()
 * the stage hands its input on unchanged.
 */
public class SimulatorScrambler {

	public SimulatorScrambler(int _ScramblerNb)
	{
		ScramblerNb = _ScramblerNb;
	}
	
	// The number of stages in the chain
	public int GetScramblerNb()
	{
		return ScramblerNb;
	}
	
	public void SetInputData(byte[] _Data, int _Lenght)
	{
		// This is a copy of the first _Lenght bytes, so the caller's buffer is never changed. A
		// negative length throws NegativeArraySizeException.
		ScrambledData = Arrays.copyOf(_Data, _Lenght);
		ScrambledLenght = _Lenght;
	}
	
	/**
	 * Simulates a line fault: one byte, chosen at random, takes another value.
	 */
	public void Scramble()
	{
		// An empty frame is left as is; nextInt(0) would throw.
		if (ScrambledLenght > 0)
		{
			// XOR with 1 to 255 is never zero, so exactly one byte always differs.
			ScrambledData[Rand.nextInt(ScrambledLenght)] ^= (byte) (1 + Rand.nextInt(255));
		}
	}
	
	public byte[] Get_ScrambledData()
	{
		return ScrambledData;
	}
	
	public int Get_ScrambledLenght()
	{
		return ScrambledLenght;
	}
	
	int ScramblerNb = 1;
	byte[] ScrambledData = new byte[0];
	int ScrambledLenght = 0;
	Random Rand = new Random();
}
