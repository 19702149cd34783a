/*
 * Checks the order in which TileSequence hands out tiles.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TileSequenceTest {
	@Test
	public void eachTileComesItsRepeatCountOfTimesInOrderAndTheSequenceStartsOver() {
		TileSequence sequence = new TileSequence(-4, 3);
		sequence.addTile(0, 5, 2);
		sequence.addTile(1, 7, 1);
		sequence.addTile(2, 9, 0);
		sequence.addTile(3, 11, 1);
		sequence.reset();
		// Tile 2's count of 0 still yields 9 once, and the sequence restarts after it without ever
		// reaching the tile added at index 3.
		int[] expected = {5, 5, 7, 9, 5, 5, 7};
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], sequence.getNextTile());
		}
	}
}
