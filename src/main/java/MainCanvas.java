/*
 * Runs the game as one full-screen canvas whose behaviour follows the shared
 * MainMidlet.screenType: paint draws that state's screen, keyPressed reads keys for it, and the
 * handlers switch states from logo through menus, briefings, play and profile screens. A thread
 * started by the constructor ticks every 100 ms. Each tick reveals conversation text and, during
 * play, updates the character, special timers, pickups, enemies and the flip-screen camera.
 * loadImages replaces the image set for each state, so screenType and loadtype must be set before
 * it runs. loadNextLevel loads images, then calls World.Loadlevel, then the Loadlevel here. Text
 * is drawn from bitmap font strips indexed through getCharPos.
 */
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Also the Runnable for its own tick thread. World and Characters are built with a reference to
 * this canvas, and so is each Enemy, and most fields below are package-visible state the game
 * screens read and write.
 */
public class MainCanvas extends Canvas implements Runnable {

	/**
	 * Enemy count of the current level. Loadlevel reassigns it together with a new enemy array of
	 * that length, and active_enemy and is_level_over loop up to it, so the two must stay equal.
	 * It is static, so every instance shares it.
	 */
	public static int NO_OF_ENEMY = 20;
	MainMidlet main;
	/**
	 * Static, and created by the constructor only after the first loadImages call, which is why
	 * that call must run in a state whose branches don't read world.
	 */
	static World world;
	Characters character;
	Enemy[] enemy;
	Enemy dummy;
	/**
	 * Logical screen size used for clears and clips. The 128-pixel-square play view is at the top
	 * and the HUD strip is drawn from y 128 to 160.
	 */
	final static int width = 128;
	final static int height = 160;
	/**
	 * Play-view size. Menu items are positioned from mwidth / 2, and the logo and splash screens
	 * clear this area.
	 */
	int mwidth = 128;
	int mheight = 128;
	Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
	Font fnt = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
	/**
	 * When false, active_enemy never raises the per-level hint box.
	 */
	boolean showHints = true;
	/**
	 * Set by paintGame while it shows the new-game confirmation (submenu 1). A later key 21 or -21
	 * press only moves to level select once this is true, so the box must have been painted
	 * between the two presses.
	 */
	boolean mess = false;
	/**
	 * True while play runs and false while the pause menu or a confirmation box is up. Character
	 * updates, enemy updates and the movement keys all require it to be true.
	 */
	boolean menuflag = true;
	/**
	 * Selects the pause overlay paintGame draws when menuflag is false: 0 for the item list, 1 for
	 * the new-game confirmation, 4 for the exit confirmation.
	 */
	byte submenu = 0;
	byte settingPoints;
	byte page = 0;
	boolean keyPress = false;
	/**
	 * Despite the name, Loadlevel starts this at the level's enemy count and the HUD shows it, so
	 * it acts as the number of enemies left. Level 4 ends when it is 0 or less. Level 2 ends when
	 * it is 1 or less, and that level's HUD shows it minus one.
	 */
	static int enemiesKilled;
	/**
	 * Y of the selection bar image. Items are drawn at 50 + index * 10, so for the four menu items
	 * it cycles 50, 60, 70, 80 in step with pos.
	 */
	int menu_selY = 50;
	/**
	 * Same for level select, where it is kept equal to 50 + levelSelect * 10.
	 */
	int level_selY = 50;
	Image img_Character, img_Character_flip, img_Cobra, img_Cobra_flip,
			img_snakeeyes, img_snakeeyes_flip, img_health, bg2,
			img_character, offscreen, splash, menu_sel, img_BKrybot,
			img_OKrybot, menuBG, coverstion_screen, convesation_screen1, s_font, character_stand,
			img_zord, img_zord_flip, img_dsqad, bg, dis_logo, enemy_img,
			enemy_img_flip, hero, hero_flip, hud, numerical, clouds,
			white_character, faces, loading;
	Graphics offgra;
	public PNGList png;
	boolean badge;
	/**
	 * Logo tick count. paintLogo leaves the logo once it reaches 20, which is about two seconds of
	 * 100 ms ticks. The wrap at 100 only keeps the byte bounded.
	 */
	byte counter;
	/**
	 * Values of MainMidlet.screenType that paint and keyPressed switch on.
	 */
	static final byte LOGO = 1;
	static final byte SPLASH = 2;
	static final byte MENU = 3;
	static final byte GAME = 4;
	static final byte STATS = 5;
	static final byte PLAY_SOUND = 6;
	static final byte CONVERSATION = 7;
	static final byte BATCH = 8;
	static final byte SETTINGS = 9;
	static final byte ABOUT = 10;
	static final byte HELP = 11;
	static final byte CONGRETS = 12;
	static final byte CREDITS = 13;
	static final byte LOADING = 14;
	static final byte EXIT = 13;
	static final byte LEVELSELECT = 15;
	static final byte LEVELTEXT = 16;
	/**
	 * Shared state rather than a constant: the pause menu writes "RESUME" into entry 0, and
	 * several handlers put "NEW GAME" back when play ends.
	 */
	String[] menu_items = {"NEW GAME", "ABOUT", "INSTRUCTIONS", "EXIT"};
	/**
	 * Only the first g_iGamelevel + 1 entries can be chosen, because the UP and DOWN handlers keep
	 * levelSelect within that range.
	 */
	String[] level_items = {"ASIAN MOUNTAINS", "EGYPTIAN DESERT", "CIRCUIT CITY", "POLAR REGION", "FINAL COMBAT"};
	public boolean flip;
	public boolean up;
	public boolean down;
	public int[] enemy_position_x = new int[0];
	public int[] enemy_position_y = new int[0];
	int[] panning_x = {0, 1, 2, 3, 4, 5, 6, 7, 0, 1, 2, 3, 2, 1};
	int[] panning_y = {2, 2, 2, 2, 2, 2, 2, 2, 1, 1, 1, 1, 0, 0};
	/**
	 * Current screen cell of the camera, counted in whole 128-pixel screens. screenChange moves it
	 * by one each time world.m_x or world.m_y moves by 128, and Loadlevel sets the starting cell.
	 */
	public int pann_x;
	public int pann_y;
	/**
	 * paintGame reads it to label the first pause item RESUME. The handlers clear it on pause, on
	 * a hint box or at level end, and set it again on resume.
	 */
	boolean run;
	/**
	 * Left x of each glyph in the small-font strip, filled in by the static initializer from
	 * s_fontw.
	 */
	public static final int[] s_fontx;
	/**
	 * Pixel width of each small-font glyph, indexed by getCharPos. Entry 0 is what unmapped
	 * characters get, and its width is 0, so they draw nothing and take no space beyond the
	 * 1-pixel gap.
	 */
	public static final int[] s_fontw =
			{
					0, 4, 4, 4, 4, 4, 4, 5, 4, 1, 3, 4, 1, 5, 4, 4, 4, 4, 4, 4,
					4, 4, 4, 5, 4, 4, 4, 1, 2, 1, 1, 3, 3, 4, 4, 4, 3, 2, 3, 5,
					4, 3, 1, 1, 5, 5, 2, 5, 5, 2, 5, 5, 5, 2, 7, 7, 7, 7, 8, 8,
					2, 6
			};
	/**
	 * Index of the highlighted entry in menu_items. It is moved together with menu_selY and wraps
	 * the same way.
	 */
	int pos = 0;
	boolean cont = false;
	/**
	 * Counts 0 to 99 on the menu screen. paintGame picks one of three colours from its value
	 * modulo 6.
	 */
	int menu_counter = 0;
	int con_counter = 0;
	/**
	 * setString overwrites this from conversationStrings[conIndex] and then splits it into lines.
	 */
	String coversation_string = "here in the character going out tjffk askdkskd";
	/**
	 * Lines of the speaker currently being revealed. After setString it refers to stringVector1
	 * (top box) or stringVector2 (lower box).
	 */
	Vector stringVector = new Vector(1);
	/**
	 * Number of characters of the current speech revealed so far. The tick thread adds one per
	 * tick and mydrawString draws that many.
	 */
	int offset = 0;
	int action_count = 0;
	boolean active = false;
	/**
	 * Tell the LEVELTEXT key handler what comes next: briefing starts the level and debriefing
	 * goes to the profile screen.
	 */
	boolean briefing, debriefing;
	/**
	 * Which box the current speech goes to: true for the top-right box at DRAW_X_ENEMY, false for
	 * the lower-left box at DRAW_X_PLAYER. Each new speech flips it, so speeches alternate boxes
	 * starting at the top.
	 */
	boolean enemyTalking = true;
	boolean characterTalking = false;
	/**
	 * The speech array being played. It is one of the Brefing arrays, and its entries alternate
	 * between the two boxes.
	 */
	String[] conversationStrings;
	String[] Brefing1 = {"SPD Emergency! Grumm          is up to something at the supply warehouse!", " I’m on my way to investigate the problem! ", "Careful Characters! Krybots       are hidden all over the place!", "Don’t worry, I’ll walk through walls & locate them! Search & destroy!"};
	String[] DeBrefing1 = {"Give me your report on the warehouse mission Red Characters ", "All Krybots are terminated and the warehouse is now secured.", "What did you find out about Grumm’s plans,Red Characters?", "Grumm is trying to set up a base.He may cause more trouble for us!"};
	String[] Brefing2 = {"Grumm has stolen the SPD Morphers to |disable the Power Characterss!", "SPD Emergency! How      many Morphers do I have to locate? ", "Your mission is to retrieve all the four SPD Morphers!", "I’ll track the Morphers down with my psychic ability!"};
	String[] DeBrefing2 = {"What did you find out about Grumm’s plans,Green|Characters?", "Grumm plans to weaken us and attack the Delta Base!", "Did you retrieve all the|four SPD Morphers, Green Characters?", "Affirmative! We will have to be more careful now onwards!"};
	String[] Brefing3 = {"SPD Emergency! Blue|Characters needs to be rescued from the Krybots!", " Got it, Chief! I’ll head for the rescue mission immediately!", "You must activate both switches simultaneously to|free Blue Characters", "My special powers will be enough to take    care of that commander"};
	String[] DeBrefing3 = {"Why did Grumm want to capture the Blue Characters? ", "To weaken our defence! He plans to attack the Delta Base!", "An attack on the Delta Base? We must stop his evil plans!", "Yes, Chief! We will tighten up the security on the base."};
	String[] Brefing4 = {"SPD Emergency!|Grumm’s krybots are|attacking the|Delta Base!", " I have the situation under control, Chief Cruger! ", "Careful! Krybots will keep attacking one after another!", "My Force Shields will not|allow a single Krybot to enter!"};
	String[] DeBrefing4 = {"What do you think will be Grumm’s next objective?", "His previous base is no more and his Krybots are defeate.", "Yes. Grumm will be looking for a new base for his operations.", "We will keep an eye out for any Grumm and Krybot activity!"};
	String[] Brefing5 = {"Grumm and his Krybots are in an abandoned ware-house right now!", " I will infiltrate the|strong hold and eliminate them, Chief! ", "You’ll find them hiding behind armoured doors and walls.", "I will turn my hands into metal and destroy all opposition!"};
	String[] DeBrefing5 = {"What  is the status of your mission, Pink Characters?", "The Krybots have been eliminated but|Grumm escaped, Chief!", "We will have to be prepared for his next move.", "This time, We will be ready For him!"};
	String[] Brefing6 = {"SPD Emergency!|Assemble Delta Squad|Mega zord immediately!", " What is the situation,  Commander|Cruger? ", "An enemy Megazord has attacked the city!", "Space Patrol Delta! We will end this once and for all!"};
	String[] DeBrefing6 = {"Congratulations!|You have defeated|Grumm’s forces|again", "But we could not find Grumm  anywhere in the mess!", "Grumm will surely strike back, only to lose once again!", "Grumm can never harm the planet as long as SPD is around!"};
	String[] conversationStrings2 =
			{"| BATTLE, COBRA'S DEADLIEST | BOSSES, AS YOU SNAKE YOUR | WAY THROUGH ENEMY | TERRITORY || FROM THE CENTRAL ASIAN | MOUNTAINS TO THE EGYPTIAN | DESERT, THROUGH THE | CROWDED STREETS OF PARIS | TO THE POLAR REGION, THE | ELITE U.S.G TEAM | MEMBERS, LUKE AND SCARLET, | JOURNEY ON AN ACTION- | PACKED ADVENTURE TO SEE | THE END OF ITS ARCH RIVAL, | THE VILLIANOUS | ORGANIZATION COBRA. || ENCLOSED ENCOUNTER | (LEVEL 1,2,3 AND 4) - || KEEP UP YOUR SPEED TO | KNOCK DOWN THE COBRA TEAM | MEMBERS IN THE LIMITED | TIME AVAILABLE. COLLECT | THE PROPS TO INCREASE | THE TIME TO ATTACK. | USE LADDER TO | CLIMB UP AND DOWN. || OPEN AIR BATTLE | (LEVEL 5) - || ADDING TO THE ADRENALINE | RUSH WILL BE AN INTENSE | SINGLE SCREEN ONE ON ONE | FIGHT IN A CLASSIC | STRUGGLE BETWEEN ANDER | LOUIS AND LARGER THAN | LIFE VILLIAN, | SAND HAWK, TO DEFEAT | THE POWERS OF THE COBRA | ORGANIZATION. |||| CONTROLS - || ENCLOSED ENCOUNTER - || RIGHT/6  MOVE FORWARD | LEFT/4   MOVE BACKWARD | UP/2       CLIMB AND JUMP | DOWN/8  CLIMB DOWN | FIRE/5    ATTACK || OPEN AIR BATTLE - || RIGHT/6  MOVE FORWARD | LEFT/4    MOVE BACKWARD | UP/2       CLIMB AND JUMP | DOWN/8  CLIMB DOWN | FIRE/5   ATTACK"};
	String[] about_text = {"| ULTIMATE SURVIVORS | V.1.0 || CONCEPTUALIZED AND | DEVELOPED BY - | ACME GAMES, INDIA | WWW.ACMEGAMES.EXAMPLE || © 2009 | ALL RIGHTS RESERVED || FOR SUPPORT AND INFO - | INFO@ACMEGAMES.EXAMPLE"};
	String[] contest_text =
			{"Take part in the|Jetix Power Characterss SPD|Contest on Toon Disney|and win exciting prizes!|Keep watching the|Power Characterss SPD|on Jetix only on Toon|Disney for contest|questions.|Hunt for Power Characters|Badges to get the|answers.|Get started - NOW!|"};
	/**
	 * Index into conversationStrings of the speech being shown. The advance code steps it back
	 * whenever it would pass the last index.
	 */
	int conIndex = 0;
	/**
	 * First line drawn. In conversations the box scrolls down one line at a time as text fills it,
	 * and in help mode keys 2 and 8 move it by a page.
	 */
	int displayLineFrom = 0;
	/**
	 * Lines that fit in one text box. mydrawString sets it to box_height / 10, which is 4 for 41.
	 */
	int noOfLinesInPage;
	int box_height = 41;
	/**
	 * Top-left of the box the current speech is drawn into, stored by setString. The _other pair
	 * is the box that still shows the previous speaker's text.
	 */
	int draw_x, draw_y, draw_x_other, draw_y_other;
	/**
	 * Text origins and wrap width for the two conversation boxes. They sit a few pixels inside the
	 * rectangles paintconversation draws at (37, 32) and (2, 77).
	 */
	static final int DRAW_X_ENEMY = 40;
	static final int DRAW_Y_ENEMY = 35;
	static final int DRAW_X_PLAYER = 5;
	static final int DRAW_Y_PLAYER = 79;
	static final int DRAW_WIDTH = 70;
	static final int DRAW_HEIGHT = 40;
	/**
	 * Characters in the wrapped speech, not counting the '|' breaks. Once offset passes it, the
	 * tick thread moves to the next speech.
	 */
	int totalNoOfChars;
	/**
	 * Line lists for the top and lower boxes. Both are kept so the previous speaker's text stays
	 * visible while the next speech types out.
	 */
	Vector stringVector1 = new Vector(1);
	Vector stringVector2 = new Vector(1);
	Vector stringVectorOther;
	int timerm = 0;
	int timers = 0;
	int timerms = 0;
	/**
	 * Level time in seconds, which paintGame shows as minutes and seconds. Loadlevel sets it for
	 * each level, and each level-2 morpher pickup adds 20.
	 */
	int time_cnt = 180;
	int timerms1 = 0;
	score_thread st;
	int my_level_no = 0;
	Random rnd = new Random();
	/**
	 * Set by loadNextLevel. The tick thread does no play updates until it is true.
	 */
	boolean after_conversation = false;
	/**
	 * Page 0 to 2 of the profile screen, changed by keys 2 and 8 and clamped at both ends.
	 */
	int cntr = 0;
	/**
	 * Profile text with one row per profile index batch_random, 0 to 6. paintBatch shows columns 0
	 * to 3 (and 12 for profile 6) on page 0, 4 to 6 on page 1, and 7 to 10 on page 2.
	 */
	private String String_batch[][] =
			{{"Jack Landors", "Red SPD Characters", "Molecularization", " ", "Acquiring Targets", "Delta Blasters", "Delta Enforcer", "Morpher", "Patrol Cycle", "Delta Runner 1", "S.W.A.T Flyer 1",},
					{"Bridge Carson", "Green SPD Characters ", "psychic senses ", " ", "master mechanic", "Deltamax striker ", "Delta Enforcer", " Morpher", "Patrol Cycle", "  Delta Runner 3", "S.W.A.T Flyer 3",},
					{"Elizabeth z Delgado", "Yellow SPD Characters ", "Replication", " ", " Negotiator", " Deltamax striker", "Delta Enforcer", "Delta Morpher", "", "Delta Runner 4", " S.W.A.T Flyer 4",},
					{"Schulyer “sky” tate", "Blue SPD Characters ", "Able to Create", "Force Fields", "Profiling Criminals", " Deltamax striker", "Delta Enforcer", " Morpher", "Patrol Cycle", "  Delta Runner 2", "S.W.A.T Flyer 2",},
					{"Sydney syd Drew ", " Pink SPD Characters ", "Hands turn into any", "element touched.", "Surveilence expert", " Deltamax striker", "", "Delta Enforcer", "Delta Morpher", "Delta Runner 5", " S.W.A.T Flyer 5"},
					{"Unknown", "Omega SPD Characters", "Teleportation ", "", "Unavailable", " Omega morpher ", "Electro Mode", " omega Morpher", " Uniforce Cycle", "Omegamax Cycle", "", "", "",},
					{" Robotic Interactive", " Robotic Assistant ", "Acting as cannon", "to power Characters", " ", " ", " ", " ", " ", " ", "", "", "Canine",}
			};
	String[] ingame_messages = new String[]{"walk through walls.", "use psychic ability.", " create duplicates.", "activate Force Shield", "break down walls",};
	/**
	 * Screen cell (column, row) in which each of levels 1 to 4 raises its hint box, indexed by
	 * world.level_no - 1.
	 */
	int[] ingamepann_x = new int[]{4, 0, 2, 3}, ingamepann_y = new int[]{2, 1, 1, 1};
	boolean is_help;
	/**
	 * Chooses which image set loadImages builds: "game" for play, "menu" for menu and conversation
	 * screens. It is compared with ==, which matches because every value assigned in this class is
	 * a string literal, and equal literals share one instance.
	 */
	String loadtype = "";
	/**
	 * True only after loadImages finishes without an exception.
	 */
	boolean is_loading_over = false;
	boolean misson_failed = false;
	boolean mission_complete = false;
	boolean ingame_message = false;
	/**
	 * Per-level flags meaning the hint is still unshown. Loadlevel sets them all to true, and
	 * active_enemy clears one when it shows that hint, so each hint appears at most once per
	 * attempt.
	 */
	boolean[] ingame_mess = new boolean[]{true, true, false, true, true,};
	Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	Font fsmall = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	/**
	 * Separate from world.level_no. loadImages uses level_no - 1 as the conversation portrait
	 * sheet, and the profile screen's key 5 handler moves it on to the next level's sheet.
	 */
	int level_no = 1;
	/**
	 * True during loadNextLevel. While it is set, paint shows the loading text in the GAME state
	 * and keyPressed ignores every key.
	 */
	boolean is_loading;
	boolean help;
	boolean credits;
	/**
	 * Set when the last speech has been reached. The conversation screen then labels its left soft
	 * key Next instead of Skip.
	 */
	boolean stop;
	/**
	 * On the ABOUT screen this hides the title, and it makes key 5 start the first briefing
	 * instead of doing nothing.
	 */
	boolean contest;
	/**
	 * Profile shown on the profile screen. It is drawn at random from 0 to 6 each time loadImages
	 * builds the menu set.
	 */
	int batch_random;
	InputStream is;
	/**
	 * Paint count on the LOADING screen. The tenth paint moves on to LEVELTEXT and resets it to 0.
	 */
	byte loadCnt = 0;
	/**
	 * Frame counter for blinking. The shield in use blinks every second frame, and the mission
	 * result title is hidden one frame in eight.
	 */
	byte hawkCnt = 0;
	Image menu_font, b_font;
	/**
	 * Left x of each glyph in the menu and big-font strips. These strips have one pixel between
	 * glyphs, so the static initializer adds width + 1 for each step.
	 */
	public static final int[] menu_fontx, b_fontx,
			menu_fontw =
					{
							6, 6, 6, 6, 6, 6, 6, 6, 5, 6, 6, 6, 7, 6, 6, 6, 6, 6, 6, 5, 6, 7, 7, 6, 6, 6, 6, 4, 6, 6, 6, 6, 6, 6, 6, 6
					},
			b_fontw =
					{
							4, 4, 4, 4, 4, 4, 4, 4, 3, 4, 4, 4, 5, 4, 4, 4, 4, 4, 4, 3, 4, 5, 5, 4, 4, 4, 4, 2, 4, 4, 4, 4, 4, 4, 4, 4, 1, 4, 2, 1, 1, 2, 5, 6, 3, 3
					};
	/**
	 * Saved progress. g_iGamelevel is the 0-based index of the highest level the level-select
	 * screen lets the player choose.
	 */
	static RmsDemo objMIDletRms;
	/**
	 * Highlighted level-select entry. Choosing it sets world.level_no to levelSelect + 1, and
	 * clearing a level advances both together.
	 */
	int levelSelect;
	/**
	 * How much of the level-5 enemy bar is gone: paintGame fills 63 - hud_count pixels of it.
	 */
	int hud_count;
	/**
	 * Pixels hidden from the left of the health bar on levels 1 to 4. It equals 24 - health / 3,
	 * so full health of 72 gives 0.
	 */
	int healthx;
	int abc = 0;
	boolean climbup = false;

