/*
 * Holds the simulated readings and settings for one external sensor and keeps each value persisted
 * in a java.util.prefs node chosen by the sensor's name and id. The constructor opens that node
 * first, then reloads the stored values one by one through their setters, so values read at
 * start-up take the same conversion and write-back path as later edits. Most unit-aware setters
 * convert their input into one internal unit, assign the field and write that converted value
 * under a fixed key; the getters for those fields convert back into whatever unit the caller asks
 * for. Integer flags, strings, the pulse count and the indexed DVL arrays are stored as given. Two
 * instances built with the same name and id share one node, so each sees the other's writes after
 * its own next load.
 */
package NorviTor;

import Tools.ConvertTool;

import java.util.prefs.Preferences;

public class ExternalSensorInfo {
    /**
     * Opened once in the constructor and used by every setter, so it must be assigned before the
     * first setter runs. A setter called while it is still null would throw NullPointerException
     * at its put call.
     */
    Preferences prefs;
    //Unites
    private ConvertTool ConvTool;

    /**
     * Each load pairs a getX call with a setter. The getX call returns the stored value, or the
     * literal default when the key is missing or cannot be parsed. The setter then writes the
     * value straight back. After a normal construction the node therefore holds an entry for every
     * key loaded here, even on a first run where only defaults were used.
     */
    public ExternalSensorInfo (String _Name, int _Id) {
        Name = _Name;
        Id   = _Id;
        ConvTool = new ConvertTool();

        //Lecture des préférences
        prefs = Preferences.userRoot().node("ixsea/genericsimulator/externalsensor/" + _Name + "/" + Integer.toString(_Id));
        // A missing validity key yields 1, although the field initialiser is 0, so a fresh node
        // starts with validity 1.
        Set_Validity(prefs.getInt(REG_SENSOR_VALIDITY, 1));
        // Latitude and longitude are persisted in degrees, so they are read back with UNITE_DEGREE
        // and re-enter in the same unit the setter converts into. The literal defaults 48.8 and
        // 2.0 are used only when the key is missing or unparseable.
        Set_Latitude(prefs.getDouble(REG_SENSOR_LATITUDE, 48.8), ConvertTool.UNITS.UNITE_DEGREE);
        Set_Longitude(prefs.getDouble(REG_SENSOR_LONGITUDE, 2.0), ConvertTool.UNITS.UNITE_DEGREE);
        Set_UTM_East(prefs.getDouble(REG_SENSOR_UTM_EAST, 0.0), ConvertTool.UNITS.UNITE_M);
        Set_UTM_North(prefs.getDouble(REG_SENSOR_UTM_NORTH, 0.0), ConvertTool.UNITS.UNITE_M);
        // prefs.get returns "U32" when no zone is stored, which matches the field initialiser.
        Set_UTM_Zone(prefs.get(REG_SENSOR_UTM_ZONE, "U32"));
        Set_Altitude(prefs.getDouble(REG_SENSOR_ALTITUDE, 0.0), ConvertTool.UNITS.UNITE_M);
        // The latitude and longitude standard deviations are held as lengths in metres, not as
        // angles, so they are loaded with UNITE_M.
        Set_LatitudeStd(prefs.getDouble(REG_SENSOR_LATITUDESTD, 0.0), ConvertTool.UNITS.UNITE_M);
        Set_LongitudeStd(prefs.getDouble(REG_SENSOR_LONGITUDESTD, 0.0), ConvertTool.UNITS.UNITE_M);
        Set_AltitudeStd(prefs.getDouble(REG_SENSOR_ALTITUDESTD, 0.0), ConvertTool.UNITS.UNITE_M);
        Set_EllipseMajorAxis(prefs.getDouble(REG_SENSOR_ELLIPSEMAJORAXIS, 0.0), ConvertTool.UNITS.UNITE_M);
        Set_EllipseMinorAxis(prefs.getDouble(REG_SENSOR_ELLIPSEMINORAXIS, 0.0), ConvertTool.UNITS.UNITE_M);
        Set_EllipseAngle(prefs.getDouble(REG_SENSOR_ELLIPSEANGLE, 0.0), ConvertTool.UNITS.UNITE_DEGREE);
        // The water-relative and ground-relative speed components are stored in m/s and reloaded
        // with UNITE_M_S.
        Set_LongWaterSpeed(prefs.getDouble(REG_SENSOR_LONGWATERSPEED, 0.0), ConvertTool.UNITS.UNITE_M_S);
        Set_TransWaterSpeed(prefs.getDouble(REG_SENSOR_TRANSWATERSPEED, 0.0), ConvertTool.UNITS.UNITE_M_S);
        Set_LongGroundSpeed(prefs.getDouble(REG_SENSOR_LONGGROUNDSPEED, 0.0), ConvertTool.UNITS.UNITE_M_S);
        Set_TransGroundSpeed(prefs.getDouble(REG_SENSOR_TRANSGROUNDSPEED, 0.0), ConvertTool.UNITS.UNITE_M_S);
        Set_LongWaterSpeedStd(prefs.getDouble(REG_SENSOR_LONGWATERSPEEDSTD, 0.0), ConvertTool.UNITS.UNITE_M_S);
        Set_LatLongCov(prefs.getDouble(REG_SENSOR_LATLONGCOV, 0.0), ConvertTool.UNITS.UNITE_M);
        Set_GeoidalSep(prefs.getDouble(REG_SENSOR_GEOIDALSEP, 0.0), ConvertTool.UNITS.UNITE_M);
        // Quality and operating mode both default to 1 on a fresh node, while their field
        // initialisers are 0.
        Set_Quality(prefs.getInt(REG_SENSOR_QUALITY, 1));
        Set_OperatingMode(prefs.getInt(REG_OPERATING_MODE, 1));
        Set_Course(prefs.getDouble(REG_SENSOR_COURSE, 0.0), ConvertTool.UNITS.UNITE_DEGREE);
        Set_Speed(prefs.getDouble(REG_SENSOR_SPEED, 0.0), ConvertTool.UNITS.UNITE_M_S);

        Set_Depth(prefs.getDouble(REG_SENSOR_DEPTH, 0.0), ConvertTool.UNITS.UNITE_M);
        Set_DepthStd(prefs.getDouble(REG_SENSOR_DEPTHSTD, 0.0), ConvertTool.UNITS.UNITE_M);
        // Latency is persisted in microseconds, hence the UNITE_US tag on reload.
        Set_Latency(prefs.getDouble(REG_SENSOR_LATENCY, 0.0), ConvertTool.UNITS.UNITE_US);

        // A default of 0 means neither the 0x40 bit nor the 0x80 bit from the constants at the end
        // of the class is set.
        Set_CoordinateVelocities(prefs.getInt(REG_SENSOR_COORDINATEVELOCITIES, 0));
        Set_BT_XS1Speed(prefs.getDouble(REG_SENSOR_BTXS1SPEED, 0.0), ConvertTool.UNITS.UNITE_M_S);
        Set_BT_XS2Speed(prefs.getDouble(REG_SENSOR_BTXS2SPEED, 0.0), ConvertTool.UNITS.UNITE_M_S);
        Set_BT_XS3Speed(prefs.getDouble(REG_SENSOR_BTXS3SPEED, 0.0), ConvertTool.UNITS.UNITE_M_S);
        Set_BT_XS1SpeedStd(prefs.getDouble(REG_SENSOR_BTXS1SPEEDSTD, 0.0), ConvertTool.UNITS.UNITE_M_S);
        Set_BT_XS2SpeedStd(prefs.getDouble(REG_SENSOR_BTXS2SPEEDSTD, 0.0), ConvertTool.UNITS.UNITE_M_S);
        Set_BT_XS3SpeedStd(prefs.getDouble(REG_SENSOR_BTXS3SPEEDSTD, 0.0), ConvertTool.UNITS.UNITE_M_S);
        Set_BT_SoundSpeed(prefs.getDouble(REG_SENSOR_BTSOUNDSPEED, 0.0), ConvertTool.UNITS.UNITE_M_S);
        Set_BT_Altitude(prefs.getDouble(REG_SENSOR_BTALTITUDE, 0.0), ConvertTool.UNITS.UNITE_M);
        // Bottom-track validity and compensated data both default to 1 when absent.
        Set_BT_Validity(prefs.getInt(REG_SENSOR_BTVALIDITY, 1));
        Set_CompensatedData(prefs.getInt(REG_SENSOR_COMPENSATED_DATA, 1));

        // The bottom-track latency uses its own key, separate from the general latency above, but
        // is also kept in microseconds.
        Set_BT_Latency(prefs.getDouble(REG_SENSOR_BTLATENCY, 0.0), ConvertTool.UNITS.UNITE_US);
        Set_WT_XS1Speed(prefs.getDouble(REG_SENSOR_WTXS1SPEED, 0.0), ConvertTool.UNITS.UNITE_M_S);
        Set_WT_XS2Speed(prefs.getDouble(REG_SENSOR_WTXS2SPEED, 0.0), ConvertTool.UNITS.UNITE_M_S);
        Set_WT_XS3Speed(prefs.getDouble(REG_SENSOR_WTXS3SPEED, 0.0), ConvertTool.UNITS.UNITE_M_S);
        Set_WT_XS1SpeedStd(prefs.getDouble(REG_SENSOR_WTXS1SPEEDSTD, 0.0), ConvertTool.UNITS.UNITE_M_S);
        Set_WT_XS2SpeedStd(prefs.getDouble(REG_SENSOR_WTXS2SPEEDSTD, 0.0), ConvertTool.UNITS.UNITE_M_S);
        Set_WT_XS3SpeedStd(prefs.getDouble(REG_SENSOR_WTXS3SPEEDSTD, 0.0), ConvertTool.UNITS.UNITE_M_S);
        Set_WT_SoundSpeed(prefs.getDouble(REG_SENSOR_WTSOUNDSPEED, 0.0), ConvertTool.UNITS.UNITE_M_S);
        Set_WT_Altitude(prefs.getDouble(REG_SENSOR_WTALTITUDE, 0.0), ConvertTool.UNITS.UNITE_M);
        Set_WT_Validity(prefs.getInt(REG_SENSOR_WTVALIDITY, 1));
        Set_WT_Latency(prefs.getDouble(REG_SENSOR_WTLATENCY, 0.0), ConvertTool.UNITS.UNITE_US);

        // prefs.get returns the default string "TpC" when no beacon code is stored.
        Set_BeaconCodeId(prefs.get(REG_SENSOR_BEACONCODEID, "TpC"));
        // A fresh node yields 1234, which replaces the field initialiser 22.
        Set_BeaconNumId(prefs.getInt(REG_SENSOR_BEACONNUMID, 1234));
        Set_Range(prefs.getDouble(REG_SENSOR_RANGE, 0.0), ConvertTool.UNITS.UNITE_M);
        Set_RangeStd(prefs.getDouble(REG_SENSOR_RANGESTD, 0.0), ConvertTool.UNITS.UNITE_M);
        Set_Conductivity(prefs.getDouble(REG_SENSOR_CONDUCTIVITY, 0.0), ConvertTool.UNITS.UNITE_S_m);
        // Temperature falls back to 20.0 in degrees Celsius and sound speed to 1500.0 in m/s.
        // Every other double in this block defaults to 0.0.
        Set_Temperature(prefs.getDouble(REG_SENSOR_TEMPERATURE, 20.0), ConvertTool.UNITS.UNITE_DEGCEL);
        Set_Pressure(prefs.getDouble(REG_SENSOR_PRESSURE, 0.0), ConvertTool.UNITS.UNITE_DBAR);
        Set_Salinity(prefs.getDouble(REG_SENSOR_SALINITY, 0.0), ConvertTool.UNITS.UNITE_PSU);
        Set_SoundSpeed(prefs.getDouble(REG_SENSOR_SOUNDSPEED, 1500.0), ConvertTool.UNITS.UNITE_M_S);

        Set_Deflection_Xi(prefs.getDouble(REG_SENSOR_DEFLECTION_XI, 0.0), ConvertTool.UNITS.UNITE_SEC_ARC);
        Set_Deflection_Eta(prefs.getDouble(REG_SENSOR_DEFLECTION_ETA, 0.0), ConvertTool.UNITS.UNITE_SEC_ARC);
        Set_Deviation_Norm(prefs.getDouble(REG_SENSOR_DEVIATION_NORM, 0.0), ConvertTool.UNITS.UNITE_MILLIGAL);
        // The pulse count is read and stored with no unit attached.
        Set_PulseCount(prefs.getDouble(REG_SENSOR_PULSECOUNT, 0.0));

        // Three axes, indexes 0 to 2, matching the three slots of Pos and Orient. The key is the
        // prefix plus the index, so index 2 reads "position2" and "orientation2". This local Id
        // hides the field Id only inside the loop; the field keeps the constructor's value.
        for (int Id = 0; Id < 3; Id++) {
            Set_Pos(Id, prefs.getDouble(REG_SENSOR_POSITION.concat(Integer.toString(Id)), 0.0), ConvertTool.UNITS.UNITE_M);
            Set_Orient(Id, prefs.getDouble(REG_SENSOR_ORIENTATION.concat(Integer.toString(Id)), 0.0), ConvertTool.UNITS.UNITE_DEGREE);
        }
        // A missing status key gives 0, the same value the uninitialised int field already holds.
        Set_Status(prefs.getInt(REG_SENSOR_STATUS, 0));
        Set_Roll(prefs.getDouble(REG_SENSOR_ROLL, 0.0), ConvertTool.UNITS.UNITE_DEGREE);
        Set_Pitch(prefs.getDouble(REG_SENSOR_PITCH, 0.0), ConvertTool.UNITS.UNITE_DEGREE);
        Set_Heading(prefs.getDouble(REG_SENSOR_HEADING, 0.0), ConvertTool.UNITS.UNITE_DEGREE);
        // The north/east/up speeds, rotation rates and accelerations use the REG_STIM_ keys
        // declared near the end of the class.
        Set_Speed_North(prefs.getDouble(REG_STIM_SPEED_NORTH, 0.0), ConvertTool.UNITS.UNITE_M_S);
        Set_Speed_East(prefs.getDouble(REG_STIM_SPEED_EAST, 0.0), ConvertTool.UNITS.UNITE_M_S);
        Set_Speed_Up(prefs.getDouble(REG_STIM_SPEED_UP, 0.0), ConvertTool.UNITS.UNITE_M_S);
        Set_RotationRate_X(prefs.getDouble(REG_STIM_ROTRATE_X, 0.0), ConvertTool.UNITS.UNITE_DEGREE_PER_S);
        Set_RotationRate_Y(prefs.getDouble(REG_STIM_ROTRATE_Y, 0.0), ConvertTool.UNITS.UNITE_DEGREE_PER_S);
        Set_RotationRate_Z(prefs.getDouble(REG_STIM_ROTRATE_Z, 0.0), ConvertTool.UNITS.UNITE_DEGREE_PER_S);
        Set_Acceleration_X(prefs.getDouble(REG_STIM_ACCEL_X, 0.0),ConvertTool.UNITS.UNITE_M_S2);
        Set_Acceleration_Y(prefs.getDouble(REG_STIM_ACCEL_Y, 0.0),ConvertTool.UNITS.UNITE_M_S2);
        Set_Acceleration_Z(prefs.getDouble(REG_STIM_ACCEL_Z, 0.0),ConvertTool.UNITS.UNITE_M_S2);

        // A missing altitude reference key gives 0.
        Set_AltitudeReference(prefs.getInt(REG_SENSOR_ALTITUDE_REF, 0));
        
        // The default 27 equals the field initialiser 0x001B, so a fresh node keeps the same
        // identifier.
        Set_DvlNtkId(prefs.getInt(REG_SENSOR_DVL_NTK_IDENTIFIER,27));
        // The beam count defaults to 4. The per-beam arrays below are always four slots long,
        // whatever count is stored.
        Set_DvlNtkNbOfBeams(prefs.getInt(REG_SENSOR_DVL_NTK_NBOFBEAMS,4));
        // Each of the four slots is loaded from its own key. Inside the setter, a switch picks the
        // same key again from the index, so the index written here and the constant passed must
        // stay paired, or a value would be saved under a different key than it was read from.
        Set_DvlNtkDistanceBeam(0, prefs.getDouble(REG_SENSOR_DVL_NTK_DISTANCEBEAM_0,0.0));
        Set_DvlNtkDistanceBeam(1, prefs.getDouble(REG_SENSOR_DVL_NTK_DISTANCEBEAM_1,0.0));
        Set_DvlNtkDistanceBeam(2, prefs.getDouble(REG_SENSOR_DVL_NTK_DISTANCEBEAM_2,0.0));
        Set_DvlNtkDistanceBeam(3, prefs.getDouble(REG_SENSOR_DVL_NTK_DISTANCEBEAM_3,0.0));
        Set_DvlNtkVelocity(0, prefs.getDouble(REG_SENSOR_DVL_NTK_VELOCITY_0,0.0));
        Set_DvlNtkVelocity(1, prefs.getDouble(REG_SENSOR_DVL_NTK_VELOCITY_1,0.0));
        Set_DvlNtkVelocity(2, prefs.getDouble(REG_SENSOR_DVL_NTK_VELOCITY_2,0.0));
        Set_DvlNtkVelocity(3, prefs.getDouble(REG_SENSOR_DVL_NTK_VELOCITY_3,0.0));
        Set_DvlNtkFOM(0, prefs.getDouble(REG_SENSOR_DVL_NTK_FOM_0,0.0));
        Set_DvlNtkFOM(1, prefs.getDouble(REG_SENSOR_DVL_NTK_FOM_1,0.0));
        Set_DvlNtkFOM(2, prefs.getDouble(REG_SENSOR_DVL_NTK_FOM_2,0.0));
        Set_DvlNtkFOM(3, prefs.getDouble(REG_SENSOR_DVL_NTK_FOM_3,0.0));
        Set_DvlNtkDT1(0, prefs.getDouble(REG_SENSOR_DVL_NTK_DT1_0,0.0));
        Set_DvlNtkDT1(1, prefs.getDouble(REG_SENSOR_DVL_NTK_DT1_1,0.0));
        Set_DvlNtkDT1(2, prefs.getDouble(REG_SENSOR_DVL_NTK_DT1_2,0.0));
        Set_DvlNtkDT1(3, prefs.getDouble(REG_SENSOR_DVL_NTK_DT1_3,0.0));
        Set_DvlNtkDT2(0, prefs.getDouble(REG_SENSOR_DVL_NTK_DT2_0,0.0));
        Set_DvlNtkDT2(1, prefs.getDouble(REG_SENSOR_DVL_NTK_DT2_1,0.0));
        Set_DvlNtkDT2(2, prefs.getDouble(REG_SENSOR_DVL_NTK_DT2_2,0.0));
        Set_DvlNtkDT2(3, prefs.getDouble(REG_SENSOR_DVL_NTK_DT2_3,0.0));

    }

