/*
 * Holds one seat at the poker table: its chip count, bet panel, two hole cards and the screen
 * positions worked out once at construction from the head image, font height and CardLocation.
 * drawMe draws a computer seat with name, info box and head image, but a seat with boolAI false
 * only as a bet icon and amount; it then draws cards, chips and the banker marker. bet, call,
 * raise and allIn move chips from money onto the BetPanel and set the info text. getBigFiveCard
 * ranks hole plus public cards, using getTheSameDui and getSameIndex on a high-to-low sorted list.
 */
package com.norvinix.love.yy.texaspoker.domain;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;

import com.norvinix.love.yy.texaspoker.interfaces.IDrawAble;
import com.norvinix.love.yy.texaspoker.untils.GameConstants;
import com.norvinix.love.yy.texaspoker.untils.ResourcesManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 玩家，本类保存了玩家的数据，包括手持的牌，及手牌中最大的5张牌，同时提供了下注，加注，跟注，all in
 * 等方法。
 * 
 */
public class Player implements IDrawAble {

	private final int SPAN = 20;

	/**
	 * Created lazily by setTwoCard at (cardX, cardY), so it stays null until the first card is
	 * dealt.
	 */
	private TwoCards cards;
	private String name;// 姓名
	private int locationX, locationY;// 头像框的位置
	private int bankerX, bankerY;// 显示庄家的坐标
	private int imgX, imgY;// 头像的位置
	private int nameY;// 姓名的位置
	private int infoY;// 信息框的位置
	private int cardX, cardY;// 放好第一张牌的位置，以下一张牌的位置Y=CardY
	private String info;// 信息框显示的信息
	private boolean boolAI = true;// 是否由电脑控制
	private int money;
	private NinePatch infoBg;
	private Bitmap headImg;// 玩家头像
	private int headImgW, headImgH;// 头像宽和高
	// 姓名背景
	private Rect nameRect;
	// 头像下面的信息背景
	private Rect infoRect;

	// 自己下注时显示的图片
	private Bitmap betIcon;
	private int betIconW, betIconH;

	private final int word_span = 6;
	private final int card_span = 5;

	private boolean isBanker = false;// 是否是庄家
	private boolean isFold = false; // 是否弃牌
	/**
	 * Face-down flag, pushed into the TwoCards whenever cards are set and by setCardBack.
	 */
	private boolean isCardBack = true;
	// 显示筹码的面板
	private BetPanel betPanel;

	/**
	 * headImg must be non-null, since its size is read at once. initPlayer reads
	 * ResourcesManager's images, so those must be loaded before any Player is built.
	 */
	public Player(Bitmap headImg, NinePatch infoBg, String name, int locationX,
			int locationY, CardLocation cardLocation, int money, Paint paint,
			boolean isAI) {
		this.headImg = headImg;
		this.name = name;
		this.locationX = locationX;
		this.locationY = locationY;
		this.money = money;
		this.infoBg = infoBg;

		this.boolAI = isAI;
		this.headImgW = headImg.getWidth();
		this.headImgH = headImg.getHeight();

		initPlayer(paint, cardLocation);
	}

