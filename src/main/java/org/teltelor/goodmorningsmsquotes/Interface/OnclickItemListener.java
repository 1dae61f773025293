/*
 * Callback that a list adapter calls with the tapped cell's view and its position.
 */
package org.teltelor.goodmorningsmsquotes.Interface;

import android.view.View;

/**
 * Tap on a cell of a RecyclerView list: the tapped view and its adapter position.
 */
public interface OnclickItemListener {
    void onClick(View view, int position);
}
