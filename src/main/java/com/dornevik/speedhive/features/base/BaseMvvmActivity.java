/*
 * Base for MVVM activities, adding analytics view tracking, fragment adding and toolbar helpers.
 * On each resume that is not part of a configuration change, a view event is sent, but only when a
 * subclass overrides getAnalyticsTag with a name other than its simple class name. Fragments are
 * added once per tag. Title, subtitle and back-button calls first install R.id.toolbar as the
 * support action bar when none exists yet.
 */
package com.dornevik.speedhive.features.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dornevik.mvvm.activities.ViewModelActivity;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseMvvmActivity extends ViewModelActivity {
   @NotNull
   private final String CLASS_TAG;
   @NotNull
   private final String ANALYTICS_TAG;

   /**
    * The analytics tag is read in the constructor, so an override of getAnalyticsTag runs before
    * the subclass's own fields are assigned and can rely only on constants.
    */
   protected BaseMvvmActivity() {
      this.CLASS_TAG = this.getClass().getSimpleName();
      this.ANALYTICS_TAG = this.getAnalyticsTag();
   }

   @NotNull
   protected String getAnalyticsTag() {
      return this.getClass().getSimpleName();
   }

   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   protected void onStart() {
      super.onStart();
   }

   protected void onResume() {
      super.onResume();
      // Skipping during configuration changes keeps a rotation from counting as a second view.
      if (!this.isChangingConfigurations()) {
         this.trackView();
      }

   }

   /**
    * With the default tag both strings are equal and nothing is sent. For example, LoginActivity
    * with tag "LoginActivity" is skipped, while an override returning "Login" sends a view named
    * "Login".
    */
   protected void trackView() {
      if (!this.ANALYTICS_TAG.equals(this.CLASS_TAG)) {
         AnalyticsManager.getInstance().trackView(this, this.ANALYTICS_TAG);
      }

   }

   protected void trackEvent(@NotNull String category, @NotNull String action, @NotNull String label) {
      AnalyticsManager.getInstance().trackEvent(category, action, label);
   }

   protected void trackException(@NotNull Exception ex) {
      AnalyticsManager.getInstance().trackException(this.getClass().getName(), ex);
   }

   protected void addFragmentToDefaultContainer(@NotNull Fragment fragment, @NotNull String tag) {
      this.addFragment(R.id.fragmentContainer, fragment, tag);
   }

   /**
    * When the layout has no view with containerId, the fragment is dropped without an error.
    */
   protected void addFragmentToContainer(int containerId, @NotNull Fragment fragment, @NotNull String tag) {
      if (this.findViewById(containerId) != null) {
         this.addFragment(containerId, fragment, tag);
      }

   }

   /**
    * A fragment already registered under the tag, for example one restored after recreation, is
    * not added again. commit runs the transaction asynchronously, so a second call made before it
    * executes still finds no fragment.
    */
   private final void addFragment(int containerId, Fragment fragment, String tag) {
      FragmentManager fragmentManager = this.getSupportFragmentManager();
      if (fragmentManager.findFragmentByTag(tag) == null) {
         fragmentManager.beginTransaction().add(containerId, fragment, tag).disallowAddToBackStack().commit();
      }

   }

   /**
    * Unlike setupToolbarBackButton, this also makes the toolbar the support action bar, and its
    * navigation icon finishes the activity.
    */
   protected void setupActionBar() {
      Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
      if (toolbar != null) {
         this.setSupportActionBar(toolbar);
         toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(@NotNull View v) {
               BaseMvvmActivity.this.finish();
            }
         });
      }

   }

   public void setActionBarTitle(@NotNull String title) {
      if (this.getSupportActionBar() == null) {
         this.setupActionBar();
      }

      if (this.getSupportActionBar() != null) {
         ActionBar actionBar = this.getSupportActionBar();
         actionBar.setTitle(title);
      }

   }

   public void setActionBarSubtitle(@NotNull String title) {
      if (this.getSupportActionBar() == null) {
         this.setupActionBar();
      }

      if (this.getSupportActionBar() != null) {
         ActionBar actionBar = this.getSupportActionBar();
         actionBar.setSubtitle(title);
      }

   }

   public void enableBackButton() {
      this.enableBackButton(true);
   }

   public void enableBackButton(boolean show) {
      if (this.getSupportActionBar() == null) {
         this.setupActionBar();
      }

      if (this.getSupportActionBar() != null) {
         ActionBar actionBar = this.getSupportActionBar();
         actionBar.setDisplayHomeAsUpEnabled(show);
      }

   }

   /**
    * Routes the navigation icon through onBackPressed without installing the action bar. Whichever
    * listener is set last replaces the other, including the finish listener from setupActionBar.
    */
   protected void setupToolbarBackButton() {
      Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
      if (toolbar != null) {
         toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(@NotNull View v) {
               BaseMvvmActivity.this.onBackPressed();
            }
         });
      }

   }
}
