/*
 * Builds the main window and wires each output row to its actions. Settings opens a modal dialog
 * on a fresh encoder of the row's chosen protocol, and Start/Stop either hands such an encoder to
 * the manager or stops the output. The LED panel, the frames view and the status labels are
 * static, so they can be reached without a reference to the window; SetMessage writes a row's
 * label. The manager is created and started last, once all of these exist.
 */
package BravoNix;

import MivaVex.ProtocolFactory;

import NorviTor.SimulatorInfo;

import Tools.LightPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

/**
 * The main window: one row per output (protocol, Settings, Start/Stop and its status line), the
 * LEDs beside the rows and the frames view below.
 */
public class SimulatorFrame extends JFrame {

	public SimulatorFrame(String _Rev, String _Date)
	{
		super("Navigation Sensor Simulator - Rev " + _Rev + " - " + _Date);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		Info = new SimulatorInfo();
		
		// Each row is ROW_HEIGHT high, as far apart as the LEDs
		JPanel RowsPanel = new JPanel(new GridLayout(SimulatorInfo.NBOUTPUT_MAX, 1));
		for (int i=0;i<SimulatorInfo.NBOUTPUT_MAX;i++)
		{
			// A final copy of the loop index, so each listener keeps its own row number.
			final int OutputId = i;
			
			ProtocolChoice[i] = new JComboBox<String>(ProtocolFactory.PROTOCOL_NAMES);
			SettingsButton[i] = new JButton("Settings");
			SettingsButton[i].addActionListener(new ActionListener() 
			{ 
				public void actionPerformed(ActionEvent evt) 
				{ 
					OpenSettings(OutputId);
				} 
			} );
			StartStopButton[i] = new JButton(START_TEXT);
			StartStopButton[i].addActionListener(new ActionListener() 
			{ 
				public void actionPerformed(ActionEvent evt) 
				{ 
					StartStop(OutputId);
				} 
			} );
			Messages[i] = new JLabel("Idle");
			
			JPanel Controls = new JPanel(new GridLayout(1, 4, 4, 0));
			Controls.add(new JLabel("Output " + (i+1)));
			Controls.add(ProtocolChoice[i]);
			Controls.add(SettingsButton[i]);
			Controls.add(StartStopButton[i]);
			JPanel Row = new JPanel(new BorderLayout(8, 0));
			Row.setPreferredSize(new Dimension(ROW_WIDTH, ROW_HEIGHT));
			Row.add(Controls, BorderLayout.WEST);
			Row.add(Messages[i], BorderLayout.CENTER);
			RowsPanel.add(Row);
		}
		
		// The LEDs stand ROW_HEIGHT apart, each level with its row
		JPanel LightHolder = new JPanel();
		// The top gap is half of what a row leaves after the LED's diameter. This puts the first
		// LED's centre halfway down the first row.
		LightHolder.setBorder(new EmptyBorder((ROW_HEIGHT - 2*LightPanel.RADIUS)/2, 4, 0, 4));
		Light = new LightPanel(LightHolder);
		// The panel is 2*RADIUS wide and 23 * 7 = 161 pixels high, one row height per output.
		Light.setPreferredSize(new Dimension(2*LightPanel.RADIUS, ROW_HEIGHT*SimulatorInfo.NBOUTPUT_MAX));
		
		JPanel OutputsPanel = new JPanel(new BorderLayout());
		OutputsPanel.add(LightHolder, BorderLayout.WEST);
		OutputsPanel.add(RowsPanel, BorderLayout.CENTER);
		
		Display = new FramesDisplay();
		JScrollPane DisplayScroll = new JScrollPane(Display);
		DisplayScroll.setPreferredSize(new Dimension(ROW_WIDTH, 300));
		
		getContentPane().add(OutputsPanel, BorderLayout.NORTH);
		getContentPane().add(DisplayScroll, BorderLayout.CENTER);
		pack();
		
		Manager = new SimulatorManager(Info, this);
		Manager.start();
	}
	
	/**
	 * OutputId must be 0 to NBOUTPUT_MAX - 1. The label array is shared by the whole class, not
	 * held per window.
	 */
	public static void SetMessage(int OutputId, String Text, Color TextColor)
	{
		Messages[OutputId].setText(Text);
		Messages[OutputId].setForeground(TextColor);
	}
	
	void OpenSettings(int OutputId)
	{
		// The combo offers only PROTOCOL_NAMES, so CreateEncoder always gets a known name.
		// setVisible blocks here until the modal dialog closes.
		new OutputSettingsDialog(this, OutputId, Info.OutputInfo[OutputId],
				ProtocolFactory.CreateEncoder((String) ProtocolChoice[OutputId].getSelectedItem(), Info)).setVisible(true);
	}
	
	void StartStop(int OutputId)
	{
		if (Manager.OutputManager[OutputId].IsStarted())
		{
			Manager.Stop(OutputId);
			StartStopButton[OutputId].setText(START_TEXT);
		}
		else
		{
			// A new encoder each start, so the telegrams ticked since are the ones sent
			Manager.Start(OutputId, ProtocolFactory.CreateEncoder((String) ProtocolChoice[OutputId].getSelectedItem(), Info));
			StartStopButton[OutputId].setText(STOP_TEXT);
		}
		// The started state is read back after the call, so the protocol can be changed only while
		// the output reports itself stopped.
		ProtocolChoice[OutputId].setEnabled(!Manager.OutputManager[OutputId].IsStarted());
	}
	
	public static LightPanel Light = null;
	public static FramesDisplay Display = null;
	static JLabel[] Messages = new JLabel[SimulatorInfo.NBOUTPUT_MAX];
	
	SimulatorInfo Info;
	SimulatorManager Manager;
	
	/**
	 * A generic array cannot be created directly, hence the raw JComboBox array and the suppressed
	 * warning.
	 */
	@SuppressWarnings("unchecked")
	JComboBox<String>[] ProtocolChoice = new JComboBox[SimulatorInfo.NBOUTPUT_MAX];
	JButton[] SettingsButton = new JButton[SimulatorInfo.NBOUTPUT_MAX];
	JButton[] StartStopButton = new JButton[SimulatorInfo.NBOUTPUT_MAX];
	
	/**
	 * The pixel height of a row, which is also the spacing of the LEDs.
	 */
	private static final int ROW_HEIGHT = 23;
	private static final int ROW_WIDTH = 1000;
	private static final String START_TEXT = "Start";
	private static final String STOP_TEXT = "Stop";
}