    /**
     * Any int is accepted and persisted unchanged; no range is checked.
     */
    public void Set_Validity(int _Validity) {
        Validity = _Validity;
        prefs.putInt(REG_SENSOR_VALIDITY, _Validity);
    }

    /**
     * The input is converted into degrees before it is both assigned and persisted, so the
     * "latitude" key always holds degrees whatever unit the caller passed. Get_Latitude converts
     * back on read.
     */
    public void Set_Latitude(double _Latitude, ConvertTool.UNITS unite) {
        Latitude_deg = ConvTool.unite2deg(_Latitude,unite);
        prefs.putDouble(REG_SENSOR_LATITUDE, Latitude_deg);
    }

    /**
     * Works like Set_Latitude: the longitude is converted to degrees first, and the degree value
     * is what lands in both the field and the node.
     */
    public void Set_Longitude(double _Longitude, ConvertTool.UNITS unite) {
        Longitude_deg = ConvTool.unite2deg(_Longitude,unite);
        prefs.putDouble(REG_SENSOR_LONGITUDE, Longitude_deg);
    }

    /**
     * The easting is converted to metres before storage; Get_UTM_East converts from metres into
     * the requested unit.
     */
    public void Set_UTM_East(double _UTM_Est, ConvertTool.UNITS unite) {
        UTM_East_m= ConvTool.unite2m(_UTM_Est, unite);
        prefs.putDouble(REG_SENSOR_UTM_EAST, UTM_East_m);
    }

