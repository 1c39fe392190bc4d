// Stand-in for io.palaima.debugdrawer.actions.ButtonAction (the DebugDrawer library; the served
// 0.8.0 is built on android.support with another API): a button row that calls its listener.
package io.palaima.debugdrawer.actions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

public class ButtonAction implements Action {
    private final String name;
    private final Listener listener;

    public interface Listener {
        void onClick();
    }

    public ButtonAction(String name, Listener listener) {
        this.name = name;
        this.listener = listener;
    }

    @Override
    public View getView(LinearLayout parent) {
        Button button = new Button(parent.getContext());
        button.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        button.setText(name);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick();
            }
        });
        return button;
    }

    @Override
    public void onOpened() {
    }

    @Override
    public void onClosed() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
