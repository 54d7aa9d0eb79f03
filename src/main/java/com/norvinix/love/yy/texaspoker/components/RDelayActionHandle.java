/*
 * A thread that waits the set delay by polling the clock every 100 ms and then calls the listener
 * once. Set the delay and the listener before start().
 */
package com.norvinix.love.yy.texaspoker.components;

public class RDelayActionHandle extends Thread {
	private long delayTime=0;//延缓的毫秒时间
	private IDelayActionListener listener;//事件接口
	private long startTime;
	public void setDelayTime(long delayTime){
		this.delayTime=delayTime;
	}
	public void setDelayActionListener(IDelayActionListener listener){
		this.listener=listener;
	}
	public void run(){
		startTime=System.currentTimeMillis();
		long currentTime=System.currentTimeMillis();
		// With the default delay of 0 the loop is skipped; otherwise the wait can run up to about
		// 100 ms past the deadline.
		while(currentTime<startTime+delayTime){
			try {
				Thread.sleep(100);
			} catch (Exception e) {
				e.printStackTrace();
			}
			currentTime=System.currentTimeMillis();
		}
		//执行行为事件
		if(listener!=null){
			listener.action();
		}
	}
}
