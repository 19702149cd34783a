/*
 * Plays level 3 in test-name order. It drops down to the switch room, checks that the ground ends
 * the fall and a wall ends a walk, then turns on both switches.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Level 3 played from its start, in order: down to the switch room, then the door. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LevelThreeTest {
	static MainCanvas screen;
	static Characters hero;

	@BeforeClass
	public static void play() {
		Phone.play(3);
		screen = Phone.screen;
		hero = screen.character;
	}

	@Test
	public void a_theGroundStopsAFallAndAWallAWalk() {
		Phone.walkTo(530);
		// Holding 8 at x 530 drops the hero one screen below the start, to m_y -392, and the wait
		// lasts until it lands and stands.
		Phone.hold('8', () -> World.m_y == -392 && hero.type == Characters.AFTER_JUMP, 10000);
		Phone.waitFor(() -> hero.type == Characters.STAND, 5000);
		int y = hero.y;
		// The feet (y + 33) must land in the tile row 440..447.
		assertTrue("feet at " + (y + 33), y + 33 >= 440 && y + 33 < 448);
		Phone.walkTo(300);
		assertEquals(y, hero.y);
		// An unchanged y shows the walk stayed on the ground, and an x of 400..419 shows a wall
		// stopped it before 300.
		assertTrue("stopped at " + hero.x, hero.x >= 400 && hero.x < 420);
	}

	@Test
	public void b_bothSwitchesOnAtOnceOpenTheDoor() {
		Phone.walkTo(450);
		assertTrue(screen.world.switch1);
		assertFalse(screen.world.door_open);
		// The door stays shut with only switch1 on; it opens once switch2 is also on.
		Phone.press('0');
		Phone.walkTo(625);
		assertTrue(screen.world.switch2);
		assertTrue(screen.world.door_open);
	}
}
