/*
 * Plays level 4 with no input until the character dies and the mission fails, then checks that
 * right soft opens the main menu. It also checks that the saved level is unchanged.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FailTest {
	@Test
	public void healthAtZeroFailsTheMissionAndNextKeepsTheLevelReachedAndOpensTheMenu() {
		Phone.toMenu();
		Phone.reached(5);
		Phone.playLevel(4);
		MainCanvas screen = Phone.screen;
		Phone.waitFor(() -> screen.character.type == Characters.DIED, 200000);
		Phone.waitFor(() -> screen.misson_failed, 10000);
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(MainCanvas.MENU, MainMidlet.screenType);
		MainCanvas.objMIDletRms.readRMS();
		// Phone.reached(5) saved 4, so reading 4 back shows that failing did not change the saved
		// level.
		assertEquals(4, MainCanvas.objMIDletRms.g_iGamelevel);
	}
}
