/*
 * Backs the about screen's bindings with a version label and three drawable ids. It handles taps
 * that show a version toast through the fragment's callback, open the website, open a social page
 * or open the store listing. Every tap handler catches its own exceptions, so a missing handler
 * app or a failed lookup leaves the screen as it is.
 */
package com.dornevik.speedhive.features.menu.about;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.R;

public class AboutViewModel extends ViewModel {
	private Runnable showToast;

	public AboutViewModel(ActivityComponent activityComponent, State state, Runnable showToast) {
		super(activityComponent, state);

        // May be null; onClickVersion checks it before running it.
        this.showToast = showToast;

		loadData();
	}

	// DATA
	private void loadData() {

	}

	// STRINGS
	public String getVersion() {
		// Unlike the fragment's toast, this label omits the version code, and any lookup failure
		// falls back to a dash.
		String strVersion;
		try {
			PackageInfo pInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
			strVersion = String.format("Version: %s", pInfo.versionName);
		} catch (Exception e) {
			strVersion = "Version: -";
		}
		return strVersion;
	}

	// IMAGES
	public int getFacebookImageId() {
		return R.drawable.about_facebook;
	}

	public int getPlayStoreImageId() {
		return R.drawable.about_playstore;
	}

	public int getLinkImageId() {
		return R.drawable.about_link;
	}

	// EVENTS

	public void onClickVersion() {
        if(showToast != null) {
            showToast.run();
        }
    }

	public void onClickSpeedhiveWebsite() {
        try {
            Uri speedhiveWebsiteUri = Uri.parse("https://website.example/");
            Intent websiteIntent = new Intent(Intent.ACTION_VIEW, speedhiveWebsiteUri);
            attachedActivity.startActivity(websiteIntent);
        } catch (Exception e) {
        }
    }

	public void onClickFacebook() {
        try {
            Intent facebookIntent = new Intent();
            facebookIntent.setAction(Intent.ACTION_VIEW);
            facebookIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            // When the app is installed, the intent is pinned to its package and uses an app URI
            // scheme; otherwise an http page URL goes to whatever handles it.
            boolean hasFacebookInstalled = isAppInstalled(appContext, "com.facebook.katana");

            String url;
            if (hasFacebookInstalled) {
                facebookIntent.setPackage("com.facebook.katana");
                int versionCode;
                try {
                    versionCode = appContext.getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    // A zero version code sends the code into the older page URI branch below.
                    versionCode = 0;
                }
                // Newer Facebook app versions open pages through the faceweb modal
                if (versionCode >= 3002850) {
                    url = "fb://facewebmodal/f?href=http://m.facebook.com/" + "examplepage";
                    facebookIntent.setData(Uri.parse(url));
                } else {
                    url = "fb://page/" + "examplepage";
                    facebookIntent.setData(Uri.parse(url));
                }
            } else {
                url = "http://m.facebook.com/" + "examplepage";
                facebookIntent.setData(Uri.parse(url));
            }
            attachedActivity.startActivity(facebookIntent);
        } catch (Exception e) {
        }
    }

	public void onClickPlayStore() {
        try {
            // This store URI scheme needs an app that handles it; if none does, startActivity
            // throws and the catch ignores it.
            Uri storeUri = Uri.parse("market://details?id=" + "com.dornevik.speedhive");
            Intent videoIntent = new Intent(Intent.ACTION_VIEW, storeUri);
            attachedActivity.startActivity(videoIntent);
        } catch (Exception e) {
        }
    }

	/**
	 * Takes a package name despite the parameter's name, and returns true exactly when the package
	 * manager has an entry for it.
	 */
	private static boolean isAppInstalled(Context context, String uri) {
		PackageManager pm = context.getPackageManager();
		try {
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return false;
	}
}
