// Stand-in for io.palaima.debugdrawer.api.DebugModule (the DebugDrawer library; the served 0.8.0 is
// built on android.support with another API): one section of the debug drawer.
package io.palaima.debugdrawer.api;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface DebugModule {
    /** The section's view; parent is the drawer's column, which the caller adds it to. */
    View onCreateView(LayoutInflater inflater, ViewGroup parent);

    void onOpened();

    void onClosed();

    void onResume();

    void onPause();

    void onStart();

    void onStop();
}
