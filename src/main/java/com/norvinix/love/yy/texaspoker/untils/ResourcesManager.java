/*
 * Loads every bitmap, nine-patch and sound the game uses into static fields that other classes
 * read directly. setScreenSize must run before initImgs. initImgs decodes all images, scales them
 * by a factor computed from the screen size, and only then sets CARD_WIDTH and CARD_HEIGHT from
 * the scaled card back. Until initImgs completes, the Bitmap fields are null and the card size is
 * 0. initSound runs on its own and fills the SoundPool and its sound IDs.
 */
package com.norvinix.love.yy.texaspoker.untils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.media.AudioManager;
import android.media.SoundPool;

import com.norvinix.love.yy.texaspoker.R;

/**
 * 游戏资源管理 完成2-A 黑红梅方 对应的Bitmap数组
 */
public class ResourcesManager {
    // 游戏的背景图片
    public static Bitmap img_game_background;

    // 动作按钮的普通和按下状态
    public static Bitmap img_button_normal, img_button_pressed;

    // 红桃Bitmap
    public static Bitmap[] imgs_red_heart = new Bitmap[GameConstants.SAME_COLOR_CARDS_NUM];
    // 黑桃Bitmap
    public static Bitmap[] imgs_black_heart = new Bitmap[GameConstants.SAME_COLOR_CARDS_NUM];

    // 方块Bitmap
    public static Bitmap[] imgs_diamond = new Bitmap[GameConstants.SAME_COLOR_CARDS_NUM];
    // 梅花Bitmap
    public static Bitmap[] imgs_club = new Bitmap[GameConstants.SAME_COLOR_CARDS_NUM];

    // 卡牌背面
    public static Bitmap img_card_back;

    // 胜利者图片
    public static Bitmap img_win_icon;
    // 动作按钮
    public static Bitmap[] imgs_action_button = new Bitmap[2];

    // 金额
    public static Bitmap img_money;
    // 玩家注资
    public static Bitmap img_totalbet;
    // 庄家图片
    public static Bitmap img_banker_icon;

    // 玩家头像
    public static Bitmap[] imgs_head = new Bitmap[3];

    // 屏幕宽
    public static int SCREEN_WIDTH;

    // 屏幕高
    public static int SCREEN_HEIGHT;

    // 卡牌的宽度
    public static int CARD_WIDTH;

    // 卡牌的高度
    public static int CARD_HEIGHT;

    // 下注的筹码
    public static Bitmap img_chip;

    // 下注筹码按钮的普通和按下状态
    public static Bitmap[] imgs_bet1 = new Bitmap[2];
    /**
     * Same layout as imgs_bet1: index 0 is the normal state and index 1 the pressed state, both
     * filled by initImgs.
     */
    public static Bitmap[] imgs_bet2 = new Bitmap[2];
    public static Bitmap[] imgs_bet3 = new Bitmap[2];
    public static Bitmap[] imgs_bet4 = new Bitmap[2];

    /**
     * Scaled to 80% of the screen factor, like img_chip.
     */
    public static Bitmap img_player_bet;

    // 筹码背景
    public static NinePatch betBg;

    // 信息背景
    public static NinePatch infoBg;

    /**
     * Defaults to 20 and is not changed by any method here.
     */
    public static int PLAYER_PAINT_SIZE = 20;

    /**
     * Null until initSound runs.
     */
    public static SoundPool game_sound;

    /**
     * Sound IDs returned by SoundPool.load; each stays 0 until initSound runs.
     */
    public static int sound_lost, sound_win, sound_send_card, sound_bet, sound_check;

    /**
     * Stays 1.0 until scaleImgs stores the factor it applied to the images.
     */
    public static float SCALE_SIZE = 1.0f;

    /**
     * 
     * @Title: setScreenSize
     * @Description: 设置屏幕宽高
     *
     * @param screenWidth
     * @param screenHeight
     */
    public static void setScreenSize(int screenWidth, int screenHeight) {
        // scaleImgs uses these values. If both are still 0 when initImgs runs, the factor comes
        // out 0 and every scaled bitmap gets a size of 0, which Bitmap.createScaledBitmap rejects
        // with IllegalArgumentException.
        SCREEN_WIDTH = screenWidth;
        SCREEN_HEIGHT = screenHeight;

    }

