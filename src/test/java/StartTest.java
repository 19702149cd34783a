/*
 * Starts the MIDlet and, once loading is over, checks that 5 on the splash opens the main menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
	@Test
	public void logoGivesWayToSplashThenFiveOpensTheMenu() {
		Phone.toMenu();
		assertEquals(MainCanvas.MENU, MainMidlet.screenType);
		assertTrue(Phone.screen.is_loading_over);
	}
}
