/*
 * Plays level 1 in test-name order: a first fight, a ladder up and down, a transparent wall, and
 * the route that clears every enemy and wins.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Level 1 played through from the start, in order. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LevelOneTest {
	static MainCanvas screen;
	static Characters hero;

	@BeforeClass
	public static void play() {
		Phone.play(1);
		screen = Phone.screen;
		hero = screen.character;
	}

	@Test
	public void a_anEnemyComesAndFallsToTheSixthHitAndTheHudCountsItDown() throws Exception {
		Enemy first = screen.enemy[0];
		StringBuffer hits = new StringBuffer();
		// The watcher polls the enemy's hit_count every 5 ms and records each new value until it
		// dies. Meanwhile fight() presses keys on the test thread.
		Thread watch = new Thread(() -> {
			for (int last = -1; first.type != Enemy.DIED; Phone.sleep(5)) {
				if (first.hit_count != last) {
					last = first.hit_count;
					hits.append(last);
				}
			}
		});
		watch.start();
		Phone.fight(first);
		watch.join();
		// Seeing counts 0 through 5 and then death means the sixth hit kills.
		assertEquals("012345", hits.toString());
		assertEquals(13, MainCanvas.enemiesKilled);
	}

	@Test
	public void b_heldTwoClimbsALadderToTheFloorAboveAndEightBackDown() {
		Phone.sweepTo(440);
		Phone.clear();
		// Climbing moves the view up one screen, from m_y -264 to -136. Feet at y + 33 give 223 +
		// 33 = 256, the top of the middle floor. Coming back down gives 351 + 33 = 384, the bottom
		// floor.
		Phone.hold('2', () -> World.m_y == -136 && hero.type == Characters.STAND, 10000);
		assertEquals(223, hero.y);
		Phone.hold('8', () -> World.m_y == -264 && hero.type == Characters.STAND, 10000);
		assertEquals(351, hero.y);
	}

	@Test
	public void c_aTransparentWallStopsTheCharacterUnlessZeroIsOn() {
		// With the special off the wall stops the walk short of 608, and after 0 the walk passes
		// 616.
		Phone.walkTo(640);
		assertTrue("stopped at " + hero.x, hero.x < 608);
		Phone.press('0');
		Phone.walkTo(640);
		assertTrue(hero.x > 616);
	}

	@Test
	public void d_everyEnemyDownCompletesTheMissionAndNextOpensLevelTwo() {
		// The route clears the bottom floor to x 1000, climbs, clears back to x 20 and climbs to
		// the top screen (m_y -8). It then clears to x 340, where the last enemy falls.
		Phone.sweepTo(1000);
		Phone.clear();
		Phone.hold('2', () -> World.m_y == -136 && hero.type == Characters.STAND, 10000);
		Phone.sweepTo(20);
		Phone.clear();
		Phone.hold('2', () -> World.m_y == -8 && hero.type == Characters.STAND, 10000);
		Phone.sweepTo(340);
		Phone.clear();
		Phone.waitFor(() -> screen.mission_complete, 5000);
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(MainCanvas.LOADING, MainMidlet.screenType);
		assertEquals(2, World.level_no);
		// Winning level 1 saves 1, the value reached(2) would write.
		MainCanvas.objMIDletRms.readRMS();
		assertEquals(1, MainCanvas.objMIDletRms.g_iGamelevel);
	}
}