    public void Set_UTM_North(double _UTM_Nord, ConvertTool.UNITS unite) {
        UTM_North_m= ConvTool.unite2m(_UTM_Nord, unite);
        prefs.putDouble(REG_SENSOR_UTM_NORTH, UTM_North_m);
    }

    /**
     * The field is assigned before the put call. A null zone then makes Preferences.put throw
     * NullPointerException, leaving the field null while the stored zone keeps its previous value.
     */
    public void Set_UTM_Zone(String _UTM_Zone) {
        UTM_Zone = _UTM_Zone;
        prefs.put(REG_SENSOR_UTM_ZONE, UTM_Zone);
    }

    /**
     * The altitude is converted to metres; its reference frame is the separate int held by
     * AltitudeReference.
     */
    public void Set_Altitude(double _Altitude, ConvertTool.UNITS unite) {
        Altitude_m = ConvTool.unite2m(_Altitude,unite);
        prefs.putDouble(REG_SENSOR_ALTITUDE, Altitude_m);
    }

    /**
     * The reference is stored as a bare int with no validation or conversion.
     */
    public void Set_AltitudeReference(int _AltitudeRef) {
        AltitudeRef = _AltitudeRef;
        prefs.putInt(REG_SENSOR_ALTITUDE_REF, AltitudeRef);
    }

    /**
     * The latitude standard deviation goes through the metre conversion, so it is treated as a
     * length and not as an angle.
     */
    public void Set_LatitudeStd(double _LatitudeStd, ConvertTool.UNITS unite) {
        LatitudeStd_m = ConvTool.unite2m(_LatitudeStd, unite);
        prefs.putDouble(REG_SENSOR_LATITUDESTD, LatitudeStd_m);
    }

    public void Set_LongitudeStd(double _LongitudeStd, ConvertTool.UNITS unite) {
        LongitudeStd_m= ConvTool.unite2m(_LongitudeStd,unite);
        prefs.putDouble(REG_SENSOR_LONGITUDESTD, LongitudeStd_m);
    }

    public void Set_AltitudeStd(double _AltitudeStd, ConvertTool.UNITS unite) {
        AltitudeStd_m = ConvTool.unite2m(_AltitudeStd,unite);
        prefs.putDouble(REG_SENSOR_ALTITUDESTD, AltitudeStd_m);
    }

    /**
     * The covariance is also passed through the metre conversion, so it is persisted in the same
     * length unit as the standard deviations.
     */
    public void Set_LatLongCov(double _LatLongCov, ConvertTool.UNITS unite) {
        LatLongCov_m = ConvTool.unite2m(_LatLongCov,unite);
        prefs.putDouble(REG_SENSOR_LATLONGCOV, LatLongCov_m);
    }

    /**
     * Writes the same "ellipsemajoraxis" key that Set_MajorAxis writes. Whichever of the two ran
     * last decides what the next construction loads into EllipseMajorAxis_m.
     */
    public void Set_EllipseMajorAxis(double _MajorAxis, ConvertTool.UNITS unite) {
        EllipseMajorAxis_m = ConvTool.unite2m(_MajorAxis,unite);
        prefs.putDouble(REG_SENSOR_ELLIPSEMAJORAXIS, EllipseMajorAxis_m);
    }

    /**
     * Shares the "ellipseminoraxis" key with Set_MinorAxis in the same way as the major axis pair.
     */
    public void Set_EllipseMinorAxis(double _MinorAxis, ConvertTool.UNITS unite) {
        EllipseMinorAxis_m = ConvTool.unite2m(_MinorAxis,unite);
        prefs.putDouble(REG_SENSOR_ELLIPSEMINORAXIS, EllipseMinorAxis_m);
    }

    /**
     * The next construction loads this key only into EllipseAngle_d, so a value last written by
     * Set_MajorAxisDir comes back through Get_EllipseAngle after a reload.
     */
    public void Set_EllipseAngle(double _Angle, ConvertTool.UNITS unite) {
        EllipseAngle_d = ConvTool.unite2deg(_Angle,unite);
        prefs.putDouble(REG_SENSOR_ELLIPSEANGLE, EllipseAngle_d);
    }

    /**
     * The latency is converted to microseconds, the unit Get_Latency converts from.
     */
    public void Set_Latency(double _Latency, ConvertTool.UNITS unite) {
        Latency_us = ConvTool.unite2us(_Latency, unite);
        prefs.putDouble(REG_SENSOR_LATENCY, Latency_us);
    }

    /**
     * The geoidal separation is converted to metres before it is stored.
     */
    public void Set_GeoidalSep(double _GeoidalSep, ConvertTool.UNITS unite) {
        GeoidalSep_m = ConvTool.unite2m(_GeoidalSep,unite);
        prefs.putDouble(REG_SENSOR_GEOIDALSEP, GeoidalSep_m);
    }

    /**
     * Quality is kept as a raw int; no scale or range is applied.
     */
    public void Set_Quality(int _Quality) {
        Quality = _Quality;
        prefs.putInt(REG_SENSOR_QUALITY, _Quality);
    }

    /**
     * Only the field and the "id" key change. The node was chosen from the constructor's id, so
     * later writes still go to the original node, and the constructor never reads "id" back.
     */
    public void Set_Id(int Id) {
        this.Id = Id;
        prefs.putInt(ExternalSensorInfo.REG_SENSOR_ID, Id);
    }

    /**
     * The operating mode is an unconverted int under "operatingmode".
     */
    public void Set_OperatingMode(int _OperatingMode){
        OperatingMode = _OperatingMode;
        prefs.putInt(REG_OPERATING_MODE,_OperatingMode);
    }

    /**
     * The int is kept whole, so INSTRUMENT_COORDINATE_VELOCITIES (0x40) and
     * SHIP_COORDINATE_VELOCITIES (0x80) occupy different bits and can be held together, as 0xC0,
     * in this one value.
     */
    public void Set_CoordinateVelocities(int _CoordinateVelocities){
        CoordinateVelocities = _CoordinateVelocities;
        prefs.putInt(REG_SENSOR_COORDINATEVELOCITIES,_CoordinateVelocities);
    }

    /**
     * The course is converted to degrees and saved under the key "truecourse".
     */
    public void Set_Course(double _Course, ConvertTool.UNITS unite){
        Course_deg = ConvTool.unite2deg(_Course,unite);
        prefs.putDouble(REG_SENSOR_COURSE,Course_deg);
    }

    /**
     * The speed goes through unite2MS, so the stored value is in m/s.
     */
    public void Set_Speed(double _Speed, ConvertTool.UNITS unite){
        Speed_ms = ConvTool.unite2MS(_Speed,unite);
        prefs.putDouble(REG_SENSOR_SPEED,Speed_ms);
    }

    /**
     * As with the UTM zone, a null code is assigned to the field and then rejected by
     * Preferences.put with NullPointerException.
     */
    public void Set_BeaconCodeId(String _BeaconCodeId){
        BeaconCodeId = _BeaconCodeId;
        prefs.put(REG_SENSOR_BEACONCODEID,_BeaconCodeId);
    }

    /**
     * The beacon number is stored as a plain int; nothing ties it to the beacon code string.
     */
    public void Set_BeaconNumId(int _BeaconNumId){
        BeaconNumId = _BeaconNumId;
        prefs.putInt(REG_SENSOR_BEACONNUMID,_BeaconNumId);
    }

    /**
     * Depth and its standard deviation are both normalised to metres before storage.
     */
    public void Set_Depth(double _Depth, ConvertTool.UNITS unite){
        Depth_m = ConvTool.unite2m(_Depth, unite);
        prefs.putDouble(REG_SENSOR_DEPTH, Depth_m);
    }

    public void Set_DepthStd(double _DepthStd, ConvertTool.UNITS unite){
        DepthStd_m = ConvTool.unite2m(_DepthStd,unite);
        prefs.putDouble(REG_SENSOR_DEPTHSTD, DepthStd_m);
    }

    /**
     * The range and its standard deviation are converted to metres and persisted under separate
     * keys.
     */
    public void Set_Range(double _Range, ConvertTool.UNITS unite) {
        Range_m = ConvTool.unite2m(_Range,unite);
        prefs.putDouble(REG_SENSOR_RANGE, Range_m);
    }

    public void Set_RangeStd(double _RangeStd, ConvertTool.UNITS unite) {
        RangeStd_m = ConvTool.unite2m(_RangeStd,unite);
        prefs.putDouble(REG_SENSOR_RANGESTD, RangeStd_m);
    }

    /**
     * The sound speed is normalised to m/s. It is separate from the bottom-track and water-track
     * sound speeds further down.
     */
    public void Set_SoundSpeed(double _SoundSpeed, ConvertTool.UNITS unite) {
        SoundSpeed_m_s = ConvTool.unite2MS(_SoundSpeed,unite);
        prefs.putDouble(REG_SENSOR_SOUNDSPEED, SoundSpeed_m_s);
    }

    /**
     * Bottom-track speed components 1 to 3 each have their own key and are all held in m/s. This
     * setter handles component 1.
     */
    public void Set_BT_XS1Speed(double _BT_XS1Speed, ConvertTool.UNITS unite) {
        BT_XS1Speed_m_s = ConvTool.unite2MS(_BT_XS1Speed, unite);
        prefs.putDouble(REG_SENSOR_BTXS1SPEED, BT_XS1Speed_m_s);
    }

