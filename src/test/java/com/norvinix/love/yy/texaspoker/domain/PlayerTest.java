/*
 * Tests the hand rules on Player. From two hole cards and the board it picks the best five, giving
 * their type number and the order that breaks ties. FiveCard sorts with the best hand first, and
 * equal hands compare as 0. The tests also cover how call, raise and all-in move money into the
 * bet panel, and that a folded player's cards are not drawn.
 */
package com.norvinix.love.yy.texaspoker.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.norvinix.love.yy.texaspoker.TableTestBase;
import com.norvinix.love.yy.texaspoker.untils.ResourcesManager;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The rules a hand rests on: the best five of seven with their type and kickers, their order, and
 * the bets a player makes.
 */
public class PlayerTest extends TableTestBase {
	/**
	 * A rank's index here is the number given to Card: '2' is 0 and 'A' is 12; the same string
	 * turns chosen cards back into letters.
	 */
	private static final String RANKS = "23456789TJQKA";

	@Before
	public void setUp() {
		loadImages();
	}

	/** Cards written as rank and suit: "Kh" king of hearts, "Ts" ten of spades, "2c", "9d". */
	private static Card[] cards(String text) {
		String[] names = text.split(" ");
		Card[] cards = new Card[names.length];
		for (int i = 0; i < names.length; i++) {
			// Depends on CardColor's declaration order matching "cdsh". For "Kh", 'h' is index 3
			// and 'K' is RANKS index 11.
			CardColor suit = CardColor.values()["cdsh".indexOf(names[i].charAt(1))];
			cards[i] = new Card(suit, RANKS.indexOf(names[i].charAt(0)));
		}
		return cards;
	}

	private static Player player(int money) {
		return new Player(ResourcesManager.imgs_head[0], ResourcesManager.infoBg, "Tom", 0, 0,
				CardLocation.RIGHT_UP, money, new Paint(), true);
	}

	private static FiveCard best(String hole, String board) {
		Player p = player(100);
		p.setTwoCard(cards(hole));
		// The best five are chosen from the two hole cards plus the board cards given.
		return p.getBigFiveCard(Arrays.asList(cards(board)));
	}

	/**
	 * Type and ranks are compared as one string, so a failure shows both what was expected and
	 * what was picked.
	 */
	private static void assertHand(int type, String ranks, String hole, String board) {
		FiveCard fc = best(hole, board);
		String got = "";
		for (Card c : fc.cardList) {
			got += RANKS.charAt(c.getCardNum());
		}
		assertEquals(type + " " + ranks, fc.cardType + " " + got);
	}

	@Test
	public void findsTheBestFiveAndTheirType() {
		// Type numbers rise with hand strength, from 1 for a high card up to 9 for a straight
		// flush.
		assertHand(1, "AK976", "Ah Kd", "9c 7s 6h 3d 2c");
		assertHand(2, "AA976", "Ah Ad", "9c 7s 6h 3d 2c");
		assertHand(3, "KK997", "Kh Kd", "9c 9s 7h 3d 2c");
		// three pairs: the best single may beat the third pair
		assertHand(3, "KK99Q", "Kh Kd", "9c 9s 5h 5d Qc");
		// With a 2 as the only single, the third pair's 5 is the better fifth card.
		assertHand(3, "KK995", "Kh Kd", "9c 9s 5h 5d 2c");
		assertHand(4, "777K9", "7h 7d", "7c Ks 9h 3d 2c");
		// a repeated rank inside the run
		assertHand(5, "98765", "Kh 9d", "8c 8s 7h 6d 5c");
		assertHand(6, "A9742", "Ah 9h", "7h 4h 2h Kc Qd");
		// full house: the higher pair after the trips
		assertHand(7, "888KK", "8h 8d", "8c Ks Kh 3d 3c");
		assertHand(8, "9999A", "9h 9d", "9c 9s Ah 3d 2c");
		assertHand(9, "98765", "9h 8h", "7h 6h 5h Kc Qd");
	}

	@Test
	public void ordersTheBestHandFirstAndEqualHandsAlike() {
		FiveCard pair = best("Ah Ad", "9c 7s 6h 3d 2c");
		FiveCard flush = best("Ah 9h", "7h 4h 2h Kc Qd");
		FiveCard high = best("Ah Kd", "9c 7s 6h 3d 2c");
		FiveCard lowerKicker = best("Ac Ad", "9c 7s 5h 3d 2c");
		List<FiveCard> hands = new ArrayList<FiveCard>(Arrays.asList(high, pair, lowerKicker, flush));
		// compareTo is negative for the stronger hand, so sorting puts the flush first. The pair
		// of aces with 9-7-6 beats the one with 9-7-5 on the third kicker.
		Collections.sort(hands);
		assertEquals(Arrays.asList(flush, pair, lowerKicker, high), hands);
		// The same ranks in other suits compare as 0, which lets a showdown split the pot.
		assertEquals(0, best("As Ad", "9h 7c 6s 3h 2d").compareTo(pair));
	}

	@Test
	public void betsTopUpThePanelAndTakeOnlyTheDifference() {
		Player p = player(1000);
		p.preBet(5);
		// After a pre-bet of 5, calling 20 takes only the 15 missing from the panel. Raising to 50
		// then takes 30 more, leaving 950.
		assertEquals(15, p.call(20, "Call"));
		assertEquals(20, p.getBetPanel().getBetCount());
		assertEquals(980, p.getMoney());
		p.raise(50, "Raise");
		assertEquals(50, p.getBetPanel().getBetCount());
		assertEquals(950, p.getMoney());
		p.allIn("All In");
		// All-in moves the remaining 950 onto the 50 already bet, so the panel counts all 1000.
		assertEquals(1000, p.getBetPanel().getBetCount());
		assertEquals(0, p.getMoney());
		p.winMoney(300);
		assertEquals(300, p.getMoney());
		// Winning adds to the money and also sets the info text shown at the seat.
		assertEquals("+ $300", get(p, "info"));
	}

	@Test
	public void aFoldedPlayersCardsAreNotDrawn() {
		Player p = player(1000);
		p.setTwoCard(cards("Ah Kd"));
		Bitmap table = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		p.drawMe(new Canvas(table), new Paint());
		int x = p.getCardX() + 10;
		int y = p.getCardY() + 10;
		// Before the fold, the first card's area shows the card-back art.
		assertEquals(ResourcesManager.img_card_back.getPixel(0, 0), table.getPixel(x, y));
		p.fold("Fold");
		// The bitmap is cleared to transparent, so anything left at the spot after the fold was
		// drawn again.
		table.eraseColor(0);
		p.drawMe(new Canvas(table), new Paint());
		assertNotEquals(ResourcesManager.img_card_back.getPixel(0, 0), table.getPixel(x, y));
	}
}
