/*
 * Adds toolbar helpers to an AppCompatActivity whose layout holds a toolbar with id R.id.toolbar.
 * Title and back-button calls install that toolbar as the support action bar the first time one is
 * needed. Where the toolbar is missing, the calls do nothing.
 */
package com.dornevik.speedhive.features.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.dornevik.speedhive.R;

import org.jetbrains.annotations.NotNull;

public abstract class BaseAppCompatActivity extends AppCompatActivity {
   public static final int $stable = 8;

   /**
    * A scroll flag value of 0 keeps the toolbar fixed rather than scrolling with content. This
    * applies only when the toolbar sits directly in an AppBarLayout, so that its params are
    * AppBarLayout.LayoutParams; in any other case the call changes nothing.
    */
   public final void setFixedToolbar() {
      View toolbarView = this.findViewById(R.id.toolbar);
      AppBarLayout.LayoutParams params;
      if (toolbarView != null) {
         ViewGroup.LayoutParams layoutParams = toolbarView.getLayoutParams();
         if (layoutParams instanceof AppBarLayout.LayoutParams) {
            params = (AppBarLayout.LayoutParams)layoutParams;
         } else {
            params = null;
         }

         if (params != null) {
            params.setScrollFlags(0);
         }
      }

   }

   /**
    * Sets up the action bar lazily, so the first call installs the toolbar. If the layout has no
    * toolbar, the title is not set.
    */
   public final void setActionBarTitle(@NotNull String title) {
      if (this.getSupportActionBar() == null) {
         this.setupActionBar();
      }

      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setTitle(title);
      }

   }

   private final void setupActionBar() {
      Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
      if (toolbar != null) {
         this.setSupportActionBar(toolbar);
         // The navigation icon closes the activity instead of sending a back press.
         toolbar.setNavigationOnClickListener(view -> this.finish());
      }

   }

   public final void enableBackButton() {
      this.enableBackButton(true);
   }

   public final void enableBackButton(boolean show) {
      if (this.getSupportActionBar() == null) {
         this.setupActionBar();
      }

      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(show);
      }

   }
}