    public void Set_BT_XS2Speed(double _BT_XS2Speed, ConvertTool.UNITS unite) {
        BT_XS2Speed_m_s = ConvTool.unite2MS(_BT_XS2Speed, unite);
        prefs.putDouble(REG_SENSOR_BTXS2SPEED, BT_XS2Speed_m_s);
    }

    public void Set_BT_XS3Speed(double _BT_XS3Speed, ConvertTool.UNITS unite) {
        BT_XS3Speed_m_s = ConvTool.unite2MS(_BT_XS3Speed,unite);
        prefs.putDouble(REG_SENSOR_BTXS3SPEED, BT_XS3Speed_m_s);
    }

    /**
     * The standard deviations of the bottom-track components are stored in m/s, the same unit as
     * the components.
     */
    public void Set_BT_XS1SpeedStd(double _BT_XS1SpeedStd, ConvertTool.UNITS unite) {
        BT_XS1SpeedStd_m_s = ConvTool.unite2MS(_BT_XS1SpeedStd,unite);
        prefs.putDouble(REG_SENSOR_BTXS1SPEEDSTD, BT_XS1SpeedStd_m_s);
    }

    public void Set_BT_XS2SpeedStd(double _BT_XS2SpeedStd, ConvertTool.UNITS unite) {
        BT_XS2SpeedStd_m_s = ConvTool.unite2MS(_BT_XS2SpeedStd, unite);
        prefs.putDouble(REG_SENSOR_BTXS2SPEEDSTD, BT_XS2SpeedStd_m_s);
    }

    public void Set_BT_XS3SpeedStd(double _BT_XS3SpeedStd, ConvertTool.UNITS unite) {
        BT_XS3SpeedStd_m_s = ConvTool.unite2MS(_BT_XS3SpeedStd,unite);
        prefs.putDouble(REG_SENSOR_BTXS3SPEEDSTD, BT_XS3SpeedStd_m_s);
    }

    /**
     * The bottom-track sound speed is kept apart from the general sound speed and is also
     * persisted in m/s.
     */
    public void Set_BT_SoundSpeed(double _BT_SoundSpeed, ConvertTool.UNITS unite) {
        BT_SoundSpeed_m_s = ConvTool.unite2MS(_BT_SoundSpeed, unite);
        prefs.putDouble(REG_SENSOR_BTSOUNDSPEED, BT_SoundSpeed_m_s);
    }

    /**
     * The bottom-track altitude is converted to metres.
     */
    public void Set_BT_Altitude(double _BT_Altitude, ConvertTool.UNITS unite) {
        BT_Altitude_m = ConvTool.unite2m(_BT_Altitude, unite);
        prefs.putDouble(REG_SENSOR_BTALTITUDE, BT_Altitude_m);
    }

    /**
     * Bottom-track validity is a raw int, independent of the general and water-track validity
     * flags.
     */
    public void Set_BT_Validity(int _BT_Validity) {
        BT_Validity = _BT_Validity;
        prefs.putInt(REG_SENSOR_BTVALIDITY,_BT_Validity);
    }

    /**
     * The compensated-data type is persisted as given; the constructor defaults it to 1.
     */
    public void Set_CompensatedData(int _Type) {
        CompensatedData = _Type;
        prefs.putInt(REG_SENSOR_COMPENSATED_DATA,_Type);
    }

    /**
     * The bottom-track latency is converted to microseconds, like the general latency.
     */
    public void Set_BT_Latency(double _BT_Latency, ConvertTool.UNITS unite) {
        BT_Latency_us = ConvTool.unite2us(_BT_Latency,unite);
        prefs.putDouble(REG_SENSOR_BTLATENCY, BT_Latency_us);
    }

    /**
     * Water-track speed components mirror the bottom-track ones: one key per component, all in
     * m/s.
     */
    public void Set_WT_XS1Speed(double _WT_XS1Speed, ConvertTool.UNITS unite) {
        WT_XS1Speed_m_s = ConvTool.unite2MS(_WT_XS1Speed, unite);
        prefs.putDouble(REG_SENSOR_WTXS1SPEED, WT_XS1Speed_m_s);
    }

    public void Set_WT_XS2Speed(double _WT_XS2Speed, ConvertTool.UNITS unite) {
        WT_XS2Speed_m_s = ConvTool.unite2MS(_WT_XS2Speed, unite);
        prefs.putDouble(REG_SENSOR_WTXS2SPEED, WT_XS2Speed_m_s);
    }

    public void Set_WT_XS3Speed(double _WT_XS3Speed, ConvertTool.UNITS unite) {
        WT_XS3Speed_m_s = ConvTool.unite2MS(_WT_XS3Speed,unite);
        prefs.putDouble(REG_SENSOR_WTXS3SPEED, WT_XS3Speed_m_s);
    }

    /**
     * Water-track standard deviations are normalised to m/s.
     */
    public void Set_WT_XS1SpeedStd(double _WT_XS1SpeedStd, ConvertTool.UNITS unite) {
        WT_XS1SpeedStd_m_s = ConvTool.unite2MS(_WT_XS1SpeedStd,unite);
        prefs.putDouble(REG_SENSOR_WTXS1SPEEDSTD, WT_XS1SpeedStd_m_s);
    }

    public void Set_WT_XS2SpeedStd(double _WT_XS2SpeedStd, ConvertTool.UNITS unite) {
        WT_XS2SpeedStd_m_s = ConvTool.unite2MS(_WT_XS2SpeedStd, unite);
        prefs.putDouble(REG_SENSOR_WTXS2SPEEDSTD, WT_XS2SpeedStd_m_s);
    }

    public void Set_WT_XS3SpeedStd(double _WT_XS3SpeedStd, ConvertTool.UNITS unite) {
        WT_XS3SpeedStd_m_s = ConvTool.unite2MS(_WT_XS3SpeedStd, unite);
        prefs.putDouble(REG_SENSOR_WTXS3SPEEDSTD, WT_XS3SpeedStd_m_s);
    }

    /**
     * The water-track sound speed is stored in m/s under its own key.
     */
    public void Set_WT_SoundSpeed(double _WT_SoundSpeed, ConvertTool.UNITS unite) {
        WT_SoundSpeed_m_s = ConvTool.unite2MS(_WT_SoundSpeed, unite);
        prefs.putDouble(REG_SENSOR_WTSOUNDSPEED, WT_SoundSpeed_m_s);
    }

    /**
     * The water-track altitude is converted to metres.
     */
    public void Set_WT_Altitude(double _WT_Altitude, ConvertTool.UNITS unite) {
        WT_Altitude_m = ConvTool.unite2m(_WT_Altitude, unite);
        prefs.putDouble(REG_SENSOR_WTALTITUDE, WT_Altitude_m);
    }

    /**
     * Water-track validity is a raw int under "wtvalidity".
     */
    public void Set_WT_Validity(int _WT_Validity) {
        WT_Validity = _WT_Validity;
        prefs.putInt(REG_SENSOR_WTVALIDITY,_WT_Validity);
    }

    /**
     * The water-track latency is held in microseconds.
     */
    public void Set_WT_Latency(double _WT_Latency, ConvertTool.UNITS unite) {
        WT_Latency_us = ConvTool.unite2us(_WT_Latency,unite);
        prefs.putDouble(REG_SENSOR_WTLATENCY, WT_Latency_us);
    }

    /**
     * The longitudinal water speed is normalised to m/s; its transverse and ground counterparts
     * follow the same pattern.
     */
    public void Set_LongWaterSpeed(double _LongWaterSpeed, ConvertTool.UNITS unite){
        LongWaterSpeed_m_s = ConvTool.unite2MS(_LongWaterSpeed,unite);
        prefs.putDouble(REG_SENSOR_LONGWATERSPEED, LongWaterSpeed_m_s);
    }

    public void Set_TransWaterSpeed(double _TransWaterSpeed, ConvertTool.UNITS unite){
        TransWaterSpeed_m_s = ConvTool.unite2MS(_TransWaterSpeed,unite);
        prefs.putDouble(REG_SENSOR_TRANSWATERSPEED, TransWaterSpeed_m_s);
    }

    /**
     * Only the longitudinal water speed has a standard deviation key; it too is stored in m/s.
     */
    public void Set_LongWaterSpeedStd(double _LongWaterSpeedStd, ConvertTool.UNITS unite){
        LongWaterSpeedStd_m_s = ConvTool.unite2MS(_LongWaterSpeedStd,unite);
        prefs.putDouble(REG_SENSOR_LONGWATERSPEEDSTD, LongWaterSpeedStd_m_s);
    }

    public void Set_LongGroundSpeed(double _LongGroundSpeed, ConvertTool.UNITS unite){
        LongGroundSpeed_m_s = ConvTool.unite2MS(_LongGroundSpeed,unite);
        prefs.putDouble(REG_SENSOR_LONGGROUNDSPEED, LongGroundSpeed_m_s);
    }

    public void Set_TransGroundSpeed(double _TransGroundSpeed, ConvertTool.UNITS unite){
        TransGroundSpeed_m_s = ConvTool.unite2MS(_TransGroundSpeed,unite);
        prefs.putDouble(REG_SENSOR_TRANSGROUNDSPEED, TransGroundSpeed_m_s);
    }

    /**
     * Conductivity is converted to S/m, the unit Get_Conductivity converts from.
     */
    public void Set_Conductivity(double _Conductivity, ConvertTool.UNITS unite) {
        Conductivity_s_m = ConvTool.unite2s_m(_Conductivity,unite);
        prefs.putDouble(REG_SENSOR_CONDUCTIVITY, Conductivity_s_m);
    }

