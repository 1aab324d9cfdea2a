/*
 * Converts measurements between the units listed in UNITS and a base unit per quantity: degrees,
 * metres per second, metres, microseconds and decibars, plus pass-through pairs for UNITE_S_m,
 * UNITE_PSU and UNITE_DEGCEL. Each unite2X method maps a value in the given unit to the base, and
 * each X2unite maps back. Each one picks a branch by comparing the enum with == and delegates to
 * the small scale helpers further down. Units a method does not handle fall to a default that
 * returns the value unchanged or returns 0.0, depending on the method, and the class keeps no
 * state.
 */
package Tools;

public class ConvertTool 
{

	// constructeur
	public ConvertTool()  
	{
	}

	/**
	 * Scales by 10^precision, lets the int cast drop the fraction toward zero, then scales back:
	 * 3.14159 with precision 2 gives 314 then 3.14, and -2.567 gives -2.56. A scaled value beyond
	 * the int range is clamped by the cast to Integer.MIN_VALUE or MAX_VALUE.
	 */
	public float TruncFloat(float f, int precision) 
	{
		int n = (int) (f * Math.pow(10,precision));
		return (float) (n / Math.pow(10,precision));
	}

	/**
	 * Same truncation as TruncFloat, keeping the double result; the int cast bounds it the same
	 * way.
	 */
	public double TruncDouble(double f, int precision) 
	{
		int n = (int) (f * Math.pow(10,precision));
		return n / Math.pow(10,precision);
	}

	/**
	 * Only UNITE_RADIAN is converted; every other unit, including non-angle ones, is returned
	 * unchanged as if already in degrees.
	 */
	public double unite2deg(double mes, UNITS unite) 
	{

		if (unite == UNITS.UNITE_RADIAN) {
			return this.Rad2Deg(mes);
		} else {
			return mes;
		}

	}

	public double deg2unite(double deg, UNITS unite) {

		if (unite == UNITS.UNITE_RADIAN) {
			return this.Deg2Rad(deg);
		} else {
			return deg;
		}

	}

	/**
	 * A unit outside the six speed units returns 0.0 rather than passing the value through, unlike
	 * the length and time methods.
	 */
	public double unite2MS(double mes, UNITS unite) {

		if (unite == UNITS.UNITE_KM_H) {
			return this.KMH2MS(mes);
		}
		else if (unite == UNITS.UNITE_M_S) {
			return mes;
		}
		else if (unite == UNITS.UNITE_KNOTS) {
			return this.KNOTS2MS(mes);
		} 
		else if (unite == UNITS.UNITE_MM_S) {
			return this.MM2M(mes);
		} 
		else if (unite == UNITS.UNITE_CM_S) {
			return this.CM2M(mes);
		} 
		else if (unite == UNITS.UNITE_FEET_S) {
			return this.FEET2M(mes);
		}

		return 0.0;

	}

	public double MS2unite(double ms, UNITS unite)
	{
		if (unite == UNITS.UNITE_KM_H) {
			return this.MSH2KMH(ms);
		}
		else if (unite == UNITS.UNITE_M_S) {
			return ms;
		}
		else if (unite == UNITS.UNITE_MM_S) {
			return this.M2MM(ms);
		} 
		else if (unite == UNITS.UNITE_CM_S) {
			return this.M2CM(ms);
		} 
		else if (unite == UNITS.UNITE_KNOTS) {
			return this.MS2KNOTS(ms);
		}
		else if (unite == UNITS.UNITE_FEET_S) {
			return this.MS2FEETS(ms);
		}

		return 0.0;
	}

