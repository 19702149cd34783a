/*
 * Drives the main menu and its screens. Tests run in name order, and each leaves the menu
 * selection where the next one expects it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The main menu and the screens it opens, each test starting and ending on the menu. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {
	static MainCanvas screen;

	@BeforeClass
	public static void start() {
		Phone.toMenu();
		screen = Phone.screen;
	}

	@Test
	public void a_twoEightAndTheArrowsMoveTheSelectionAndWrap() {
		// Pressing 2 from entry 0 wraps to entry 3, and 8 wraps back. The highlight's y is 50 +
		// 10·pos, so pos 1 is at 60 and pos 3 at 80.
		Phone.press('2');
		assertEquals(3, screen.pos);
		assertEquals(80, screen.menu_selY);
		Phone.press('8');
		assertEquals(0, screen.pos);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.DOWN);
		assertEquals(2, screen.pos);
		Phone.press(Phone.UP);
		assertEquals(1, screen.pos);
		assertEquals(60, screen.menu_selY);
		Phone.press('8');
		Phone.press('8');
		Phone.press('8');
		assertEquals(0, screen.pos);
		assertEquals(50, screen.menu_selY);
	}

	@Test
	public void b_aboutAndInstructionsPageWithinTheirTextAndBackReturns() {
		// 8 moves to entry 1 and 5 opens ABOUT.
		Phone.press('8');
		Phone.press('5');
		assertEquals(MainCanvas.ABOUT, MainMidlet.screenType);
		Phone.paint();
		int lines = screen.stringVector.size();
		// One 8 per text line is more than enough to reach the last page. There displayLineFrom
		// stops, with that page reaching the end of the text.
		for (int i = 0; i < lines; i++) {
			Phone.press('8');
		}
		int last = screen.displayLineFrom;
		assertTrue(last > 0 && last < lines && last + screen.noOfLinesInPage >= lines);
		Phone.press('2');
		// 2 goes back exactly one page of noOfLinesInPage lines.
		assertEquals(last - screen.noOfLinesInPage, screen.displayLineFrom);
		// Enough UP presses bring the text back to its first line.
		for (int i = 0; i < lines; i++) {
			Phone.press(Phone.UP);
		}
		assertEquals(0, screen.displayLineFrom);
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(MainCanvas.MENU, MainMidlet.screenType);
		// The entry below ABOUT opens the same ABOUT screen with help set, which holds the
		// instructions.
		Phone.press('8');
		Phone.press('5');
		assertEquals(MainCanvas.ABOUT, MainMidlet.screenType);
		assertEquals(true, screen.help);
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(MainCanvas.MENU, MainMidlet.screenType);
	}

	@Test
	public void c_exitAsksAndNoReturnsToTheMenu() {
		Phone.press('8');
		Phone.press('5');
		assertEquals(MainCanvas.EXIT, MainMidlet.screenType);
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(MainCanvas.MENU, MainMidlet.screenType);
		// 8 wraps the selection from EXIT back to entry 0 for the next test.
		Phone.press('8');
	}

	@Test
	public void d_levelSelectOffersTheLevelsReachedAndFiveLoadsTheChosenOne() {
		// With two levels reached, DOWN wraps from index 1 to 0, and index 1 highlights at y 60.
		Phone.reached(2);
		Phone.press('5');
		assertEquals(MainCanvas.LEVELSELECT, MainMidlet.screenType);
		Phone.press(Phone.DOWN);
		assertEquals(1, screen.levelSelect);
		Phone.press(Phone.DOWN);
		assertEquals(0, screen.levelSelect);
		Phone.press(Phone.UP);
		assertEquals(1, screen.levelSelect);
		assertEquals(60, screen.level_selY);
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(MainCanvas.MENU, MainMidlet.screenType);
		// Back on the menu, 5 reopens level select, and 5 there loads level 2 onto the loading
		// screen.
		Phone.press('5');
		Phone.press('5');
		assertEquals(MainCanvas.LOADING, MainMidlet.screenType);
		assertEquals(2, World.level_no);
	}
}
