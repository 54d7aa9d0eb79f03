/*
 * The four corner positions: right or left, combined with up or down.
 */
package com.norvinix.love.yy.texaspoker.domain;

/**
 * 扑克的位置
 *
 */
public enum CardLocation {
	RIGHT_UP,
	RIGHT_DOWN,
	LEFT_UP,
	LEFT_DOWN;
}
