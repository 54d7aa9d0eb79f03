/*
 * Plays whole hands through GameView and reads its private state by reflection. deal swaps in a
 * seeded Random and presses Deal. frame draws through the view, and play moves Robolectric's clock
 * 3 s per frame while pressing my buttons. Seats come from playerList, with me at index 2. The
 * assertions read gameState, currentBetPlayer, the pot panel, board cards, moving chips and the
 * saved preferences, so a change to those fields' names or meaning breaks these tests.
 */
package com.norvinix.love.yy.texaspoker.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaPlayer;

import com.norvinix.love.yy.texaspoker.R;
import com.norvinix.love.yy.texaspoker.TableTestBase;
import com.norvinix.love.yy.texaspoker.components.RButton;
import com.norvinix.love.yy.texaspoker.domain.BetPanel;
import com.norvinix.love.yy.texaspoker.domain.Card;
import com.norvinix.love.yy.texaspoker.domain.DropCards;
import com.norvinix.love.yy.texaspoker.domain.FiveCard;
import com.norvinix.love.yy.texaspoker.domain.GameState;
import com.norvinix.love.yy.texaspoker.domain.MovingBet;
import com.norvinix.love.yy.texaspoker.domain.MovingCard;
import com.norvinix.love.yy.texaspoker.domain.Player;
import com.norvinix.love.yy.texaspoker.untils.ResourcesManager;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

/**
 * A hand at the table as a player meets it: the game's clock follows Robolectric's, and the deck is
 * shuffled by a seeded Random so that each hand plays the same way every time.
 */
@Config(instrumentedPackages = "com.norvinix.love.yy.texaspoker")
public class GameViewTest extends TableTestBase {
	private List<Player> seats;
	private Player me;

	/**
	 * rand is replaced before Deal so the shuffle follows the seed. A frame is drawn first so Deal
	 * is in showBtns for tap to find.
	 */
	private void deal(int seed) {
		seats = get(view, "playerList");
		me = seats.get(2);
		set(view, "rand", new Random(seed));
		frame();
		tap("Deal");
	}

	private GameState state() {
		return get(view, "gameState");
	}

	/**
	 * Any shown buttons other than a lone Deal mean the game is waiting for my action.
	 */
	private boolean myTurn() {
		String shown = buttons();
		return !shown.isEmpty() && !shown.equals("Deal");
	}

	private List<Card> board() {
		return get(view, "publicCardList");
	}

	private int pot() {
		return this.<BetPanel>get(view, "totalBetPanel").getBetCount();
	}

	private void frames(int n) {
		for (int i = 0; i < n; i++) {
			frame();
		}
	}

