/*
 * Drives one output channel: it opens a serial or Ethernet writer, encodes frames on a schedule,
 * passes them through a scrambler chain, then writes and displays them. The constructor starts
 * both a 50 ms Swing timer and this thread, which share Manager_State. The thread moves that state
 * through connection, writing, reconnection and disconnection, and the timer acts only while it is
 * writing. Start must be called first, since it supplies the encoder, the scramblers and the
 * writer that the thread opens. A negative write result sends the thread back through
 * reconnection.
 */
package BravoNix;

import MivaVex.ProtocolEncoder;

import FlowReaderWriterPackage.FlowEthernetReaderWriter;
import FlowReaderWriterPackage.FlowReaderWriter;
import FlowReaderWriterPackage.FlowSerialReaderWriter;

import NorviTor.OutputFlowInfo;

import Tools.TimeTool;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class SimulatorWriterManager extends Thread {

	public SimulatorWriterManager(OutputFlowInfo _FlowInfo, int Id)
	{
		this.OutputFlowInfos = _FlowInfo;
		this.Id = Id;
		// Both writers are built once here; each Start picks one of them by flow type, so a later
		// Start can switch the channel between serial and Ethernet.
		OutputEthernetWriter = new FlowEthernetReaderWriter (OutputFlowInfos);
		OutputSerialWriter = new FlowSerialReaderWriter (OutputFlowInfos);
		
		TIMETool = new TimeTool();

		ManagerTimer = new Timer(TIMER_PERIOD,new ActionListener() 
		{ 
			public void actionPerformed(ActionEvent evt) 
			{ 
				if (GetState()==WRITING_STATE)
				{
					OutputEncoder.SampleTime();
					Seconds = OutputEncoder.TIMETool.GetSeconds();
					// The 1 Hz frame goes out once in the first half of each second: with ticks at
					// 10.02 s and 10.07 s only the first sends, F1Hz_Done is cleared at 10.52 s,
					// and the next send is at 11.02 s.
					if ((((Seconds-(int)Seconds)*1000.0f>=0.0f) && ((Seconds-(int)Seconds)*1000.0f<500.0f)) && (F1Hz_Done==false))
					{
						F1Hz_Done = true;
						OutputEncoder.EncodeFrame1HzTry(Id);
						OutputFlowInfos.IncNbFrameSent1Hz();
					}
					
					if (((Seconds-(int)Seconds)*1000.0f>=500.0f))
						F1Hz_Done = false;
					
					// Elapsed time since the last Fe frame, in ms, wrapped across the minute, plus
					// a 25 ms margin: last 59.90 s and now 0.90 s gives (−59.0+60)%60 = 1.0 s,
					// 1025 ms, which sends at a 1000 ms rate.
					double Seconds_fe_diff = Seconds - Seconds_fe;
					Seconds_fe_diff = (Seconds_fe_diff+60)%60;
					Seconds_fe_diff *= 1000.0;
					Seconds_fe_diff += OUTPUT_PRECISION;
					
					if (Seconds_fe_diff>=OutputFlowInfos.GetRate_ms())
					{
						// The reference is set to the tick that actually sent, not to the previous
						// reference plus the rate, so the period is counted from each real send.
						Seconds_fe = Seconds;
						OutputEncoder.EncodeFrameFeTry(Id);
						OutputFlowInfos.IncNbFrameSentFe();
					}
					
					if (OutputEncoder.EncodeFrameIsAvailable())
					{
						// Stage 0 takes the encoder frame and each later stage takes the previous
						// stage's output; the last stage's data is written and also shown on the
						// display under channel Id+1.
						int ScramblersNb = Scramblers[0].GetScramblerNb();
						
						Scramblers[0].SetInputData(OutputEncoder.GetEncodedBinaryFrame(), OutputEncoder.GetEncodedBinaryFrameLenght());
	
						for (int i=0;i<ScramblersNb;i++)
						{
							if (i!=0)
								Scramblers[i].SetInputData(Scramblers[i-1].Get_ScrambledData(), Scramblers[i-1].Get_ScrambledLenght());
							
							if (OutputFlowInfos.GetScrambling())
								Scramblers[i].Scramble();
						}
						
						ret = OutputFlowWriter.FlowWriteTry(Scramblers[ScramblersNb-1].Get_ScrambledData(), Scramblers[ScramblersNb-1].Get_ScrambledLenght());

						SimulatorFrame.Display.AddFrame(Id+1, Scramblers[ScramblersNb-1].Get_ScrambledData(), Scramblers[ScramblersNb-1].Get_ScrambledLenght());
					}
					
					// The encoder is reset on every writing tick, whether or not a frame was
					// available.
					OutputEncoder.EncodeFrameInit();
					// A negative write result clears the frame counters and forces a close and
					// reopen; ret is cleared so only a new failed write does it again.
					if (ret<0)
					{
						ret = 0;
						OutputFlowInfos.InitNbFrameSent();
						SetState(RECONNECTION_STATE);
					}
				}
			} 
		} );
		
		ManagerTimer.start();
		start();
	}
	
	public void Start(ProtocolEncoder _OutputEncoder, SimulatorScrambler[] Scramblers)
	{
		OutputEncoder = _OutputEncoder;
		// Resetting here means no frame left over from an earlier run is sent after a restart.
		OutputEncoder.EncodeFrameInit();
		this.Scramblers = Scramblers;
		
		// a serial flow type goes to the serial port, anything else over Ethernet
		switch (OutputFlowInfos.GetFlowType())
		{
		case OutputFlowInfo.FLOW_SERIAL:
			OutputFlowWriter = OutputSerialWriter;
			break;
		default:
			OutputFlowWriter = OutputEthernetWriter;
			break;
		}

		OutputFlowInfos.InitNbFrameSent();
		IsStarted = true;
		
		// The background thread takes over from here and opens the chosen writer.
		SetState(CONNECTION_STATE);
	}
	
	public void Stop()
	{
		// The timer keeps running after Stop but does nothing until the state is writing again.
		IsStarted = false;
		SetState(DISCONNECTION_STATE);
	}
	
	public FlowReaderWriter GetFlow()
	{
		return OutputFlowWriter;
	}
	
	public boolean IsStarted()
	{
		return IsStarted;
	}
	
	private void SetState(int State)
	{
		Manager_State = State;
	}
	
	private int GetState()
	{
		return Manager_State;
	}
	
	public void run()
	{
		int Connection_Result = 1;
		
	    while(true)
	    {
	    	switch (GetState())
	    	{
	    	case IDLE_STATE:
	    		break;
	    		
	    	case CONNECTION_STATE:
	    		// A disabled flow goes to idle without the writer ever being opened.
	    		if (OutputFlowInfos.GetFlowEnabled()==0)
				{
					SetState (IDLE_STATE);
					break;
				}
				
	    		// FlowOpen is retried on every loop pass, about once a millisecond, until it
	    		// returns 0.
	    		Connection_Result = OutputFlowWriter.FlowOpen();
	    		if (Connection_Result==0)
	    			SetState(WRITING_STATE);
	    		break;
	    		
	    	case RECONNECTION_STATE:
	    		OutputFlowWriter.FlowClose();
	    		SetState(CONNECTION_STATE);
	    		break;
	    		
	    	case WRITING_STATE:
	    		if (Send_Frame==1)
	    			Send_Frame = 0;
	    		break;
	    	
	    	case DISCONNECTION_STATE:
	    		OutputFlowWriter.FlowClose();
	    		SetState (IDLE_STATE);
	    		break;
	    	
	    	default:
	    		SetState(DISCONNECTION_STATE);
	    	}

			try { sleep(1); } catch (InterruptedException e) {}
	    	yield();
	    }
	}

	/**
	 * An open Ethernet flow gives, for example, "Connected -  [ n ]", where n is the counter text;
	 * a flow that is not open shows the attempt in progress for its type.
	 */
	public String GetFlowState()
    {
		String state = new String("");
		
		// An idle manager shows "Idle" even while a writer is still assigned.
		if (OutputFlowWriter==null || OutputFlowInfos.GetFlowEnabled()==0 || GetState()==IDLE_STATE)
		{
			state += "Idle";
		}
		else
		{
			if (OutputFlowWriter.IsFlowOpened())
			{
				switch (OutputFlowInfos.GetFlowType())
				{
				case OutputFlowInfo.FLOW_ETHERNET:
					state += "Connected";
					break;
				case OutputFlowInfo.FLOW_SERIAL:
					state += "Port opened";
					break;
				default:
					state += "None";
					break;
				}
				
				
				
				state += " - ";
				state += " [ " + OutputFlowInfos.GetNbFrameSentStr() + " ]";
			}
			else
			{
				switch (OutputFlowInfos.GetFlowType())
				{
				case OutputFlowInfo.FLOW_ETHERNET:
					// UDP and UDP broadcast give the same text; other values add nothing.
					switch (OutputFlowInfos.GetEthernetConnType())
					{
					case OutputFlowInfo.TCP_CLIENT:
						state += "Trying to connect";
						break;
					case OutputFlowInfo.TCP_SERVER:
						state += "Waiting for connection";
						break;
					case OutputFlowInfo.UDP:
						state += "Trying to open socket";
						break;
					case OutputFlowInfo.UDP_BROADCAST:
						state += "Trying to open socket";
						break;
					}
					break;
				case OutputFlowInfo.FLOW_SERIAL:
					state += "Trying to open port";
					break;
				default:
					state += "None";
					break;
				}
			}
		}
			
		return state;
	}
    
	/**
	 * This ignores the manager state, so after Stop a closed, enabled flow shows red beside the
	 * text "Idle".
	 */
	public Color GetFlowStateColor()
    {
		if (OutputFlowWriter==null || OutputFlowInfos.GetFlowEnabled()==0)
		{
			return Color.BLACK;
		}
		else
		{
			if (OutputFlowWriter.IsFlowOpened())
			{
				return Color.BLUE;
			}
			else	
			{
				return Color.RED;
			}
		}
	}
	
	
    int Manager_State = 0;
    Timer ManagerTimer = null;
    
    OutputFlowInfo OutputFlowInfos;
    SimulatorScrambler[] Scramblers;
    
	private float Seconds = 0.0f;
	private float Seconds_fe = 0.0f;
	private float Seconds_f1hz = 0.0f;
	boolean F1Hz_Done = false;
	private int Send_Frame = 0;
    
	
    private FlowEthernetReaderWriter OutputEthernetWriter = null;
    private FlowSerialReaderWriter OutputSerialWriter = null;
    private FlowReaderWriter OutputFlowWriter = null;
    private ProtocolEncoder OutputEncoder = null;
    Boolean IsStarted = false;
    
    

	TimeTool TIMETool;
	
	SimulatorFrame Frame = null;
	
	int Id = 0;
	/**
	 * Holds the last write result between ticks until the check after the write clears it.
	 */
	int ret =0;
	
	private static final int TIMER_PERIOD = 50;
	/**
	 * Lets an Fe frame go out up to 25 ms before its nominal rate, so that 50 ms ticks do not push
	 * each send a whole tick late.
	 */
	private static final int OUTPUT_PRECISION = 25; // in ms
	
	private static final int IDLE_STATE = 0;
	private static final int CONNECTION_STATE = 1;
	private static final int WRITING_STATE = 2;
	private static final int DISCONNECTION_STATE = 4;
	private static final int RECONNECTION_STATE = 5;
}
