/*
 * Declares what a layer must offer: bounds and map codes at coordinates, moving by velocity or by
 * an offset, a display size, animation steps and painting onto a Graphics.
 */
import javax.microedition.lcdui.Graphics;

public interface BaseLayer
{
  		/**
  		 * Each state is a distinct single bit, so states can be combined with OR and tested with
  		 * AND; for example MOVING_LEFT|FALLING is 0x09.
  		 */
  		public static final int SPRITESTATE_IDLE     	 = 0x00;
  		public static final int SPRITESTATE_MOVING_LEFT  = 0x01;
  		public static final int SPRITESTATE_MOVING_RIGHT = 0x02;
		public static final int SPRITESTATE_LEAPING  	 = 0x04;
		public static final int SPRITESTATE_FALLING  	 = 0x08;
		public static final int SPRITESTATE_WALKING  	 = 0x10;	
		public static final int SPRITESTATE_FLYING   	 = 0x20;
		public static final int SPRITESTATE_DYING    	 = 0x40;

	public int  getBounds(int x,int y);
	
	public int  getMapCode(int x,int y);
	
	public boolean hMove(int velocity);

	public boolean vMove(int velocity);

	public void setDisplaySize(int w,int h);

	public void animate();

	public int  getLastMapCode();

	public void  paint(Graphics g);

	public void move(int dx,int dy);

	public int  getX();

	public int  getY();
}