	/**
	 * 初始化Player时用的，用于计算显示各种信息的Rect
	 * 
	 * @param paint
	 * @param cardLocation
	 */
	private void initPlayer(Paint paint, CardLocation cardLocation) {

		Paint.FontMetrics fm = paint.getFontMetrics();
		// 计算字体高度
		int wordH = (int) (fm.bottom - fm.top);
		this.imgX = this.locationX;
		// The head image sits one text line below locationY, which leaves room for the name;
		// nameY, 3 pixels above the image top, is the name's baseline.
		this.imgY = this.locationY + wordH;

		this.nameY = this.imgY - 3;
		this.nameRect = new Rect(imgX, imgY - wordH, imgX + headImgW, imgY + 6);
		this.infoY = this.imgY + wordH + headImgH - 3;
		this.infoRect = new Rect(imgX, imgY + headImgH, imgX + headImgW, imgY
				+ headImgH + wordH);

		// Centres the cards vertically on the head image, e.g. imgY 100, head height 80 and card
		// height 60 give cardY 100 + 40 - 30 = 110.
		this.cardY = this.imgY + (headImgH / 2) - ResourcesManager.CARD_HEIGHT / 2;

		// RIGHT_* places the cards card_span pixels right of the head image, and LEFT_* the same
		// gap to its left, allowing TWO_CARDS_WIDTH card widths. *_UP puts the bet panel just
		// above the cards and *_DOWN just below. Any other location leaves cardX at 0 and betPanel
		// null.
		switch (cardLocation) {
		case RIGHT_UP:
			this.cardX = this.imgX + headImgW + card_span;
			this.betPanel = new BetPanel(ResourcesManager.img_chip, ResourcesManager.betBg, 0, cardX
					+ ResourcesManager.CARD_WIDTH / 2, cardY - ResourcesManager.img_chip.getHeight() - 2);
			break;
		case RIGHT_DOWN:
			this.cardX = this.imgX + headImgW + card_span;
			this.betPanel = new BetPanel(ResourcesManager.img_chip, ResourcesManager.betBg, 0, cardX
					+ ResourcesManager.CARD_WIDTH / 2, cardY + ResourcesManager.CARD_HEIGHT + 2);
			break;
		case LEFT_UP:
			this.cardX = this.imgX - (int) (GameConstants.TWO_CARDS_WIDTH * ResourcesManager.CARD_WIDTH) - card_span;

			this.betPanel = new BetPanel(ResourcesManager.img_chip, ResourcesManager.betBg, 0, cardX,
					cardY - ResourcesManager.img_chip.getHeight() - 2);

			break;
		case LEFT_DOWN:
			this.cardX = this.imgX - (int) (GameConstants.TWO_CARDS_WIDTH * ResourcesManager.CARD_WIDTH) - card_span;

			this.betPanel = new BetPanel(ResourcesManager.img_chip, ResourcesManager.betBg, 0, cardX, cardY
					+ ResourcesManager.CARD_HEIGHT + 2);

			break;
		default:
			break;
		}
		this.bankerX = imgX;
		this.bankerY = imgY + headImgH - ResourcesManager.img_banker_icon.getHeight();

		// 如果是玩家，则要换一种模式来显示
		if (!this.boolAI) {
			this.betIcon = ResourcesManager.img_player_bet;
			this.betIconW = betIcon.getWidth();
			this.betIconH = betIcon.getHeight();
			this.cardX = this.locationX - betIconW;
			this.cardY = this.locationY;
			this.betPanel = new BetPanel(ResourcesManager.img_chip, ResourcesManager.betBg, 0, cardX
					+ ResourcesManager.CARD_WIDTH / 4, cardY - ResourcesManager.img_chip.getHeight() - 2);
		}

	}

	/**
	 * Cards, then chips, then the banker icon are drawn in that order, so the icon lands on top; a
	 * folded seat's cards are skipped.
	 */
	public void drawMe(Canvas canvas, Paint paint) {

		if (boolAI) {// 如果是电脑，则应该画信息框，名字，头像，牌背面等
			if (info != null && !info.equals("")) {
				// Centres the text over the head image: half its width right of locationX (which
				// equals imgX), minus half the measured text width.
				int infoX = this.locationX + headImgW / 2
						- (int) paint.measureText(info) / 2;

				this.infoBg.draw(canvas, this.infoRect);
				canvas.drawText(info, infoX, this.infoY, paint);
			}
			int nameX = this.locationX + headImgW / 2
					- (int) paint.measureText(this.name) / 2;
			this.infoBg.draw(canvas, this.nameRect);
			canvas.drawText(this.name, nameX, this.nameY, paint);

			canvas.drawBitmap(this.headImg, this.imgX, this.imgY, paint);
		} else {

			// 如果是玩家，不要画头像，不要画框，只画一个简单的下注图标，及金额。
			if (this.betIcon != null) {
				String money = " $" + this.money;
				Paint.FontMetrics fm = paint.getFontMetrics();
				// 计算字体高度
				int wordH = (int) (fm.bottom - fm.top);

				// The icon starts just past both cards; the amount follows 5 pixels after the
				// icon, with its baseline half a text height below the icon's middle.
				int betIconX = this.cardX + (int) (GameConstants.TWO_CARDS_WIDTH * ResourcesManager.CARD_WIDTH);

				canvas.drawBitmap(this.betIcon, betIconX, this.cardY, paint);
				canvas.drawText(money, betIconX + betIconW + 5, this.cardY
						+ betIconH / 2 + wordH / 2, paint);
			}
		}

		if (this.cards != null && !isFold) {
			this.cards.drawMe(canvas, paint);
		}
		if (this.betPanel != null) {
			betPanel.drawMe(canvas, paint);
		}
		if (isBanker) {
			canvas.drawBitmap(ResourcesManager.img_banker_icon, bankerX, bankerY, paint);
		}

	}

