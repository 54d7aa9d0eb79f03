/*
 * Tests the table's own widgets. RButton acts on a press followed by a release inside its area.
 * RToast hides once two seconds have passed and tells its listener once. RDelayActionHandle calls
 * its listener on its own thread after its delay. Time is moved with ShadowSystemClock, and calls
 * counts the listener calls.
 */
package com.norvinix.love.yy.texaspoker.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.norvinix.love.yy.texaspoker.TableTestBase;
import com.norvinix.love.yy.texaspoker.untils.ResourcesManager;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * The table's own button, toast and delayed action; their clock is Robolectric's.
 */
@Config(instrumentedPackages = "com.norvinix.love.yy.texaspoker")
public class ComponentsTest extends TableTestBase {
	/**
	 * A one-element array, so the anonymous listeners can increment it; JUnit makes a fresh
	 * instance per test, so it starts at 0.
	 */
	private final int[] calls = new int[1];

	private static MotionEvent touch(int action, int x, int y) {
		// Down and event times are both 0 and meta state is 0; only the action and position matter
		// to the widgets.
		return MotionEvent.obtain(0, 0, action, x, y, 0);
	}

	@Test
	public void aButtonActsOnlyWhenPressAndReleaseFallInside() {
		RButton button = new RButton(null);
		// A 100×50 image at (10,10) spans x 10–110 and y 10–60, so (50,30) is inside and (200,30)
		// is outside.
		button.setBtnImgs(new Bitmap[] { Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888), null });
		button.setX(10);
		button.setY(10);
		button.setActionListener(new IButtonActionListener() {
			public void performAction(RButton b) {
				calls[0]++;
			}
		});
		assertTrue(button.onTouch(touch(MotionEvent.ACTION_DOWN, 50, 30)));
		assertTrue(button.onTouch(touch(MotionEvent.ACTION_UP, 50, 30)));
		assertEquals(1, calls[0]);

		button.onTouch(touch(MotionEvent.ACTION_DOWN, 50, 30));
		// A release outside the button does not act. The later release inside, with no new press,
		// does not act either, so the count stays at 1.
		assertFalse(button.onTouch(touch(MotionEvent.ACTION_UP, 200, 30)));
		button.onTouch(touch(MotionEvent.ACTION_UP, 50, 30));
		assertEquals(1, calls[0]);

		// This button has text and no images. It is drawn once before being touched, and the press
		// at (5,5) is then taken.
		RButton text = new RButton(null);
		text.setBtnText("Deal");
		text.drawMe(new Canvas(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)), new Paint());
		assertTrue(text.onTouch(touch(MotionEvent.ACTION_DOWN, 5, 5)));
	}

	@Test
	public void aToastHidesOnceItsTimeHasPassed() {
		loadImages();
		RToast toast = new RToast("Hello");
		toast.setBackgroundImg(ResourcesManager.infoBg);
		toast.setLocation(400, 240);
		toast.setFinishListener(new IToastFinishListener() {
			public void finishHandle(RToast t) {
				calls[0]++;
			}
		});
		Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
		toast.show();
		// At 1999 ms the toast is still showing. One more millisecond reaches 2000 ms and it
		// hides.
		ShadowSystemClock.advanceBy(Duration.ofMillis(1999));
		toast.drawMe(canvas, new Paint());
		assertTrue(get(toast, "show"));
		ShadowSystemClock.advanceBy(Duration.ofMillis(1));
		toast.drawMe(canvas, new Paint());
		// A second draw after hiding checks that the finish listener runs only once.
		toast.drawMe(canvas, new Paint());
		assertFalse(get(toast, "show"));
		assertEquals(1, calls[0]);
	}

	@Test
	public void aDelayedActionWaitsForItsDelay() throws Exception {
		RDelayActionHandle handle = new RDelayActionHandle();
		handle.setDelayTime(3000);
		handle.setDelayActionListener(new IDelayActionListener() {
			public void action() {
				calls[0]++;
			}
		});
		handle.start();
		// Waits until the thread is asleep in its delay, so the clock moves while it waits and not
		// before it starts.
		while (handle.getState() != Thread.State.TIMED_WAITING) {
			Thread.sleep(10);
		}
		ShadowSystemClock.advanceBy(Duration.ofMillis(2999));
		// Real time for the thread to act if it wrongly woke at 2999 ms, one short of 3000.
		Thread.sleep(300);
		assertEquals(0, calls[0]);
		ShadowSystemClock.advanceBy(Duration.ofMillis(1));
		// Waits up to 5 s for the thread to call the listener and end.
		handle.join(5000);
		assertEquals(1, calls[0]);
	}
}