    /**
     * 
     * @Title: initImgs
     * @Description: 初始化图片资源
     *
     * @param resources
     */
    public static void initImgs(Resources resources) {
        // Cards are decoded first because initCards also decodes img_card_back, which scaleImgs
        // rescales and which supplies the card size at the end.
        initCards(resources);
        // Requests a garbage collection between decoding batches; the VM may treat it only as a
        // hint.
        System.gc();

        // 动作按钮
        img_button_normal = BitmapFactory.decodeResource(resources, R.drawable.green_button_normal);
        img_button_pressed = BitmapFactory.decodeResource(resources, R.drawable.green_button_pressed);
        // 游戏的背景图
        img_game_background = BitmapFactory.decodeResource(resources, R.drawable.game_background);
        // 庄家图标
        img_banker_icon = BitmapFactory.decodeResource(resources, R.drawable.banker);
        // 胜利的游戏图片
        img_win_icon = BitmapFactory.decodeResource(resources, R.drawable.win);
        // 赌注
        img_totalbet = BitmapFactory.decodeResource(resources, R.drawable.totalbet);
        // 玩家赌注
        img_player_bet = BitmapFactory.decodeResource(resources, R.drawable.player_bet);
        // 动作按钮
        imgs_action_button[0] = BitmapFactory.decodeResource(resources, R.drawable.green_button_normal);
        // Decoded again from the same drawables as img_button_normal and img_button_pressed, so
        // these are separate bitmaps, each scaled on its own.
        imgs_action_button[1] = BitmapFactory.decodeResource(resources, R.drawable.green_button_pressed);
        // 初始化筹码
        imgs_bet1[0] = BitmapFactory.decodeResource(resources, R.drawable.bet5_normal);
        imgs_bet1[1] = BitmapFactory.decodeResource(resources, R.drawable.bet5_pressed);

        imgs_bet2[0] = BitmapFactory.decodeResource(resources, R.drawable.bet25_normal);
        imgs_bet2[1] = BitmapFactory.decodeResource(resources, R.drawable.bet25_pressed);

        imgs_bet3[0] = BitmapFactory.decodeResource(resources, R.drawable.bet100_normal);
        imgs_bet3[1] = BitmapFactory.decodeResource(resources, R.drawable.bet100_pressed);

        imgs_bet4[0] = BitmapFactory.decodeResource(resources, R.drawable.bet500_normal);
        imgs_bet4[1] = BitmapFactory.decodeResource(resources, R.drawable.bet500_pressed);
        // 初始化玩家金额图片
        img_money = BitmapFactory.decodeResource(resources, R.drawable.money_img);
        // 初始化筹码图片
        img_chip = BitmapFactory.decodeResource(resources, R.drawable.chip);

        // The three head images fill imgs_head exactly, and its length of 3 also bounds the head
        // loop in scaleImgs.
        imgs_head[0] = BitmapFactory.decodeResource(resources, R.drawable.computer_head);
        imgs_head[1] = BitmapFactory.decodeResource(resources, R.drawable.conputer_head2);
        imgs_head[2] = BitmapFactory.decodeResource(resources, R.drawable.gril_head);

        // 筹码背景图
        Bitmap patchImg = BitmapFactory.decodeResource(resources, R.drawable.betbg);
        // The NinePatch is built from the chunk embedded in the decoded resource. Neither
        // nine-patch goes through scaleImgs, so both keep their decoded size.
        betBg = new NinePatch(patchImg, patchImg.getNinePatchChunk(), null);

        // 信息背景
        patchImg = BitmapFactory.decodeResource(resources, R.drawable.infobg);
        // patchImg is reused for the second nine-patch; the first NinePatch keeps its own
        // reference to the earlier bitmap.
        infoBg = new NinePatch(patchImg, patchImg.getNinePatchChunk(), null);

        // Runs only after every image is decoded, because it replaces each field with a scaled
        // copy and reads SCREEN_WIDTH and SCREEN_HEIGHT.
        scaleImgs();

        // After scaling, these fields no longer hold the unscaled originals, so another collection
        // is requested.
        System.gc();

        // 初始化卡牌的宽高
        CARD_WIDTH = img_card_back.getWidth();
        // Card size is read from the scaled back: e.g. a 100×140 back at factor 1.5 gives
        // CARD_WIDTH 150 and CARD_HEIGHT 210. TwoCards uses CARD_WIDTH to offset its second card.
        CARD_HEIGHT = img_card_back.getHeight();

    }

