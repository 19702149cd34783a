/*
 * Runs the game as a MIDlet: the constructor builds the Display and the single MainCanvas,
 * startApp shows that canvas, and destroyApp saves progress before exit. select routes menu
 * choices. Choice 0 clears the canvas's conversation vectors, sets level numbers from levelSelect,
 * loads the level into the canvas and into World, loads images and starts the timer. Choices 1 and
 * 2 show text screens, 3 switches to settings and 4 exits.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class MainMidlet extends MIDlet
{
    Display display;
    MainCanvas screen;
    /**
     * Static, so PForm sets it as MainMidlet.screenType when it returns to the menu.
     */
    static byte screenType ;
    PForm helpForm, about, Credits;
    Graphics g;

    public MainMidlet()
    {
        display=Display.getDisplay(this);
        screen=new MainCanvas(this);
    }
    public void startApp() throws MIDletStateChangeException
    {
        display.setCurrent(screen);
    }
    public void pauseApp(){}
    public void destroyApp(boolean unconditional)
    {
        // Saves the level index one below World.level_no, unless the saved one is higher, and
        // writes it out before the MIDlet tells the platform it is finished.
        MainCanvas.objMIDletRms.g_iGamelevel = Math.max(MainCanvas.objMIDletRms.g_iGamelevel, World.level_no-1);
        MainCanvas.objMIDletRms.writeRMS();
        notifyDestroyed();
    }


    public void select(int selectMenu)
    {
        switch(selectMenu)
        {
            case 0:
                screenType  = MainCanvas.GAME;
                screen.conIndex=0;
                screen.stringVector.removeAllElements();
                screen.stringVector1.removeAllElements();
                screen.stringVector2.removeAllElements();
                screen.stringVectorOther.removeAllElements();
                screen.conversationStrings = screen.DeBrefing1;
                // levelSelect counts from 0 while level numbers count from 1, so selecting index 0
                // loads level 1.
                World.level_no = screen.levelSelect+1;
                screen.level_no = screen.levelSelect+1;
                screen.my_level_no=0;
                screen.character.initialise_Characters(1);
                 
                screen.stop=false;

                // Level data is loaded into both the canvas and the shared World before images are
                // loaded and the first repaint is requested.
                screen.Loadlevel((byte)World.level_no);

                MainCanvas.world.Loadlevel(World.level_no);

                  screen.loadImages();

                 screen.repaint();

                screen.menuflag = true;
                screen.submenu = 0;  
                screen.run = true;
                screen.st.TimeStart=true;
                screen.st.init();

                screen.after_conversation = true;
               break;

          // About and help reuse the same text screen (ABOUT) and differ only in the text,
          // the help flag and the setString values.
          case 1:
                screenType=MainCanvas.ABOUT;
                screen.conversationStrings=screen.about_text;
                 screen.help=false;
                 screen.credits=false;
                 screen.displayLineFrom=0;
                 screen.conIndex=0;
                 screen.is_help=true;
                 screen.setString(4,20,90,90);
                 screen.repaint();
                 break;

            case 2:
                 screenType=MainCanvas.ABOUT;
                 screen.conversationStrings=screen.conversationStrings2;
                 screen.help=true;
                 screen.credits=false;
                 screen.displayLineFrom=0;
                 screen.conIndex=0;
                 screen.is_help=true;
                 screen.setString(4,30,90,90);
                 screen.repaint();
                 break;

               case 3:
                 screenType=MainCanvas.SETTINGS;
                 break;
               case 4:
                 // destroyApp stores the reached level and calls notifyDestroyed itself; this case
                 // needs no break because it is the last one.
                 destroyApp(false);
                 notifyDestroyed();
        }
    }
}
