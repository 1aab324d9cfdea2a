/*
 * Opens the serial port named in the output's settings at its baud rate, 8 data bits, no parity
 * and 1 stop bit, and writes frames to it with blocking writes.
 */
package FlowReaderWriterPackage;

import NorviTor.OutputFlowInfo;

import com.fazecast.jSerialComm.SerialPort;
import com.fazecast.jSerialComm.SerialPortInvalidPortException;

/**
 * Serial flow on the output's port and baud rate, 8 data bits, no parity, 1 stop bit.
 */
public class FlowSerialReaderWriter extends FlowReaderWriter {

	public FlowSerialReaderWriter(OutputFlowInfo _FlowInfo)
	{
		super(_FlowInfo);
	}
	
	@Override
	public int FlowOpen()
	{
		try
		{
			Port = SerialPort.getCommPort(FlowInfo.GetSerialPortName());
		}
		catch (SerialPortInvalidPortException e)
		{
			Port = null;
			// A name the library cannot use fails the open, and no port is kept.
			return -1;
		}
		
		Port.setComPortParameters(FlowInfo.GetBaudRate(), 8, SerialPort.ONE_STOP_BIT, SerialPort.NO_PARITY);
		// Each write blocks for at most WRITE_TIMEOUT (1000 ms).
		Port.setComPortTimeouts(SerialPort.TIMEOUT_WRITE_BLOCKING, 0, WRITE_TIMEOUT);
		if (!Port.openPort(0))
		{
			Port = null;
			return -1;
		}
		
		FlowOpened = true;
		return 0;
	}
	
	@Override
	public void FlowClose()
	{
		FlowOpened = false;
		if (Port != null)
			Port.closePort();
		Port = null;
	}
	
	@Override
	public int FlowWriteTry(byte[] Data, int Lenght)
	{
		if (Port == null)
			return -1;
		
		// Returns the count jSerialComm reports, which is -1 when the write fails.
		return Port.writeBytes(Data, Lenght);
	}
	
	private SerialPort Port = null;
	
	private static final int WRITE_TIMEOUT = 1000; // in ms
}
