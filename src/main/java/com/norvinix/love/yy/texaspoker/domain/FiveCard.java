package com.norvinix.love.yy.texaspoker.domain;

import java.util.List;

/**
 * A five-card hand with a type value, sorted strongest first: a higher cardType wins, and on a tie
 * the ranks are compared position by position. cardList must therefore hold at least five cards,
 * ordered high to low. A null list sorts last.
 */
public class FiveCard implements Comparable<FiveCard>{
	public List<Card> cardList;
	public int cardType=-1;//牌型
	/**
	 * 从大到小排序规则
	 */
	public int compareTo(FiveCard another) {
		if(cardList==null){
			return 1;
		}
		if(another.cardList==null){
			return -1;
		}
		if(this.cardType>another.cardType){
			return -1;
		}else if(this.cardType<another.cardType){
			return 1;
		}else{
			List<Card> thisCards=this.cardList;
			List<Card> anotherCards=another.cardList;
			for(int i=0;i<5;i++){
				if(thisCards.get(i).getCardNum()>anotherCards.get(i).getCardNum()){
					return -1;
				}else if(thisCards.get(i).getCardNum()<anotherCards.get(i).getCardNum()){
					return 1;
				}
			}
			return 0;
		}
	}


}
