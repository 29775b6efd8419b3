package com.sytebex.muiderslot;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host setup, registered in robolectric.properties. Robolectric's own shadows fake TabHost,
 * TabSpec, TabActivity, ActivityGroup and Activity.getParent(), so that TabView's tabs would never
 * start. These pass-through shadows let the real Android code run as on a phone: the tab children
 * start through LocalActivityManager, with TabView as their parent.
 */
public class PhoneShadows {

	@Implements(TabHost.class)
	public static class TabHostShadow extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class TabSpecShadow {
	}

	/** Activity.getParent() answers the real parent that LocalActivityManager gave the child. */
	@Implements(Activity.class)
	public static class ParentShadow extends ShadowActivity {
		@Implementation
		protected Activity getParent() {
			// The field Activity's attach sets, where LocalActivityManager hands in TabView.
			return ReflectionHelpers.getField(realActivity, "mParent");
		}
	}

	@Implements(TabActivity.class)
	public static class TabActivityShadow extends ShadowActivity {
	}

	@Implements(ActivityGroup.class)
	public static class ActivityGroupShadow extends ShadowActivity {
	}

	/** SDK 35's launch path asks a package manager that Robolectric lacks whether this is a sandbox. */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSandboxShadow {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// Never a sandbox, so the launch goes the usual way.
			return false;
		}
	}
}
