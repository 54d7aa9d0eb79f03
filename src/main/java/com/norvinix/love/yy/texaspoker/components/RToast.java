/*
 * Draws a timed message box on a canvas. First set the text, location, paint and background, then
 * call show(), which sizes a box centered on the location and records the start time. Each drawMe
 * call paints the box and text, and once secTime ms have passed since show() it hides the box and
 * notifies the finish listener. Positions are computed only in show(), so a later setLocation or
 * setToastText takes effect only when show() is called again.
 */
package com.norvinix.love.yy.texaspoker.components;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 模拟Toast
 *
 */
public class RToast {
	private int x,y,width=0,height=0;//显示提示的位置，宽度和高度
	private int tX,tY;//提示的文字起始绘画位置
	/**
	 * secTime is in milliseconds, as is the value passed to setShowTime.
	 */
	private long startTime,secTime=2000;//开始显示时间，显示时长
	private NinePatch background;//提示的显示背景
	private String toastText;//提示文字
	private Paint paint;//提示文字画笔
	private boolean show=false;//是否显示
	private IToastFinishListener finishListener=null;
	private Rect rect;
	public RToast() {
	}
	public RToast(String toastText) {
		//设置提示的文字
		setToastText(toastText);
	}
	public void setBackgroundImg(NinePatch img){
		this.background=img;
	}
	public void setToastText(String toastText){
		this.toastText=toastText;
	}
	public void setLocation(int x,int y){
		this.x=x;
		this.y=y;
	}
	public void setPaint(Paint paint){
		this.paint=paint;
	}
	public void setShowTime(int secTime){
		this.secTime=secTime;
	}
	/**
	 * show toast
	 */
	public void show(){
		if(toastText==null)toastText="   ";
		if(paint==null){
			paint=new Paint();
			paint.setColor(Color.WHITE);
			paint.setTextSize(20);
			paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		}
		// The box is the text width plus 20 and the font height plus 8, at least 200 by 60. For
		// example, text 100 px wide gives 120, which is raised to 200, and a location of (400,300)
		// gives a rect from x 300 to 500 and from y 270 to 330.
		width=(int) paint.measureText(toastText)+20;
		Paint.FontMetrics fm=paint.getFontMetrics();
		height=(int)fm.bottom-(int)fm.top+8;
		//在提示内容较少时使背景不要太小,默认大小即可
		if(width<200)width=200;
		if(height<60)height=60;
		rect=new Rect(x-width/2, y-height/2, x+width/2, y+height/2);
		startTime=System.currentTimeMillis();
		show=true;
		//文字绘制坐标
		tX=x-(int)(paint.measureText(toastText)/2);
		tY=y+5;
	}
	/**
	 * Expects a background to have been set before a shown toast is drawn.
	 */
	public void drawMe(Canvas canvas,Paint paint){
		if(show){
			//绘制背景
			background.draw(canvas, rect, paint);
			// The text uses the toast's own paint; the paint passed in is used only for the
			// background.
			canvas.drawText(toastText, tX, tY, this.paint);
			long currenttime=System.currentTimeMillis();
			//是否到达设定时间，将其隐藏
			if(currenttime>=startTime+secTime){
				show=false;
				if(finishListener!=null){
					finishListener.finishHandle(this);
				}
			}
		}
	}
	/**
	 * 清空监听器，将其注销
	 */
	public void clearListener(){
		this.finishListener=null;
	}
	/**
	 * RToast的结束事件监听器接口，使用于结束后的操作
	 * @param finishListener
	 */
	public void setFinishListener(IToastFinishListener finishListener){
		this.finishListener=finishListener;
	}
}
