/*
 * Covers the Activity end to end: a frame drawn by the game after its surface is created, points
 * from the ad wall turned into saved money on resume, and the menu item that opens the offer wall.
 * Money is read from the "PREFS" preferences through TableTestBase.prefs().
 */
package com.norvinix.love.yy.texaspoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.MenuItem;

import com.datouniao.AdPublisher.AppConnect;
import com.datouniao.AdPublisher.GetAmountNotifier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;

/**
 * The start: the launcher's Activity shows the table, its surface starts the game and frames are
 * drawn; the ad wall's points reach my money.
 */
public class GameActivityTest extends TableTestBase {

	@Test
	public void startsTheGameAndDrawsTheTable() throws Exception {
		start();
		surfaceCreated();
		// Polls for at most 100 × 50 ms = 5 s until another thread posts a frame, which is why
		// frames is volatile.
		for (int i = 0; i < 100 && surface.frames == 0; i++) {
			Thread.sleep(50);
		}
		surfaceDestroyed();
		// Gives the drawing thread time to stop after the surface is gone, before the bitmap is
		// read and saved.
		Thread.sleep(300);
		Bitmap frame = surface.frame;
		assertTrue(surface.frames > 0);
		// Writes the frame to target/table.png so it can be viewed; try-with-resources closes the
		// stream even if compress throws.
		try (FileOutputStream out = new FileOutputStream("target/table.png")) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// the deck's card back, and the Deal button under the table
		assertEquals(0xFFFFEB3B, frame.getPixel(400, 100));
		assertEquals(0xFF2E7D32, frame.getPixel(360, 430));
	}

	@Test
	public void resumingExchangesWholePointsForMoney() {
		// Only create runs here, so the points are in place before onResume exchanges them.
		ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).create();
		AppConnect wall = AppConnect.getInstance(game.get());
		wall.setPoints(2.9f);
		game.start().resume();
		// Money starts at 1000 with empty preferences, and 2 whole points of the 2.9 are added:
		// 1000 + 2 = 1002.
		assertEquals(1002, prefs().getInt("player_money", 0));
		final float[] left = new float[1];
		// GetAmount calls its notifier before it returns, so left[0] is filled by the time it is
		// checked.
		wall.GetAmount(new GetAmountNotifier() {
			public void GetAmountResponse(String currency_name, float amount) {
				left[0] = amount;
			}

			public void GetAmountResponseFailed(String error) {
			}
		});
		assertEquals(0.9f, left[0], 0.001f);

		// less than a whole point left: nothing is exchanged
		game.pause().resume();
		assertEquals(1002, prefs().getInt("player_money", 0));
	}

	@Test
	public void theMenuOpensTheOfferWall() {
		start();
		RoboMenu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		MenuItem offers = menu.getItem(0);
		assertEquals(activity.getString(R.string.offers), offers.getTitle().toString());
		assertTrue(activity.onOptionsItemSelected(offers));
		// Opening the offers leaves an entry under the "AppConnect" log tag, which is the only
		// sign of it that can be checked.
		assertFalse(ShadowLog.getLogsForTag("AppConnect").isEmpty());
	}
}
