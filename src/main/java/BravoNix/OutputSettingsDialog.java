/*
 * Builds a modal dialog that edits one output's flow settings and, for the protocol picked on that
 * output's row, which telegrams and options are enabled. The constructor copies every current
 * value into a widget. OK runs Apply, which first parses the three numeric fields and stores
 * nothing if any of them fails. It then writes each setting through the OutputFlowInfo setters and
 * hands the full telegram and option arrays to the encoder before closing. Cancel closes the
 * dialog without writing anything.
 */
package BravoNix;

import MivaVex.ProtocolEncoder;

import NorviTor.OutputFlowInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * The settings of one output: its flow, and the telegrams and options of the protocol chosen on
 * its row. OK keeps them; a field that is not a number is refused and nothing changes.
 */
public class OutputSettingsDialog extends JDialog {

	public OutputSettingsDialog(JFrame _Owner, int _OutputId, OutputFlowInfo _FlowInfo, ProtocolEncoder _Encoder)
	{
		// The title shows the output 1-based, so output id 0 reads "Output 1". The true argument
		// makes the dialog modal.
		super(_Owner, "Output " + (_OutputId+1) + " - " + _Encoder.GetProtocolName(), true);
		OutputId = _OutputId;
		FlowInfo = _FlowInfo;
		Encoder = _Encoder;
		
		FlowEnabled = new JCheckBox("", FlowInfo.GetFlowEnabled() != 0);
		FlowType = new JComboBox<String>(FLOW_TYPES);
		// Only FLOW_SERIAL (2) maps to index 1, "Serial"; any other stored type shows as Ethernet.
		FlowType.setSelectedIndex(FlowInfo.GetFlowType() == OutputFlowInfo.FLOW_SERIAL ? 1 : 0);
		ConnType = new JComboBox<String>(CONN_TYPES);
		// The stored connection type is used as the index directly, so it must be 0 to 3, the
		// positions of CONN_TYPES.
		ConnType.setSelectedIndex(FlowInfo.GetEthernetConnType());
		IPAddress = new JTextField(FlowInfo.GetIPAddress());
		Port = new JTextField(Integer.toString(FlowInfo.GetPort()));
		SerialPortName = new JTextField(FlowInfo.GetSerialPortName());
		BaudRate = new JTextField(Integer.toString(FlowInfo.GetBaudRate()));
		Rate_ms = new JTextField(Integer.toString(FlowInfo.GetRate_ms()));
		Scrambling = new JCheckBox("", FlowInfo.GetScrambling());
		
		// Zero rows lets the grid grow as fields are added; two columns put each label beside its
		// widget.
		JPanel Fields = new JPanel(new GridLayout(0, 2, 4, 4));
		AddField(Fields, "Flow enabled", FlowEnabled);
		AddField(Fields, "Flow type", FlowType);
		AddField(Fields, "Connection type", ConnType);
		AddField(Fields, "IP address", IPAddress);
		AddField(Fields, "Port", Port);
		AddField(Fields, "Serial port", SerialPortName);
		AddField(Fields, "Baud rate", BaudRate);
		AddField(Fields, "Rate (ms)", Rate_ms);
		AddField(Fields, "Scrambling", Scrambling);
		
		// One check box per telegram, then per option, of the row's protocol
		JPanel Checks = new JPanel(new GridLayout(0, 1));
		Telegrams = new JCheckBox[Encoder.GetEncoderFramesNumber()];
		for (int i=0;i<Telegrams.length;i++)
		{
			Telegrams[i] = new JCheckBox(Encoder.GetEncoderFrameName(i), Encoder.GetEncoderFrameEnable(i, OutputId));
			Checks.add(Telegrams[i]);
		}
		Options = new JCheckBox[Encoder.GetEncoderOptionsNumber()];
		for (int i=0;i<Options.length;i++)
		{
			Options[i] = new JCheckBox(Encoder.GetEncoderOptionName(i), Encoder.GetEncoderOptionEnable(i, OutputId));
			Checks.add(Options[i]);
		}
		
		// A single space rather than an empty text gives the label the height of a line of text,
		// so pack leaves room for the error text shown later.
		Message = new JLabel(" ");
		Message.setForeground(Color.RED);
		OkButton = new JButton("OK");
		OkButton.addActionListener(new ActionListener() 
		{ 
			public void actionPerformed(ActionEvent evt) 
			{ 
				Apply();
			} 
		} );
		JButton CancelButton = new JButton("Cancel");
		CancelButton.addActionListener(new ActionListener() 
		{ 
			public void actionPerformed(ActionEvent evt) 
			{ 
				dispose();
			} 
		} );
		JPanel Buttons = new JPanel();
		Buttons.add(OkButton);
		Buttons.add(CancelButton);
		JPanel Bottom = new JPanel(new BorderLayout());
		Bottom.add(Message, BorderLayout.NORTH);
		Bottom.add(Buttons, BorderLayout.SOUTH);
		
		JPanel Content = new JPanel(new BorderLayout(8, 8));
		Content.setBorder(new EmptyBorder(8, 8, 8, 8));
		Content.add(Fields, BorderLayout.CENTER);
		Content.add(Checks, BorderLayout.EAST);
		Content.add(Bottom, BorderLayout.SOUTH);
		setContentPane(Content);
		pack();
		setLocationRelativeTo(_Owner);
	}
	
