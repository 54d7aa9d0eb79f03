/*
 * A single chip bitmap moving from a start point to an end point. The constructor fixes the step
 * speed, startMove enables movement, and the caller then calls move and drawMe each frame. Once
 * the chip reaches its step count it is marked dead and no longer drawn. Its betCount stays
 * readable for tallying into the pot.
 */
package com.norvinix.love.yy.texaspoker.domain;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class MovingBet {
	//单个的下注
	private int x, y;// 起点坐标 ，如果角色移动，坐标不断发生变化
	private int endX, endY;// 终点坐标
	private Bitmap img;// 筹码图像
	private int betCount;// 筹码推向的下注金额,用于移动结束后
	private int speedX, speedY;// 移动速度

	private int currentStep = 0;// 当前移动的次数
	private final int step = 5;// 移动的次数
	private boolean moveable = false;
	private boolean boolDead = false;// 筹码是否在决胜池中，当在其中则显示市该移除列表

	/**
	 * 移动的筹码
	 * 
	 * @param x
	 *            开始坐标x
	 * @param y
	 *            开始坐标y
	 * @param endX
	 *            结束坐标x
	 * @param endY
	 *            结束坐标y
	 * @param betCount
	 *            下注的额度，仅仅为客户单在决胜池中统计用
	 * @param chipsImg
	 */
	public MovingBet(int x, int y, int endX, int endY, int betCount,
			Bitmap chipsImg) {
		this.x = x;
		this.y = y;
		this.endX = endX;
		this.endY = endY;
		this.betCount = betCount;
		this.img = chipsImg;
		// The speed is computed once here, so a later setEndX or setEndY does not change the path,
		// while setSpeedX and setSpeedY do.
		speedX = (endX - x) / step;
		speedY = (endY - y) / step;
	}

	/**
	 * 开始移动
	 */
	public void startMove() {
		moveable = true;
		// Since counting starts at 1, move advances only four times before the chip is marked
		// dead. For example, from x 0 to 100 the speed is 20, and the last position is 80.
		currentStep = 1;
	}

	/**
	 * move
	 */
	public void move() {
		// Calling move before startMove, or after the chip is dead, does nothing.
		if (moveable) {
			x += speedX;
			y += speedY;
			currentStep++;
			if (currentStep >= step) {
				moveable = false;
				boolDead = true;
			}
		}
	}

	/**
	 * draw chip
	 * 
	 * @param canvas
	 * @param paint
	 */
	public void drawMe(Canvas canvas, Paint paint) {
		// drawMe does not move the chip; move must be called separately each frame.
		if (!boolDead)
			canvas.drawBitmap(img, x, y, paint);
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public boolean isBoolDead() {
		return boolDead;
	}

	public void setBoolDead(boolean boolDead) {
		this.boolDead = boolDead;
	}

	public int getEndX() {
		return endX;
	}

	public void setEndX(int endX) {
		this.endX = endX;
	}

	public int getEndY() {
		return endY;
	}

	public void setEndY(int endY) {
		this.endY = endY;
	}

	public int getBetCount() {
		return betCount;
	}

	public void setBetCount(int betCount) {
		this.betCount = betCount;
	}

	public Bitmap getImg() {
		return img;
	}

	public void setImg(Bitmap img) {
		this.img = img;
	}

	public int getSpeedX() {
		return speedX;
	}

	public void setSpeedX(int speedX) {
		this.speedX = speedX;
	}

	public int getSpeedY() {
		return speedY;
	}

	public void setSpeedY(int speedY) {
		this.speedY = speedY;
	}

	public int getCurrentStep() {
		return currentStep;
	}

	public void setCurrentStep(int currentStep) {
		this.currentStep = currentStep;
	}

	public boolean isMoveable() {
		return moveable;
	}

	public void setMoveable(boolean moveable) {
		this.moveable = moveable;
	}

	public int getStep() {
		return step;
	}
}