	/** Draws frames 3 s apart until done, pressing the first of my labels that is shown. */
	private void play(BooleanSupplier done, String... mine) {
		// Gives up after 300 frames, which is 900 s of game clock. Padding labels with spaces
		// matches whole labels only. The final assertion fails the test if done was never reached.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			frame();
			for (String label : mine) {
				if ((" " + buttons() + " ").contains(" " + label + " ")) {
					tap(label);
					break;
				}
			}
			ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void dealMovesTheBankerPostsTheBlindsAndDealsOneCardAtATime() {
		start();
		deal(1);
		// A second press where Deal is drawn, after the hand has begun, must not deal again: the
		// blinds below are still 5 and 10.
		tap(this.<RButton>get(view, "sendCardBtn"));
		assertTrue(get(seats.get(0), "isBanker"));
		assertEquals(5, seats.get(1).getBetPanel().getBetCount());
		assertEquals(9995, seats.get(1).getMoney());
		assertEquals(10, me.getBetPanel().getBetCount());
		assertEquals(990, me.getMoney());

		Card first = this.<MovingCard>get(view, "mc").getCard();
		frame();
		int x = get(first, "x");
		// After one frame the first card is on its way from the deck toward seat 0.
		assertTrue(x > (int) get(view, "cardBackX") && x < seats.get(0).getCardX());
		for (int dealt = 1; dealt <= 10; dealt++) {
			// The first card lands after four frames in all, counting the one already drawn, and
			// each later card takes four more. That makes 10 cards, 2 for each of the 5 seats.
			frames(dealt == 1 ? 3 : 4);
			int held = 0;
			for (Player p : seats) {
				held += p.getCards() == null ? 0 : p.getCards().getCardSize();
			}
			assertEquals(dealt, held);
		}
		assertEquals(GameState.TURN_BET, state());
		assertEquals(10, shadowOf(ResourcesManager.game_sound).getResourcePlaybacks(R.raw.sound_send_card).size());
	}

	@Test
	public void myButtonsFollowTheBetAndAct() {
		// seed 3: Tom raises to 20 before my first turn as big blind; on the flop Gaga checks
		start();
		deal(3);
		play(this::myTurn);
		assertEquals("Call Raise Fold", buttons());
		tap("Call");
		Player next = get(view, "currentBetPlayer");
		tap(this.<RButton[]>get(view, "normalBetBtns")[0]);
		assertEquals(next, get(view, "currentBetPlayer"));
		assertEquals(20, me.getBetPanel().getBetCount());
		assertEquals(980, me.getMoney());
		frame();
		assertFalse(myTurn());
		play(this::myTurn);
		assertEquals(3, board().size());
		assertEquals("Check Bet Fold", buttons());
		tap("Bet");
		// Betting 10 with no bet to face takes 10 from the 980 left.
		assertEquals(10, me.getBetPanel().getBetCount());
		assertEquals(970, me.getMoney());

		prefs().edit().putInt("player_money", 15).commit();
		start();
		deal(3);
		play(this::myTurn);
		// 15 less the 10 big blind leaves 5, which cannot meet Tom's 20, so only All In and Fold
		// are offered.
		assertEquals("All In Fold", buttons());
		tap("All In");
		assertEquals(15, me.getBetPanel().getBetCount());
		assertEquals(0, me.getMoney());

		// below zero the Deal button only says so
		prefs().edit().putInt("player_money", -5).commit();
		start();
		deal(3);
		assertEquals(activity.getString(R.string.no_money_info), ShadowToast.getTextOfLatestToast());
		// The hand never starts: no cards are dealt and no blinds are taken.
		assertEquals(GameState.WAIT_COMMAND, state());
		assertNull(me.getCards());
		assertEquals(0, seats.get(1).getBetPanel().getBetCount());
	}

	@Test
	public void myButtonsWaitTillTheFlopHasLanded() {
		// in the second hand Gaga is the banker, which makes me the small blind, first to act on the flop
		start();
		set(view, "bankerIndex", 0);
		deal(1);
		play(() -> state() == GameState.SEND_FLOP_CARD, "Call");
		frame();
		// The flop is still being dealt. currentBetPlayer is already me, but no buttons are shown.
		assertTrue(board().size() < 3);
		assertEquals(me, get(view, "currentBetPlayer"));
		assertEquals("", buttons());
		// A press where the first no-bet button would be drawn is ignored while the board is
		// landing.
		tap(this.<RButton[]>get(view, "nobodyBetBtns")[0]);
		assertEquals(GameState.SEND_FLOP_CARD, state());
		assertEquals(me, get(view, "currentBetPlayer"));
		assertEquals(0, me.getBetPanel().getBetCount());

		play(this::myTurn);
		assertEquals(3, board().size());
		assertEquals("Check Bet Fold", buttons());
	}

	@Test
	public void computersActInTurnAndFoldTheirCardsBack() {
		// seed 1: Lily, first to act, folds at once; Roly, next, calls 3 s later
		start();
		deal(1);
		// Forty frames with the clock still show Lily's fold and the start of her cards moving
		// back.
		frames(40);
		Player lily = seats.get(3);
		Player roly = seats.get(4);
		assertTrue(lily.isFold());
		List<DropCards> dropped = get(view, "dropCardList");
		assertEquals(1, dropped.size());
		Bitmap frame = frame();
		// The pixel shows that a card is no longer drawn at her seat.
		assertEquals(0xFF1A2A3A, frame.getPixel(lily.getCardX() + 10, lily.getCardY() + 10));
		// Roly acts at exactly 3000 ms: not at 2999 ms, but at 3000 ms.
		ShadowSystemClock.advanceBy(Duration.ofMillis(2999));
		frame();
		assertEquals("", get(roly, "info"));
		ShadowSystemClock.advanceBy(Duration.ofMillis(1));
		frame();
		assertEquals("Call", get(roly, "info"));
		// Five more frames finish the folded cards' trip, and the list is cleared.
		frames(5);
		assertTrue(dropped.isEmpty());

		// once I have folded, the computers act 1 s apart
		play(this::myTurn);
		tap("Fold");
		assertTrue(me.isFold());
		Player next = me;
		// Draws until a betting turn belongs to a player still in, for at most 60 frames.
		for (int i = 0; i < 60 && (state() != GameState.TURN_BET || next.isFold()); i++) {
			frame();
			next = get(view, "currentBetPlayer");
		}
		// That player waits 999 ms, and the action comes at 1000 ms.
		ShadowSystemClock.advanceBy(Duration.ofMillis(999));
		frame();
		assertTrue(next == get(view, "currentBetPlayer") && !next.isFold());
		ShadowSystemClock.advanceBy(Duration.ofMillis(1));
		frame();
		assertTrue(next != get(view, "currentBetPlayer") || next.isFold());
	}

	@Test
	public void betsGoToThePotAtEachRoundsEndAndTheBoardIsDealt() {
		start();
		deal(3);
		play(() -> state() == GameState.COLLECT_BET, "Call", "Check");
		int bets = 0;
		for (MovingBet mb : this.<List<MovingBet>>get(view, "moveBetList")) {
			bets += mb.getBetCount();
		}
		// Under seed 3 all five seats put in 20, so 5 × 20 = 100 is moving to the pot and every
		// panel is empty.
		assertEquals(100, bets);
		for (Player p : seats) {
			assertEquals(0, p.getBetPanel().getBetCount());
		}
		// The chips reach the pot on the fourth frame.
		frames(3);
		assertEquals(0, pot());
		frame();
		assertEquals(100, pot());

		// The flop comes without my input; the turn and river then each follow a round of calls
		// and checks.
		play(() -> board().size() == 3);
		play(() -> board().size() == 4, "Call", "Check");
		play(() -> board().size() == 5, "Call", "Check");
		int shareCardX = get(view, "shareCardX");
		for (int i = 0; i < 5; i++) {
			Card c = board().get(i);
			assertFalse(c.isCardBack());
			// The board cards are face up, in one row from shareCardX, each CARD_WIDTH + 2 pixels
			// apart.
			assertEquals(shareCardX + (ResourcesManager.CARD_WIDTH + 2) * i, (int) get(c, "x"));
			assertEquals((int) get(view, "shareCardY"), (int) get(c, "y"));
		}
	}

	@Test
	public void showdownPaysTheBestHandAndSplitsEqualOnes() {
		// seed 3: I win alone; seed 8: Tom and I hold equal hands
		for (int seed : new int[] { 3, 8 }) {
			start();
			deal(seed);
			// Stops at the collection where currentTurn is 5, the one before payout. The pot is
			// counted with the chips still moving to it.
			play(() -> state() == GameState.COLLECT_BET && (int) get(view, "currentTurn") == 5, "Call", "Check");
			int pot = pot();
			for (MovingBet mb : this.<List<MovingBet>>get(view, "moveBetList")) {
				pot += mb.getBetCount();
			}
			int[] before = new int[5];
			for (int i = 0; i < 5; i++) {
				before[i] = seats.get(i).getMoney();
			}
			play(() -> state() == GameState.WAIT_COMMAND);

			// The best hand has the lowest compareTo; every hand comparing 0 with it counts as a
			// winner.
			FiveCard best = null;
			for (Player p : seats) {
				FiveCard fc = p.isFold() ? null : p.getBigFiveCard(board());
				if (fc != null && (best == null || fc.compareTo(best) < 0)) {
					best = fc;
				}
			}
			List<Player> winners = new ArrayList<Player>();
			for (Player p : seats) {
				if (!p.isFold() && p.getBigFiveCard(board()).compareTo(best) == 0) {
					winners.add(p);
				}
			}
			assertEquals(seed == 3 ? 1 : 2, winners.size());
			assertTrue(winners.contains(me));
			assertEquals(winners, get(view, "winPlayers"));
			for (int i = 0; i < 5; i++) {
				Player p = seats.get(i);
				// Each winner gains pot / winners.size() by integer division; every other seat
				// keeps its money.
				assertEquals(before[i] + (winners.contains(p) ? pot / winners.size() : 0), p.getMoney());
			}
			assertEquals(0, pot());
			// After my win, the saved high score equals my money.
			assertEquals(me.getMoney(), prefs().getInt("high_score", 0));

			// the win icon on the winner and borders round the winning cards
			Bitmap frame = frame();
			Player w = winners.get(0);
			// A computer winner's icon is drawn at its head image, mine at my cards.
			int iconX = w.isAI() ? (int) get(w, "imgX") : w.getCardX();
			int iconY = w.isAI() ? (int) get(w, "imgY") : w.getCardY();
			assertEquals(0xFFFFD700, frame.getPixel(iconX + 30, iconY + 30));
			for (Card c : this.<List<Card>>get(view, "winPlayerCards")) {
				Rect border = get(c, "cardRect");
				assertEquals(0xFFFFFF00, frame.getPixel(border.left, border.centerY()));
			}
		}

		// seed 26: when I fold, Lily is the last one in and takes the pot at once
		start();
		deal(26);
		play(this::myTurn);
		tap("Fold");
		// My fold leaves one player, so the bets are collected at once and no board is dealt.
		assertEquals(GameState.COLLECT_BET, state());
		play(() -> state() == GameState.WAIT_COMMAND);
		assertEquals(0, board().size());
		// Lily put in 10 and takes the 25 in the pot; her info shows the full 25, not her net 15.
		assertEquals(10000 - 10 + 25, seats.get(3).getMoney());
		assertEquals("+ $25", get(seats.get(3), "info"));
	}

	@Test
	public void moneyIsSavedReadBackAndSetsTheMinimumBet() {
		prefs().edit().putInt("player_money", 20000).putInt("high_score", 20000).commit();
		start();
		deal(2);
		// With 20000, the blinds become 50 and 25 instead of 10 and 5.
		assertEquals(50, me.getBetPanel().getBetCount());
		assertEquals(25, seats.get(1).getBetPanel().getBetCount());
		play(() -> state() == GameState.WAIT_COMMAND, "Call", "Check");
		int money = me.getMoney();
		assertTrue(money < 20000);
		assertEquals(money, prefs().getInt("player_money", 0));
		// My money fell, so the high score stays at 20000.
		assertEquals(20000, prefs().getInt("high_score", 0));

		// the next hand makes me the small blind; leaving then keeps what is left
		frame();
		tap("Deal");
		// Creating and then destroying the surface saves my money after the 25 small blind.
		surfaceCreated();
		surfaceDestroyed();
		assertEquals(money - 25, prefs().getInt("player_money", 0));
		start();
		// A fresh Activity reads the saved money back into my seat.
		assertEquals(money - 25, this.<List<Player>>get(view, "playerList").get(2).getMoney());
	}

	@Test
	public void musicLoopsAndEffectsPlayOnlyWhenSwitchedOn() throws Exception {
		start();
		surfaceCreated();
		MediaPlayer music = get(view, "bgmPlayer");
		// Background music is started and set to loop once the surface exists.
		assertTrue(music.isLooping());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(music).getState());
		surfaceDestroyed();

		prefs().edit().putBoolean("music_on", false).putBoolean("effect_music_on", false).commit();
		start();
		surfaceCreated();
		music = get(view, "bgmPlayer");
		// With music off, the player is made but not started.
		assertNotEquals(ShadowMediaPlayer.State.STARTED, shadowOf(music).getState());
		surfaceDestroyed();
		// Lets the drawing thread stop before this thread draws the frames itself.
		Thread.sleep(300);
		deal(1);
		frames(40);
		// With effects off, dealing plays no card sound.
		assertFalse(shadowOf(ResourcesManager.game_sound).wasResourcePlayed(R.raw.sound_send_card));
	}
}
