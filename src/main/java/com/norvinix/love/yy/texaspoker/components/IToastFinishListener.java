package com.norvinix.love.yy.texaspoker.components;

/**
 * 提示终止事件接口
 * @see RToast
 *
 */
public interface IToastFinishListener {
	/**
	 * RToast结束事件接口
	 * @param toast
	 */
	public void finishHandle(RToast toast);
}