    /**
     * 
     * @Title: initSound
     * @Description: 初始化音频池
     *
     * @param context
     */
    public static void initSound(Context context) {
        // Allows up to 6 sounds to play at the same time on the music stream.
        game_sound = new SoundPool(6, AudioManager.STREAM_MUSIC, 1);

        // Each load returns an ID that is used to play the sound later. Loading is asynchronous,
        // so a sound requested right after this call may not play yet.
        sound_lost = game_sound.load(context, R.raw.sound_lost, 1);
        sound_win = game_sound.load(context, R.raw.sound_win, 1);
        sound_send_card = game_sound.load(context, R.raw.sound_send_card, 1);
        sound_bet = game_sound.load(context, R.raw.sound_chips, 1);
        sound_check = game_sound.load(context, R.raw.check, 1);
    }

    /**
     * 
     * @Title: initCards
     * @Description: 初始化所有卡牌图片
     * @param resources
     */
    private static void initCards(Resources resources) {
        // 依次为2、3、4、5、6、7、8、9、10、J、Q、K、A
        imgs_club[0] = BitmapFactory.decodeResource(resources, R.drawable.c2);
        imgs_club[1] = BitmapFactory.decodeResource(resources, R.drawable.c3);
        imgs_club[2] = BitmapFactory.decodeResource(resources, R.drawable.c4);
        imgs_club[3] = BitmapFactory.decodeResource(resources, R.drawable.c5);
        imgs_club[4] = BitmapFactory.decodeResource(resources, R.drawable.c6);
        imgs_club[5] = BitmapFactory.decodeResource(resources, R.drawable.c7);
        imgs_club[6] = BitmapFactory.decodeResource(resources, R.drawable.c8);
        imgs_club[7] = BitmapFactory.decodeResource(resources, R.drawable.c9);
        imgs_club[8] = BitmapFactory.decodeResource(resources, R.drawable.c10);
        imgs_club[9] = BitmapFactory.decodeResource(resources, R.drawable.c11);
        imgs_club[10] = BitmapFactory.decodeResource(resources, R.drawable.c12);
        imgs_club[11] = BitmapFactory.decodeResource(resources, R.drawable.c13);
        // Slots 0 to 11 take c2 to c13 and slot 12 takes c1, so within a suit index i is rank i+2
        // and the ace sits highest at index 12.
        imgs_club[12] = BitmapFactory.decodeResource(resources, R.drawable.c1);

        // 依次为2、3、4、5、6、7、8、9、10、J、Q、K、A
        imgs_red_heart[0] = BitmapFactory.decodeResource(resources, R.drawable.c15);
        // Hearts follow the same pattern one block of 13 later: c15 to c26 go into slots 0 to 11,
        // and the block's first resource, c14, goes into slot 12.
        imgs_red_heart[1] = BitmapFactory.decodeResource(resources, R.drawable.c16);
        imgs_red_heart[2] = BitmapFactory.decodeResource(resources, R.drawable.c17);
        imgs_red_heart[3] = BitmapFactory.decodeResource(resources, R.drawable.c18);
        imgs_red_heart[4] = BitmapFactory.decodeResource(resources, R.drawable.c19);
        imgs_red_heart[5] = BitmapFactory.decodeResource(resources, R.drawable.c20);
        imgs_red_heart[6] = BitmapFactory.decodeResource(resources, R.drawable.c21);
        imgs_red_heart[7] = BitmapFactory.decodeResource(resources, R.drawable.c22);
        imgs_red_heart[8] = BitmapFactory.decodeResource(resources, R.drawable.c23);
        imgs_red_heart[9] = BitmapFactory.decodeResource(resources, R.drawable.c24);
        imgs_red_heart[10] = BitmapFactory.decodeResource(resources, R.drawable.c25);
        imgs_red_heart[11] = BitmapFactory.decodeResource(resources, R.drawable.c26);
        imgs_red_heart[12] = BitmapFactory.decodeResource(resources, R.drawable.c14);

        // 依次为2、3、4、5、6、7、8、9、10、J、Q、K、A
        imgs_black_heart[0] = BitmapFactory.decodeResource(resources, R.drawable.c28);
        // imgs_black_heart block: c28 to c39 go into slots 0 to 11, and c27 goes into the ace
        // slot.
        imgs_black_heart[1] = BitmapFactory.decodeResource(resources, R.drawable.c29);
        imgs_black_heart[2] = BitmapFactory.decodeResource(resources, R.drawable.c30);
        imgs_black_heart[3] = BitmapFactory.decodeResource(resources, R.drawable.c31);
        imgs_black_heart[4] = BitmapFactory.decodeResource(resources, R.drawable.c32);
        imgs_black_heart[5] = BitmapFactory.decodeResource(resources, R.drawable.c33);
        imgs_black_heart[6] = BitmapFactory.decodeResource(resources, R.drawable.c34);
        imgs_black_heart[7] = BitmapFactory.decodeResource(resources, R.drawable.c35);
        imgs_black_heart[8] = BitmapFactory.decodeResource(resources, R.drawable.c36);
        imgs_black_heart[9] = BitmapFactory.decodeResource(resources, R.drawable.c37);
        imgs_black_heart[10] = BitmapFactory.decodeResource(resources, R.drawable.c38);
        imgs_black_heart[11] = BitmapFactory.decodeResource(resources, R.drawable.c39);
        imgs_black_heart[12] = BitmapFactory.decodeResource(resources, R.drawable.c27);

        // 依次为2、3、4、5、6、7、8、9、10、J、Q、K、A
        imgs_diamond[0] = BitmapFactory.decodeResource(resources, R.drawable.c41);
        // imgs_diamond block: c41 to c52, then c40 in the ace slot. The four blocks together cover
        // c1 to c52, which is CARDS_COUNT images.
        imgs_diamond[1] = BitmapFactory.decodeResource(resources, R.drawable.c42);
        imgs_diamond[2] = BitmapFactory.decodeResource(resources, R.drawable.c43);
        imgs_diamond[3] = BitmapFactory.decodeResource(resources, R.drawable.c44);
        imgs_diamond[4] = BitmapFactory.decodeResource(resources, R.drawable.c45);
        imgs_diamond[5] = BitmapFactory.decodeResource(resources, R.drawable.c46);
        imgs_diamond[6] = BitmapFactory.decodeResource(resources, R.drawable.c47);
        imgs_diamond[7] = BitmapFactory.decodeResource(resources, R.drawable.c48);
        imgs_diamond[8] = BitmapFactory.decodeResource(resources, R.drawable.c49);
        imgs_diamond[9] = BitmapFactory.decodeResource(resources, R.drawable.c50);
        imgs_diamond[10] = BitmapFactory.decodeResource(resources, R.drawable.c51);
        imgs_diamond[11] = BitmapFactory.decodeResource(resources, R.drawable.c52);
        imgs_diamond[12] = BitmapFactory.decodeResource(resources, R.drawable.c40);

        // Decoded with the faces so it is scaled with them and can supply CARD_WIDTH and
        // CARD_HEIGHT.
        img_card_back = BitmapFactory.decodeResource(resources, R.drawable.cardback);
    }

