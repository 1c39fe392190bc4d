/*
 * Connects a GL view's surface and gesture callbacks to a lazily built NChart. Surface setup goes
 * to the chart's Chart3D, and pinch, pan, tap and raw touches become NGL events after being
 * filtered against the chart's user-interaction mode bits. Each callback returns early when
 * getChart yields null, so input that arrives before a Chart3D exists is dropped.
 */
package com.evnezo.NChart;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.evnezo.Chart3D.Chart3D;
import com.evnezo.NFoundation.NPoint;
import com.evnezo.NFoundation.NRect;
import com.evnezo.NGraphics.GL.NGLDirectionalZoomEvent;
import com.evnezo.NGraphics.GL.NGLMultiTouchEvent;
import com.evnezo.NGraphics.GL.NGLPanEvent;
import com.evnezo.NGraphics.GL.NGLTapEvent;
import com.evnezo.NGraphics.GL.NGLTouch;

/**
 * NGL Android View
 * Base class for Chart3D UI View
 */
public class NChartView extends NGLView {
	private final static String TAG = NChartView.class.getSimpleName();
	static final boolean DEBUG_LOG = false;
    
    /**
     * Set at a pan's phase 0 and cleared at phase 2 or later; it picks which mode bits gate each
     * pan axis.
     */
    private boolean m_isMove;
    
    private NChart m_chart;
    private NGLTouch m_touch;

    static {
    	// Runs at class load, before any constructor.
    	NChart.initNativeLibrary();
    }

    public NChartView(Context context) {
        super(context);
    }

    public NChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
	@Override
	public void cleanup() {
		if (m_chart != null)
			m_chart.cleanup();
		super.cleanup();
	}    
    
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    
    // MARK: NGLView events
    
	@Override
	public void NGLDroidViewRendering() {
	}
	@Override
	public void NGLDroidViewChanged(int width, int height) {
		if (getChart() == null) return;
		// The frame always covers the whole surface from origin 0,0; a 1080x720 surface gives
		// NRect(0,0,1080,720).
		getChart().getChart3D().setFrame(new NRect(0, 0, width, height));
	}
	@Override
	public void NGLDroidViewCreated() {
		if(getChart() == null) return;
        getChart().getChart3D().initGL();

	}
	@Override
	public void NGLDroidViewPinch(int phase, NPoint location,
			int numberOfTouches, float scale, float velocity, float direction) {
		if (getChart() != null) {
				int mode = getChart().getUserInteractionMode();
                boolean modeScreen = (mode & 0x40) != 0;
                boolean modeDataVertical = (mode & 0x20) != 0;
                boolean modeDataHorizontal = (mode & 0x10) != 0;

                float newDirection = 0;
                boolean f = false;

                // With two fingers and conversion on, the mode bits may replace the measured
                // angle. Screen-only gives 1, horizontal-only gives 2, vertical-only leaves 0, and
                // every other mix keeps the measured direction. With conversion off the measured
                // direction is always kept.
                if (numberOfTouches == 2) {

                    if (getChart().shouldConvertZoomToAllowed()) {
                        boolean allSet = modeScreen || modeDataVertical || modeDataHorizontal;

                        if (!allSet)
                            return;

                        // Only vertical data zoom allowed: the direction stays 0
                        if (modeScreen && !modeDataVertical && !modeDataHorizontal) {
                            newDirection = 1.0f;
                        } else if (!modeScreen && !modeDataVertical && modeDataHorizontal) {
                            newDirection = 2.0f;
                        } else if (modeScreen || !modeDataVertical || modeDataHorizontal) {
                            f = true;
                        }
                    } else {
                        f = true;
                    }


                    if (!f) {
                        direction = newDirection;
                    }
                } else
                    direction = newDirection;

                // A pinch with any touch count other than two arrives here with direction 0. The
                // mapped value is checked against its bit: 0 drops the event, 1 and 4 (case 1
                // falls through) need the screen bit, 2 needs the vertical bit, 3 needs the
                // horizontal bit, and other values pass.
                int zoomDirection = getChart().getChart3D().zoomDirectionForAngle(direction);

                switch (zoomDirection) {
                    case 0:
                        return;

                    case 1:

                    case 4:
                        if (!modeScreen)
                            return;

                        break;
                    case 2:
                        if (!modeDataVertical)
                            return;

                        break;
                    case 3:
                        if (!modeDataHorizontal)
                            return;

                        break;

                    default:
                        break;
                }

                // The event carries the possibly replaced direction, not the value returned by
                // zoomDirectionForAngle.
                NGLDirectionalZoomEvent zoomEvent = NGLDirectionalZoomEvent.directionalZoomEvent(location, phase, numberOfTouches, scale, velocity, direction);
                getChart().getChart3D().dispatchEvent(zoomEvent);
		} 
	}