	/**
	 * 画出头像的边框
	 * 
	 * @param canvas
	 * @param paint
	 */
	public void drawBorder(Canvas canvas, Paint paint) {
		canvas.drawRect(this.imgX, this.imgY, this.imgX + headImgW, this.imgY
				+ headImgH, paint);
	}

	/**
	 * 在头像位置（自己则在牌的位置）画出给定的图片
	 * 
	 * @param canvas
	 * @param paint
	 * @param bitmap
	 */
	public void drawIcon(Canvas canvas, Paint paint, Bitmap bitmap) {
		if (boolAI) {
			canvas.drawBitmap(bitmap, this.imgX, this.imgY, paint);
		} else {
			canvas.drawBitmap(bitmap, this.cardX, this.cardY, paint);
		}

	}

	/**
	 * 下注，同时更新筹码面板。返回下注得金额，方便计算到底池中
	 * 
	 * @param betNum
	 * @param info
	 */
	public int bet(int betNum, String info) {
		if (betPanel != null) {
			this.betPanel.addBetCount(betNum);
			money -= betNum;
		}
		this.info = info;
		return betNum;
	}

	/**
	 * All in操作
	 * 
	 * @param info
	 */
	public void allIn(String info) {
		this.info = info;
		this.betPanel.addBetCount(money);
		money = 0;
	}

	/**
	 * 预先下注，不更新显示的信息
	 * 
	 * @param bet
	 */
	public void preBet(int bet) {
		if (betPanel != null) {
			this.betPanel.addBetCount(bet);
			money -= bet;
		}
	}

	/**
	 * 跟注，自动计算出本轮的下注额，实际是补齐差额。
	 * 
	 * @param betLevel
	 * @param info
	 * @return 返回的是下注的差额
	 */
	public int call(int betLevel, String info) {
		int delta = 0;
		if (betPanel != null) {
			delta = betLevel - betPanel.getBetCount();
			this.betPanel.addBetCount(delta);
		}

		money -= delta;
		this.info = info;
		return delta;
	}

	/**
	 * 弃牌，弃牌后牌不再显示在屏幕上
	 * 
	 * @param info
	 */
	public void fold(String info) {
		this.isFold = true;
		this.info = info;
	}

	/**
	 * 加注，补齐到加注后的金额
	 * 
	 * @param betLevel
	 *            ：加注到多少
	 * @param info
	 */
	public void raise(int betLevel, String info) {
		int delta = betLevel - betPanel.getBetCount();
		this.betPanel.addBetCount(delta);
		money -= delta;
		this.info = info;
	}

	/**
	 * 让牌，只更新显示的信息
	 * 
	 * @param info
	 */
	public void check(String info) {
		this.info = info;
	}

	/**
	 * 赢得底池中的资金
	 * 
	 * @param money
	 */
	public void winMoney(int money) {
		this.money += money;
		this.info = "+ $" + money;
	}

	/**
	 * 设置牌
	 * 
	 * @param cards
	 */
	public void setTwoCard(Card[] cards) {
		// Arrays shorter than two are ignored; an existing TwoCards is reused, so its position
		// stays as it was.
		if (cards.length >= 2) {
			if (this.cards == null) {
				this.cards = new TwoCards(this.cardX, this.cardY);
			}
			this.cards.setCardOne(cards[0]);
			this.cards.setCardTwo(cards[1]);
			this.cards.setCardBack(this.isCardBack);

		}
	}

