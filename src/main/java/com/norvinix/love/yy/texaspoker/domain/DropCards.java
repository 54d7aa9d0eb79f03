/*
 * Animates a group of cards flying together from a start point to an end point. Add cards, set
 * both points, call startMove, then call drawMe once per frame until isDead returns true. All
 * cards are drawn at the same position.
 */
package com.norvinix.love.yy.texaspoker.domain;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * 扔扑克
 * 
 * 
 */
public class DropCards {
	private int drawIndex = 1;
	private int startX, startY;
	private int endX, endY;// 出发起点和终点坐标
	private int x, y;// 当前坐标
	private int xspeed, yspeed;// 运动速度
	private List<Card> cards;
	private int currentStep;
	private final int steps = 6;// 总共移动6次
	private boolean moveAble = false;
	private boolean boolDead = false;// 移动完成

	public DropCards() {
	}

	/**
	 * 设置开始点坐标
	 * 
	 * @param x
	 * @param y
	 */
	public void setStartPoint(int x, int y) {
		this.startX = x;
		this.startY = y;
	}

	/**
	 * 设置终点坐标
	 * 
	 * @param x
	 * @param y
	 */
	public void setEndPoint(int x, int y) {
		this.endX = x;
		this.endY = y;
	}

	public void addACard(Card card) {
		if (cards == null) {
			cards = new ArrayList<Card>();
		}
		cards.add(card);
	}

	/**
	 * 开启运动
	 */
	public void startMove() {
		currentStep = 0;
		drawIndex = 0;
		boolDead = false;
		this.x = startX;
		this.y = startY;
		// Integer division can stop short of the end. For example, from 0 to 100 the speed is 16,
		// so after 6 steps the cards sit at 96.
		xspeed = (endX - startX) / steps;
		yspeed = (endY - startY) / steps;
		moveAble = true;
	}

	/**
	 * 移动
	 */
	private void move() {
		if (moveAble) {
			this.x += xspeed;
			this.y += yspeed;
			currentStep++;
		}
		// The last drawMe call still draws at the step-6 position before the animation ends.
		if (currentStep >= steps) {
			boolDead = true;
		}
	}

	public boolean isDead() {
		return boolDead;
	}

	/**
	 * 远程扔扑克
	 * 
	 * @param canvas
	 * @param paint
	 */
	public void drawMe(Canvas canvas, Paint paint) {
		// After startMove, the first frame turns all cards face down, the second draws nothing,
		// and each frame from the third moves and draws, six drawn frames in all. At least one
		// card must have been added.
		if (!boolDead) {
			drawIndex++;
			if (drawIndex <= 1) {
				for (Card c : cards) {
					c.setCardBack(true);
				}
			} else if (drawIndex >= 3) {
				move();
				for (Card c : cards) {
					c.drawMe(canvas, paint, x, y);
				}
			}
		}
	}
}
