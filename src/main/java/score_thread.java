class score_thread implements Runnable{
Thread t;
MainCanvas rot;
boolean running=true,TimeStart=true;
    score_thread(MainCanvas rot){
    this.rot=rot;
    t=new Thread(this);
    t.start();
    }
    public void init(){
        // 240 one-second ticks, that is a four-minute limit.
        rot.time_cnt=240;
    }
    public void run(){
        while(running){
           
                    while(TimeStart){
                try{
                        
                    Thread.sleep(1000);
                     // Ticks only while the menu is active, no in-game message is up and the
                     // mission is still running.
                     if(rot.time_cnt > 0){
                        if(!rot.ingame_message)
                        {
                           if( rot.menuflag && !rot.mission_complete)
                            rot.time_cnt--; 
                        }
                       
                     }else
                     {
                       // On level 5 running out of time does not fail the mission.
                       if(rot.level_no != 5)
                       {
                     	rot.misson_failed=true;
                        rot.run=false;
                       }
                     }
                    
                }catch(Exception e){System.out.println("EXCEPTION IN SCORE THREAD :: "+e);}
                    }
            
        }
    }
}
