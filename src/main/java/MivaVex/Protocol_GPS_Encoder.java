package MivaVex;

import NorviTor.SimulatorInfo;

import Tools.ASCII_EncodeTool;
import Tools.ConvertTool;

/*
 * GPS protocol encoder
 */
public class Protocol_GPS_Encoder extends ProtocolEncoder
{
	/**
	 * Builds the GPS encoder with eight named NMEA-style telegrams; each one is emitted only when
	 * GetEncoderFrameEnable allows it for the given output.
	 */
	public Protocol_GPS_Encoder(
		String ProtoName,
		SimulatorInfo _Info
	)
	{
		// The base constructor must run first; the names below are written into
		// EncoderFramesNames, which is used right after Init.
		super(ProtoName);
		
		// Init must run before the name table is filled, otherwise the writes below would target
		// an array that is not ready yet.
		super.Init(ProtoName, ASCII, _Info);
		
		//---------------- List All Encoder Frames Here ----------------- 
		EncoderFramesNames[UTC_TELEGRAM_INDEX] =		"UTC Telegram";
		// Each slot index must match the *_TELEGRAM_INDEX constants at the bottom of the class;
		// reordering one without the other mislabels the frames.
		EncoderFramesNames[ZDA_TELEGRAM_INDEX] =		"ZDA Telegram";
		EncoderFramesNames[GGA_TELEGRAM_INDEX] =		"GGA Telegram";
		EncoderFramesNames[GST_TELEGRAM_INDEX] =		"GST Telegram";
		EncoderFramesNames[VTG_TELEGRAM_INDEX] =		"VTG Telegram";
		EncoderFramesNames[GLL_TELEGRAM_INDEX] =		"GLL Telegram";
		EncoderFramesNames[RMC_TELEGRAM_INDEX] =		"RMC Telegram";
		EncoderFramesNames[GSV_TELEGRAM_INDEX] =		"GSV Telegram";
    }
    
