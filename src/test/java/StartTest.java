import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
	@Test
	public void logoGivesWayToSplashThenFiveOpensTheMenu() throws Exception {
		Phone.start();
		Phone.shot("logo");
		Phone.waitFor(() -> MainMidlet.screenType == MainCanvas.SPLASH && Phone.screen.is_loading_over, 10000);
		Phone.shot("splash");
		Phone.press('5');
		assertEquals(MainCanvas.MENU, MainMidlet.screenType);
		assertTrue(Phone.screen.is_loading_over);
		Phone.shot("menu");
	}
}
