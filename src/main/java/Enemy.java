/*
 * Animates and drives one enemy whose kind (ENEMY) picks its sprite rectangles and action
 * sequences. The constructor stores the start position and calls initialise_Enemy, which calls
 * perform_action(STAND) and loads the per-kind frame tables. Each tick update(col) runs: it asks
 * the world for collision bits, switches between FALL and STAND, and advances one step of the
 * current sequence. It then calls decide_Ai_Moves, which chooses to walk, punch or kick, and
 * settles hits in both directions against screen.character. paint draws the current frame from a
 * shared sheet on screen, using the mirrored sheet when facing right. The static hurt and once
 * flags are shared by every Enemy instance.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class Enemy {

    /**
     * Canvas that supplies the character, the sprite sheets, randomInt, isColliding and the HUD
     * counter used below.
     */
    MainCanvas screen;
    Characters character;
    
    Image img_Cobra;
    Image img_DZord;
    Image img_Zord;
   
    
    /**
     * Kind codes that ENEMY is compared against; perform_action, paint and the AI branch on them.
     */
    static final byte BKrybot = 1;
    static final byte OKrybot = 2;
    static final byte DZord = 3;
    static final byte Zord = 4;
  
    
    /**
     * Action codes stored in type; perform_action turns each into a frame sequence.
     */
    static final byte STAND = 1;
    static final byte WALK = 2;
    static final byte PUNCH = 3;
    static final byte FALL = 4;
    static final byte ATTACK = 5;
    static final byte JUMP = 6;
    static final byte DEFEND = 7;
    static final byte REACTION = 8;
    static final byte HURT = 9;
    static final byte DIED = 10;
    static final byte DEFANCE = 11;
    static final byte PUNCH1 = 13;
    static final byte KICK = 14;
    
    
    /**
     * Bits returned by world.check_AI_Collission. Bit 8 set ends a FALL and its absence starts
     * one, so it marks support below. Bits 1 and 2 stop a walk to the left and to the right.
     */
    int current_Collision_Bounds = 0;
    
    
    int face_direction = 0; // 1 for left, 2 for right

    
    /**
     * frameno indexes the frames_x/y/w/h atlas for the frame to draw; -1 means draw nothing.
     * frame_counter is the step within curr_frames, and a sequence ends when it reaches
     * curr_frames.length.
     */
    int frameno = 0;
    int spriteno = 0;
    byte frame_counter = 0;
    int type = STAND;

    /**
     * Sheet rectangles for this kind, indexed by frameno; empty until initialise_Enemy replaces
     * them.
     */
    int frames[] = new int[0];
    int frames_x[] = new int[0];
    int frames_y[] = new int[0];
    int frames_w[] = new int[0];
    int frames_h[] = new int[0];
	int punch_flip_x[] = new int[]{-4,4,0};   
    int b_stand[] = new int[]{4};//  for BKrybot
    
    int stand_x[] = new int[]{98};
    
    int stand_y[] = new int[]{0};
    
    int o_stand[] = new int[]{7};//  for OKrybot and DZord
    
    
    
    /**
     * x and y are the world position of the frame's top-left corner. ex keeps the spawn x.
     */
    int x = 0;
    /**
     * Hit box of the enemy's own attack, rebuilt each tick in decide_Ai_Moves from the body box or
     * the DZord punch box.
     */
    int attack_x = 0;
    int y = 0;
    int attack_y = 0;
    int ex = 0;
    
    
    /**
     * active is cleared once the death sequence has played out; dead and isDead are raised at the
     * same point.
     */
    boolean active = true;
    boolean dead = false, dust;
    
    
    
    short char_width = 29;
    short attack_curr_width = 29;
    short char_height = 42;
    
    
    short attack_curr_height = 42;
    /**
     * Size of the current frame. The AI uses it as the enemy's body when testing the character's
     * attacks. STAND sets a fixed 20x31, and update copies frames_w/h while stepping.
     */
    int curr_img_width = 37;
    
    int curr_img_height = 54;   
    
    
    /**
     * Per-step frame indexes and x/y offsets for the current action, filled by perform_action and
     * consumed by update one entry per tick.
     */
    int curr_frames[] ;

    int curr_frames_x[] ;
    int curr_frames_y[] ;
     int prewidth;
    
    short x1;
    int flip_value;

    public static int STAND_WIDTH = 29;
    /**
     * Counts in-range ticks while standing or walking. An attack fires when it is a multiple of 8,
     * or of 6 on level 5. It wraps to 0 after 1000.
     */
    int fight_counter = 0;
    /**
     * Hits taken; the death thresholds in decide_Ai_Moves reset it to 0 when the enemy dies.
     */
    int hit_count = 0;
    /**
     * Kind code passed to the constructor, one of BKrybot, OKrybot or DZord for the branches
     * below.
     */
    int ENEMY;
    
     int curr_sprite[];
     int curr_sprite_x[];
     int curr_sprite_y[];
     
      int sword_frame[] = new int[]{0,1,2,3,4};
      int sword_frame_x[] = new int[]{214,97,181,214,151,164};
      int sword_frame_y[] = new int[]{48,133,110,69,124,110};
      int sword_frame_w[] = new int[]{8,16,7,8,12,17};
      int sword_frame_h[] = new int[]{21,15,12,16,22,18};
      int sword_dis_x[] = new int[]{-2,-2,-2,-2,27,18,-1,22,-1,17,-2,-4,0,0,-2};
      int sword_dis_y[] = new int[]{-8,-9,-7,-9,-3,-14,-7,-14,-8,-9,-8,3,0,0,-8};
      int sword_no[] = new int[]{0,0,0,0,4,1,0,3,0,2,0,5,-1,-1,0};
  
    /**
     * Baseline y. Several actions restore y from it, and perform_action saves y back into it when
     * it finishes.
     */
    int ey = 0;
    
    
    /**
     * Counts hits on a DZord on level 5; only every second one is scored.
     */
    int hit_By_Ranger_count = 0;
    
    boolean isDead;
    int dead_counter;
    /**
     * Static, so every enemy sees it. Each enemy's update advances its own hurtcounter while it is
     * true, and the first counter to reach 5 clears it for all. On level 5 paint skips odd counts,
     * so the enemies blink.
     */
    static boolean hurt = false;
    /**
     * Static. It is cleared when a level-5 DZord chooses an attack and set when any enemy attack
     * lands on the character.
     */
    static boolean once;
    byte hurtcounter =0;
	///////////////////////////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////////////////
	//////////////////////////////////  CONSTRUCTOR ////////////////////////
    public Enemy(MainCanvas S,int x1,int y1,int enemy , boolean isDead , int dead_count_enemy) {
        super();
        
        // ENEMY must be set before initialise_Enemy, because perform_action and the frame-table
        // choice branch on it.
        ENEMY = enemy;
        screen = S;
        curr_frames = b_stand;//// current rames store
        curr_frames_x = stand_x;
        curr_frames_y = stand_y;
        dead = false;
        hit_count = 0;
       dead_counter=  dead_count_enemy;
        this.ex = x1;
        
        
        this.x = ex;
        // For a DZord this y is overwritten: STAND, called during initialisation, puts it at y 79
        // and copies that into ey.
        this.y = y1;
        ey = y1;
        this.isDead = isDead;
        // Any exception from initialisation is swallowed, so the enemy is still built with
        // whatever tables were assigned before the failure.
        try {
            initialise_Enemy(enemy);
        } catch (Exception ex) {
        }
        
    }
