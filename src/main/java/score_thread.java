/**
 * Starts its own thread in the constructor that ticks once a second against the shared MainCanvas.
 * While time_cnt is positive, it decrements only when menuflag is set, no in-game message is
 * showing and the mission is not complete. Once time_cnt reaches zero on any level other than 5,
 * it sets misson_failed and clears run. init sets the countdown to 240 ticks, about four minutes.
 * Clearing TimeStart stops the ticking.
 */
class score_thread implements Runnable{
Thread t;
MainCanvas screen;
boolean running=true,TimeStart=true;
    score_thread(MainCanvas screen){
    this.screen=screen;
    t=new Thread(this);
    t.start();
    }
    public void init(){
        screen.time_cnt=240;
    }
    public void run(){
        while(running){
           
                    while(TimeStart){
                try{
                        
                    Thread.sleep(1000);
                     if(screen.time_cnt > 0){
                        if(!screen.ingame_message)
                        {
                           if( screen.menuflag && !screen.mission_complete)
                            screen.time_cnt--; 
                        }
                       
                     }else
                     {
                       if(screen.level_no != 5)
                       {
                     	screen.misson_failed=true;
                        screen.run=false;
                       }
                     }
                    
                }catch(Exception e){System.out.println("EXCEPTION IN SCORE THREAD :: "+e);}
                    }
            
        }
    }
}
