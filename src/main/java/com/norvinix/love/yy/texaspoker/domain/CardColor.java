package com.norvinix.love.yy.texaspoker.domain;

/**
 * 扑克的颜色类型 定义枚举规范
 *
 */
public enum CardColor {
	/**
	 * Suits carry no rank here; Card.compareTo ignores them.
	 */
	CLUB,//梅花
	DIAMOND,//方块
	BLACK_HEART,//黑桃,
	READ_HEART;//红心
}
