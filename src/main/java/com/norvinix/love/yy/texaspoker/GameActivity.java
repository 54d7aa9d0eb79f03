/*
 * Launcher Activity that sets a full-screen window with no title bar and hands the screen's pixel
 * size to ResourcesManager before images and sounds are loaded. It then shows a GameView as its
 * whole content. AdsManager is set up before the view is made, asked for points on every resume
 * with the view passed along, opened from the options menu and torn down before the Activity is
 * destroyed.
 */
package com.norvinix.love.yy.texaspoker;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.norvinix.love.yy.texaspoker.ads.AdsManager;
import com.norvinix.love.yy.texaspoker.untils.ResourcesManager;
import com.norvinix.love.yy.texaspoker.views.GameView;

/**
 * 游戏入口，加载资源后显示牌桌
 */
public class GameActivity extends Activity {
	private GameView gameView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before any content is set, so this must
		// stay ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// 牌桌按屏幕大小缩放图片
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Must run before initImgs, which scales the art to this size.
		ResourcesManager.setScreenSize(dm.widthPixels, dm.heightPixels);
		ResourcesManager.initImgs(getResources());
		ResourcesManager.initSound(this);

		AdsManager.init(this);
		gameView = new GameView(this);
		setContentView(gameView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 把积分墙的积分兑换成金钱
		AdsManager.getPoints(this, gameView);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// This is the only item, so onOptionsItemSelected opens the offer wall without checking
		// which item was chosen.
		menu.add(R.string.offers);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		AdsManager.showOffers(this);
		return true;
	}

	@Override
	protected void onDestroy() {
		AdsManager.destroy(this);
		super.onDestroy();
	}
}
