// Stand-in for io.palaima.debugdrawer.actions.ActionsModule (the DebugDrawer library; the served
// 0.8.0 is built on android.support with another API): a drawer section that stacks its actions'
// rows under a title and passes the drawer's events on to them.
package io.palaima.debugdrawer.actions;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import io.palaima.debugdrawer.api.DebugModule;

public class ActionsModule implements DebugModule {
    private final List<Action> actions;

    public ActionsModule(Action... actions) {
        this.actions = Arrays.asList(actions);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        LinearLayout column = new LinearLayout(parent.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(parent.getContext());
        titleView.setText("Actions");
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        column.addView(titleView);
        for (Action action : actions) {
            column.addView(action.getView(column));
        }
        return column;
    }

    @Override
    public void onOpened() {
        for (Action action : actions) action.onOpened();
    }

    @Override
    public void onClosed() {
        for (Action action : actions) action.onClosed();
    }

    @Override
    public void onResume() {
        for (Action action : actions) action.onResume();
    }

    @Override
    public void onPause() {
        for (Action action : actions) action.onPause();
    }

    @Override
    public void onStart() {
        for (Action action : actions) action.onStart();
    }

    @Override
    public void onStop() {
        for (Action action : actions) action.onStop();
    }
}
