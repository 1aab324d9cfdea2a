package Tools;

public class Binary_EncodeTool {
	
	public Binary_EncodeTool()
	{		
	}
	
	/**
	 * Initialize protocol encode tool.
	 * @param _Endian big endian or little endian protocol type.
	 */
	public void Initialize(int _Endian)
	{
		this.Endian = _Endian;
		this.Lenght = 0;
	}
	
	/**
	 * Add CHK checksum in current frame (UINT16).
	 * Sum all Bytes and add the low 16 bits to end of current frame.
	 */
	public void Add2BytesChecksum()
	{
		// checksum
		int CHK = 0;
		int byte_val = 0;
		// The sum is not masked while adding; Short_to_2UINT8 keeps only the low 16 bits. Example:
		// bytes 0xFF, 0x02 give 0x0101.
		for (int i=0; i<Lenght; i++)	{
			byte_val = Frame[i] & 0xFF;
			CHK += byte_val;
		}
		
		Short_to_2UINT8(CHK);
	}

	/**
	 * Sum 16-bit little endian words from _start_byte to _end_byte (an odd last byte counts as high byte)
	 * and write the result at _position.
	 */
	public void Add2BytesChecksumNortekDf21_22(int _init, int _start_byte, int _end_byte, int _position)
	{
		// checksum
		int CHK = _init;
		int word_val = 0;
		// _end_byte is exclusive, so the range covers _start_byte to _end_byte-1.
		int size = _end_byte - _start_byte;
		int size_half = size / 2;
		boolean IsLast8bit = false;
		// With an odd byte count, the last byte has no partner and is handled after the loop.
		if ((size % 2) != 0){
			IsLast8bit = true;
		}
		
		int j = _start_byte;
		for (int i=0; i<size_half; i++)   
		{   
			word_val = Frame[j] & 0xFF;
			// Each word is read little endian (low byte first), whatever Endian is set to.
			// Example: 0x34, 0x12 adds 0x1234.
			word_val |= (((Frame[j+1] & 0xFF)<<8)& 0xFFFF);
			CHK += word_val;
			
			j+=2;
		}
		
		if (true==IsLast8bit)
		{
			// The lone last byte counts as the high byte of a word with a zero low byte. Example:
			// 0x05 adds 0x0500.
			word_val = ((Frame[_end_byte-1] & 0xFF)<< 8) & 0xFFFF;
			CHK += word_val;	
		}
				
		// The checksum overwrites two bytes at _position and leaves Lenght unchanged, so that
		// space must already be written. The byte order there follows Endian.
		Short_to_2UINT8(CHK, _position);
	}
	
	/**
	 * Add CHK checksum in current frame (UINT32).
	 * Sum all Bytes and add the result to end of current frame.
	 */
	public void Add4BytesChecksum()
	{
		// checksum
		int CHK = 0;
		int byte_val = 0;
		// calcul du checksum de la trame
		for (int i=0; i<Lenght; i++)	{
			
			byte_val = Frame[i] & 0xFF;
			CHK += byte_val;
		}
		
		// The int sum can hold at least 8 million bytes of 0xFF, far more than the 1048-byte
		// buffer, so it cannot overflow here.
		DWord_to_4UINT8(CHK);
	}

	/**
	 * Add CHK checksum in current frame (UINT8).
	 * Sum all Bytes and add the low 8 bits to end of current frame.
	 */
	public void Add1ByteChecksum()
	{
		// checksum
		int CHK = 0;
		int byte_val = 0;
		// calcul du checksum de la trame
		for (int i=0; i<Lenght; i++)	{
			
			byte_val = Frame[i] & 0xFF;
			CHK += byte_val;
		}
		
		// Only the low 8 bits are written. Example: a sum of 0x1FE writes 0xFE.
		Byte_to_1UINT8(CHK);
	}
	
	/**
	 * The XOR covers iFirstByteNumber to iLastByteNumber-1. It is written as two bytes: a zero
	 * byte, then the XOR value.
	 */
	public void Add8bitsXORChecksum_On2Bytes ( int iFirstByteNumber, int iLastByteNumber )
	{
		byte CHK = 0;
						    
		// calcul du checksum de la trame
		for ( int i=iFirstByteNumber; i<iLastByteNumber; i++ )
		{
			CHK ^= Frame[i];
		}
		    
		// The leading zero is always written first, so the XOR always ends up in the second byte.
		Byte_to_1UINT8(0);
		Byte_to_1UINT8(CHK);
	}
	
	public void Add8bitsXORChecksum_On1Bytes ( int iFirstByteNumber, int iLastByteNumber )
	{
		byte CHK = 0;
					    
		// calcul du checksum de la trame
		for ( int i=iFirstByteNumber; i<iLastByteNumber; i++ )
		{
			CHK ^= Frame[i];
		}
		    
		Byte_to_1UINT8(CHK);
	}
	
