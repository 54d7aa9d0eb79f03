/*
 * Tests the animations that GameView steps once per frame. A dealt card travels to its end point
 * and reports its arrival. A chip stack goes dead after a fixed number of moves. Folded cards are
 * turned face down and end after a set number of draws.
 */
package com.norvinix.love.yy.texaspoker.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.norvinix.love.yy.texaspoker.TableTestBase;
import com.norvinix.love.yy.texaspoker.interfaces.IMoveCardListener;
import com.norvinix.love.yy.texaspoker.untils.ResourcesManager;

import org.junit.Before;
import org.junit.Test;

/**
 * The moves drawn frame by frame: a dealt card, chips going to the pot, folded cards going back.
 */
public class MovesTest extends TableTestBase {
	/**
	 * One 800×480 canvas shared by every draw in a test, matching the size loadImages scales to.
	 */
	private final Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
	private final Paint paint = new Paint();

	@Before
	public void setUp() {
		// The card and chip art comes from ResourcesManager, so it must be loaded first.
		loadImages();
	}

	@Test
	public void aMovingCardEndsAtItsEndPointAndTellsItsListenerOnce() {
		final int[] ends = new int[1];
		Card card = new Card(CardColor.CLUB, CardNum.CARD_A);
		MovingCard mc = new MovingCard();
		mc.setCard(card);
		mc.setCurrentPoint(0, 0);
		// The trip from (0,0) to (23,47) is not over after 3 frames but is over after 8, with
		// exactly one call to the listener.
		mc.setEndPoint(23, 47);
		mc.setMoveCardListener(new IMoveCardListener() {
			public void moveEndHandle(MovingCard movingCard) {
				ends[0]++;
			}
		});
		mc.startMove();
		for (int i = 0; i < 3; i++) {
			mc.drawMe(canvas, paint);
		}
		assertFalse(mc.isEnd());
		for (int i = 0; i < 5; i++) {
			mc.drawMe(canvas, paint);
		}
		assertTrue(mc.isEnd());
		assertEquals(1, ends[0]);
		// The card's own private position is read by reflection; it lands exactly on the end
		// point.
		assertEquals(23, (int) get(card, "x"));
		assertEquals(47, (int) get(card, "y"));
	}

	@Test
	public void aMovingBetIsDoneAfterItsSteps() {
		// Three moves leave it alive and the fourth makes it dead; a fifth move still reports
		// (80,40).
		MovingBet mb = new MovingBet(0, 0, 100, 50, 25, ResourcesManager.img_chip);
		mb.startMove();
		for (int i = 0; i < 3; i++) {
			mb.move();
		}
		assertFalse(mb.isBoolDead());
		mb.move();
		assertTrue(mb.isBoolDead());
		mb.move();
		assertEquals(80, mb.getX());
		assertEquals(40, mb.getY());
	}

	@Test
	public void droppedCardsTurnOverAndEndAfterTheirSteps() {
		Card card = new Card(CardColor.DIAMOND, CardNum.CARD_2);
		// The card starts face up, so the face-down check after the first draw shows that
		// DropCards turns it.
		card.setCardBack(false);
		DropCards dc = new DropCards();
		dc.setStartPoint(0, 0);
		dc.setEndPoint(60, 60);
		dc.addACard(card);
		dc.startMove();
		dc.drawMe(canvas, paint);
		assertTrue(card.isCardBack());
		// Seven draws in all still leave it running, and the eighth ends it.
		for (int i = 0; i < 6; i++) {
			dc.drawMe(canvas, paint);
		}
		assertFalse(dc.isDead());
		dc.drawMe(canvas, paint);
		assertTrue(dc.isDead());
	}
}
