import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts MainMidlet in MicroEmulator's headless host inside the test JVM (one MIDlet per JVM) and
 * plays it through the canvas's own key handlers.
 */
class Phone {
	/** The arrow keys' codes in the host; the number keys carry no game action there. */
	static final int UP = -1, DOWN = -2, LEFT_SOFT = -21, RIGHT_SOFT = -22;
	static MainMidlet midlet;
	static MainCanvas screen;

	/**
	 * The device file sets the 128 x 160 screen the paint calls assume.
	 */
	static String[] args = {"--usesystemclassloader", "--device", "phone128/device.xml", "MainMidlet"};

	static MainMidlet start() {
		// Headless.main does not return while the MIDlet runs, hence its own thread; a daemon one
		// lets the JVM exit.
		Thread host = new Thread(() -> Headless.main(args));
		host.setDaemon(true);
		host.start();
		waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof MainMidlet, 20000);
		midlet = (MainMidlet) MIDletBridge.getCurrentMIDlet();
		screen = midlet.screen;
		return midlet;
	}

	static void waitFor(BooleanSupplier state, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (!state.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("state not reached in " + millis + " ms");
			}
			sleep(20);
		}
	}

	/** From the start to the main menu: the logo gives way to the splash, and 5 opens the menu. */
	static void toMenu() {
		start();
		waitFor(() -> MainMidlet.screenType == MainCanvas.SPLASH && screen.is_loading_over, 10000);
		press('5');
	}

	/** Saves the level as reached, as winning the one before it does. */
	static void reached(int level) {
		// g_iGamelevel holds the levels won, one less than the level reached.
		MainCanvas.objMIDletRms.g_iGamelevel = level - 1;
		MainCanvas.objMIDletRms.writeRMS();
	}

	/** From the start into play on the level, saved as reached first. */
	static void play(int level) {
		toMenu();
		reached(level);
		playLevel(level);
	}

	/**
	 * From the main menu: NEW GAME, down to the level in level select, its loading screen and
	 * text, and 5 into play.
	 */
	static void playLevel(int level) {
		press('5');
		// Level select starts on level 1; each DOWN moves one level on.
		for (int i = 1; i < level; i++) {
			press(DOWN);
		}
		press('5');
		waitFor(() -> MainMidlet.screenType == MainCanvas.LEVELTEXT && screen.is_loading_over, 10000);
		press('5');
		waitFor(() -> MainMidlet.screenType == MainCanvas.GAME && !screen.is_loading, 10000);
	}

	/**
	 * Pressed and released at once; holding a key needs keyPressed alone, as hold and walkTo do.
	 */
	static void press(int key) {
		screen.keyPressed(key);
		screen.keyReleased(key);
	}

	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** Holds a key until the state is reached, pressing it again after each hit. */
	static void hold(int key, BooleanSupplier state, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (!state.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				// Released before failing so no key stays down for the next test.
				screen.keyReleased(key);
				throw new AssertionError("state not reached in " + millis + " ms");
			}
			// Pressed only when standing, so a climb, fall or hit already under way runs on, and
			// the key is pressed again once it ends.
			if (screen.character.type == Characters.STAND) {
				screen.keyPressed(key);
			}
			sleep(20);
		}
		screen.keyReleased(key);
	}

	/** The living enemy on the character's floor nearest to it within reach, or null. */
	static Enemy enemyNear(int reach) {
		Characters c = screen.character;
		Enemy near = null;
		for (int i = 0; i < screen.enemy.length; i++) {
			Enemy e = screen.enemy[i];
			// The enemy's feet at y + 32 and the character's at y + 33 within 24 px means the same
			// floor.
			if (e.active && !e.dead && e.type != Enemy.DIED && Math.abs(e.y + 32 - c.y - 33) < 24 && Math.abs(e.x - c.x) < reach
					&& (near == null || Math.abs(e.x - c.x) < Math.abs(near.x - c.x))) {
				near = e;
			}
		}
		return near;
	}

	/** Closes in on the enemy and punches it, facing it (an attack lands face to face), until it dies. */
	static void fight(Enemy e) {
		Characters c = screen.character;
		long end = System.currentTimeMillis() + 30000;
		screen.keyReleased('5');
		while (e.active && e.type != Enemy.DIED && System.currentTimeMillis() < end) {
			boolean near = Math.abs(e.x - c.x) <= 20;
			// Close up, 3 - face_direction is the opposite of the enemy's facing (1 and 2 swap),
			// so the two stand face to face.
			int face = near ? 3 - e.face_direction : e.x < c.x ? 1 : 2;
			if (c.type == Characters.STAND) {
				press(c.face_direction != face || !near ? (face == 1 ? '4' : '6') : '5');
			}
			sleep(100);
		}
	}

	/** Fights the enemies that come at the character until none is near. */
	static void clear() {
		for (Enemy e = enemyNear(60); e != null; e = enemyNear(60)) {
			fight(e);
		}
		waitFor(() -> screen.character.type == Characters.STAND, 5000);
	}

	/**
	 * Walks toward x on the current floor, closing hint boxes and walking on after each hit, and
	 * stops within a walking cycle of it or where something stops the walk.
	 */
	static void walkTo(int x) {
		walkTo(x, false);
	}

	/** Walks toward x and fights every enemy that comes near on the way. */
	static void sweepTo(int x) {
		walkTo(x, true);
	}

	static void walkTo(int x, boolean fighting) {
		Characters c = screen.character;
		long end = System.currentTimeMillis() + 60000, moved = System.currentTimeMillis();
		int last = c.x;
		// Stops within 20 px of x, after 60 s, or after 2 s without moving, which is where
		// something blocks the walk.
		while (Math.abs(c.x - x) > 20 && System.currentTimeMillis() < end && System.currentTimeMillis() - moved < 2000) {
			if (screen.ingame_message) {
				press('5');
			}
			Enemy e = fighting ? enemyNear(40) : null;
			if (e != null) {
				screen.keyReleased('6');
				fight(e);
				moved = System.currentTimeMillis();
				continue;
			}
			int face = c.x < x ? 2 : 1, key = face == 2 ? '6' : '4';
			if (c.type == Characters.STAND) {
				// A press while facing the other way turns first; the held press then walks.
				if (c.face_direction != face) {
					press(key);
				}
				screen.keyPressed(key);
			}
			sleep(30);
			if (c.x != last) {
				last = c.x;
				moved = System.currentTimeMillis();
			}
		}
		screen.keyReleased('6');
		waitFor(() -> c.type == Characters.STAND, 5000);
	}

	/** Draws one frame into an offscreen image, as the host's display does. */
	static void paint() {
		screen.paint(Image.createImage(128, 160).getGraphics());
	}
}
