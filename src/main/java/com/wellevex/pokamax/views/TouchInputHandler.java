/*
 * Turns raw touch events into drag, pinch-zoom and rotation callbacks on a Listener. onTouch
 * tracks a mode (none, one-finger drag, or two-finger zoom and rotate) along with the last pointer
 * positions and the finger distance. Each move compares the current pointers with these stored
 * values and then updates them, so callbacks get the change since the last reported step, not
 * since the gesture began. Every event is consumed.
 */
package com.wellevex.pokamax.views;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.wellevex.pokamax.utils.MathUtilities;

public class TouchInputHandler implements View.OnTouchListener {
	/**
	 * Finger distance last passed to onZoom; it is reset whenever a second finger goes down.
	 */
	private float oldDistance = 1;
	private enum TOUCH_MODES {
		NONE, DRAG, ZOOM_AND_ROTATE
	};

	private TOUCH_MODES touchMode = TOUCH_MODES.NONE;

	private PointF startPoint = new PointF();
	private PointF startPoint2 = new PointF();
	
	private Listener listener;
	public interface Listener {
		public void onZoom(float oldDistance, float newDistance);
		public void onRotate(float degreeDifference);
		public void onDrag(float xDifference, float yDifference);
		public void onTouchDown(float xPos, float yPos);
		public void onTouchFinished();
	};

	private final static float MIN_ZOOM_DISTANCE = 10f;
	/**
	 * Rotation within ±0.05 is ignored, and because the start points stay put then, small turns
	 * add up until they cross it.
	 */
	private final static float MIN_ROTATION = 0.05f;


	public TouchInputHandler(Listener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouch(final View view, final MotionEvent event) {
		// Masking strips the pointer index bits so that second-finger down and up events match
		// their constants.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			startPoint = getPointFromMotionEvent(event, 0);
			this.touchMode = TOUCH_MODES.DRAG;
			this.listener.onTouchDown(startPoint.x, startPoint.y);
			break;

		case MotionEvent.ACTION_UP:
			touchMode = TOUCH_MODES.NONE;
			this.listener.onTouchFinished();
			break;
		// Both positions and their distance become the baseline for zoom and rotation.
		case MotionEvent.ACTION_POINTER_DOWN:
			startPoint = getPointFromMotionEvent(event, 0);
			startPoint2 = getPointFromMotionEvent(event, 1);
			oldDistance = calcDistanceFromMotionEvent(event);
			touchMode = TOUCH_MODES.ZOOM_AND_ROTATE;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// the remaining finger becomes the drag pointer
			if (event.getAction() == 6) {
				startPoint = getPointFromMotionEvent(event, 1);
				startPoint2 = getPointFromMotionEvent(event, 0);
				this.touchMode = TOUCH_MODES.DRAG;
			} else if (event.getAction() == 262) {
				startPoint = getPointFromMotionEvent(event, 0);
				startPoint2 = getPointFromMotionEvent(event, 1);
				this.touchMode = TOUCH_MODES.DRAG;
			}
			// Other raw action values leave the mode and points unchanged.
			break;
		case MotionEvent.ACTION_MOVE:
			if (this.touchMode == TOUCH_MODES.DRAG) {
				PointF point = getPointFromMotionEvent(event, 0);
				float xMovement = point.x - startPoint.x;
				float yMovement = point.y - startPoint.y;
				// The next delta is measured from this event: x moving 100, 110, 125 reports 10,
				// then 15.
				startPoint = point;
				this.listener.onDrag(xMovement, yMovement);
			} else if (this.touchMode == TOUCH_MODES.ZOOM_AND_ROTATE) {
				// only zoom when the fingers are far enough apart
				float distance = calcDistanceFromMotionEvent(event);
				if (distance > MIN_ZOOM_DISTANCE) {
					// Kept so the listener gets the previous and current distances after the field
					// moves on.
					float copyOldDistance = oldDistance;
					oldDistance = distance;
					this.listener.onZoom(copyOldDistance, distance);
				}

				// only rotate beyond the minimum angle in either direction
				float rotationDegreeDifference = calcRotationFromEvent(event);
				if (rotationDegreeDifference > MIN_ROTATION
						|| rotationDegreeDifference < -MIN_ROTATION) {
					this.listener.onRotate(rotationDegreeDifference);
					startPoint = getPointFromMotionEvent(event, 0);
					startPoint2 = getPointFromMotionEvent(event, 1);
				}
			}
			break;
		}
		return true;
	}

	private float calcDistanceFromMotionEvent(final MotionEvent event) {
		PointF point1 = getPointFromMotionEvent(event, 0);
		PointF point2 = getPointFromMotionEvent(event, 1);
		return MathUtilities.calcDistanceBetweenTwoPoints(point1, point2);
	}

	/**
	 * Compares the line through the stored start points with the line through the current two
	 * pointers.
	 */
	private float calcRotationFromEvent(final MotionEvent event) {
		PointF oldPoint1 = startPoint;
		PointF oldPoint2 = startPoint2;
		PointF newPoint1 = getPointFromMotionEvent(event, 0);
		PointF newPoint2 = getPointFromMotionEvent(event, 1);
		return MathUtilities.calcRotationDegreeBetweenTwoLines(newPoint1,
				newPoint2, oldPoint1, oldPoint2);
	}

	private static PointF getPointFromMotionEvent(final MotionEvent event,
			final int index) {
		return new PointF(event.getX(index), event.getY(index));
	}
}
