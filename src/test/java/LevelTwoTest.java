/*
 * Walks onto level 2's first morpher at x 200 and checks that it is moved to x -1000. The clock
 * must gain nearly twenty seconds, less what ticks away meanwhile.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LevelTwoTest {
	@Test
	public void touchingAMorpherAddsTwentySecondsAndTakesIt() {
		Phone.play(2);
		MainCanvas screen = Phone.screen;
		Phone.walkTo(150);
		int before = screen.time_cnt;
		Phone.walkTo(200);
		assertEquals(-1000, screen.world.morpher_x[0]);
		assertTrue(screen.time_cnt >= before + 17);
	}
}
