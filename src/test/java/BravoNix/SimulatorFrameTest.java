/*
 * Drives the whole program through its window, which is opened once for the class. Each test works
 * on its own output row, except output 6, used by the settings test and again by the scrambling
 * test with another protocol. Tests set an output up through the OutputFlowInfo setters or the
 * dialog, select the protocol and press Start on the Swing thread. They then read what arrives on
 * loopback sockets, datagrams or a pseudo-terminal, and poll the status labels, LEDs and frames
 * view with WaitFor until they match.
 */
package BravoNix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import MivaVex.ProtocolEncoder;
import MivaVex.ProtocolFactory;

import NorviTor.OutputFlowInfo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The program as its users run it: Main opens the window, an output is set up, its protocol
 * chosen, Start pressed, and the telegrams read on the other end on loopback.
 */
public class SimulatorFrameTest {

	@BeforeClass
	public static void OpenWindow() throws Exception
	{
		// Drops every stored setting under the node the outputs use, so each run starts from the
		// constructor defaults.
		Preferences.userRoot().node("ixsea").removeNode();
		Main.main(new String[0]);
		Frame = Main.MySimulatorFrame;
	}
	
	@Test
	public void WindowShowsSevenOutputsLedsAndFramesView()
	{
		assertTrue(Frame.isShowing());
		assertTrue(Frame.getTitle().contains("1.50 rc11") && Frame.getTitle().contains("08/08/2018"));
		assertEquals(7, CountStartButtons(Frame.getContentPane()));
		assertTrue(SimulatorFrame.Light.isShowing());
		assertTrue(SimulatorFrame.Display.isShowing());
		// The LED column is one 23-pixel row per output, 161 pixels, within 2.
		assertEquals(7 * 23, SimulatorFrame.Light.getHeight(), 2);
		// An idle output's LED is expected to be grey.
		WaitFor(() -> Led(7).equals(GREY));
	}
	
	@Test
	public void SettingsDialogKeepsValidSettingsAndTelegrams() throws Exception
	{
		OutputFlowInfo Output = Frame.Info.OutputInfo[6];
		Run(() -> Frame.ProtocolChoice[6].setSelectedItem("GPS"));
		SwingUtilities.invokeLater(() -> Frame.SettingsButton[6].doClick());
		// The click is queued with invokeLater because the modal dialog would block invokeAndWait.
		// The dialog is then found among the window's owned windows.
		OutputSettingsDialog Dialog = WaitFor(() -> {
			for (Window Owned : Frame.getOwnedWindows())
				if (Owned instanceof OutputSettingsDialog && Owned.isShowing())
					return (OutputSettingsDialog) Owned;
			return null;
		});
		
		int Port = Output.GetPort();
		// "50x1" is not a whole number, so OK must leave the dialog open, show a message and keep
		// the port.
		Run(() -> { Dialog.Port.setText("50x1"); Dialog.OkButton.doClick(); });
		assertTrue(Dialog.isShowing());
		assertFalse(Dialog.Message.getText().trim().isEmpty());
		assertEquals(Port, Output.GetPort());
		
		assertEquals("GGA Telegram", Dialog.Telegrams[2].getText());
		Run(() -> {
			Dialog.Port.setText("6123");
			Dialog.Rate_ms.setText("250");
			Dialog.FlowType.setSelectedIndex(1);
			Dialog.ConnType.setSelectedIndex(0);
			Dialog.Scrambling.setSelected(true);
			Dialog.Telegrams[2].setSelected(false);
			Dialog.OkButton.doClick();
		});
		WaitFor(() -> !Dialog.isShowing());
		// A new instance reads the node again, so this proves the values were written through
		// rather than just held in fields.
		OutputFlowInfo Restarted = new OutputFlowInfo(6);
		assertEquals(6123, Restarted.GetPort());
		assertEquals(250, Restarted.GetRate_ms());
		assertEquals(OutputFlowInfo.FLOW_SERIAL, Restarted.GetFlowType());
		assertEquals(OutputFlowInfo.TCP_CLIENT, Restarted.GetEthernetConnType());
		assertTrue(Restarted.GetScrambling());
		ProtocolEncoder Gps = ProtocolFactory.CreateEncoder("GPS", Frame.Info);
		// Telegram 2 was unticked and telegram 3 keeps its earlier state, both read on a fresh
		// encoder.
		assertFalse(Gps.GetEncoderFrameEnable(2, 6));
		assertTrue(Gps.GetEncoderFrameEnable(3, 6));
	}
	
