/*
 * A chip stack with a number showing its amount. The constructor picks one of two modes. In the
 * first, a single background bitmap is drawn with the number centered on it. In the second, an
 * icon is drawn with a nine-patch strip to its right, sized to fit the number. setBetCount and
 * addBetCount change the amount, and drawMe draws nothing when it is 0 or less.
 */
package com.norvinix.love.yy.texaspoker.domain;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 下注的筹码
 *
 */
public class BetPanel {
	private int x,y;
	private Bitmap panelBg,betIcon;//筹码图像
	private NinePatch betCountBg;//金钱背景
	private int betCount;
	private int panelBgW,panelBgH;//筹码图像宽高
	private int iconW,iconH;//图标宽高
	private boolean isNinePatch=false;//是否需要使用ninepatch
	/**
	 * 下注的筹码，不带图标，可单独显示背景
	 * @param img
	 * @param betCount
	 */
	public BetPanel(Bitmap img,int betCount,int x,int y) {
		this.betCount=betCount;
		this.panelBg=img;
		// Reads the image size right away, so img must not be null.
		panelBgW=panelBg.getWidth();
		panelBgH=panelBg.getHeight();
		this.x=x;
		this.y=y;
	}
	/**
	 * 下注的筹码，带图标，背景独立，使用ninepatch进行绘制，默认位于图标右边，按情况图片不同变化
	 * @param betIcon
	 * @param betCountBg
	 * @param betCount
	 * @param x
	 * @param y
	 */
	public BetPanel(Bitmap betIcon,NinePatch betCountBg,int betCount,int x,int y){
		this.betIcon=betIcon;
		this.betCountBg=betCountBg;
		this.betCount=betCount;
		this.x=x;
		this.y=y;
		iconW=betIcon.getWidth();
		iconH=betIcon.getHeight();
		isNinePatch=true;
	}
	public void setBetCount(int betCount){
		this.betCount=betCount;
	}
	public void addBetCount(int betCount){
		this.betCount+=betCount;
	}
	public int getBetCount(){
		return this.betCount;
	}
	/**
	 * 画筹码图
	 * @param canvas
	 * @param paint
	 */
	public void drawMe(Canvas canvas,Paint paint){
		if(betCount>0){
			if(isNinePatch){//使用ninepatch图片
				//计算需要动态变化的筹码背景的宽度,icon的宽度为固定
				float wordW=paint.measureText(""+betCount)+iconW;
				int rectW=iconW*3/2;
				if(wordW>rectW)
					rectW=(int)wordW;
				// The strip starts half an icon in, so the icon covers its left end, and it
				// reaches 2 px above and below the icon. Without a nine-patch, only the icon and
				// text are drawn.
				if(betCountBg!=null)
					betCountBg.draw(canvas, new Rect(x+iconW/2, y-2,x+iconW/2+rectW, y+iconH+2));
				canvas.drawBitmap(betIcon, x, y, paint);
				//计算字符高度以绘制于正中央
				Paint.FontMetrics fm=paint.getFontMetrics();
				int wordH=(int) (fm.bottom-fm.top);
				// The text starts 5 px right of the icon and is centered vertically on it, then
				// raised 4 px.
				canvas.drawText(""+betCount, x+iconW+5, y+iconH/2+wordH/2-4, paint);
			}else{
				canvas.drawBitmap(panelBg, x, y, paint);
				//计算字符高度以绘制于正中央
				Paint.FontMetrics fm=paint.getFontMetrics();
				int wordH=(int) (fm.bottom-fm.top);
				//计算文字的宽度，以使绘制于正中央
				int wordW=(int) paint.measureText(""+betCount);
				// Centers the number on the background bitmap, then raises it 2 px.
				canvas.drawText(""+betCount, x+panelBgW/2-wordW/2, y+panelBgH/2+wordH/2-2,paint);
			}
		}
	}
	public int getX() {
		return x;
	}
	public int getY() {
		return y;
	}
}
