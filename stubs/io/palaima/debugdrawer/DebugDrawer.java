// Stand-in for io.palaima.debugdrawer.DebugDrawer (the DebugDrawer library; the served 0.8.0 is
// built on android.support with another API). build() puts the activity's content into a
// DrawerLayout whose end drawer is a scrolling column of the modules' views; the modules hear when
// the drawer opens or closes and when the activity starts, resumes, pauses or stops.
package io.palaima.debugdrawer;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.palaima.debugdrawer.api.DebugModule;

public class DebugDrawer {
    private static final int DRAWER_WIDTH_DP = 300;

    private final List<DebugModule> modules;

    private DebugDrawer(Builder builder) {
        modules = builder.modules;
        Activity activity = builder.activity;
        float density = activity.getResources().getDisplayMetrics().density;

        ViewGroup content = activity.findViewById(android.R.id.content);
        DrawerLayout drawerLayout = new DrawerLayout(activity);
        FrameLayout main = new FrameLayout(activity);
        List<View> children = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            children.add(content.getChildAt(i));
        }
        content.removeAllViews();
        for (View child : children) {
            main.addView(child);
        }
        drawerLayout.addView(main, new DrawerLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ScrollView drawer = new ScrollView(activity);
        drawer.setBackgroundColor(builder.backgroundColor);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * density);
        column.setPadding(padding, padding, padding, padding);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (DebugModule module : modules) {
            column.addView(module.onCreateView(inflater, column));
        }
        drawer.addView(column);
        DrawerLayout.LayoutParams drawerParams = new DrawerLayout.LayoutParams(
                (int) (DRAWER_WIDTH_DP * density), ViewGroup.LayoutParams.MATCH_PARENT);
        drawerParams.gravity = Gravity.END;
        drawerLayout.addView(drawer, drawerParams);
        content.addView(drawerLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                for (DebugModule module : modules) module.onOpened();
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                for (DebugModule module : modules) module.onClosed();
            }
        });

        // This stub hooks the activity's lifecycle through the application's callbacks, so the
        // modules get onStart, onResume, onPause and onStop without calls from the activity; the
        // DebugDrawer library instead has the activity call the drawer's onStart, onResume,
        // onPause and onStop itself.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity a, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity a) {
                if (a == activity) for (DebugModule module : modules) module.onStart();
            }

            @Override
            public void onActivityResumed(@NonNull Activity a) {
                if (a == activity) for (DebugModule module : modules) module.onResume();
            }

            @Override
            public void onActivityPaused(@NonNull Activity a) {
                if (a == activity) for (DebugModule module : modules) module.onPause();
            }

            @Override
            public void onActivityStopped(@NonNull Activity a) {
                if (a == activity) for (DebugModule module : modules) module.onStop();
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity a, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity a) {
                // Unregistering when the wrapped activity is destroyed keeps the application from
                // holding this callback, and through it the activity and modules, after that
                // activity is gone.
                if (a == activity) activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        });
    }

    public static class Builder {
        private final Activity activity;
        private int backgroundColor = Color.DKGRAY;
        private List<DebugModule> modules = new ArrayList<>();

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder backgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder modules(DebugModule... modules) {
            this.modules = new ArrayList<>(Arrays.asList(modules));
            return this;
        }

        public DebugDrawer build() {
            return new DebugDrawer(this);
        }
    }
}