	@Test
	public void TcpServerSendsGgaShowsItsStateAndStops() throws Exception
	{
		int Port = FreePort();
		SetUp(0, "GPS", OutputFlowInfo.TCP_SERVER, Port, false);
		Click(Frame.StartStopButton[0]);
		// A TCP server output is expected to show this status while no client has connected.
		WaitFor(() -> SimulatorFrame.Messages[0].getText().equals("Waiting for connection"));
		
		try (Socket Client = Connect(Port))
		{
			BufferedReader Reader = new BufferedReader(new InputStreamReader(Client.getInputStream(), StandardCharsets.ISO_8859_1));
			String Line;
			// Skips the other telegrams until the GGA sentence arrives.
			do { Line = Reader.readLine(); } while (!Line.startsWith("$GPGGA"));
			assertTrue(Line, Line.contains(",4848.00000000,N,00200.00000000,E,"));
			
			// The status text carries the counters in the format of GetNbFrameSentStr, with at
			// least one Fe frame.
			WaitFor(() -> SimulatorFrame.Messages[0].getText().matches("Connected - +\\[ Fe: [1-9]\\d* / 1Hz: \\d+ \\]"));
			WaitFor(() -> Led(1).equals(GREEN));
			WaitFor(() -> SimulatorFrame.Display.getText().contains("1: $GPGGA,"));
			// CR and LF fall below 0x20, so the frames view shows them as <0D><0A>, and GST
			// follows within the same written frame.
			assertTrue(SimulatorFrame.Display.getText().contains("<0D><0A>$GPGST,"));
			
			Click(Frame.StartStopButton[0]);
			WaitFor(() -> SimulatorFrame.Messages[0].getText().equals("Idle"));
			assertFalse(Led(1).equals(GREEN));
			// The flow is closed: the client reads to its end
			while (Reader.readLine() != null) {}
		}
	}
	
	@Test
	public void TcpClientConnectsOnceThePeerListens() throws Exception
	{
		int Port = FreePort();
		SetUp(1, "GSM_3000", OutputFlowInfo.TCP_CLIENT, Port, false);
		Click(Frame.StartStopButton[1]);
		// Nothing listens on the port yet, so the client open fails and the output is expected to
		// stay in this state with a red LED.
		WaitFor(() -> SimulatorFrame.Messages[1].getText().equals("Trying to connect"));
		WaitFor(() -> Led(2).equals(RED));
		
		// Listens on the port the output is dialling; the output connects on one of its next open
		// attempts.
		try (ServerSocket Peer = new ServerSocket(Port, 1, InetAddress.getLoopbackAddress()))
		{
			Peer.setSoTimeout(TIMEOUT);
			try (Socket Connection = Peer.accept())
			{
				Connection.setSoTimeout(TIMEOUT);
				BufferedReader Reader = new BufferedReader(new InputStreamReader(Connection.getInputStream(), StandardCharsets.ISO_8859_1));
				assertEquals("A +0000 +0000 +0000 J", Reader.readLine());
				WaitFor(() -> Led(2).equals(GREEN));
				Click(Frame.StartStopButton[1]);
				// Stopping must close the socket so the read ends with null. A socket left open
				// would fail the test when the read hits TIMEOUT.
				while (Reader.readLine() != null) {}
			}
		}
	}
	
	@Test
	public void UdpAndBroadcastSendOneDatagramAFrameUnchanged() throws Exception
	{
		try (DatagramSocket Udp = Receiver(); DatagramSocket Broadcast = Receiver())
		{
			SetUp(2, "TERPS8000", OutputFlowInfo.UDP, Udp.getLocalPort(), false);
			SetUp(3, "TERPS8000", OutputFlowInfo.UDP_BROADCAST, Broadcast.getLocalPort(), false);
			Click(Frame.StartStopButton[2]);
			Click(Frame.StartStopButton[3]);
			
			byte[] Expected = Terps8000Frame();
			// Three datagrams on each socket, each identical to a fresh encoder's frame, show one
			// datagram per frame, unchanged on the way.
			for (int i=0;i<3;i++)
			{
				assertArrayEquals(Expected, Receive(Udp));
				assertArrayEquals(Expected, Receive(Broadcast));
			}
			WaitFor(() -> SimulatorFrame.Messages[2].getText().startsWith("Connected"));
			// The frames view is expected to label output index 3 as 4, followed by the frame's
			// first 12 bytes as text and then <0D><0A>.
			WaitFor(() -> SimulatorFrame.Display.getText().contains("4: " + new String(Expected, 0, 12) + "<0D><0A>"));
			Click(Frame.StartStopButton[2]);
			Click(Frame.StartStopButton[3]);
		}
	}
	