	/*
	 * Change length unit into meter.
	 */
	public double unite2m(double mes, UNITS unite)
	{
		// Units other than mm, cm, dm and feet, including UNITE_M, pass through unchanged.
		if (unite == UNITS.UNITE_MM) {
			return this.MM2M(mes);
		} 
		else if (unite == UNITS.UNITE_CM) {
			return this.CM2M(mes);
		} 
		else if (unite == UNITS.UNITE_DM) {
			return this.DM2M(mes);
		} 
		else if (unite == UNITS.UNITE_FEET) {
			return this.FEET2M(mes);
		} else {
			return mes;
		}

	}

	/*
	 * Change meter into unit
	 */
	public double m2unite(double mes, UNITS unite)
	{

		if (unite == UNITS.UNITE_MM) {
			return this.M2MM(mes);
		} else if (unite == UNITS.UNITE_CM) {
			return this.M2CM(mes);
		} else if (unite == UNITS.UNITE_DM) {
			return this.M2DM(mes);
		} else if (unite == UNITS.UNITE_M2){
			return this.M2M2(mes);
		}
		else if (unite == UNITS.UNITE_FEET){
			return this.M2FEET(mes);
		} else {
			return mes;
		}

	}

	public double unite2us(double mes, UNITS unite)
	{
		// Each branch scales to microseconds, e.g. 2.5 s becomes 2500000 and 3 of UNITE_100US
		// becomes 300; any other unit passes through.
		if (unite == UNITS.UNITE_S) {
			return this.S2US(mes);
		} else if (unite == UNITS.UNITE_MS) {
			return this.MS2US(mes);
		} else if (unite == UNITS.UNITE_100US) {
			return this._100US2US(mes);
		}

		return mes;

	}

	public double us2unite(double mes, UNITS unite)
	{
		if (unite == UNITS.UNITE_S) {
			return this.US2S(mes);
		} else if (unite == UNITS.UNITE_MS) {
			return this.US2MS(mes);
		} else if (unite == UNITS.UNITE_100US) {
			return this.US2100US(mes);
		} else {
			return mes;
		}
	}

	public double unite2s_m(double mes, UNITS unite)
	{
		// This method and the S_m, PSU and DEGCEL methods below accept only their one unit and
		// return 0.0 for any other.
		if (unite == UNITS.UNITE_S_m) {
			return mes;
		} 
		else {
			return 0.0;
		}
	}

	public double s_m2unite(double mes, UNITS unite)
	{
		if (unite == UNITS.UNITE_S_m) {
			return mes;
		} 
		else {
			return 0.0;
		}
	}

	/*
	 *  Standard Sea Water for Salinity and Conductivity Measurement
	 */
	public double unite2psu(double mes, UNITS unite)
	{
		if (unite == UNITS.UNITE_PSU) {
			return mes;
		} 
		else {
			return 0.0;
		}
	}

	public double psu2unite(double mes, UNITS unite)
	{
		if (unite == UNITS.UNITE_PSU) {
			return mes;
		} 
		else {
			return 0.0;
		}
	}

	public double unite2dbar(double mes, UNITS unite)
	{
		if (unite == UNITS.UNITE_DBAR) {
			return mes;
		}
		else if (unite == UNITS.UNITE_PASCAL) {
			// Dividing by 100000 then multiplying by 10 means 10000 Pa per decibar, so 20000 Pa
			// gives 2 dbar.
			return ((mes/100000) * 10);
		}
		else if (unite == UNITS.UNITE_PSI) {
			// One psi is 0.6894757 dbar; subtracting 10.1325 dbar, one standard atmosphere, makes
			// the result relative to atmospheric pressure, so 14.696 psi gives about 0.
			return ((mes * 0.6894757) - 10.1325);
		}
		else {
			return 0.0;
		}
	}

	public double dbar2unite(double mes, UNITS unite)
	{
		if (unite == UNITS.UNITE_DBAR) {
			return mes;
		}
		else if (unite == UNITS.UNITE_PASCAL) {
			return ((mes/10) * 100000 );
		}
		else if (unite == UNITS.UNITE_PSI) {
			// Inverse of the psi branch in unite2dbar: the atmosphere is added back before
			// dividing, so 0 dbar gives about 14.696 psi.
			return ((mes + 10.1325) / 0.6894757 );
		}
		else {
			return 0.0;
		}
	}

