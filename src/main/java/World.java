import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The level world: a tile map read from /levelN.txt, one text line per tile row and one character
 * per tile. '=' floor, 'H' ladder, '+' floor with a ladder through it, '#' wall, 'T' transparent
 * wall, 'D' door, anything else empty. Tile (c, r) covers x 8c..8c+7 and y 8r..8r+7, so the
 * floors of rows 0, 1 and 2 have their tops at y 128, 256 and 384.
 */
public class World {

	/**
	 * Static, so it can be read as World.level_no without a World instance.
	 */
	static int level_no = 1;
	/**
	 * The view's top-left corner in world pixels is (|m_x|, |m_y|); on levels 1 to 4 it is
	 * -8 - 128 x pann.
	 */
	int m_x = -8;
	/**
	 * Static, unlike m_x: on levels 1 to 4, -8, -136, -264 and -392 put the view on screens 0 to 3
	 * down.
	 */
	static int m_y = -8;
	final int TILE_WIDTH = 8;
	boolean BG_IMAGE_CREATED = false;
	boolean switch1, switch2;
	boolean door_open;
	int current_Collision_Bounds = 0;
	int[] morpher_x = new int[4], morpher_y = new int[4], morpher_pann_x = new int[4], morpher_pann_y = new int[4];
	MainCanvas screen;
	String[] map = new String[0];

	public World(MainCanvas screen) {
		this.screen = screen;
	}

	/**
	 * Reads the level's map and puts the view on its start screen, the one MainCanvas.Loadlevel
	 * sets as pann_x and pann_y.
	 */
	public void Loadlevel(int levelNo) {
		level_no = levelNo;
		map = readMap("/level" + levelNo + ".txt");
		switch1 = false;
		switch2 = false;
		door_open = false;
		BG_IMAGE_CREATED = false;
		m_x = -8;
		// Level 2 starts one screen down (view y 136), level 5 at the origin, every other level
		// two screens down (view y 264).
		if (levelNo == 2) {
			m_y = -136;
		} else if (levelNo == 5) {
			m_x = 0;
			m_y = 0;
		} else {
			m_y = -264;
		}
		// Level 2's morphers, one 8 x 8 pick-up on a floor of each of four screens.
		int[] mx = {200, 700, 600, 900}, my = {248, 376, 120, 248};
		for (int i = 0; i < 4; i++) {
			morpher_x[i] = mx[i];
			morpher_y[i] = my[i];
			// The view's x is 8 + 128 x pann, hence the -8: 200 gives (192)/128 = 1, 700 gives 5,
			// 600 gives 4, 900 gives 6.
			morpher_pann_x[i] = (mx[i] - 8) / 128;
			// 248 and 376 give screens 1 and 2, 120 gives screen 0.
			morpher_pann_y[i] = my[i] / 128;
		}
	}

	/**
	 * Only lines ended by '\n' are kept; text after the last '\n' never becomes a row. Each byte
	 * becomes one char, and a '\r' stays in the row as a tile that reads as empty.
	 */
	private String[] readMap(String name) {
		Vector lines = new Vector();
		StringBuffer line = new StringBuffer();
		try {
			InputStream is = getClass().getResourceAsStream(name);
			int c;
			while ((c = is.read()) != -1) {
				if (c == '\n') {
					lines.addElement(line.toString());
					line.setLength(0);
				} else {
					line.append((char) c);
				}
			}
			is.close();
		} catch (Exception e) {
			System.out.println("Map not load " + name);
		}
		String[] rows = new String[lines.size()];
		lines.copyInto(rows);
		return rows;
	}

	char tile(int c, int r) {
		// Rows may differ in length: anything outside the map or past a row's end reads as empty.
		if (r < 0 || r >= map.length || c < 0 || c >= map[r].length()) {
			return '.';
		}
		return map[r].charAt(c);
	}

