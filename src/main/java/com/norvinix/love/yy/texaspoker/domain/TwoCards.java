/*
 * Keeps two cards at one screen anchor, lays them out side by side and makes them show the same
 * side. Setting a card places it and applies the current face-down flag, with the second card one
 * card width to the right of the first. setCardBack also updates any cards already held. The
 * private comparators rank two complete hands by their sorted card numbers and return 1 or -1.
 */
package com.norvinix.love.yy.texaspoker.domain;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.norvinix.love.yy.texaspoker.untils.GameConstants;
import com.norvinix.love.yy.texaspoker.untils.ResourcesManager;

import java.util.Arrays;

// 两张牌
public class TwoCards {

    // 卡牌的坐标
    private int x, y;

    // 是否显示牌背
    private boolean cardBack = true;

    /**
     * Either may be null before dealing or after clear(). The drawing and counting methods check
     * for null, but the comparators need both cards set.
     */
    private Card cardOne, cardTwo;

    public TwoCards(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    /**
     * Only the stored anchor changes; cards already placed keep their location until they are set
     * again.
     */
    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public boolean isCardBack() {
        return cardBack;
    }

    public void setCardBack(boolean isBack) {
        // Because the setters also apply this flag, both cards show the same side whatever the
        // order of dealing and flipping.
        this.cardBack = isBack;
        if (cardOne != null) {
            cardOne.setCardBack(isBack);
        }

        if (cardTwo != null) {
            cardTwo.setCardBack(isBack);
        }
    }

    public Card getCardOne() {
        return cardOne;
    }

    public void setCardOne(Card cardOne) {
        cardOne.setLocation(x, y);
        this.cardOne = cardOne;
        this.cardOne.setCardBack(cardBack);
    }

    public Card getCardTwo() {
        return cardTwo;
    }

    public void setCardTwo(Card cardTwo) {
        // 两张牌的总宽度为牌宽的2倍
        int roundWidth = (int) (GameConstants.TWO_CARDS_WIDTH * ResourcesManager.CARD_WIDTH);
        // 第二张牌相对第一张牌的偏移为roundWidth - ResourcesManager.CARD_WIDTH
        int span = roundWidth - ResourcesManager.CARD_WIDTH;
        // With TWO_CARDS_WIDTH 2 the span is one card width: CARD_WIDTH 80 gives roundWidth 160
        // and span 80, so the second card sits at x+80. CARD_WIDTH is 0 until
        // ResourcesManager.initImgs runs, which would stack both cards at x.
        cardTwo.setLocation(x + span, y);

        this.cardTwo = cardTwo;
        this.cardTwo.setCardBack(cardBack);
    }

    public void drawMe(Canvas canvas, Paint paint) {
        if (cardOne != null) {
            cardOne.drawMe(canvas, paint);
        }

        if (cardTwo != null) {
            cardTwo.drawMe(canvas, paint);
        }
    }

    // 获取两张牌的总宽度
    public int getWidth() {
        return (int) (GameConstants.TWO_CARDS_WIDTH * ResourcesManager.CARD_WIDTH);
    }

    public void clear() {
        // Keeps the anchor and the back flag, so newly dealt cards take the current face-down
        // state.
        cardOne = null;
        cardTwo = null;
    }

    // 是否两张牌都发完
    public boolean isFull() {
        return cardOne != null & cardTwo != null;
    }

    public int getCardSize() {
        if (cardOne == null && cardTwo == null) {
            return 0;
        } else if (cardOne != null && cardTwo != null) {
            return 2;
        }

        return 1;

    }

    public int getCardKind() {
        return 0;
    }

    public int rCompare(TwoCards tc) {
        return 0;
    }

    private int compareOrder(TwoCards tc) {
        // Slot 2 stays 0. If card numbers are positive, the ascending sort puts the two cards in
        // slots 1 and 2, with the higher one in slot 2.
        int myCardNum[] = new int[3];
        myCardNum[0] = cardOne.getCardNum();
        myCardNum[1] = cardTwo.getCardNum();

        // 电脑的卡牌
        int computerNum[] = new int[3];
        computerNum[0] = tc.getCardOne().getCardNum();
        computerNum[1] = tc.getCardTwo().getCardNum();

        Arrays.sort(myCardNum);
        Arrays.sort(computerNum);

        // 我的牌是否赢了
        boolean isMine = true;

        // A top CARD_A without CARD_K below it wins only when the second cards match. Otherwise,
        // if only the other hand has that shape, this hand wins; failing both, the higher top card
        // wins, ties included. E.g. ace-5 against 9-5: 5 equals 5, so 1.
        if (myCardNum[2] == CardNum.CARD_A && myCardNum[1] != CardNum.CARD_K) {
            if (myCardNum[1] == computerNum[1]) {
                isMine = true;
            } else {
                isMine = false;
            }
        } else if (computerNum[2] == CardNum.CARD_A && computerNum[1] != CardNum.CARD_K) {
            isMine = true;
        } else if (myCardNum[2] >= computerNum[2]) {
            isMine = true;
        } else {
            isMine = false;
        }

        return isMine ? 1 : -1;
    }

    private int compareNormal(TwoCards tc) {
        int myCardNum[] = new int[3];
        myCardNum[0] = cardOne.getCardNum();
        myCardNum[1] = cardTwo.getCardNum();

        // 电脑的卡牌
        int computerNum[] = new int[3];
        computerNum[0] = tc.getCardOne().getCardNum();
        computerNum[1] = tc.getCardTwo().getCardNum();

        Arrays.sort(myCardNum);
        Arrays.sort(computerNum);

        // 我的牌是否赢了
        boolean isMine = true;

        int minTemp = 0, middleTemp = 1, maxTemp = 2;

        // Compares from the top slot down, and the first difference decides; a full tie returns 1.
        // E.g. [0,4,9] against [0,7,9]: the tops are equal and 4 < 7, so -1.
        if (myCardNum[minTemp] == computerNum[minTemp] && myCardNum[middleTemp] == computerNum[middleTemp]
                && myCardNum[maxTemp] == computerNum[maxTemp]) {
            isMine = true;
        } else if (myCardNum[maxTemp] == computerNum[maxTemp]) {
            if (myCardNum[middleTemp] == computerNum[middleTemp]) {
                if (myCardNum[minTemp] > computerNum[minTemp]) {
                    isMine = true;
                } else {
                    isMine = false;
                }

            } else if (myCardNum[middleTemp] > computerNum[middleTemp]) {
                isMine = true;
            } else {
                isMine = false;
            }

        } else if (myCardNum[maxTemp] > computerNum[maxTemp]) {
            isMine = true;
        } else {
            isMine = false;
        }

        return isMine ? 1 : -1;
    }
}