    /**
     * Temperature is normalised to degrees Celsius.
     */
    public void Set_Temperature(double _Temperature, ConvertTool.UNITS unite) {
        Temperature_degcel = ConvTool.unite2degcel(_Temperature,unite);
        prefs.putDouble(REG_SENSOR_TEMPERATURE, Temperature_degcel);
    }

    /**
     * Pressure is normalised to decibars.
     */
    public void Set_Pressure(double _Pressure, ConvertTool.UNITS unite) {
        Pressure_dbar = ConvTool.unite2dbar(_Pressure,unite);
        prefs.putDouble(REG_SENSOR_PRESSURE, Pressure_dbar);
    }

    /**
     * Salinity is normalised to PSU.
     */
    public void Set_Salinity(double _Salinity, ConvertTool.UNITS unite) {
        Salinity_psu = ConvTool.unite2psu(_Salinity,unite);
        prefs.putDouble(REG_SENSOR_SALINITY, Salinity_psu);
    }

    /**
     * Stores the raw value in MajorAxis and under the "ellipsemajoraxis" key that
     * Set_EllipseMajorAxis also uses. The constructor loads that key only into EllipseMajorAxis_m,
     * so in a new instance MajorAxis reads 0 until this method is called.
     */
    public void Set_MajorAxis(double _MajorAxis) {
        MajorAxis = _MajorAxis;
        prefs.putDouble(REG_SENSOR_ELLIPSEMAJORAXIS, MajorAxis);
    }

    /**
     * Raw value under "ellipseminoraxis". As with the major axis, the constructor refills
     * EllipseMinorAxis_m from this key, not MinorAxis.
     */
    public void Set_MinorAxis(double _MinorAxis) {
        MinorAxis = _MinorAxis;
        prefs.putDouble(REG_SENSOR_ELLIPSEMINORAXIS, MinorAxis);
    }

    /**
     * Shares the ellipse angle key with Set_EllipseAngle; both the field and prefs hold the
     * converted degrees.
     */
    public void Set_MajorAxisDir(double _MajorAxisDir, ConvertTool.UNITS unite) {
        MajorAxisDir_deg = ConvTool.unite2deg(_MajorAxisDir,unite);
        prefs.putDouble(REG_SENSOR_ELLIPSEANGLE, MajorAxisDir_deg);
    }

    /**
     * The pulse count has no unit; it is stored and returned exactly as given.
     */
    public void Set_PulseCount(double _PulseCount) {
        PulseCount = _PulseCount;
        prefs.putDouble(REG_SENSOR_PULSECOUNT, PulseCount);
    }

    public void Set_Deflection_Xi(double _Xi, ConvertTool.UNITS unite) {
        Deflection_Xi_secarc = _Xi;
        prefs.putDouble(REG_SENSOR_DEFLECTION_XI, _Xi);
    }

    public void Set_Deflection_Eta(double _Eta, ConvertTool.UNITS unite) {
        Deflection_Eta_secarc = _Eta;
        prefs.putDouble(REG_SENSOR_DEFLECTION_ETA, _Eta);
    }

    public void Set_Deviation_Norm(double _Norm, ConvertTool.UNITS unite) {
        Deviation_Norm_milligal = _Norm;
        prefs.putDouble(REG_SENSOR_DEVIATION_NORM, _Norm);
    }

    /**
     * Id must be 0, 1 or 2. Pos has three slots, so any other index throws
     * ArrayIndexOutOfBoundsException before anything reaches the node. The key is "position" plus
     * the index, so index 1 gives "position1".
     */
    public void Set_Pos(int Id, double _Pos, ConvertTool.UNITS unite) {
        Pos[Id] = ConvTool.unite2m(_Pos,unite);
        prefs.putDouble(REG_SENSOR_POSITION.concat(Integer.toString(Id)), Pos[Id]);
    }

    /**
     * Same index rule and key scheme as Set_Pos, with the "orientation" prefix and a conversion to
     * degrees.
     */
    public void Set_Orient(int Id, double _Orient, ConvertTool.UNITS unite) {
        Orient[Id] = ConvTool.unite2deg(_Orient,unite);
        prefs.putDouble(REG_SENSOR_ORIENTATION.concat(Integer.toString(Id)), Orient[Id]);
    }

    /**
     * The status int is persisted unchanged.
     */
    public void Set_Status(int _Status) {
        Status=_Status;
        prefs.putInt(REG_SENSOR_STATUS,Status);
    }

    /**
     * Roll, pitch and heading are each converted to degrees before storage and converted back by
     * their getters.
     */
    public void Set_Roll(double _Roll, ConvertTool.UNITS unite) {
        Roll_deg = ConvTool.unite2deg(_Roll,unite);
        prefs.putDouble(REG_SENSOR_ROLL, Roll_deg);
    }

    public void Set_Pitch(double _Pitch, ConvertTool.UNITS unite) {
        Pitch_deg = ConvTool.unite2deg(_Pitch,unite);
        prefs.putDouble(REG_SENSOR_PITCH, Pitch_deg);
    }

    public void Set_Heading(double _Heading, ConvertTool.UNITS unite) {
        Heading_deg = ConvTool.unite2deg(_Heading,unite);
        prefs.putDouble(REG_SENSOR_HEADING,Heading_deg);
    }

    public void Set_Speed_North(double _SpeedNorth, ConvertTool.UNITS unite) {
        SpeedNorth_m_s = _SpeedNorth;
        prefs.putDouble(REG_STIM_SPEED_NORTH,SpeedNorth_m_s);
    }

    public void Set_Speed_East(double _SpeedEast, ConvertTool.UNITS unite) {
        SpeedEast_m_s = _SpeedEast;
        prefs.putDouble(REG_STIM_SPEED_EAST,SpeedEast_m_s);
    }

    public void Set_Speed_Up(double _SpeedUp, ConvertTool.UNITS unite) {
        SpeedUp_m_s = _SpeedUp;
        prefs.putDouble(REG_STIM_SPEED_UP,SpeedUp_m_s);
    }

    public double Get_Speed_North(ConvertTool.UNITS unite) {
        return SpeedNorth_m_s;
    }

    public double Get_Speed_East(ConvertTool.UNITS unite) {
        return SpeedEast_m_s;
    }

    public double Get_Speed_Up(ConvertTool.UNITS unite) {
        return SpeedUp_m_s;
    }

    public void Set_RotationRate_X(double _RotRateX, ConvertTool.UNITS unite) {
        RotRateX_deg_s = _RotRateX;
        prefs.putDouble(REG_STIM_ROTRATE_X, RotRateX_deg_s);
    }

    public void Set_RotationRate_Y(double _RotRateY, ConvertTool.UNITS unite) {
        RotRateY_deg_s = _RotRateY;
        prefs.putDouble(REG_STIM_ROTRATE_Y, RotRateY_deg_s);
    }

    public void Set_RotationRate_Z(double _RotRateZ, ConvertTool.UNITS unite) {
        RotRateZ_deg_s  = _RotRateZ;
        prefs.putDouble(REG_STIM_ROTRATE_Z,RotRateZ_deg_s);
    }

    public double Get_RotationRate_X(ConvertTool.UNITS unite) {
        return RotRateX_deg_s;
    }

    public double Get_RotationRate_Y(ConvertTool.UNITS unite) {
        return RotRateY_deg_s;
    }

    public double Get_RotationRate_Z(ConvertTool.UNITS unite) {
        return RotRateZ_deg_s;
    }

    public void Set_Acceleration_X(double _AccelX, ConvertTool.UNITS unite) {
        AccelX_m_s2 = _AccelX;
        prefs.putDouble(REG_STIM_ACCEL_X, AccelX_m_s2);
    }

    public void Set_Acceleration_Y(double _AccelY, ConvertTool.UNITS unite) {
        AccelY_m_s2 = _AccelY;
        prefs.putDouble(REG_STIM_ACCEL_Y, AccelY_m_s2);
    }

    public void Set_Acceleration_Z(double _AccelZ, ConvertTool.UNITS unite) {
        AccelZ_m_s2 = _AccelZ;
        prefs.putDouble(REG_STIM_ACCEL_Z, AccelZ_m_s2);
    }

    public double Get_Acceleration_X(ConvertTool.UNITS unite) {
        return AccelX_m_s2;
    }

    public double Get_Acceleration_Y(ConvertTool.UNITS unite) {
        return AccelY_m_s2;
    }

    public double Get_Acceleration_Z(ConvertTool.UNITS unite) {
        return AccelZ_m_s2;
    }

    /**
     * Returns the field, which differs from the node's id if Set_Id has run.
     */
    public int Get_Id() { return Id; }

    /**
     * Converts the stored degrees into the requested unit; Get_Heading further down gives the same
     * result.
     */
    public double GetHeading(ConvertTool.UNITS unite) { return ConvTool.deg2unite(Heading_deg, unite); }

    /**
     * GetRoll and Get_Roll compute the same conversion of Roll_deg.
     */
    public double GetRoll(ConvertTool.UNITS unite) { return ConvTool.deg2unite(Roll_deg, unite); }

    public double GetPitch(ConvertTool.UNITS unite) { return ConvTool.deg2unite(Pitch_deg, unite); }

    public int Get_Validity() {
        return Validity;
    }

    /**
     * Converts from the stored degrees into the caller's unit, so a value set in one unit can be
     * read in another.
     */
    public double Get_Latitude(ConvertTool.UNITS unite) { return ConvTool.deg2unite(Latitude_deg, unite); }

    public double Get_Longitude(ConvertTool.UNITS unite) { return ConvTool.deg2unite(Longitude_deg, unite); }

    /**
     * Converts stored metres into the requested unit.
     */
    public double Get_UTM_East(ConvertTool.UNITS unite) { return ConvTool.m2unite(UTM_East_m, unite); }

    public double Get_UTM_North(ConvertTool.UNITS unite) { return ConvTool.m2unite(UTM_North_m, unite); }

    public String Get_UTM_Zone() { return UTM_Zone; }