///////////////////////////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////////////////
	//////////////////////////////////  THIS MEthods initialise the enemy ////////////////////////
    public void initialise_Enemy(int enemy) {

        // New enemies face left (1) until the AI turns them toward the character.
        face_direction = 1;
        // Runs before the frame tables are loaded. STAND only picks the frame index (4 for
        // BKrybot, 0 otherwise) and does not read frames_w/h, so this order works.
        perform_action(STAND);/// this method used for perfrom action depending on type of enemy
        if (ENEMY == BKrybot) {
            // Only the BKrybot branch sets the sheet here; paint reselects the sheet for every
            // kind on each draw.
            screen.enemy_img = screen.img_Cobra;
            
            // Ten BKrybot rectangles (indexes 0-9). Indexes 6-9 are used by its death sequence.
            int frames_x[] = new int[]{0,22,37,58,73,96,0,35,63,105};
            int frames_y[] = new int[]{0,0,0,0,0,0,32,32,32,37};
            int frames_w[] = new int[]{22,15,21,15,23,26,35,28,42,46};
            int frames_h[] = new int[]{32,32,32,32,32,32,33,31,25,6};
            
            
            this.frames_x = frames_x;
            this.frames_y = frames_y;
            this.frames_w = frames_w;
            this.frames_h = frames_h;
        } else if (ENEMY == OKrybot) {
            {
                // Fourteen OKrybot rectangles (indexes 0-13).
                int frames_x[] = new int[]{0,24,49,71,95,117,96,0,28,53,79,104,104,53};
                int frames_y[] = new int[]{2,2,1,0,1,2,35,68,68,62,62,62,90,97};
                int frames_w[] = new int[]{24,25,22,24,22,22,30,28,25,26,25,22, 39,41};
                int frames_h[] = new int[]{33,33,34,35,34,33,27,34,34,32,35,28,14,10};
                
                this.frames_x = frames_x;
                this.frames_y = frames_y;
                this.frames_w = frames_w;
                this.frames_h = frames_h;
            }
        }
        
        
        if(ENEMY  == DZord) {
            // Eight DZord rectangles (indexes 0-7). Index 6 is shared by its hurt and death
            // sequences.
            int frames_x[] = new int[]{0,43,85,114,204,249,293,347};
            int frames_y[] = new int[]{1,0,1,0,0,5,1,34};
            int frames_w[] = new int[]{43,42,28,28,43,43,53,47};
            int frames_h[] = new int[]{48,49,48,55,50,45,48,17};
            this.frames_x = frames_x;
            this.frames_y = frames_y;
            this.frames_w = frames_w;
            this.frames_h = frames_h;
        }
        
        
        
        
    }

	/////////////////////////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////////////////
	//////////////////////////////// this method is use to do the action according to cur state of enemy ///////
    public void perform_action(byte type) {
        // Each case installs a new sequence and usually resets frame_counter, so the action starts
        // from its first step on the next update. The parameter shadows the field, so this.type
        // keeps the old state until the end of the method.
        switch (type) {
            
            case STAND: {
                // The standing size is fixed, not read from the atlas, so a standing enemy is
                // always tested as a 20x31 box.
                curr_img_width = 20;
                curr_img_height = 31;
                frameno = 4;
                if (ENEMY == BKrybot) {
                    curr_frames = b_stand;
                    frameno = 4;
                } else if (ENEMY == OKrybot) {
                    frameno = 0;
                    curr_frames = o_stand;
                } else if (ENEMY == DZord) {
                    frameno = 0;
                    curr_frames = o_stand;
                    // DZord stands on a fixed ground line. Updating ey here makes later y = ey
                    // resets keep it at 79.
                    y = 79;
                    ey = y;
                }
                
                
                
                curr_frames_x = stand_x;
                curr_frames_y = stand_y;
                
                frame_counter = 0;
            }
            break;
            case WALK: {
                // Walking snaps back to the baseline in case an earlier action left y offset.
                y = ey;
                
                if (ENEMY == BKrybot) {
                    // Three steps of 8 px in the facing direction, so one cycle moves 24 px. The
                    // sequence then ends, update returns to STAND, and the AI may start another
                    // walk.
                    int  curr_frames[] = new int[]{2, 1, 0};
                    int curr_frames_x[] = new int[]{8, 8, 8};
                    int curr_frames_y[] = new int[]{0, 0, 0};
                    this.curr_frames = curr_frames;
                    this.curr_frames_x = curr_frames_x;
                    this.curr_frames_y = curr_frames_y;
                } else if (ENEMY == OKrybot) {
                    int  curr_frames[] = new int[]{4, 5, 2, 0};
                    int curr_frames_x[] = new int[]{8, 8, 8, 8};
                    int curr_frames_y[] = new int[]{0, 0, 0, 0};
                    this.curr_frames = curr_frames;
                    this.curr_frames_x = curr_frames_x;
                    this.curr_frames_y = curr_frames_y;
                } 
                else if (ENEMY == DZord) {
                    // DZord moves only on the third step, by 20 px, over a four-step cycle.
                    int  curr_frames[] = new int[]{0, 0, 1, 1};
                    int curr_frames_x[] = new int[]{0, 0,20, 0};
                    int curr_frames_y[] = new int[]{0,0,0,0};
                    this.curr_frames = curr_frames;
                    this.curr_frames_x = curr_frames_x;
                    this.curr_frames_y = curr_frames_y;
                }
                frame_counter = 0;
                
            }
            break;
            // PUNCH has no body and no break, so it runs the PUNCH1 code below and shares its
            // sequences.
            case PUNCH: {
            }
            case PUNCH1: {
                
                if (ENEMY == BKrybot) {
                    if (face_direction == 1) {
                        int  curr_frames[] = new int[]{3, 4, 5, 3};
                        // Facing left, update subtracts these offsets: x changes by 0, -2, -10 and
                        // +12. The sum is zero, so the punch ends where it began.
                        int curr_frames_x[] = new int[]{0, 2, 10, -12};
                        int curr_frames_y[] = new int[]{0, 0, 0, 0};
                        this.curr_frames = curr_frames;
                        this.curr_frames_x = curr_frames_x;
                        this.curr_frames_y = curr_frames_y;
                    } else {
                        int  curr_frames[] = new int[]{3, 4, 5};
                        int curr_frames_x[] = new int[]{0, 0, 0};
                        int curr_frames_y[] = new int[]{0, 0, 0};
                        this.curr_frames = curr_frames;
                        this.curr_frames_x = curr_frames_x;
                        this.curr_frames_y = curr_frames_y;
                    }
                } else if (ENEMY == OKrybot) {
                    int  curr_frames[] = new int[]{7, 9, 9, 8, 1, 1, 0};
                    // The y offsets sum to zero, so the punch ends on the baseline. The x offsets
                    // sum to -3 in the facing sense.
                    int curr_frames_x[] = new int[]{0, -5, 0, 5, 0,0,-3};
                    int curr_frames_y[] = new int[]{-1, 1, 0, 0, -1,1,0};
                    this.curr_frames = curr_frames;
                    this.curr_frames_x = curr_frames_x;
                    this.curr_frames_y = curr_frames_y;
                } else if (ENEMY == DZord) {
                    
                    int  curr_frames[] = new int[]{3,2, 3, 3, 3,0};
                    int curr_frames_x[] = new int[]{0, 0,0, 0, 0,0};
                    // The offsets -7, +7, -7, 0, 0, +7 give a bob that nets to zero height.
                    int curr_frames_y[] = new int[]{-7,7,-7, 0,0,7};
                    this.curr_frames = curr_frames;
                    this.curr_frames_x = curr_frames_x;
                    this.curr_frames_y = curr_frames_y;
                }
                
                frame_counter = 0;
            }
            
            break;
            case FALL: {
                
                // One step: update adds 16 to y and shifts 8 px along the facing. The sequence
                // then ends and returns to STAND, and the ground check in update starts FALL again
                // while bit 8 stays clear.
                if (ENEMY == BKrybot) {
                    int  curr_frames[] = new int[]{3};
                    this.curr_frames = curr_frames;
                    
                } else if (ENEMY == OKrybot) {
                    int  curr_frames[] = new int[]{0};
                    this.curr_frames = curr_frames;
                    
                } 
                // DZord keeps its previous sequence here; update never sends a DZord into FALL
                // from the ground check.
                if(ENEMY != DZord){
                
                int curr_frames_x[] = new int[]{8};
                int curr_frames_y[] = new int[]{16};
                this.curr_frames_x = curr_frames_x;
                this.curr_frames_y = curr_frames_y;
                
                
                frame_counter = 0;
            
            }
                
            }
            break;
            case JUMP: {
                
                if (ENEMY == OKrybot) {
                    // Stepping stops at curr_frames.length, so only six of the seven y offsets are
                    // read. Those six sum to zero (7-16-7+7+16-7), so the jump lands on its
                    // baseline after 32 px of x travel.
                    int  curr_frames[] = new int[]{11, 10, 10, 10, 11,0};
                    int curr_frames_x[] = new int[]{-2,10, 8, 8, 6,2};
                    int curr_frames_y[] = new int[]{7, -16, -7, 7, 16,-7,0};
                    this.curr_frames = curr_frames;
                    this.curr_frames_x = curr_frames_x;
                    this.curr_frames_y = curr_frames_y;
                } frame_counter = 0;
                
            }
            
            break;
            case REACTION: {
                y = ey;
                
                
                // The same two frames are used for every kind.
                int  curr_frames[] = new int[]{3, 6};
                int curr_frames_x[] = new int[]{0, 0};
                int curr_frames_y[] = new int[]{0, 0};
                this.curr_frames = curr_frames;
                this.curr_frames_x = curr_frames_x;
                this.curr_frames_y = curr_frames_y;
                frame_counter = 0;
                
            }
            
            break;
            case HURT: {
                y = ey;
                if (ENEMY == BKrybot) {
                    // BKrybot recoils on its first death frame (6), then returns to frame 3.
                    int  curr_frames[] = new int[]{6, 3};
                    int curr_frames_x[] = new int[]{0, 0};
                    int curr_frames_y[] = new int[]{0, 0};
                    this.curr_frames = curr_frames;
                    this.curr_frames_x = curr_frames_x;
                    this.curr_frames_y = curr_frames_y;
                } else if (ENEMY == OKrybot) {
                    int  curr_frames[] = new int[]{3, 0};
                    int curr_frames_x[] = new int[]{0, 0};
                    int curr_frames_y[] = new int[]{0, 0};
                    this.curr_frames = curr_frames;
                    this.curr_frames_x = curr_frames_x;
                    this.curr_frames_y = curr_frames_y;
                } else if (ENEMY == DZord) {
                    y = ey;
                    // Like BKrybot, DZord recoils on the first frame of its death (6).
                    if(face_direction ==1)
                       
                    {
                    int  curr_frames[] = new int[]{0,6,6,0};
                    // Facing left the offsets are subtracted, so x moves +7 and later -7. Facing
                    // right they are added. The net change is zero in both branches.
                    int curr_frames_x[] = new int[]{0, -7,0, 7};
                    int curr_frames_y[] = new int[]{0, 0,0, 0};
                    this.curr_frames = curr_frames;
                    this.curr_frames_x = curr_frames_x;
                    this.curr_frames_y = curr_frames_y;
                    
                    frame_counter = 0;
                    
                }
                    
                    
                    else {
                        int  curr_frames[] = new int[]{0,6,6,0};
                    int curr_frames_x[] = new int[]{ 0,7,0, -7,};
                    int curr_frames_y[] = new int[]{0, 0,0, 0};
                    this.curr_frames = curr_frames;
                    this.curr_frames_x = curr_frames_x;
                    this.curr_frames_y = curr_frames_y;
                        
                        
                        
                        frame_counter = 0;
                    
                }
                }        frame_counter = 0;
                
            }
            
            break;
            case DIED: {
                y = ey;
                // Four frames that sink by 4, 15 and 7 px. update flags the enemy dead once
                // frame_counter reaches the length.
                if (ENEMY == BKrybot) {
                    int  curr_frames[] = new int[]{6, 7, 8,9};
                    int curr_frames_x[] = new int[]{0, -5, -5, 0};
                    int curr_frames_y[] = new int[]{0, 4, 15, 7};
                    this.curr_frames = curr_frames;
                    this.curr_frames_x = curr_frames_x;
                    this.curr_frames_y = curr_frames_y;
                } else if (ENEMY == DZord) {
                    // Frame 6 three times, then frame 7 held for eight steps. The y offsets drop
                    // it 35 px in total.
                    int curr_frames[] = new int[]{6, 6, 6,7,7,7,7,7,7,7,7};
                    int curr_frames_x[] = new int[]{0,0,0,0,0,0,0,0,0,0,0};
                    int curr_frames_y[] = new int[]{5,5,0,25,0,0,0,0,0,0,0};
                    this.curr_frames = curr_frames;
                    this.curr_frames_x = curr_frames_x;
                    this.curr_frames_y = curr_frames_y;
                }
                
                
                frame_counter = 0;
                
            }
            
            break;
            case DEFANCE: {
                y = ey;
                // Only DZord has guard sequences. Facing left it steps 8 px back and returns;
                // facing right it holds frame 5 in place.
                if (ENEMY == DZord) {
                    if(face_direction ==1){
                    int  curr_frames[] = new int[]{8,8,8,0};
                    int curr_frames_x[] = new int[]{-8,0,0, 8};
                    int curr_frames_y[] = new int[]{1,0,0, -1};
                    this.curr_frames = curr_frames;
                    this.curr_frames_x = curr_frames_x;
                    this.curr_frames_y = curr_frames_y;
                }else{
                    int  curr_frames[] = new int[]{5, 5,5, 0};
                    int curr_frames_x[] = new int[]{ 0,0, 0, 0};
                    int curr_frames_y[] = new int[]{0,0, 0, 0};
                    this.curr_frames = curr_frames;
                    this.curr_frames_x = curr_frames_x;
                    this.curr_frames_y = curr_frames_y;
                    }
                }
                frame_counter = 0;
                
            }
            
            break;
            
            case KICK: {
                
                // The kick frames depend on the world's level: 4 and 5 on level 5, 6 and 7
                // otherwise.
                if (MainCanvas.world.level_no == 5 ) {
                    y = ey;
                    
                    int  curr_frames[] = new int[]{4,5};
                    int curr_frames_x[] = new int[]{0, 0};
                    int curr_frames_y[] = new int[]{0, 0};
                    this.curr_frames = curr_frames;
                    
                    this.curr_frames_x = curr_frames_x;
                    this.curr_frames_y = curr_frames_y;
                   
                    }
                 else {
                    y = ey;
                    
                    int  curr_frames[] = new int[]{6,7};
                    int curr_frames_x[] = new int[]{0, 0};
                    int curr_frames_y[] = new int[]{0, 0};
                    this.curr_frames = curr_frames;
                    
                    this.curr_frames_x = curr_frames_x;
                    this.curr_frames_y = curr_frames_y;
                   
                    
                }
                frame_counter = 0;
                
            }
            
            
            
            break;
            
            
        }

        // Saving y here means the position at the start of each action becomes the baseline. For
        // example, after a fall the STAND that follows records the landed height.
        ey = y;
        this.type = type;
    }

	/////////////////////////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////////////////
	// the update method is used for updation of enemy on the basis of current state with current col flag////
    
    public void update(int col) {
        
        
        // Cleared each tick; a dying enemy skips the query and keeps 0.
        current_Collision_Bounds = 0;
       // Hurt-blink timer: five ticks after a scored level-5 hit, the shared flag is cleared.
       if(hurt) {
          hurtcounter++;
           if(hurtcounter>=5){
               hurtcounter =0;
               hurt = false;
            
            }
       }
        // The query uses the size of the frame currently selected, so the box changes with the
        // animation.
        if(type != DIED)
        current_Collision_Bounds = MainCanvas.world.check_AI_Collission(x , y, frames_w[frameno], frames_h[frameno]  , col);
        // On level 5 the character is held within x 0..98 (screen width 128 minus 30).
        if(MainCanvas.world.level_no == 5) {
          if(screen.character.x<0)
                    screen.character.x = 0;
        else if(screen.character.x  >128-30)
                     screen.character.x = 128-30;
                
            }
        
        
        
        
        
        // A dying DZord skips all ground handling so its death sequence can sink freely.
        if (!(ENEMY == DZord && type == DIED)) {
            
            
            
            // With no support below, an enemy that is not already falling, punching or dying
            // starts to fall. The DZord branch is empty, so DZord never falls here.
            if ((current_Collision_Bounds & 8) == 0 && type != DIED && type != FALL && type != PUNCH ) {
                 
                if(ENEMY  ==  DZord)
                 {
                 
                 }
                else {
                   if( MainCanvas.world.level_no == 2 ) {
                     // On level 2 an enemy exactly at y 363 with x above 575 does not fall. For
                     // example, x 600 and y 363 stays put even with bit 8 clear.
                     if(y  != 363 || x  <= 575)
                       perform_action(FALL);
                    
                    }
                   else
                       perform_action(FALL);
                
                }
                
                }
             // Support found while falling ends the fall.
             if (type == FALL) {
                if ((current_Collision_Bounds & 8) != 0) {
                    
                    perform_action(STAND);
                }
                
            }
            
            if (type == WALK && ENEMY != DZord) {
                if ((current_Collision_Bounds & 8) == 0) {
                    if( MainCanvas.world.level_no == 2 ) {
                     if(y  != 363 || x  <= 575)
                       perform_action(FALL);
                    
                    }
                    else
                   perform_action(FALL);
                    
                    
                }
                
                
            }
        }
        
        // STAND is never stepped, so a standing enemy keeps the frame chosen by perform_action and
        // does not move.
        if(type != STAND ){
        if (frame_counter < curr_frames.length) {
            
            // A negative entry in curr_frames falls back to frame 0 for sizing. After the move it
            // becomes -1, so paint draws nothing that tick.
            frameno = 0;
            if (curr_frames[frame_counter] >= 0) {
                frameno = curr_frames[frame_counter];
            }
            
            curr_img_width = frames_w[frameno];
            curr_img_height = frames_h[frameno];
            // a walking enemy does not move into a blocked side
           if ((((current_Collision_Bounds & 2) == 0 && face_direction == 2 )
               ||((current_Collision_Bounds & 1) == 0 && face_direction == 1)) && type == WALK  || type != WALK) {
                
                
                if (face_direction == 2) {
                    x += curr_frames_x[frame_counter];
                } else {
                    x -= this.curr_frames_x[frame_counter];
                }
            
            }
            // Vertical offsets are applied even when a wall stops the horizontal step.
            y += curr_frames_y[frame_counter];
            if (curr_frames[frame_counter] < 0) {
                frameno = -1;
            }
            frame_counter++;
        
        } else {
            
            {
                // A finished sequence always returns to STAND, so punches, hurts and falls are
                // one-shot.
                this.perform_action(STAND);
                
                
            }
        
        }
        }
        
        // The death is complete once the last step has run; the flags let the owner stop using
        // this enemy.
        if(type == DIED && frame_counter == curr_frames.length) {
            dead = true;
            isDead = true;
                        System.out.println(" ENEMY X:  " +(x  )+ " ENEMY Y :  " +(y));



        }
        // The AI runs after the animation step, so a STAND installed above can be replaced on the
        // same tick.
        decide_Ai_Moves();

    }
    public void decide_Ai_Moves() 
        {
        int ai_range;
        // Engagement range in tiles: 5 on level 5, 3 elsewhere.
        if(MainCanvas.world.level_no == 5 )
            ai_range = 5;
        else
            ai_range = 3;
    
        if(type == DIED && frame_counter == curr_frames.length) {
                   dead = true;
         isDead = true;
         active = false;
        }
		  // Only horizontal distance counts; height differences are ignored.
		  int dist_to_Char = Math.abs(  screen.character.x  - x );
           
		if (dist_to_Char > (ai_range) * MainCanvas.world.TILE_WIDTH )  // character out of range: walk towards it
			{
				// Only a standing enemy picks a new direction and starts walking. A walker keeps
				// its heading until its cycle ends.
				if (type == STAND) {
                    if(screen.character.x < x  )
                        face_direction = 1;
                    else
                        face_direction = 2;
					perform_action(WALK);
				}
        
			} else {
                // In range, a standing enemy turns toward the character; a walking one keeps its
                // direction.
                if(type == STAND||type == WALK) {
                     if(type == STAND){
                         if(screen.character.x < x  )
                          face_direction = 1;
                    else
                        face_direction = 2;
                    }
                    fight_counter++;
                    if (fight_counter > 1000) {
                        fight_counter = 0;
                    }
                    // Off level 5 an attack fires when fight_counter is a multiple of 8 and the
                    // character is not dying. For example, a walker in range is reset to STAND at
                    // count 7 and punches at count 8.
                    if(MainCanvas.world.level_no != 5 && fight_counter % 8 == 0  && screen.character.type != DIED) {
                        if(ENEMY  == DZord ) {
                            // Random values 0 and 1 give PUNCH and 2 gives KICK.
                            short rand = screen.randomInt(3);
                            if(rand  == 0)
                                perform_action(PUNCH);
                            else if(rand  == 1)
                                perform_action(PUNCH);
                            else if(rand == 2)
                                perform_action(KICK);
                            
                            // Resets the drawn frame so paint does not use an index from the
                            // previous sequence before update steps the new one.
                            frameno = 0;                   
                            
                        }
                        
                        else
                            perform_action(PUNCH);
                    } 
                    else 
                     if(MainCanvas.world.level_no == 5 && fight_counter % 6 == 0  && screen.character.type != DIED)
                     {
                       if(ENEMY ==  DZord )
                            {
                              once = false;
                                short rand = screen.randomInt(3);
                               if(rand  == 0)
                                perform_action(PUNCH);
                              else if(rand  == 1)
                                perform_action(PUNCH);
                              else if(rand == 2)
                                perform_action(KICK);
                                
                                
                            }
                        }
                    else
                      perform_action(STAND);
                            
                }
            
		// the character's attacks hit the enemy on their last frame
		if (screen.character.type == Characters.KICK || screen.character.type == Characters.PUNCH || screen.character.type == Characters.PUNCH1 || screen.character.type == Characters.PUNCH2) 
			{
				// A hit needs the character on the last step of its attack, the enemy not dying,
				// and the two facing opposite ways.
				if ( screen.character.frame_counter == screen.character.curr_frames.length-1   && type != DIED && screen.character.face_direction != face_direction)
				{
					// Compares the character's frame box with this enemy's current body box.
					if (screen.isColliding(screen.character.x   ,screen.character.y , screen.character.curr_img_width, screen.character.curr_img_height, x, y,curr_img_width ,curr_img_height)) 
		{
                        // A level-5 DZord scores only every second hit, adding 2 to hit_count and
                        // to the HUD count. For example, hits 1 to 4 leave hit_count at 0, 2, 2,
                        // 4.
                        if(ENEMY == DZord && MainCanvas.world.level_no == 5 ) {
                            hit_By_Ranger_count++;
                            if(hit_By_Ranger_count%2 ==0){
                                    hurt = true;
                                    hit_count+= 2; 
                                screen.hud_count +=2;
                              }
                        }
                        else {
                            // Other enemies recoil and take one hit per connection.
                            this.perform_action(HURT);
                            hit_count++;
                         System.out.println(" hert frame=====  " + hit_count);
                        }
		
				}
	}
            }
        // On levels 1-3 the sixth hit kills (hit_count > 5); on level 4 it is the seventh. Zeroing
        // hit_count and switching to DIED makes the kill counter change once per death.
        if(( hit_count> 5 && type != DIED) && (MainCanvas.world.level_no <= 3)){
            hit_count = 0;
            MainCanvas.enemiesKilled--;
             this.perform_action(DIED);
        }
        else
             if(( hit_count> 6 && type != DIED) && (MainCanvas.world.level_no == 4 )){
            hit_count = 0;
             MainCanvas.enemiesKilled--;
             this.perform_action(DIED);
        }
             
        // With two per scored pair, hit_count passes 61 after 62 registered hits. This path leaves
        // enemiesKilled unchanged.
        if( (hit_count > 61 && type != DIED )&& ENEMY  == DZord && MainCanvas.world.level_no == 5) {
                    this.perform_action(DIED);           
            }
             			// Flags death one step before the final frame; update and the top of this
             			// method also flag it at the full length.
             			if (type == DIED && frame_counter == curr_frames.length-1) {

                                            dead = true;
                                             isDead = true;

			}
                        // A negative hit_By_Ranger_count also marks the enemy dead.
                        if(hit_By_Ranger_count<0) {
                            dead = true;
                             isDead = true;
                        }
             
            // By default the attack box is the body box.
            attack_x = x;
                attack_y = y;
                attack_curr_width = (short)curr_img_width;
                attack_curr_height = (short)curr_img_height;
                 // On the third step of a DZord PUNCH1 the box becomes 58x113, reaching 27 px left
                 // of x when facing left or starting 16 px right of x when facing right.
                 if(ENEMY  ==  DZord && type == PUNCH1 && frame_counter ==2) {
                    if(face_direction  ==1)
                        attack_x = x -27;
                    else
                        attack_x = x+ 16;
                    
                    attack_y = y;
                    attack_curr_width = 58;
                attack_curr_height = 113;
                }
                
                
			// Enemy attacks do not land while the character is in a cross jump, landing, hurt,
			// special or dying.
			if( ((type == PUNCH ) || (   ENEMY ==  DZord &&   ((type == PUNCH1) ||( type== KICK))))

				&& screen.character.type != Characters.CROSS_JUMP && screen.character.type != Characters.AFTER_JUMP && screen.character.type != Characters.HURT && screen.character.type != Characters.SPECIAL && screen.character.type != Characters.DIED
				)
			{ if (MainCanvas.world.level_no != 5 || once) {
                    if (MainCanvas.world.level_no == 6)
                        return;
                }
				if(screen.isColliding(    attack_x , attack_y, attack_curr_width ,attack_curr_height
					, screen.character.x ,screen.character.y , screen.character.curr_img_width, screen.character.curr_img_height)) 
                    {once = true;
					// A jumping character hit in the air is lifted 9 px.
					if (screen.character.type == JUMP) {
						screen.character.y = screen.character.y - 9;
					}
                    // Off level 5 the character switches to its hurt action. On level 5 only its
                    // hurt flag is raised, and not while immune; hit_count still rises either way.
                    if( MainCanvas.world.level_no != 5 ){                            
					screen.character.perform_action(Characters.HURT);
                    }
                    else if(!screen.character.isImmune)
                    screen.character.hurt = true;
					screen.character.hit_count++;
                    System.out.println(" ****************************  " +screen.character.hit_count );
                    if(MainCanvas.world.level_no == 5 ){
                         
          // On level 5 a knocked-back character is held within x 0..128.
          if(screen.character.x<0)
                    screen.character.x = 0;
          if(screen.character.x  >128)
                     screen.character.x = 128;
             }
                        
                        // Health drops on the fourth hit on level 1 and on every second hit on
                        // other levels except 5. The return skips the level-5 test below.
                        if(screen.character.hit_count > 3 && (MainCanvas.world.level_no == 1)) 
                        {
                            screen.character.health--;
						  screen.character.hit_count = 0;
                            return;
                        }
                        else
                            	if(screen.character.hit_count > 1 && (MainCanvas.world.level_no != 1 && MainCanvas.world.level_no !=5)) 
                        {
						  screen.character.health--;
                          screen.character.hit_count = 0;
                          return;
                        }
                        // On level 5 health drops on the sixth hit unless the character is immune.
                        // While immune hit_count keeps growing, so the first hit after immunity
                        // ends costs health.
                        if(screen.character.hit_count > 5 && (MainCanvas.world.level_no == 5)) 
                        {
                            if(!screen.character.isImmune)
                            {
						  screen.character.health--;
                          screen.character.hit_count = 0;
                            }
                        }
						
		
				}
            }
            }
    }