	@Test
	public void ScramblingChangesExactlyOneByteOfEachFrame() throws Exception
	{
		try (DatagramSocket Udp = Receiver())
		{
			SetUp(6, "TERPS8000", OutputFlowInfo.UDP, Udp.getLocalPort(), true);
			Click(Frame.StartStopButton[6]);
			
			byte[] Expected = Terps8000Frame();
			for (int i=0;i<3;i++)
			{
				byte[] Received = Receive(Udp);
				assertEquals(Expected.length, Received.length);
				int Changed = 0;
				for (int j=0;j<Expected.length;j++)
					Changed += (Expected[j] != Received[j]) ? 1 : 0;
				// Scramble XORs one byte with a value from 1 to 255, so exactly one byte always
				// differs.
				assertEquals(1, Changed);
			}
			Click(Frame.StartStopButton[6]);
		}
	}
	
	@Test
	public void TcpServerSendsAgainToAClientThatComesBack() throws Exception
	{
		int Port = FreePort();
		SetUp(5, "GSM_3000", OutputFlowInfo.TCP_SERVER, Port, false);
		// A rate longer than the way back, so the first ticks after it have no frame to write
		Frame.Info.OutputInfo[5].SetRate_ms(1000);
		Click(Frame.StartStopButton[5]);
		
		try (Socket Client = Connect(Port))
		{
			// The client closes at the end of the try, so a later write by the output fails.
			assertEquals("A +0000 +0000 +0000 J", new BufferedReader(new InputStreamReader(Client.getInputStream())).readLine());
		}
		// The failed write closes the flow and it listens again
		WaitFor(() -> SimulatorFrame.Messages[5].getText().equals("Waiting for connection"));
		try (Socket Client = Connect(Port))
		{
			// The same first line shows that the output serves the returning client.
			assertEquals("A +0000 +0000 +0000 J", new BufferedReader(new InputStreamReader(Client.getInputStream())).readLine());
		}
		Click(Frame.StartStopButton[5]);
	}
	
