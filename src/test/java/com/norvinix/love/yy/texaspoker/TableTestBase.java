package com.norvinix.love.yy.texaspoker;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.norvinix.love.yy.texaspoker.components.RButton;
import com.norvinix.love.yy.texaspoker.untils.ResourcesManager;
import com.norvinix.love.yy.texaspoker.views.GameView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

/**
 * Starts GameActivity as the launcher would and gives the tests the table it shows: frames,
 * taps at the buttons, the surface callbacks and a look at the view's state.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = TableSurface.class)
public abstract class TableTestBase {
	protected GameActivity activity;
	protected GameView view;
	protected TableSurface surface;

	protected static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("PREFS", Context.MODE_PRIVATE);
	}

	/** Loads the art at the table's size, as GameActivity does, for parts tested on their own. */
	protected static void loadImages() {
		ResourcesManager.setScreenSize(800, 480);
		ResourcesManager.initImgs(RuntimeEnvironment.getApplication().getResources());
	}

	protected GameView start() {
		activity = Robolectric.setupActivity(GameActivity.class);
		view = (GameView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		surface = Shadow.extract(view);
		return view;
	}

	/** Tells the view that its surface was made, as the platform would; the music needs its media. */
	protected void surfaceCreated() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse("android.resource://"
				+ activity.getPackageName() + "/" + R.raw.sound_bg)), new ShadowMediaPlayer.MediaInfo());
		for (SurfaceHolder.Callback c : surface.getFakeSurfaceHolder().getCallbacks()) {
			c.surfaceCreated(view.getHolder());
		}
	}

	protected void surfaceDestroyed() {
		for (SurfaceHolder.Callback c : surface.getFakeSurfaceHolder().getCallbacks()) {
			c.surfaceDestroyed(view.getHolder());
		}
	}

	protected Bitmap frame() {
		view.drawMe();
		return surface.frame;
	}

	/** The buttons the last frame drew, as a player sees them. */
	protected String buttons() {
		RButton[] shown = get(view, "showBtns");
		String labels = "";
		for (int i = 0; shown != null && i < shown.length; i++) {
			labels += (i > 0 ? " " : "") + shown[i].getBtnText();
		}
		return labels;
	}

	/** Presses and releases at the middle of the shown button with this label, as a finger does. */
	protected void tap(String label) {
		for (RButton b : this.<RButton[]>get(view, "showBtns")) {
			if (b.getBtnText().equals(label)) {
				tap(b);
				return;
			}
		}
		throw new AssertionError(label + " is not shown: " + buttons());
	}

	/** Presses and releases at the middle of where this button is drawn, shown or not. */
	protected void tap(RButton b) {
		int x = b.getX() + b.getBtnImgs()[0].getWidth() / 2;
		int y = b.getY() + b.getBtnImgs()[0].getHeight() / 2;
		long t = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	@SuppressWarnings("unchecked")
	protected static <T> T get(Object o, String name) {
		try {
			return (T) field(o, name).get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	protected static void set(Object o, String name, Object value) {
		try {
			field(o, name).set(o, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static Field field(Object o, String name) throws NoSuchFieldException {
		for (Class<?> c = o.getClass();; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				if (c.getSuperclass() == null) {
					throw e;
				}
			}
		}
	}
}
