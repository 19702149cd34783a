/*
 * Plays the final level. It spends a shield, then fights the single opponent until the mission
 * completes, and finally checks that the menu's level select offers all five levels.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The final fight played from its start, then what follows its win, in order. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LevelFiveTest {
	static MainCanvas screen;
	static Characters hero;

	@BeforeClass
	public static void play() {
		Phone.play(5);
		screen = Phone.screen;
		hero = screen.character;
	}

	@Test
	public void a_zeroSpendsAShieldAndTheOpponentDownCompletesTheMission() {
		assertEquals(180, screen.time_cnt);
		// After 5 the character is in play, and 0 then uses one shield, leaving 2 and making the
		// hero immune.
		Phone.press('5');
		Phone.press('0');
		assertEquals(2, hero.NO_OF_SHIELD);
		assertTrue(hero.isImmune);
		Enemy boss = screen.enemy[0];
		long end = System.currentTimeMillis() + 90000;
		// Every 100 ms while the hero stands, it walks toward the boss until within 24 px and
		// facing it, then punches with 5. Face 1 means the boss is to the left (key 4) and face 2
		// to the right (key 6). The loop gives up after 90 s.
		while (!screen.mission_complete && System.currentTimeMillis() < end) {
			if (hero.type == Characters.STAND) {
				int face = boss.x < hero.x ? 1 : 2;
				Phone.press(hero.face_direction != face || Math.abs(boss.x - hero.x) > 24 ? (face == 1 ? '4' : '6') : '5');
			}
			Phone.sleep(100);
		}
		assertTrue(screen.mission_complete);
		assertTrue(hero.health < 63);
		assertTrue(screen.hud_count > 60);
	}

	@Test
	public void b_nextReturnsToTheMenuWithFiveLevelsToChooseFrom() {
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(MainCanvas.MENU, MainMidlet.screenType);
		// UP from the first entry wraps to the last, and index 4 there means five levels are
		// offered.
		Phone.press('5');
		Phone.press(Phone.UP);
		assertEquals(4, screen.levelSelect);
		Phone.press('5');
		Phone.waitFor(() -> MainMidlet.screenType == MainCanvas.LEVELTEXT, 10000);
		assertEquals(5, World.level_no);
	}
}
