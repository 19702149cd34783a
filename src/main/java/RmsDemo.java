/*
 * Keeps the game level, the sound setting and a five-entry high score table in one record of a
 * MIDP record store named at construction. writeRMS serializes these fields, and readRMS
 * deserializes them in the same order, so the two field sequences must stay in step.
 * compareHighScore finds the rank a new score earns. storeHighScore inserts the score at that rank
 * and then persists the table through writeRMS, so callers pass it a nonnegative index from
 * compareHighScore.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

public class RmsDemo	
{ 
    /**
     * Each read or write opens this store and closes it before returning, so it is only usable
     * inside those calls.
     */
    private RecordStore rs ;	    
    private String g_strRmsName;
    private String g_strPlayerName ="";
    /**
     * Parallel arrays ordered from highest score down, with a name and its score at the same
     * index; their length decides how many pairs are written and read back.
     */
    public String []g_strArrHighScoreName={"WE","ARE","CCC","DDD","EEE"};
    public int []g_iArrHighScoreVal={0,0,0,0,0};
    public int g_iGamelevel;
    public boolean g_bSoundOn;
	public RmsDemo(String strRmsName)
     {
    	 g_strRmsName = strRmsName;
    }
     public void writeRMS()
     {
         ByteArrayOutputStream baos = null; 
         DataOutputStream daos = null;
         try
         {
        	//Open the RecordStore for read and write 
        	 rs = RecordStore.openRecordStore(g_strRmsName, true);                //Open the rms
       
                     int iLen;
                     baos = new ByteArrayOutputStream(); 
                     daos = new DataOutputStream(baos);
                     // Record layout is an int level, a boolean sound flag, then for each slot a
                     // UTF name followed by an int score; readRMS consumes exactly this order.
                     daos.writeInt(g_iGamelevel);                         //write the game level
                     daos.writeBoolean(g_bSoundOn);                      //write the sound on off 
                     iLen = g_strArrHighScoreName.length;
                     for(int iInd=0;iInd<iLen;iInd++)
                     {
                   	  daos.writeUTF(g_strArrHighScoreName[iInd]);
                    	  daos.writeInt(g_iArrHighScoreVal[iInd]);
                    }

                    // The store only ever holds one record: in a fresh store the first addRecord
                    // gets ID 1, and every later write overwrites that record instead of
                    // appending.
                    if (rs.getNumRecords() > 0) 
                    {	        	  
                   	    rs.setRecord(1,baos.toByteArray(), 0, baos.size());
                    }
            	    else
            	    {	        		
                   	rs.addRecord(baos.toByteArray(), 0, baos.size());        //Add this in OP stream to the RMS.
            	    }

          }
          catch(Exception ex)
          {
                System.out.println("Exception while closing record after writing "+ex);
          }
         try
         {
        	 	if(rs.getNumRecords() != 0)
        	 	{
        	 		baos.close();
                        daos.close();
        	 	}
                    rs.closeRecordStore(); 	 
         }
         catch(Exception ep)
         {
               System.out.println("Exception while closing record after writing "+ep);
         }
      }

      public void readRMS()
      {
          ByteArrayInputStream bais =null;
          DataInputStream dais = null;  
          try
          {

             rs = RecordStore.openRecordStore(g_strRmsName, true);
          }
          catch(RecordStoreNotFoundException ep1)
          {
        	  try
              {
            	  	if(rs.getNumRecords() != 0)
                    {
                        bais.close();
                        dais.close();
                        System.gc();
                    }

             		rs.closeRecordStore();               //Close the records
              }
       	      catch(Exception eq)
       	      {
            		System.out.println("Error in closing Rms while reading   "+eq);
       	      }
        	  return ;
          }
          catch(Exception ep)
          {
          } 
          
          try
          {         		

                int iLen;
                if(rs.getNumRecords() == 0)          // no saved data yet: use the default high score table
		{       
		        g_strArrHighScoreName   = new String[] {"WE","ARE","CCC","DDD","EEE"};
		        g_iArrHighScoreVal      = new int[] {0,0,0,0,0};
		}
		else
		{
                    // Values are read into the existing arrays in place. If the record holds fewer
                    // pairs than the arrays, the read fails and the exception is swallowed below,
                    // keeping the slots already filled.
                    byte[] data  = rs.getRecord(1);                    //Get the saved record
                    bais = new ByteArrayInputStream(data);             // Create the in stream  for the RMS.
                    dais = new DataInputStream(bais);                  // Create the data in stream
                    g_iGamelevel = dais.readInt();                     // reading the game level
                    g_bSoundOn   = dais.readBoolean();                 // reading the Sound On Off

                     // The loop count comes from the current array length, so it matches the saved
                     // record only while that length is unchanged.
                     iLen = g_strArrHighScoreName.length;
                     for(int iInd=0;iInd<iLen;iInd++)
                     {
                    	 g_strArrHighScoreName[iInd] = dais.readUTF();
                    	 g_iArrHighScoreVal[iInd] =  dais.readInt();
                     }
		}
          }
          catch(Exception e)
          {
        	 
          } 
          try
          {	
                if(rs.getNumRecords() != 0)    
                {
                    bais.close();
                    dais.close();
                    System.gc();                                            //Runs the garbage collection of system
                }
                rs.closeRecordStore();                                      //Close the records
          }
       	 catch(Exception e)
       	 {
            	System.out.println("Error in closing Rms while reading   "+e);        	 
       	 }
      }

      /**
       * Returns the index of the first slot whose score is strictly lower, or -1 if the score
       * ranks nowhere. Example: with scores {50,40,30,0,0}, a score of 40 returns 2, because a tie
       * does not displace an existing entry.
       */
      public int compareHighScore(int iScore)
      {  
    	  int iLen,iInd;
    	  iLen = g_iArrHighScoreVal.length;
    	  for(iInd=0;iInd<iLen;iInd++)
    	  {
    		  if(iScore > g_iArrHighScoreVal[iInd])
    			  return iInd;
    	  }
    	  return -1;
      }

      /**
       * iInd must lie in 0..length-1. Entries from iInd onward move down one slot, the last one is
       * dropped, and the table is saved. Example: {50,40,30,0,0} with 45 at index 1 becomes
       * {50,45,40,30,0}.
       */
      public void storeHighScore(int iInd,int iScore,String strPlayerName)
      {
    	  byte iLen = (byte)g_iArrHighScoreVal.length;
    	  g_strPlayerName = strPlayerName;
    	  // Copying runs from the bottom up so each slot is read before it is overwritten.
    	  for(int iCnt1=iLen-1;iCnt1>iInd;iCnt1--)
    	  {
    		  g_iArrHighScoreVal[iCnt1] = g_iArrHighScoreVal[iCnt1-1]; //Shift the lower entries down one place.
    		  g_strArrHighScoreName[iCnt1] = g_strArrHighScoreName[iCnt1-1];
    	  }
    	  g_iArrHighScoreVal[iInd] = iScore;                           // Save the score
    	  g_strArrHighScoreName[iInd] = g_strPlayerName;               //Save the name of Player
    	  writeRMS();    	  
      }

                                                                    
}
