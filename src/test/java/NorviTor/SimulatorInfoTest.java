/*
 * Checks that SimulatorInfo keeps output and sensor settings in the user Preferences tree under
 * "ixsea", so a second instance built afterwards reads back what the first wrote. It also checks
 * that an output's chosen sensor id, stored in that output's node, decides which sensor an encoder
 * reads for that output. Sensor values must convert between units on the way in and out and reload
 * from storage.
 */
package NorviTor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import MivaVex.ProtocolEncoder;
import MivaVex.ProtocolFactory;

import Tools.ConvertTool;

import java.util.prefs.Preferences;

import org.junit.Before;
import org.junit.Test;

/**
 * Output settings and sensor values, kept in their Preferences nodes across restarts.
 */
public class SimulatorInfoTest {

	@Before
	public void NewSettings() throws Exception
	{
		// Deleting the node gives defaults; every test relies on starting from them.
		Preferences.userRoot().node("ixsea").removeNode();
	}
	
	@Test
	public void OutputSettingsAndSensorValuesAreKeptAcrossRestarts()
	{
		SimulatorInfo Info = new SimulatorInfo();
		OutputFlowInfo Output = Info.OutputInfo[3];
		// Output 3 defaults to enabled, an Ethernet TCP server on port 5003, one frame per 1000
		// ms, scrambling off.
		assertEquals(1, Output.GetFlowEnabled());
		assertEquals(OutputFlowInfo.FLOW_ETHERNET, Output.GetFlowType());
		assertEquals(OutputFlowInfo.TCP_SERVER, Output.GetEthernetConnType());
		assertEquals(5003, Output.GetPort());
		assertEquals(1000, Output.GetRate_ms());
		assertFalse(Output.GetScrambling());
		
		Output.SetFlowEnabled(0);
		Output.SetFlowType(OutputFlowInfo.FLOW_SERIAL);
		Output.SetEthernetConnType(OutputFlowInfo.UDP_BROADCAST);
		Output.SetIPAddress("localhost");
		Output.SetPort(6001);
		Output.SetSerialPortName("/dev/ttyUSB1");
		Output.SetBaudRate(115200);
		Output.SetRate_ms(200);
		Output.SetScrambling(true);
		Info.ExtInfo[6][2].Set_Temperature(12.5, ConvertTool.UNITS.UNITE_DEGCEL);
		
		// A new instance stands for a restart: it reads the values the setters just stored.
		SimulatorInfo Restarted = new SimulatorInfo();
		Output = Restarted.OutputInfo[3];
		assertEquals(0, Output.GetFlowEnabled());
		assertEquals(OutputFlowInfo.FLOW_SERIAL, Output.GetFlowType());
		assertEquals(OutputFlowInfo.UDP_BROADCAST, Output.GetEthernetConnType());
		assertEquals("localhost", Output.GetIPAddress());
		assertEquals(6001, Output.GetPort());
		assertEquals("/dev/ttyUSB1", Output.GetSerialPortName());
		assertEquals(115200, Output.GetBaudRate());
		assertEquals(200, Output.GetRate_ms());
		assertTrue(Output.GetScrambling());
		assertEquals(12.5, Restarted.ExtInfo[6][2].Get_Temperature(ConvertTool.UNITS.UNITE_DEGCEL), 0.0);
		// Other outputs and sensors keep their own
		assertEquals(5004, Restarted.OutputInfo[4].GetPort());
		assertEquals(20.0, Restarted.ExtInfo[6][1].Get_Temperature(ConvertTool.UNITS.UNITE_DEGCEL), 0.0);
	}
	
