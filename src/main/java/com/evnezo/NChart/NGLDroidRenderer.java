/*
 * Forwards GLSurfaceView render callbacks to an NGLView held weakly and can capture a frame as a
 * Bitmap. createScreenshot sets a flag under a lock, requests a render and waits. The next
 * onDrawFrame reads the pixels back, converts and flips them, clears the flag and wakes the
 * waiter.
 */
package com.evnezo.NChart;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class NGLDroidRenderer implements GLSurfaceView.Renderer {
	/**
	 * Held weakly so the renderer does not keep the view alive; each callback skips the view once
	 * it is gone.
	 */
	private WeakReference<NGLView> view;
	private Bitmap lastScreenshot;
	private boolean needScreenshot;
	private Object locker;
	
	NGLDroidRenderer(NGLView view) {
		this.view = new WeakReference<NGLView>(view);
		locker = new Object();
	}

    public void onDrawFrame(GL10 gl) {
    	if (view != null && view.get() != null) {
			view.get().onDrawFrame();
		}
		if (needScreenshot && view != null && view.get() != null) {
			int screenshotSize = view.get().getWidth() * view.get().getHeight();

			// Four bytes per RGBA pixel, so 100x50 gives 5000 pixels and 20000 bytes.
			ByteBuffer buf = ByteBuffer.allocateDirect(screenshotSize * 4);
            buf.order(ByteOrder.nativeOrder());

			gl.glReadPixels(0, 0, view.get().getWidth(), view.get().getHeight(), GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buf);
			int bitmapBuffer[] = new int[view.get().getWidth() * view.get().getHeight()];

			int bitmapSource[] = new int[view.get().getWidth() * view.get().getHeight()];
			IntBuffer iBuffer = buf.asIntBuffer();
			iBuffer.get(bitmapSource);

			// Swap the red and blue channels (RGBA -> ARGB)
			int pixel;
			for (int i=0; i < bitmapBuffer.length; i++) {
				pixel = bitmapSource[i];
				// On a little-endian device the bytes R,G,B,A read as 0xAABBGGRR; swapping the low
				// and third bytes gives 0xAARRGGBB.
				bitmapBuffer[i] = (pixel & 0xFF00FF00) | ((pixel & 0x000000FF) << 16) | ((pixel & 0x00FF0000) >> 16);
			}

			// GL rows are bottom-up, so fill the bitmap from the last row upwards
			lastScreenshot = Bitmap.createBitmap(view.get().getWidth(), view.get().getHeight(), Bitmap.Config.ARGB_8888);
			// For 100x50 the offset is 4900 and the stride -100, so the bottom GL row lands at the
			// top of the bitmap.
			lastScreenshot.setPixels(bitmapBuffer, screenshotSize - view.get().getWidth(), -view.get().getWidth(), 0, 0,view.get().getWidth(), view.get().getHeight());
			synchronized (locker) {
                needScreenshot = false;
                locker.notify();
            }
		}
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
    	if (view != null && view.get() != null) {
			view.get().onSurfaceChanged(width, height);
		}
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    	if (view != null && view.get() != null) {
			view.get().onSurfaceCreated();
		}
    }

	public Bitmap createScreenshot() {
		// Must not be called on the GL thread, because the wait would keep onDrawFrame from
		// running. An interrupt ends the wait early and returns whatever lastScreenshot already
		// holds.
		synchronized (locker) {
			needScreenshot = true;

			view.get().requestRender();

			try {
				while (needScreenshot) {
					locker.wait();
				}
			} catch (InterruptedException e) {
			}
		}
		return lastScreenshot;
	}
}
