/*
 * Builds the simulator window with its revision and date strings, then shows it.
 */
package BravoNix;

public class Main {

	public static SimulatorFrame MySimulatorFrame;
	
	public static void main(String[] args) {
		String _Rev = "1.50 rc11";
		String _Date = "08/08/2018";
		
		MySimulatorFrame = new SimulatorFrame (_Rev,_Date);	
		MySimulatorFrame.setVisible(true);
	}
	
}
