/*
 * Turns fling gestures into toast messages on a dashboard activity, and opens another screen on a
 * leftward fling. onFling checks horizontal and vertical distance separately, each within 100 to
 * 1000 pixels, so a diagonal fling can show two toasts. setActivity must be called before any
 * fling arrives, because the activity field starts null. Double taps and confirmed single taps are
 * consumed with no action.
 */
package com.garbetix.Helpers;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Toast;

import com.garbetix.actviity.DashBoardActivity;
import com.garbetix.actviity.WHCGActivity;

public class DetectSwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    private DashBoardActivity activity = null;

    public DashBoardActivity getActivity() {
        return this.activity;
    }

    @Override

    public boolean onDoubleTap(MotionEvent e) {
        return true;
    }

    private static int MIN_SWIPE_DISTANCE_X = 100;
    private static int MAX_SWIPE_DISTANCE_X = 1000;


    private static int MIN_SWIPE_DISTANCE_Y = 100;
    private static int MAX_SWIPE_DISTANCE_Y = 1000;


    @Override
    public boolean onFling(MotionEvent start, MotionEvent finish, float velocityX, float velocityY) {
        // Deltas are start minus finish, so a positive X means the finger moved left: start 500,
        // finish 300 gives 200, which is in range and takes the branch that opens WHCGActivity.
        float deltaX = start.getX() - finish.getX();
        float deltaY = start.getY() - finish.getY();

        float deltaXAbs = Math.abs(deltaX);
        float deltaYAbs = Math.abs(deltaY);

        if ((deltaXAbs >= MIN_SWIPE_DISTANCE_X) && (deltaXAbs <= MAX_SWIPE_DISTANCE_X)) {
            // horizontal swipe detection
            String direction;
            if (deltaX > 0) {
                direction = "left";
                Toast.makeText(this.activity, direction, Toast.LENGTH_LONG).show();
                Intent myIntent = new Intent(this.activity, WHCGActivity.class);
                this.activity.startActivity(myIntent);
            } else {
                direction = "R";
                Toast.makeText(this.activity, direction, Toast.LENGTH_LONG).show();
            }
        }
        if ((deltaYAbs >= MIN_SWIPE_DISTANCE_Y) && (deltaYAbs <= MAX_SWIPE_DISTANCE_Y)) {
            // vertical swipe detection
            String direction;
            // Screen Y grows downward, so a positive deltaY means an upward fling.
            if (deltaY > 0) {
                direction = "U";
                Toast.makeText(this.activity, direction, Toast.LENGTH_LONG).show();
            } else {
                direction = "D";
                Toast.makeText(this.activity, direction, Toast.LENGTH_LONG).show();
            }

        }
        // Returns true even when neither distance is in range.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {

        return true;
    }

    public void setActivity(DashBoardActivity activity) {
        this.activity = activity;
    }

}
