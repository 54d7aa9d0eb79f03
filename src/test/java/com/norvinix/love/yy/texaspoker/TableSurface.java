package com.norvinix.love.yy.texaspoker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.norvinix.love.yy.texaspoker.untils.ResourcesManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Test shadow of SurfaceView: Robolectric's holder gives no canvas, this one draws on a bitmap of
 * the screen's size, as the device's surface would.
 */
@Implements(SurfaceView.class)
public class TableSurface extends ShadowSurfaceView {
	public Bitmap frame;
	public volatile int frames;
	private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
		@Override
		public Canvas lockCanvas() {
			if (frame == null) {
				frame = Bitmap.createBitmap(ResourcesManager.SCREEN_WIDTH, ResourcesManager.SCREEN_HEIGHT,
						Bitmap.Config.ARGB_8888);
			}
			return new Canvas(frame);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			frames++;
		}
	};

	@Override
	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	@Override
	public FakeSurfaceHolder getFakeSurfaceHolder() {
		return holder;
	}
}
