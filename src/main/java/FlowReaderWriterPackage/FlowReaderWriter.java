package FlowReaderWriterPackage;

import NorviTor.OutputFlowInfo;

/**
 * One output's flow. SimulatorWriterManager opens and closes it from its own thread and writes
 * the frames from the Swing timer.
 */
public abstract class FlowReaderWriter {

	public FlowReaderWriter(OutputFlowInfo _FlowInfo)
	{
		FlowInfo = _FlowInfo;
	}
	
	/**
	 * Returns 0 once the flow is open, anything else when it is not yet; called again until it
	 * gives 0, so one call waits at most OPEN_TIMEOUT ms. The settings are read afresh each time.
	 */
	public abstract int FlowOpen();
	
	// Closes whatever is open; harmless when nothing is.
	public abstract void FlowClose();
	
	/**
	 * Writes the first Lenght bytes of Data; returns the count written, or a negative value when
	 * the write fails.
	 */
	public abstract int FlowWriteTry(byte[] Data, int Lenght);
	
	public boolean IsFlowOpened()
	{
		return FlowOpened;
	}
	
	OutputFlowInfo FlowInfo;
	/**
	 * Volatile because it is written by the opening thread and read from the Swing timer.
	 */
	volatile boolean FlowOpened = false;
	
	/**
	 * Kept short so a pending open never blocks its thread for long.
	 */
	static final int OPEN_TIMEOUT = 50; // in ms
}