	/**
	 * True when a tile of one of the given kinds overlaps the box x..x+w-1, y..y+h-1.
	 */
	boolean touches(int x, int y, int w, int h, String kinds) {
		// The box is inclusive on both ends, so a 5 px high box from y 254 spans tile rows 31 and
		// 32.
		for (int r = floorDiv(y); r <= floorDiv(y + h - 1); r++) {
			for (int c = floorDiv(x); c <= floorDiv(x + w - 1); c++) {
				if (kinds.indexOf(tile(c, r)) >= 0) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Rounds toward minus infinity, so x -1 to -8 fall in tile -1 rather than tile 0; -9 gives -2.
	 */
	private int floorDiv(int v) {
		return v >= 0 ? v / TILE_WIDTH : (v + 1) / TILE_WIDTH - 1;
	}

	/**
	 * 8: floor in the five pixel rows under the box (its frames differ by up to 4 px in height);
	 * 1 and 2: a wall within 12 px (one walking step) left or right of it. Floors never count as
	 * walls.
	 */
	int collision(int x, int y, int w, int h, String walls) {
		int bounds = 0;
		// y + h is the first pixel row below the box.
		if (touches(x, y + h, w, 5, "=+")) {
			bounds |= 8;
		}
		if (touches(x - 12, y, 12, h, walls)) {
			bounds |= 1;
		}
		if (touches(x + w, y, 12, h, walls)) {
			bounds |= 2;
		}
		return bounds;
	}

	/**
	 * Transparent walls stop the character only while its special is off. On level 3 both
	 * switches on at once open the door for the rest of the level.
	 */
	public int checkCollission(int x, int y, int w, int h) {
		if (switch1 && switch2 && !door_open) {
			door_open = true;
			// Clearing the flag makes the next paint redraw the background without the door.
			BG_IMAGE_CREATED = false;
		}
		current_Collision_Bounds = collision(x, y, w, h, walls(!screen.character.special));
		return current_Collision_Bounds;
	}

	/**
	 * The same bits for enemy number col; transparent walls always stop enemies.
	 */
	public int check_AI_Collission(int x, int y, int w, int h, int col) {
		return collision(x, y, w, h, walls(true));
	}

	private String walls(boolean transparent) {
		// Once the door is open, 'D' no longer blocks anyone.
		String walls = door_open ? "#" : "#D";
		return transparent ? walls + "T" : walls;
	}

	public boolean getBounds_4_Climb(int x, int y, int w, int h) {
		return touches(x, y, w, h, "H+");
	}

	/**
	 * Draws the view into offgra only after BG_IMAGE_CREATED was cleared, then the switches on
	 * top. The tile art is missing, so each kind of tile is a flat-colour rectangle.
	 */
	public void paint(Graphics g) {
		int vx = Math.abs(m_x), vy = Math.abs(m_y);
		// The background is cached in offgra, so any change to the view or the tiles has to clear
		// BG_IMAGE_CREATED or the old picture stays.
		if (!BG_IMAGE_CREATED) {
			Graphics og = screen.offgra;
			og.setColor(40, 40, 80);
			og.fillRect(0, 0, 128, 128);
			for (int r = vy / TILE_WIDTH; r <= (vy + 127) / TILE_WIDTH; r++) {
				for (int c = vx / TILE_WIDTH; c <= (vx + 127) / TILE_WIDTH; c++) {
					char t = tile(c, r);
					// Only '.' and an open door are left undrawn; '#' and every other character
					// get the grey.
					if (t == '.' || (t == 'D' && door_open)) {
						continue;
					}
					og.setColor(t == '=' || t == '+' ? 0x8B5A2B : t == 'H' ? 0xC8A000 : t == 'T' ? 0x80C0FF : t == 'D' ? 0xA00000 : 0x707070);
					og.fillRect(c * TILE_WIDTH - vx, r * TILE_WIDTH - vy, TILE_WIDTH, TILE_WIDTH);
					if (t == '+') {
						og.setColor(0xC8A000);
						// A '+' is the floor colour with a 4 px ladder strip 2 px in from its left
						// edge.
						og.fillRect(c * TILE_WIDTH - vx + 2, r * TILE_WIDTH - vy, 4, TILE_WIDTH);
					}
				}
			}
			BG_IMAGE_CREATED = true;
		}
		g.setClip(0, 0, 128, 128);
		g.drawImage(screen.offscreen, 0, 0, Graphics.TOP | Graphics.LEFT);
		// Switches are drawn every frame over the cached image, so their colour follows switch1
		// and switch2 without a redraw.
		if (level_no == 3) {
			g.setColor(switch1 ? 0x00FF00 : 0xFF0000);
			g.fillRect(440 - vx, 406 - vy, 33, 23);
			g.setColor(switch2 ? 0x00FF00 : 0xFF0000);
			g.fillRect(616 - vx, 406 - vy, 33, 23);
		}
		// Widens the clip again to the full 128 x 160 screen for whatever is drawn after the view.
		g.setClip(0, 0, 128, 160);
	}
}