    //---------------------------------------------------------------------------------------------------------------------	    
    /*
     * fe Hz run for the encoder
     */
    @Override
    public void EncodeFrameFe(
    	int OutputId
    )
    {    	
    	//--------------- GPS GGA frame ------------------
		if(GetEncoderFrameEnable(GGA_TELEGRAM_INDEX, OutputId))
		{	
    		//-------------- Header --------------
            ASCIITool.Initialize();
        	// Every sentence reuses the same ASCIITool buffer, so Initialize must come before the
        	// header or the previous sentence's bytes would stay in front.
        	ASCIITool.Concat("$GPGGA,");
        		 
    		//--------- Time in Greenwish time -----------
        	ASCIITool.IntegerToASCII(TIMETool.GetHours(),   2, ASCII_EncodeTool.SIGNS.SIGN_NO);
        	// Hours and minutes are written with no separator, giving hhmmss.sss, e.g. 9 h 5 min
        	// 7.25 s gives 090507.250.
        	ASCIITool.IntegerToASCII(TIMETool.GetMinutes(), 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
        	ASCIITool.FloatToASCII(TIMETool.GetSeconds(), 2, 3, ASCII_EncodeTool.SIGNS.SIGN_NO);
        	ASCIITool.Concat(",");
         	
            //--------- Latitude -----------
        	double LatDegrees = GPS_Info.Get_Latitude(ConvertTool.UNITS.UNITE_DEGREE);
        	// Exactly 0.0 falls in the north branch; only strictly negative latitudes are mirrored
        	// and tagged S.
        	if(LatDegrees >= 0.0)
        	{
        		//NORTHERN HEMISPHERE: Convert decimal degrees to degrees minutes + degrees, send value and then hemisphere
        		ASCIITool.IntegerToASCII((int)LatDegrees, 2, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
        		// The decimal fraction becomes minutes, e.g. 48.8566 deg gives "48" followed by
        		// 0.8566*60 = 51.396 min, sent as 51.39600000.
        		ASCIITool.FloatToASCII(60.0 * (LatDegrees - (int)LatDegrees), 2, 8, ASCII_EncodeTool.SIGNS.SIGN_NO);
        		ASCIITool.Concat(",N,");
        	}
            else
            {
    			//SOUTHERN HEMISPHERE: Same thing in positive degrees
            	LatDegrees = -LatDegrees;
        		ASCIITool.IntegerToASCII((int)LatDegrees, 2, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
        		ASCIITool.FloatToASCII(60 * (LatDegrees - (int)LatDegrees), 2, 8, ASCII_EncodeTool.SIGNS.SIGN_NO);
        		ASCIITool.Concat(",S,");
            }
        	
            //--------- Longitude -----------
        	double LongDegrees = GPS_Info.Get_Longitude(ConvertTool.UNITS.UNITE_DEGREE);
        	// This test is strict, unlike GLL and RMC, so a longitude of exactly 0.0 goes to the
        	// west branch and is sent as W.
        	if(LongDegrees > 0.0)
        	{
        		//EASTERN HEMISPHERE: Convert decimal degrees to degrees minutes + degrees, send value and then hemisphere
        		ASCIITool.IntegerToASCII((int)LongDegrees, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
        		ASCIITool.FloatToASCII(60.0 * (LongDegrees - (int)LongDegrees), 2, 8, ASCII_EncodeTool.SIGNS.SIGN_NO);
        		ASCIITool.Concat(",E,");
        	}
        	else
            {
    			//WESTERN HEMISPHERE: Same thing in positive degrees
            	LongDegrees = -LongDegrees;
        		ASCIITool.IntegerToASCII((int)LongDegrees, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
        		ASCIITool.FloatToASCII(60.0 * (LongDegrees - (int)LongDegrees), 2, 8, ASCII_EncodeTool.SIGNS.SIGN_NO);
        		ASCIITool.Concat(",W,");
            }
        	
        	//--------- Quality / n of Sat / HDOP ---------
        	ASCIITool.IntegerToASCII(GPS_Info.Get_Quality(), 1, ASCII_EncodeTool.SIGNS.SIGN_NO); 
        	ASCIITool.Concat(",");
        	// The satellite count is fixed at 10 whatever GPS_Info holds.
        	ASCIITool.IntegerToASCII(10, 2, ASCII_EncodeTool.SIGNS.SIGN_NO); //Number of satellites 
        	ASCIITool.Concat(",");
        	// HDOP is always sent as 0.0.
        	ASCIITool.FloatToASCII(0, 1, 1, ASCII_EncodeTool.SIGNS.SIGN_NO);
        	ASCIITool.Concat(",");
        			    	
        	//--------- Altitude / Separation ---------
        	ASCIITool.FloatToASCII(GPS_Info.Get_Altitude(ConvertTool.UNITS.UNITE_M), 0, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
        	ASCIITool.Concat(",M,");
        	ASCIITool.FloatToASCII(GPS_Info.Get_GeoidalSep(ConvertTool.UNITS.UNITE_M), 0, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
        	ASCIITool.Concat(",M,");
        	
        	//--------- Age / Station ---------
			ASCIITool.FloatToASCII(GPS_Info.Get_Latency(ConvertTool.UNITS.UNITE_S), 0, 3, ASCII_EncodeTool.SIGNS.SIGN_NO);
			ASCIITool.Concat(",");
			// The station field is the fixed text "000".
			ASCIITool.Concat("000");
						
    		//------------- Checksum ----------------
        	ASCIITool.NMEAChecksum(); //2 ASCII Char (linked to Array Counter)
    		ASCIITool.Concat("\r\n");
    		
        	// The frame is handed over only after the line ending is added; the next enabled
        	// sentence then reinitializes the shared buffer.
        	EncodeFrameSetReady(ASCIITool.GetASCIIFrame());
		}
		
    	//--------------- GPS GST frame ------------------
		if(GetEncoderFrameEnable(GST_TELEGRAM_INDEX, OutputId)) 
		{
    		//-------------- Header --------------
            ASCIITool.Initialize();
        	// GST fields follow in the order RMS, major axis, minor axis, angle, then latitude,
        	// longitude and altitude deviations.
        	ASCIITool.Concat("$GPGST,");
        		 
    		//--------- Time in Greenwish time -----------
        	ASCIITool.IntegerToASCII(TIMETool.GetHours(),   2, ASCII_EncodeTool.SIGNS.SIGN_NO);
        	ASCIITool.IntegerToASCII(TIMETool.GetMinutes(), 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
        	ASCIITool.FloatToASCII(TIMETool.GetSeconds(), 2, 3, ASCII_EncodeTool.SIGNS.SIGN_NO);
        	ASCIITool.Concat(",");
        	
			//This sentence contains many values to put together and for that we can't use "unit" in the encoder
        	//for the moment we have 0.0 here this means it's optional for controller
			ASCIITool.Concat("0.0,");
        	
       	//Standard Deviation
			ASCIITool.FloatToASCII(GPS_Info.Get_EllipseMajorAxis(ConvertTool.UNITS.UNITE_M), 0, 3, ASCII_EncodeTool.SIGNS.SIGN_NO);
			ASCIITool.Concat(",");
			ASCIITool.FloatToASCII(GPS_Info.Get_EllipseMinorAxis(ConvertTool.UNITS.UNITE_M), 0, 3, ASCII_EncodeTool.SIGNS.SIGN_NO);
			ASCIITool.Concat(",");
			ASCIITool.FloatToASCII(GPS_Info.Get_EllipseAngle(ConvertTool.UNITS.UNITE_DEGREE), 0, 1, ASCII_EncodeTool.SIGNS.SIGN_NO);
			ASCIITool.Concat(",");
			ASCIITool.FloatToASCII(GPS_Info.Get_LatitudeStd(ConvertTool.UNITS.UNITE_M), 0, 3, ASCII_EncodeTool.SIGNS.SIGN_NO);
			ASCIITool.Concat(",");
			ASCIITool.FloatToASCII(GPS_Info.Get_LongitudeStd(ConvertTool.UNITS.UNITE_M), 0, 3, ASCII_EncodeTool.SIGNS.SIGN_NO);
			ASCIITool.Concat(",");
			ASCIITool.FloatToASCII(GPS_Info.Get_AltitudeStd(ConvertTool.UNITS.UNITE_M), 0, 3, ASCII_EncodeTool.SIGNS.SIGN_NO);
			
			//------------- Checksum ----------------
        	ASCIITool.NMEAChecksum(); //2 ASCII Char (linked to Array Counter)
    		ASCIITool.Concat("\r\n");
    		
        	EncodeFrameSetReady(ASCIITool.GetASCIIFrame());
		}
		
    	//--------------- GPS GLL frame ------------------
		if(GetEncoderFrameEnable(GLL_TELEGRAM_INDEX, OutputId)) 
		{  			
    		//-------------- Header --------------
            ASCIITool.Initialize();
        	ASCIITool.Concat("$GPGLL,");
        	
        	//--------- Latitude -----------
    		double LatDegrees = GPS_Info.Get_Latitude(ConvertTool.UNITS.UNITE_DEGREE);
    		if(LatDegrees >= 0.0)
    		{
    			//NORTHERN HEMISPHERE: Convert decimal degrees to degrees minutes + degrees, send value and then hemisphere
    			ASCIITool.IntegerToASCII((int)LatDegrees, 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
    			ASCIITool.FloatToASCII(60 * (LatDegrees - (int)LatDegrees), 2, 8, ASCII_EncodeTool.SIGNS.SIGN_NO);
    			ASCIITool.Concat(",N,");
    		}
    		else
    		{
    			//SOUTHERN HEMISPHERE: Same thing in positive degrees
    			LatDegrees = -LatDegrees;
    			ASCIITool.IntegerToASCII((int)LatDegrees, 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
    			ASCIITool.FloatToASCII(60 * (LatDegrees - (int)LatDegrees), 2, 8, ASCII_EncodeTool.SIGNS.SIGN_NO);
    			ASCIITool.Concat(",S,");
    		}
    		
    		//--------- Longitude -----------
    		double LongDegrees = GPS_Info.Get_Longitude(ConvertTool.UNITS.UNITE_DEGREE);
    		// Here 0.0 is treated as east, unlike the GGA branch.
    		if(LongDegrees>=0.0)
    		{
    			//EASTERN HEMISPHERE: Convert decimal degrees to degrees minutes + degrees, send value and then hemisphere
    			ASCIITool.IntegerToASCII((int)LongDegrees, 3, ASCII_EncodeTool.SIGNS.SIGN_NO);
    			ASCIITool.FloatToASCII(60 * (LongDegrees - (int)LongDegrees), 2, 8, ASCII_EncodeTool.SIGNS.SIGN_NO);
    			ASCIITool.Concat(",E,");
    		}
    		else
    		{
    			//WESTERN HEMISPHERE: Same thing in positive degrees
    			LongDegrees = -LongDegrees;
    			ASCIITool.IntegerToASCII( (int)LongDegrees, 3, ASCII_EncodeTool.SIGNS.SIGN_NO);
    			ASCIITool.FloatToASCII(60 * (LongDegrees - (int)LongDegrees), 2, 8, ASCII_EncodeTool.SIGNS.SIGN_NO);
    			ASCIITool.Concat(",W,");
    		}
    			
    		//--------- Time -----------
    		ASCIITool.IntegerToASCII(TIMETool.GetHours(),   2, ASCII_EncodeTool.SIGNS.SIGN_NO);
    		ASCIITool.IntegerToASCII(TIMETool.GetMinutes(), 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
    		ASCIITool.FloatToASCII(TIMETool.GetSeconds(), 2, 3, ASCII_EncodeTool.SIGNS.SIGN_NO);
    		ASCIITool.Concat(",");
    							
    		//--------- Activity (A=Active, V=Invalid) -----------
    		ASCIITool.Concat(GPS_Info.Get_Validity() == 1 ? "A,":"V,");
    		
    		//--------- Positioning system Mode Indicator -----------
        	switch(GPS_Info.Get_OperatingMode())
        	{
        	// The same operating-mode mapping is repeated in VTG and RMC; any value outside 0 to 4
        	// is sent as N.
        	case 0: ASCIITool.Concat("A");break;//A=Autonomous
        	case 1: ASCIITool.Concat("D");break;//D=Differential
        	case 2: ASCIITool.Concat("E");break;
        	case 3: ASCIITool.Concat("M");break;
        	case 4: ASCIITool.Concat("S");break;
        	default:ASCIITool.Concat("N");break;//N=Invalid
        	}
		
    		//------------- Checksum ----------------
        	ASCIITool.NMEAChecksum(); //2 ASCII Char (linked to Array Counter)
    		ASCIITool.Concat("\r\n");
    		
        	EncodeFrameSetReady(ASCIITool.GetASCIIFrame());
		}
		
    	//--------------- GPS VTG frame  ------------------
		if(GetEncoderFrameEnable(VTG_TELEGRAM_INDEX, OutputId)) 
		{  			
            //-------------- Header --------------
            ASCIITool.Initialize();
        	ASCIITool.Concat("$GPVTG,");
        	
        	//--------- Course made good -----------
        	ASCIITool.FloatToASCII(GPS_Info.Get_Course(ConvertTool.UNITS.UNITE_DEGREE), 0, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
			ASCIITool.Concat(",T,");
			// The magnetic course field repeats the true course unchanged.
			ASCIITool.FloatToASCII(GPS_Info.Get_Course(ConvertTool.UNITS.UNITE_DEGREE), 0, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
			ASCIITool.Concat(",M,");           				

			//--------- Speed over ground -----------
			ASCIITool.FloatToASCII(GPS_Info.Get_Speed(ConvertTool.UNITS.UNITE_KNOTS), 0, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
			ASCIITool.Concat(",N,");           				
			ASCIITool.FloatToASCII(GPS_Info.Get_Speed(ConvertTool.UNITS.UNITE_KM_H), 0, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
			ASCIITool.Concat(",K,");           				
					    		    		
    		//--------- Positioning system Mode Indicator -----------
        	switch(GPS_Info.Get_OperatingMode())
        	{
        	case 0: ASCIITool.Concat("A");break;//A=Autonomous
        	case 1: ASCIITool.Concat("D");break;//D=Differential
        	case 2: ASCIITool.Concat("E");break;
        	case 3: ASCIITool.Concat("M");break;
        	case 4: ASCIITool.Concat("S");break;
        	default:ASCIITool.Concat("N");break;//N=Invalid
        	}
        	
            //------------- Checksum ----------------
            ASCIITool.NMEAChecksum(); //2 ASCII Char (linked to Array Counter)
            ASCIITool.Concat("\r\n");
            
            EncodeFrameSetReady(ASCIITool.GetASCIIFrame());
		}
		
    	//--------------- GPS RMC frame  ------------------
		if(GetEncoderFrameEnable(RMC_TELEGRAM_INDEX, OutputId)) 
		{   			 			
            //-------------- Header --------------
            ASCIITool.Initialize();
        	ASCIITool.Concat("$GPRMC,");
       		
    		//--------- Time -----------
    		ASCIITool.IntegerToASCII(TIMETool.GetHours(),   2, ASCII_EncodeTool.SIGNS.SIGN_NO);
    		ASCIITool.IntegerToASCII(TIMETool.GetMinutes(), 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
    		ASCIITool.FloatToASCII(TIMETool.GetSeconds(), 2, 3, ASCII_EncodeTool.SIGNS.SIGN_NO);
    		ASCIITool.Concat(",");
							
    		//--------- Activity (A=Active, V=Invalid) -----------
    		ASCIITool.Concat(GPS_Info.Get_Validity() == 1 ? "A,":"V,");
    			
    		//--------- Latitude -----------
    		double LatDegrees = GPS_Info.Get_Latitude(ConvertTool.UNITS.UNITE_DEGREE);
    		if(LatDegrees < 0.0)
    		{
    			//SOUTHERN HEMISPHERE: Same thing in positive degrees
    			LatDegrees = -LatDegrees;
    			ASCIITool.IntegerToASCII((int)LatDegrees, 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
    			// RMC keeps only 2 decimals of minutes, whereas GGA and GLL keep 8.
    			ASCIITool.FloatToASCII(60 * (LatDegrees - (int)LatDegrees), 2, 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
    			ASCIITool.Concat(",S,");
    		}
    		else
    		{
    			//NORTHERN HEMISPHERE: Convert decimal degrees to degrees minutes + degrees, send value and then hemisphere
    			ASCIITool.IntegerToASCII((int)LatDegrees, 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
    			ASCIITool.FloatToASCII(60 * (LatDegrees - (int)LatDegrees), 2, 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
    			ASCIITool.Concat(",N,");
    		}
        		
    		//--------- Longitude -----------
    		double LongDegrees = GPS_Info.Get_Longitude(ConvertTool.UNITS.UNITE_DEGREE);
    		if(LongDegrees < 0.0)
    		{
    			//WESTERN HEMISPHERE: Same thing in positive degrees
    			LongDegrees = -LongDegrees;
    			ASCIITool.IntegerToASCII((int)LongDegrees, 3, ASCII_EncodeTool.SIGNS.SIGN_NO);
    			ASCIITool.FloatToASCII(60 * (LongDegrees - (int)LongDegrees), 2, 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
    			ASCIITool.Concat(",W,");
    		}
    		else
    		{
    			//EASTERN HEMISPHERE: Convert decimal degrees to degrees minutes + degrees, send value and then hemisphere
    			ASCIITool.IntegerToASCII((int)LongDegrees, 3, ASCII_EncodeTool.SIGNS.SIGN_NO);
    			ASCIITool.FloatToASCII(60 * (LongDegrees - (int)LongDegrees), 2, 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
    			ASCIITool.Concat(",E,");
    		}
    			
        	//--------- Speed in kt -----------         		
    		ASCIITool.FloatToASCII(GPS_Info.Get_Speed(ConvertTool.UNITS.UNITE_KNOTS), 0, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
			ASCIITool.Concat(",");
        	
			//--------- Course true north -----------         		
    		ASCIITool.FloatToASCII(GPS_Info.Get_Course(ConvertTool.UNITS.UNITE_DEGREE), 0, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
			ASCIITool.Concat(",");
			
			//--------- Date -----------         		
    		ASCIITool.IntegerToASCII(TIMETool.GetDayInMonth(),   2, ASCII_EncodeTool.SIGNS.SIGN_NO);
       		ASCIITool.IntegerToASCII(TIMETool.GetMonthInYear(), 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
    		
    		//RMC telegram uses 6 digit, we are beyond 1999 and 2 digits will not work but GPS is not to be used in 3000 :)
    		ASCIITool.IntegerToASCII(TIMETool.GetYear()-2000, 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
    		ASCIITool.Concat(",");
    		
    		//--------- Magnetic Variation -----------
    		//TODO we might want to use a magnetic variation somewhere; none is simulated, so 0
    		ASCIITool.FloatToASCII(0.0, 0, 3, ASCII_EncodeTool.SIGNS.SIGN_MINUS);
			ASCIITool.Concat(",E,");
			
    		//--------- Positioning system Mode Indicator -----------
        	switch(GPS_Info.Get_OperatingMode())
        	{
        	case 0: ASCIITool.Concat("A");break;
        	case 1: ASCIITool.Concat("D");break;
        	case 2: ASCIITool.Concat("E");break;
        	case 3: ASCIITool.Concat("M");break;
        	case 4: ASCIITool.Concat("S");break;
        	default:ASCIITool.Concat("N");break;
        	}
        	
            //------------- Checksum ----------------
            ASCIITool.NMEAChecksum(); //2 ASCII Char (linked to Array Counter)
            ASCIITool.Concat("\r\n");
            
            EncodeFrameSetReady(ASCIITool.GetASCIIFrame());
		}
		
    	//--------------- GPS GSV frame  ------------------
		if(GetEncoderFrameEnable(GSV_TELEGRAM_INDEX, OutputId)) 
		{          
            //-------------- Header --------------
            ASCIITool.Initialize();
            // The GSV content is a fixed literal and does not follow GPS_Info.
            ASCIITool.Concat("$GPGSV,2,1,08,01,40,083,46,02,17,308,41,12,07,344,39,14,22,228,45");                
             
            // TODO Create Sat Info Form
             
            //------------- Checksum ----------------
            ASCIITool.NMEAChecksum(); //2 ASCII Char (linked to Array Counter)
            ASCIITool.Concat("\r\n");
            
            EncodeFrameSetReady(ASCIITool.GetASCIIFrame());
		}
    }

	//---------------------------------------------------------------------------------------------------------------------	    
    /*
     * 1Hz run for the encoder
     */
    @Override
    public void EncodeFrame1Hz(
    	int OutputId
    )
    {    
    	//--------------- GPS UTC frame ------------------
		if(GetEncoderFrameEnable(UTC_TELEGRAM_INDEX, OutputId)) 
		{
            //-------------- Header --------------
            ASCIITool.Initialize();
            
			//---------------------------------------------------------------------------------------    					
			//Human readable UTC date and time
			ASCIITool.Concat("UTC ");    						
			// The UTC line has no $ header, yet it still gets an NMEA checksum appended.
			ASCIITool.IntegerToASCII(TIMETool.GetYear()-2000, 2, ASCII_EncodeTool.SIGNS.SIGN_NO);            
	        ASCIITool.Concat(".");    
			ASCIITool.IntegerToASCII(TIMETool.GetMonthInYear(), 2, ASCII_EncodeTool.SIGNS.SIGN_NO);            
	        ASCIITool.Concat(".");    
			ASCIITool.IntegerToASCII(TIMETool.GetDayInMonth(), 2, ASCII_EncodeTool.SIGNS.SIGN_NO);            
	        ASCIITool.Concat(" ");    
			ASCIITool.IntegerToASCII(TIMETool.GetHours(), 2, ASCII_EncodeTool.SIGNS.SIGN_NO);            
	        ASCIITool.Concat(":");    
			ASCIITool.IntegerToASCII(TIMETool.GetMinutes(), 2, ASCII_EncodeTool.SIGNS.SIGN_NO);            
	        ASCIITool.Concat(":");    
			// Seconds are truncated here, e.g. 7.9 s gives 07.
			ASCIITool.IntegerToASCII((int)TIMETool.GetSeconds(), 2, ASCII_EncodeTool.SIGNS.SIGN_NO);            
	        ASCIITool.Concat(" ");    				
			ASCIITool.Concat("0");
			ASCIITool.Concat("0");    						
			//---------------------------------------------------------------------------------------    					
	        //---------- Checksum ------------
	        ASCIITool.NMEAChecksum(); //2 ASCII Char (linked to Array Counter)
	        ASCIITool.Concat("\r\n");
	        
	        EncodeFrameSetReady(ASCIITool.GetASCIIFrame());
		}
		
    	//--------------- GPS ZDA frame  ------------------
		if(GetEncoderFrameEnable(ZDA_TELEGRAM_INDEX, OutputId)) 
		{
            //-------------- Header --------------
            ASCIITool.Initialize();
        	ASCIITool.Concat("$GPZDA,");
               		        		
    		//--------- Time in Greenwish time -----------
        	ASCIITool.IntegerToASCII(TIMETool.GetHours(),   2, ASCII_EncodeTool.SIGNS.SIGN_NO);
        	ASCIITool.IntegerToASCII(TIMETool.GetMinutes(), 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
        	ASCIITool.FloatToASCII(TIMETool.GetSeconds(), 2, 3, ASCII_EncodeTool.SIGNS.SIGN_NO);
        	ASCIITool.Concat(",");
 
    		//--------- Date -----------         		
    		ASCIITool.IntegerToASCII(TIMETool.GetDayInMonth(),   2, ASCII_EncodeTool.SIGNS.SIGN_NO);
    		ASCIITool.Concat(",");
       		ASCIITool.IntegerToASCII(TIMETool.GetMonthInYear(), 2, ASCII_EncodeTool.SIGNS.SIGN_NO);
    		ASCIITool.Concat(",");
       		// ZDA uses the full four-digit year, unlike RMC.
       		ASCIITool.IntegerToASCII(TIMETool.GetYear(), 4, ASCII_EncodeTool.SIGNS.SIGN_NO);
    		ASCIITool.Concat(",");

    		//------- Local Zone Hours/Minutes -------           	   		
    		ASCIITool.IntegerToASCII(0, 2, ASCII_EncodeTool.SIGNS.SIGN_NO);//XX
    		ASCIITool.Concat(",");
    		ASCIITool.IntegerToASCII(0, 2, ASCII_EncodeTool.SIGNS.SIGN_NO);//YY
        	
            //------------- Checksum ----------------
            ASCIITool.NMEAChecksum(); //2 ASCII Char (linked to Array Counter)
            ASCIITool.Concat("\r\n");
            
            EncodeFrameSetReady(ASCIITool.GetASCIIFrame());
		}
    }

    /**
     * GPS_cptr is not read anywhere in this class.
     */
    int GPS_cptr = 0;
    
    //GPS TELEGRAM IDs 
    private static final int UTC_TELEGRAM_INDEX    = 0;
    private static final int ZDA_TELEGRAM_INDEX    = 1;
    private static final int GGA_TELEGRAM_INDEX    = 2;
    private static final int GST_TELEGRAM_INDEX    = 3;
    private static final int VTG_TELEGRAM_INDEX    = 4;
    private static final int GLL_TELEGRAM_INDEX    = 5;
    private static final int RMC_TELEGRAM_INDEX    = 6;
    private static final int GSV_TELEGRAM_INDEX    = 7;
    
}