///////////////////////////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////////////////
	//////////////////////////////////  THIS METHOD DRAWS THE ENEMY //////////////////////

    public void paint(Graphics g ) {
        
        // World to screen: the map offset is subtracted as an absolute value.
        int dx = x - Math.abs(MainCanvas.world.m_x);
        int dy = y - Math.abs(MainCanvas.world.m_y);
        
        // Resets the clip to the whole 128x160 screen before any per-frame clipping.
        g.setClip(0, 0, 128, 160);
                      
        
  // Both Krybot kinds share the Cobra sheet and its mirror; DZord uses the zord pair.
  if(ENEMY  ==  BKrybot)
        {
            screen.enemy_img = screen.img_Cobra;
            screen.enemy_img_flip = screen.img_Cobra_flip;
           
        }
        else if(ENEMY  ==  OKrybot)
        {
           screen.enemy_img = screen.img_Cobra;
            screen.enemy_img_flip = screen.img_Cobra_flip;
            
        }
        else if(ENEMY  ==  DZord)
        {
           screen.enemy_img = screen.img_zord;
            screen.enemy_img_flip = screen.img_zord_flip;
            
        }  
        
        // Facing left draws from the unflipped sheet; facing right uses the mirrored one.
        if (face_direction == 1) {
            {
            if((type == PUNCH ||type == PUNCH1 )&& ENEMY != DZord){
                if(frame_counter ==2){
                    // Draws the Krybot punch effect on step 2 left of the body. Offsetting the
                    // sheet by (122, 17) under a 10x11 clip shows sheet pixels x 122-131, y 17-27.
                    g.setClip(dx-8, dy, 10, 11);
                    g.drawImage(screen.enemy_img, (dx-8) - 122, dy - 17, Graphics.TOP | Graphics.LEFT);
                }
                
            }
             else
           if((type == PUNCH ||type == PUNCH1)&& ENEMY   == DZord && MainCanvas.world.level_no == 5 ){
                // Level-5 DZord punch overlay: steps 1 and 3 show a 41x53 region from sheet x 142;
                // step 4 shows a 21x10 region from x 183.
                if( frame_counter ==1 || frame_counter ==3 ||frame_counter ==4) {
                    
                    if(frame_counter ==1 || frame_counter ==3)
                    
                    {   g.setClip(dx-10, dy, 41, 53);
                    g.drawImage(screen.enemy_img, (dx-10) - 142, dy , Graphics.TOP | Graphics.LEFT);
                    }
                    else {
                        g.setClip(dx-20, dy, 21, 10);
                        g.drawImage(screen.enemy_img, (dx-20) - 183, dy, Graphics.TOP | Graphics.LEFT);
                    }
                }
            }

            try {
                
            
            // While the shared hurt flag is set on level 5, frames are drawn only on even
            // hurtcounter values, so the enemy blinks.
            if(  MainCanvas.world.level_no == 5 && hurt ) {
                 if(frameno >= 0 && hurtcounter%2 ==0){
            // Clips to the frame's size and shifts the sheet so the frame's sheet corner lands at
            // (dx, dy).
            g.setClip(dx, dy, frames_w[frameno], frames_h[frameno]);
            g.drawImage(screen.enemy_img, dx - frames_x[frameno], dy - frames_y[frameno], Graphics.TOP | Graphics.LEFT);
            }
             }
             else if(frameno >= 0) {
            g.setClip(dx, dy, frames_w[frameno], frames_h[frameno]);
            g.drawImage(screen.enemy_img, dx - frames_x[frameno], dy - frames_y[frameno], Graphics.TOP | Graphics.LEFT);
            }
                } catch(Exception S)  {
                    // Draw failures on the left-facing path are caught and printed with the frame
                    // indexes; the right-facing path has no catch.
                    System.out.println(" EXCEPTION IN DRAW " + frameno + " FRAME COUNTER " +frame_counter);
                }
            
        }
        } else 
        {
         if((type == PUNCH ||type == PUNCH1 )&& ENEMY != DZord){
                if(frame_counter ==2){
                    // Right-facing punch effect, placed 18 px right and 3 px down, taken from the
                    // unflipped sheet region at (122, 17).
                    g.setClip(dx+18, dy+3, 10, 11);
                    g.drawImage(this.screen.enemy_img, (dx+18) - 122, (dy+3) - 17, Graphics.TOP | Graphics.LEFT);
                }
                
            }
           if((type == PUNCH ||type == PUNCH1)&& ENEMY  == DZord && MainCanvas.world.level_no == 5){
                if( frame_counter ==1 || frame_counter ==3 ||frame_counter ==4) {
                    
                    if(frame_counter ==1 || frame_counter ==3)
                    
                    {  
                        g.setClip(dx+10, dy, 41, 53);
                    // Mirrored-sheet coordinates for the DZord overlay: x 211 for the 41x53 piece
                    // and 189 for the 21x10 piece.
                    g.drawImage(this.screen.enemy_img_flip, (dx+10) - 211, dy , Graphics.TOP | Graphics.LEFT);
                    }
                    else {
                        g.setClip(dx + 20, dy, 21,10);
                        g.drawImage(this.screen.enemy_img_flip, (dx + 20) - 189, dy, Graphics.TOP | Graphics.LEFT);
                    }
                }
            }
if(  MainCanvas.world.level_no == 5 && hurt ) {
                 if(frameno >= 0 && hurtcounter%2 ==0){
            g.setClip(dx, dy, frames_w[frameno], frames_h[frameno]);
            // In the mirrored sheet a frame at x with width w starts at sheetWidth - x - w. For
            // example, a frame at x 0 and width 22 is read from sheetWidth - 22.
            g.drawImage(screen.enemy_img_flip, (dx -( (screen.enemy_img_flip.getWidth() - frames_x[frameno]) - this.frames_w[frameno])) , dy - frames_y[frameno], Graphics.TOP | Graphics.LEFT);
            }
             }
             else if(frameno >= 0) {
            g.setClip(dx, dy, frames_w[frameno], frames_h[frameno]);
            g.drawImage(screen.enemy_img_flip, (dx -( (screen.enemy_img_flip.getWidth() - frames_x[frameno]) - this.frames_w[frameno])) , dy - frames_y[frameno], Graphics.TOP | Graphics.LEFT);
            }

                // Set only on the right-facing path, from the size update last computed.
                prewidth = curr_img_width;
    }
  }
}
