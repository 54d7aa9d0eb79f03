/*
 * A playing card with a suit and a rank from 0 to 12, drawn either at its own location or at a
 * given point. On its first draw it looks up its face bitmap in the ResourcesManager array for its
 * suit, using the rank as the index, and caches it. The shared back image is drawn while cardBack
 * is true, which is the default. compareTo ranks higher cards first and ignores suit.
 */
package com.norvinix.love.yy.texaspoker.domain;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.norvinix.love.yy.texaspoker.untils.ResourcesManager;

/**
 * 扑克牌
 *
 */
public class Card implements Comparable<Card>{
	private CardColor cardType;//黑桃、方块、梅花、红心
	private int cardNum;//扑克牌的值，0~12，依次为2,3,4,5,6,7,8,9,10,J,Q,K,A
	private Bitmap cardImg;//对应的扑克牌图片
	private boolean cardBack=true;//是否显示背面
	private int x, y;
	private Rect cardRect;
	public Card(CardColor cardType, int cardNum) {
		this.cardType = cardType;
		this.cardNum = cardNum;
	}
	/**
	 * 设置扑克牌的绘制位置
	 * @param x
	 * @param y
	 */
	public void setLocation(int x,int y){
		this.x=x;
		this.y=y;
	}
	public CardColor getCardType() {
		return cardType;
	}

	/**
	 * The face image is cached on the first draw, so changing the suit or rank afterwards does not
	 * change what is drawn.
	 */
	public void setCardType(CardColor cardType) {
		this.cardType = cardType;
	}

	public int getCardNum() {
		return cardNum;
	}

	public void setCardNum(int cardNum) {
		this.cardNum = cardNum;
	}
	public boolean isCardBack() {
		return cardBack;
	}
	public void setCardBack(boolean cardBack) {
		this.cardBack = cardBack;
	}
	/**
	 * draw card
	 * @param canvas
	 * @param paint
	 */
	public void drawMe(Canvas canvas,Paint paint){
		// The lookup runs even while the back is shown; cardNum must be a valid index into the
		// suit's image array.
		if(cardImg==null)
			initImg();
		if(cardBack){//显示背面
			canvas.drawBitmap(ResourcesManager.img_card_back, x, y, paint);
		}else{//显示图片
			if(cardImg!=null)
				canvas.drawBitmap(cardImg, x, y, paint);
		}
	}
	/**
	 * card 直接通过自身进行绘制
	 * @param canvas canvas
	 * @param paint paint
	 * @param tX desX
	 * @param tY desY
	 */
	public void drawMe(Canvas canvas,Paint paint,int tX,int tY){
		if(cardImg==null)
			initImg();
		if(cardBack){//显示背面
			canvas.drawBitmap(ResourcesManager.img_card_back, tX, tY, paint);
		}else{//显示图片
			if(cardImg!=null)
				canvas.drawBitmap(cardImg, tX, tY, paint);
		}
	}
	/**
	 * draw border
	 * @param canvas canvas
	 * @param paint paint
	 */
	public void drawBorder(Canvas canvas,Paint paint){
		// The border rect is built once, so a later setLocation does not move it.
		if(cardRect==null)
			cardRect=new Rect(this.x, this.y, this.x+ResourcesManager.CARD_WIDTH, this.y+ResourcesManager.CARD_HEIGHT);
		canvas.drawRect(cardRect, paint);
	}
	/**
	 * 初始化card的值所对应图片
	 */
	private void initImg(){
		// A null suit leaves cardImg null: a face-up draw shows nothing, and the lookup is retried
		// on every draw.
		if(cardType!=null){
			switch(cardType){
			case CLUB://梅花
				cardImg=ResourcesManager.imgs_club[cardNum];
				break;
			case DIAMOND://方块
				cardImg=ResourcesManager.imgs_diamond[cardNum];
				break;
			case BLACK_HEART:
				cardImg=ResourcesManager.imgs_black_heart[cardNum];
				break;
			case READ_HEART:
				cardImg=ResourcesManager.imgs_red_heart[cardNum];
				break;
			}
		}
	}
	@Override
	public int compareTo(Card another) {
		int result=0;
		if(this.cardNum>another.cardNum){
			result=-1;
		}else if(this.cardNum<another.cardNum){
			result=1;
		}else{
			result=0;
		}
		return result;
	}
}
