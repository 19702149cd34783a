import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Level 1 played from the start, in order: its ladders and its transparent wall. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LevelOneTest {
	static MainCanvas screen;
	static Characters hero;

	@BeforeClass
	public static void play() {
		Phone.toMenu();
		Phone.playLevel(1);
		screen = Phone.screen;
		hero = screen.character;
	}

	@Test
	public void a_heldTwoClimbsALadderToTheFloorAboveAndEightBackDown() {
		Phone.walkTo(440);
		Phone.clear();
		Phone.hold('2', () -> World.m_y == -136 && hero.type == Characters.STAND, 10000);
		assertEquals(223, hero.y);
		Phone.hold('8', () -> World.m_y == -264 && hero.type == Characters.STAND, 10000);
		assertEquals(351, hero.y);
	}

	@Test
	public void b_aTransparentWallStopsTheCharacterUnlessZeroIsOn() {
		Phone.walkTo(640);
		assertTrue("stopped at " + hero.x, hero.x < 608);
		Phone.press('0');
		Phone.walkTo(640);
		assertTrue(hero.x > 616);
	}
}
