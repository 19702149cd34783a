import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.file.Files;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class RestartTest {
	@Test
	public void exitYesKeepsTheLevelReachedThroughRestartsForLevelSelect() throws Exception {
		// Record stores in files under a home of this test's own, so that they outlive the MIDlet.
		System.setProperty("user.home", Files.createTempDirectory("phone").toString());
		// "--rms file" keeps record stores as files under user.home, which has to be set before
		// the host starts.
		Phone.args = new String[]{"--usesystemclassloader", "--rms", "file", "--device", "phone128/device.xml", "MainMidlet"};
		Phone.toMenu();
		Phone.reached(4);
		Phone.playLevel(2);
		// 5 closes the hint box, RIGHT_SOFT opens the menu, UP wraps to EXIT, and LEFT_SOFT
		// answers yes, ending the MIDlet.
		Phone.press('5');
		Phone.press(Phone.RIGHT_SOFT);
		Phone.press(Phone.UP);
		Phone.press('5');
		Phone.press(Phone.LEFT_SOFT);
		assertNull(MIDletBridge.getCurrentMIDlet());

		// Straight back out from the menu.
		Phone.toMenu();
		// UP from NEW GAME wraps to EXIT.
		Phone.press(Phone.UP);
		Phone.press('5');
		Phone.press(Phone.LEFT_SOFT);
		assertNull(MIDletBridge.getCurrentMIDlet());

		Phone.toMenu();
		Phone.press('5');
		assertEquals(MainCanvas.LEVELSELECT, MainMidlet.screenType);
		Phone.press(Phone.UP);
		// reached(4) saved 3, so four levels are offered; UP from level 1 wraps to index 3.
		assertEquals(3, Phone.screen.levelSelect);
		Phone.press(Phone.DOWN);
		assertEquals(0, Phone.screen.levelSelect);
	}
}
