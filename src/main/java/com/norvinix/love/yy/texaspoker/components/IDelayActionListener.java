/*
 * Callback that RDelayActionHandle runs once its delay has passed.
 */
package com.norvinix.love.yy.texaspoker.components;

/**
 * 延缓事件接口
 *
 */
public interface IDelayActionListener {
	public void action();
}
