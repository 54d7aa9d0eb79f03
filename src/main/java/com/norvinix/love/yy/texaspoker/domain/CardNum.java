/*
 * Rank indexes used by Card and its image arrays, from 2 at 0 up to Ace at 12, so a higher value
 * is a higher rank.
 */
package com.norvinix.love.yy.texaspoker.domain;

/**
 * 扑克的值
 *
 */
public class CardNum {
	public static int CARD_A=12;
	public static int CARD_K=11;
	public static int CARD_Q=10;
	public static int CARD_J=9;
	public static int CARD_10=8;
	public static int CARD_9=7;
	public static int CARD_8=6;
	public static int CARD_7=5;
	public static int CARD_6=4;
	public static int CARD_5=3;
	public static int CARD_4=2;
	public static int CARD_3=1;
	public static int CARD_2=0;
}
