/*
 * Shows a full-screen text page under a title bar. append word-wraps text into wrapV, with each
 * line at most linewidth pixels wide, and paint draws the page of maxDis lines that begins at
 * index start, with arrows when more lines lie above or below. While run is true, the run loop
 * slides the title 5 pixels left every 300 ms and wraps it back to the right edge. Up and down
 * keys page by maxDis lines, and keys -22/22 drop the MainMidlet's form references and return to
 * its canvas in the MENU state.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class PForm extends Canvas  implements Runnable
{
	Font font, titleFont;
	String disString=" ";
	Vector wrapV = new Vector(1,1);
	int index=0, start=0, maxDis=6, strre=0;
	int width, height;
	int selectionY=1;
	boolean scroll=false;
	boolean prev_item_scrollable=false;
	int titlebar=28;
	int linewidth=100;
	/**
	 * Starting x of the sliding title; it is set from getWidth() during field initialisation,
	 * before the constructor switches to full-screen mode.
	 */
	int alert_x = getWidth()/2;
	String title="", alert="";
	Thread thread; boolean run;
	MainMidlet ch;

	public PForm(String str, MainMidlet ch)
	{
		super();
		this.setFullScreenMode(true);
		this.title=str;
		this.ch=ch;
		width=this.getWidth();
		height=this.getHeight();
		font=Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		titleFont=Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
		// Lines that fit below the title bar and a 17-pixel margin, less one: a 208-pixel height
		// with a 13-pixel font gives (208-28-17)/13 = 12, then 11.
		maxDis=(height-titlebar-17)/font.getHeight();
		maxDis--;
	}
	public void run()
	{
		while(true)
		{
			if(run)
			{
				alert_x-=5;
				// Once the title has moved fully past the left edge, it restarts at the right
				// edge.
				if(-1*alert_x >= font.stringWidth(title)) alert_x=width;
				this.repaint();
			}
			try{Thread.sleep(300);}catch(Exception ex){}
		}
	}

	public void stringLen(String str)
	{
		String wstr="", tempStr="";
		
		while(!str.equals(""))
		{
			// A space is appended so indexOf(" ") always finds an end for the first word, even
			// when it is the last word of the text.
			str=str+" ";
			tempStr=str.substring(0,str.indexOf(" ")).trim();
			if(font.stringWidth(tempStr)<linewidth)
			{
				tempStr=wstr+(str.substring(0,str.indexOf(" ")))+" ";
				// The word fits on its own. If adding it overflows the current line, the line is
				// flushed, and the word is taken on the next pass because str is not advanced. The
				// trailing space is not measured, so a word that fits always fits an empty line.
				if(font.stringWidth(tempStr.trim())<=linewidth)
				{
					wstr=tempStr;
					str=str.trim()+" ";
					str=str.substring(str.indexOf(" "));
					tempStr="";
				}
				else
				{
					wrapV.addElement(wstr);
					wstr="";
					tempStr="";
				}
				str=str.trim();
			}
			else
			{
				// the word is wider than a line: break it character by character
				if(!wstr.equals("")) wrapV.addElement(wstr);
				wstr="";
				// Each character that still fits moves from tempStr, and from str, onto the line;
				// a full line is flushed, and once the rest of the word fits one line the loop
				// stops and the next pass handles it as a normal word.
				while(!tempStr.equals(""))
				{
					String nextStr=wstr+tempStr.substring(0,1);
					if(font.stringWidth(nextStr)<=linewidth)
					{
						wstr=nextStr;
						tempStr=tempStr.substring(1,tempStr.length());
						str=str.substring(1,str.length());
					}
					else
					{
						wrapV.addElement(wstr);
						wstr="";
						if(font.stringWidth(tempStr)<=linewidth) break;
					}
				}
			}
		}
		// Flushes the last partial line.
		if(!wstr.equals("")) wrapV.addElement(wstr);
	}

	public void append(String str)
	{
		stringLen(str);
		repaint();
	}

	public void paint(Graphics g)
	{
            g.setColor(7,7,52);
            g.fillRect(0,0, getWidth(),getHeight());
            g.setColor(0x2F,0x2D,0xD2);
            g.fillRect(0,0, getWidth(),20);


            g.setFont(titleFont);
            g.setColor(255,255,255);
	   if(run)g.drawString(title,alert_x,5,20);
      	  else
            {
                int titleX=getWidth()/2-titleFont.stringWidth(title)/2;
  		g.drawString(title,titleX,5,20);
            }
          
		g.setFont(font);
                  g.setColor(0x33,0xcc,0xff); 
		// Draws at most maxDis lines starting at index start, one font height apart, beginning 10
		// pixels below the title bar.
		for(int i=start,j=0;i<wrapV.size() && i<=start+maxDis-1;i++,j++)
		{
			g.drawString((String)wrapV.elementAt(i),13,titlebar+j*font.getHeight()+10,Graphics.LEFT|Graphics.TOP);
		}
		// display the scroll up indicator
		if(start>0)
		{
                      g.setColor(255,255,255);
			int xx=(getWidth()-6)/2;
			g.drawRect(xx+1,23,5,1);
			g.drawRect(xx+2,22,3,1);
			g.drawRect(xx+3,21,1,1);
		}
		// display the scroll down indicator
		if(start+maxDis<wrapV.size())
		{
                        g.setColor(255,255,255);
			int xx=(getWidth()-6)/2;
			g.drawRect(xx+1,123,5,1);
			g.drawRect(xx+2,124,3,1);
			g.drawRect(xx+3,125,1,1);
		}
                g.setColor(0x2f,0x2d,0xd2);
                
                g.drawRect(98,112,25,12);
		g.fillRect(98,112,25,12);

                  g.setColor(255,255,255);
		g.drawString("Back",100,114,20);
	}

	public void keyPressed(int key)
	{
            System.out.println("i am in the Pform");
		// Keys -21/21 return early. After the -22/22 branch runs, the key still falls through to
		// the game-action switch below.
		if( key == -21||key == 21)
		{
			return;
		}
		if(key == -22||key == 22)
		{
                        ch.about = null;
                        ch.helpForm = null;
                        MainMidlet.screenType = MainCanvas.MENU;
                        ch.screen.run=false;
			ch.display.setCurrent(ch.screen);
			ch.screen.repaint();
			ch.screen.serviceRepaints();
		}
		switch(getGameAction(key))
		{
			case UP:
				// Moves back one page, clamped at zero: with maxDis 11 and start 11, start-maxDis
				// is 0, so start becomes 0.
				if(start>0 && start<=(wrapV.size()-1))
				{
					if(start-maxDis>0)
					{
						start-=maxDis;
					}
					else
					{
						start=0;
					}
				}
				repaint();
				serviceRepaints();
				break;
			case DOWN:
				// Both branches advance one page, and only while lines remain below the current
				// page: with 30 lines and maxDis 11, start goes 0, 11, 22 and then stays.
				if(start+(maxDis+maxDis)<wrapV.size())
				{
					start=start+maxDis;
				}
				else if(start+maxDis<wrapV.size())
					start=start+maxDis;
				repaint();
				serviceRepaints();
				break;
			default:
				repaint();
				serviceRepaints();
		}
	}
}
