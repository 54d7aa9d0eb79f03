/*
 * Callback that an RButton runs when a touch is released inside it.
 */
package com.norvinix.love.yy.texaspoker.components;

/**
 * 按钮行为事件
 *
 */
public interface IButtonActionListener {
	public void performAction(RButton button);
}