	@Override
	public void NGLDroidViewRawTouch(int phase, float x, float y) {
		if (getChart() == null) return;
		// One touch object is reused: it is created on the first raw touch, and after that only
		// its location and phase change.
		if (m_touch == null)
			m_touch = NGLTouch.touch(new NPoint(x, y), phase);
		else {
			m_touch.setLocation(new NPoint(x, y));
			m_touch.setPhase(phase);
		}
		NGLMultiTouchEvent touchEvent = NGLMultiTouchEvent.multiTouchEvent(m_touch,
				1); // 1 touch
		getChart().getChart3D().dispatchEvent(touchEvent);		
	}

	@Override
	public void NGLDroidViewTap(NPoint location) {
		if (getChart()==null) return;

		NGLTapEvent tapEvent = NGLTapEvent.tapEvent(location,1,1);
		tapEvent.setShouldPickColor(true);
		getChart().getChart3D().dispatchEvent(tapEvent);	
	}
	
	@Override
	public void NGLDroidViewPan(int phase, NPoint location,
			int numberOfTouches, NPoint translation, NPoint velocity) {
		if (getChart() == null) return;
		
		if (phase == 0) {
			// A pan counts as a move when the chart is not drawn in 3D or two or more fingers are
			// down; one finger on a 3D chart gives false.
			m_isMove = !getChart().isDrawIn3D() || numberOfTouches >= 2;
		}
		// Outside move mode, multi-finger pans are reported as single-finger ones.
		if (!m_isMove && numberOfTouches > 1) {
			numberOfTouches = 1;
		}
		
                // Horizontal motion is zeroed when the bit for the current kind is clear: bit 2
                // for moves, bit 8 otherwise. The x velocity is left as is in wheel mode.
                if ((m_isMove && !((getChart().getUserInteractionMode() & 2) != 0)) ||
                    (!m_isMove && !((getChart().getUserInteractionMode() & 8) != 0)))
                {
                    translation = new NPoint(0, translation.y());
                    if (!getChart().getChart3D().isInWheelMode())
                        velocity = new NPoint(0, velocity.y());
                }

                // The same rule applies to vertical motion, with bit 1 for moves and bit 4
                // otherwise. With both axes cleared the pan is still dispatched, with zero
                // translation.
                if ((m_isMove && !((1 & getChart().getUserInteractionMode()) != 0)) ||
                    (!m_isMove && !((getChart().getUserInteractionMode() & 4) != 0)))
                {
                    translation = new NPoint(translation.x(), 0);
                    if (!getChart().getChart3D().isInWheelMode())
                        velocity = new NPoint(velocity.x(), 0);
                }
		
                NGLPanEvent panEvent = NGLPanEvent.panEvent(location, phase, numberOfTouches, translation, velocity);
                getChart().getChart3D().dispatchEvent(panEvent);

		// Phase 2 or later ends the gesture, so the next pan needs a phase 0 to set m_isMove
		// again.
		if (phase >= 2) {
			m_isMove = false;
		}
	}
		
	/**
	 * Builds the chart on first use. If Chart3D.chart3D returns null, nothing is cached and null
	 * is returned, so the next call tries again.
	 */
	public NChart getChart() {
		if (m_chart == null) {
			Chart3D c3d = Chart3D.chart3D(this.getNGLRenderManager());
			if (c3d!= null) {
				m_chart = new NChart(c3d);
			}
		}
		return m_chart;
	}
	
	public Bitmap createScreenshot() {
		return mDroidRenderer.createScreenshot();
	}
}
