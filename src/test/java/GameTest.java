/*
 * Chooses level 2 from level select and then walks through its start, its hint box and the pause
 * menu. Tests run in name order, and each starts from the screen and state the one before left
 * behind.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Level 2 started from level select, then its hint box and the menus over play, in order. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {
	static MainCanvas screen;

	@BeforeClass
	public static void chooseLevelTwo() {
		Phone.toMenu();
		Phone.reached(2);
		// From the menu, 5 opens level select, DOWN moves to the second entry and 5 loads it.
		Phone.press('5');
		Phone.press(Phone.DOWN);
		Phone.press('5');
		screen = Phone.screen;
	}

	@Test
	public void a_theLoadingScreenTurnsIntoTheLevelTextAndFiveStartsTheLevel() {
		assertEquals(MainCanvas.LOADING, MainMidlet.screenType);
		Phone.waitFor(() -> MainMidlet.screenType == MainCanvas.LEVELTEXT, 10000);
		Phone.press('5');
		assertEquals(MainCanvas.GAME, MainMidlet.screenType);
		// On level 2, enemiesKilled starts at the number of enemies, 18, and counts down as they
		// die.
		assertEquals(18, screen.enemy.length);
		assertEquals(18, MainCanvas.enemiesKilled);
		assertEquals(300, screen.time_cnt);
		assertEquals(72, screen.character.health);
		Phone.paint();
	}

	@Test
	public void b_aHintBoxStopsPlayUntilFive() {
		assertTrue(screen.ingame_message);
		int time = screen.time_cnt, x = screen.character.x;
		// The two presses of 6 and the 1.5 s sleep leave time for the clock or the character to
		// change if the hint box did not stop play.
		Phone.press('6');
		Phone.press('6');
		Phone.sleep(1500);
		assertEquals(time, screen.time_cnt);
		assertEquals(x, screen.character.x);
		Phone.press('5');
		assertFalse(screen.ingame_message);
		assertTrue(screen.run);
	}

	@Test
	public void c_menuPausesTheClockAndItsScreensReturnToIt() {
		// Right soft opens the in-game menu, whose first item is RESUME, and the clock holds still
		// while it is open.
		Phone.press(Phone.RIGHT_SOFT);
		Phone.paint();
		assertEquals("RESUME", screen.menu_items[0]);
		int time = screen.time_cnt;
		Phone.sleep(1500);
		assertEquals(time, screen.time_cnt);
		// DOWN then 5 from RESUME opens ABOUT, and its right soft returns to the game screen.
		Phone.press(Phone.DOWN);
		Phone.press('5');
		assertEquals(MainCanvas.ABOUT, MainMidlet.screenType);
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(MainCanvas.GAME, MainMidlet.screenType);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.DOWN);
		Phone.press('5');
		assertEquals(MainCanvas.EXIT, MainMidlet.screenType);
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(MainCanvas.GAME, MainMidlet.screenType);
		assertFalse(screen.menuflag);
		// DOWN and 5 set menuflag again, and the clock dropping below its paused value within 3 s
		// shows it running once more.
		Phone.press(Phone.DOWN);
		Phone.press('5');
		assertTrue(screen.menuflag);
		Phone.waitFor(() -> screen.time_cnt < time, 3000);
	}

	@Test
	public void d_newGameAsksAndLeftSoftAgainOpensLevelSelect() {
		// Left soft shows the confirmation (submenu 1), and right soft cancels it back to submenu
		// 0. Left soft twice confirms and opens level select.
		Phone.press(Phone.LEFT_SOFT);
		Phone.paint();
		assertEquals(1, screen.submenu);
		Phone.press(Phone.RIGHT_SOFT);
		assertTrue(screen.menuflag);
		assertEquals(0, screen.submenu);
		Phone.press(Phone.LEFT_SOFT);
		Phone.paint();
		Phone.press(Phone.LEFT_SOFT);
		assertEquals(MainCanvas.LEVELSELECT, MainMidlet.screenType);
	}
}