	private void AddField(JPanel Fields, String Name, JComponent Field)
	{
		Fields.add(new JLabel(Name));
		Fields.add(Field);
	}
	
	void Apply()
	{
		int _Port, _BaudRate, _Rate_ms;
		try
		{
			// All three fields are parsed before any setter runs, so text such as "50x1" or an
			// empty field leaves every stored setting as it was. Trim lets surrounding spaces
			// through.
			_Port = Integer.parseInt(Port.getText().trim());
			_BaudRate = Integer.parseInt(BaudRate.getText().trim());
			_Rate_ms = Integer.parseInt(Rate_ms.getText().trim());
		}
		catch (NumberFormatException e)
		{
			Message.setText("Port, baud rate and rate must be whole numbers");
			return;
		}
		
		FlowInfo.SetFlowEnabled(FlowEnabled.isSelected() ? 1 : 0);
		// This reverses the constructor's mapping: index 1 stores FLOW_SERIAL and index 0 stores
		// FLOW_ETHERNET.
		FlowInfo.SetFlowType(FlowType.getSelectedIndex() == 1 ? OutputFlowInfo.FLOW_SERIAL : OutputFlowInfo.FLOW_ETHERNET);
		FlowInfo.SetEthernetConnType(ConnType.getSelectedIndex());
		FlowInfo.SetIPAddress(IPAddress.getText().trim());
		FlowInfo.SetPort(_Port);
		FlowInfo.SetSerialPortName(SerialPortName.getText().trim());
		FlowInfo.SetBaudRate(_BaudRate);
		FlowInfo.SetRate_ms(_Rate_ms);
		FlowInfo.SetScrambling(Scrambling.isSelected());
		
		// The slots past the protocol's own keep their state
		boolean[] FramesEnabled = new boolean[ProtocolEncoder.ENCODER_FRAMES_NB];
		for (int i=0;i<FramesEnabled.length;i++)
		{
			// With a protocol of 5 telegrams, slots 0 to 4 take the boxes and every later slot is
			// read back from the encoder. The array written therefore covers all ENCODER_FRAMES_NB
			// slots, and boxes past that count are not stored.
			FramesEnabled[i] = (i < Telegrams.length) ? Telegrams[i].isSelected() : Encoder.GetEncoderFrameEnable(i, OutputId);
		}
		Encoder.SetEncoderFramesEnabled(FramesEnabled, OutputId);
		boolean[] OptionsEnabled = new boolean[ProtocolEncoder.ENCODER_OPTIONS_NB];
		for (int i=0;i<OptionsEnabled.length;i++)
		{
			OptionsEnabled[i] = (i < Options.length) ? Options[i].isSelected() : Encoder.GetEncoderOptionEnable(i, OutputId);
		}
		Encoder.SetEncoderOptionsEnabled(OptionsEnabled, OutputId);
		
		// Reached only after everything is stored. On a parse failure the dialog stays open with
		// the message shown.
		dispose();
	}
	
	/**
	 * These fields are package-private, so code in the same package can fill them and press OK
	 * directly.
	 */
	int OutputId;
	OutputFlowInfo FlowInfo;
	ProtocolEncoder Encoder;
	
	JCheckBox FlowEnabled, Scrambling;
	JComboBox<String> FlowType, ConnType;
	JTextField IPAddress, Port, SerialPortName, BaudRate, Rate_ms;
	JCheckBox[] Telegrams, Options;
	JLabel Message;
	JButton OkButton;
	
	private static final String[] FLOW_TYPES = { "Ethernet", "Serial" };
	private static final String[] CONN_TYPES = { "TCP client", "TCP server", "UDP", "UDP broadcast" };
}