	@Test
	public void SerialPortSendsToTheOtherEndOfAPty() throws Exception
	{
		File Dir = new File("target").getAbsoluteFile();
		File Device = new File(Dir, "ttySimulator"), Peer = new File(Dir, "ttyPeer");
		Device.delete();
		Peer.delete();
		// socat links two pseudo-terminals: one is given to the output as its serial port, and the
		// test reads the other.
		Process Socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + Device, "pty,raw,echo=0,link=" + Peer).start();
		ExecutorService Reading = Executors.newSingleThreadExecutor();
		try
		{
			WaitFor(() -> Device.exists() && Peer.exists());
			OutputFlowInfo Output = Frame.Info.OutputInfo[4];
			Output.SetFlowType(OutputFlowInfo.FLOW_SERIAL);
			Output.SetSerialPortName(Device.getPath());
			Output.SetBaudRate(9600);
			Output.SetRate_ms(100);
			Output.SetScrambling(false);
			Output.SetFlowEnabled(1);
			Run(() -> Frame.ProtocolChoice[4].setSelectedItem("ODOMETER"));
			
			try (InputStream In = new FileInputStream(Peer))
			{
				Click(Frame.StartStopButton[4]);
				// Reading the pty blocks, so the read runs on another thread and Future.get bounds
				// the wait.
				Future<String> Line = Reading.submit(() -> new BufferedReader(new InputStreamReader(In)).readLine());
				assertTrue(Line.get(TIMEOUT, TimeUnit.MILLISECONDS).startsWith("$YDXDR,ODO,1,+00*"));
				WaitFor(() -> SimulatorFrame.Messages[4].getText().startsWith("Port opened"));
				Click(Frame.StartStopButton[4]);
				WaitFor(() -> SimulatorFrame.Messages[4].getText().equals("Idle"));
			}
		}
		finally
		{
			// shutdownNow interrupts the reader, and destroying socat ends the pseudo-terminal
			// pair.
			Reading.shutdownNow();
			Socat.destroy();
		}
	}
	
	// Sets an output up through its settings as the dialog keeps them, and picks its protocol
	private void SetUp(int OutputId, String Protocol, int ConnType, int Port, boolean Scrambling) throws Exception
	{
		OutputFlowInfo Output = Frame.Info.OutputInfo[OutputId];
		Output.SetFlowEnabled(1);
		Output.SetFlowType(OutputFlowInfo.FLOW_ETHERNET);
		Output.SetEthernetConnType(ConnType);
		Output.SetIPAddress(InetAddress.getLoopbackAddress().getHostAddress());
		Output.SetPort(Port);
		Output.SetRate_ms(100);
		Output.SetScrambling(Scrambling);
		// The protocol is selected on the Swing thread and waited for, so the next Start sees it.
		Run(() -> Frame.ProtocolChoice[OutputId].setSelectedItem(Protocol));
	}
	
	private byte[] Terps8000Frame()
	{
		// The expected bytes, from a fresh encoder over the same infos as the window's.
		ProtocolEncoder Encoder = ProtocolFactory.CreateEncoder("TERPS8000", Frame.Info);
		Encoder.EncodeFrameFeTry(0);
		return Arrays.copyOf(Encoder.GetEncodedBinaryFrame(), Encoder.GetEncodedBinaryFrameLenght());
	}
	
	private static DatagramSocket Receiver() throws IOException
	{
		// Port 0 lets the system pick a free loopback port. The timeout turns a lost datagram into
		// a failure instead of a hang.
		DatagramSocket Socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
		Socket.setSoTimeout(TIMEOUT);
		return Socket;
	}
	
	private static byte[] Receive(DatagramSocket Socket) throws IOException
	{
		// A datagram longer than 2048 bytes would be cut to 2048.
		DatagramPacket Packet = new DatagramPacket(new byte[2048], 2048);
		Socket.receive(Packet);
		return Arrays.copyOf(Packet.getData(), Packet.getLength());
	}
	
	private static int FreePort() throws IOException
	{
		// Binds port 0 and closes, returning the port the system just handed out, for the output
		// to use.
		try (ServerSocket Probe = new ServerSocket(0))
		{
			return Probe.getLocalPort();
		}
	}
	
	// Connects once the output listens
	private static Socket Connect(int Port) throws Exception
	{
		// Retries until the output accepts; WaitFor returns the first non-null socket.
		Socket Client = WaitFor(() -> {
			try { return new Socket(InetAddress.getLoopbackAddress(), Port); } catch (IOException e) { return null; }
		});
		Client.setSoTimeout(TIMEOUT);
		return Client;
	}
	
	private static void Click(JButton Button) throws Exception
	{
		Run(() -> Button.doClick());
	}
	
	private static void Run(Runnable Action) throws Exception
	{
		// Runs on the Swing thread and waits, so any state read afterwards is settled.
		SwingUtilities.invokeAndWait(Action);
	}
	
	// The colour at the centre of a LED, as the panel paints it
	private static Color Led(int Led_Id)
	{
		BufferedImage Image = new BufferedImage(SimulatorFrame.Light.getWidth(), SimulatorFrame.Light.getHeight(), BufferedImage.TYPE_INT_RGB);
		try { Run(() -> SimulatorFrame.Light.paint(Image.getGraphics())); } catch (Exception e) { throw new RuntimeException(e); }
		// The centre of LED n lies 7 pixels in and 23 pixels per row down; for example, LED 2 is
		// at (7, 30).
		return new Color(Image.getRGB(LightPanelCentre, LightPanelCentre + 23 * (Led_Id - 1)));
	}
	
	private static int CountStartButtons(Container Parent)
	{
		int Count = 0;
		for (Component Child : Parent.getComponents())
		{
			// A Start label marks an idle output, so the count at startup is one per row.
			if (Child instanceof JButton && ((JButton) Child).getText().equals("Start"))
				Count++;
			else if (Child instanceof Container)
				Count += CountStartButtons((Container) Child);
		}
		return Count;
	}
	
	private static <T> T WaitFor(Callable<T> Condition)
	{
		long End = System.currentTimeMillis() + TIMEOUT;
		try
		{
			while (System.currentTimeMillis() < End)
			{
				T Result = Condition.call();
				// A condition passes on any non-null result other than FALSE. This lets callers
				// return what they waited for, such as a dialog or a socket.
				if (Result != null && !Boolean.FALSE.equals(Result))
					return Result;
				Thread.sleep(20);
			}
		}
		catch (Exception e)
		{
			// An exception thrown by the condition ends the wait as a failure.
			throw new AssertionError(e);
		}
		throw new AssertionError("not seen within " + TIMEOUT + " ms");
	}
	
	static SimulatorFrame Frame;
	
	/**
	 * The bound for every wait, socket read and pty read.
	 */
	private static final int TIMEOUT = 10000; // in ms
	private static final int LightPanelCentre = 7;
	/**
	 * The expected LED colours as sampled by Led.
	 */
	private static final Color GREY = new Color(204, 204, 204);
	private static final Color GREEN = new Color(102, 255, 102);
	private static final Color RED = new Color(255, 102, 102);
}