	public double unite2degcel(double mes, UNITS unite)
	{
		if (unite == UNITS.UNITE_DEGCEL) {
			return mes;
		} 
		else {
			return 0.0;
		}
	}

	public double degcel2unite(double mes, UNITS unite)
	{
		if (unite == UNITS.UNITE_DEGCEL) {
			return mes;
		} 
		else {
			return 0.0;
		}
	}

	public double Rad2Deg(double rad) {
		return ((rad / Math.PI) * 180);
	}

	public double Deg2Rad(double deg) {
		return ((deg / 180) * Math.PI);
	}

	public double MSH2KMH(double ms) {
		return ms * 3600 / 1000;
	}

	public double KMH2MS(double kmh) {
		return kmh * 1000 / 3600;
	}

	/**
	 * 1852 metres per nautical mile over 3600 seconds, so 10 knots gives about 5.144 m/s.
	 */
	public double KNOTS2MS(double knots) {
		return knots * 0.5144444444444445;
	}

	/**
	 * Reciprocal of the knot factor, 3600 / 1852.
	 */
	public double MS2KNOTS(double ms) {
		return ms * 1.9438444924406046;
	}

	public double MS2FEETS(double ms) {
		return ms * 3.2808399;
	}

	public double KMH2KNOTS(double kmh) {
		return this.MS2KNOTS(this.KMH2MS(kmh));
	}

	public double KNOTS2KMH(double knots) {
		return this.MSH2KMH(this.KNOTS2MS(knots));
	}

	public double M2CM(double m) {
		return m * 100;
	}

	public double M2DM(double m)
	{
		return m * 10;
	}

	public double CM2M(double cm) {
		return cm / 100;
	}

	public double DM2M(double dm)
	{
		return dm / 10;
	}

	public double M2MM(double m) {
		return m * 1000;
	}

	public double MM2M(double mm) {
		return mm / 1000;
	}

	public double M2M2(double m) {
		return Math.pow(m, 2);
	}

	public double M2FEET(double m){
		return m * 3.2808399;
	}

	/**
	 * 3.2808399 feet per metre, so 10 feet gives about 3.048 m.
	 */
	public double FEET2M(double feet){
		return feet / 3.2808399;
	}

	public double S2US(double s)
	{
		return s * 1000000;
	}

	public double S2MS(double s)
	{
		return s * 1000;
	}

	public double S2100US(double s)
	{
		return s * 10000;
	}

	public double US2S(double us)
	{
		return us / 1000000;
	}

	public double US2MS(double us)
	{
		return us / 1000;
	}	

	public double MS2US(double ms)
	{
		return ms * 1000;
	}	

	public double US2100US(double us)
	{
		return us / 100;
	}

	public double _100US2US(double us)
	{
		return us * 100;
	}

	// enumère les différentes unité utilisées
	public enum UNITS {
		/**
		 * The conversion methods compare these constants with ==; a unit with no branch in a
		 * method, such as UNITE_SEC_ARC, takes that method's fallback.
		 */
		UNITE_DEGREE, UNITE_RADIAN, UNITE_SEC_ARC, UNITE_KM_H, UNITE_M_S, UNITE_KNOTS, UNITE_MM_S,
		UNITE_CM_S,UNITE_FEET_S, UNITE_M, UNITE_CM, UNITE_DM, UNITE_MM, UNITE_M2, UNITE_FEET,
		UNITE_US, UNITE_MS, UNITE_100US, UNITE_S,UNITE_S_m, UNITE_PSU, UNITE_DBAR, UNITE_PASCAL,
		UNITE_PSI, UNITE_DEGCEL, UNITE_MILLIGAL, UNITE_DEGREE_PER_S, UNITE_M_S2
	};	

};
