package Tools;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Time fields of one UTC sample for building frames.
 */
public class TimeTool {

	public TimeTool()
	{
		// Samples at once, so the getters are valid straight away.
		SampleTime();
	}
	
	/**
	 * Takes the current UTC time; every getter returns this sample, so all the fields of one
	 * frame agree.
	 */
	public void SampleTime()
	{
		Time = System.currentTimeMillis();
		UTC_Calendar.setTimeInMillis(Time);
	}
	
	public int GetYear()
	{
		return UTC_Calendar.get(Calendar.YEAR);
	}
	
	// 1 to 12
	public int GetMonthInYear()
	{
		return UTC_Calendar.get(Calendar.MONTH) + 1;
	}
	
	public int GetDayInMonth()
	{
		return UTC_Calendar.get(Calendar.DAY_OF_MONTH);
	}
	
	public int GetHours()
	{
		return UTC_Calendar.get(Calendar.HOUR_OF_DAY);
	}
	
	public int GetMinutes()
	{
		return UTC_Calendar.get(Calendar.MINUTE);
	}
	
	/**
	 * Seconds within the minute with their milliseconds, e.g. 7.25 for 7 s 250 ms.
	 */
	public float GetSeconds()
	{
		// e.g. 59 s 999 ms gives 59.999; the value stays below 60.
		return UTC_Calendar.get(Calendar.SECOND) + UTC_Calendar.get(Calendar.MILLISECOND) / 1000.0f;
	}
	
	// The sampled instant in milliseconds since 1970
	public long GetTime()
	{
		return Time;
	}
	
	long Time = 0;
	/**
	 * A UTC calendar, so the fields never follow the local time zone or daylight saving.
	 */
	Calendar UTC_Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
}