	static {
		// Running sum of glyph widths with no gap, because the small-font strip has its glyphs
		// packed tightly. Widths 0, 4, 4 give offsets 0, 0, 4.
		s_fontx = new int[62];
		int x = 0;
		for (int i = 0; i < 62; ++i) {
			s_fontx[i] = x;
			x += s_fontw[i];
		}

		// The menu and big-font strips leave one pixel after each glyph, so each offset adds width
		// + 1. Menu widths 6, 6 give offsets 0, 7, 14, and big-font widths 4, 4 give 0, 5, 10.
		menu_fontx = new int[36];
		x = 0;
		for (int i = 0; i < 36; ++i) {
			menu_fontx[i] = x;
			x += menu_fontw[i] + 1;
		}
		b_fontx = new int[46];
		x = 0;
		for (int i = 0; i < 46; ++i) {
			b_fontx[i] = x;
			x += b_fontw[i] + 1;
		}
	}

	/**
	 * screenType is set to LOGO before loadImages because world and character don't exist yet, and
	 * only the GAME branches of loadImages and unloadImages read them. In the LOGO state it loads
	 * only the digit strip and the logo. The tick thread starts right away, and readRMS loads
	 * saved progress so level select knows the highest unlocked level.
	 */
	public MainCanvas(MainMidlet main) {
		setFullScreenMode(true);
		MainMidlet.screenType = LOGO;
		this.main = main;
		loadImages();
		world = new World(this);
		character = new Characters(this);
		png = new PNGList();
		new Thread(this).start();
		run = false;
		time_cnt = 180;
		st = new score_thread(this);
		objMIDletRms = new RmsDemo("GIJOE");
		objMIDletRms.readRMS();
	}

	private static String guessContentType(String url) {
		String contentType = null;

		if (url.endsWith("wav")) {
			contentType = "audio/x-wav";
		} else if (url.endsWith("jts")) {
			contentType = "audio/x-tone-seq";
		} else if (url.endsWith("mid")) {
			contentType = "audio/midi";
		} else {
			System.out.println("Cannot guess content type from URL: " + url);
		}

		return contentType;
	}

	/**
	 * Runs once per play tick. On level 2 each morpher pickup is an 8 by 8 box; touching one moves
	 * it to x -1000 so it can't be hit again and adds 20 seconds to time_cnt. On level 3 each
	 * switch flag is recomputed every tick and stays true only while the character, or the clone
	 * box at spl_x, spl_y (33 by 44), overlaps that switch, so stepping off releases it. Other
	 * levels do nothing here.
	 */
	public void check_Collisionwith_special() {
		switch (this.world.level_no) {
			case 2:
				for (int i = 0; i < world.morpher_x.length; i++) {
					if (isColliding(character.x, character.y, character.curr_img_width, character.curr_img_height, world.morpher_x[i], world.morpher_y[i], 8, 8)) {
						System.out.println("HERE in Morpher BEFORE collision " + time_cnt);
						world.morpher_pann_x[i] = -1000;
						world.morpher_x[i] = -1000;
						time_cnt += 20;
						System.out.println("HERE in Morpher collision " + time_cnt);
					}
				}
				break;
			case 3:
				// Switch boxes are 33 by 23 at world x 440 and 616, y 406. Both flags are true
				// together only when the character covers one switch and the clone covers the
				// other.
				if (isColliding(character.x, character.y, character.curr_img_width, character.curr_img_height, 440, 406, 33, 23) || isColliding(character.spl_x, character.spl_y, 33, 44, 440, 406, 33, 23)) {
					world.switch1 = true;
				} else {
					world.switch1 = false;
				}

				if (isColliding(character.x, character.y, character.curr_img_width, character.curr_img_height, 616, 406, 33, 23) || isColliding(character.spl_x, character.spl_y, 33, 44, 616, 406, 33, 23)) {
					world.switch2 = true;

				} else {
					world.switch2 = false;
				}
				break;
		}
	}

	/**
	 * Resets per-level character and game state, then places the character and sets the timer,
	 * starting screen cell and enemy array for levelNo. It writes world.switch1, switch2 and
	 * BG_IMAGE_CREATED, so loadNextLevel calls it after World.Loadlevel. For levels 1 to 4 it ends
	 * by calling active_enemy, which can raise that level's hint at once.
	 */
	public void Loadlevel(byte levelNo) {

		this.character.special = false;
		misson_failed = false;
		mission_complete = false;
		this.character.special = false;
		time_cnt = 0;
		ingame_message = false;
		this.character.hit_count = 0;
		this.character.special_active = 40;
		this.character.face_direction = 2;
		world.switch1 = false;
		world.switch2 = false;
		this.character.arrows = false;
		this.character.clone = false;
		this.character.shield = false;
		badge = false;
		this.character.isImmune = false;
		for (byte k = 0; k < this.character.spl5_flag.length; k++) {
			this.character.spl5_flag[k] = 0;
		}
		menuflag = true;
		// Reads world.level_no rather than levelNo; loadNextLevel passes the same value for both.
		if (world.level_no != 5) {
			character.initialise_Characters(1);
		} else {
			character.initialise_Characters(2);
		}
		// 72 is full health on levels 1 to 4, because paintGame's healthx = 24 - 72 / 3 = 0 leaves
		// no part of the bar hidden.
		character.health = 72;
		character.type = Characters.STAND;
		character.perform_action(Characters.STAND);
		for (byte k = 0; k < ingame_mess.length; k++) {
			ingame_mess[k] = true;
		}

		switch (levelNo) {
			case 1:
				character.x = 22;
				character.y = 351;
				time_cnt = 240;
				pann_x = 0;
				pann_y = 2;
				// enemiesKilled starts at the enemy count, and that is what the HUD shows.
				// NO_OF_ENEMY must equal the length of the position arrays below, 14 here, since
				// every array entry becomes an Enemy.
				enemiesKilled = 14;
				NO_OF_ENEMY = 14;
				enemy = new Enemy[NO_OF_ENEMY];
				// World coordinates of each enemy, paired by index between the x and y arrays.
				int[] tempEnemy_position_x = {112, 208, 312, 464, 616, 744, 872, 936, 40, 160, 280, 416, 328, 88};
				int[] tempEnemy_position_y = {336, 336, 352, 336, 352, 352, 352, 352, 224, 208, 224, 224, 96, 96};

				enemy_position_x = tempEnemy_position_x;
				enemy_position_y = tempEnemy_position_y;
				for (int i = 0; i < enemy_position_x.length; i++) {
					enemy[i] = new Enemy(this, enemy_position_x[i], enemy_position_y[i], Enemy.BKrybot, false, 0);
				}
				break;
			case 2:
				character.x = 44;
				character.y = 224;
				time_cnt = 300;
				pann_x = 0;
				pann_y = 1;
				enemiesKilled = 18;
				NO_OF_ENEMY = 18;
				enemy = new Enemy[NO_OF_ENEMY];
				int[] tempEnemy_position_x1 = {152, 273, 480, 816, 984, 72, 192, 288, 480, 655, 856, 920, 30, 136, 272, 488, 576, 728};
				int[] tempEnemy_position_y1 = {336, 352, 352, 336, 352, 224, 224, 224, 208, 224, 208, 224, 96, 80, 96, 96, 96, 96};

				enemy_position_x = tempEnemy_position_x1;
				enemy_position_y = tempEnemy_position_y1;
				for (int i = 0; i < enemy_position_x.length; i++) {
					enemy[i] = new Enemy(this, enemy_position_x[i], enemy_position_y[i], Enemy.BKrybot, false, 0);
				}
				break;
			case 3:
				character.x = 16;
				character.y = 351;
				// Level 3 starts with the special already charged, because the key 0 handler needs
				// more than 239 on this level.
				character.special_active = 320;
				time_cnt = 240;
				pann_x = 0;
				pann_y = 2;
				character.arrows = false;
				enemiesKilled = 11;
				NO_OF_ENEMY = 11;
				enemy = new Enemy[NO_OF_ENEMY];
				int[] tempEnemy_position_x2 = {80, 224, 360, 488, 608, 216, 704, 80, 200, 328, 464};
				int[] tempEnemy_position_y2 = {336, 336, 336, 336, 336, 192, 192, 96, 96, 96, 96};
				// Only the first NO_OF_ENEMY entries, 11, are read.
				int[] enemy_type = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
				enemy_position_x = tempEnemy_position_x2;
				enemy_position_y = tempEnemy_position_y2;
				for (int i = 0; i < NO_OF_ENEMY; i++) {
					enemy[i] = new Enemy(this, enemy_position_x[i], enemy_position_y[i], enemy_type[i], false, 0);
				}
				break;

			case 4:
				character.x = 22;
				character.y = 351;
				pann_x = 0;
				pann_y = 2;
				world.BG_IMAGE_CREATED = false;
				time_cnt = 300;
				enemiesKilled = 15;
				NO_OF_ENEMY = 15;
				enemy = new Enemy[NO_OF_ENEMY];
				int[] tempEnemy_position_x4 = {88, 208, 352, 480, 864, 1000, 488, 624, 720, 792, 800, 656, 544, 272, 114};
				int[] tempEnemy_position_y4 = {336, 320, 336, 336, 336, 336, 224, 208, 224, 224, 96, 96, 80, 96, 96};

				enemy_position_x = tempEnemy_position_x4;
				enemy_position_y = tempEnemy_position_y4;
				for (int i = 0; i < enemy_position_x.length; i++) {
					enemy[i] = new Enemy(this, enemy_position_x[i], enemy_position_y[i], Enemy.BKrybot, false, 0);
				}
				break;
			case 5:
				// Level 5 draws health directly as the bar's pixel width over a 63-pixel red
				// background, so 63 is full.
				character.health = 63;
				pann_x = 0;
				pann_y = 0;

				hud_count = 0;
				time_cnt = 180;
				if (levelNo == 5) {
					enemiesKilled = 1;
					NO_OF_ENEMY = 1;
					character.isImmune = false;
					// Three immunity shields for the final fight; each key 0 press spends one.
					character.NO_OF_SHIELD = 3;
					character.immuneCounter = 0;
					// Shows the immunity hint at once. While it is up, paintGame holds the
					// character standing and the enemy unhurt.
					ingame_message = true;
				} else {
					enemiesKilled = 16;
					NO_OF_ENEMY = 16;
				}
				enemy = new Enemy[NO_OF_ENEMY];
				character.initialise_Characters(2);
				character.type = Characters.STAND;
				character.perform_action(Characters.STAND);
				character.hit_count = 0;
				int[] tempEnemy_position_x5 = {150};
				int[] tempEnemy_position_y5 = {135};


				enemy_position_x = tempEnemy_position_x5;
				enemy_position_y = tempEnemy_position_y5;
				for (int i = 0; i < enemy_position_x.length; i++) {
					enemy[i] = new Enemy(this, enemy_position_x[i], enemy_position_y[i], Enemy.DZord, false, 0);
					enemy[i].active = false;
				}
				// The single level-5 enemy is activated here, because active_enemy is not called
				// for this level below.
				enemy[0].hurt = false;
				enemy[0].active = true;

				if (world.level_no == 5) {
					enemy[0].y = 135;
					enemy[0].ey = 135;
				}
				break;
		}
		if (world.level_no != 5) {
			active_enemy();

		}
		// Forces World to rebuild its background for the new level and camera position.
		world.BG_IMAGE_CREATED = false;
	}