    /**
     * 
     * @Title: scaleImgs
     * @Description: 等比缩放
     *
     */
    private static void scaleImgs() {
        float scaleSizeA = 0;
        float scaleSizeB = 0;
        int imgWidth = img_game_background.getWidth();
        int imgHeight = img_game_background.getHeight();

        // These are the factors that make the background fill the screen's width and its height;
        // the 1.0f forces float division.
        scaleSizeA = 1.0f * SCREEN_WIDTH / imgWidth;
        scaleSizeB = 1.0f * SCREEN_HEIGHT / imgHeight;

        // Taking the larger factor makes the background cover the whole screen and overflow along
        // one axis. E.g. a 1920×1080 screen over an 800×480 image gives 2.4 against 2.25, so 2.4,
        // and the background becomes 1920×1152.
        scaleSizeB = scaleSizeA > scaleSizeB ? scaleSizeA : scaleSizeB;

        img_game_background = scaleBitmap(img_game_background, scaleSizeB);
        // Recorded after the background is rescaled; anything read before initImgs finishes still
        // sees 1.0.
        SCALE_SIZE = scaleSizeB;

        // Every other image gets the same factor as the background, so their sizes stay
        // proportional to it.
        img_card_back = scaleBitmap(img_card_back, scaleSizeB);
        img_button_normal = scaleBitmap(img_button_normal, scaleSizeB);
        img_button_pressed = scaleBitmap(img_button_pressed, scaleSizeB);

        img_money = scaleBitmap(img_money, scaleSizeB);
        img_totalbet = scaleBitmap(img_totalbet, scaleSizeB);

        img_banker_icon = scaleBitmap(img_banker_icon, scaleSizeB);
        img_win_icon = scaleBitmap(img_win_icon, scaleSizeB);
        // The chip and player-bet images use 80% of the factor, e.g. 1.5 becomes 1.2.
        img_chip = scaleBitmap(img_chip, scaleSizeB * 0.8f);

        img_player_bet = scaleBitmap(img_player_bet, scaleSizeB * 0.8f);

        // 动作按钮
        for (int i = 0, tempLength = imgs_action_button.length; i < tempLength; i++) {
            imgs_action_button[i] = scaleBitmap(imgs_action_button[i], scaleSizeB);
        }

        // 所有的黑红梅方
        for (int i = 0; i < GameConstants.SAME_COLOR_CARDS_NUM; i++) {
            // One pass scales all four suits, since each array holds SAME_COLOR_CARDS_NUM entries.
            imgs_black_heart[i] = scaleBitmap(imgs_black_heart[i], scaleSizeB);
            imgs_club[i] = scaleBitmap(imgs_club[i], scaleSizeB);
            imgs_diamond[i] = scaleBitmap(imgs_diamond[i], scaleSizeB);
            imgs_red_heart[i] = scaleBitmap(imgs_red_heart[i], scaleSizeB);
        }

        // 所有的筹码
        for (int i = 0; i < imgs_bet1.length; i++) {
            // The bound comes from imgs_bet1 only; it covers the other three because all four
            // arrays have length 2.
            imgs_bet1[i] = scaleBitmap(imgs_bet1[i], scaleSizeB);
            imgs_bet2[i] = scaleBitmap(imgs_bet2[i], scaleSizeB);
            imgs_bet3[i] = scaleBitmap(imgs_bet3[i], scaleSizeB);
            imgs_bet4[i] = scaleBitmap(imgs_bet4[i], scaleSizeB);
        }

        // 头像
        for (int i = 0, tempLength = imgs_head.length; i < tempLength; i++) {
            imgs_head[i] = scaleBitmap(imgs_head[i], scaleSizeB);
        }

    }

    /**
     * 图片缩放
     * 
     * @param bitmap
     *            对象
     * @param newWidth
     *            要缩放的宽度
     * @param newHeight
     *            要缩放的高度
     * @return 新的bitmap对象
     */
    private static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        // Scales to exact dimensions without keeping the aspect ratio; true turns on bilinear
        // filtering.
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    /**
     * 
     * @Title: scaleBitmap
     * @Description: 图片缩放
     * @param bitmap
     *            原图片
     * @param scale
     *            缩放比例
     * @return 缩放比例后的图片
     */
    private static Bitmap scaleBitmap(Bitmap bitmap, float scale) {

        // The int cast truncates, e.g. 101 × 1.5 = 151.5 becomes 151. A result of 0 makes
        // createScaledBitmap throw IllegalArgumentException.
        int width = (int) (bitmap.getWidth() * scale);
        int height = (int) (bitmap.getHeight() * scale);

        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

}
