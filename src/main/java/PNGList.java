/*
 * Loads PNG images from a packed resource whose name ends in .msr: a little-endian header gives a
 * count and byte offsets, and each image is the byte range between two consecutive offsets.
 * openChunkFile reads the header, loadChunk streams forward to a chunk and reopens the stream to
 * go backwards, and closeChunkFile releases the stream. Before decoding, LoadImage can recolour an
 * image by rewriting matching entries in its PNG PLTE palette chunk and recomputing that chunk's
 * CRC. The argument r picks the colour map. Maps are set up with initMapping and registerMap and
 * cleared by releaseMap.
 */
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public class PNGList {
	static final int R = 0, Y=2, G=1, B=3, P=4;
	
	public static final byte IMAGE_FP_IDLE  = 0;
	public static final byte IMAGE_FP_SERVE = 3;
	public static final byte IMAGE_FP_NORTH = 8;
	public static final byte IMAGE_FP_EAST  = 12;
	public static final byte IMAGE_FP_SOUTH = 18;
	public static final byte IMAGE_FP_WEST  = 22;
	public static final byte IMAGE_FP_RS = 28;
	public static final byte IMAGE_FP_LS = 30;

	public static final byte IMAGE_BP_IDLE  = 32;
	public static final byte IMAGE_BP_SERVE = 35;
	public static final byte IMAGE_BP_NORTH = 40;
	public static final byte IMAGE_BP_EAST  = 44;
	public static final byte IMAGE_BP_SOUTH = 50;
	public static final byte IMAGE_BP_WEST  = 54;
	public static final byte IMAGE_BP_RS = 60;
	public static final byte IMAGE_BP_LS = 62;

	public static final byte IMAGE_TMP = 64;
	
	/**
	 * Filled slot by slot by loadChunkImage(nIndex, nFrame).
	 */
	Image[] source = new Image[70];
	
	
	Image imgBack     		= null;
	
	Image fontSoft    		= null;
	Image fontSoft1   		= null;
	Image font        		= null;
    Image font1        		= null;
    Image offScreen     	= null;
	
    /**
     * LoadImage stores its result here, in slot r.
     */
    Image[] loadImage=new Image[20];
    
    
    final int[][] 		FPWEARMAP = {{0xDBDBFF,0xDBDBFF,0x0024AA,0x0024AA},
									 {0xDBB6AA,0xDBB6AA,0xB6B6AA,0xB6B6AA},
		   					 		 {0xDB9200,0xDB9200,0x004900,0x004900},
		   					 		 {0xB60000,0xB60000,0x0024AA,0x0024AA}};
	
	final int[][] 		FPSKINMAP = {{0x926D00,0xFFB6AA,0xDB9255},
									 {0x000000,0x6D4900,0x492400},
									 {0x000000,0xB66D00,0x924900},
									 {0x000000,0xFF9200,0xB66D00}};	
    
    /**
     * Colours searched for in character images; each is replaced by the entry at the same index in
     * one of the other eight-entry palettes below.
     */
    int[] redPallete={
					 0xD0B4B1
					,0xF46464
					,0xA36D66
					,0x7F524D
					,0xAB2020
					,0x781717
					,0x342220
					,0x501010
					};
    
    
     int[] pinkPallete={
						 0xF289F6
						,0xF464F3
						,0xA3669C
						,0x7F4D7A
						,0xAB20AA
						,0x781778
						,0x342032
						,0x501050
						};
	
    
    
    int[] yellowPallete={
    					 0xF6E889
    					,0xF4E864
    					,0xA1A366
    					,0x7E7F4D
    					,0xAB9F20
    					,0x787017
    					,0x343420
    					,0x504A10
    					};

    int[] greenPallete={
    					 0xD4FF81
    					,0xC1FF59
    					,0x8CBC52
    					,0x688F3D
    					,0x80CB00
    					,0x5A8F00
    					,0x2A3A19
    					,0x3C6000
    					};
    
    int[] bluePallete={
    					 0x89B7F6
    					,0x649BF4
    					,0x667CA3
    					,0x4D5B7F
    					,0x2055AB
    					,0x173C78
    					,0x202634
    					,0x102850
    					};
    
    
    /************************************ conversation png colors *****************************************/
    
    
     int[] comRedPallete={
					 0xA21004
					,0xD2260C
					};
    
    
     /**
      * Replacement colours for comRedPallete in conversation images, matched by index.
      */
     int[] comBluePallete={
						 0x030C85
						,0x030FAB
						};
	
    
    
    int[] comGreenPallete={
					 0x037106
					,0x02D707
					};
    
    
    int[] comYellowPallete={
    					   0xC89804
    					 ,0xFFF008
    					 };

    int[] comPinkPallete={
    					 0xD11CB5
    					,0xFF98EF
    					};
    
   
	
	
	InputStream is;
	
	/**
	 * offset[i] is the absolute byte position of chunk i, so chunk i spans offset[i] up to
	 * offset[i+1].
	 */
	int[] offset=null;
	
	/**
	 * Stream position as loadChunk tracks it, used to decide whether to skip forward or reopen.
	 */
	int lPos=0;
	
	String strChunkFile;
	
	boolean bBWMode;
	int 	fromColorMap[];
	int 	toColorMap[];
	int 	nColorMapSize;
	/**
	 * CRC-32 lookup table, present only between initMapping and releaseMap.
	 */
	int 	crc_table[];
	//****************************************************************************************************************************
    
    public void LoadImage(String sourceFile,int r)
    {
		// All slots are cleared first, so after the call only the newly loaded frame remains.
		for(int i=0; i<loadImage.length; i++)
			loadImage[i] = null;
    	
    	// Chunk 0 of the file is always loaded and stored in slot r. For character files, r
    	// selects the variant: 1 turns the red palette green, 2 yellow, 3 blue, 4 pink, and 0
    	// keeps the colours.
    	int nFrame = r, index = 0;
    	openChunkFile(sourceFile);
		if(sourceFile.equals("character") || sourceFile.equals("character_stand"))
		{
			switch(r)
			{
			  case 0:
				  initMapping(false);
				  break;
			  case 1:
				  initMapping(false);
				  for(int i=0;i<redPallete.length;i++)
					registerMap(redPallete[i],greenPallete[i]);
				  break;
				case 2:
				  initMapping(false);
				  for(int i=0;i<redPallete.length;i++)
					registerMap(redPallete[i],yellowPallete[i]);
				  break;
				case 3:
				  initMapping(false);
				  for(int i=0;i<redPallete.length;i++) 
					registerMap(redPallete[i],bluePallete[i]);
				  break; 
				case 4:
				  initMapping(false);
				  for(int i=0;i<redPallete.length;i++) 
					registerMap(redPallete[i],pinkPallete[i]);
				  break;  
			  }
		  }
		else if(sourceFile.equals("conversation"))
        {
            switch(r)
            {
                  case 0:
                      initMapping(false);
                      break;
                  case 1:
                      initMapping(false);
                      for(int i=0;i<comRedPallete.length;i++)
                        registerMap(comRedPallete[i],comGreenPallete[i]);
                      break;
                    case 2:
                      initMapping(false);
                      for(int i=0;i<comRedPallete.length;i++)
                        registerMap(comRedPallete[i],comYellowPallete[i]);
                      break;
                    case 3:
                      initMapping(false);
                      for(int i=0;i<comRedPallete.length;i++)
                        registerMap(comRedPallete[i],comBluePallete[i]);
                      break;
                    case 4:
                      initMapping(false);
                      for(int i=0;i<comRedPallete.length;i++)
                        registerMap(comRedPallete[i],comPinkPallete[i]);
                      break;
              }

          }
		byte[] b = new byte[offset[index+1]-offset[index]];
        loadChunk(index, b);
        // The palette is rewritten only when a mapping was registered or greyscale mode is on;
        // with r 0, nColorMapSize stays 0 and the bytes are decoded unchanged.
        if ( nColorMapSize > 0 || bBWMode )
        	changeColors ( b );
        loadImage[nFrame] = Image.createImage(b,0,b.length);
        b = null;
        System.gc();
        // Clearing the map after decoding means the next load starts with no mapping.
        releaseMap ();
		closeChunkFile();
    }
    
    public void remove()
    {
    	loadImage[0]=null;
    	loadImage[1]=null;
    	loadImage[2]=null;
    }
    
    public int getFileSize(int nIndex)
    {
    	return (offset[nIndex + 1]-offset[nIndex]); 
    }
    
    public void openChunkFile(String sourceFile)
	{
		strChunkFile = sourceFile + ".msr";
    	try 
    	{
        	is = getClass().getResourceAsStream(strChunkFile);
			// One more offset than the stored count is read, so the last offset marks where the
			// last chunk ends.
			int nCount = readInt() + 1;				// Read the number of files.
			offset = new int[nCount];				// Array for storing the offsets of each file
			for ( int i=0;i<nCount;i++ )			// loop for reading offsets of all the files
				offset[i] = readInt();
		} 
    	catch (Exception e) {}
    	// From here loadChunk treats the stream as being at offset[0], so the offsets must count
    	// from the file start, with the first chunk directly after the header.
    	lPos = offset[0];
	}
    
    public void loadChunkImage(int nIndex,int nFrame)
    {
    	source[nFrame] = null;
		source[nFrame] = loadChunkImage(nIndex);
    }
    
    public void loadChunk(int nFrame, byte[] b)
    {
    	try
    	{
    		// A chunk ahead of the stream is reached by skipping the gap; an earlier chunk
    		// requires reopening the resource and skipping from byte 0.
    		if ( lPos <= offset[nFrame] )
            {
	    		if ( lPos < offset[nFrame] )
	            	fastSkip (offset[nFrame]-lPos );
            }
            else {
            		is.close();
            		is = getClass().getResourceAsStream(strChunkFile);
            		fastSkip ( offset[nFrame] );
            }
    		int n = 0, r;
    		// A read may return fewer bytes than asked, so it is repeated until the chunk is full.
    		while ( n < b.length && (r = is.read(b, n, b.length-n)) > 0 )
    			n += r;
    		// After a full read the stream sits at the start of the next chunk, so chunks read in
    		// order need no skipping.
    		lPos = offset[nFrame+1];
    	}
    	catch(Exception e) {}
	}
    /**
     * Skips by reading in blocks of up to 1000 bytes, counting the bytes each read returns.
     */
    public void fastSkip(int n)
    {
        byte[] buffer = new byte[1000];
        try
        {
	        while(n>0)
	        {
	            int i = n>buffer.length? buffer.length:n;
	            i = is.read(buffer,0,i);
	            // A negative count means end of stream, which ends the skip early.
	            if(i<0) break;
	            n-=i;
	        }
        }
        catch(Exception e) {}
        buffer = null;
        System.gc();
    }
    
    public Image loadChunkImage(int nFrame)
	{
    	byte[] b = new byte[offset[nFrame+1]-offset[nFrame]];
        loadChunk(nFrame, b);
        Image tim = Image.createImage(b,0,b.length);
        b = null;
        System.gc();
        return tim;
	}
    /**
     * Clears any earlier map, sets greyscale mode and builds the CRC table that changeColors
     * needs. It must come before registerMap, because its call to releaseMap would discard pairs
     * already registered.
     */
    public void initMapping ( boolean bBWMode )
    {
    	this.bBWMode = bBWMode;
    	releaseMap ();
    	make_crc_table ();
    }
    
    public void registerMap ( int nRGBFrom, int nRGBTo )
    {
    	if ( fromColorMap == null )
    	{
    		// Holds eight pairs: the character palettes register exactly eight and the
    		// conversation palettes two.
    		fromColorMap = new int[8];
    		toColorMap = new int[8];
    	}
    	
    	fromColorMap[nColorMapSize] = nRGBFrom;
    	toColorMap[nColorMapSize++] = nRGBTo;
    }
    
    public void releaseMap ()
    {
    	fromColorMap 	= null;
    	toColorMap 		= null;
    	nColorMapSize 	= 0;
    	crc_table 		= null;
    	bBWMode 		= false;
    }
    
    void changeColors(byte[] b)
    {
    	int i, j, k;
    	int temp;
		// findPos returns the index of the PLTE type tag; the four bytes before it hold the
		// chunk's data length, and each entry is three bytes, so a length of 24 gives 8 entries.
		int plteStart = i = findPos( b, "PLTE" );
		int n  = RMS.readInt( b, i-4 )/3;
		i += 4;
		for ( j=0; j<n; ++j, i += 3 )
		{
			boolean bGotMap = false;
			// readInt takes four big-endian bytes from the entry onward; shifting right by 8 drops
			// the byte that follows the entry, leaving its 0xRRGGBB value.
			temp = RMS.readInt(b, i);
			temp >>>= 8;
			for ( k=0; k<nColorMapSize; ++k )
			{
				if ( temp != fromColorMap[k] )
					continue;
				b[i  ] = (byte)((toColorMap[k]>>>16)&0xff);
				b[i+1] = (byte)((toColorMap[k]>>>8)&0xff);
				b[i+2] = (byte)((toColorMap[k])&0xff);
				bGotMap = true;
				break;
			}
			if ( !bGotMap && bBWMode )
			{
				// In greyscale mode an unmapped colour becomes the mean of its channels: 0x9060C0
				// gives (144+96+192)/3 = 144.
				int bw = ((temp>>>16)&0xff) + ((temp>>>8)&0xff) + ((temp)&0xff);
				bw /= 3;
				b[i]   = (byte)bw;
				b[i+1] = (byte)bw;
				b[i+2] = (byte)bw;
			}
		}
		// A PNG chunk stores the CRC of its type tag plus its data right after the data, so the
		// CRC is recomputed over those 3n+4 bytes and written there.
		temp = crc ( b, plteStart, 3*n+4 );
		RMS.writeInt ( b, plteStart+3*n+4, temp );
    }

	int findPos ( byte[] b, String text )
	{
		return findPos ( b, text.getBytes() );
	}
	
	/**
	 * Returns the first index in b where text starts, or -1 if there is none.
	 */
	int findPos ( byte[] b, byte[] text )
	{
		int i, j;
		for ( j=0; j<b.length; ++j )
		{
			i = 0;
			while ( b[j+i] == text[i] )
			{
				++i;
				if ( i == text.length )
					return j;
			}
		}
		return -1;
	}
	
	/**
	 * Builds the standard CRC-32 table from the reflected polynomial 0xEDB88320, the form PNG
	 * uses.
	 */
	void make_crc_table ()
	{
		int c, k, n;
		crc_table = new int[256];
		for ( n=0; n<256; ++n )
		{
			c = n;
			for ( k=0; k<8; ++k )
				c = ( (c&1)==1 ) ? (0xedb88320^(c>>>1)) : c>>>1;
			crc_table[n] = c;
		}
	}

	int update_crc ( int cr, byte[] b, int off, int len )
	{
		int c = cr;
		for ( int i=0; i<len; ++i )
		{
			c = crc_table[(c^b[i+off])&0xff]^(c>>>8);
		}
		return c;
	}
	
	int crc ( byte[] b, int off, int len )
	{
		// Starts from all ones and inverts the result, as the CRC-32 used by PNG requires.
		return ~update_crc ( ~0, b, off, len );
	}

    /**
     * Header integers are little-endian, unlike RMS.readInt, which is used on PNG bytes: the bytes
     * 03 00 00 00 read as 3.
     */
    int readInt() throws Exception 
    {
        int n=0;
        byte[] b = new byte[4];
        is.read(b);
        n += (b[0]&0x00ff);
        n += (b[1]&0x00ff)<<8;
        n += (b[2]&0x00ff)<<16;
        n += (b[3]&0x00ff)<<24;
        b = null;
        return n;
    }
    public void closeChunkFile()
    {
    	// With the offsets cleared, loading another chunk needs openChunkFile to be called again.
    	offset = null;
    	try 
    	{
			is.close();
		} 
    	catch (Exception e) {}
		System.gc();		
    }

}
