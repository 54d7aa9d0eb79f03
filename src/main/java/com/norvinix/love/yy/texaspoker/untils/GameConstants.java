/*
 * Game-wide constants: deck and suit sizes, layout ratios relative to card width, five bet tiers
 * with quick-bet amounts, and numeric hand ranks. ResourcesManager sizes each suit's image array
 * with SAME_COLOR_CARDS_NUM (4 × 13 = CARDS_COUNT), and TwoCards multiplies TWO_CARDS_WIDTH by the
 * card width.
 */
package com.norvinix.love.yy.texaspoker.untils;

/**
 * 游戏常量
 */
public class GameConstants {
    // 扑克牌的数量
    public static final int CARDS_COUNT = 52;
    // 每种花色的牌数
    public static final int SAME_COLOR_CARDS_NUM = 13;
    // 三张卡片之间的间隔比例（相对卡片宽度）
    public static final float THREE_CARDS_SPAN = 0.7f;
    // 两张卡牌的总宽度（相对卡片宽度）
    public static final float TWO_CARDS_WIDTH = 2;
    // 最基本的目注数
    public static final int LEVEL1 = 1000;
    // 第二档目注数
    public static final int LEVEL2 = 10000;
    // 第三档目注数
    public static final int LEVEL3 = 100000;
    // 第四档目注数
    public static final int LEVEL4 = 1000000;
    // 最高档目注数
    public static final int LEVEL5 = 10000000;

    // 以下为扑克牌的大小顺序
    // 高牌：最大的那张牌，没有就依次往下看；
    // 一对：两张同一点数的扑克牌
    // 两对：两个不同点数的一对
    // 三条：三张同一点数的扑克牌
    // 顺子：五张连续的扑克牌
    // 同花：五张同一花色的扑克牌
    // 葫芦：同时拥有一对和三条
    // 四条：四张同一点数的扑克牌
    // 同花顺：五张连续同花色的牌
    // 皇家同花顺：最大的同花顺

    public static final int CARD_TYPE_HIGH_CARD = 1;
    /**
     * Ranks run from 1 to 10 in the order of the list above, so a larger value is a stronger hand
     * type and a plain integer comparison orders them.
     */
    public static final int CARD_TYPE_ONE_PAIR = 2;
    public static final int CARD_TYPE_TWO_PAIR = 3;
    public static final int CARD_TYPE_THREE_OF_A_KIND = 4;
    public static final int CARD_TYPE_STRAIGHT = 5;
    public static final int CARD_TYPE_FLUSH = 6;
    public static final int CARD_TYPE_FULL_HOUSE = 7;
    public static final int CARD_TYPE_FOUR_OF_A_KIND = 8;
    public static final int CARD_TYPE_STRAIGHT_FLUSH = 9;
    public static final int CARD_TYPE_ROYAL_FLUSH = 10;

    // 每个级别对应的快捷目注
    public static final int[] LEVEL1_COUNT = { 5, 10, 20, 50 };

    /**
     * Each row is ten times the previous one, in step with the tenfold LEVEL values; e.g. LEVEL2
     * 10000 pairs with 50 to 500.
     */
    public static final int[] LEVEL2_COUNT = { 50, 100, 200, 500 };

    public static final int[] LEVEL3_COUNT = { 500, 1000, 2000, 5000 };

    public static final int[] LEVEL4_COUNT = { 5000, 10000, 20000, 50000 };

    public static final int[] LEVEL5_COUNT = { 50000, 100000, 200000, 500000 };

}