	/**
	 * Builds the image set for the current screenType and loadtype after unloadImages drops the
	 * previous set. Any exception, such as a missing resource, ends loading early, leaves later
	 * images null and keeps is_loading_over false.
	 */
	public void loadImages() {
		is_loading_over = false;
		unloadImages();
		try {
			if (MainMidlet.screenType == GAME && loadtype == "game") {

				menuBG = Image.createImage("/menuBG.png");
				b_font = Image.createImage("/big_font_joint.png");
				menu_font = Image.createImage("/menu_font.png");
				s_font = Image.createImage("/small_font_joint.png");
				menu_sel = Image.createImage("/menu_selection.png");
				// Levels 1 to 4 share the scrolling HUD, the health bar and a 128 by 160
				// off-screen buffer. Levels 2 and 4 then swap in the second hero's sprite sheets,
				// and level 2 adds the morpher image.
				if (world.level_no != 5) {
					img_health = Image.createImage("/health.png");
					png.LoadImage("character", world.level_no - 1);
					img_Character = Image.createImage("/duke.png");
					img_Character_flip = Image.createImage("/duke_flip.png");
					img_Cobra = Image.createImage("/cobra.png");
					img_Cobra_flip = Image.createImage("/cobra_flip.png");
					hud = Image.createImage("/hud.png");
					offscreen = Image.createImage(width, height);
					offgra = offscreen.getGraphics();

					try {
						if (world.level_no == 2) {
							img_Character = Image.createImage("/scarlett.png");
							img_Character_flip = Image.createImage("/scarlett_flip.png");
							character.morpher = Image.createImage("/morphen.png");
						} else if (world.level_no == 4) {
							img_Character = Image.createImage("/scarlett.png");
							img_Character_flip = Image.createImage("/scarlett_flip.png");
						}
					} catch (Exception e) {
						System.out.println("hrere in loadimages");

					}
				} else if (world.level_no == 5) {

					// Level-5 sprites load only when null. unloadImages nulls img_zord and bg, so
					// those reload every time, while the flip and second-fighter sheets are kept
					// from earlier loads.
					if (img_zord == null) {
						img_zord = Image.createImage("/level6/storm_shadow.png");
					}
					if (img_zord_flip == null) {
						img_zord_flip = Image.createImage("/level6/storm_shadow_flip.png");
					}
					if (img_snakeeyes == null) {
						img_snakeeyes = Image.createImage("/level6/snake_eyes.png");
					}
					if (img_snakeeyes_flip == null) {
						img_snakeeyes_flip = Image.createImage("/level6/snake_eyes_flip.png");
					}
					if (bg == null) {
						bg = Image.createImage("/level6/bg.png");
					}
					if (character.morpher == null) {
						character.morpher = Image.createImage("/morphen.png");
					}
					hud = Image.createImage("/level6/hud.png");
				}
			}
			// The digit strip serves the HUD and drawStr_menu's punctuation, so it is reloaded on
			// every call.
			numerical = Image.createImage("/numbers.png");
			if (MainMidlet.screenType == SPLASH) {
				splash = Image.createImage("/splashpower.png");
			}
			if (MainMidlet.screenType == LOGO) {
				dis_logo = Image.createImage("/dis_logo.png");
			}
			if (MainMidlet.screenType == CREDITS) {
				menuBG = Image.createImage("/menuBG.png");
				b_font = Image.createImage("/big_font_joint.png");
				s_font = Image.createImage("/small_font_joint.png");
			}
			// Menu set, also used by the level-select and level-text screens. Besides the fonts,
			// it loads the conversation portraits for level_no and picks a random profile (0 to 6)
			// for the profile screen, loading that profile's portrait and standing sheets.
			if (loadtype == "menu" || MainMidlet.screenType == LEVELSELECT || MainMidlet.screenType == LEVELTEXT) {
				menu_sel = Image.createImage("/menu_selection.png");
				menuBG = Image.createImage("/menuBG.png");
				menu_font = Image.createImage("/menu_font.png");
				b_font = Image.createImage("/big_font_joint.png");
				s_font = Image.createImage("/small_font_joint.png");
				// png.LoadImage fills png.loadImage at the given index, and that entry is then
				// taken as the sheet.
				png.LoadImage("conversation", level_no - 1);
				coverstion_screen = png.loadImage[level_no - 1];
				batch_random = randomInt(7);
				png.LoadImage("conversation", batch_random);
				convesation_screen1 = png.loadImage[batch_random];
				png.LoadImage("character_stand", batch_random);
				character_stand = png.loadImage[batch_random];
				// Profiles 5 and 6 draw from these two sheets instead.
				white_character = Image.createImage("/white_character.png");
				faces = Image.createImage("/faces.png");
			}
			is_loading_over = true;
		} catch (Exception e) {
			System.out.println("Images not load");
		}
	}

	/**
	 * Drops references so the old images can be collected before the next set loads. The GAME
	 * guard matters during construction, when character is still null.
	 */
	public void unloadImages() {

		img_character = null;
		img_BKrybot = null;
		img_OKrybot = null;
		img_zord = null;
		img_dsqad = null;
		hud = null;
		numerical = null;
		offscreen = null;
		offgra = null;
		splash = null;
		menu_font = null;
		menu_sel = null;
		splash = null;
		dis_logo = null;
		loading = null;
		menuBG = null;
		b_font = null;
		s_font = null;
		coverstion_screen = null;
		character_stand = null;
		bg = null;

		if (MainMidlet.screenType == GAME) {
			character.arrow = null;
			character.morpher = null;
			character.walleffect = null;
		}
		System.gc();
	}

