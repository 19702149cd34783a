/*
 * Wraps a single-record MIDP RecordStore as a sequential byte buffer. In write mode, open deletes
 * the store and starts an empty 128-byte buffer; in read mode it loads record 1 into the buffer.
 * Reads and writes move nPosition forward, storing ints big-endian and strings as fixed-width byte
 * fields, and in write mode close saves the written bytes as a new record.
 */
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class RMS
{
	private RecordStore rs=null;
	private int nPosition=0;
	private boolean bWriteMode=false;
	
	byte[] iobuffer = null;

	public RMS()
	{
	}
	
	public boolean open(String st,boolean bMode)
	{
		nPosition=0;
		try
		{
			// Write mode first deletes any existing store, so each save replaces all earlier data;
			// an exception from a store that does not exist is ignored.
			if ( bMode )
				RecordStore.deleteRecordStore(st);
		}
		catch (Exception ex)
		{
		}
		bWriteMode=bMode;
               

		try
		{
			// The second argument creates the store only when writing.
			rs = RecordStore.openRecordStore(st,bWriteMode);
		}
		catch(RecordStoreException Er)
		{                    
			return false;
		}
		if ( bWriteMode )
			iobuffer = new byte[128];
		else
			try {
				// A freshly created store numbers its first record 1, so this reads the single
				// record that the last save wrote.
				iobuffer = rs.getRecord(1);
			}catch(RecordStoreException Er){
				close();
				return false;
			}
		
		return true;
	}

	public void close()
	{
		try
		{
			// In write mode, close stores only the nPosition bytes written, as one new record.
			// The store is closed even when that fails.
			try {
				if ( bWriteMode )
					rs.addRecord(iobuffer,0,nPosition);
			} finally {
				rs.closeRecordStore();
			}
			rs=null;
		}
		catch(RecordStoreException Ex ){}
		iobuffer = null;
	}

	public int readInt()
	{
        int nValue = readInt ( iobuffer, nPosition );
        nPosition += 4;
        return nValue;
	}
	
	public static int readInt ( byte[] b, int nPos )
	{
        int nValue = 0;
        nValue += (b[nPos+0]&0x000000ff)<<24;
        nValue += (b[nPos+1]&0x000000ff)<<16;
        nValue += (b[nPos+2]&0x000000ff)<<8;
        nValue += (b[nPos+3]&0x000000ff);
        return nValue;
	}
	
	public void readByteArray(byte[] byReadbuffer)
	{
		System.arraycopy ( iobuffer, nPosition, byReadbuffer, 0, byReadbuffer.length );
		nPosition+=byReadbuffer.length;
	}
	
	public String readString(int i)
	{
		byte[] b = new byte[i];
		readByteArray(b);
		// trim removes the zero-byte padding that writeString adds.
		return new String(b).trim();
	}
		
	public void writeInt(int iNum)
        {
                writeInt ( iobuffer, nPosition, iNum );
                nPosition+=4;
        }
        
    public static void writeInt ( byte[] b, int nPos, int iNum )
    {
                b[nPos+3] = (byte)(iNum&0x000000ff);
                b[nPos+2] = (byte)((iNum>>8)&0x000000ff);
                b[nPos+1] = (byte)((iNum>>16)&0x000000ff);
                b[nPos+0] = (byte)((iNum>>24)&0x000000ff);
	}
    
	public void writeByteArray(byte[] byWriteBuff)
	{
		System.arraycopy ( byWriteBuff, 0, iobuffer,
                                nPosition, byWriteBuff.length );

		nPosition+=byWriteBuff.length;
	}

	public void writeString(String str,int i)
	{
		byte[] b = new byte[i];
		// Copies the string's bytes into a zero-filled field of exactly i bytes, so each string
		// takes a fixed width: "ab" with i 8 is stored as a, b and six zero bytes.
		System.arraycopy ( str.getBytes(), 0, b, 0, str.getBytes().length );
		writeByteArray(b);		
	}
}
