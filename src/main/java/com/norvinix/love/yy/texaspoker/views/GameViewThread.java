/*
 * Runs a loop that calls drawMe on the given GameView about every 100 ms until stop() clears a
 * volatile flag checked before each frame.
 */
package com.norvinix.love.yy.texaspoker.views;

public class GameViewThread implements Runnable
{
    private GameView gv;
    private static final int THREAD_SPAN = 100;
    //标志位
    private volatile boolean flag = true;
    
    public GameViewThread(GameView gv)
    {
        this.gv = gv;
    }
    
    @Override
    public void run()
    {
        while(flag)
        {
            gv.drawMe();
            
            try {
                // An interrupt does not end the loop; only stop() does.
                Thread.sleep(THREAD_SPAN);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
    
    public void stop()
    {
        // The loop ends only after the current draw and sleep finish.
        flag = false;
    }
}
