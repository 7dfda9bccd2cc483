/*
 * Bundles the static helpers that screens call for their banner area and for the animation between
 * screens. loadAdView fills a container once and then shows it. Each of the three transition
 * methods picks a pair of platform animations, and overridePendingTransition only takes effect
 * when called right after startActivity or finish.
 */
package app.lib.base.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsaria.savespacememorycleaner.R;

/**
 * Banner ads and screen transitions. Stand-in for the ad network, which is not part of this
 * project: a banner is a plain placeholder view put into the container, which is then shown.
 */
public class ActivityUiHelper {

    private static final String PLACEHOLDER_TAG = "banner_placeholder";

    public static void loadAdView(ViewGroup container, Activity activity) {
        // The tag check makes repeat calls add nothing: when SettingActivity's onComplete runs
        // again after a consent answer or a purchase, the container keeps one placeholder instead
        // of stacking another.
        if (container.findViewWithTag(PLACEHOLDER_TAG) == null) {
            TextView placeholder = new TextView(activity);
            placeholder.setTag(PLACEHOLDER_TAG);
            placeholder.setText(R.string.ad_placeholder);
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setTextColor(Color.BLACK);
            placeholder.setBackgroundColor(Color.LTGRAY);
            // 50 dp converted to pixels; at density 2.0 this gives 100 pixels, truncated by the
            // int cast.
            placeholder.setMinHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
            container.addView(placeholder, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        container.setVisibility(View.VISIBLE);
    }

    public static void applyTransition(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void onScreenEnter(Activity activity) {
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
    }

    public static void onScreenExit(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
    }
}