	/**
	 * 设置牌
	 * 
	 * @param card
	 */
	public void setTwoCard(Card card) {
		if (this.cards == null) {
			this.cards = new TwoCards(this.cardX, this.cardY);
		}
		// Fills slot one, then slot two, going by the count TwoCards reports. Once both slots are
		// set, a further card is dropped and only the face-down flag is refreshed.
		int size = this.cards.getCardSize();
		if (size == 0) {
			this.cards.setCardOne(card);
		} else if (size == 1) {
			this.cards.setCardTwo(card);
		}
		this.cards.setCardBack(this.isCardBack);

	}

	public boolean isAI() {
		return boolAI;
	}

	public void setIsFold(boolean isFold) {
		this.isFold = isFold;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public TwoCards getCards() {
		return cards;
	}

	public void setCards(TwoCards cards) {
		this.cards = cards;
	}

	public int getLocationX() {
		return locationX;
	}

	public void setLocationX(int locationX) {
		this.locationX = locationX;
	}

	public int getLocationY() {
		return locationY;
	}

	public void setLocationY(int locationY) {
		this.locationY = locationY;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public int getCardX() {
		return cardX;
	}

	public int getCardY() {
		return cardY;
	}

	public void setBetPanel(BetPanel betPanel) {
		this.betPanel = betPanel;
	}

	public void setIsBanker(boolean isBanker) {
		this.isBanker = isBanker;
	}

	public boolean isFold() {
		return this.isFold;
	}

	public BetPanel getBetPanel() {
		return betPanel;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void resetInfo() {
		this.info = "";
	}

	public void setCardBack(boolean isCardBack) {
		this.isCardBack = isCardBack;

		if (this.cards != null) {
			this.cards.setCardBack(isCardBack);

		}
	}

	/**
	 * 根据自己手中的牌与公共牌得到的最大的5张牌
	 * 
	 * @param publicCards
	 *            ：公共牌
	 * @return：当前玩家构成的最大的5张牌
	 */
	public FiveCard getBigFiveCard(List<Card> publicCards) {
		// cards must be set, since both hole cards are read; the result is a FiveCard holding the
		// chosen cards and a GameConstants hand type.
		FiveCard fc = new FiveCard();
		List<Card> resultCards = new ArrayList<Card>();
		List<Card> cardsList = new ArrayList<Card>();
		cardsList.addAll(publicCards);
		cardsList.add(cards.getCardOne());
		cardsList.add(cards.getCardTwo());
		int len = cardsList.size();
		// 排序，从大到小排列
		Collections.sort(cardsList);

		if (len >= 5) {

			// 分牌
			List<Card> redHeart = new ArrayList<Card>();
			int redCount = 0;
			List<Card> blackHeart = new ArrayList<Card>();
			int blackCount = 0;
			List<Card> club = new ArrayList<Card>();
			int clubCount = 0;
			List<Card> diamond = new ArrayList<Card>();
			int diamondCount = 0;
			int i;
			// Splits the cards by suit; any suit reaching five sends evaluation to the flush
			// branch.
			for (i = 0; i < len; i++) {
				Card c = cardsList.get(i);
				switch (c.getCardType()) {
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

			if (blackCount <= 4 && clubCount <= 4 && diamondCount <= 4
					&& redCount <= 4) {

				// 四条
				i = getSameIndex(cardsList, 0, 3);
				if (i >= 0) {
					resultCards.addAll(cardsList.subList(i, i + 4));
					// 判断是否是第一个
					if (i == 0) {
						resultCards.add(cardsList.get(i + 4));
					} else {
						resultCards.add(cardsList.get(0));
					}

					fc.cardList = resultCards;
					fc.cardType = GameConstants.CARD_TYPE_FOUR_OF_A_KIND;
					return fc;
				}

				// 顺子：从大到小的顺序，比较5个，相同点数只取一张
				List<Card> runList = new ArrayList<Card>();
				// Drops repeated numbers, which are adjacent, so five consecutive numbers form one
				// window; e.g. 10,9,8,7,7,6,2 becomes 10,9,8,7,6,2 and the first window matches.
				for (Card c : cardsList) {
					if (runList.isEmpty() || runList.get(runList.size() - 1).getCardNum() != c.getCardNum()) {
						runList.add(c);
					}
				}
				// Windows run from the highest card down, so the first hit is the highest
				// straight; it is returned before the grouping below is consulted.
				for (i = 0; i + 4 < runList.size(); i++) {
					int cn1 = runList.get(i).getCardNum();
					int cn2 = runList.get(i + 1).getCardNum();
					int cn3 = runList.get(i + 2).getCardNum();
					int cn4 = runList.get(i + 3).getCardNum();
					int cn5 = runList.get(i + 4).getCardNum();
					if (cn1 == cn2 + 1 && cn2 == cn3 + 1 && cn3 == cn4 + 1
							&& cn4 == cn5 + 1) {
						fc.cardType = GameConstants.CARD_TYPE_STRAIGHT;
						fc.cardList = runList.subList(i, i + 5);
						return fc;
					}
				}

				// Groups are sorted by size, and Collections.sort is stable, so groups of equal
				// size keep their high-to-low order.
				List<List<Card>> duiList = getTheSameDui(cardsList);
				int duiLen = duiList.get(0).size();
				// 四条
				if (duiLen == 4) {

					resultCards.addAll(duiList.get(0));
					// 判断是否有一对，或者多个一对，加上第三大的那个单牌
					if (duiList.get(1).size() == 2) {
						if (duiList.size() >= 3) {

							if (duiList.get(1).get(0).getCardNum() < duiList
									.get(2).get(0).getCardNum()) {
								resultCards.add(duiList.get(2).get(0));
							} else {
								resultCards.add(duiList.get(1).get(0));
							}

						} else {
							resultCards.add(duiList.get(1).get(0));
						}
					} else {
						resultCards.add(duiList.get(1).get(0));
					}

					fc.cardList = resultCards;
					fc.cardType = GameConstants.CARD_TYPE_FOUR_OF_A_KIND;
					return fc;
				}

				// 三条：有对子则为葫芦，否则加两个单独牌
				if (duiLen == 3) {
					resultCards.addAll(duiList.get(0));

					if (duiList.get(1).size() > 1) {
						resultCards.add(duiList.get(1).get(0));
						resultCards.add(duiList.get(1).get(1));

						fc.cardList = resultCards;
						fc.cardType = GameConstants.CARD_TYPE_FULL_HOUSE;
						return fc;
					} else {

						resultCards.addAll(duiList.get(1));
						resultCards.addAll(duiList.get(2));
						fc.cardList = resultCards;
						fc.cardType = GameConstants.CARD_TYPE_THREE_OF_A_KIND;
						return fc;
					}

				}

				// 一对
				if (duiLen == 2) {
					resultCards.addAll(duiList.get(0));
					if (duiList.get(1).size() == 2) {

						resultCards.addAll(duiList.get(1));

						// Three pairs: the kicker is the higher of the third pair and the highest
						// single. For example, pairs Q, 9 and 4 with a single K compare 4 against
						// K and take K.
						if (duiList.get(2).size() == 2) {

							if (duiList.size() > 3) {
								if (duiList.get(2).get(0).getCardNum() < duiList
										.get(3).get(0).getCardNum()) {
									resultCards.add(duiList.get(3).get(0));
								} else {
									resultCards.add(duiList.get(2).get(0));
								}
							} else {
								resultCards.add(duiList.get(2).get(0));
							}

							fc.cardList = resultCards;
							fc.cardType = GameConstants.CARD_TYPE_TWO_PAIR;
							return fc;
						} else {
							// Only two pairs, so the next group is the highest single.
							resultCards.add(duiList.get(2).get(0));
							fc.cardList = resultCards;
							fc.cardType = GameConstants.CARD_TYPE_TWO_PAIR;
							return fc;
						}

					} else {

						// One pair plus the three highest singles, which follow the pair in group
						// order.
						resultCards.add(duiList.get(1).get(0));
						resultCards.add(duiList.get(2).get(0));
						resultCards.add(duiList.get(3).get(0));
						fc.cardList = resultCards;
						fc.cardType = GameConstants.CARD_TYPE_ONE_PAIR;
						return fc;
					}

				}

				// 高牌
				fc.cardList = cardsList.subList(0, 5);
				fc.cardType = GameConstants.CARD_TYPE_HIGH_CARD;
				return fc;
			} else {
				// 同一花色不少于5个，那么这5个一定是花色的一部分
				List<Card> list = null;
				if (blackCount > 4) {
					list = blackHeart;
				} else if (clubCount > 4) {
					list = club;
				} else if (diamondCount > 4) {
					list = diamond;
				} else if (redCount > 4) {
					list = redHeart;
				}

				// 判断是否是同花顺
				i = 0;
				int l = list.size();
				// Within one suit the numbers differ, so a card exactly 4 above the card four
				// places down means five consecutive numbers. Scanning from the top makes the
				// highest straight flush win; otherwise the suit's top five form a flush.
				while (i >= 0 && i + 4 < l) {
					if (list.get(i).getCardNum() == list.get(i + 4)
							.getCardNum() + 4) {
						fc.cardType = GameConstants.CARD_TYPE_STRAIGHT_FLUSH;
						fc.cardList = list.subList(i, i + 5);
						return fc;
					}
					i++;
				}
				fc.cardList = list.subList(0, 5);
				fc.cardType = GameConstants.CARD_TYPE_FLUSH;
			}

		} else {
			// Fewer than five cards: all of them, sorted, come back as high card.
			fc.cardList = cardsList;
			fc.cardType = GameConstants.CARD_TYPE_HIGH_CARD;
		}
		return fc;
	}

	/**
	 * 把点数相同的牌分为一组，按每组的张数从多到少排序。
	 * 
	 * @param list
	 * @return
	 */
	private List<List<Card>> getTheSameDui(List<Card> list) {

		List<List<Card>> resultList = new ArrayList<List<Card>>();

		List<Card> list1 = new ArrayList<Card>();
		list1.add(list.get(0));
		resultList.add(list1);
		int len = list.size();
		for (int i = 1; i < len; i++) {
			Card c = list.get(i);
			boolean isNew = true;
			for (int j = 0; j < resultList.size(); j++) {

				if (c.getCardNum() == resultList.get(j).get(0).getCardNum()) {
					resultList.get(j).add(c);
					isNew = false;
					break;
				}
			}

			if (isNew) {
				List<Card> l = new ArrayList<Card>();
				l.add(c);
				resultList.add(l);
			}

		}

		Collections.sort(resultList, new ListSizeComparator());
		return resultList;
	}

	/**
	 * 从start开始查找与相隔span位置的牌点数相同的牌，返回其位置，找不到返回-1
	 * 
	 * @param cardList
	 * @param start
	 * @param span
	 *            ：步长
	 * @return
	 */
	private int getSameIndex(List<Card> cardList, int start, int span) {
		int i = start;
		int len = cardList.size();
		while (i + span < len) {
			if (cardList.get(i).getCardNum() == cardList.get(i + span)
					.getCardNum()) {
				return i;
			}
			i++;
		}
		return -1;
	}

	/**
	 * Orders larger lists first and null lists last.
	 */
	class ListSizeComparator implements Comparator<List> {

		@Override
		public int compare(List l1, List l2) {
			if (l1 == null) {
				return 1;
			} else if (l2 == null) {
				return -1;
			} else if (l1.size() > l2.size()) {
				return -1;
			} else if ((l1.size() < l2.size())) {
				return 1;
			} else {
				return 0;
			}

		}
	}

	/**
	 * Empties the hole cards and the info text; isFold, money and the bet panel are left
	 * unchanged.
	 */
	public void clearData() {
		if (cards != null) {
			this.cards.clear();
		}
		info="";
	}

}
