package NorviTor;

/**
 * The simulator's current infos: the settings of every output and the simulated values of every
 * external sensor, each loaded from its own Preferences node.
 */
public class SimulatorInfo {

    public SimulatorInfo () {
        // Ids 0 to 6, shown to users as outputs 1 to 7.
        OutputInfo = new OutputFlowInfo[NBOUTPUT_MAX];
        for (int Id = 0; Id < NBOUTPUT_MAX; Id++) {
            OutputInfo[Id] = new OutputFlowInfo(Id);
        }

        // 12 types by 4 ids gives 48 sensor infos, each in its own node.
        ExtInfo = new ExternalSensorInfo[SENSOR_NAMES.length][NBSENSOR_ID_MAX];
        for (int Type = 0; Type < SENSOR_NAMES.length; Type++) {
            for (int Id = 0; Id < NBSENSOR_ID_MAX; Id++) {
                ExtInfo[Type][Id] = new ExternalSensorInfo(SENSOR_NAMES[Type], Id);
            }
        }
    }

    public OutputFlowInfo[] OutputInfo;
    // Indexed by sensor type, in the order of SENSOR_NAMES, then by sensor id
    public ExternalSensorInfo[][] ExtInfo;

    public static final int NBOUTPUT_MAX = 7;
    public static final int NBSENSOR_ID_MAX = 4;
    public static final String[] SENSOR_NAMES = {
        "GPS", "DVL", "USBL", "LBL", "DEPTH", "EMLOG", "CTD", "GRAVI", "PLATFORM", "DMI", "SIMSTIM", "DVLNTK"
    };
}