	public void Add2ChecksumChar(int iFirstByteNumber, int iLastByteNumber)
	{
		char cChk = 0;
		char cChk1;
		char cChk2;
		
		// Calcul du checksum
	    for(int i=iFirstByteNumber; i<iLastByteNumber; i++)
	    {
	    	// The char sum wraps at 16 bits, but only its low byte is encoded below.
	    	cChk += Frame[i];
	    }
	    
	    // Encode low byte as 2 hexadecimal characters
		cChk1 = (char)((cChk >> 4) & 0x0F);
		if ( cChk1 >= 10 )
		{
			// Adding 55 maps 10..15 to 'A'..'F' in uppercase ASCII; adding 48 maps 0..9 to
			// '0'..'9'. Example: 0x3C gives "3C".
			cChk1 = (char)(cChk1 + 55);
		}
		else
		{
			cChk1 = (char)(cChk1 + 48);
		}
		cChk2 = (char)(cChk & 0x0F);
		if(cChk2 >= 10)
		{
			cChk2 = (char)(cChk2 + 55);
		}
		else
		{
			cChk2 = (char)(cChk2 + 48);
		}
		
		Byte_to_1UINT8(cChk1);
		Byte_to_1UINT8(cChk2);
	}
  
	public byte[] GetBinaryFrame()
	{
		// The caller gets the internal buffer itself, not a copy. Only the first
		// GetBinaryFrameLenght() bytes are meaningful.
		return Frame;
	}
	
	public int GetBinaryFrameLenght()
	{
		return Lenght;
	}
	
	public void AddPadding(int padding, int nb)
	{
		for (int i=0; i<nb; i++)
		{
			Byte_to_1UINT8(padding);
		}
	}
	/**
	 * Encode unsigned char value. 
	 * @param d_val = UINT8
	 */
	public void Byte_to_1UINT8(double d_val)
	{
		int b_val = (int) d_val;
		
		// Every append advances Lenght. Going past ENCODER_FRAME_LENGTH throws
		// ArrayIndexOutOfBoundsException.
		Frame[Lenght++] = (byte) (b_val & 0xFF);
	}
	
	/**
	 * Encode unsigned char value. 
	 * @param b_val = UINT8
	 */
	public void Byte_to_1UINT8(int b_val)
	{
		Frame[Lenght++] = (byte) (b_val & 0xFF);
	}
	
	/**
	 * Encode unsigned short value in protocol endian specified by Initialize. 
	 * @param i_val = UINT16
	 */
	public void Word_to_2UINT8(int i_val)
	{
		Short_to_2UINT8(i_val);
	}
	
	/**
	 * Encode unsigned short value in protocol endian specified by Initialize. 
	 * @param d_val = UINT16
	 */
	public void Short_to_2UINT8(double d_val)
	{
		int i_val = (int) d_val;
		
		Short_to_2UINT8(i_val);
	}
	
	/**
	 * Encode unsigned short value in protocol endian specified by Initialize. 
	 * @param i_val = UINT16
	 */
	public void Short_to_2UINT8(int i_val)
	{
		byte[] array = intToByteArray(i_val);
	
		if ( Endian == BIG_ENDIAN )
		{
			for ( int i = 0; i < 2; i++ )
			{   
				 // Bytes 2 and 3 of the big endian int array are the low 16 bits; higher bits are
				 // dropped.
				 Frame[Lenght++] = array[2+i];
		    }
		}
		else      //  little endian and all other cases
		{
			for ( int i = 0; i < 2; i++ )
			{
				// Any Endian value other than BIG_ENDIAN is treated as little endian.
				Frame[Lenght++] = array[2+(1-i)];
		    }
		}
	}
	
	/**
	 * Encode unsigned short value in protocol endian specified by Initialize, at the given frame position. 
	 * @param i_val = UINT16
	 */
	public void Short_to_2UINT8(int i_val, int _position)
	{
		byte[] array = intToByteArray(i_val);

		int pos = _position;
		
		if ( Endian == BIG_ENDIAN )
		{
			for ( int i = 0; i < 2; i++ )
			{   
				Frame[pos] = array[2+i];
				pos++;
		    }
		}
		else      //  little endian and all other cases
		{
			for ( int i = 0; i < 2; i++ )
			{
				Frame[pos] = array[2+(1-i)];
				pos++;
		    }
		}
	}
	
	/**
 	* Encode double word value in protocol endian specified by Initialize.
 	* @param l_val = UINT32
 	*/
	public void DWord_to_4UINT8(long l_val)
	{
		Long_to_4UINT8(l_val);
	}

	/**
 	* Encode long value in protocol endian specified by Initialize.
 	* @param d_val = UINT32
 	*/
    public void Long_to_4UINT8(double d_val)
	{
		long l_val = (long) d_val;
		
		Long_to_4UINT8(l_val);
	}
	
	/**
	 * Encode long value in protocol endian specified by Initialize.
	 * @param l_val = UINT32
	 */
    public void Long_to_4UINT8(long l_val)
	{
		byte[] array = longToByteArray(l_val);

		if ( Endian == BIG_ENDIAN ) 	{
			for ( int i = 0; i < 4; i++ )	{ 
			   Frame[Lenght++] = array[4+i];
			}   
		} 
		else
		{
			for ( int i = 0; i < 4; i++ )
		   {                // little endian and all other cases
				Frame[Lenght++] = array[4+(3-i)];
		   }
		}
	}