	@Test
	public void EncoderReadsTheSensorTheOutputNames()
	{
		SimulatorInfo Info = new SimulatorInfo();
		// With nothing stored, the one-argument form gives 0 and the two-argument form gives the
		// default passed in.
		assertEquals(0, Info.OutputInfo[0].Get_CurrentSensorId(0));
		assertEquals(1, Info.OutputInfo[0].Get_CurrentSensorId(0, 1));
		
		// The current GPS of output 0 is kept in its node as sensor id 2
		Preferences.userRoot().node("ixsea/genericsimulator/output/0").putInt("currentsensor0", 2);
		// Rebuilt so the stored id is loaded.
		Info = new SimulatorInfo();
		Info.ExtInfo[0][1].Set_Latitude(10.0, ConvertTool.UNITS.UNITE_DEGREE);
		Info.ExtInfo[0][2].Set_Latitude(-10.0, ConvertTool.UNITS.UNITE_DEGREE);
		// A stored id wins over the default in both forms.
		assertEquals(2, Info.OutputInfo[0].Get_CurrentSensorId(0, 1));
		assertEquals(2, Info.OutputInfo[0].Get_CurrentSensorId(0));
		
		ProtocolEncoder Encoder = ProtocolFactory.CreateEncoder("MINIFOG_GPS_MSG", Info);
		// Output 0 reads sensor 2, whose latitude of -10° gives "G10000000S".
		Encoder.EncodeFrameFeTry(0);
		assertTrue(Encoder.GetEncodedASCIIFrame(), Encoder.GetEncodedASCIIFrame().startsWith("G10000000S"));
		// Output 1 keeps the default sensor
		Encoder.EncodeFrameInit();
		Encoder.EncodeFrameFeTry(1);
		assertTrue(Encoder.GetEncodedASCIIFrame(), Encoder.GetEncodedASCIIFrame().startsWith("G10000000N"));
	}
	
	@Test
	public void SensorValuesConvertBetweenUnits()
	{
		ExternalSensorInfo Sensor = new SimulatorInfo().ExtInfo[0][0];
		// π/4 rad is 45°; 10 knots is 5.144444 m/s and 18.52 km/h; 250 cm is 2500 mm; 2 ms is
		// 0.002 s; 100000 Pa is 10 dbar.
		Sensor.Set_Latitude(Math.PI / 4, ConvertTool.UNITS.UNITE_RADIAN);
		assertEquals(45.0, Sensor.Get_Latitude(ConvertTool.UNITS.UNITE_DEGREE), 1e-9);
		Sensor.Set_Speed(10.0, ConvertTool.UNITS.UNITE_KNOTS);
		assertEquals(5.144444, Sensor.Get_Speed(ConvertTool.UNITS.UNITE_M_S), 1e-6);
		assertEquals(18.52, Sensor.Get_Speed(ConvertTool.UNITS.UNITE_KM_H), 1e-9);
		Sensor.Set_Depth(250.0, ConvertTool.UNITS.UNITE_CM);
		assertEquals(2500.0, Sensor.Get_Depth(ConvertTool.UNITS.UNITE_MM), 1e-9);
		Sensor.Set_Latency(2.0, ConvertTool.UNITS.UNITE_MS);
		assertEquals(0.002, Sensor.Get_Latency(ConvertTool.UNITS.UNITE_S), 1e-12);
		Sensor.Set_Pressure(100000.0, ConvertTool.UNITS.UNITE_PASCAL);
		assertEquals(10.0, Sensor.Get_Pressure(ConvertTool.UNITS.UNITE_DBAR), 1e-9);
		Sensor.Set_PulseCount(42);
		
		// Stored in the sensor's own unit and reloaded at the next start
		ExternalSensorInfo Restarted = new ExternalSensorInfo("GPS", 0);
		// A new sensor object with the same name and index reads the stored values back: 250 cm
		// reloads as 2.5 m and 2 ms as 2000 µs.
		assertEquals(45.0, Restarted.Get_Latitude(ConvertTool.UNITS.UNITE_DEGREE), 1e-9);
		assertEquals(18.52, Restarted.Get_Speed(ConvertTool.UNITS.UNITE_KM_H), 1e-9);
		assertEquals(2.5, Restarted.Get_Depth(ConvertTool.UNITS.UNITE_M), 1e-9);
		assertEquals(2000.0, Restarted.Get_Latency(ConvertTool.UNITS.UNITE_US), 1e-9);
		assertEquals(42.0, Restarted.Get_PulseCount(), 0.0);
	}
}
