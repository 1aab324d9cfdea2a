/*
 * Coordinates seven output channels, each driven by its own SimulatorWriterManager built from the
 * matching entry of the simulator info. Start gives one output its encoder and the shared
 * scrambler chain, and Stop tells that output to close its flow. A Swing timer refreshes the
 * status light and message of every output in the frame twice a second. The manager's own state
 * loop only ever holds the idle state.
 */
package BravoNix;

import MivaVex.ProtocolEncoder;

import FlowReaderWriterPackage.FlowReaderWriter;

import NorviTor.OutputFlowInfo;
import NorviTor.SimulatorInfo;

import Tools.LightPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class SimulatorManager extends Thread {
	
	public SimulatorManager(SimulatorInfo _SimulatorInfo, SimulatorFrame _SimulatorFrame)
	{
		Info = _SimulatorInfo;
		Frame = _SimulatorFrame;
		
		// Both arrays have NBOUTPUT_MAX entries and Start and Stop index them directly by
		// OutputId, so valid ids run from 0 to 6.
		OutputEncoder = new ProtocolEncoder[NBOUTPUT_MAX];
		
		OutputManager = new SimulatorWriterManager[NBOUTPUT_MAX];
		
		for (int i=0;i<NBOUTPUT_MAX;i++)
		{
			OutputManager[i] = new SimulatorWriterManager(Info.OutputInfo[i],i);
		}
		
		// Every frame passes through this chain of a single stage before it is written.
		Scramblers = new SimulatorScrambler[] { new SimulatorScrambler(1) };
		
		// The Swing timer fires on the event dispatch thread, so the light and message updates run
		// there rather than on this thread.
		ManagerTimer = new Timer(500,new ActionListener() 
		{ 
			public void actionPerformed(ActionEvent evt) 
			{ 
				UpdateInformationMessagesandLights();
			} 
		} );
		
		ManagerTimer.start();
	}
	
	public void Start(int OutputId, ProtocolEncoder OutEncoder)
	{
		OutputEncoder[OutputId] = OutEncoder;
		// The scrambler chain built in the constructor is shared by every output.
		OutputManager[OutputId].Start(OutputEncoder[OutputId], Scramblers);
		SetState(IDLE_STATE);
	}
	
	public void Stop(int OutputId)
	{
		OutputManager[OutputId].Stop();
		SetState(IDLE_STATE);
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
	    while(true)
	    {
	    	switch (GetState())
	    	{
	    	case IDLE_STATE:
	    		break;
	    		
	    	
	    	default:
				SetState (IDLE_STATE);
	    	}

			// The 1 ms sleep keeps the loop from spinning; an interrupt is ignored and the loop
			// goes on.
			try { sleep(1); } catch (InterruptedException e) {}
	    	yield();
	    }
	}

	public void UpdateInformationMessagesandLights ()
	{
		
		for (int i=0;i<NBOUTPUT_MAX;i++)
		{
			// Lights are offset by NBINPUT_MAX plus one and messages by NBINPUT_MAX alone: with
			// NBINPUT_MAX at 0, output 2 drives light 3 and message 2.
			SetLight(NBINPUT_MAX+i+1, OutputManager[i].GetFlow(), Info.OutputInfo[i]);
			SimulatorFrame.SetMessage(NBINPUT_MAX+i, OutputManager[i].GetFlowState(), OutputManager[i].GetFlowStateColor());
		}
	}
	
	public void SetLight (int Light_Id, FlowReaderWriter Flow, OutputFlowInfo Info)
	{
		// The null check comes first, so an output that has had no Start yet, and so has no
		// writer, shows grey without calling into Info; an enabled flow shows green when open and
		// red when not.
		if (Flow!=null && Info.GetFlowEnabled()!=0)
			SimulatorFrame.Light.SetLedColor(Light_Id, Flow.IsFlowOpened()?LightPanel.GREEN:LightPanel.RED);
		else
			SimulatorFrame.Light.SetLedColor(Light_Id, LightPanel.GREY);
	}
	
	private static final int NBINPUT_MAX = 0;
	private static final int NBOUTPUT_MAX = 7;
	
    int Manager_State = 0;
    Timer ManagerTimer = null;
	
    
    SimulatorInfo Info;
    
    public SimulatorWriterManager OutputManager[]=null;
    private ProtocolEncoder OutputEncoder [] = null;
    
    SimulatorScrambler Scramblers[];
	
	SimulatorFrame Frame = null;
	
	
	private static final int IDLE_STATE = 0;
}