    public double Get_Altitude(ConvertTool.UNITS unite) { return ConvTool.m2unite(Altitude_m, unite); }

    public int Get_AltitudeReference() { return AltitudeRef; }

    public double Get_LatitudeStd(ConvertTool.UNITS unite) { return ConvTool.m2unite(LatitudeStd_m, unite); }

    public double Get_LongitudeStd(ConvertTool.UNITS unite) { return ConvTool.m2unite(LongitudeStd_m, unite); }

    public double Get_AltitudeStd(ConvertTool.UNITS unite) { return ConvTool.m2unite(AltitudeStd_m, unite); }

    public double Get_LatLongCov(ConvertTool.UNITS unite) { return ConvTool.m2unite(LatLongCov_m, unite); }

    public double Get_EllipseMajorAxis(ConvertTool.UNITS unite) { return ConvTool.m2unite(EllipseMajorAxis_m, unite); }

    public double Get_EllipseMinorAxis(ConvertTool.UNITS unite) { return ConvTool.m2unite(EllipseMinorAxis_m, unite); }

    public double Get_EllipseAngle(ConvertTool.UNITS unite) { return ConvTool.deg2unite(EllipseAngle_d, unite); }

    /**
     * Converts stored microseconds into the requested unit.
     */
    public double Get_Latency(ConvertTool.UNITS unite) { return ConvTool.us2unite(Latency_us, unite); }

    public double Get_GeoidalSep(ConvertTool.UNITS unite) { return ConvTool.m2unite(GeoidalSep_m, unite); }

    public int Get_Quality() { return Quality; }

    public int Get_OperatingMode() { return OperatingMode; }

    public double Get_Course(ConvertTool.UNITS unite) { return ConvTool.deg2unite(Course_deg, unite); }

    /**
     * Converts the stored m/s value into the requested unit.
     */
    public double Get_Speed(ConvertTool.UNITS unite) { return ConvTool.MS2unite(Speed_ms, unite); }

    public String Get_BeaconCodeId() {return BeaconCodeId; }

    public int Get_BeaconNumId() { return BeaconNumId; }

    public double Get_Depth(ConvertTool.UNITS unite) { return ConvTool.m2unite(Depth_m, unite); }

    public double Get_DepthStd(ConvertTool.UNITS unite) { return ConvTool.m2unite(DepthStd_m, unite); }

    public double Get_Range(ConvertTool.UNITS unite) { return ConvTool.m2unite(Range_m, unite); }

    public double Get_RangeStd(ConvertTool.UNITS unite) { return ConvTool.m2unite(RangeStd_m, unite); }

    public double Get_SoundSpeed(ConvertTool.UNITS unite) { return ConvTool.MS2unite(SoundSpeed_m_s, unite); }

    public int Get_CoordinateVelocities() { return CoordinateVelocities; }

    public double Get_BT_XS1Speed(ConvertTool.UNITS unite) { return ConvTool.MS2unite(BT_XS1Speed_m_s, unite); }

    public double Get_BT_XS2Speed(ConvertTool.UNITS unite) { return ConvTool.MS2unite(BT_XS2Speed_m_s, unite); }

    public double Get_BT_XS3Speed(ConvertTool.UNITS unite) { return ConvTool.MS2unite(BT_XS3Speed_m_s, unite); }

    public double Get_BT_XS1SpeedStd(ConvertTool.UNITS unite) { return ConvTool.MS2unite(BT_XS1SpeedStd_m_s, unite); }

    public double Get_BT_XS2SpeedStd(ConvertTool.UNITS unite) { return ConvTool.MS2unite(BT_XS2SpeedStd_m_s, unite); }

    public double Get_BT_XS3SpeedStd(ConvertTool.UNITS unite) { return ConvTool.MS2unite(BT_XS3SpeedStd_m_s, unite); }

    public double Get_BT_SoundSpeed(ConvertTool.UNITS unite) { return ConvTool.MS2unite(BT_SoundSpeed_m_s, unite); }

    public double Get_BT_Altitude(ConvertTool.UNITS unite) { return ConvTool.m2unite(BT_Altitude_m, unite); }

    public int Get_BT_Validity() { return BT_Validity; }

    public int Get_CompensatedData() { return CompensatedData; }

    /**
     * Returns the count as stored, since it has no unit.
     */
    public double Get_PulseCount() { return PulseCount; }

    public double Get_BT_Latency(ConvertTool.UNITS unite) { return ConvTool.us2unite(BT_Latency_us, unite); }

    public double Get_WT_XS1Speed(ConvertTool.UNITS unite) { return ConvTool.MS2unite(WT_XS1Speed_m_s, unite); }

    public double Get_WT_XS2Speed(ConvertTool.UNITS unite) { return ConvTool.MS2unite(WT_XS2Speed_m_s, unite); }

    public double Get_WT_XS3Speed(ConvertTool.UNITS unite) { return ConvTool.MS2unite(WT_XS3Speed_m_s, unite); }

    public double Get_WT_XS1SpeedStd(ConvertTool.UNITS unite) { return ConvTool.MS2unite(WT_XS1SpeedStd_m_s, unite); }

    public double Get_WT_XS2SpeedStd(ConvertTool.UNITS unite) { return ConvTool.MS2unite(WT_XS2SpeedStd_m_s, unite); }

    public double Get_WT_XS3SpeedStd(ConvertTool.UNITS unite) { return ConvTool.MS2unite(WT_XS3SpeedStd_m_s, unite); }

    public double Get_WT_SoundSpeed(ConvertTool.UNITS unite) { return ConvTool.MS2unite(WT_SoundSpeed_m_s, unite); }

    public double Get_WT_Altitude(ConvertTool.UNITS unite) { return ConvTool.m2unite(WT_Altitude_m, unite); }

    public int Get_WT_Validity() { return WT_Validity; }

    public double Get_WT_Latency(ConvertTool.UNITS unite) { return ConvTool.us2unite(WT_Latency_us, unite); }

    public double Get_LongWaterSpeed(ConvertTool.UNITS unite) { return ConvTool.MS2unite(LongWaterSpeed_m_s, unite); }

    public double Get_LongWaterSpeedStd(ConvertTool.UNITS unite) { return ConvTool.MS2unite(LongWaterSpeedStd_m_s, unite); }

    public double Get_TransWaterSpeed(ConvertTool.UNITS unite) { return ConvTool.MS2unite(TransWaterSpeed_m_s, unite); }

    public double Get_LongGroundSpeed(ConvertTool.UNITS unite){return ConvTool.MS2unite(LongGroundSpeed_m_s,unite);}

    public double Get_TransGroundSpeed(ConvertTool.UNITS unite){return ConvTool.MS2unite(TransGroundSpeed_m_s,unite);}

    /**
     * Converts from S/m into the caller's unit.
     */
    public double Get_Conductivity(ConvertTool.UNITS unite) {
        return ConvTool.s_m2unite(Conductivity_s_m,unite);
    }
    /**
     * Converts stored degrees Celsius into the requested unit.
     */
    public double Get_Temperature(ConvertTool.UNITS unite) {
        return ConvTool.degcel2unite(Temperature_degcel,unite);
    }
    public double Get_Pressure(ConvertTool.UNITS unite) {
        return ConvTool.dbar2unite(Pressure_dbar,unite);
    }
    public double Get_Salinity(ConvertTool.UNITS unite) {
        return ConvTool.psu2unite(Salinity_psu,unite);
    }
    /**
     * Returns the raw MajorAxis field, not the converted EllipseMajorAxis_m value.
     */
    public double Get_MajorAxis(){return MajorAxis;}
    public double Get_MinorAxis(){return MinorAxis;}
    /**
     * Reads MajorAxisDir_deg, which the constructor never loads, so it is 0 until Set_MajorAxisDir
     * runs in this instance.
     */
    public double Get_MajorAxisDir(ConvertTool.UNITS unite){return ConvTool.deg2unite(MajorAxisDir_deg,unite);}

    public double Get_Deflection_Xi(ConvertTool.UNITS unite){return Deflection_Xi_secarc;}
    public double Get_Deflection_Eta(ConvertTool.UNITS unite){return Deflection_Eta_secarc;}
    public double Get_Deviation_Norm(ConvertTool.UNITS unite){return Deviation_Norm_milligal;}
    /**
     * Index 0 to 2 only; Pos holds metres and is converted into the requested unit.
     */
    public double Get_Pos(int Id, ConvertTool.UNITS unite) {return ConvTool.m2unite(Pos[Id],unite);}
    public double Get_Orient(int Id, ConvertTool.UNITS unite) {return ConvTool.deg2unite(Orient[Id],unite);}
    public int Get_Status() {return Status;}
    /**
     * Same conversion as GetHeading.
     */
    public double Get_Heading(ConvertTool.UNITS unite){return ConvTool.deg2unite(Heading_deg,unite);}
    public double Get_Roll(ConvertTool.UNITS unite){return ConvTool.deg2unite(Roll_deg,unite);}
    public double Get_Pitch(ConvertTool.UNITS unite){return ConvTool.deg2unite(Pitch_deg,unite);}

    /**
     * The identifier is a raw int; it defaults to 27 on a fresh node.
     */
    public void Set_DvlNtkId(int _DvlId){
        DvlNtk_Id = _DvlId;
        prefs.putInt(REG_SENSOR_DVL_NTK_IDENTIFIER, DvlNtk_Id);
    }
    public int Get_DvlNtkId(){ return  DvlNtk_Id;}


    /**
     * The stored count does not resize the DVL arrays. A count above 4 leaves them at four slots,
     * and indexes above 3 still throw.
     */
    public void Set_DvlNtkNbOfBeams(int _NbOfBeam) {
        DvlNtk_NbOfBeam = _NbOfBeam;
        prefs.putInt(REG_SENSOR_DVL_NTK_NBOFBEAMS, DvlNtk_NbOfBeam);
    }
    public int Get_DvlNtkNbOfBeams() {return DvlNtk_NbOfBeam;}