	/**
	 * Tick loop for the whole game, which runs without end. Each pass does the work for the
	 * current state, then sleeps 100 ms and repaints. Exceptions are caught by the outer try and
	 * the loop restarts, so a failing update skips the rest of that tick rather than stopping the
	 * thread.
	 */
	public void run() {
		while (true) {
			try {
				while (true) {
					if (MainMidlet.screenType == LOGO) {
						repaint();
						// paintLogo moves on at 20; the wrap at 100 only keeps the byte in range.
						counter++;
						if (counter > 99) {
							counter = 0;
						}
					} else if (MainMidlet.screenType == MENU) { //  for animation after menu
						menu_counter++;
						if (menu_counter > 99) {
							menu_counter = 0;
						}
						repaint();



					} else if (MainMidlet.screenType == CONVERSATION) {
						// Reveals one more character per tick. When the whole speech is out, the
						// next speech goes to the other box. Past the last speech, conIndex steps
						// back and stopConversation marks the end, leaving the final text up.
						offset++;
						if (totalNoOfChars < offset && is_help == false) {
							conIndex++;

							if (conIndex >= conversationStrings.length) {
								conIndex--;
								stopConversation();
								continue;
							}
							displayLineFrom = 0;
							if (enemyTalking) {
								enemyTalking = false;
								offset = 0;
								setString(DRAW_X_PLAYER, DRAW_Y_PLAYER, DRAW_WIDTH, DRAW_HEIGHT - 1);

							} else {
								enemyTalking = true;
								offset = 0;
								setString(DRAW_X_ENEMY, DRAW_Y_ENEMY, DRAW_WIDTH, DRAW_HEIGHT);
							}
						}
						for (int delay = 0; delay < 200; delay++) {
						}
						repaint();
					} else if (MainMidlet.screenType == GAME) {
						// Nothing in play advances while a hint box is up; key 5 clears it.
						if (!ingame_message) {


							// Checked before the updates, so the tick that finishes the level
							// still runs them once.
							if (is_level_over()) {
								mission_complete = true;
								run = false;
							}
							if (after_conversation) {
								// While paused, only the character and enemy updates stop. The
								// special timers, pickups, switches and camera below keep running.
								if (menuflag == true) {
									character.update();
								}
								// Recharges one unit per tick while no special is active, up to 41
								// on most levels (the check is <= 40) and 321 on level 3. From 0,
								// a normal level needs 40 ticks, about 4 s, to pass the key 0
								// threshold of 39. Level 3 needs 240 ticks, about 24 s.
								if (!character.special && world.level_no != 3) {
									if (character.special_active <= 40) {
										character.special_active++;
									}
								}
								if (!character.special && world.level_no == 3) {
									if (character.special_active <= 320) {
										character.special_active++;
									}
								}
								// When an active special drains to 0 it ends. On level 3 the clone
								// also ends: the character jumps to the clone's position, and the
								// camera and screen cell go back to the values saved in cm_x,
								// cm_y, cpann_x and cpann_y.
								if (character.special_active <= 0) {
									character.special = false;
									character.arrows = false;
									if (character.clone && world.level_no == 3) {
										character.x = character.spl_x;
										character.y = character.spl_y;
										world.m_x = character.cm_x;
										world.m_y = character.cm_y;
										pann_x = character.cpann_x;
										pann_y = character.cpann_y;
										character.perform_action(Characters.STAND);
										active_enemy();
										world.BG_IMAGE_CREATED = false;
									}
								}
								// splcounter cycles 0 to 3 as the special's animation frame while
								// the special drains one unit per tick.
								if (character.special) {
									character.special_active--;
									if (character.splcounter < 3) {
										character.splcounter++;
									} else {
										character.splcounter = 0;
									}
								}
								if (character.arrows) {
									if (character.arrow_counter < character.arrow_disp.length - 1) {
										character.arrow_counter++;
									} else {
										character.arrow_counter = 0;
									}
								}

								check_Collisionwith_special();
								// Each enemy update receives its array index. Enemies that are
								// inactive (off screen or dead) are skipped, and all of them are
								// skipped during pause or once the mission is complete.
								for (int i = 0; i < enemy_position_x.length; i++) {
									if (mission_complete == false && enemy[i].active == true && menuflag == true) {
										if (mission_complete == false) {
											enemy[i].update(i);

										}

									}
								}

								// The camera moves last, so this tick's movement decides whether
								// the view flips.
								screenChange();

							}
						}

					}

					try {
						Thread.sleep(100);
						repaint();
					} catch (Exception Eee) {
					}
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Draws the screen for the current state. The LOGO and LOADING branches also switch screens
	 * and load images from inside paint, so they depend on the tick thread's steady repaints.
	 */
	public void paint(Graphics Graphics) {
		//Drawing methods
		switch (MainMidlet.screenType) {
			case LOGO:
				paintLogo(Graphics);
				break;
			case SPLASH:
				paintSplash(Graphics);
				break;
			case MENU:
				paintMenu(Graphics);
				break;
			case GAME:
				if (!is_loading) {
					paintGame(Graphics);
				} else {
					Graphics.setColor(0, 0, 0);
					Graphics.fillRect(0, 0, width, height);
					// Each label is drawn twice, one pixel apart, to thicken the bitmap font.
					drawStr(Graphics, "L O A D I N G . . .", width / 2, height / 2, 0, Graphics.HCENTER, true);
					drawStr(Graphics, "L O A D I N G . . .", width / 2 - 1, height / 2, 0, Graphics.HCENTER, true);
				}
				break;
			case STATS:
				paintScore(Graphics);
				break;
			case CONVERSATION:
				paintconversation(Graphics);
				break;
			case BATCH:
				paintBatch(Graphics);
				break;
			case ABOUT:
				paintAbout(Graphics);
				break;
			case CREDITS:
				paintExit(Graphics);
				break;
			case CONGRETS:
				paintCongrets(Graphics);
				break;
			case LOADING:
				// The big font may have been dropped by the last unloadImages, so the first
				// LOADING frame reloads it. No text is drawn until it is loaded.
				if (loadCnt == 0) {
					try {
						if (b_font == null) {
							b_font = Image.createImage("/big_font_joint.png");
						}
					} catch (Exception ex) {
					}
				}
				Graphics.setColor(0, 0, 0);
				Graphics.fillRect(0, 0, width, height);
				Graphics.setClip(0, 0, width, height);

				loadCnt++;
				if (b_font != null) {
					drawStr(Graphics, "L O A D I N G . . .", width / 2, height - 20, 0, Graphics.HCENTER, true);
					drawStr(Graphics, "L O A D I N G . . .", width / 2 - 1, height - 20, 0, Graphics.HCENTER, true);
				}
				Graphics.setColor(0, 0, 0);
				// The top bar's height falls by 3 each frame, from 92 on the first frame to 65 on
				// the tenth.
				Graphics.fillRect(0, 0, width, 95 - 3 * loadCnt);
				if (b_font != null) {
					drawStr(Graphics, " L E V E L " + world.level_no, width / 2, 20, 0, Graphics.HCENTER, true);
					drawStr(Graphics, " L E V E L " + world.level_no, width / 2 - 1, 20, 0, Graphics.HCENTER, true);
				}
				// After ten frames, about one second of 100 ms repaints, this prepares the first
				// briefing text and moves to the level description screen with the menu image set.
				if (loadCnt >= 10) {
					conversationStrings = Brefing1;
					contest = false;
					conIndex = 0;
					displayLineFrom = 0;
					is_help = false;
					setString(DRAW_X_ENEMY, DRAW_Y_ENEMY, DRAW_WIDTH, DRAW_HEIGHT);

					MainMidlet.screenType = LEVELTEXT;
					loadImages();
					loadCnt = 0;
				}
				break;
			case LEVELSELECT:
				paintLevelSelect(Graphics);
				break;
			case LEVELTEXT:
				paintLevelText(Graphics);
				break;
		}
	}

	/**
	 * Draws the about or instructions text in help mode through mydrawString. The title is shown
	 * unless credits or contest is set, and scroll triangles appear when more lines lie below or
	 * above.
	 */
	private void paintAbout(Graphics g) {

		g.drawImage(menuBG, 0, 0, 20);
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, width, height - 105);
		g.setFont(fsmall);
		g.setColor(0);


		g.setColor(200, 0, 0);
		if (!contest) {
			drawStr(g, "B A C K", MainCanvas.width - 37, height - 10, 0, Graphics.LEFT, true);
		}
		drawStr(g, "B A C K", MainCanvas.width - 36, height - 10, 0, Graphics.LEFT, true);

		if (help) {
			drawStr(g, "I N S T R U C T I O N S", MainCanvas.width - 109, 10, 0, Graphics.LEFT, true);
			drawStr(g, "I N S T R U C T I O N S", MainCanvas.width - 108, 10, 0, Graphics.LEFT, true);
			g.setClip(0, 0, width, height);
		} else if (!credits && !contest) {
			drawStr(g, "A B O U T", MainCanvas.width - 84, 10, 0, Graphics.LEFT, true);
			drawStr(g, "A B O U T", MainCanvas.width - 83, 10, 0, Graphics.LEFT, true);
			g.setClip(0, 0, width, height);
		}
		mydrawString(g);
		g.setClip(0, 0, width, height);
		// Each of the five rows is shifted right by k and is 2 px shorter than the last, with
		// lengths 8, 6, 4, 2, 0. This draws a triangle pointing down at the bottom and, mirrored
		// in y, one pointing up at the top.
		int flrach = 8;
		if ((displayLineFrom + noOfLinesInPage) < stringVector.size()) {
			for (byte k = 0; k < 5; k++) {
				g.drawLine(110 + k, 141 + k, 110 + k + flrach, 141 + k);
				flrach -= 2;
			}
		}
		if (displayLineFrom > 0) {
			flrach = 8;
			for (byte k = 0; k < 5; k++) {
				g.drawLine(110 + k, 9 - k, 110 + k + flrach, 9 - k);
				flrach -= 2;
			}
		}
	}

	/**
	 * Exit confirmation, drawn for the CREDITS state. Key 21 or -21 leaves through main.select(4),
	 * and key 22 or -22 returns to the game or the menu depending on menuflag.
	 */
	public void paintExit(Graphics Graphics) {
		Graphics.setColor(0, 0, 0);
		Graphics.fillRect(0, 0, width, height);
		Graphics.drawImage(menuBG, 0, 0, 20);

		Graphics.setColor(255, 255, 0);
		drawStr(Graphics, "Y E S", 6, 150, 0, Graphics.LEFT, true);
		drawStr(Graphics, "Y E S", 5, 150, 0, Graphics.LEFT, true);
		drawStr(Graphics, "N O", width - 22, 150, 0, Graphics.LEFT, true);
		drawStr(Graphics, "N O", width - 21, 150, 0, Graphics.LEFT, true);
		drawStr(Graphics, "DO YOU REALLY WANT TO EXIT?", 2, 80, 0, Graphics.LEFT, true);
	}

	/**
	 * Shows the logo for the first 20 ticks, then switches to SPLASH and loads its image. The
	 * switch happens inside paint, so the splash appears from the next repaint.
	 */
	public void paintLogo(Graphics Graphics) {
		Graphics.setColor(255, 255, 255);
		Graphics.fillRect(0, 0, width, height);

		Graphics.setClip(0, 0, width, height);
		if (counter < 20) {
			Graphics.setColor(255, 255, 255);
			Graphics.fillRect(0, 0, mwidth, mheight);
			Graphics.drawImage(dis_logo, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
			Graphics.setColor(255, 240, 3);
			Graphics.setFont(font);
			Graphics.drawString("www.acmegames.example", width / 2, height / 2 + 20, Graphics.HCENTER | Graphics.TOP);
		}
		if (counter >= 20) {
			MainMidlet.screenType = SPLASH;
			// load images for the splash screen
			loadImages();
		}
	}

	public void paintSettings(Graphics Graphics) {

		Graphics.drawImage(menuBG, 0, 0, 20);
		Graphics.setFont(font);

		Graphics.setColor(255, 255, 0);
		if (settingPoints == 0) {
			Graphics.setColor(255, 255, 0);
		} else {
			Graphics.setColor(255, 150, 0);
		}

		if (showHints) {
			Graphics.drawString("Hints : On", width / 2, height - 90, Graphics.TOP | Graphics.HCENTER);
		} else {
			Graphics.drawString("Hints : Off", width / 2, height - 90, Graphics.TOP | Graphics.HCENTER);
		}

		if (settingPoints == 0) {
			Graphics.setColor(255, 255, 0);
		} else {
			Graphics.setColor(255, 150, 0);
		}

		Graphics.setColor(255, 255, 0);
		Graphics.drawString("Select", 1, mheight - 1, Graphics.BOTTOM | Graphics.LEFT);
		Graphics.drawString("Back", width - 1, mheight - 1, Graphics.BOTTOM | Graphics.RIGHT);
	}

	/**
	 * Stays up until key 5 moves to the menu.
	 */
	public void paintSplash(Graphics Graphics) {
		System.gc();
		Graphics.setColor(0, 0, 0);
		Graphics.fillRect(0, 0, mwidth, mheight);
		Graphics.drawImage(splash, 0, 0, 20);
	}

	/**
	 * Drops the logo and splash images once the menu shows. Items sit on rows 50 to 80 to match
	 * menu_selY, and each has its own x nudge from the centre.
	 */
	public void paintMenu(Graphics Graphics) {
		dis_logo = null;
		splash = null;
		Graphics.setColor(0, 0, 0);
		Graphics.fillRect(0, 0, 176, 220);
		Graphics.drawImage(menuBG, 0, 0, 20);

		Graphics.drawImage(menu_sel, 0, menu_selY, 20);
		for (byte b = 0; b < menu_items.length; b++) {
			if (b == 0) {
				drawStr_menu(Graphics, menu_items[b], mwidth / 2 + 20, 50 + b * 10, 0, Graphics.HCENTER, true);
			} else if (b == 1) {
				drawStr_menu(Graphics, menu_items[b], mwidth / 2 + 25, 50 + b * 10, 0, Graphics.HCENTER, true);
			} else if (b == 2) {
				drawStr_menu(Graphics, menu_items[b], mwidth / 2 + 15, 50 + b * 10, 0, Graphics.HCENTER, true);
			} else if (b == 3) {
				drawStr_menu(Graphics, menu_items[b], mwidth / 2 + 25, 50 + b * 10, 0, Graphics.HCENTER, true);
			}
		}
	}

	/**
	 * Draws the two speakers' portraits as 34 by 35 clips of one sheet, the two text boxes, both
	 * speakers' text and the soft-key label.
	 */
	public void paintconversation(Graphics Graphics) {
		Graphics.drawImage(menuBG, 0, 0, 20);

		// The left portrait is drawn at the clip's own origin, so it shows sheet columns 0 to 33.
		Graphics.setClip(2, 32, 34, 35);
		Graphics.drawImage(coverstion_screen, 2, 32, 20);
		// The clip starts at width - 37 = 91, but the sheet is drawn at 57, so it shows sheet
		// columns 34 to 67, the second portrait.
		Graphics.setClip(width - 37, 83, 34, 35);
		Graphics.drawImage(coverstion_screen, 57, 83, 20);
		Graphics.setClip(0, 0, width, height);
		Graphics.setColor(255, 255, 255);
		Graphics.drawRect(37, 32, 88, 42);
		Graphics.drawRect(2, 77, 88, 42);
		mydrawString(Graphics);
		Graphics.setFont(fsmall);
		Graphics.setColor(0);
		Graphics.fillRect(0, height - 42, 20, 10);
		Graphics.setColor(255, 255, 0);

		if (!stop) {
			Graphics.drawString("Skip", 0, 160, Graphics.BOTTOM | Graphics.LEFT);
		} else {
			Graphics.drawString("Next", 0, 160, Graphics.BOTTOM | Graphics.LEFT);
		}
	}

	/**
	 * Lists all five levels. The UP and DOWN handlers keep the highlight on unlocked entries only.
	 */
	public void paintLevelSelect(Graphics Graphics) {
		Graphics.setColor(0, 0, 0);
		Graphics.fillRect(0, 0, width, height);
		Graphics.drawImage(menuBG, 0, 0, 20);

		Graphics.drawImage(menu_sel, 0, level_selY, 20);
		for (byte b = 0; b < level_items.length; b++) {
			drawStr_menu(Graphics, level_items[b], mwidth / 2 + 15, 50 + b * 10, 0, Graphics.HCENTER, true);
		}
	}

	/**
	 * Description text for world.level_no. Key 5 here starts the level through loadNextLevel.
	 */
	public void paintLevelText(Graphics Graphics) {
		Graphics.drawImage(menuBG, 0, 0, 20);
		Graphics.setColor(0, 0, 0);
		Graphics.fillRect(0, 0, width, height - 105);

		if (world.level_no == 1) {
			drawStr(Graphics, "PLAY AS LUKE AND FIGHT", 52, 70, 0, Graphics.HCENTER, true);
			drawStr(Graphics, "THE COBRA TEAM MEMBERS", 52, 80, 0, Graphics.HCENTER, true);
			drawStr(Graphics, "AND SHOOT THEM DOWN", 52, 90, 0, Graphics.HCENTER, true);
			drawStr(Graphics, "BEFORE THEY DESTROY YOU.", 52, 100, 0, Graphics.HCENTER, true);
		} else if (world.level_no == 2) {
			drawStr(Graphics, "MORE ENEMY FORCES ARE", 52, 70, 0, Graphics.HCENTER, true);
			drawStr(Graphics, "CLOSING IN. HELP SCARLET", 52, 80, 0, Graphics.HCENTER, true);
			drawStr(Graphics, "TO SAVE THE EGYPTIAN", 52, 90, 0, Graphics.HCENTER, true);
			drawStr(Graphics, "DESERT FROM THE HOSTILE", 52, 100, 0, Graphics.HCENTER, true);
			drawStr(Graphics, "FORCES.", 52, 110, 0, Graphics.HCENTER, true);
		} else if (world.level_no == 3) {
			drawStr(Graphics, "THE COBRA TEAM IS HOLDING", 52, 70, 0, Graphics.HCENTER, true);
			drawStr(Graphics, "UP AN ADVANCE IN THE", 52, 80, 0, Graphics.HCENTER, true);
			drawStr(Graphics, "CIRCUIT CITY. MOVE IN", 52, 90, 0, Graphics.HCENTER, true);
			drawStr(Graphics, "AND SECURE THE CITY..", 52, 100, 0, Graphics.HCENTER, true);
		} else if (world.level_no == 4) {
			drawStr(Graphics, "COVER THE ATTACK ON THE", 52, 70, 0, Graphics.HCENTER, true);
			drawStr(Graphics, "POLAR ICE CAP. THIS", 52, 80, 0, Graphics.HCENTER, true);
			drawStr(Graphics, "BATTLE IS CRUCIAL TO", 52, 90, 0, Graphics.HCENTER, true);
			drawStr(Graphics, "THE U.S.G TEAM'S VICTORY.", 52, 100, 0, Graphics.HCENTER, true);
		} else if (world.level_no == 5) {
			drawStr(Graphics, "FIGHT THE VILLAINOUS", 52, 70, 0, Graphics.HCENTER, true);
			drawStr(Graphics, "SAND HAWK TO DEFEAT THE", 52, 80, 0, Graphics.HCENTER, true);
			drawStr(Graphics, "POWER'S OF THE COBRA", 52, 90, 0, Graphics.HCENTER, true);
			drawStr(Graphics, "ORGANIZATION.", 52, 100, 0, Graphics.HCENTER, true);

		}
	}

	/**
	 * Wraps conversationStrings[conIndex] into lines for a box wrapLength px wide and stores them
	 * in the current speaker's vector, which enemyTalking chooses, so set that first. The scan
	 * estimates width per character: the big-font width for capitals and the small-font width
	 * otherwise, plus 1, plus 2 more for each space. Once the width exceeds wrapLength, it turns
	 * the latest space into '|' and restarts the count at 0. The text is then split at every '|',
	 * including any written into the speech itself.
	 */
	public void setString(int draw_x, int draw_y, int wrapLength, int height) {
		coversation_string = conversationStrings[conIndex];


		int lineLength = 0;
		int[] charPos = new int[100];
		char[] array = coversation_string.toCharArray();
		int linei = -1;
		int i = 0, start = 0;
		int noOfChar = 0;
		int heightOfLine = height / 7;
		if (is_help) {
			heightOfLine = height / 10;
		}
		this.draw_x = draw_x;
		this.draw_y = draw_y;
		try {
			for (i = 0; i < array.length; i++) {
				char  letter=array[i];
				int let = getCharPos(letter);
				if(letter == ' '){
					// charPos records the index of each space, so a break always lands on the last
					// space seen. More than 100 spaces, or passing wrapLength before any space
					// when linei is still -1, throws. The catch then keeps the breaks made so far
					// and leaves the rest of the speech unwrapped.
					linei++;
					charPos[linei] = i;
					lineLength += 2;
				}
				if (letter >= 'A' && letter <= 'Z') {
					lineLength += b_fontw[let] + 1;
				} else {
					lineLength += s_fontw[let] + 1;
				}
				// wrap at the last space once the line is wider than wrapLength
				if(lineLength > wrapLength && !is_help) {
					lineLength = 0;
					array[charPos[linei]] = '|';
					noOfChar++;
				}

			}
		}catch(Exception ex){}
		// toCharArray returned a copy, so only this wrapped string carries the new breaks and
		// conversationStrings itself is unchanged.
		coversation_string = new String(array);
		if (enemyTalking == true) {
			stringVector = stringVector1;
			stringVectorOther = stringVector2;
		} else {
			stringVector = stringVector2;
			stringVectorOther = stringVector1;
		}
		// Clearing only the chosen vector leaves the other speaker's lines in place for
		// mydrawString to keep showing.
		stringVector.removeAllElements();
		for (i = 0; i < array.length; i++) {
			if (array[i] == '|') {
				String string = coversation_string.substring(start, i);
				stringVector.addElement(string);

				start = i + 1;
			}
		}  //  last string of this conversation
		stringVector.addElement(coversation_string.substring(start, coversation_string.length()));
		// Sum of the line lengths without the '|' separators. This is the offset at which the
		// speech counts as fully shown.
		totalNoOfChars = 0;
		for (byte j = 0; j < stringVector.size(); j++) {
			totalNoOfChars += ((String) stringVector.elementAt(j)).length();
		}
	}

	/**
	 * Key 5 in a conversation skips straight to the next speech in the other box. At the end it
	 * sets offset past totalNoOfChars so the final speech shows in full, then calls
	 * stopConversation.
	 */
	public void nextConversation() {
		conIndex++;
		if (conIndex >= conversationStrings.length) {
			conIndex--;
			offset = totalNoOfChars + 1;
			stopConversation();

			return;
		}
		displayLineFrom = 0;
		if (enemyTalking == true) {
			enemyTalking = false;
			offset = 0;
			setString(DRAW_X_PLAYER, DRAW_Y_PLAYER, DRAW_WIDTH, DRAW_HEIGHT);
		} else {
			enemyTalking = true;
			offset = 0;
			setString(DRAW_X_ENEMY, DRAW_Y_ENEMY, DRAW_WIDTH, DRAW_HEIGHT);
		}
	}

	/**
	 * Draws text in two modes. In conversation mode it shows up to four lines of the current
	 * speech, cut at offset characters, and then the last four lines of the other speaker's box.
	 * In help mode it shows up to nine whole lines starting at displayLineFrom.
	 */
	public void mydrawString(Graphics Graphics) {
		String s = "";
		int ynos = 0;
		int len = 0;
		noOfLinesInPage = box_height / 10;
		int kl = 0;
		byte z = 0;
		if (is_help) {
			z = (byte) displayLineFrom;
		}
		// In help mode the loop simply starts at displayLineFrom and the skip logic below is
		// bypassed.
		for (byte j = z; j < stringVector.size(); j++) {
			if (!is_help) {
				if (kl < displayLineFrom) {
					// Lines scrolled off still count toward the reveal offset.
					len += ((String) stringVector.elementAt(j)).length();
					kl++;
					continue;
				}
				// A fifth line means the box is full, which is reached only after the four visible
				// lines are completely revealed. It scrolls by one line and stops, so the next
				// frame draws from one line lower.
				if (kl >= (displayLineFrom + noOfLinesInPage)) {
					displayLineFrom++;
					break;
				}
				kl++;
			}
			s = (String) stringVector.elementAt(j);
			// Characters of this line already revealed. For lines "ABC" and "DEFG" with offset 5,
			// the first pass draws all of "ABC" (offset2 5, len 3). The second pass gets offset2 2
			// and len 7, so it draws "DE" and stops.
			int offset2 = offset - len;
			len += s.length();
			if (!is_help && offset < len) {
				drawStr(Graphics, s.substring(0, offset2), draw_x, draw_y + ynos, 0, Graphics.LEFT, true);
				break;
			}
			if (!is_help) {
				drawStr(Graphics, s, draw_x, draw_y + ynos, 0, Graphics.LEFT, true);
				ynos += 10;
			} else {
				// Help mode draws at most nine lines, at rows 0 to 80 from draw_y.
				if (ynos < 90) {
					drawStr(Graphics, s, draw_x, draw_y + ynos, 0, Graphics.LEFT, true);
					ynos += 10;
				}
			}
		}
		if (is_help) {
			return;
		}
		ynos = 0;
		if (enemyTalking) {
			draw_x_other = DRAW_X_PLAYER;
			draw_y_other = DRAW_Y_PLAYER;
		} else {
			draw_x_other = DRAW_X_ENEMY;
			draw_y_other = DRAW_Y_ENEMY;
		}
		int pos = 0;
		if (stringVectorOther.size() <= noOfLinesInPage) {
			pos = 0;
		} else {
			pos = stringVectorOther.size() - noOfLinesInPage;
		}
		int ko = 0;
		for (int p = pos; p < stringVectorOther.size(); p++) {
			System.out.println("p" + p);
			if (ko >= noOfLinesInPage) {
				break;
			}
			drawStr(Graphics, (String) stringVectorOther.elementAt(p), draw_x_other, draw_y_other + ynos, 0, Graphics.LEFT, true);
			ynos += 10;
			ko++;
		}
	}

	/**
	 * Profile screen for batch_random: a standing figure, a portrait and one of three text pages
	 * chosen by cntr, with arrows for the pages before and after.
	 */
	public void paintBatch(Graphics Graphics) {
		Graphics.drawImage(menuBG, 0, 0, 20);
		// The standing figure is a 24 by 32 clip. Profiles 5 and 6 share white_character; profile
		// 6 is drawn at x -20, so sheet columns 24 to 47 fall in the clip at x 4.
		Graphics.setClip(4, height - 77, 24, 32);
		if (batch_random == 5) {
			Graphics.drawImage(white_character, 4, height - 77, 20);
		} else if (batch_random == 6) {
			Graphics.drawImage(white_character, -20, height - 77, 20);
		} else {
			Graphics.drawImage(character_stand, 4, height - 77, 20);
		}
		Graphics.setClip(0, 0, width, height);
		Graphics.setColor(255, 255, 255);
		Graphics.drawRect(4, height - 79, 36, 36);
		// Profile 6 draws faces at -32 under a clip at 4, showing sheet columns 36 to 71. Profiles
		// 0 to 4 draw their portrait sheet at -32 under a clip at 2, showing columns 34 to 67, the
		// same cell the conversation's right portrait uses.
		if (batch_random == 5) {
			Graphics.setClip(4, height - 121, 36, 36);
			Graphics.drawImage(faces, 4, height - 121, 20);
		} else if (batch_random == 6) {
			Graphics.setClip(4, height - 121, 36, 36);
			Graphics.drawImage(faces, -32, height - 121, 20);
		} else {
			Graphics.setClip(2, height - 121, 34, 35);
			Graphics.drawImage(convesation_screen1, -32, height - 121, 20);
		}
		// Page 0 shows the name, designation and power from columns 0 to 3, plus column 12 for
		// profile 6.
		if (cntr == 0) {
			drawStr(Graphics, "Full Name :", width / 2 - 21, 34, 0, Graphics.LEFT, true);
			drawStr(Graphics, "Designation :", width / 2 - 21, 70, 0, Graphics.LEFT, true);
			drawStr(Graphics, "Genetic Power :", width / 2 - 21, 94, 0, Graphics.LEFT, true);
			drawStr(Graphics, String_batch[batch_random][0], width / 2 - 25, 46, 0, Graphics.LEFT, true);
			if (batch_random == 6) {
				drawStr(Graphics, String_batch[batch_random][12], width / 2 - 21, 58, 0, Graphics.LEFT, true);
			}
			drawStr(Graphics, String_batch[batch_random][1], width / 2 - 21, 82, 0, Graphics.LEFT, true);
			drawStr(Graphics, String_batch[batch_random][2], width / 2 - 21, 106, 0, Graphics.LEFT, true);
			drawStr(Graphics, String_batch[batch_random][3], width / 2 - 21, 118, 0, Graphics.LEFT, true);
		}
		if (cntr == 1) {
			drawStr(Graphics, "Special Skill :", width / 2 - 21, 46, 0, Graphics.LEFT, true);
			drawStr(Graphics, "Weapons :", width / 2 - 21, 84, 0, Graphics.LEFT, true);
			drawStr(Graphics, String_batch[batch_random][4], width / 2 - 21, 58, 0, Graphics.LEFT, true);
			drawStr(Graphics, String_batch[batch_random][5], width / 2 - 21, 96, 0, Graphics.LEFT, true);
			drawStr(Graphics, String_batch[batch_random][6], width / 2 - 21, 108, 0, Graphics.LEFT, true);
		}
		if (cntr == 2) {
			drawStr(Graphics, "Gear :", width / 2 - 21, 46, 0, Graphics.LEFT, true);
			drawStr(Graphics, "Zords :", width / 2 - 21, 84, 0, Graphics.LEFT, true);
			drawStr(Graphics, String_batch[batch_random][7], width / 2 - 21, 58, 0, Graphics.LEFT, true);
			drawStr(Graphics, String_batch[batch_random][8], width / 2 - 21, 70, 0, Graphics.LEFT, true);
			drawStr(Graphics, String_batch[batch_random][9], width / 2 - 21, 96, 0, Graphics.LEFT, true);
			drawStr(Graphics, String_batch[batch_random][10], width / 2 - 21, 108, 0, Graphics.LEFT, true);
		}

		// Down arrow while a later page exists (cntr < 2), up arrow after the first page.
		Graphics.setColor(255, 0, 0);
		int flrach = 8;
		if (cntr < 2) {
			for (byte k = 0; k < 5; k++) {
				Graphics.drawLine(114 + k, 151 + k, 114 + k + flrach, 151 + k);
				flrach -= 2;
			}
		}
		if (cntr > 0) {
			flrach = 8;
			for (byte k = 0; k < 5; k++) {
				Graphics.drawLine(114 + k, 9 - k, 114 + k + flrach, 9 - k);
				flrach -= 2;
			}
		}
	}

	/**
	 * Final screen after the last level's profile: an 18 by 29 clip of the first character sheet,
	 * eight white rays around it and the caption. Key 5 returns to the menu.
	 */
	private void paintCongrets(Graphics g) {
		g.drawImage(menuBG, 0, 0, 20);
		g.setClip(56, 52, 18, 29);
		g.drawImage(img_character, 4, -10, 20);
		g.setClip(0, 0, 128, 128);
		g.setColor(255, 255, 255);
		g.drawLine(37, 35, 57, 55);
		g.drawLine(25, 62, 53, 62);
		g.drawLine(36, 90, 56, 70);
		g.drawLine(63, 75, 63, 90);
		g.drawLine(73, 68, 93, 88);
		g.drawLine(75, 62, 103, 62);
		g.drawLine(72, 55, 92, 35);
		g.drawLine(63, 36, 63, 49);
		g.drawString("Congratulations", 64, 102, Graphics.TOP | Graphics.HCENTER);
	}

	/**
	 * Marks the conversation as finished, which switches paintconversation's left label to Next.
	 */
	public void stopConversation() {
		stop = true;
		if (noOfLinesInPage > 4) {
			displayLineFrom = 1;
		}

	}

	public void paintScore(Graphics g) {
	}

	/**
	 * Draws one frame of play: backdrop, enemies, character, HUD and timer. It then adds whichever
	 * overlay applies: mission result, pause menu or confirmation, or hint box. On level 3 it
	 * clears ingame_message every frame, so no hint box is held on that level.
	 */
	public void paintGame(Graphics graphics) {

		graphics.setColor(0, 0, 0);//For clearing the previous frame
		graphics.fillRect(0, 0, width, height);

		if (world.level_no == 5) {

			// Level 5 has a fixed sky and backdrop and its own HUD: player health as a green bar
			// over a 63-px red one, and the enemy's bar as 63 - hud_count green pixels over blue.
			graphics.setColor(122, 207, 255);
			graphics.fillRect(0, 0, width, 46);
			graphics.drawImage(bg, 0, 0, 20);
			graphics.setColor(255, 0, 0);

			graphics.fillRect(20, 135, 63, 5);

			graphics.setColor(5, 91, 249);
			graphics.fillRect(41, 145, 63, 5);
			graphics.drawImage(hud, 0, 130, 20);
			graphics.setColor(0, 255, 0);

			graphics.fillRect(20, 136, character.health, 3);

			graphics.fillRect(41 + hud_count, 146, 63 - hud_count, 3);
			if (!misson_failed) {
				// Shield icons sit at x 50, 64 and 78, one per shield. NO_OF_SHIELD is lowered
				// when a shield is activated, so while immune the icon just past those remaining
				// blinks: with 2 left, 50 and 64 stay and 78 flashes on every second frame.
				if (character.isImmune && character.NO_OF_SHIELD == 2) {
					hawkCnt++;
					if (hawkCnt % 2 == 0) {
						graphics.drawImage(character.morpher, 78, 5, Graphics.TOP | Graphics.LEFT);
					}
					graphics.drawImage(character.morpher, 50, 5, Graphics.TOP | Graphics.LEFT);
					graphics.drawImage(character.morpher, 64, 5, Graphics.TOP | Graphics.LEFT);
				} else if (character.isImmune && character.NO_OF_SHIELD == 1) {
					hawkCnt++;
					if (hawkCnt % 2 == 0) {
						graphics.drawImage(character.morpher, 64, 5, Graphics.TOP | Graphics.LEFT);
					}
					graphics.drawImage(character.morpher, 50, 5, Graphics.TOP | Graphics.LEFT);
				} else if (character.isImmune && character.NO_OF_SHIELD == 0) {
					hawkCnt++;
					if (hawkCnt % 2 == 0) {
						graphics.drawImage(character.morpher, 50, 5, Graphics.TOP | Graphics.LEFT);
					}
				} else if (!character.isImmune) {
					if (character.NO_OF_SHIELD == 3) {
						graphics.drawImage(character.morpher, 50, 5, Graphics.TOP | Graphics.LEFT);
						graphics.drawImage(character.morpher, 64, 5, Graphics.TOP | Graphics.LEFT);
						graphics.drawImage(character.morpher, 78, 5, Graphics.TOP | Graphics.LEFT);
					} else if (character.NO_OF_SHIELD == 2) {
						graphics.drawImage(character.morpher, 50, 5, Graphics.TOP | Graphics.LEFT);
						graphics.drawImage(character.morpher, 64, 5, Graphics.TOP | Graphics.LEFT);
					} else if (character.NO_OF_SHIELD == 1) {
						graphics.drawImage(character.morpher, 50, 5, Graphics.TOP | Graphics.LEFT);
					}
				}

			}
		} else {
			world.paint(graphics);
		}
		// Dead enemies keep being painted so their death animation shows; off-screen living ones
		// are inactive and skipped.
		for (int i = 0; i < enemy_position_x.length; i++) {
			if (mission_complete == false && (enemy[i].active == true || enemy[i].isDead == true)) {
				enemy[i].paint(graphics);
			}
		}
		character.paint(graphics);

		if (world.level_no != 5) {
			if (!mission_complete && !misson_failed) {
				graphics.setClip(0, 0, width, height);
				graphics.setColor(0, 0, 0);
				graphics.fillRect(0, 128, width, height);
				graphics.drawImage(hud, 0, 130, 20);
				graphics.setClip(0, 0, width, height);
				// The health bar is clipped from the left by healthx. healthx is recalculated
				// after drawing, so a change shows on the next frame, and it only changes when
				// health is a multiple of 3. Health 60 gives 24 - 20 = 4 hidden pixels.
				graphics.setClip(99 + healthx, 135, img_health.getWidth() - healthx, img_health.getHeight());
				graphics.drawImage(img_health, 99, 135, 20);

				if ((character.health % 3) == 0) {
					healthx = 24 - (character.health / 3);
				}
				// Level 2 shows one less than the counter, matching is_level_over's rule for that
				// level.
				int no_enemy_kill = 0;
				if (world.level_no != 2) {
					no_enemy_kill = enemiesKilled;
				} else {
					no_enemy_kill = enemiesKilled - 1;
				}

				graphics.setClip(23 - 2, 135, 5, 7);
				// numbers.png holds 5-px digit cells from x 0, so drawing the strip at x - digit *
				// 5 inside a 5-px clip shows one digit. With 14 left, the tens digit 1 is drawn at
				// 16, putting strip columns 5 to 9 in the clip at 21.
				graphics.drawImage(numerical, 21 - (no_enemy_kill / 10) * 5, 135, Graphics.TOP | Graphics.LEFT);
				graphics.setClip(28, 135, 5, 7);

				graphics.drawImage(numerical, 28 - (no_enemy_kill % 10) * 5, 135, Graphics.TOP | Graphics.LEFT);

			}
		}
		// Minutes and seconds of time_cnt: 240 gives 4 and 0, drawn as 04:00.
		timers = time_cnt / 60;

		timerms1 = time_cnt % 60;

		if (world.level_no != 5) {
			graphics.setClip(68, 135, 5, 7);
			graphics.drawImage(numerical, 68 - (timers / 10) * 5, 135, Graphics.TOP | Graphics.LEFT);

			graphics.setClip(74, 135, 5, 7);
			graphics.drawImage(numerical, 74 - (timers % 10) * 5, 135, Graphics.TOP | Graphics.LEFT);

			// A 1-px clip at x 80 over the strip drawn at 30 shows strip column 50, the cell after
			// the ten digits, which drawStr_menu also uses for ':'.
			graphics.setClip(80, 135, 1, 7);
			graphics.drawImage(numerical, 30, 135, Graphics.TOP | Graphics.LEFT);


			graphics.setClip(82, 135, 5, 7);
			graphics.drawImage(numerical, 82 - (timerms1 / 10) * 5, 135, Graphics.TOP | Graphics.LEFT);

			graphics.setClip(88, 135, 5, 7);
			graphics.drawImage(numerical, 88 - (timerms1 % 10) * 5, 135, Graphics.TOP | Graphics.LEFT);
			graphics.setClip(0, 0, width, height);
		}

		if (misson_failed || mission_complete) {
			if (misson_failed) {
				climbup = false;
				graphics.setClip(0, 0, width, height);
				graphics.drawImage(menuBG, 0, 0, 20);
				graphics.setColor(0, 0, 0);
				graphics.fillRect(0, 0, width, height - 105);
				System.out.println(" %%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%5 ");
				hawkCnt++;
				// The title is skipped one frame in eight, which makes it blink.
				if (hawkCnt % 8 != 0) {
					drawStr(graphics, "M I S S I O N  F A I L E D", MainCanvas.width / 2 - 5, 10, 0, Graphics.HCENTER, true);
					drawStr(graphics, "M I S S I O N  F A I L E D", MainCanvas.width / 2 - 6, 10, 0, Graphics.HCENTER, true);
				}
				if (world.level_no == 1) {
					drawStr(graphics, "LOOKS LIKE THE COBRA'S", 54, 72, 0, Graphics.HCENTER, true);
					drawStr(graphics, "ARE STRONGER THAN YOU.", 54, 82, 0, Graphics.HCENTER, true);
					drawStr(graphics, "YOU WERE UNABLE TO", 54, 92, 0, Graphics.HCENTER, true);
					drawStr(graphics, "PROTECT THE CENTRAL", 54, 102, 0, Graphics.HCENTER, true);
					drawStr(graphics, "ASAIN MOUNTAINS.", 54, 112, 0, Graphics.HCENTER, true);
				} else if (world.level_no == 2) {
					drawStr(graphics, "KIA. IT'S ALL OVER!", 54, 72, 0, Graphics.HCENTER, true);
					drawStr(graphics, "THE ENEMY FORCES ARE", 54, 82, 0, Graphics.HCENTER, true);
					drawStr(graphics, "UNSTOPPABLE NOW.", 54, 92, 0, Graphics.HCENTER, true);
				} else if (world.level_no == 3) {
					drawStr(graphics, "PREPARE TO RETREAT!!", 54, 72, 0, Graphics.HCENTER, true);
					drawStr(graphics, "IT LOOKS LIKE YOU NEED", 54, 82, 0, Graphics.HCENTER, true);
					drawStr(graphics, "SOME MORE TRAINING. YOU", 54, 92, 0, Graphics.HCENTER, true);
					drawStr(graphics, "HAVE FAILED TO SECURE", 54, 102, 0, Graphics.HCENTER, true);
					drawStr(graphics, "THE CIRCUIT CITY.", 54, 112, 0, Graphics.HCENTER, true);
				} else if (world.level_no == 4) {
					drawStr(graphics, "FUUH! IT TAKES A REAL", 54, 72, 0, Graphics.HCENTER, true);
					drawStr(graphics, "HERO TO FIGHT THE", 54, 82, 0, Graphics.HCENTER, true);
					drawStr(graphics, "ENEMIES ON THE POLAR ICE", 54, 92, 0, Graphics.HCENTER, true);
					drawStr(graphics, "CAP. YOU HAVE DESTROYED", 54, 102, 0, Graphics.HCENTER, true);
					drawStr(graphics, "THE MISSION.", 54, 112, 0, Graphics.HCENTER, true);
				} else if (world.level_no == 5) {
					drawStr(graphics, "YOU JUST DESTROYED THE", 54, 72, 0, Graphics.HCENTER, true);
					drawStr(graphics, "LAST CHANCE TO WIN THE", 54, 82, 0, Graphics.HCENTER, true);
					drawStr(graphics, "FINAL COMBAT. THIS", 54, 92, 0, Graphics.HCENTER, true);
					drawStr(graphics, "BRINGS THE RISE OF", 54, 102, 0, Graphics.HCENTER, true);
					drawStr(graphics, "COBRA'S OVER U.S.G.", 54, 112, 0, Graphics.HCENTER, true);
				}
			} else {
				climbup = false;
				graphics.drawImage(menuBG, 0, 0, 20);
				graphics.setColor(0, 0, 0);
				graphics.fillRect(0, 0, width, height - 105);

				hawkCnt++;
				if (hawkCnt % 8 != 0) {
					drawStr(graphics, "M I S S I O N  C O M P L E T E", MainCanvas.width / 2 - 5, 10, 0, Graphics.HCENTER, true);
					drawStr(graphics, "M I S S I O N  C O M P L E T E", MainCanvas.width / 2 - 6, 10, 0, Graphics.HCENTER, true);
				}

				if (world.level_no == 1) {
					drawStr(graphics, "BRAVO!!!", 54, 72, 0, Graphics.HCENTER, true);
					drawStr(graphics, "YOU SUCCEEDED IN", 54, 82, 0, Graphics.HCENTER, true);
					drawStr(graphics, "DESTROYING ALL THE", 54, 92, 0, Graphics.HCENTER, true);
					drawStr(graphics, "COBRA MEMBERS IN THE", 54, 102, 0, Graphics.HCENTER, true);
					drawStr(graphics, "CENTRAL ASAIN MOUNTAINS.", 54, 112, 0, Graphics.HCENTER, true);
				} else if (world.level_no == 2) {
					drawStr(graphics, "WELL FOUGHT! THE ENEMY", 52, 72, 0, Graphics.HCENTER, true);
					drawStr(graphics, "FORCES HAVE BEEN", 52, 82, 0, Graphics.HCENTER, true);
					drawStr(graphics, "REPULSED AND THE DESERT", 52, 92, 0, Graphics.HCENTER, true);
					drawStr(graphics, "AREA HAS BEEN SECURED.", 52, 102, 0, Graphics.HCENTER, true);
					drawStr(graphics, "YOU'LL SURELY GET A", 52, 112, 0, Graphics.HCENTER, true);
					drawStr(graphics, "MEDAL FOR THIS!", 52, 122, 0, Graphics.HCENTER, true);
				} else if (world.level_no == 3) {
					drawStr(graphics, "EXCELLENT WORK!! YOU", 54, 72, 0, Graphics.HCENTER, true);
					drawStr(graphics, "HAVE DESTROYED MANY", 54, 82, 0, Graphics.HCENTER, true);
					drawStr(graphics, "EVILS. WELL DONE!", 54, 92, 0, Graphics.HCENTER, true);
				} else if (world.level_no == 4) {
					drawStr(graphics, "YOU HAVE DONE IT.", 54, 72, 0, Graphics.HCENTER, true);
					drawStr(graphics, "GET READY FOR THE", 54, 82, 0, Graphics.HCENTER, true);
					drawStr(graphics, "FINAL COMBAT AGAINST", 54, 92, 0, Graphics.HCENTER, true);
					drawStr(graphics, "THE LARGER THAN LIFE", 54, 102, 0, Graphics.HCENTER, true);
					drawStr(graphics, "SAND HAWK.", 54, 112, 0, Graphics.HCENTER, true);
				} else if (world.level_no == 5) {
					drawStr(graphics, "MAGNUM OPUS,", 54, 72, 0, Graphics.HCENTER, true);
					drawStr(graphics, "CONGRATULATIONS! U.S.G", 54, 82, 0, Graphics.HCENTER, true);
					drawStr(graphics, "TEAM HAS DEFEATED ALL", 54, 92, 0, Graphics.HCENTER, true);
					drawStr(graphics, "THE EVIL MEMBERS OF THE", 54, 102, 0, Graphics.HCENTER, true);
					drawStr(graphics, "COBRA TEAM AND SAVED THE", 54, 112, 0, Graphics.HCENTER, true);
					drawStr(graphics, "COUNTRY FROM DESTROYING.", 54, 122, 0, Graphics.HCENTER, true);
				}
			}
		}
		if (!mission_complete && !misson_failed) {
			if (menuflag) {
				graphics.setClip(0, 0, width, height);
				drawStr(graphics, "N E W  G A M E", 4, height - 8, 0, Graphics.LEFT, true);
				drawStr(graphics, "M E N U", MainCanvas.width - 37, height - 8, 0, Graphics.LEFT, true);
			} else if (!menuflag) {
				int x, y, w, h;

				// Box centred on "Exit Current" with 8 px of margin each side. Its height fits two
				// font lines plus 2 * dify + 10, starting dify + 8 above the screen's middle.
				x = (width
						/ 2)
						- (fnt.stringWidth("Exit Current") / 2)
						- 8;
				w = fnt.stringWidth("Exit Current")
						+ 16;
				int dify = 15;
				y = (height / 2) - (dify + 8);
				h = fnt.getHeight() * 2 + dify * 2 + 10;

				graphics.setClip(0, 0, width, height);

				// Matches the pause overlays set by the key handlers: 0 for the list, 1 for the
				// new-game confirmation, 4 for exit.
				switch (submenu) {
					case 0:
						// Once play is paused the first item reads RESUME, and key 5 on it sets
						// menuflag and run again.
						if (!run) {
							menu_items[0] = "RESUME";

						}
						graphics.setColor(0, 0, 0);
						graphics.fillRect(0, 0, width, height);
						graphics.drawImage(menuBG, 0, 0, 20);
						graphics.setFont(font);

						if (menu_counter % 6 == 0 || menu_counter % 6 == 5) {
							graphics.setColor(84, 121, 158);
						} else if (menu_counter % 6 == 1 || menu_counter % 6 == 4) {
							graphics.setColor(124, 155, 186);
						} else if (menu_counter % 6 == 2 || menu_counter % 6 == 3) {
							graphics.setColor(155, 179, 202);
						}

						graphics.drawImage(menu_sel, 0, menu_selY, 20);
						for (byte b = 0; b < menu_items.length; b++) {
							if (b == 0) {
								drawStr_menu(graphics, menu_items[b], mwidth / 2 + 20, 50 + b * 10, 0, Graphics.HCENTER, true);
							} else if (b == 1) {
								drawStr_menu(graphics, menu_items[b], mwidth / 2 + 25, 50 + b * 10, 0, Graphics.HCENTER, true);
							} else if (b == 2) {
								drawStr_menu(graphics, menu_items[b], mwidth / 2 + 15, 50 + b * 10, 0, Graphics.HCENTER, true);
							} else if (b == 3) {
								drawStr_menu(graphics, menu_items[b], mwidth / 2 + 25, 50 + b * 10, 0, Graphics.HCENTER, true);
							}
						}
						break;
					case 1:
						// Flags that this box has been shown, which the next key 21 or -21 press
						// needs before it leaves for level select.
						mess = true;
						graphics.setColor(200, 0, 0);
						graphics.fillRoundRect(5, y, 118, h, 8, 8);
						graphics.setColor(140, 0, 0);
						graphics.drawRoundRect(5, y, 118, h, 8, 8);

						drawStr(graphics, "SURE YOU WANT TO START A", 9, 80 - dify, 0, Graphics.LEFT, true);
						drawStr(graphics, "NEW GAME ? YOUR CURRENT", 9, 80 - dify + 15, 0, Graphics.LEFT, true);
						drawStr(graphics, "PROGRESS WILL BE LOST....", 9, 80 - dify + 30, 0, Graphics.LEFT, true);
						drawStr(graphics, "Y E S", 6, 155, 0, Graphics.LEFT, true);
						drawStr(graphics, "Y E S", 5, 155, 0, Graphics.LEFT, true);
						drawStr(graphics, "N O", width - 22, 155, 0, Graphics.LEFT, true);
						drawStr(graphics, "N O", width - 21, 155, 0, Graphics.LEFT, true);
						break;
					case 4:
						graphics.setColor(200, 0, 0);
						graphics.fillRoundRect(x, y, w, h, 8, 8);
						graphics.setColor(140, 0, 0);
						graphics.drawRoundRect(x, y, w, h, 8, 8);

						graphics.setFont(fnt);
						graphics.setColor(255, 255, 0);
						graphics.drawString("Exit Current", 64, 80 - (dify - fnt.getHeight() + 6) + 8, 17);
						graphics.drawString("Game ?", 64, 80 + (dify - fnt.getHeight() + 6) + 8, 17);

						graphics.drawString("No", width - 2, height - 1, Graphics.BOTTOM | Graphics.RIGHT);
						graphics.drawString("Yes", 2, height - 1, Graphics.BOTTOM | Graphics.LEFT);
						break;
				}
			}
		} else {
			graphics.setClip(0, 0, width, height);
			drawStr(graphics, "N E X T", MainCanvas.width - 15, height - 10, 0, Graphics.HCENTER, true);
			drawStr(graphics, "N E X T", MainCanvas.width - 16, height - 10, 0, Graphics.HCENTER, true);
		}
		// The hint box text depends on the level. run is cleared each frame it shows, and key 5
		// clears ingame_message and sets run again.
		if (ingame_message && world.level_no != 3) {
			run = false;
			graphics.setColor(200, 0, 0);

			graphics.fillRoundRect(10, 55, 110, 60, 8, 8);
			graphics.setColor(140, 0, 0);
			graphics.drawRoundRect(10, 55, 110, 60, 8, 8);


			if (world.level_no == 1 || world.level_no == 4) {
				drawStr(graphics, "PRESS 0 TO CROSS", 54, 60, 0, Graphics.TOP | Graphics.HCENTER, true);
				drawStr(graphics, "TRANSPARANT WALLS", 54, 70, 0, Graphics.TOP | Graphics.HCENTER, true);
				drawStr(graphics, "PRESS 5 TO RETURN", 54, 90, 0, Graphics.TOP | Graphics.HCENTER, true);
				drawStr(graphics, "TO THE GAME", 54, 100, 0, Graphics.TOP | Graphics.HCENTER, true);

			} else if (world.level_no == 2) {
				drawStr(graphics, "COLLECT THE SHIELD", 54, 60, 0, Graphics.TOP | Graphics.HCENTER, true);
				drawStr(graphics, "TO INCREASE THE TIME", 54, 70, 0, Graphics.TOP | Graphics.HCENTER, true);
				drawStr(graphics, "PRESS 5 TO RETURN", 54, 90, 0, Graphics.TOP | Graphics.HCENTER, true);
				drawStr(graphics, "TO THE GAME", 54, 100, 0, Graphics.TOP | Graphics.HCENTER, true);
			} else if (world.level_no == 5) {
				// Holds the character standing and the enemy unhurt on every frame the level-5
				// hint is up.
				character.type = Characters.STAND;
				character.perform_action(Characters.STAND);
				enemy[0].hurt = false;
				drawStr(graphics, "PRESS 0 TO ACTIVATE", 64, 60, 0, Graphics.TOP | Graphics.HCENTER, true);
				drawStr(graphics, "IMMUNITY", 64, 70, 0, Graphics.TOP | Graphics.HCENTER, true);
				drawStr(graphics, "PRESS 5 TO RETURN", 64, 90, 0, Graphics.TOP | Graphics.HCENTER, true);
				drawStr(graphics, "TO THE GAME", 64, 100, 0, Graphics.TOP | Graphics.HCENTER, true);

			}
		}
		// Clears the flag that active_enemy sets on level 3, since this level draws no hint box.
		if (world.level_no == 3) {
			ingame_message = false;
		}

	}

	/**
	 * Handles every key for every state, in three passes. First, codes 21/-21 and 22/-22 act by
	 * state. Then game actions move menu highlights directly or are translated to number keys.
	 * Last, the number-key switch does the move, attack or selection. Code -10, and any key while
	 * loading, is ignored.
	 */
	public void keyPressed(int keyCode) {

		if (keyCode == -10) {
			return;
		}
		if (is_loading) {
			return;
		}
		// Code 21 or -21: confirm exit, toggle the hint setting, open the new-game confirmation in
		// play, or continue from the level text.
		if (keyCode == 21 || keyCode == -21) {
			if (MainMidlet.screenType == CREDITS) {
				unloadImages();
				main.select(4);
			} else if (MainMidlet.screenType == SETTINGS) {
				if (settingPoints == 0) {
					if (showHints) {
						showHints = false;
					} else {
						showHints = true;
					}
				}
			} else if (MainMidlet.screenType == MainCanvas.GAME && ingame_message == false) {
				// The first press opens the new-game confirmation. paintGame sets mess while
				// showing it, so only a second press after that frame goes to level select with
				// the saved progress re-read.
				menuflag = false;
				run = false;
				submenu = 1;
				if (mess) {
					mess = false;
					objMIDletRms.readRMS();
					levelSelect = 0;
					level_selY = 50;

					submenu = 0;

					menuflag = true;
					MainMidlet.screenType = LEVELSELECT;

				}
			} else if (MainMidlet.screenType == MainCanvas.LEVELTEXT && briefing) {
				// With a briefing pending, this clears all line lists and starts the level.
				conIndex = 0;

				stringVector.removeAllElements();
				stringVector1.removeAllElements();
				stringVector2.removeAllElements();
				System.gc();
				try {
					Thread.sleep(100);
				} catch (Exception ex) {
				}
				loadNextLevel();
				briefing = false;
			} else if (MainMidlet.screenType == MainCanvas.LEVELTEXT && debriefing) {
				// After a debriefing, this goes to the profile screen at its first page.
				MainMidlet.screenType = BATCH;
				cntr = 0;
				debriefing = false;
			}
		}
		// Code 22 or -22: back out of screens, pause or resume play, or leave a finished mission.
		if (keyCode == 22 || keyCode == -22) {
			// On the exit confirmation, menuflag tells whether it was opened from the pause menu
			// (return to play) or from the main menu.
			if (MainMidlet.screenType == CREDITS) {
				if (menuflag == false) {
					MainMidlet.screenType = MainCanvas.GAME;
					submenu = 0;
				} else {
					MainMidlet.screenType = MENU;
				}
			} else if (MainMidlet.screenType == SETTINGS) {
				MainMidlet.screenType = MENU;
			} else if (MainMidlet.screenType == LEVELSELECT) {
				MainMidlet.screenType = MENU;

			} else if (MainMidlet.screenType == MainCanvas.GAME && !ingame_message) {

				run = false;
				// After a failed mission: progress is saved, both paths return to the menu with
				// the menu image set, and the conversation state is cleared. After level 5 the
				// portrait index level_no resets to 1; after other levels world.level_no resets to
				// 1.
				if (misson_failed) {
					levelSelect = 0;
					level_selY = 50;
					// Progress is saved as a 0-based level index, which level select uses as the
					// highest choosable entry. A replayed earlier level never lowers it.
					objMIDletRms.g_iGamelevel = Math.max(objMIDletRms.g_iGamelevel, world.level_no - 1);
					objMIDletRms.writeRMS();
					if (world.level_no == 5) {

						hawkCnt = 0;
						character.type = Characters.STAND;
						loadtype = "menu";
						level_no = 1;
						loadImages();
						menu_items[0] = "NEW GAME";
						MainMidlet.screenType = MENU;
						misson_failed = false;
					} else if (world.level_no != 5) {
						hawkCnt = 0;
						character.type = Characters.STAND;
						loadtype = "menu";
						world.level_no = 1;
						levelSelect = 0;
						level_selY = 50;
						loadCnt = 0;
						loadImages();
						menu_items[0] = "NEW GAME";
						MainMidlet.screenType = MENU;
						misson_failed = false;


					}
					// Empties every line list so the next conversation starts with both boxes
					// blank.
					conIndex = 0;
					if (stringVector != null) {
						stringVector.removeAllElements();
					}
					if (stringVector1 != null) {
						stringVector1.removeAllElements();
					}
					if (stringVector2 != null) {
						stringVector2.removeAllElements();
					}
					if (stringVectorOther != null) {
						stringVectorOther.removeAllElements();
					}
				} else if (mission_complete == true) {
					// After a completed mission, this advances to the next level's loading screen,
					// or returns to the menu after the last level, and saves progress.
					hawkCnt = 0;

					run = true;
					loadtype = "menu";
					is_loading_over = false;
					// levelSelect follows world.level_no - 1, so after the fifth level it reaches
					// 5 and play returns to the menu. Clearing level 2 makes world.level_no 3 and
					// saves max(saved, 2), which unlocks the third level-select entry.
					world.level_no++;
					levelSelect++;
					if (levelSelect <= 4) {
						MainMidlet.screenType = LOADING;
					} else {
						// No level follows the fifth, so it stays the level reached.
						world.level_no--;
						menu_items[0] = "NEW GAME";
						levelSelect = 0;
						level_selY = 50;
						MainMidlet.screenType = MENU;
					}
					objMIDletRms.g_iGamelevel = Math.max(objMIDletRms.g_iGamelevel, world.level_no - 1);
					objMIDletRms.writeRMS();
				} else if (mess && submenu == 1) {
					// Cancel on the new-game confirmation resumes play.
					mess = false;
					run = true;
					menuflag = true;
					submenu = 0;
				} else if (menuflag) {
					// During play this key pauses the game.
					menuflag = false;
					run = false;
				} else if (!menuflag) {
					// In the pause menu it closes the exit box (4) back to the list, or closes the
					// new-game box (1) straight back to play.
					if (submenu == 4) {
						submenu = 0;
					}
					if (submenu == 1) {
						submenu = 0;
						menuflag = true;
						run = true;

					}
				}
			} else if (MainMidlet.screenType == MainCanvas.ABOUT && contest != true) {
				// Leaves about or instructions for the main menu, or back to the game when it was
				// opened from the pause menu.
				if (menuflag) {
					menu_items[0] = "NEW GAME";
					MainMidlet.screenType = MENU;
					repaint();
				} else {
					MainMidlet.screenType = MainCanvas.GAME;
					submenu = 0;
				}
			}
		}
		keyPress = true;

		// In play, directions become number keys. In the pause menu, UP and DOWN move the
		// highlight here. On level select, they move within the unlocked entries.
		switch (getGameAction(keyCode)) {
			case Canvas.UP:
				if (MainMidlet.screenType == GAME) {
					if (menuflag) {
						keyCode = Canvas.KEY_NUM2;
					} else {
						if (!menuflag) {
							// Pause-menu highlight wraps: above the first item it goes to the
							// fourth, with y 80.
							if (pos > 0) {
								pos--;
							} else {
								pos = menu_items.length - 1;
							}
							if (menu_selY <= 50) {
								menu_selY = 80;
							} else {
								menu_selY -= 10;
							}
							repaint();

						}
					}
				} else if (MainMidlet.screenType == MainCanvas.LEVELSELECT) {
					// Wraps past the top to the highest unlocked entry. With g_iGamelevel 2, UP
					// from entry 0 selects entry 2 at y 70.
					if (levelSelect > 0) {
						levelSelect--;
						level_selY -= 10;
					} else {
						levelSelect = objMIDletRms.g_iGamelevel;
						level_selY = (50 + objMIDletRms.g_iGamelevel * 10);
					}
					repaint();
				} else if (MainMidlet.screenType == MainCanvas.SETTINGS) {
					if (settingPoints == 0) {
						settingPoints = 1;
					} else {
						settingPoints = 0;
					}

				} else {
					keyCode = Canvas.KEY_NUM2;
				}
				break;
			case Canvas.LEFT:
				if (menuflag) {
					keyCode = Canvas.KEY_NUM4;
				}
				break;
			case Canvas.RIGHT:
				if (menuflag) {
					keyCode = Canvas.KEY_NUM6;
				}
				break;
			case Canvas.DOWN:
				if (MainMidlet.screenType == GAME) {
					if (menuflag) {
						keyCode = Canvas.KEY_NUM8;
					} else {
						if (!menuflag) {
							if (pos < menu_items.length - 1) {
								pos++;
							} else {
								pos = 0;
							}
							System.out.println(" menu y " + menu_selY);
							if (menu_selY >= 80) {
								menu_selY = 50;
							} else {
								menu_selY += 10;
							}
							repaint();
						}
					}
				} else if (MainMidlet.screenType == MainCanvas.LEVELSELECT) {
					if (levelSelect < objMIDletRms.g_iGamelevel) {
						levelSelect++;
						level_selY += 10;
					} else {
						levelSelect = 0;
						level_selY = 50;
					}
					repaint();
				} else if (MainMidlet.screenType == MainCanvas.SETTINGS) {
					if (settingPoints == 0) {
						settingPoints = 1;
					} else {
						settingPoints = 0;
					}

				} else {
					keyCode = Canvas.KEY_NUM8;
				}
				break;
			case Canvas.FIRE:
				// FIRE acts as key 5 on every screen.
				keyCode = Canvas.KEY_NUM5;
				break;
		}
		switch (keyCode) {
			case Canvas.KEY_POUND:
				keyPress = false;
				break;
			case Canvas.KEY_STAR:

				keyPress = false;
				break;
			// Key 0 starts the special power on levels 1 to 4, or spends an immunity shield on
			// level 5. It is ignored while a hint box is up.
			case Canvas.KEY_NUM0:
				if (ingame_message == false) {

					// This reads as (standing and not level 5) or (level 5 with shields left),
					// since && binds tighter than ||.
					if (character.type == Characters.STAND && world.level_no != 5 || (world.level_no == 5 && character.NO_OF_SHIELD > 0)) {
						if (world.level_no != 5) {
							if (character.special) {
								return;
							}
							// Charge must be above 239 on level 3, with the character standing,
							// and above 39 elsewhere. Below that, the press does nothing and the
							// timer keeps recharging.
							if ((character.type == Characters.STAND && world.level_no == 3 && character.special_active > 239) || (world.level_no != 3 && character.special_active > 39)) {
								character.special = true;
								character.draw_spl = true;
								character.perform_action(Characters.SPECIAL);
							}

						} else if (world.level_no == 5 && character.NO_OF_SHIELD > 0) {
							if (character.special) {
								return;
							}
							// A level-5 shield makes the character immune and is counted off at
							// once; paintGame's icons blink the one in use.
							character.special = true;
							character.draw_spl = true;
							character.isImmune = true;
							character.NO_OF_SHIELD--;
						}
					}
				}
				break;
			case Canvas.KEY_NUM1:
				active = true;
				keyPress = false;

				break;
			case Canvas.KEY_NUM2:

				// Menu highlight up, wrapping from the first item to the last.
				if (MainMidlet.screenType == MainCanvas.MENU) {
					if (pos > 0) {
						pos--;
					} else {
						pos = menu_items.length - 1;
					}
					if (menu_selY <= 50) {
						menu_selY = 80;
					} else {
						menu_selY -= 10;
					}

					repaint();
					repaint();
				} else if (MainMidlet.screenType == GAME) {
					if (menuflag == true && ingame_message == false) {


						// Standing on or climbing down a ladder starts a climb. Standing anywhere
						// else jumps.
						if ((character.type == Characters.STAND || character.type == Characters.CLIMB_DOWN)) {
								if (world.getBounds_4_Climb(character.x, character.y, Characters.STAND_WIDTH, character.char_height)) {
									character.perform_action(Characters.CLIMB);
								} else if (character.type == Characters.STAND) {
									character.perform_action(Characters.CROSS_JUMP);
								}
						}
					}
				}
				if (MainMidlet.screenType == BATCH) {
					// Previous profile page, stopping at page 0.
					if (cntr > 0) {
						cntr--;
					} else {
						cntr = 0;
					}
					repaint();
				}
				if (MainMidlet.screenType == ABOUT) {
					if (displayLineFrom > noOfLinesInPage) {
						displayLineFrom -= noOfLinesInPage;
					} else {
						displayLineFrom = 0;
					}
					repaint();
				}
				break;
			case Canvas.KEY_NUM3:

				keyPress = false;
				break;
			case Canvas.KEY_NUM4:
				if (menuflag && ingame_message == false && MainMidlet.screenType == GAME && !is_loading) {

					if (character.type != Characters.CLIMB && character.type != Characters.CLIMB_DOWN) {
						// face_direction 1 is left and 2 is right, since key 6 sets 2. The first
						// press only turns the character and stands; walking needs another press
						// while facing left.
						if (character.face_direction == 2 && character.type == Characters.STAND) {
							character.face_direction = 1;
							character.frameno = 6;
							character.perform_action(Characters.STAND);
						} else if (character.type == Characters.STAND && character.face_direction == 1) {
							// For HERO 2, a walk is only started while x > 0.
							if (character.HERO == 2) {
								if (character.x > 0) {
									character.perform_action(Characters.WALK);
								} else {
									character.perform_action(Characters.STAND);
								}
							} else {
								character.perform_action(Characters.WALK);
							}
						}
					} else {
						// Pressing sideways on a ladder drops off it, facing that way.
						character.perform_action(Characters.FALL1);
						character.face_direction = 1;

					}
				}
				break;
			case Canvas.KEY_NUM5:
				// Leaves the splash for the menu and loads the menu image set.
				if (MainMidlet.screenType == SPLASH) {
					MainMidlet.screenType = MENU;
					loadtype = "menu";

					splash = null;
					dis_logo = null;
					System.gc();
					loadImages();
				} else if (MainMidlet.screenType == MENU) {
					// Clears all line lists and resets the speaker so a later conversation starts
					// clean. pos 0 reads saved progress, then opens level select. pos 3 opens the
					// exit confirmation. Other items go to main.select(pos).
					stringVector1.removeAllElements();
					stringVector2.removeAllElements();
					if (stringVector != null) {
						stringVector.removeAllElements();
					}
					if (stringVectorOther != null) {
						stringVectorOther.removeAllElements();
					}
					enemyTalking = true;

					if (pos == 0) {
						objMIDletRms.readRMS();
						MainMidlet.screenType = LEVELSELECT;
					} else if (pos == 3) {
						MainMidlet.screenType = CREDITS;
					} else {
						main.select(pos);
					}
				} else if (MainMidlet.screenType == MainCanvas.CONVERSATION) {
					// Skips to the next speech.
					nextConversation();
				} else if (MainMidlet.screenType == ABOUT && contest == true) {
					// With contest set, key 5 starts the first briefing from the top box.
					conversationStrings = Brefing1;
					contest = false;
					conIndex = 0;
					displayLineFrom = 0;
					is_help = false;
					setString(DRAW_X_ENEMY, DRAW_Y_ENEMY, DRAW_WIDTH, DRAW_HEIGHT);
					System.out.println(" in the conversation start");
					MainMidlet.screenType = MainCanvas.CONVERSATION;
				} else if (MainMidlet.screenType == MainCanvas.BATCH) {
					// After the last level's profile, this goes to the congratulation screen.
					// Otherwise it picks the briefing for world.level_no (level 1 done gives
					// Brefing2), advances level_no so loadImages picks the next portrait sheet,
					// and restarts the conversation from the top box.
					if (world.level_no == 5) {
						png.LoadImage("character", 0);
						img_character = png.loadImage[0];

						MainMidlet.screenType = CONGRETS;
					} else {

						if (world.level_no == 1) {
							conversationStrings = Brefing2;
						} else if (world.level_no == 2) {
							conversationStrings = Brefing3;
						} else if (world.level_no == 3) {
							conversationStrings = Brefing4;
						} else if (world.level_no == 4) {
							conversationStrings = Brefing5;
						} else if (world.level_no == 5) {
							conversationStrings = Brefing6;
						}
						briefing = true;
						level_no++;
						loadtype = "menu";
						loadImages();
						conIndex = 0;
						stringVector.removeAllElements();
						stringVector1.removeAllElements();
						stringVector2.removeAllElements();
						stringVectorOther.removeAllElements();
						enemyTalking = true;
						offset = 0;
						conIndex = 0;
						setString(DRAW_X_ENEMY, DRAW_Y_ENEMY, DRAW_WIDTH, DRAW_HEIGHT);
						MainMidlet.screenType = MainCanvas.CONVERSATION;
					}
				} else if (MainMidlet.screenType == CONGRETS) {
					MainMidlet.screenType = MENU;
					loadtype = "menu";
				} else if (MainMidlet.screenType == MainCanvas.GAME) {
					if (menuflag == false) {
						// Pause menu choice: item 0 resumes, item 3 opens the exit confirmation,
						// and the others are passed to main.select.
						if (pos == 0) {
							menuflag = true;
							run = true;
						} else if (pos == 3) {
							MainMidlet.screenType = CREDITS;
						} else {
							main.select(pos);
						}
					} else if (ingame_message == false) {
						//for wall effect
						if (character.wall_effect == true) {
							// Set on any key 5 press during play while wall_effect is up, whatever
							// the character is doing.
							character.wall_anim = true;
						}
						if ((character.type == Characters.STAND) && menuflag) {
							if (character.HERO == 1) {

								// action_count steps through a combo: PUNCH then KICK for HERO 1,
								// and PUNCH, KICK, PUNCH2 for HERO 2, then starts over.
								if (action_count == 0) {
									action_count++;
									character.perform_action(Characters.PUNCH);
								} else if (action_count == 1) {
									action_count++;
									character.perform_action(Characters.KICK);
									action_count = 0;
								}
							} if (character.HERO == 2)  {
								if (action_count == 0) {
									action_count++;
									character.perform_action(Characters.PUNCH);
								} else if (action_count == 1) {
									action_count++;
									character.perform_action(Characters.KICK);
								} else if(action_count == 2) {
									action_count++;
									character.perform_action(Characters.PUNCH2);
									action_count = 0;
								}
							}
						}

					} else if (ingame_message) {
						// Dismisses the hint box and lets play continue.
						ingame_message = false;
						run = true;

					}
				} else if (MainMidlet.screenType == MainCanvas.LEVELSELECT) {

					// Chosen entry index 0 is level 1; LOADING then shows the level number and
					// prepares the briefing.
					world.level_no = levelSelect + 1;
					MainMidlet.screenType = LOADING;
				} else if (MainMidlet.screenType == LEVELTEXT) {
					// Starts the level described on this screen.
					loadNextLevel();
				}

				break;
			case Canvas.KEY_NUM6:
				if (menuflag && ingame_message == false && MainMidlet.screenType == GAME) {

					// Like key 4 but to the right: it drops off a ladder, turns to face right, or
					// walks when already facing right.
					if (character.type == Characters.CLIMB || character.type == Characters.CLIMB_DOWN) {
						character.perform_action(Characters.FALL1);
						character.face_direction = 2;
					} else if (character.face_direction == 1 && character.type == Characters.STAND) {
						character.face_direction = 2;
					} else if (character.type == Characters.STAND && character.face_direction == 2) {
						// For HERO 2, a walk is refused once the right edge x + char_width reaches
						// width, 128.
						if (character.HERO == 2) {
							if (character.x + character.char_width < width) {
								character.perform_action(Characters.WALK);
							} else {
								character.perform_action(Characters.STAND);
							}
						} else {
							character.perform_action(Characters.WALK);
						}
					}
				}
				break;
			case Canvas.KEY_NUM8:
				if (MainMidlet.screenType == MainCanvas.MENU) {

					// Menu highlight down, wrapping from the last item to the first.
					if (pos < menu_items.length - 1) {
						pos++;
					} else {
						pos = 0;
					}
					if (menu_selY >= 80) {
						menu_selY = 50;
					} else {
						menu_selY += 10;
					}

					repaint();
				} else if (MainMidlet.screenType == MainCanvas.GAME && menuflag == true) {
					// Climbing switches to climbing down. Standing checks for a ladder below the
					// feet.
					if ((character.type == Characters.STAND || character.type == Characters.CLIMB)) {
						if (character.type == Characters.CLIMB) {
							character.perform_action(Characters.CLIMB_DOWN);
						} else
							if (world.getBounds_4_Climb(character.x, character.y + character.char_height - 16, Characters.STAND_WIDTH, 24)) {
							// The probe box starts 16 px above the feet and is 24 high, so it
							// finds a ladder top just below the floor. y moves down 24 to begin
							// the climb on it.
							character.perform_action(Characters.CLIMB_DOWN);
							character.y += 24;
						}
					}
				}
				if (MainMidlet.screenType == BATCH) {
					// Next profile page, stopping at page 2.
					if (cntr < 2) {
						cntr++;
					} else {
						cntr = 2;
					}
					repaint();
				}
				if (MainMidlet.screenType == ABOUT) {
					// Scrolls down a page only while lines remain beyond the current page.
					if ((displayLineFrom + noOfLinesInPage) < stringVector.size()) {
						displayLineFrom += noOfLinesInPage;
					}
					repaint();
				}


				break;
			default:
				break;
		}
	}

	/**
	 * Any key release clears both held-key flags.
	 */
	public void keyReleased(int keyCode) {
		keyPress = false;
		up = false;
	}

	public void screenChange() {
		// The view moves left when the character's right edge (x + STAND_WIDTH) is within 5 px of
		// the view's left side. This is skipped once m_x is -11 or more, the leftmost screen.
		if ((((character.x + Characters.STAND_WIDTH) - (Math.abs(world.m_x))) < 5) && (world.m_x < -11)) {
			world.BG_IMAGE_CREATED = false;
			world.m_x += 128;
			pann_x--;
			active_enemy();
			character.calc_arrow_dir();
		} else if (character.x - Math.abs(world.m_x) + 5 > 128) {
			world.BG_IMAGE_CREATED = false;
			if (world.level_no == 2) {
				if (world.m_x >= -776) {
					world.m_x -= 128;
					pann_x++;

				}
			} else {
				world.m_x -= 128;
				pann_x++;
			}
			active_enemy();
			character.calc_arrow_dir();
		}
		// Down: the character's y is more than 128 px below the view's top.
		if ((character.y ) - Math.abs(world.m_y) > 128) {
			world.BG_IMAGE_CREATED = false;
			world.m_y -= 128;
			pann_y++;
			active_enemy();
			character.calc_arrow_dir();
		}
		// Up: the feet are within 17 px of the view's top. y is snapped to the floor row of the
		// new screen: 223 when m_y becomes -136, 95 when it becomes -8, and 351 otherwise.
		if ((character.y + character.char_height) - Math.abs(world.m_y) < 17) {
			world.BG_IMAGE_CREATED = false;
			world.m_y += 128;
			if (world.m_y == -136) {
				character.y = 223;
			} else if (world.m_y == -8) {
				character.y = 95;
			} else {
				character.y = 351;
			}
			pann_y--;
			active_enemy();
			character.calc_arrow_dir();
		}
	}

	/**
	 * Marks as active only the living enemies strictly inside the current view, with x between
	 * -m_x and -m_x + 128 and y between -m_y + 10 and -m_y + 128. All others are deactivated, so
	 * the tick loop skips them. Then, if the character stands in the level's hint cell and hints
	 * are on, it raises that level's hint once.
	 */
	public void active_enemy() {
		for (byte b = 0; b < NO_OF_ENEMY; b++) {
			enemy[b].active = false;
			if (enemy[b].x > Math.abs(world.m_x) && enemy[b].x < (Math.abs(world.m_x) + 128)) {
				if (enemy[b].y > (Math.abs(world.m_y) + 10) && enemy[b].y < (Math.abs(world.m_y) + 128)) {
					if (enemy[b].dead == false) {
						enemy[b].active = true;
					}
				}
			}
		}

		// The hint cell is measured with getWidth() and getHeight(), the canvas size, rather than
		// the 128-px scroll step. It is indexed by world.level_no - 1 into tables covering levels
		// 1 to 4.
		if ((character.x > ingamepann_x[world.level_no - 1] * getWidth()) && (character.x < (ingamepann_x[world.level_no - 1] + 1) * getWidth()) && (character.y > ingamepann_y[world.level_no - 1] * getHeight()) && (character.y < (ingamepann_y[world.level_no - 1] + 1) * getHeight())) {
			if (showHints && ingame_mess[world.level_no - 1]) {
				run = false;
				ingame_message = true;
				ingame_mess[world.level_no - 1] = false;
			}
		}

	}

	/**
	 * Per-level win rule. Levels 1, 3 and 5 need every enemy dead. Level 2 needs all but the last
	 * array entry dead, or the counter at 1 or less. Level 4 needs enemiesKilled at 0 or less.
	 */
	public boolean is_level_over() {
		boolean value = true;
		switch (world.level_no) {
			case 1:
				for (int i = 0; i < NO_OF_ENEMY; i++) {
					if (enemy[i].dead == false) {
						value = false;

					}
				}
				break;
			case 2:
				// The last level-2 enemy is left out of the check.
				for (int i = 0; i < NO_OF_ENEMY - 1; i++) {
					if (enemy[i].dead == false) {
						value = false;

					}
				}
				if ((enemiesKilled - 1) <= 0) {
					value = true;
				}


				break;
			case 3:
				for (int i = 0; i < NO_OF_ENEMY; i++) {
					if (enemy[i].dead == false) {
						value = false;

					}
				}
				break;
			case 4:
				// Level 4 ignores the dead flags and goes only by the counter.
				if (!(enemiesKilled <= 0)) {
					value = false;
				}
				break;
			case 5:
				for (int i = 0; i < NO_OF_ENEMY; i++) {
					if (enemy[i].dead == false) {
						value = false;
					}
				}
				break;
			case 6:
				for (int i = 0; i < 1; i++) {
					if (enemy[i].dead == false) {
						value = false;
					}
				}
				if (enemy[0].dead_counter < 30) {
					value = false;
				}

				break;

		}
		return value;
	}

	/**
	 * Starts play for world.level_no: it shows the loading frame, loads the game image set, then
	 * calls World.Loadlevel followed by Loadlevel. It runs on the caller's thread, so keys are
	 * refused by is_loading until it ends.
	 */
	public void loadNextLevel() {
		mission_complete = false;
		MainMidlet.screenType = GAME;

		after_conversation = true;
		is_loading = true;
		// repaint plus serviceRepaints paints the loading frame now, before the blocking loads
		// below.
		repaint();
		serviceRepaints();
		// loadtype must be "game" before loadImages, which keys the play image set on it.
		loadtype = "game";
		is_loading_over = false;
		if (world.level_no == 5) {
			my_level_no = 5;
		}
		// Loadlevel overwrites this with the level's enemy count.
		enemiesKilled = 0;
		loadImages();
		// World is loaded first; Loadlevel then resets its switches and background flag and reads
		// its camera through active_enemy.
		world.Loadlevel(world.level_no);
		Loadlevel((byte) world.level_no);
		is_loading = false;
		run = true;
		repaint();
	}

	/**
	 * Maps a character to a glyph index after lowering its case: letters give 1 to 26, digits 27
	 * to 36, and listed punctuation and symbols fixed slots from 37. 'c' gives 3, '7' gives 34 and
	 * a space gives 53.
	 */
	private static int getCharPos(char c) {
		c = Character.toLowerCase(c);
		if (c >= 'a' && c <= 'z') {
			return c - 'a' + 1;
		}
		if (c >= '0' && c <= '9') {
			return c - '0' + 27;
		}
		if (c == '-') {
			return 38;
		}
		if (c == '+') {
			return 39;
		}
		if (c == ':') {
			return 37;
		}
		if (c == '/') {
			return 40;
		}
		if (c == '!') {
			return 41;
		}
		if (c == '.') {
			return 43;
		}
		if (c == ',') {
			return 42;
		}
		if (c == '\u00e1') {
			return 45;
		}
		if (c == '\'') {
			return 46;
		}
		if (c == '\u00e0') {
			return 47;
		}
		if (c == '\u00f2') {
			return 48;
		}
		if (c == '\u00a1') {
			return 49;
		}
		if (c == '\u00a0') {
			return 50;
		}
		if (c == '\u00a2') {
			return 51;
		}
		if (c == '\ufffd') {
			return 52;
		}
		if (c == ' ') {
			return 53;
		}
		if (c == 0x1) {
			return 54;
		}
		if (c == 0x2) {
			return 55;
		}
		if (c == 0x4) {
			return 56;
		}
		if (c == 0x3) {
			return 57;
		}
		if (c == '>') {
			return 58;
		}
		if (c == '<') {
			return 59;
		}
		if (c == '/') {
			return 60;
		}
		// 0 for anything unmapped, whose small-font width is 0.
		return 0;
	}

	/**
	 * Each character adds its glyph width and one pixel of gap except after the last, as drawStr
	 * steps, and one pixel is added at the end. "AB" gives 4 + 1 + 4 + 1 = 10.
	 */
	public static int getStringWidth(String s) {
		int width = 0;
		for (int i = 0; i < s.length(); ++i) {
			if (s.charAt(i) >= 'A' && s.charAt(i) <= 'Z') { //if char is  a capital
				// Capitals read b_fontw at getCharPos - 1, the same index drawStr draws with, so
				// 'A' (1) uses entry 0.
				width += b_fontw[getCharPos(s.charAt(i)) - 1]; //b_font is the capital font.
			} else {
				width += s_fontw[getCharPos(s.charAt(i))]; //small_font_joint.png is small
			}
			if (i != s.length() - 1) {
				width++;
			}
		}

		width += 1;
		return width;
	}

	/**
	 * Draws s with the menu font for capitals and digits and the small font for everything else,
	 * placing it by the anchor bits like Graphics.drawString. Horizontal centring uses
	 * getStringWidth, and vertical anchors assume a glyph about 10 px tall.
	 */
	public void drawStr_menu(Graphics graphics, String s, int x, int y, int anIndex, int anchor, boolean isFont) {
		int gx, gy;

		if ((anchor & Graphics.LEFT) != 0) {
			gx = x;
		} else if ((anchor & Graphics.RIGHT) != 0) {
			gx = x - getStringWidth(s);
		} else if ((anchor & Graphics.HCENTER) != 0) {
			gx = x - (getStringWidth(s) >> 1);
		} else {
			gx = x;
		}

		if ((anchor & Graphics.TOP) != 0) {
			gy = y;
		} else if ((anchor & Graphics.BOTTOM) != 0) {
			gy = y - 10;
		} else if ((anchor & Graphics.BASELINE) != 0) {
			gy = y - 9;
		} else if ((anchor & Graphics.VCENTER) != 0) {
			gy = y - 4;
		} else {
			gy = y;
		}
		for (int i = 0; i < s.length(); ++i) {
			char c = s.charAt(i);
			int gn = getCharPos(c);

			// Digits come from menu_font and are placed 30 px left of gx under a 13-px-high clip.
			if (c >= '0' && c <= '9') {
				graphics.setClip(gx - 30, gy + anIndex, menu_fontw[gn - 1], 13);
				graphics.drawImage(menu_font, gx - 30 - menu_fontx[gn - 1], gy + anIndex, 20);
				gx += menu_fontw[gn - 1] + 1;
			}
			// Punctuation takes a fixed cell from numbers.png or small_font_joint.png without
			// moving gx. Not being a capital or digit, it then also reaches the final branch,
			// which draws the s_font glyph for its getCharPos index and advances gx.
			if (c == '\"') {
				graphics.setClip(gx, gy, 3, 2);
				graphics.drawImage(numerical, gx - 51, gy, 20);
			}
			if (c == '\'' || c == '’') {
				graphics.setClip(gx, gy, 1, 2);
				graphics.drawImage(numerical, gx - 51, gy, 20);
			}
			if (c == ',') {
				graphics.setClip(gx, gy + 3, 2, 3);
				graphics.drawImage(numerical, gx - 53, gy + 3, 20);
			}
			if (c == ':') {
				graphics.setClip(gx, gy, 1, 7);
				graphics.drawImage(numerical, gx - 50, gy, 20);
			} else if (c == '?') {
				graphics.setClip(gx, gy + anIndex, 3, 7);
				graphics.drawImage(s_font, gx - 108, gy + anIndex, 20);
			} else if (c == '-') {
				graphics.setClip(gx, gy + anIndex, 3, 7);
				graphics.drawImage(s_font, gx - 105, gy + anIndex, 20);
			} else if (c == '!') {
				graphics.setClip(gx, gy + anIndex, 1, 7);
				graphics.drawImage(s_font, gx - 104, gy + anIndex, 20);
			} else if (c == '\'') {
				graphics.setClip(gx, gy + anIndex, 1, 7);
				graphics.drawImage(s_font, gx - 103, gy + anIndex, 20);
			} else if (c == ';') {
				graphics.setClip(gx, gy + anIndex, 2, 7);
				graphics.drawImage(s_font, gx - 101, gy + anIndex, 20);
			} else if (c == '.') {
				graphics.setClip(gx, gy + anIndex, 1, 7);
				graphics.drawImage(s_font, gx - 100, gy + anIndex, 20);
			}
			if (c >= 'A' && c <= 'Z') {
				graphics.setClip(gx - 30, gy + anIndex, menu_fontw[gn - 1], 13);
				graphics.drawImage(menu_font, gx - 30 - menu_fontx[gn - 1], gy + anIndex, 20);
				gx += menu_fontw[gn - 1] + 1;
			} else if (c >= '0' && c <= '9') {
			} else {
				graphics.setClip(gx, gy + anIndex, s_fontw[gn], 7);
				graphics.drawImage(s_font, gx - s_fontx[gn], gy + anIndex, 20);
				gx += s_fontw[gn] + 1;
			}
		}
		graphics.setClip(0, 0, width, height);

	}

	/**
	 * Draws s from the big-font strip for capitals, digits and some punctuation, and from the
	 * small font for the rest, positioned by the anchor bits. The clip is reset to the full screen
	 * afterwards.
	 */
	public void drawStr(Graphics graphics, String s, int x, int y, int anIndex, int anchor, boolean isFont) {
		int gx, gy;

		if ((anchor & Graphics.LEFT) != 0) {
			gx = x;
		} else if ((anchor & Graphics.RIGHT) != 0) {
			gx = x - getStringWidth(s);
		} else if ((anchor & Graphics.HCENTER) != 0) {
			gx = x - (getStringWidth(s) >> 1);
		} else {
			gx = x;
		}

		if ((anchor & Graphics.TOP) != 0) {
			gy = y;
		} else if ((anchor & Graphics.BOTTOM) != 0) {
			gy = y - 10;
		} else if ((anchor & Graphics.BASELINE) != 0) {
			gy = y - 9;
		} else if ((anchor & Graphics.VCENTER) != 0) {
			gy = y - 4;
		} else {
			gy = y;
		}
		for (int i = 0; i < s.length(); ++i) {
			char c = s.charAt(i);
			int gn = getCharPos(c);

			// Digits use getCharPos 27 to 36, which become strip entries 26 to 35, right after the
			// letters.
			if (c >= '0' && c <= '9') {
				graphics.setClip(gx, gy + anIndex, b_fontw[gn - 1], 7);
				graphics.drawImage(b_font, gx - b_fontx[gn - 1], gy + anIndex, 20);
				gx += b_fontw[gn - 1] + 1;
			}
			// Punctuation is found in the big-font strip by shifting its getCharPos value. '-' is
			// 38 + 7 = 45, '/' is 40 + 4 = 44, '.' is 43 - 4 = 39, ',' is 42 - 4 = 38, '!' is 41 -
			// 1 = 40 and the apostrophe is 46 - 10 = 36. '?', '@' and '©' map to 0 and land on 37,
			// 42 and 43.
			if (c == '-') {
				graphics.setClip(gx, gy + anIndex, b_fontw[gn + 7], 7);
				graphics.drawImage(b_font, gx - b_fontx[gn + 7], gy + anIndex, 20);
				gx += b_fontw[gn + 7] + 1;
			}
			if (c == '/') {
				graphics.setClip(gx, gy + anIndex, b_fontw[gn + 4], 7);
				graphics.drawImage(b_font, gx - b_fontx[gn + 4], gy + anIndex, 20);
				gx += b_fontw[gn + 4] + 1;
			}
			if (c == '©') {
				graphics.setClip(gx, gy + anIndex, b_fontw[gn + 43], 7);
				graphics.drawImage(b_font, gx - b_fontx[gn + 43], gy + anIndex, 20);
				gx += b_fontw[gn + 43] + 1;
			}
			if (c == '@') {
				graphics.setClip(gx, gy + anIndex, b_fontw[gn + 42], 7);
				graphics.drawImage(b_font, gx - b_fontx[gn + 42], gy + anIndex, 20);
				gx += b_fontw[gn + 42] + 1;
			} else if (c == ';') {
				graphics.setClip(gx, gy + anIndex, b_fontw[gn - 1], 7);
				graphics.drawImage(b_font, gx - b_fontx[gn - 1], gy + anIndex, 20);
				gx += b_fontw[gn - 1] + 1;
			} else if (c == '!') {
				graphics.setClip(gx, gy + anIndex, b_fontw[gn - 1], 7);
				graphics.drawImage(b_font, gx - b_fontx[gn - 1], gy + anIndex, 20);
				gx += b_fontw[gn - 1] + 1;
			} else if (c == '.') {
				graphics.setClip(gx, gy + anIndex, b_fontw[gn - 4], 7);
				graphics.drawImage(b_font, gx - b_fontx[gn - 4], gy + anIndex, 20);
				gx += b_fontw[gn - 4] + 1;
			} else if (c == ',') {
				graphics.setClip(gx, gy + anIndex, b_fontw[gn - 4], 8);
				graphics.drawImage(b_font, gx - b_fontx[gn - 4], gy + anIndex, 20);
				gx += b_fontw[gn - 4] + 1;
			} else if (c == '?') {
				graphics.setClip(gx, gy + anIndex, b_fontw[gn + 37], 7);
				graphics.drawImage(b_font, gx - b_fontx[gn + 37], gy + anIndex, 20);
				gx += b_fontw[gn + 37] + 1;
			} else if (c == '\'') {
				graphics.setClip(gx, gy + anIndex, b_fontw[gn - 10], 7);
				graphics.drawImage(b_font, gx - b_fontx[gn - 10], gy + anIndex, 20);
				gx += b_fontw[gn - 10] + 1;
			}
			// The punctuation above also passes the final branch, drawing its small-font glyph and
			// advancing gx again. Lowercase and unmapped characters come only from there. 'B' (2)
			// reads b_fontx[1] = 5, so strip columns 5 to 8 fall in the clip.
			if (c >= 'A' && c <= 'Z') {
				graphics.setClip(gx, gy + anIndex, b_fontw[gn - 1], 7);
				graphics.drawImage(b_font, gx - b_fontx[gn - 1], gy + anIndex, 20);
				gx += b_fontw[gn - 1] + 1;
			} else if (c >= '0' && c <= '9') {
			} else {
				graphics.setClip(gx, gy + anIndex, s_fontw[gn], 7);
				graphics.drawImage(s_font, gx - s_fontx[gn], gy + anIndex, 20);
				gx += s_fontw[gn] + 1;
			}
		}
		graphics.setClip(0, 0, width, height);

	}

	/**
	 * Axis-aligned box overlap in which touching edges count as a hit, because the tests use
	 * strict <. A box at x 0 with width 10 and one at x 10 collide.
	 */
	public boolean isColliding(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {

		if ((x2 + w2 < x1) || (y2 + h2 < y1) || (x1 + w1 < x2) || (y1 + h1 < y2)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Formats seconds as mm:ss, or "--:--" for 0. 125 gives 2 minutes and 5 seconds, "02:05".
	 */
	String returnTime(int count) {
		String cnt1 = "--:--";
		if (count != 0) {
			String cnt = "";
			int min = count / 60;
			int sec = count % 60;
			cnt = "";
			cnt += min / 10;
			cnt += min % 10;
			cnt += ":";
			cnt += sec / 10;
			cnt += sec % 10;
			cnt1 = cnt;
		}
		return cnt1;
	}

	/**
	 * Draws num from a strip of 5-px digit cells, one digit every 6 px from the least significant,
	 * around the middle of a span offset px wide starting at w. A num of 0 or below draws only the
	 * strip's first cell at offset / 2 + w - 3.
	 */
	public void draw_digits(Graphics graphics, int num, int offset, int w, int h, Image img) {
		int digits = 0;
		int currentNum = num;
		Image digitsimg = img;

		if (currentNum > 0) {
			int backupNum = num;
			while (backupNum != 0) {
				int remainder = backupNum % 10;
				backupNum /= 10;
				digits++;
			}

			backupNum = num;
			int scl = 6;
			int i = 1;
			int CENTER;
			// With num 42, offset 20 and w 0, CENTER is 10 - 6 + 0 + 12 = 16. The 2 is drawn at x
			// 10 and the 4 at x 4.
			CENTER = (offset / 2) - (scl * digits) / 2;
			CENTER += w;
			CENTER += (scl * digits);
			while ((backupNum != 0)) {
				int remainder = backupNum % 10;
				backupNum /= 10;
				graphics.setClip(CENTER - scl * i, h, 5, 5);
				graphics.drawImage(digitsimg, CENTER - scl * i - remainder * 5, h, 20);
				i++;
			}

		} else {
			graphics.setClip(offset / 2 + w - 3, h, 5, 5);

			graphics.drawImage(digitsimg, offset / 2 + w - 3, h, 20);
		}
		graphics.setClip(0, 0, width, height);
	}


	/**
	 * Returns 0 to maxValue - 1 for maxValue up to 32768: the remainder of nextInt() lies between
	 * -(maxValue - 1) and maxValue - 1, and abs folds it. randomInt(7) gives 0 to 6.
	 */
	public short randomInt(int maxValue) {
		return (short) Math.abs((short) (rnd.nextInt() % maxValue));
	}
}
