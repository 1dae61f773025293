/*
 * Stores the raw screen position on press, and on each move adds the change since the last event
 * to the view's translation. Raw coordinates stay fixed while the view moves, unlike view-relative
 * ones, and returning true keeps the move events coming.
 */
package org.teltelor.goodmorningsmsquotes.multiTouchLib;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets a finger drag the touched view: the view follows the finger from where it was pressed.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private float lastX, lastY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
        }
        return true;
    }
}