    /**
     * The array is written before the switch, so an index outside 0 to 3 throws before any key is
     * chosen. The default branch is therefore reached only for index 0. For example, index 2
     * writes slot 2 and "dvlntkdstbm2".
     */
    public void Set_DvlNtkDistanceBeam(int _BeamId, double _Distance) {
        DvlNtk_DistanceBeam[_BeamId] = _Distance;
        String Key;
        switch (_BeamId) {
            case 1:
                Key = REG_SENSOR_DVL_NTK_DISTANCEBEAM_1;
                break;
            case 2:
                Key = REG_SENSOR_DVL_NTK_DISTANCEBEAM_2;
                break;
            case 3:
                Key = REG_SENSOR_DVL_NTK_DISTANCEBEAM_3;
                break;
            default:
                Key = REG_SENSOR_DVL_NTK_DISTANCEBEAM_0;
                break;
        }
        prefs.putDouble(Key, DvlNtk_DistanceBeam[_BeamId]);
     }
    /**
     * Index 0 to 3; any other index throws ArrayIndexOutOfBoundsException.
     */
    public double Get_DvlNtkDistanceBeam(int _BeamId) {return DvlNtk_DistanceBeam[_BeamId];}

    /**
     * Here the key is picked before the array write. An out-of-range index falls through to the
     * default key but then throws at the array write, so nothing is persisted. Index 3 gives
     * "dvlntkdstvel3".
     */
    public void Set_DvlNtkVelocity(int _AxisId, double _Velocity) {
        String Key;
        switch (_AxisId) {
            case 1:
                Key = REG_SENSOR_DVL_NTK_VELOCITY_1;
                break;
            case 2:
                Key = REG_SENSOR_DVL_NTK_VELOCITY_2;
                break;
            case 3:
                Key = REG_SENSOR_DVL_NTK_VELOCITY_3;
                break;
            default:
                Key = REG_SENSOR_DVL_NTK_VELOCITY_0;
                break;
        }
        DvlNtk_VelocityAxis[_AxisId] = _Velocity;
        prefs.putDouble(Key, DvlNtk_VelocityAxis[_AxisId]);
    }
    public double Get_DvlNtkVelocity(int _AxisId) {return DvlNtk_VelocityAxis[_AxisId];}

    /**
     * Same order as Set_DvlNtkVelocity: switch first, then the array write, which guards the put.
     * Index 1 gives "dvlntkdstfom1".
     */
    public void Set_DvlNtkFOM(int _AxisId, double _FOM) {
        String Key;
        switch (_AxisId) {
            case 1:
                Key = REG_SENSOR_DVL_NTK_FOM_1;
                break;
            case 2:
                Key = REG_SENSOR_DVL_NTK_FOM_2;
                break;
            case 3:
                Key = REG_SENSOR_DVL_NTK_FOM_3;
                break;
            default:
                Key = REG_SENSOR_DVL_NTK_FOM_0;
                break;
        }
        DvlNtk_FOMAxis[_AxisId] = _FOM;
        prefs.putDouble(Key, DvlNtk_FOMAxis[_AxisId]);
    }
    public double Get_DvlNtkFOM(int _AxisId) {return DvlNtk_FOMAxis[_AxisId];}

    /**
     * Same order as Set_DvlNtkDistanceBeam: the array write comes first and rejects indexes
     * outside 0 to 3 before the switch runs.
     */
    public void Set_DvlNtkDT1(int _AxisId, double _DT1) {
        DvlNtk_DT1Axis[_AxisId] = _DT1;
        String Key;
        switch (_AxisId) {
            case 1:
                Key = REG_SENSOR_DVL_NTK_DT1_1;
                break;
            case 2:
                Key = REG_SENSOR_DVL_NTK_DT1_2;
                break;
            case 3:
                Key = REG_SENSOR_DVL_NTK_DT1_3;
                break;
            default:
                Key = REG_SENSOR_DVL_NTK_DT1_0;
                break;
        }
        prefs.putDouble(Key, DvlNtk_DT1Axis[_AxisId]);
    }
    public double Get_DvlNtkDT1(int _AxisId) {return DvlNtk_DT1Axis[_AxisId];}

    /**
     * Mirrors Set_DvlNtkDT1 with the DT2 array and keys. Index 0 lands in the default branch and
     * uses "dvlntkdstdt20".
     */
    public void Set_DvlNtkDT2(int _AxisId, double _DT2) {
        DvlNtk_DT2Axis[_AxisId] = _DT2;
        String Key;
        switch (_AxisId) {
            case 1:
                Key = REG_SENSOR_DVL_NTK_DT2_1;
                break;
            case 2:
                Key = REG_SENSOR_DVL_NTK_DT2_2;
                break;
            case 3:
                Key = REG_SENSOR_DVL_NTK_DT2_3;
                break;
            default:
                Key = REG_SENSOR_DVL_NTK_DT2_0;
                break;
        }
        prefs.putDouble(Key, DvlNtk_DT2Axis[_AxisId]);
    }
    public double Get_DvlNtkDT2(int _AxisId) {return DvlNtk_DT2Axis[_AxisId];}

    /**
     * The field initialisers below are overwritten by the constructor, because it calls every
     * setter except the unitless axis ones; they only show through where the
     * constructor does not load a value.
     */
    String Name = "";
    /**
     * Set from _Id in the constructor and replaced only by Set_Id; the node path keeps the
     * constructor's value.
     */
    int Id = 0;
    private int Validity = 0;
    private double Latitude_deg = 0;
    private double Longitude_deg = 0;
    private double UTM_East_m = 0;
    private double UTM_North_m = 0;
    /**
     * "U32" matches the constructor's fallback for a missing zone key.
     */
    private String UTM_Zone = "U32";
    private double Altitude_m = 0;
    private double LatitudeStd_m = 0;
    private double LongitudeStd_m = 0;
    private double AltitudeStd_m = 0;
    private double LatLongCov_m = 0;
    private double EllipseMajorAxis_m = 0.0;
    private double EllipseMinorAxis_m = 0.0;
    private double EllipseAngle_d = 0.0;
    private double Latency_us = 0.0;
    private double GeoidalSep_m = 0.0;
    private int Quality = 0;
    private int OperatingMode = 0;
    private double Course_deg = 0;
    private double Speed_ms = 0;
    private String BeaconCodeId = "TpC";
    /**
     * The constructor overwrites 22 with the stored number, or with 1234 on a fresh node.
     */
    private int BeaconNumId = 22;
    private double Depth_m = 0;
    private double DepthStd_m = 0;
    private double Range_m = 0;
    private double RangeStd_m = 0;
    private double SoundSpeed_m_s = 0;
    /**
     * The int holds the 0x40 and 0x80 bits declared at the end of the class; 0x00 means neither is
     * set.
     */
    private int CoordinateVelocities=0x00;
    private double BT_XS1Speed_m_s = 0;
    private double BT_XS2Speed_m_s = 0;
    private double BT_XS3Speed_m_s = 0;
    private double BT_XS1SpeedStd_m_s = 0;
    private double BT_XS2SpeedStd_m_s = 0;
    private double BT_XS3SpeedStd_m_s = 0;
    private double BT_SoundSpeed_m_s = 0;
    private double BT_Altitude_m = 0;
    private int BT_Validity = 0;
    private int CompensatedData = 1;
    private double BT_Latency_us = 0.0;
    private double WT_XS1Speed_m_s = 0;
    private double WT_XS2Speed_m_s = 0;
    private double WT_XS3Speed_m_s = 0;
    private double WT_XS1SpeedStd_m_s = 0;
    private double WT_XS2SpeedStd_m_s = 0;
    private double WT_XS3SpeedStd_m_s = 0;
    private double WT_SoundSpeed_m_s = 0;
    private double WT_Altitude_m = 0;
    private int WT_Validity = 0;
    private double WT_Latency_us = 0.0;
    private double LongWaterSpeed_m_s=0;
    private double LongWaterSpeedStd_m_s=0;
    private double TransWaterSpeed_m_s=0;
    private double LongGroundSpeed_m_s=0;
    private double TransGroundSpeed_m_s=0;
    private double Conductivity_s_m=0;
    private double Temperature_degcel=0;
    private double Pressure_dbar=0;
    private double Salinity_psu=0;
    private double PulseCount=0;
    /**
     * Filled only by Set_MajorAxis, because the constructor sends the shared key to
     * EllipseMajorAxis_m.
     */
    private double MajorAxis=0;
    private double MinorAxis=0;
    /**
     * Filled only by Set_MajorAxisDir; the "ellipseangle" key is loaded into EllipseAngle_d
     * instead.
     */
    private double MajorAxisDir_deg=0;
    private double Deflection_Xi_secarc=0;
    private double Deflection_Eta_secarc=0;
    private double Deviation_Norm_milligal=0;
    private double Roll_deg=0;
    private double Pitch_deg=0;
    private double Heading_deg = 0;
    private double SpeedNorth_m_s=0;
    private double SpeedEast_m_s=0;
    private double SpeedUp_m_s=0;
    private double RotRateX_deg_s=0;
    private double RotRateY_deg_s=0;
    private double RotRateZ_deg_s=0;
    private double AccelX_m_s2=0;
    private double AccelY_m_s2=0;
    private double AccelZ_m_s2=0;
    private int AltitudeRef=0;

    /**
     * Three slots per array, indexes 0 to 2, matching the constructor loop bound and the key
     * suffixes "0" to "2".
     */
    private double Pos[] = new double[3];
    private double Orient[] = new double[3];
    /**
     * Without an initialiser this starts at Java's int default, 0, before the constructor loads
     * it.
     */
    private int Status;

