/*
 * Exercises the high-score table and the plain record helpers on the emulator's record stores.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

/** The record store helpers, on the host's record stores. */
public class RecordTest {
	@BeforeClass
	public static void start() {
		Phone.start();
	}

	@Test
	public void aScoreIsRankedLowerEntriesMoveDownAndTheTableIsReadBack() {
		RmsDemo table = new RmsDemo("scores");
		table.readRMS();
		// compareHighScore gives the rank a score earns, and storeHighScore inserts the score
		// there, moving lower entries down.
		table.storeHighScore(table.compareHighScore(30), 30, "ANN");
		table.storeHighScore(table.compareHighScore(50), 50, "BOB");
		table.storeHighScore(table.compareHighScore(40), 40, "CAT");
		table.storeHighScore(table.compareHighScore(30), 30, "DAN");
		// A score of 0 ranks nowhere, so the call gives -1.
		assertEquals(-1, table.compareHighScore(0));

		RmsDemo read = new RmsDemo("scores");
		read.readRMS();
		// A fresh reader sees what was written. DAN's 30 ranks below ANN's earlier 30, and the
		// fifth slot keeps 0 and "WE".
		assertArrayEquals(new int[]{50, 40, 30, 30, 0}, read.g_iArrHighScoreVal);
		assertArrayEquals(new String[]{"BOB", "CAT", "ANN", "DAN", "WE"}, read.g_strArrHighScoreName);
	}

	@Test
	public void intsAndStringsComeBackAfterTheStoreIsReopened() {
		RMS rms = new RMS();
		// Values are written in order with true, then read back in the same order after reopening
		// with false. Strings use the same length of 10 both ways.
		rms.open("values", true);
		rms.writeInt(7);
		rms.writeString("DUKE", 10);
		rms.writeInt(-3);
		rms.close();
		rms.open("values", false);
		assertEquals(7, rms.readInt());
		assertEquals("DUKE", rms.readString(10));
		assertEquals(-3, rms.readInt());
		rms.close();
	}
}
