// Stand-in for io.palaima.debugdrawer.actions.Action (the DebugDrawer library; the served 0.8.0 is
// built on android.support with another API): one row of an ActionsModule.
package io.palaima.debugdrawer.actions;

import android.view.View;
import android.widget.LinearLayout;

public interface Action {
    /** The row's view; parent is the module's column, which the caller adds it to. */
    View getView(LinearLayout parent);

    void onOpened();

    void onClosed();

    void onResume();

    void onPause();

    void onStart();

    void onStop();
}