    /**
     * 0x001B is 27, the same value the constructor uses as the missing-key default.
     */
    private int DvlNtk_Id = 0x001B;
    private int DvlNtk_NbOfBeam = 4;
    /**
     * Four slots each, indexes 0 to 3, one per DVL key constant with suffix 0 to 3.
     */
    private double[] DvlNtk_DistanceBeam = new double[4];
    private double[] DvlNtk_VelocityAxis = new double[4];
    private double[] DvlNtk_FOMAxis = new double[4];
    private double[] DvlNtk_DT1Axis = new double[4];
    private double[] DvlNtk_DT2Axis = new double[4];

    // Registres
    private static final String REG_SENSOR_ID = "id";

    /**
     * Key names are relative to the per-sensor node. Changing a string leaves values under the old
     * name unread, and the constructor falls back to its defaults.
     */
    private static final String REG_SENSOR_VALIDITY = "validity";
    private static final String REG_SENSOR_LATITUDE = "latitude";
    private static final String REG_SENSOR_LONGITUDE = "longitude";
    private static final String REG_SENSOR_UTM_EAST = "utmeast";
    private static final String REG_SENSOR_UTM_NORTH = "utmnorth";
    private static final String REG_SENSOR_UTM_ZONE = "utmzone";
    private static final String REG_SENSOR_ALTITUDE = "altitude";
    private static final String REG_SENSOR_LATITUDESTD  = "latitudestd";
    private static final String REG_SENSOR_LONGITUDESTD = "longitudestd";
    private static final String REG_SENSOR_ALTITUDESTD = "altitudestd";
    private static final String REG_SENSOR_LATLONGCOV = "latlongcov";
    private static final String REG_SENSOR_ELLIPSEMAJORAXIS = "ellipsemajoraxis";
    private static final String REG_SENSOR_ELLIPSEMINORAXIS = "ellipseminoraxis";
    /**
     * Shared by Set_EllipseAngle and Set_MajorAxisDir, so both write the same stored value.
     */
    private static final String REG_SENSOR_ELLIPSEANGLE = "ellipseangle";
    private static final String REG_SENSOR_LATENCY = "latency";
    private static final String REG_SENSOR_GEOIDALSEP = "geoidalsep";
    private static final String REG_SENSOR_QUALITY = "quality";
    private static final String REG_OPERATING_MODE = "operatingmode";
    /**
     * The stored key text is "truecourse", unlike the constant name; renaming only the constant
     * keeps existing data readable.
     */
    private static final String REG_SENSOR_COURSE = "truecourse";
    private static final String REG_SENSOR_SPEED = "speed";
    private static final String REG_SENSOR_BEACONCODEID = "beaconcodeid";
    private static final String REG_SENSOR_BEACONNUMID = "beaconnumid";
    private static final String REG_SENSOR_DEPTH = "depth";
    private static final String REG_SENSOR_DEPTHSTD = "depthstd";
    private static final String REG_SENSOR_RANGE = "range";
    private static final String REG_SENSOR_RANGESTD = "rangestd";
    private static final String REG_SENSOR_SOUNDSPEED = "soundspeed";
    private static final String REG_SENSOR_COORDINATEVELOCITIES="coordinatevelocities";
    private static final String REG_SENSOR_BTXS1SPEED = "btxs1speed";
    private static final String REG_SENSOR_BTXS2SPEED = "btxs2speed";
    private static final String REG_SENSOR_BTXS3SPEED = "btxs3speed";
    private static final String REG_SENSOR_BTXS1SPEEDSTD = "btxs1speedstd";
    private static final String REG_SENSOR_BTXS2SPEEDSTD = "btxs2speedstd";
    private static final String REG_SENSOR_BTXS3SPEEDSTD = "btxs3speedstd";
    private static final String REG_SENSOR_BTSOUNDSPEED = "btsoundspeed";
    private static final String REG_SENSOR_BTALTITUDE = "btaltitude";
    private static final String REG_SENSOR_BTLATENCY = "btlatency";
    private static final String REG_SENSOR_BTVALIDITY = "btvalidity";
    private static final String REG_SENSOR_COMPENSATED_DATA = "compensateddata";
    private static final String REG_SENSOR_WTXS1SPEED = "wtxs1speed";
    private static final String REG_SENSOR_WTXS2SPEED = "wtxs2speed";
    private static final String REG_SENSOR_WTXS3SPEED = "wtxs3speed";
    private static final String REG_SENSOR_WTXS1SPEEDSTD = "wtxs1speedstd";
    private static final String REG_SENSOR_WTXS2SPEEDSTD = "wtxs2speedstd";
    private static final String REG_SENSOR_WTXS3SPEEDSTD = "wtxs3speedstd";
    private static final String REG_SENSOR_WTSOUNDSPEED = "wtsoundspeed";
    private static final String REG_SENSOR_WTALTITUDE = "wtaltitude";
    private static final String REG_SENSOR_WTLATENCY = "wtlatency";
    private static final String REG_SENSOR_WTVALIDITY = "wtvalidity";
    private static final String REG_SENSOR_LONGWATERSPEED = "longwaterspeed";
    private static final String REG_SENSOR_LONGWATERSPEEDSTD="longwaterspeedstd";
    private static final String REG_SENSOR_TRANSWATERSPEED="transwaterspeed";
    private static final String REG_SENSOR_LONGGROUNDSPEED="longgroundspeed";
    private static final String REG_SENSOR_TRANSGROUNDSPEED="transgroundspeed";
    private static final String REG_SENSOR_CONDUCTIVITY="conductivity";
    private static final String REG_SENSOR_TEMPERATURE="temperature";
    private static final String REG_SENSOR_PRESSURE="pressure";
    private static final String REG_SENSOR_SALINITY="salinity";
    private static final String REG_SENSOR_DEFLECTION_XI="deflectionxi";
    private static final String REG_SENSOR_DEFLECTION_ETA="deflectioneta";
    private static final String REG_SENSOR_DEVIATION_NORM="deviationnorm";
    /**
     * Used as a prefix: the axis index 0 to 2 is appended, giving keys such as "position0".
     */
    private static final String REG_SENSOR_POSITION="position";
    private static final String REG_SENSOR_ORIENTATION="orientation";
    private static final String REG_SENSOR_STATUS="status";
    private static final String REG_SENSOR_PULSECOUNT="pulsecount";

    private static final String REG_SENSOR_ROLL = "roll";
    private static final String REG_SENSOR_PITCH = "pitch";
    private static final String REG_SENSOR_HEADING = "heading";

    /**
     * Keys for the north/east/up speeds; they sit in the same node as the REG_SENSOR_ keys.
     */
    private static final String REG_STIM_SPEED_NORTH="speednorth";
    private static final String REG_STIM_SPEED_EAST="speedeast";
    private static final String REG_STIM_SPEED_UP="speedup";

    private static final String REG_STIM_ROTRATE_X="rotrate_x";
    private static final String REG_STIM_ROTRATE_Y="rotrate_y";
    private static final String REG_STIM_ROTRATE_Z="rotrate_z";

    private static final String REG_STIM_ACCEL_X="accel_x";
    private static final String REG_STIM_ACCEL_Y="accel_y";
    private static final String REG_STIM_ACCEL_Z="accel_z";

    private static final String REG_SENSOR_ALTITUDE_REF="altituderef";

    private static final String REG_SENSOR_DVL_NTK_IDENTIFIER="dvlntkident";
    private static final String REG_SENSOR_DVL_NTK_NBOFBEAMS="dvlntknbbeam";
    /**
     * One key per slot. The switch in each DVL setter maps the index to these names, so every
     * suffix must match its slot.
     */
    private static final String REG_SENSOR_DVL_NTK_DISTANCEBEAM_0="dvlntkdstbm0";
    private static final String REG_SENSOR_DVL_NTK_DISTANCEBEAM_1="dvlntkdstbm1";
    private static final String REG_SENSOR_DVL_NTK_DISTANCEBEAM_2="dvlntkdstbm2";
    private static final String REG_SENSOR_DVL_NTK_DISTANCEBEAM_3="dvlntkdstbm3";
    private static final String REG_SENSOR_DVL_NTK_VELOCITY_0="dvlntkdstvel0";
    private static final String REG_SENSOR_DVL_NTK_VELOCITY_1="dvlntkdstvel1";
    private static final String REG_SENSOR_DVL_NTK_VELOCITY_2="dvlntkdstvel2";
    private static final String REG_SENSOR_DVL_NTK_VELOCITY_3="dvlntkdstvel3";
    private static final String REG_SENSOR_DVL_NTK_FOM_0="dvlntkdstfom0";
    private static final String REG_SENSOR_DVL_NTK_FOM_1="dvlntkdstfom1";
    private static final String REG_SENSOR_DVL_NTK_FOM_2="dvlntkdstfom2";
    private static final String REG_SENSOR_DVL_NTK_FOM_3="dvlntkdstfom3";
    private static final String REG_SENSOR_DVL_NTK_DT1_0="dvlntkdstdt10";
    private static final String REG_SENSOR_DVL_NTK_DT1_1="dvlntkdstdt11";
    private static final String REG_SENSOR_DVL_NTK_DT1_2="dvlntkdstdt12";
    private static final String REG_SENSOR_DVL_NTK_DT1_3="dvlntkdstdt13";
    private static final String REG_SENSOR_DVL_NTK_DT2_0="dvlntkdstdt20";
    private static final String REG_SENSOR_DVL_NTK_DT2_1="dvlntkdstdt21";
    private static final String REG_SENSOR_DVL_NTK_DT2_2="dvlntkdstdt22";
    private static final String REG_SENSOR_DVL_NTK_DT2_3="dvlntkdstdt23";

    /**
     * 0x40 is a single bit, separate from SHIP_COORDINATE_VELOCITIES.
     */
    public static final int INSTRUMENT_COORDINATE_VELOCITIES=0x40;
    /**
     * 0x80 is the next bit up from 0x40, so the two flags never overlap inside
     * CoordinateVelocities.
     */
    public static final int SHIP_COORDINATE_VELOCITIES=0x80;

}
