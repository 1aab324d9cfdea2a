/*
 * Opens, writes and closes an Ethernet output in one of four modes, chosen by the output's
 * connection type and read afresh at each open. A TCP server keeps its listening socket across
 * calls that time out, so repeated FlowOpen calls keep waiting for a client. A write goes to the
 * TCP stream when one is open, otherwise out as a single UDP datagram.
 */
package FlowReaderWriterPackage;

import NorviTor.OutputFlowInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * Ethernet flow, by the output's connection type: 0 TCP client, 1 TCP server (open once a client
 * has connected), 2 UDP, one datagram a frame, 3 UDP with broadcast allowed.
 */
public class FlowEthernetReaderWriter extends FlowReaderWriter {

	public FlowEthernetReaderWriter(OutputFlowInfo _FlowInfo)
	{
		super(_FlowInfo);
	}
	
	@Override
	public int FlowOpen()
	{
		try
		{
			int ConnType = FlowInfo.GetEthernetConnType();
			switch (ConnType)
			{
			case OutputFlowInfo.TCP_CLIENT:
				TcpSocket = new Socket();
				// Waits at most OPEN_TIMEOUT (50 ms). A timeout lands in the catch with no server,
				// so the flow is closed and -1 returned.
				TcpSocket.connect(new InetSocketAddress(FlowInfo.GetIPAddress(), FlowInfo.GetPort()), OPEN_TIMEOUT);
				break;
			case OutputFlowInfo.TCP_SERVER:
				// The listening socket is kept between calls until a client comes
				if (Server == null)
				{
					Server = new ServerSocket();
					// Set before bind so the port can be bound again right after an earlier close.
					Server.setReuseAddress(true);
					Server.bind(new InetSocketAddress(FlowInfo.GetPort()));
					Server.setSoTimeout(OPEN_TIMEOUT);
				}
				TcpSocket = Server.accept();
				break;
			// UDP, UDP_BROADCAST and any other value take this branch. No peer is contacted, so
			// the open succeeds once the address resolves.
			default:
				UdpSocket = new DatagramSocket();
				UdpSocket.setBroadcast(ConnType == OutputFlowInfo.UDP_BROADCAST);
				UdpAddress = InetAddress.getByName(FlowInfo.GetIPAddress());
				UdpPort = FlowInfo.GetPort();
				break;
			}
			if (TcpSocket != null)
				TcpStream = TcpSocket.getOutputStream();
		}
		catch (IOException e)
		{
			// A TCP server goes on listening until a client comes
			if (Server != null && e instanceof SocketTimeoutException)
				return 1;
			// Resets everything, including a listening server, so the next call starts from
			// scratch.
			FlowClose();
			return -1;
		}
		
		FlowOpened = true;
		return 0;
	}
	
	@Override
	public void FlowClose()
	{
		FlowOpened = false;
		try { if (TcpSocket != null) TcpSocket.close(); } catch (IOException e) {}
		try { if (Server != null) Server.close(); } catch (IOException e) {}
		if (UdpSocket != null)
			UdpSocket.close();
		TcpSocket = null;
		TcpStream = null;
		Server = null;
		UdpSocket = null;
	}
	
	@Override
	public int FlowWriteTry(byte[] Data, int Lenght)
	{
		try
		{
			if (TcpStream != null)
			{
				TcpStream.write(Data, 0, Lenght);
				TcpStream.flush();
			}
			else if (UdpSocket != null)
			{
				// Each call sends exactly one datagram.
				UdpSocket.send(new DatagramPacket(Data, Lenght, UdpAddress, UdpPort));
			}
			else
			{
				return -1;
			}
		}
		catch (IOException e)
		{
			return -1;
		}
		return Lenght;
	}
	
	private Socket TcpSocket = null;
	private OutputStream TcpStream = null;
	private ServerSocket Server = null;
	private DatagramSocket UdpSocket = null;
	private InetAddress UdpAddress = null;
	private int UdpPort = 0;
}
