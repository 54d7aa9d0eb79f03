/*
 * Callback that receives a MovingCard to handle the end of its move.
 */
package com.norvinix.love.yy.texaspoker.interfaces;

import com.norvinix.love.yy.texaspoker.domain.MovingCard;

/**
 * 控制卡牌移动结束后的相关动作
 */
public interface IMoveCardListener {
    public void moveEndHandle(MovingCard movingCard);
}
