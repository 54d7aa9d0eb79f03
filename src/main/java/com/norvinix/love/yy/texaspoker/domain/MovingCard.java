/*
 * Animates one card from a start point to an end point over a fixed number of frames. Callers set
 * the card and both points, then call startMove. Each drawMe advances the card one step and draws
 * it there. On the last step the card snaps onto the end point, is marked ended and is reported
 * once to the IMoveCardListener.
 */
package com.norvinix.love.yy.texaspoker.domain;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.norvinix.love.yy.texaspoker.interfaces.IMoveCardListener;

/**
 * 正在移动的牌，当完成移动后，调用监听器完成后续工作
 */
public class MovingCard {
	private Card card;
	private int currentX;
	private int currentY;
	private int endX;
	private int endY;
	private int speedX;
	private int speedY;
	/**
	 * Both the speed divisor and the step count. With currentStep starting at 1, the fourth move()
	 * brings it to 5 and snaps the card to the end, e.g. from 0 to 100 the card goes 20, 40, 60,
	 * then 100.
	 */
	private final int step = 5;
	private int currentStep = 1;
	private boolean end = false;
	private boolean moveable = false;
	private IMoveCardListener listener;

	public Card getCard() {
		return card;
	}

	public void setCard(Card card) {
		this.card = card;
		this.end = false;
		this.moveable = false;
	}

	public boolean isEnd() {
		return this.end;
	}

	public void setCurrentPoint(int x, int y) {
		this.currentX = x;
		this.currentY = y;
	}

	public void setEndPoint(int x, int y) {
		this.endX = x;
		this.endY = y;
	}

	/**
	 * 开始移动，计算移动的方向及速度
	 */
	public void startMove() {
		currentStep = 1;
		this.moveable = true;
		this.end = false;
		// Integer division truncates, and the final snap covers the remainder; a distance of 7
		// gives speed 1.
		this.speedX = (endX - currentX) / step;
		this.speedY = (endY - currentY) / step;

	}

	/**
	 * 移动
	 */
	public void move() {
		if (moveable) {
			currentX += speedX;
			currentY += speedY;
			currentStep++;
			// 走完全部步数后，放到终点并结束移动
			if (currentStep == step) {
				currentX = this.endX;
				currentY = this.endY;
				moveable = false;
				end = true;
				// 激发一个移动完毕事件
				if (listener != null) {
					listener.moveEndHandle(this);
				}
			}
		}
	}

	public int getEndX() {
		return this.endX;
	}

	public int getEndY() {
		return this.endY;
	}

	/**
	 * 画出牌的当前状态
	 * 
	 * @param canvas
	 * @param paint
	 */
	public void drawMe(Canvas canvas, Paint paint) {
		if (card != null) {
			move();
			// Checked again because move() may have called the listener, which can clear the card
			// through clean().
			if (card != null) {
				card.setLocation(currentX, currentY);
				card.drawMe(canvas, paint);
			}
		}
	}

	public void setMoveCardListener(IMoveCardListener listener) {
		this.listener = listener;
	}
	
	public void clean(){
		this.card=null;
	}

}
