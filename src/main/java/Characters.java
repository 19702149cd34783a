/*
 * Keeps one player character's world position, current action, animation frame and special-ability
 * flags, advancing them once per tick in update() and drawing them with paint(). perform_action
 * loads the frame-index list and per-frame x/y displacement lists for an action and restarts it.
 * update first queries the world for a collision bitmask, then uses it to switch actions (falling,
 * landing, standing, climbing). It then steps x/y by the current displacement entry and advances
 * frame_counter. paint and drawSpecial turn world coordinates into screen coordinates by
 * subtracting the absolute scroll offset and clip sprite-sheet rectangles from the frames_x/y/w/h
 * tables, so initialise_Characters must have filled those tables first.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Characters {

    /**
     * World-space pixel position of the sprite's top-left corner; initialise_Characters overwrites
     * these spawn values, and paint maps them to the screen by subtracting the absolute scroll
     * offsets.
     */
    int x = 16;
    int y = 571;
    /**
     * Body size used for the hero 2 screen-edge stops and as the height of the climb probe above
     * the head; set per hero in initialise_Characters.
     */
    int char_width = 32;
    int char_height = 55;
    MainCanvas screen;
    int state = 0;
    /**
     * Action codes passed to perform_action and kept in type; update and paint branch on them.
     */
    public static final int STAND = 1;
    public static final int WALK = 2;
    public static final int JUMP = 3;
    public static final int FALL = 4;
    public static final int CROSS_JUMP = 5;
    public static final int CROUCH = 6;
    public static final int PUNCH = 7;
    public static final int KICK = 8;
    public static final int CLIMB = 9;
    public static final int CLIMB_DOWN = 10;
    public static final int SPECIAL = 11;

    public static final int HURT = 12;

    public static final int AFTER_JUMP = 13;
    public static final int DIED = 14;
    public static final int PUNCH1 = 15;
    public static final int PUNCH2 = 16;
    public static final int DEFEND = 17;
    public static final int FALL1 = 18;

    /**
     * Fixed probe width for the climb checks in update, independent of the current frame's width.
     */
    public static final int STAND_WIDTH = 26;

    /**
     * Current action code; perform_action sets it last, after the frame lists are in place.
     */
    int type = STAND;
    /**
     * Copy of this tick's checkCollission result. Most checks in update read
     * screen.world.current_Collision_Bounds instead; only the standing-without-ground check reads
     * this copy.
     */
    int current_Collision_Bounds = 0;
    public static boolean perform_animation = false;
    /**
     * Selects the character: 1 and 2 pick different sheet tables, spawn points and action branches
     * throughout.
     */
    int HERO = 1;
    /**
     * Starts at 10; each landing from FALL or FALL1 costs 2, and at 0 or below update switches to
     * DIED.
     */
    int health;
    int temp = 0;
    /**
     * Facing: 2 draws from the unflipped sheet and adds x displacements; any other value uses the
     * flipped sheet and subtracts them.
     */
    int face_direction = 0;
    /**
     * Index into the frames_x/y/w/h tables of the rectangle to draw; -1 means nothing is drawn
     * this tick.
     */
    int frameno = 0;
    /**
     * Position inside curr_frames; update reads the entry at this index and then increments it, so
     * after the last entry it equals curr_frames.length and the transition checks fire on the next
     * tick.
     */
    byte frame_counter = 0;
    int curr_img_width = 33;
    int curr_img_height = 44;

    /**
     * Sheet geometry tables, filled by initialise_Characters: entry i is the rectangle at
     * (frames_x[i], frames_y[i]) of size frames_w[i] by frames_h[i] on the sprite sheet.
     */
    int[] frames = {

    },
            frames_x = {

            }, frames_y = {

    },
            frames_w = {

            }, frames_h = {

    };
    /**
     * Parallel lists set by perform_action: per tick, the frame index to show plus the x and y
     * pixels to move. All three of a list have the same length.
     */
    int[] curr_frames, curr_frames_y, curr_frames_x;
    /**
     * Single-entry standing lists reused by every STAND call: frame 8 for hero 1, frame 0 for hero
     * 2, with zero displacement.
     */
    int[] stand = {8};
    int[] stand_zord = {6};
    int[] stand_snake = {0};
    int[] stand_x = {0};
    int[] stand_y = {0};

    /**
     * Sets health, records the base height, loads hero 1 and the shield image; if anything throws,
     * the rest is skipped without notice.
     */
    public Characters(MainCanvas as) {
        screen = as;
        health = 10;
        // ry is the reference height that hero 2's WALK and HURT restore y to.
        ry = y;
        try {
            initialise_Characters(1);
            power_shield = Image.createImage("/powershield.png");
        } catch (Exception ex) {
        }
    }
    int counter = 0;
    int prewidth;
    Image effect;
    int hit_count = 0;
    /**
     * Ticks since the last reset; update clears it and screen.action_count every 26 ticks.
     */
    int action_counter;
    boolean action;
    public static boolean blink = false;

    /**
     * Faces right, puts the character in STAND, then sets the hero's spawn point, body size and
     * sheet tables. STAND only picks frame lists, so it may run before the tables are replaced.
     */
    public void initialise_Characters(int hero) {
        HERO = hero;
        face_direction = 2;
        perform_action(STAND);
        if (HERO == 1) {
            x = 22;
            y = 351;
            char_width = 19;
            char_height = 33;

            int[] frames1 =
                    {
                            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13,
                            14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25,
                    };
            // Hero 1 geometry has 20 entries (indices 0 to 19); every hero 1 frame list in
            // perform_action stays within that range, the highest being 19 in HURT.
            int[] frames1_x =
                    {
                            0, 15, 32, 56, 72, 89, 113, 127, 0, 19, 46,
                            82, 107, 127, 150, 0, 16, 31, 45, 61,
                    };
            int[] frames1_y =
                    {
                            0, 0, 0, 0, 0, 0, 0, 29, 33, 33, 33, 33, 33, 41,
                            41, 66, 66, 66, 67, 66,
                    };
            int[] frames1_w =
                    {
                            15, 17, 24, 16, 17, 24, 29, 47, 19, 27, 36,
                            24, 20, 23, 30, 16, 15, 14, 16, 21,
                    };
            int[] frames1_h =
                    {
                            33, 32, 32, 33, 32, 32, 29, 12, 33, 31, 33,
                            33, 27, 32, 36, 34, 35, 35, 34, 33,
                    };

            frames = frames1;
            frames_x = frames1_x;
            frames_y = frames1_y;
            frames_w = frames1_w;
            frames_h = frames1_h;

        } else if (HERO == 2) {
            // Hero 2 geometry has 14 entries (indices 0 to 13); its frame lists use 0 to 13, plus
            // -1 for a blank frame.
            x = 32;
            y = 82;
            char_width = 24;
            char_height = 46;
            // perform_action(STAND) above saved the previous y into ry, so it is refreshed here to
            // the new spawn height.
            ry = y;

            int[] frames2_x = {0, 42, 98, 151, 203, 0, 42, 70, 108, 158, 187, 0, 28, 67,};
            int[] frames2_y = {6, 0, 8, 0, 9, 52, 53, 55, 54, 55, 53, 99, 103, 126,};

            int[] frames2_w =
                    {
                            42, 55, 53, 27, 52, 42, 28, 38, 49, 29, 39,
                            28, 38, 47,
                    };
            int[] frames2_h =
                    {
                            45, 51, 43, 51, 42, 47, 46, 44, 45, 44, 46,
                            47, 39, 15,
                    };

            frames_x = frames2_x;
            frames_y = frames2_y;
            frames_w = frames2_w;
            frames_h = frames2_h;

        }

    }

    /**
     * Picks the frame list and per-frame x/y offsets for an action and restarts it at frame 0;
     * PUNCH1 and PUNCH share the punch frames.
     */
    public void perform_action(int i) {
        // Each case installs new lists and usually resets frame_counter. A case with no branch for
        // the current hero (for example JUMP for hero 2) keeps the previous lists but still
        // changes type below.
        switch (i) {
            case PUNCH1:
            case PUNCH: {
                if (HERO == 1) {
                    // Both facing branches build the same lists; facing only takes effect in
                    // update, which subtracts x displacements when not facing right.
                    if (face_direction == 2) {
                        int[] frm = {8, 9, 10, 8};
                        int[] frmx = {0, 0, 0, 0};
                        int[] frmy = {0, 0, 0, 0};
                        curr_frames = frm;
                        curr_frames_x = frmx;
                        curr_frames_y = frmy;
                        frame_counter = 0;
                    } else if (face_direction != 2) {
                        int[] frm = {8, 9, 10, 8};
                        int[] frmx = {0, 0, 0, 0};
                        int[] frmy = {0, 0, 0, 0};
                        curr_frames = frm;
                        curr_frames_x = frmx;
                        curr_frames_y = frmy;
                        frame_counter = 0;
                    }
                } else {
                    // Hero 2 punch bobs vertically: the y steps -6, +10, -8, 0 and +4 sum to 0, so
                    // it ends at its starting height.
                    int[] frm = {1, 2, 3, 3, 0};
                    int[] frmx = {0, 0, 0, 0, 0};
                    int[] frmy = {-6, 10, -8, 0, 4};
                    curr_frames = frm;
                    curr_frames_x = frmx;
                    curr_frames_y = frmy;
                    frame_counter = 0;
                }
                break;
            }

            case FALL1: {
                if (HERO == 1) {
                    int[] frm = {11};
                    int[] frmx = {1};
                    int[] frmy = {9};
                    frame_counter = 0;
                    curr_frames = frm;
                    curr_frames_x = frmx;
                    curr_frames_y = frmy;
                }
                break;
            }
            // frameno is set right away so paint has a valid frame before the next update;
            // stand_snake[0] is reset because that array is shared between calls.
            case STAND: {
                frame_counter = 0;
                if (HERO == 1) {
                    curr_frames = stand;
                    frameno = 8;
                } else {
                    stand_snake[0] = 0;
                    curr_frames = stand_snake;
                    frameno = 0;
                }
                curr_frames_x = stand_x;
                curr_frames_y = stand_y;
                break;
            }
            case WALK: {
                if (HERO == 1) {
                    // Six frames of 11 px each. Without a key held, update drops back to STAND
                    // when frame_counter reaches 3, so a tap moves 3 × 11 = 33 px; with a key held
                    // the list loops.
                    int[] frm = {0, 1, 2, 3, 4, 5};
                    int[] frmx = {11, 11, 11, 11, 11, 11};
                    int[] frmy = {0, 0, 0, 0, 0, 0};
                    curr_frames = frm;
                    curr_frames_x = frmx;
                    curr_frames_y = frmy;
                } else {
                    // Hero 2 snaps back to its reference height, moves 8 px on the first step
                    // only, then holds.
                    y = ry;
                    int[] frm = {5, 5, 0, 0};
                    int[] frmx = {8, 0, 0, 0};
                    int[] frmy = {0, 0, 0, 0};
                    curr_frames = frm;
                    curr_frames_x = frmx;
                    curr_frames_y = frmy;
                }

                frame_counter = 0;
                break;
            }
            case JUMP: {
                if (HERO == 1) {
                    // Jump arc: y steps 0+5−16−19+19+11 sum to 0, landing at the take-off height,
                    // while x steps sum to 70 px forward.
                    int[] frm = {8, 12, 6, 6, 6, 12};
                    int[] frmx = {0, -1, 13, 27, 24, 7};
                    int[] frmy = {0, 5, -16, -19, 19, 11};
                    curr_frames = frm;
                    curr_frames_x = frmx;
                    curr_frames_y = frmy;
                }
                frame_counter = 0;
                break;

            }

            case FALL: {
                if (HERO == 1) {
                    // Fall steps move 16 px forward and 22 px down in total (11+11+10−10), before
                    // update's own 9 px per tick gravity.
                    int[] frm = {6, 12, 12, 8};
                    int[] frmx = {11, 5, 0, 0};
                    int[] frmy = {11, 11, 10, -10};
                    frame_counter = 0;
                    curr_frames = frm;
                    curr_frames_x = frmx;
                    curr_frames_y = frmy;
                }
                break;
            }
            case CROSS_JUMP: {
                if (HERO == 1) {
                    int width = 8;
                    // Ten-frame arc moving 8 px per step on frames 2 to 6 (40 px total). The y
                    // steps sum to 0; update ends it once frame_counter passes 6 and the ground
                    // bit is set.
                    int[] frm = {8, 12, 11, 11, 6, 6, 6, 12, 12, 12};
                    int[] frmx = {0, 0, width, width, width, width, width, 0, 0, 0};
                    int[] frmy = {1, 8, -25, -6, -25, 21, 10, 25, -9, 0};
                    curr_frames = frm;
                    curr_frames_x = frmx;
                    curr_frames_y = frmy;
                    frame_counter = 0;
                }
                break;
            }
            case CROUCH: {
                if (HERO == 1) {
                    // Two frames; with a key held update parks frame_counter at 2 so the last pose
                    // holds, and on release it raises y by 10 and stands.
                    int[] frm = {8, 12};
                    int[] frmx = {0, 0};
                    int[] frmy = {0, 0};
                    curr_frames = frm;
                    curr_frames_x = frmx;
                    curr_frames_y = frmy;
                    frame_counter = 0;
                }
                break;
            }
            case CLIMB: {
                // Up one rung per four frames: −9, 0, −9, 0 moves 18 px up. CLIMB_DOWN below
                // mirrors it with +18.
                int[] frm = {15, 16, 17, 18};
                int[] frmx = {0, 0, 0, 0};
                int[] frmy = {-9, 0, -9, 0};
                curr_frames = frm;
                curr_frames_x = frmx;
                curr_frames_y = frmy;
                frame_counter = 0;
                break;


            }

            case CLIMB_DOWN: {
                int[] frm = {15, 16, 17, 18};
                int[] frmx = {0, 0, 0, 0};
                int[] frmy = {9, 0, 9, 0};
                curr_frames = frm;
                curr_frames_x = frmx;
                curr_frames_y = frmy;
                frame_counter = 0;
                break;
            }
            case SPECIAL: {
                if (HERO == 1) {
                    // Nine ticks of the standing pose while update sets the special flags and
                    // drawSpecial keys its burst pattern on frame_counter.
                    int[] frm = {8, 8, 8, 8, 8, 8, 8, 8, 8};
                    int[] frmx = {0, 0, 0, 0, 0, 0, 0, 0, 0};
                    int[] frmy = {0, 0, 0, 0, 0, 0, 0, 0, 0};
                    curr_frames = frm;
                    curr_frames_x = frmx;
                    curr_frames_y = frmy;
                }
                frame_counter = 0;
                break;
            }

            case DEFEND: {
                if (HERO == 1) {
                    int[] frm = {9, 8};
                    int[] frmx = {0, 0};
                    int[] frmy = {0, 0};
                    curr_frames = frm;
                    curr_frames_x = frmx;
                    curr_frames_y = frmy;
                    frame_counter = 0;
                } else
                    if (HERO == 2) {
                    int[] frm = {7, 6};
                    int[] frmx = {0, 0};
                    int[] frmy = {0, 0};
                    curr_frames = frm;
                    curr_frames_x = frmx;
                    curr_frames_y = frmy;
                    frame_counter = 0;
                }
                break;
            }
            case HURT: {
                if (HERO == 1) {
                    int[] frm = {8, 19, 8};
                    int[] frmx = {0, 0, 0};
                    int[] frmy = {0, 0, 0};
                    curr_frames = frm;
                    curr_frames_x = frmx;
                    curr_frames_y = frmy;
                    frame_counter = 0;
                } else {
                    y = ry;
                    // The −1 entry makes update set frameno to −1 for one tick, so paint skips the
                    // body and the sprite flickers.
                    int[] frm = {0, -1, 0};
                    int[] frmx = {0, 0, 0};
                    int[] frmy = {0, 0, 0};
                    curr_frames = frm;
                    curr_frames_x = frmx;
                    curr_frames_y = frmy;
                    frame_counter = 0;
                }
                break;

            }
            case AFTER_JUMP: {
                // One landing frame; update snaps y to fixed floor heights while in this state.
                int[] frm = {12};
                int[] frmx = {0};
                int[] frmy = {0};
                curr_frames = frm;
                curr_frames_x = frmx;
                curr_frames_y = frmy;
                frame_counter = 0;
                break;
            }
            case DIED: {
                if (HERO == 1) {
                    int[] frm = {11, 6, 6, 7};
                    int[] frmx = {0, -5, -5, 0};
                    int[] frmy = {0, 8, 0, 15};
                    curr_frames = frm;
                    curr_frames_x = frmx;
                    curr_frames_y = frmy;
                    frame_counter = 0;
                } else {
                    // Hero 2 only has a death animation on level 5; elsewhere the previous lists
                    // stay.
                    if (World.level_no == 5) {
                        int[] frm = {12, 12, 12, 13, 13};
                        int[] frmx = {0, -5, 0, -5, 0};
                        int[] frmy = {-5, 5, 15, 15, 0};
                        curr_frames = frm;
                        curr_frames_x = frmx;
                        curr_frames_y = frmy;
                        frame_counter = 0;
                    }

                }
                break;
            }
        }
        // ry tracks the y at which the latest action began.
        ry = y;
        type = i;
    }

    /**
     * Per-tick step, in order: collision query, hurt timer, action transitions (skipped once
     * DIED), frame stepping, gravity or landing, death handling, special flags, and a last level 1
     * ground check.
     */
    public void update() {
        current_Collision_Bounds = 0;
        // Collision probe at (x, y) using the sheet width and height at index frame_counter; the
        // bitmask drives most decisions below.
        current_Collision_Bounds = screen.world.checkCollission(x, y, frames_w[frame_counter], frames_h[frame_counter]);
        // The hurt state lasts 5 ticks; paint draws the body only on even hurtcounter values,
        // producing a blink.
        if (hurt) {
            hurtcounter++;
            if (hurtcounter >= 5) {
                hurtcounter = 0;
                hurt = false;
            }
        }
        if (type != DIED) {
            if (type == FALL) {

                // bit 8: standing on ground
                if ((screen.world.current_Collision_Bounds & 8) != 0) {
                    perform_action(AFTER_JUMP);

                }
            }
            if ((type == CROSS_JUMP)) {
                // Clamps a cross jump to x in 5..1004, but only when the world scroll sits at that
                // edge (m_x ≤ −8 for the left, ≤ −776 for the right).
                if (x < 5 && (screen.world.m_x <= -8)) {
                    x = 5;
                } else if (x > 1004 && (screen.world.m_x <= -776)) {
                    x = 1004;
                }
            }
            if (((type == WALK) || (type == JUMP)) || (type == STAND)) {
                // Losing ground while walking, jumping or standing starts a fall for hero 1. On
                // level 2, the point with y == 363 and x > 575 is exempt.
                if ((screen.world.current_Collision_Bounds & 8) == 0) {

                    if (HERO == 1) {
                        if (World.level_no == 1) {
                            if (World.m_y < -11) {
                                perform_action(FALL1);
                            } else if (World.m_y >= -11) {
                                perform_action(FALL1);
                            }
                        }
                        if (World.level_no == 2) {
                            if (!((y == 363) && (x > 575)))
                            {
                                perform_action(FALL1);
                            }

                        } else {
                            perform_action(FALL1);
                        }
                    }

                } else if ((((screen.world.current_Collision_Bounds & 1) != 0) && (face_direction == 1))
                        || (x < 5 && (screen.world.m_x <= -8))) {
                    // blocked on the left or at the left edge of the world
                    if (x < 5) {
                        x = 5;
                    }
                    perform_action(STAND);
                } else if ((((screen.world.current_Collision_Bounds & 2) != 0) && (face_direction == 2))
                        || (x > 1004 && (screen.world.m_x <= -776))) {
                    // blocked on the right or at the right edge of the world
                    if (x > 1004) {
                        x = 1004;
                    }
                    perform_action(STAND);
                } else {

                    // Hero 2 is held within the 128 px screen width: reaching either edge stops it
                    // in STAND.
                    if (HERO == 2 && face_direction == 2) {
                        if (x + char_width >= 128) {
                            perform_action(STAND);
                        }
                    }
                    if (HERO == 2 && face_direction == 1) {
                        if (x <= 0) {
                            perform_action(STAND);
                        }
                    }

                }
            }
            // Requiring frame_counter above 6 lets the early frames of the jump touch ground
            // without ending it.
            if (((type == CROSS_JUMP)) && (((screen.world.current_Collision_Bounds & 8) != 0) && (frame_counter > 6))) {
                perform_action(STAND);
            }
            if (screen.keyPress) {
                if ((type == CLIMB) || (type == CLIMB_DOWN)) {
                    // Climbing up: if no climbable area remains 54 px above and the character is
                    // off the ground, it hops up 54 px and stands.
                    if ((!screen.world.getBounds_4_Climb(x, (y - 54), STAND_WIDTH, (char_height + 1))) && ((screen.world.current_Collision_Bounds & 8) == 0) && (type == CLIMB))
                    {
                        y = y - 54;
                        perform_action(STAND);
                    } else if ((!screen.world.getBounds_4_Climb(x, (y + char_height), STAND_WIDTH, 33)) && (type == CLIMB_DOWN) && ((type != FALL1)))
                    {
                        if (HERO == 1) {
                            perform_action(FALL1);
                        }

                    } else if (frame_counter == curr_frames.length) {
                        frame_counter = 0;
                    }
                } else if (frame_counter == curr_frames.length) {
                    if (type == WALK) {
                        frame_counter = 0;
                    } else if (type == CROUCH) {
                        frame_counter = 2;
                    } else {
                        perform_action(STAND);
                    }
                }
            } else if ((type == WALK) & (frame_counter == 3)) {
                perform_action(STAND);

            } else if ((frame_counter == curr_frames.length) && ((type != FALL) && (type != CLIMB) && (type != CLIMB_DOWN) && type != FALL1 && type != DIED)) {
                if (type == CROUCH) {
                    y = y - 10;
                    perform_action(STAND);
                } else {
                    if (HERO == 1 && (screen.world.current_Collision_Bounds & 8) == 0) {
                        if (HERO == 1) {
                            if (World.level_no == 1) {
                                if (World.m_y < -11 && (type != HURT)) {
                                    perform_action(FALL1);
                                } else if (World.m_y >= -11 || (type == HURT)) {
                                    perform_action(FALL1);
                                }
                            } else if (World.level_no >= 2) {
                                if (type != HURT) {
                                    perform_action(FALL);
                                } else if (type == HURT) {
                                    perform_action(FALL1);
                                }
                            } else {
                                perform_action(FALL1);
                            }

                        }
                    } else if (type != FALL1) {
                        perform_action(STAND);
                    }
                }
            }

            action_counter++;
            if (action_counter > 25) {
                action_counter = 0;
                screen.action_count = 0;
            }
        }

        // Steps one entry: can_step blocks horizontal movement into a wall, the entry picks
        // frameno, x moves by the signed displacement, and y moves unless in FALL1.
        if ((frame_counter < curr_frames.length)) {
            boolean can_step = true;
            // A cross jump facing right checks the right-wall bit; otherwise only a left-facing
            // character checks the left-wall bit. Right-facing walking is stopped earlier, by the
            // switch to STAND.
            if (type == CROSS_JUMP && face_direction != 1) {
                if ((screen.world.current_Collision_Bounds & 2) != 0) {
                    can_step = false;
                }
            } else if (face_direction == 1) {
                if ((screen.world.current_Collision_Bounds & 1) != 0) {
                    can_step = false;
                }
            }

            frameno = 0;

            // A negative entry leaves frameno at 0 long enough to take frame 0's size, then it is
            // set to −1 so nothing is drawn.
            if (curr_frames[frame_counter] >= 0) {
                frameno = curr_frames[frame_counter];
            }
            curr_img_width = frames_w[frameno];
            curr_img_height = frames_h[frameno];
            if (can_step) {
                if (face_direction == 2) {
                    x += curr_frames_x[frame_counter];
                } else {
                    x -= curr_frames_x[frame_counter];
                }
            }

            if (type != FALL1) {
                y += curr_frames_y[frame_counter];
            }
            if (curr_frames[frame_counter] < 0) {
                frameno = -1;
            }
            // STAND and FALL1 never advance, so their one frame stays; other lists count up to
            // their length, where the checks above take over.
            if ((type != STAND) && (type != FALL1 && (frame_counter < curr_frames.length))) {
                frame_counter++;
            }

        }
        // Falling: on ground, the character loses 2 health and lands; otherwise it drops 9 px per
        // tick. From 10 health, five landings reach 0 and trigger DIED.
        if ((type == FALL1) || (type == FALL)) {
            if ((screen.world.current_Collision_Bounds & 8) != 0) {
                System.out.println(" INSIDE AFTER JUMP");
                health -= 2;
                perform_action(AFTER_JUMP);

            } else {
                y += 9;
                System.out.println(" INSIDE FALL1");
            }

        } else {
            if (type == AFTER_JUMP) {
                // Snaps the landing height for three known vertical scrolls; for example, with m_y
                // = −136 and y = 230, y becomes 223.
                if (World.m_y == -136 && y > 224) {
                    y = 223;
                } else if ((World.m_y == -8) && (y > 90)) {
                    y = 95;
                } else if ((World.m_y == -264) && (y > 351)) {
                    y = 351;
                }
            } else if ((type == STAND) &&
                    (current_Collision_Bounds & 8) == 0) {
                if ((type != HURT) && HERO == 1) {
                    if (HERO == 1) {
                        if (World.level_no == 1) {
                            if (World.m_y < -11) {
                                perform_action(FALL1);
                            } else if (World.m_y >= -11) {
                                perform_action(FALL1);
                            }
                        } else if (World.level_no == 2) {
                            if (!((y == 363) && (x > 575)))
                            {
                                perform_action(FALL);
                            }

                        } else {
                            perform_action(FALL1);
                        }
                    }
                }

            }
        }
        // Death stops the main loop flag and starts the DIED animation once.
        if (health <= 0 && type != DIED) {
            screen.run = false;
            perform_action(DIED);

        }
        // After the death animation ends, enemy 0 is set to stand; after 30 more ticks the mission
        // is flagged as failed.
        if (type == DIED && frame_counter >= curr_frames.length) {
            screen.run = false;
            screen.enemy[0].perform_action(Enemy.STAND);
            died_counter++;
            if (died_counter >= 30) {
                screen.misson_failed = true;
                screen.run = false;
                died_counter = 0;
            }
        }
        // While SPECIAL runs, level 2 turns on arrows, and level 3 records a clone snapshot of
        // position, scroll, pan and facing.
        if (type == SPECIAL) {
            special = true;
            switch (World.level_no) {
                case 2: {
                    arrows = true;
                    break;
                }
                case 3: {
                    clone = true;
                    spl_x = x;
                    spl_y = y;
                    cm_x = screen.world.m_x;
                    cm_y = World.m_y;
                    cpann_x = screen.pann_x;
                    cpann_y = screen.pann_y;
                    spl_direction = face_direction;
                    break;
                }
            }
        }

        // Extra level 1 check that catches a standing hero 1 left without ground.
        if (World.level_no == 1 && World.m_y >= -11 && type == STAND) {
            if ((screen.world.current_Collision_Bounds & 8) == 0) {
                perform_action(FALL1);
            }
        }
    }
    int ry = 0;
    byte animationCounter = 0;

    /**
     * Draws in screen space (world position minus absolute scroll) within a 128×160 clip. The
     * order is morphers, then special burst, shield, effect pieces and finally the body, so later
     * items cover earlier ones.
     */
    public void paint(Graphics g) {
        g.setClip(0, 0, 128, 160);
        int x1 = x - Math.abs(screen.world.m_x);
        int y1 = y - Math.abs(screen.world.m_y);

        int spl_x1 = spl_x - Math.abs(screen.world.m_x);
        int spl_y1 = spl_y - Math.abs(screen.world.m_y);

        if (isImmune) {

            // The immunity timer advances once per paint call, clearing after 70 draws.
            immuneCounter++;
            if (immuneCounter >= 70) {
                isImmune = false;
                immuneCounter = 0;
            }
            g.setColor(255, 0, 0);

        }
        // The sheets are chosen on every paint, so a hero switch takes effect on the next frame.
        if (HERO == 1) {
            screen.hero = screen.img_Character;
            screen.hero_flip = screen.img_Character_flip;
        } else {
            screen.hero = screen.img_snakeeyes;
            screen.hero_flip = screen.img_snakeeyes_flip;
        }

        if (HERO == 2) {
            // Keeps hero 2 fully on screen, e.g. x1 = 110 with width 24 gives 134 > 128, so x1
            // becomes 104.
            if (x1 + char_width > 128) {
                x1 = 128 - char_width;
            } else if (x1 < 0) {
                x1 = 0;
            }

        }


        if (World.level_no == 2) {
            // Level 2 morpher pickups are drawn unless their pan x is −1, which calc_arrow_dir
            // uses to mark a collected one.
            for (int i = 0; i < screen.world.morpher_x.length; i++) {
                if (screen.world.morpher_pann_x[i] != -1) {
                    g.setClip(0, 0, 128, 160);
                    g.drawImage(morpher, screen.world.morpher_x[i] - Math.abs(screen.world.m_x), (screen.world.morpher_y[i] - Math.abs(screen.world.m_y)), Graphics.TOP | Graphics.LEFT);
                }
            }
        }

        if (type == SPECIAL) {

            g.setClip(0, 0, 128, 160);
            drawSpecial(g);
        }

        if (special && !draw_spl) {
            // The 24×32 clip at the character shows one quadrant of the shield image; splcounter
            // 0–3 shifts the image left by 24 and/or up by 24 to pick it.
            if (splcounter == 0) {
                g.setClip(x1, y1, 24, 32);
                g.drawImage(power_shield, x1, y1, Graphics.TOP | Graphics.LEFT);
            } else if (splcounter == 1) {
                g.setClip(x1, y1, 24, 32);
                g.drawImage(power_shield, x1 - 24, y1, Graphics.TOP | Graphics.LEFT);
            } else if (splcounter == 2) {
                g.setClip(x1, y1, 24, 32);
                g.drawImage(power_shield, x1, y1 - 24, Graphics.TOP | Graphics.LEFT);
            } else if (splcounter == 3) {
                g.setClip(x1, y1, 24, 32);
                g.drawImage(power_shield, x1 - 24, y1 - 24, Graphics.TOP | Graphics.LEFT);

            }
        }
        if (face_direction == 2) {

            // Facing right: extra effect pieces are cut from fixed sheet spots on jump frames 5
            // and 6 and on the punch and kick impact frames.
            if (type == CROSS_JUMP || type == JUMP) {
                if (frame_counter == 5) {
                    g.setClip(x1 - 6, y1 + 16, 9, 16);
                    g.drawImage(screen.hero, x1 - 6 - 141, y1 + 16, Graphics.TOP | Graphics.LEFT);
                } else if (frame_counter == 6) {
                    g.setClip(x1 - 6, y1 + 16, 15, 28);
                    g.drawImage(screen.hero, x1 - 6 - 141, y1 + 16, Graphics.TOP | Graphics.LEFT);
                }

            } else if (type == PUNCH || type == PUNCH1 || type == PUNCH2) {
                if (frame_counter == 3) {
                    if (HERO == 1) {

                        g.setClip(x1 + 30, y1 + 3, 10, 10);
                        g.drawImage(screen.hero, x1 + 30 - 111, y1 + 3 - 63, Graphics.TOP | Graphics.LEFT);
                    }
                }
            } else if (type == KICK) {
                if (frame_counter == 2) {
                    if (HERO == 1) {

                        g.setClip(x1 + 25, y1 - 2, 10, 10);
                        g.drawImage(screen.hero, x1 + 25 - 111, y1 - 2 - 63, Graphics.TOP | Graphics.LEFT);
                    }
                }
            }
            // The body is clipped to the frame's size at (x1, y1) and the sheet is offset so that
            // the frame's rectangle lands there; any exception, such as a bad index, just skips
            // the body.
            try {

                {
                    if (!screen.mission_complete) {
                        if (!hurt) {
                            if (frameno >= 0) {
                                g.setClip(x1, y1, frames_w[frameno], frames_h[frameno]);
                                g.drawImage(screen.hero, x1 - frames_x[frameno], y1 - frames_y[frameno], Graphics.TOP | Graphics.LEFT);
                            }
                        } else {
                            // blink while hurt
                            if (frameno >= 0 && hurtcounter % 2 == 0) {
                                g.setClip(x1, y1, frames_w[frameno], frames_h[frameno]);
                                g.drawImage(screen.hero, x1 - frames_x[frameno], y1 - frames_y[frameno], Graphics.TOP | Graphics.LEFT);
                            }
                        }

                    }

                }

            } catch (Exception e) {
            }

        } else {
            prewidth = curr_img_width;
            // Facing left: the same effect pieces, taken from the flipped sheet at mirrored spots.
            if (type == CROSS_JUMP || type == JUMP) {
                if (frame_counter == 5) {
                    g.setClip(x1 + 21, y1 + 20, 7, 17);
                    g.drawImage(screen.hero_flip, x1 + 21 - 31, y1 + 20, Graphics.TOP | Graphics.LEFT);
                } else if (frame_counter == 6) {
                    g.setClip(x1 + 25, y1 + 20, 7, 17);
                    g.drawImage(screen.hero_flip, x1 + 25 - 31, y1 + 20, Graphics.TOP | Graphics.LEFT);
                }

            } else if (type == PUNCH || type == PUNCH1 || type == PUNCH2) {
                if (frame_counter == 3) {
                    if (HERO == 1) {

                        g.setClip(x1 - 8, y1, 11, 10);
                        g.drawImage(screen.hero_flip, x1 - 8 - 58, y1 - 63, Graphics.TOP | Graphics.LEFT);
                    }
                }
            } else if (type == KICK) {
                if (frame_counter == 2) {
                    if (HERO == 1) {

                        g.setClip(x1 - 8, y1, 11, 10);
                        g.drawImage(screen.hero_flip, x1 - 8 - 58, y1 - 63, Graphics.TOP | Graphics.LEFT);
                    }
                }
            }
            try {

                {
                    if (!screen.mission_complete) {
                        // the flipped sheet is mirrored, so the source x is measured from its right edge
                        if (!hurt) {
                            if (frameno >= 0) {
                                g.setClip(x1, y1, frames_w[frameno], frames_h[frameno]);
                                // If the flipped sheet were 200 px wide, a frame at x 32 of width
                                // 24 would start at 200 − 32 − 24 = 144.
                                g.drawImage(screen.hero_flip, x1 - (screen.hero_flip.getWidth() - frames_x[frameno] - frames_w[frameno]), y1 - frames_y[frameno], Graphics.TOP | Graphics.LEFT);
                            }

                        } else {


                            if (frameno >= 0 && hurtcounter % 2 == 0) {
                                g.setClip(x1, y1, frames_w[frameno], frames_h[frameno]);
                                g.drawImage(screen.hero_flip, x1 - (screen.hero_flip.getWidth() - frames_x[frameno] - frames_w[frameno]), y1 - frames_y[frameno], Graphics.TOP | Graphics.LEFT);
                            }
                        }
                    }
                }

            } catch (Exception e) {
            }
        }
    }
    boolean draw_spl;

    /**
     * Draws a radiating line burst around the character in a per-level colour, choosing the
     * pattern by frame_counter: 1, 7, 8 show one pattern, 2, 6, 9 another, 3, 5, 10 a third, and 4
     * flashes the whole screen.
     */
    public void drawSpecial(Graphics g) {
        // These locals hide the fields and hold the screen position.
        int x = this.x - Math.abs(screen.world.m_x);
        int y = this.y - Math.abs(screen.world.m_y);

        g.setClip(0, 0, 128, 160);
        // Levels without a branch keep whatever colour was last set on g.
        if (World.level_no == 1) {

            g.setColor(162, 16, 4);
        } else if (World.level_no == 3) {
            g.setColor(200, 152, 4);
        } else if (World.level_no == 2) {
            g.setColor(3, 122, 3);
        } else if (World.level_no == 5) {
            g.setColor(255, 0, 0);
        } else if (World.level_no == 4) {
            g.setColor(209, 28, 181);
        }


        if (frame_counter == 0) {
            // nothing is drawn on the first frame

        } else if (frame_counter == 1 || frame_counter == 7 || frame_counter == 8) {
            //1
            g.drawLine(x - 27, y - 19, x - 27 + 26, y - 19 + 26);
            g.drawLine(x + 19, y + 7, x + 19 + 26, y + 7 - 26);

            //2
            g.drawLine(x + 19, y + 7 + 19, x + 19 + 29, y + 7 + 19 + 28);
            g.drawLine(x - 27, y + 51, x - 27 + 26, y + 51 - 26);

            //3
            g.drawLine(x + 9, y - 37, x + 9, y - 37 + 37);
            g.drawLine(x - 44, y + 17, x - 44 + 38, y + 17);

            //4
            g.drawLine(x + 23, y + 17, x + 23 + 37, y + 17);
            g.drawLine(x + 9, y + 38, x + 9, y + 38 + 16);

        } else if (frame_counter == 2 || frame_counter == 6 || frame_counter == 9) {
            //1
            g.drawLine(x + 9, y - 26, x + 9, y - 26 + 37);

            g.drawLine(x + 9, y + 22, x + 9, y + 22 + 36);

            g.drawLine(x - 34, y + 17, x - 34 + 37, y + 17);

            g.drawLine(x + 14, y + 17, x + 14 + 47, y + 17);

            //2
            g.drawLine(x + 25, y - 21, x + 25 - 14, y - 21 + 34);
            g.drawLine(x + 38, y - 13, x + 38 - 26, y - 13 + 27);

            //3
            g.drawLine(x + 13, y + 15, x + 13 + 34, y + 15 - 14);
            g.drawLine(x + 6, y + 21, x + 6 - 14, y + 21 + 34);

            //4
            g.drawLine(x + 6, y + 20, x + 6 - 27, y + 20 + 26);
            g.drawLine(x + 5, y + 19, x + 5 - 34, y + 19 + 13);

            //5
            g.drawLine(x + 13, y + 19, x + 13 + 34, y + 19 + 14);
            g.drawLine(x + 12, y + 21, x + 12 + 26, y + 21 + 25);

            //6
            g.drawLine(x + 11, y + 22, x + 11 + 14, y + 22 + 33);
            g.drawLine(x - 29, y + 1, x - 29 + 34, y + 1 + 14);

            //7
            g.drawLine(x - 21, y - 12, x - 21 + 27, y - 12 + 26);
            g.drawLine(x - 8, y - 22, x - 8 + 15, y - 22 + 35);

        } else if (frame_counter == 3 || frame_counter == 5 || frame_counter == 10) {
            //1
            g.drawLine(x + 8, y - 2, x + 8, y - 2 + 37);
            //2
            g.drawLine(x + 15, y + 0, x + 15 - 14, y + 0 + 34);
            //3
            g.drawLine(x + 21, y + 4, x + 21 - 26, y + 4 + 26);
            //4
            g.drawLine(x - 10, y + 24, x - 10 + 35, y + 24 - 14);
            //5
            g.drawLine(x - 11, y + 17, x - 11 + 37, y + 17 + 1);
            //6
            g.drawLine(x - 10, y + 10, x - 10 + 35, y + 10 + 14);
            //7
            g.drawLine(x - 5, y + 4, x - 5 + 26, y + 4 + 26);
            //8
            g.drawLine(x + 1, y + 0, x + 1 + 14, y + 0 + 34);


        } else if (frame_counter == 4) {
            // full-screen white flash
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, 128, 160);

        }
        // Past frame 10 the burst is marked finished.
        if (frame_counter > 10) {
            draw_spl = false;
        }
    }

    /**
     * Points toward the nearest level 2 morpher by Manhattan distance in pan cells, writing
     * arrow_direction: 1 if its pann_x is greater, 0 if smaller, and in the same column 3 if its
     * pann_y is greater, 2 if smaller, −1 if in the same cell.
     */
    public void calc_arrow_dir() {
        // mindist has 4 slots, so the morpher pan tables must hold at most four entries.
        int mindist[] = {0, 0, 0, 0};
        int min = 0;
        byte min_in = 0;
        arrow_direction = -1;
        for (byte i = 0; i < screen.world.morpher_pann_x.length; i++) {
            if (screen.world.morpher_pann_x[i] == -1) {
                // A collected morpher (pan x −1) counts as distance 10, so any remaining one
                // closer than that wins.
                mindist[i] = 10;
            } else {
                mindist[i] = Math.abs(screen.pann_x - screen.world.morpher_pann_x[i]) + Math.abs(screen.pann_y - screen.world.morpher_pann_y[i]);
            }
        }

        min = mindist[0];
        for (byte i = 1; i < mindist.length; i++) {
            // The strict comparison keeps the lowest index on ties; e.g., player at pan (2,1) and
            // morpher at (4,1) gives distance 2 and direction 1.
            if (min > mindist[i]) {
                min = mindist[i];
                min_in = i;
            }

        }


        if ((screen.pann_x - screen.world.morpher_pann_x[min_in]) == 0) {
            if (screen.pann_y < screen.world.morpher_pann_y[min_in]) {
                arrow_direction = 3;
            } else if (screen.pann_y > screen.world.morpher_pann_y[min_in]) {
                arrow_direction = 2;
            }
        } else if (screen.pann_x < screen.world.morpher_pann_x[min_in]) {
            arrow_direction = 1;
        } else if (screen.pann_x > screen.world.morpher_pann_x[min_in]) {
            arrow_direction = 0;
        }
        // On a collision the nearest morpher is marked collected, which removes it from drawing
        // and from later searches.
        if (morpher_collision) {
            screen.world.morpher_pann_x[min_in] = -1;
        }

    }
    /**
     * Shield image loaded in the constructor and drawn in quadrants by paint while special is set.
     */
    Image power_shield;
    /**
     * Ticks counted after the death animation; 30 trigger mission failure.
     */
    int died_counter = 0;
    byte splcounter = 0;
    byte wallcounter = 0;
    int special_active = 300;
    int index;
    boolean special, shield, clone, arrows, morpher_collision, wall_effect, wall_anim;
    int[] special1_tile_x = {70, 87, 102}, special1_tile_y = {59, 59, 59};
    int[] special5_tile_x = {27, 43, 55, 89, 101, 106, 115, 116},
            special5_tile_y = {17, 17, 36, 17, 55, 36, 36, 55};
    int[] spl5_flag = {0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Snapshot taken during the level 3 special: position, world scroll and pan at that moment.
     */
    int spl_x, spl_y, cm_x, cm_y, cpann_x, cpann_y, wall_x, wall_y;
    int spl_direction;
    int[] shield_w = {13, 16, 15, 16};
    Image arrow, walleffect, morpher;
    int[] arrow_x = {0, 24, 0, 15};
    int[] arrow_y = {0, 0, 15, 24};
    int[] arrow_w = {24, 15, 15, 24};
    int[] arrow_h = {15, 24, 24, 15};
    int[] arrow_disp = {0, -1, -4, 1, 1, 1};
    /**
     * −1 when no direction applies; otherwise 0 to 3 as set by calc_arrow_dir.
     */
    byte arrow_direction = -1;
    byte arrow_counter;
    /**
     * While true, update counts hurtcounter to 5 and paint draws the body only on even counts.
     */
    boolean hurt;

    byte hurtcounter = 0;
    /**
     * Cleared by paint after 70 paint calls.
     */
    boolean isImmune;
    byte NO_OF_SHIELD = 3;
    byte immuneCounter = 0;
}