    /**
	 * Encode long value in protocol endian specified by Initialize.
	 * @param l_val = UINT24
	 */
    public void Long_to_3UINT8(long l_val)
	{
		byte[] array = longToByteArray(l_val);

		if ( Endian == BIG_ENDIAN ) 	{
			for ( int i = 0; i < 3; i++ )	{ 
			   // Bytes 5 to 7 of the 8-byte array are the low 24 bits.
			   Frame[Lenght++] = array[5+i];
			}   
		} 
		else
		{
			for ( int i = 0; i < 3; i++ )
		   {                // little endian and all other cases
				Frame[Lenght++] = array[5+(2-i)];
		   }
		}
	}
    
	/**
 	* Encode single precision floating point value in protocol endian specified by Initialize.
 	* @param d_val = value converted to float
 	*/
    public void Float_to_4UINT8(double d_val)
	{
		float f_val = (float) d_val;
		Float_to_4UINT8(f_val);
	}
	
	/**
	 * Encode single precision floating point value in protocol endian specified by Initialize.
	 * @param f_val = single precision floating point value
	 */
    public void Float_to_4UINT8(float f_val)
	{
		int raw_int = Float.floatToRawIntBits(f_val);

		byte[] array = intToByteArray(raw_int);

		if ( Endian == BIG_ENDIAN ) 	{
			for ( int i = 0; i < 4; i++ )	{ 
		       // All four bytes of the IEEE 754 bit pattern are used. Because the raw bits are
		       // taken, NaN payloads are kept.
		       Frame[Lenght++] = array[i];
		    }   
		} 
		else
		{
			for ( int i = 0; i < 4; i++ )
			{                // little endian and all other cases
				Frame[Lenght++] = array[3-i];
		    }
		}
	}
	
    /**
 	* Encode the first 3 bytes of a single precision floating point value in protocol endian specified by Initialize.
 	* @param d_val = value converted to float
 	*/
    public void Float_to_3UINT8(double d_val)
	{
		float f_val = (float) d_val;
		Float_to_3UINT8(f_val);
	}
	
	/**
	 * Encode the first 3 bytes of a single precision floating point value in protocol endian specified by Initialize.
	 * @param f_val = single precision floating point value
	 */
    public void Float_to_3UINT8(float f_val)
	{
		int raw_int = Float.floatToRawIntBits(f_val);

		byte[] array = intToByteArray(raw_int);

		if ( Endian == BIG_ENDIAN ) 	{
			for ( int i = 0; i < 3; i++ )	{ 
		       // Only the three most significant bytes (sign, exponent, upper mantissa) are
		       // written; the lowest mantissa byte is lost. In little endian mode they are written
		       // in reverse order.
		       Frame[Lenght++] = array[i];
		    }   
		} 
		else
		{
			for ( int i = 0; i < 3; i++ )
			{                // little endian and all other cases
				Frame[Lenght++] = array[2-i];
		    }
		}
	}
    
	/**
	* Encode double precision floating point value in protocol endian specified by Initialize.
	* @param d_val = double precision floating point value
	*/
   public void Double_to_8UINT8(double d_val)
	{
		long raw_long = Double.doubleToRawLongBits(d_val);

		byte[] array = longToByteArray(raw_long);

		if ( Endian == BIG_ENDIAN ) 	{
			for ( int i = 0; i < 8; i++ )	{ 
		       Frame[Lenght++] = array[i];
		    }   
		} 
		else
		{
			for ( int i = 0; i < 8; i++ )
			{                // little endian and all other cases
				Frame[Lenght++] = array[7-i];
		    }
		}
	}

   /**
	 * Convert an integer to a big endian byte array
	 */
	public static byte[] intToByteArray(int param) {
	    byte[] result = new byte[4];
	    for (int i = 0; i < 4; i++) {
	        // The most significant byte goes first. Example: 0x12345678 becomes 12 34 56 78.
	        int offset = (result.length - 1 - i) * 8;
	        result[i] = (byte) ((param >>> offset) & 0xFF);
	    }
	    return result;
	}
	
	public static byte[] longToByteArray(long param) {
	    byte[] result = new byte[8];
	    for (int i = 0; i < 8; i++) {
	        int offset = (result.length - 1 - i) * 8;
	        result[i] = (byte) ((param >>> offset) & 0xFF);
	    }
	    return result;
	}
  
	/** Encode Endian type. 0 for little Endian, 1 for big Endian. */
    int Endian = BIG_ENDIAN; 

	/** Binary encode frame buffer. */
	byte [] Frame = new byte [ENCODER_FRAME_LENGTH];
	 
	/** Binary encode frame lenght. */
	int Lenght = 0;
	 
	/** Binary encode frame buffer size. */
	public final static int ENCODER_FRAME_LENGTH = 1048;	
	 
	/**	Little Endian protocol type. */
	public final static int LITTLE_ENDIAN = 0;
	  
	/**	Big Endian protocol type. */
	public final static int BIG_ENDIAN = 1;
	  
}
