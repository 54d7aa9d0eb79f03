/*
 * Runs a five-seat Texas hold'em table on a SurfaceView, and drawMe both paints each frame and
 * advances the hand. A press of the deal button leads to sendButtomCardHandler, and MovingCard
 * listeners chain the deal card by card until finishSendCardHandler opens betting. Computer seats
 * act from drawMe on a timer through turnBet, while the human acts through buttons routed to
 * performAction. nextBetPlayer moves the turn until it returns to endBetPlayer, then chips fly to
 * totalBetPanel and finishCollectMoneyHandler deals the next street or calls divideBet. gameState,
 * currentTurn, currentBet and raiseIndex tie these steps together, and money is kept in the
 * "PREFS" SharedPreferences.
 */
package com.norvinix.love.yy.texaspoker.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.norvinix.love.yy.texaspoker.R;
import com.norvinix.love.yy.texaspoker.ads.AdsManager;
import com.norvinix.love.yy.texaspoker.components.IButtonActionListener;
import com.norvinix.love.yy.texaspoker.components.RButton;
import com.norvinix.love.yy.texaspoker.domain.BetPanel;
import com.norvinix.love.yy.texaspoker.domain.Card;
import com.norvinix.love.yy.texaspoker.domain.CardColor;
import com.norvinix.love.yy.texaspoker.domain.CardLocation;
import com.norvinix.love.yy.texaspoker.domain.CardNum;
import com.norvinix.love.yy.texaspoker.domain.DropCards;
import com.norvinix.love.yy.texaspoker.domain.FiveCard;
import com.norvinix.love.yy.texaspoker.domain.GameState;
import com.norvinix.love.yy.texaspoker.domain.MovingBet;
import com.norvinix.love.yy.texaspoker.domain.MovingCard;
import com.norvinix.love.yy.texaspoker.domain.Player;
import com.norvinix.love.yy.texaspoker.domain.TwoCards;
import com.norvinix.love.yy.texaspoker.interfaces.IMoveCardListener;
import com.norvinix.love.yy.texaspoker.untils.GameConstants;
import com.norvinix.love.yy.texaspoker.untils.ResourcesManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Serves as the surface callback, the listener for every RButton it creates, and the receiver of
 * points that are added to the human's money.
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback, IButtonActionListener,
		AdsManager.ReceivedGoldNotifier {

	private Context context;
	private GameViewThread gvThread;

	private Player player;
	/**
	 * Money read from "player_money" at load, which also picks minBet; saveMoney refreshes it from
	 * the human seat before writing it back.
	 */
	private int playerMoney;
	/**
	 * Set when the human's money is zero or below, either at load or when their turn comes up with
	 * nothing left.
	 */
	private boolean boolNoMoney = false;// 判断是否有钱

	/**
	 * Seats in a fixed order; banker, blind, dealing and betting indices all point into it, and
	 * the human sits at index 2.
	 */
	private List<Player> playerList = new ArrayList<Player>(); // 所有玩家

	private Paint playerPaint;
	private Paint borderPaint;

	private SurfaceHolder holder;
	private int width;
	private int height;

	private RButton sendCardBtn; // 发牌按钮

	private RButton[] noEnoughMoneyBtns = new RButton[2];

	private RButton[] nobodyBetBtns = new RButton[3];

	private RButton[] normalBetBtns = new RButton[3];

	/**
	 * The buttons that currently take touches. Only drawBtns sets it to a real set, so a touch can
	 * reach a button only if that button was drawn in the last frame.
	 */
	private RButton[] showBtns; // 要显示的按钮

	/**
	 * A single MovingCard is reused for every dealt card; each deal replaces its listener.
	 */
	private MovingCard mc; // 发牌所用的card

	private int cardBackX;
	private int cardBackY;// 牌背面的初始坐标

	private int shareCardX;
	private int shareCardY;// 公共牌的初始坐标

	private int sendCardPlayerIndex = 0;// 发牌时的player

	/**
	 * One slot per card at color * SAME_COLOR_CARDS_NUM + number. produceCard marks a dealt card
	 * with -1, and sendButtomCardHandler zeroes every slot for a new hand.
	 */
	private int[] cardState = new int[GameConstants.CARDS_COUNT];

	private Random rand = new Random();

	private GameState gameState = GameState.WAIT_COMMAND;

	/**
	 * Starts at -1 so the first beforeSendCard raises it to 0, which makes seat 0 the banker, seat
	 * 1 the small blind and seat 2 the big blind.
	 */
	private int bankerIndex = -1; // 庄家索引

	/**
	 * 1 is the hole-card round, 2 the flop, 3 the turn, 4 the river and TOTAL_TURN the showdown;
	 * nextTurn raises it as each betting round closes.
	 */
	private int currentTurn = 1;

	private final int TOTAL_TURN = 5; // total turn is 5

	private int smallBlindIndex; // 小盲注

	private int bigBlindIndex; // 大盲注

	private final int SHARE_CARD_SPAN = 2; // 每2个card之间的距离

	/**
	 * Slot of the next public card, placed at shareCardX + (CARD_WIDTH + SHARE_CARD_SPAN) * index.
	 * The flop fills slots 0 to 2, the turn slot 3 and the river slot 4.
	 */
	private int shareCardIndex; // 发公共牌时计算位置用到的

	private BetPanel totalBetPanel;

	/**
	 * The big blind and the unit for bets; the small blind is half of it.
	 */
	private int minBet;// 最小注码

	/**
	 * Raises made on the current street; finishCollectMoneyHandler sets it back to 0.
	 */
	private int raiseIndex;// 判断raise的次数

	private final int RAISE_TIME = 3; // raise次数上限

	private int readyBetPlayerIndex; // 准备下注的player 索引

	private Player currentBetPlayer; // 当前下注的player

	/**
	 * The round closes when the turn comes back to this seat. The first nextBetPlayer of a street
	 * sets it to the opener, and bet and raise set it to whoever bet.
	 */
	private Player endBetPlayer; // 终止player(前player)

	/**
	 * Amount to match on this street: minBet after the blinds and 0 once chips are collected.
	 */
	private int currentBet; // 当前下注额度

	private final int PLAYER_SPAN = 60; // 玩家卡片的上下距离

	private MediaPlayer bgmPlayer;

	private SharedPreferences gamePrefs;

	private boolean gameMusicOn;
	private boolean bgMusicOn;

	/**
	 * Time of the last betting action. At 0 the next computer seat acts at once; nextBetPlayer
	 * stamps it so each pause counts from the last action.
	 */
	private long lastTime = 0;

	private List<MovingBet> moveBetList = new ArrayList<MovingBet>();

	private List<Card> publicCardList = new ArrayList<Card>();

	/**
	 * These labels double as command keys, since performAction compares a button's text with them,
	 * so each must be distinct.
	 */
	private String sendCardStr;
	private String foldStr;
	private String callStr;
	private String raiseStr;
	private String checkStr;
	private String betStr;
	private String allInStr;

	private boolean isPlayerAllIn = false; // 玩家是否全下

	private int allInBet = 0; // 玩家allin的money

	List<Player> winPlayers = new ArrayList<Player>(); // 赢得player list

	/**
	 * Fold animations; drawMe drops each one once it reports dead.
	 */
	private List<DropCards> dropCardList = new ArrayList<DropCards>(); // 盖牌list

	/**
	 * The winning five cards, drawn with a border until the next hand clears them.
	 */
	private List<Card> winPlayerCards;// 赢得玩家多亮出来的hands card

	/**
	 * Labels load before initGameData, because createButtons copies them into the buttons.
	 */
	public GameView(Context context) {
		super(context);
		this.context = context;

		Resources res = getResources();
		sendCardStr = res.getString(R.string.licensing);
		foldStr = res.getString(R.string.fold);
		callStr = res.getString(R.string.call);
		raiseStr = res.getString(R.string.raise);
		checkStr = res.getString(R.string.check);
		betStr = res.getString(R.string.bet);
		allInStr = res.getString(R.string.allin);
		holder = getHolder();
		// Registering the callback is what makes surfaceCreated start the game thread and the
		// music.
		holder.addCallback(this);

		// Runs before the surface exists, so sizes come from ResourcesManager rather than from the
		// view.
		initGameData();

	}

	/**
	 * 改变事件
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	/**
	 * 创建事件
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The player is created on each surface creation, even with music off, so surfaceDestroyed
		// always has one to release.
		bgmPlayer = MediaPlayer.create(this.context, R.raw.sound_bg);
		bgmPlayer.setLooping(true);
		if (this.bgMusicOn) {
			bgmPlayer.start();
		}

		// A new thread is started for each surface and stopped in surfaceDestroyed.
		gvThread = new GameViewThread(this);
		new Thread(gvThread).start();
	}

	/**
	 * init游戏数据
	 */
	private void initGameData() {

		width = ResourcesManager.SCREEN_WIDTH;
		height = ResourcesManager.SCREEN_HEIGHT;

		// Must run before the seats are built, because the human seat starts with playerMoney and
		// blinds use minBet.
		getInitData();

		if (playerPaint == null) {
			playerPaint = new Paint();
			playerPaint.setColor(Color.WHITE);
			playerPaint.setTextSize(20);
			playerPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
			playerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		}

		if (borderPaint == null) {
			borderPaint = new Paint();
			borderPaint.setColor(Color.YELLOW);
			borderPaint.setTextSize(20);
			borderPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setStrokeWidth(3);
		}

		// 创建players
		int headW = ResourcesManager.imgs_head[0].getWidth();
		int headH = ResourcesManager.imgs_head[0].getHeight();
		Paint.FontMetrics fm = playerPaint.getFontMetrics();
		// Text height plus 2 px; the two lower computer seats sit two text lines above their head
		// image from the bottom edge.
		int wordH = (int) (fm.bottom - fm.top) + 2;// 文字高度

		// Seats go top right, bottom right, bottom centre for the human, bottom left and top left,
		// so index order runs clockwise on screen. The last argument is false only for the human
		// seat.
		playerList.add(new Player(ResourcesManager.imgs_head[0],
				ResourcesManager.infoBg, "Tom", width - headW, PLAYER_SPAN,
				CardLocation.LEFT_DOWN, 10000, playerPaint, true));

		playerList.add(new Player(ResourcesManager.imgs_head[1],
				ResourcesManager.infoBg, "Gaga", width - headW, height - headH
						- wordH * 2, CardLocation.LEFT_UP, 10000, playerPaint,
				true));

		// x is width / 2 - CARD_WIDTH, which centres two cards, and y puts the cards just above
		// the row of action buttons.
		player = new Player(ResourcesManager.imgs_head[0],
				ResourcesManager.infoBg, "me", width / 2
						- ResourcesManager.CARD_WIDTH * 2 / 2, height
						- ResourcesManager.CARD_HEIGHT
						- ResourcesManager.imgs_action_button[0].getHeight(),
				CardLocation.RIGHT_UP, this.playerMoney, playerPaint, false);
		// The human always sees their own hole cards; beforeSendCard keeps it that way each hand.
		player.setCardBack(false);
		playerList.add(player);

		playerList.add(new Player(ResourcesManager.imgs_head[2],
				ResourcesManager.infoBg, "Lily", 0,
				height - headH - wordH * 2, CardLocation.RIGHT_UP, 10000,
				playerPaint, true));

		playerList.add(new Player(ResourcesManager.imgs_head[1],
				ResourcesManager.infoBg, "Roly", 0, PLAYER_SPAN,
				CardLocation.RIGHT_DOWN, 10000, playerPaint, true));

		// 创建按钮
		createButtons();

		// The deck's card back, centred horizontally at PLAYER_SPAN from the top; every deal
		// starts and every fold ends here.
		cardBackX = width / 2 - ResourcesManager.img_card_back.getWidth() / 2;
		cardBackY = PLAYER_SPAN; // 60 的上下间隔

		// Centres five cards with four gaps. For example, width 800 and CARD_WIDTH 70 give (350 +
		// 8) / 2 = 179 and x = 221.
		shareCardX = width / 2 - (ResourcesManager.CARD_WIDTH * 5 + 4 * SHARE_CARD_SPAN) / 2;
		shareCardY = (height * 2 / 5);

		bankerIndex = -1;
		smallBlindIndex = 0;
		bigBlindIndex = 1;

		// 创建bet panel
		totalBetPanel = new BetPanel(ResourcesManager.img_totalbet, 0, width
				/ 2 - ResourcesManager.img_totalbet.getWidth() / 2, shareCardY
				- ResourcesManager.img_totalbet.getHeight() - 5);
	}

	/**
	 * 销毁事件
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Saved before the thread stops so that the next getInitData reads the current balance.
		saveMoney(); // 退出要保存money，以便下次显示
		if (gvThread != null) {
			gvThread.stop();
		}
		// Pairs with the MediaPlayer.create call in surfaceCreated.
		bgmPlayer.release();
	}

	/**
	 * 触碰事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// Each shown button is offered the event in turn, and the first one that takes it ends the
		// search; with no buttons shown every touch is ignored.
		if (this.showBtns != null) {
			int temp = showBtns.length;
			for (int i = 0; i < temp; i++) {

				if (this.showBtns[i].onTouch(ev)) {
					return true;
				}
			}
			return false;
		} else {
			return false;
		}

	}

	/**
	 * 绘制画面
	 */
	public void drawMe() {
		// A frame draws the background, deck, pot, seats, the border, the moving card, public
		// cards, buttons and folds, then runs the logic for the current state before posting the
		// canvas.
		Canvas canvas = holder.lockCanvas();

		// 画背景
		canvas.drawBitmap(ResourcesManager.img_game_background, 0, 0,
				playerPaint);

		// 画底牌
		canvas.drawBitmap(ResourcesManager.img_card_back, cardBackX, cardBackY,
				playerPaint);

		// 画总下注额度
		totalBetPanel.drawMe(canvas, playerPaint);

		// 画其它player
		for (Player player : playerList) {
			player.drawMe(canvas, playerPaint);
		}

		// 画下注player border
		if (currentBetPlayer != null && !currentBetPlayer.isFold()) {

			// Only computer seats get a border; on the human's turn the buttons show it instead.
			if (currentBetPlayer.isAI()) {
				currentBetPlayer.drawBorder(canvas, borderPaint);
			}
		}

		// 画发牌
		if (mc != null
				&& (gameState.equals(GameState.SEND_BUTTOM_CARD)
						|| gameState.equals(GameState.SEND_FLOP_CARD)
						|| gameState.equals(GameState.SEND_TURN_CARD) || gameState
							.equals(GameState.SEND_RIVER_CARD))) {
			// The moving card is painted only in the four dealing states, so after mc.clean it
			// stays hidden while betting.
			mc.drawMe(canvas, playerPaint);
		}

		// 处理公共牌
		for (int i = 0; i < publicCardList.size(); i++) {
			Card card = publicCardList.get(i);
			card.drawMe(canvas, playerPaint);
		}

		// 画按钮
		drawBtns(canvas, playerPaint);

		// 画总下注额度
		if (totalBetPanel != null) {
			totalBetPanel.drawMe(canvas, playerPaint);
		}

		// 画盖牌
		int temp = dropCardList.size();
		// Removing while iterating: temp and i both step back so the item that shifts into slot i
		// is not skipped.
		for (int i = 0; i < temp; i++) {
			DropCards dc = dropCardList.get(i);
			dc.drawMe(canvas, playerPaint);
			if (dc.isDead()) {
				dropCardList.remove(i);
				temp--;
				i--;
			}
		}

		// 处理下注事件
		if (gameState.equals(GameState.TURN_BET)) {
			// A folded seat is passed over within the same frame, without a delay.
			if (currentBetPlayer.isFold()) {
				nextBetPlayer();
			} else {
				// turnBet does nothing for the human, so on their turn only a button press moves
				// play on. Computer seats act 3000 ms apart while the human is in the hand, and
				// 1000 ms apart once they have folded.
				if (lastTime == 0) {
					turnBet(currentBetPlayer);
					lastTime = System.currentTimeMillis();
				} else {
					long now = System.currentTimeMillis();

					if (this.player.isFold()) {
						if (now - lastTime >= 1000) {
							turnBet(currentBetPlayer);
							lastTime = now;
						}
					} else {
						if (now - lastTime >= 3000) {
							turnBet(currentBetPlayer);
							lastTime = now;
						}

					}

				}
			}
		}

		// 收集bet money
		else if (gameState.equals(GameState.COLLECT_BET)) {
			// Each chip stack moves one step per frame; when it arrives its count joins the pot
			// and it is removed, with i stepping back to keep the loop in line.
			for (int i = 0; i < moveBetList.size(); i++) {
				MovingBet mb = moveBetList.get(i);
				mb.move();
				mb.drawMe(canvas, playerPaint);
				if (mb.isBoolDead()) {
					totalBetPanel.addBetCount(mb.getBetCount()); // 添加总数值
					moveBetList.remove(i);
					i--;
				}
			}
			// Also true at once when nobody had chips out, so a street of checks goes straight on
			// to the next deal.
			if (moveBetList.size() == 0) {
				finishCollectMoneyHandler();
			}
		}

		// 分钱处理
		else if (gameState.equals(GameState.DIVIDE_BET)
				|| gameState.equals(GameState.WAIT_COMMAND)) {

			// The winner's highlight and icon stay through WAIT_COMMAND, until beforeSendCard
			// clears both lists for the next hand.
			if (winPlayerCards != null) {

				for (int i = 0; i < winPlayerCards.size(); i++) {

					Card c = winPlayerCards.get(i);
					c.drawMe(canvas, playerPaint);
					c.drawBorder(canvas, borderPaint);
				}
			}

			if (winPlayers != null) {
				for (Player tp : winPlayers) {
					tp
							.drawIcon(canvas, playerPaint,
									ResourcesManager.img_win_icon);
				}
			}
		}
		holder.unlockCanvasAndPost(canvas);
	}

	/**
	 * 绘制按钮
	 * 
	 * @param canvas
	 * @param paint
	 */
	private void drawBtns(Canvas canvas, Paint paint) {
		// 等待发牌按钮
		if (gameState.equals(GameState.WAIT_COMMAND)) {
			// Between hands only the deal button is drawn and touchable.
			showBtns = new RButton[1];
			showBtns[0] = sendCardBtn;
			sendCardBtn.drawMe(canvas, paint);
		}

		// 下注按钮
		else {
			// Like the computers' turns, mine are taken only while the table waits for bets.
			if (gameState.equals(GameState.TURN_BET)
					&& currentBetPlayer != null && !currentBetPlayer.isAI()
					&& currentBetPlayer != endBetPlayer && player != null
					&& !player.isFold()) {

				// Money still held, as opposed to the betedMoney already in front of the seat this
				// street.
				int tempMoney = player.getMoney();

				int betedMoney = player.getBetPanel().getBetCount();

				// 判断有没有钱
				if (tempMoney <= 0) {
					// With nothing left the human's turn is passed at once and no buttons appear.
					this.boolNoMoney = true;
					nextBetPlayer();
					showBtns = null;

				} else {
					// 判断是否需要切换按钮
					if (tempMoney < currentBet - betedMoney && currentBet > 0) {
						// Chosen when the money left cannot cover the gap. For example, currentBet
						// 40, 10 already bet and 20 held gives 20 < 30, so only all-in and fold
						// appear. A currentBet of 0 gives check, bet and fold; anything else gives
						// call, raise and fold.
						showBtns = noEnoughMoneyBtns;
					} else if (currentBet == 0) {
						showBtns = nobodyBetBtns;
					} else {
						showBtns = normalBetBtns;
					}

					// 显示按钮
					int len = showBtns.length;
					for (int i = 0; i < len; i++) {
						showBtns[i].drawMe(canvas, paint);
					}
				}
			} else {
				// No buttons drawn, so none may take touches.
				showBtns = null;
			}
		}
	}

	/**
	 * 建立各种按钮
	 */
	private void createButtons() {
		// All buttons share one paint and one image set and sit 5 px above the bottom edge.
		Paint p = new Paint();
		p.setColor(Color.WHITE);
		p.setTextSize(20);
		p.setFlags(Paint.ANTI_ALIAS_FLAG);

		int btnW = ResourcesManager.imgs_action_button[0].getWidth();
		int btnY = height - ResourcesManager.imgs_action_button[0].getHeight()
				- 5;

		// send card buttons
		sendCardBtn = new RButton(p);
		sendCardBtn.setBtnText(sendCardStr);
		sendCardBtn.setBtnImgs(ResourcesManager.imgs_action_button);
		sendCardBtn.setX(width / 2 - btnW / 2);
		sendCardBtn.setY(btnY);
		sendCardBtn.setActionListener(this);

		// Two buttons 1.5 widths apart span 2.5 widths, and this x centres that span.
		int tempX = width / 2 - (btnW * 2 + btnW / 2) / 2;

		// 钱不够时，显示allin和fold
		noEnoughMoneyBtns[0] = new RButton(p);
		noEnoughMoneyBtns[0].setBtnText(allInStr);
		noEnoughMoneyBtns[0].setBtnImgs(ResourcesManager.imgs_action_button);
		noEnoughMoneyBtns[0].setX(tempX);
		noEnoughMoneyBtns[0].setY(btnY);
		noEnoughMoneyBtns[0].setActionListener(this);

		noEnoughMoneyBtns[1] = new RButton(p);
		noEnoughMoneyBtns[1].setBtnText(foldStr);
		noEnoughMoneyBtns[1].setBtnImgs(ResourcesManager.imgs_action_button);
		noEnoughMoneyBtns[1].setX(tempX + btnW * 3 / 2);
		noEnoughMoneyBtns[1].setY(btnY);
		noEnoughMoneyBtns[1].setActionListener(this);

		// Three buttons at 0, 1.5 and 3 widths span 4 widths; this x centres them.
		tempX = width / 2 - (btnW * 3 + btnW) / 2;

		// 没有人bet时，显示bet,check,和fold
		nobodyBetBtns[0] = new RButton(p);
		nobodyBetBtns[0].setBtnText(checkStr);
		nobodyBetBtns[0].setBtnImgs(ResourcesManager.imgs_action_button);
		nobodyBetBtns[0].setX(tempX);
		nobodyBetBtns[0].setY(btnY);
		nobodyBetBtns[0].setActionListener(this);

		nobodyBetBtns[1] = new RButton(p);
		nobodyBetBtns[1].setBtnText(betStr);
		nobodyBetBtns[1].setBtnImgs(ResourcesManager.imgs_action_button);
		nobodyBetBtns[1].setX(tempX + btnW * 3 / 2);
		nobodyBetBtns[1].setY(btnY);
		nobodyBetBtns[1].setActionListener(this);

		nobodyBetBtns[2] = new RButton(p);
		nobodyBetBtns[2].setBtnText(foldStr);
		nobodyBetBtns[2].setBtnImgs(ResourcesManager.imgs_action_button);
		nobodyBetBtns[2].setX(tempX + btnW * 3);
		nobodyBetBtns[2].setY(btnY);
		nobodyBetBtns[2].setActionListener(this);

		tempX = width / 2 - (btnW * 3 + btnW) / 2;

		// 显示跟注call，加注raise，和fold
		normalBetBtns[0] = new RButton(p);
		normalBetBtns[0].setBtnText(callStr);
		normalBetBtns[0].setBtnImgs(ResourcesManager.imgs_action_button);
		normalBetBtns[0].setX(tempX);
		normalBetBtns[0].setY(btnY);
		normalBetBtns[0].setActionListener(this);

		normalBetBtns[1] = new RButton(p);
		normalBetBtns[1].setBtnText(raiseStr);
		normalBetBtns[1].setBtnImgs(ResourcesManager.imgs_action_button);
		normalBetBtns[1].setX(tempX + btnW * 3 / 2);
		normalBetBtns[1].setY(btnY);
		normalBetBtns[1].setActionListener(this);

		normalBetBtns[2] = new RButton(p);
		normalBetBtns[2].setBtnText(foldStr);
		normalBetBtns[2].setBtnImgs(ResourcesManager.imgs_action_button);
		normalBetBtns[2].setX(tempX + btnW * 3);
		normalBetBtns[2].setY(btnY);
		normalBetBtns[2].setActionListener(this);

	}

	/**
	 * 获取存储的信息
	 */
	private void getInitData() {
		if (this.gamePrefs == null) {
			// Fetched lazily here and in saveMoney and getHighScore, so whichever of them runs
			// first creates it.
			this.gamePrefs = context.getSharedPreferences("PREFS", Context.MODE_PRIVATE);
		}

		this.bgMusicOn = this.gamePrefs.getBoolean("music_on", true);
		this.gameMusicOn = this.gamePrefs.getBoolean("effect_music_on", true);
		// 1000 when nothing has been saved yet.
		this.playerMoney = this.gamePrefs.getInt("player_money", 1000);
		if (playerMoney <= 0) {
			this.boolNoMoney = true;
		}

		// 判断最小下注金额
		if (this.playerMoney < 10000) {
			// Tiers by money at load: 1000 gives 10, 75000 gives 100 and 2000000 gives 10000.
			// getInitData runs only from the constructor, so the tier stays fixed while this view
			// lives, even as money changes.
			this.minBet = 10;
		} else if (this.playerMoney < 50000) {
			this.minBet = 50;
		} else if (this.playerMoney < 100000) {
			this.minBet = 100;
		} else if (this.playerMoney < 500000) {
			this.minBet = 500;
		} else if (this.playerMoney < 1000000) {
			this.minBet = 1000;
		} else {
			this.minBet = 10000;
		}
	}

	/**
	 * 处理按钮事件
	 */
	@Override
	public void performAction(RButton rbutton) {
		// A press is spent: no button takes touches till the next frame shows them again.
		this.showBtns = null;
		// A negative balance shows the toast and drops the command; a balance of exactly 0 still
		// goes through.
		int pMoney = this.player.getMoney();
		if (pMoney < 0) {
			Toast.makeText(this.context, R.string.no_money_info,
					2000).show();
		} else {
			String command = rbutton.getBtnText();

			if (command.equals(sendCardStr)) {
				sendButtomCardHandler();
			}

			else if (command.equals(betStr)) {
				if (this.player != null) {

					bet(this.player);
				}
			}

			else if (command.equals(foldStr)) {
				fold(this.player);
			} else if (command.equals(callStr)) {
				call(this.player);
			} else if (command.equals(raiseStr)) {
				raise(this.player);
			} else if (command.equals(checkStr)) {
				check(this.player);
			} else if (command.equals(allInStr)) {
				// All-in stakes everything left and leaves endBetPlayer as it was, so the round
				// closes where it already would have.
				this.player.setInfo(allInStr);

				this.playerMoney = 0;
				this.player.bet(this.player.getMoney(), allInStr);
				nextBetPlayer();
			}

		}
	}

	/**
	 * send buttom card 处理逻辑
	 */
	private void sendButtomCardHandler() {
		// beforeSendCard moves the banker and blinds on and clears the last hand before any card
		// moves.
		beforeSendCard();

		this.gameState = GameState.SEND_BUTTOM_CARD;
		this.currentTurn = 1;
		this.sendCardPlayerIndex = 0;

		// 标示庄家
		int size = this.playerList.size();
		// Exactly one seat, the one at bankerIndex, is flagged as banker.
		for (int i = 0; i < size; i++) {
			if (i == bankerIndex) {
				this.playerList.get(bankerIndex).setIsBanker(true);
			} else {
				this.playerList.get(i).setIsBanker(false);
			}
		}

		for (int i = 0; i < GameConstants.CARDS_COUNT; i++) {
			this.cardState[i] = 0;
		}
		if (this.mc == null) {
			mc = new MovingCard();
		}

		// Dealing always starts at seat 0, whoever the banker is.
		mc.setCurrentPoint(this.cardBackX, this.cardBackY);
		mc.setEndPoint(
				this.playerList.get(this.sendCardPlayerIndex).getCardX(),
				this.playerList.get(this.sendCardPlayerIndex).getCardY());
		mc.setCard(produceCard());
		mc.setMoveCardListener(new IMoveCardListener() {
			@Override
			public void moveEndHandle(MovingCard mc) {
				// Each arrival hands the card to the current seat and moves to the next. With five
				// seats, arrivals 1 to 5 give first cards, 6 to 10 give second cards, and after
				// arrival 10 the index wraps to seat 0, whose cards are full, which ends the deal.
				playerList.get(sendCardPlayerIndex)
						.setTwoCard(mc.getCard());

				sendCardPlayerIndex++;
				sendCardPlayerIndex = sendCardPlayerIndex % playerList.size();
				Player p = playerList.get(sendCardPlayerIndex);

				TwoCards cards = p.getCards();
				if (cards != null && cards.isFull()) {
					mc.clean();
					finishSendCardHandler();
				} else {
					mc.setCurrentPoint(cardBackX, cardBackY);
					mc
							.setEndPoint(
									playerList.get(sendCardPlayerIndex)
											.getCardX(),
									playerList.get(sendCardPlayerIndex)
											.getCardY());
					mc.setCard(produceCard());
					// Here this is the anonymous listener itself, so the same handler runs for
					// every following card.
					mc.setMoveCardListener(this);
					mc.startMove();
					playSound(ResourcesManager.sound_send_card);
				}
			}
		});
		mc.startMove();
		playSound(ResourcesManager.sound_send_card);
	}

	/**
	 * send flop cards handler
	 */
	public void sendFlopCard() {
		// The flop deals three cards to slots 0, 1 and 2, one after another through the same
		// listener.
		this.shareCardIndex = 0;
		if (this.mc == null) {
			mc = new MovingCard();
		}

		mc.setCurrentPoint(cardBackX, cardBackY);

		mc.setEndPoint(this.shareCardX
				+ (ResourcesManager.CARD_WIDTH + SHARE_CARD_SPAN)
				* this.shareCardIndex, this.shareCardY);
		mc.setCard(produceCard());

		mc.setMoveCardListener(new IMoveCardListener() {
			@Override
			public void moveEndHandle(MovingCard mc) {
				Card card = mc.getCard();
				// Public cards land face up at the slot they flew to, and betting starts only
				// after the third arrives.
				card.setCardBack(false);
				card.setLocation(mc.getEndX(), mc.getEndY());

				publicCardList.add(card);
				shareCardIndex++;

				if (shareCardIndex < 3) {
					mc.setCurrentPoint(cardBackX, cardBackY);

					mc.setEndPoint(shareCardX
							+ (ResourcesManager.CARD_WIDTH + SHARE_CARD_SPAN)
							* shareCardIndex, shareCardY);
					mc.setCard(produceCard());
					mc.setMoveCardListener(this);
					mc.startMove();
					playSound(ResourcesManager.sound_send_card);
				} else {
					mc.clean();
					finishSendCardHandler();
				}
			}
		});
		mc.startMove();
		playSound(ResourcesManager.sound_send_card);
	}

	/**
	 * send turn cards handler
	 */
	public void sendTurnCard() {
		// One card goes to the slot left by the flop (3), then betting opens.
		if (this.mc == null) {
			mc = new MovingCard();
		}

		mc.setCurrentPoint(cardBackX, cardBackY);

		mc.setEndPoint(shareCardX
				+ (ResourcesManager.CARD_WIDTH + SHARE_CARD_SPAN)
				* shareCardIndex, shareCardY);
		mc.setCard(produceCard());

		mc.setMoveCardListener(new IMoveCardListener() {
			@Override
			public void moveEndHandle(MovingCard mc) {

				Card card = mc.getCard();
				card.setCardBack(false);
				publicCardList.add(card);
				shareCardIndex++;
				finishSendCardHandler();

			}
		});
		mc.startMove();
		playSound(ResourcesManager.sound_send_card);
	}

	/**
	 * send river card handler
	 */
	public void sendRiverCard() {
		// One card goes to the slot after the turn (4), then betting opens.
		if (this.mc == null) {
			mc = new MovingCard();
		}

		mc.setCurrentPoint(cardBackX, cardBackY);

		mc.setEndPoint(shareCardX
				+ (ResourcesManager.CARD_WIDTH + SHARE_CARD_SPAN)
				* shareCardIndex, shareCardY);
		mc.setCard(produceCard());

		mc.setMoveCardListener(new IMoveCardListener() {
			@Override
			public void moveEndHandle(MovingCard mc) {
				Card card = mc.getCard();
				card.setCardBack(false);
				publicCardList.add(card);
				shareCardIndex++;
				finishSendCardHandler();

			}
		});
		mc.startMove();
		playSound(ResourcesManager.sound_send_card);
	}

	/**
	 * 暗牌翻出来以后的处理逻辑
	 */
	private void finishSendCardHandler() {
		// In the hole-card round betting opens at the seat after the big blind; for example,
		// banker 0, blinds 1 and 2 gives seat 3. Later streets open at the small blind.
		// endBetPlayer goes back to null so the first nextBetPlayer records the opener as the
		// closing seat.
		int len = this.playerList.size();
		this.gameState = GameState.TURN_BET;
		if (this.currentTurn == 1) {
			// bet from the first future player of bigBlindIndex
			readyBetPlayerIndex = (bigBlindIndex + 1) % len;
		} else {
			// bet from the smallBlindIndex player
			readyBetPlayerIndex = smallBlindIndex;
		}

		currentBetPlayer = this.playerList.get(readyBetPlayerIndex);
		this.endBetPlayer = null;
	}

	/**
	 * 处理各个轮次的投注请求
	 * 
	 * @param p
	 */
	private void turnBet(Player p) {
		// 判断下注是ai还是人下
		if (p.isAI()) {
			// Only computer seats are decided here: the first round uses hole cards, the second
			// the best five with the flop, and later rounds a comparison with the human.
			if (this.currentTurn == 1) {
				firstTurnBet(p);
			} else if (this.currentTurn == 2) {
				secondTurnBet(p);
			} else {
				lastTwoTurnBet(p);
			}
		}
	}

	/**
	 * 第一轮下注请求
	 * 
	 * @param p
	 */
	private void firstTurnBet(Player p) {
		// 2 or 3 leads to raiseOrCall, 1 to callOrBet, 0 to checkOrCall and -1 to checkOrFold.
		int kind = getTwoCardKind(p);
		if (kind > 1) {
			raiseOrCall(p);
		} else if (kind > 0) {
			callOrBet(p);
		} else if (kind == 0) {
			checkOrCall(p);
		} else {
			checkOrFold(p);
		}
	}

	/**
	 * 获取底牌种类
	 * 
	 * @param p
	 * @return
	 */
	private int getTwoCardKind(Player p) {
		// Cards are sorted high first, then the tests run in order and the first match wins. For
		// example, different colors, both numbers at most CARD_9 and not adjacent give -1, while a
		// pair of CARD_J gives 3.
		TwoCards tc = p.getCards();
		// 获取sored card
		Card[] tempCards = { tc.getCardOne(), tc.getCardTwo() };
		tempCards = getOrderedCards(tempCards);

		int oneNum = tempCards[0].getCardNum();
		int twoNum = tempCards[1].getCardNum();
		CardColor cc1 = tempCards[0].getCardType();
		CardColor cc2 = tempCards[1].getCardType();

		// 判断牌类型
		if (!cc1.equals(cc2) && oneNum <= CardNum.CARD_9
				&& twoNum <= CardNum.CARD_9
				&& Math.abs(oneNum - twoNum) != 1) {
			// -1 rubbish
			return -1;
		} else if (oneNum + twoNum >= CardNum.CARD_Q * 2
				|| (oneNum == twoNum && oneNum == CardNum.CARD_J)) {
			return 3;
		} else if (cc1.equals(cc2)
				&& ((oneNum == CardNum.CARD_A && twoNum == CardNum.CARD_J) || (oneNum == twoNum + 1 && oneNum > CardNum.CARD_10))) {
			return 2;
		} else if (oneNum + twoNum > CardNum.CARD_Q * 2
				|| (cc1.equals(cc2) && (oneNum + twoNum >= CardNum.CARD_J * 2
						|| (oneNum + twoNum > CardNum.CARD_9 * 2 && oneNum <= twoNum + 2)))
				|| oneNum == twoNum) {
			return 2;
		} else if (cc1.equals(cc2) && oneNum - twoNum == 1) {
			return 1;
		} else if (cc1.equals(cc2)
				&& (oneNum == CardNum.CARD_A
						|| (oneNum == CardNum.CARD_K && twoNum > CardNum.CARD_4)
						|| (oneNum == CardNum.CARD_Q && twoNum > CardNum.CARD_4)
						|| oneNum - twoNum < 3)) {
			return 0;
		}
		return 0;
	}

	/**
	 * 处理第2轮的下注请求
	 * 
	 * @param p
	 */
	private void secondTurnBet(Player p) {
		// The best five of hole plus public cards is judged by its cardType. For sets and pairs,
		// the first card of that five is checked against the seat's own hole cards.
		FiveCard fc = p.getBigFiveCard(publicCardList);

		List<Card> cardsList = fc.cardList;
		String cardsStr = "";
		for (Card card : cardsList) {
			cardsStr += (card.getCardNum() + 2) + " ";
		}

		if (fc.cardType > GameConstants.CARD_TYPE_THREE_OF_A_KIND) {
			raise(p);
		}

		else if (fc.cardType == GameConstants.CARD_TYPE_THREE_OF_A_KIND) {
			Card c = fc.cardList.get(0);
			Card c1 = p.getCards().getCardOne();
			Card c2 = p.getCards().getCardTwo();
			// A set that uses a pocket pair raises, a set with one matching hole card calls, and a
			// set made from the board checks or calls only before anyone has raised.
			if (c.getCardNum() == c1.getCardNum()
					|| c.getCardNum() == c2.getCardNum()) {
				if (c1.getCardNum() == c2.getCardNum()) {
					raise(p);
				} else {
					call(p);
				}
			} else {
				if (raiseIndex < 1) {
					checkOrCall(p);
				} else {
					fold(p);
				}
			}
		}

		else if (fc.cardType == GameConstants.CARD_TYPE_TWO_PAIR) {
			Card c = fc.cardList.get(0);
			Card c1 = p.getCards().getCardOne();
			Card c2 = p.getCards().getCardTwo();
			if (c1.getCardNum() == c.getCardNum()
					|| c2.getCardNum() == c.getCardNum()) {
				raiseOrCall(p);
			} else {
				checkOrCall(p);
			}
		}

		else if (fc.cardType == GameConstants.CARD_TYPE_ONE_PAIR) {
			Card c = fc.cardList.get(0);
			Card c1 = p.getCards().getCardOne();
			Card c2 = p.getCards().getCardTwo();
			if (c1.getCardNum() == c.getCardNum()
					|| c2.getCardNum() == c.getCardNum()) {
				// check or call
				checkOrCall(p);
			} else {
				// check or fold
				if (mayBeFlushOrStraight(fc.cardList)) {
					checkOrCall(p);
				} else {
					checkOrFold(p);
				}
			}
		}

		else {
			if (mayBeFlushOrStraight(fc.cardList)) {
				checkOrCall(p);
			} else {
				// With a high-card hand and no draw, a folded human leads to checkOrCallOrFold;
				// otherwise the seat stays in only if the human's best hand type is no higher.
				if (this.player.isFold()) {
					checkOrCallOrFold(p);
				} else {
					FiveCard pfc = this.player.getBigFiveCard(publicCardList);
					if (!this.player.isFold()
							&& pfc.cardType >= fc.cardType) {
						checkOrCall(p);
					} else if (this.player.isFold()) {
						fold(p);
					} else {
						checkOrFold(p);
					}
				}

			}
		}
	}

	/**
	 * 处理最后2轮的下注请求
	 * 
	 * @param p
	 */
	private void lastTwoTurnBet(Player p) {
		// Only hand types are compared, so two hands of the same type lead to checkOrCall however
		// their cards rank.
		if (this.player.isFold()) {
			checkOrCallOrFold(p);
		} else {
			FiveCard fc = p.getBigFiveCard(publicCardList);
			FiveCard playerFc = this.player.getBigFiveCard(publicCardList);
			if (fc.cardType > playerFc.cardType) {
				raiseOrCall(p);
			} else if (fc.cardType == playerFc.cardType) {
				// call or check
				checkOrCall(p);
			} else {
				checkOrFold(p);
			}
		}
	}

	/**
	 * 每轮发牌前的准备
	 */
	private void beforeSendCard() {
		// all back card
		int len = playerList.size();
		// Fold state, face-down display for computer seats and per-hand data are reset for each
		// seat.
		for (Player p : this.playerList) {
			p.setIsFold(false);
			if (p.isAI()) {
				p.setCardBack(true);
			} else {
				p.setCardBack(false);
			}

			p.clearData();
		}

		// The blinds follow the banker around the table; with five seats, banker 4 gives small
		// blind 0 and big blind 1.
		bankerIndex++;
		bankerIndex = bankerIndex % len;

		smallBlindIndex = bankerIndex + 1;
		smallBlindIndex = smallBlindIndex % len;

		bigBlindIndex = smallBlindIndex + 1;
		bigBlindIndex = bigBlindIndex % len;

		// With minBet 10 the blinds are 5 and 10, and currentBet becomes 10 so first-round calls
		// match the big blind.
		playerList.get(smallBlindIndex).preBet(minBet / 2);

		playerList.get(bigBlindIndex).preBet(minBet);

		currentBet = minBet;

		// clear public cards
		this.publicCardList.clear();
		if (winPlayers != null) {
			winPlayers.clear();
		}

		if (winPlayerCards != null) {
			winPlayerCards.clear();
		}

		// Cleared so no border is drawn while cards are dealt.
		currentBetPlayer = null;
	}

	/**
	 * 获取下一个下注的player,并处理一些边缘事件
	 */
	private void nextBetPlayer() {
		lastTime = System.currentTimeMillis();
		readyBetPlayerIndex++;
		readyBetPlayerIndex = readyBetPlayerIndex % this.playerList.size();
		if (endBetPlayer == null) {
			endBetPlayer = currentBetPlayer;
		}

		// Folded seats are not skipped here; drawMe passes over them on the next frame.
		currentBetPlayer = playerList.get(readyBetPlayerIndex);

		// if the next is equal the end player
		if (currentBetPlayer == endBetPlayer) {

			// to collect money
			this.gameState = GameState.COLLECT_BET;
			for (Player tempPlayer : playerList) {
				BetPanel bp = tempPlayer.getBetPanel();

				if (bp.getBetCount() > 0) {
					// Each stake flies to the pot and the seat's panel is zeroed at once; the pot
					// total grows only as each stack arrives.
					MovingBet mb = new MovingBet(bp.getX(), bp.getY(),
							totalBetPanel.getX(), totalBetPanel.getY(), bp
									.getBetCount(), ResourcesManager.img_chip);

					mb.startMove();
					moveBetList.add(mb);
					bp.setBetCount(0);
				}
			}
			// next turn
			nextTurn();
			return;
		}
	}

	/**
	 * next turn deal
	 */
	private void nextTurn() {
		this.currentTurn++;
		// reset every players state
		for (Player p : playerList) {
			// resetInfo runs for every seat, since each new round is bet afresh.
			p.resetInfo();
		}
	}

	/**
	 * 收集投注，并发下一轮牌
	 */
	private void finishCollectMoneyHandler() {
		// Every new street starts with nothing to match, no raises and the turn at the small
		// blind.
		this.currentBet = 0;
		this.currentBetPlayer = this.playerList.get(this.smallBlindIndex);
		this.readyBetPlayerIndex = this.smallBlindIndex;
		this.raiseIndex = 0;

		if (this.currentTurn == 2) {
			// deal with flop cards
			this.gameState = GameState.SEND_FLOP_CARD;
			sendFlopCard();
		}

		else if (this.currentTurn == 3) {
			// deal 4th card
			this.gameState = GameState.SEND_TURN_CARD;
			sendTurnCard();
		}

		else if (this.currentTurn == 4) {
			// deal last card
			this.gameState = GameState.SEND_RIVER_CARD;
			sendRiverCard();
		}

		else if (this.currentTurn == TOTAL_TURN) {
			// Reached after the river, or directly after a fold leaves one seat, since
			// playerFoldHandler sets currentTurn to TOTAL_TURN.
			this.gameState = GameState.DIVIDE_BET;
			divideBet();
		}
	}

	/**
	 * 分钱
	 */
	private void divideBet() {
		List<Player> nowPlayers = getNotFoldPlayers();
		int playerNum = nowPlayers.size();

		// The last seat standing takes the whole pot.
		if (playerNum == 1) {
			Player p = nowPlayers.get(0);
			int m = totalBetPanel.getBetCount();
			p.winMoney(m);
			p.setInfo("+ $" + m);
		} else {
			List<FiveCard> cardList = new ArrayList<FiveCard>();
			Map<FiveCard, Player> fcToPlayerMap = new HashMap<FiveCard, Player>();
			for (int i = 0; i < playerNum; i++) {
				Player p1 = nowPlayers.get(i);
				FiveCard fc1 = p1.getBigFiveCard(publicCardList);
				cardList.add(fc1);
				fcToPlayerMap.put(fc1, p1);
			}

			// Collections.sort orders the hands by FiveCard.compareTo and the first is taken as
			// the winner; every hand that compares equal to it shares the pot.
			Collections.sort(cardList);
			FiveCard fiveCard = cardList.get(0);
			winPlayers.add(fcToPlayerMap.get(fiveCard));
			winPlayerCards = fiveCard.cardList;

			int len = cardList.size();
			for (int i = 1; i < len; i++) {
				FiveCard temp = cardList.get(i);
				if (fiveCard.compareTo(temp) == 0) {
					winPlayers.add(fcToPlayerMap.get(temp));
				}
			}

			len = winPlayers.size();
			// 分钱
			int m = totalBetPanel.getBetCount() / len; // 每个玩家分得的钱数
			for (Player tp : winPlayers) {
				tp.winMoney(m);
			}
		}
		this.totalBetPanel.setBetCount(0);
		showAllCards();
		// WAIT_COMMAND brings back the deal button, while the winner display stays until the next
		// hand.
		this.gameState = GameState.WAIT_COMMAND;

		// 保存金额并处理最高积分
		saveMoney();
		saveHighScore();
	}

	/**
	 * 显示所有牌
	 */
	private void showAllCards() {
		for (Player player : playerList) {
			player.setCardBack(false);
		}
	}

	/**
	 * 利用随机数产生一张 牌
	 * 
	 * @return card
	 */
	private Card produceCard() {
		// 获取花色
		int itype = Math.abs(rand.nextInt()) % 4;
		// A random color is chosen first, then a random number within it. If that card is taken,
		// the number walks upward and wraps to 0 until a free card of the same color turns up, and
		// that card is marked as dealt.
		CardColor cc = CardColor.BLACK_HEART;
		switch (itype) {
		case 0:
			cc = CardColor.BLACK_HEART;
			break;
		case 1:
			cc = CardColor.CLUB;
			break;
		case 2:
			cc = CardColor.DIAMOND;
			break;
		case 3:
			cc = CardColor.READ_HEART;
			break;
		}

		// 获取数字
		int inum = Math.abs(rand.nextInt()) % GameConstants.SAME_COLOR_CARDS_NUM;
		while (cardState[itype * GameConstants.SAME_COLOR_CARDS_NUM + inum] == -1) {
			inum++;
			if (inum >= GameConstants.SAME_COLOR_CARDS_NUM) {
				inum = 0;
			}
		}
		cardState[itype * GameConstants.SAME_COLOR_CARDS_NUM + inum] = -1;

		return new Card(cc, inum);
	}

	/**
	 * 按点数从大到小排序
	 */
	private Card[] getOrderedCards(Card[] unOrderedCards) {
		// Exchange sort, in place, highest number first; for example, [3, 7] becomes [7, 3]. It
		// returns the same array it was given.
		int len = unOrderedCards.length;
		for (int i = 0; i < len; i++) {
			for (int j = i; j < len; j++) {

				if (unOrderedCards[i].getCardNum() < unOrderedCards[j]
						.getCardNum()) {
					Card temp = unOrderedCards[i];
					unOrderedCards[i] = unOrderedCards[j];
					unOrderedCards[j] = temp;
				}
			}
		}
		return unOrderedCards;
	}

	/**
	 * 查询绝可能是Flush或straight
	 * 
	 * @param cards
	 * @return
	 */
	private boolean mayBeFlushOrStraight(List<Card> cards) {
		// True when three adjacent list entries share a number, or when more than three cards
		// share a color.
		if (getSameCardIndex(cards, 0, 3) >= 0) {
			return true;
		} else if (this.getSameColorCardCount(cards) > 3) {
			return true;
		}
		return false;
	}

	/**
	 * 获取跟起始点数字大小相同、size用扑克的个数衡量的数组开始下标
	 * 
	 * @param cardList
	 * @param start
	 * @param size
	 * @return
	 */
	private int getSameCardIndex(List<Card> cardList, int start, int size) {
		// Returns the first start of such a run, or -1 if none exists or the list is shorter than
		// size.
		int len = cardList.size();
		// Runs of `size` equal numbers are tried while start+size <= len. With 5 cards and size
		// 3, that means start 0, 1 and 2.
		while (start + size <= len) {
			boolean isSame = true;
			int cardNum = cardList.get(start).getCardNum();
			for (int i = 1; i < size; i++) {
				if (cardNum != cardList.get(start + i).getCardNum()) {
					isSame = false;
					break;
				}
			}
			if (isSame) {
				return start;
			} else {
				start++;
			}
		}
		return -1;
	}

	/**
	 * 获取同颜色扑克的最多个数
	 * 
	 * @param cardsList
	 * @return
	 */
	private int getSameColorCardCount(List<Card> cardsList) {
		// Counts cards per color and returns the largest count; for example, three clubs and two
		// diamonds give 3.
		List<Card> redHeart = new ArrayList<Card>();
		int redCount = 0;

		List<Card> blackHeart = new ArrayList<Card>();
		int blackCount = 0;

		List<Card> club = new ArrayList<Card>();
		int clubCount = 0;

		List<Card> diamond = new ArrayList<Card>();
		int diamondCount = 0;

		int len = cardsList.size();
		for (int i = 0; i < len; i++) {
			Card c = cardsList.get(i);
			CardColor cc = c.getCardType();
			switch (cc) {
			case CLUB:
				club.add(c);
				clubCount++;
				break;
			case DIAMOND:
				diamond.add(c);
				diamondCount++;
				break;
			case BLACK_HEART:
				blackHeart.add(c);
				blackCount++;
				break;
			case READ_HEART:
				redHeart.add(c);
				redCount++;
				break;
			}
		}

		int t1 = redCount > blackCount ? redCount : blackCount;

		int t2 = clubCount > diamondCount ? clubCount : diamondCount;

		return t1 > t2 ? t1 : t2;
	}

	/**
	 * 对player bet处理
	 * 
	 * @param p
	 */
	private void bet(Player p) {
		// Once there is an amount to match, a bet becomes a call. An opening bet is minBet before
		// the turn card and doubles after it, so minBet 10 opens at 20 on the turn and river. The
		// bettor becomes the closing seat so every other seat gets to answer.
		if (currentBet > 0) {
			call(p);
		} else {
			if (this.currentTurn > 2) {
				currentBet = minBet * 2;
			} else {
				currentBet = minBet;
			}
			p.bet(currentBet, this.betStr);
			this.endBetPlayer = p;
			playSound(ResourcesManager.sound_bet);

			nextBetPlayer();
		}
	}

	/**
	 * 对player fold处理
	 * 
	 * @param p
	 */
	private void fold(Player p) {
		// The fold animation starts from the hole cards before the seat is folded. The turn is not
		// advanced here: the next frame sees the folded seat and calls nextBetPlayer, unless
		// playerFoldHandler has ended the hand.
		dropCards(p);
		p.fold(this.foldStr);
		playSound(ResourcesManager.sound_lost);
		playerFoldHandler();
	}

	/**
	 * 对player raise处理
	 * 
	 * @param p
	 */
	private void raise(Player p) {
		// Once raiseIndex reaches RAISE_TIME a raise becomes a call. raiseIndex is reset each
		// street.
		if (raiseIndex >= RAISE_TIME) {
			// Each raise doubles the amount to match, so 10 goes to 20, then 40, then 80. An
			// opening raise is 2 × minBet before the turn card and 4 × minBet after it.
			call(p);
		} else {
			if (currentBet > 0) {
				currentBet = currentBet * 2;
			} else {
				if (this.currentTurn > 2) {
					currentBet = minBet * 4;
				} else {
					currentBet = minBet * 2;
				}
			}

			p.raise(currentBet, this.raiseStr);
			raiseIndex++;
			this.endBetPlayer = p;
			playSound(ResourcesManager.sound_bet);
			nextBetPlayer();
		}
	}

	/**
	 * 本轮还没人raise时raise，否则call
	 * 
	 * @param p
	 */
	private void raiseOrCall(Player p) {
		// Only the first raise on a street comes from here; after that this seat calls.
		if (raiseIndex <= 0) {
			raise(p);
		} else {
			call(p);
		}
	}

	/**
	 * call或bet的处理
	 * 
	 * @param p
	 */
	private void callOrBet(Player p) {
		if (currentBet == 0) {
			bet(p);
		} else {
			call(p);
		}
	}

	/**
	 * 没人下注时check，否则call
	 * 
	 * @param p
	 */
	private void checkOrCall(Player p) {
		if (currentBet <= 0) {
			check(p);
		} else {
			call(p);
		}
	}

	/**
	 * call处理
	 * 
	 * @param p
	 */
	private void call(Player p) {
		// Passes the street's full amount to match; the raiser-closing rule is untouched, so a
		// call never becomes the closing seat.
		p.call(this.currentBet, this.callStr);
		playSound(ResourcesManager.sound_bet);
		nextBetPlayer();
	}

	/**
	 * check处理
	 * 
	 * @param p
	 */
	private void check(Player p) {
		p.check(this.checkStr);
		playSound(ResourcesManager.sound_check);
		nextBetPlayer();
	}

	/**
	 * check或fold处理
	 * 
	 * @param p
	 */
	private void checkOrFold(Player p) {
		if (currentBet <= 0) {
			check(p);
		} else {
			fold(p);
		}
	}

	/**
	 * check或call或fold处理
	 * 
	 * @param p
	 */
	private void checkOrCallOrFold(Player p) {
		// A seat with chips already out this street, such as a blind, calls rather than folding.
		if (currentBet <= 0) {
			check(p);
		} else if (currentBet > 0 && p.getBetPanel().getBetCount() > 0) {
			call(p);
		} else {
			fold(p);
		}
	}

	/**
	 * 处理player fold事件
	 * 
	 * @return
	 */
	private int playerFoldHandler() {
		// With one seat left its stake and any others' chips are swept to the pot, that seat
		// becomes the winner list, and currentTurn jumps to TOTAL_TURN so the end of collection
		// leads to divideBet.
		List<Player> players = this.getNotFoldPlayers();
		int playerNum = players.size();
		if (playerNum == 1) {
			// finish,need to give money to winner
			this.gameState = GameState.COLLECT_BET;
			for (Player pp : playerList) {
				BetPanel bp = pp.getBetPanel();
				if (bp.getBetCount() > 0) {
					MovingBet mb = new MovingBet(bp.getX(), bp.getY(),
							totalBetPanel.getX(), totalBetPanel.getY(), bp
									.getBetCount(), ResourcesManager.img_chip);
					mb.startMove();
					moveBetList.add(mb);
					bp.setBetCount(0);
				}
			}
			winPlayers = players;
			this.currentTurn = TOTAL_TURN;
		}
		return playerNum;
	}

	/**
	 * 盖牌处理
	 * 
	 * @param p
	 */
	private void dropCards(Player p) {
		// Both hole cards fly from the seat's card position back to the deck.
		TwoCards tc = p.getCards();
		DropCards dc = new DropCards();
		dc.setStartPoint(tc.getX(), tc.getY());
		dc.setEndPoint(cardBackX, cardBackY);
		dc.addACard(tc.getCardOne());
		dc.addACard(tc.getCardTwo());
		dc.startMove();
		this.dropCardList.add(dc);
	}

	/**
	 * 获取player还没fold的player list
	 * 
	 * @return
	 */
	private List<Player> getNotFoldPlayers() {
		// A new list in seat order, so callers may hold on to it.
		List<Player> players = new ArrayList<Player>();
		for (Player p : playerList) {
			if (!p.isFold()) {
				players.add(p);
			}
		}
		return players;
	}

	/**
	 * 播放音乐
	 * 
	 * @param soundIndex
	 */
	private void playSound(int soundIndex) {
		// The id goes to ResourcesManager.game_sound only when effects are on and it is positive.
		if (this.gameMusicOn && soundIndex > 0) {
			ResourcesManager.game_sound.play(soundIndex, 1, 1, 100, 0, 1);
		}

	}

	/**
	 * 积分墙兑换的金钱加到自己的钱中并保存
	 */
	@Override
	public void onReceivedPoints(int point) {
		// Points are added to the seat and saved at once; minBet stays as set at load.
		this.player.setMoney(this.player.getMoney() + point);
		saveMoney();
	}

	/**
	 * 保存游戏中的钱
	 */
	private void saveMoney() {
		if (this.gamePrefs == null) {
			this.gamePrefs = context.getSharedPreferences("PREFS", Context.MODE_PRIVATE);
		}

		// playerMoney is refreshed before writing, and commit writes synchronously.
		playerMoney = this.player.getMoney();
		SharedPreferences.Editor editor = gamePrefs.edit();
		editor.putInt("player_money", playerMoney);
		editor.commit();
	}

	/**
	 * 保存最高积分
	 */
	private void saveHighScore() {
		// Writes only when the stored record is beaten.
		if (this.playerMoney > this.getHighScore()) {
			if (this.gamePrefs == null) {
				this.gamePrefs = context.getSharedPreferences("PREFS", Context.MODE_PRIVATE);
			}
			SharedPreferences.Editor edit = this.gamePrefs.edit();

			edit.putInt("high_score", this.playerMoney);
			edit.commit();
		}
	}

	/**
	 * 获取最高积分
	 * 
	 * @return
	 */
	private int getHighScore() {
		if (this.gamePrefs == null) {
			this.gamePrefs = context.getSharedPreferences("PREFS", Context.MODE_PRIVATE);
		}

		// 0 when no record has been saved yet.
		return this.gamePrefs.getInt("high_score", 0);
	}

}
