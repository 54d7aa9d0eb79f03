package com.norvinix.love.yy.texaspoker.domain;

/**
 * game state needed
 *
 */
public enum GameState {
	SEND_BUTTOM_CARD//发底牌
	,TURN_BET//轮到玩家思考下注
	,COLLECT_BET//收集下注
	,SEND_FLOP_CARD//翻牌
	,SEND_TURN_CARD//转牌
	,SEND_RIVER_CARD//海底牌
	,DIVIDE_BET//所有玩家亮牌，获胜者拿走钱
	,WAIT_COMMAND;//等待指令
}
