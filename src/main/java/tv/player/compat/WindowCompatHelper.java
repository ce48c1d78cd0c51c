/*
 * Thin static wrappers over framework calls that exist only from API level 29. They cover window
 * inset builders, foreground start with a service type, notification delegates, codec performance
 * points and styleable attribute capture. Nothing is checked here, so callers must confirm the API
 * level before calling any of them.
 */
package tv.player.compat;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.media.MediaCodecInfo;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import tv.player.activity.DownloadService;

public abstract class WindowCompatHelper {

    /**
     * Starts empty. newInsetsBuilderFrom copies an existing WindowInsets instead.
     */
    public static WindowInsets.Builder newInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder newInsetsBuilderFrom(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void setMandatoryGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void setTappableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void startForegroundNotification(DownloadService service, Notification notification) {
        // Uses a fixed notification id, so every start through this helper posts or replaces the
        // same notification. The third argument is a literal service type flag.
        service.startForeground(1002, notification, 1);
    }

    public static void setGmsNotificationDelegate(NotificationManager notificationManager) {
        // Hands notification delegation to the named package. clearNotificationDelegate passes
        // null to remove the delegate.
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static void clearNotificationDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate(null);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createDefaultPerformancePoint() {
        // Preset of 1280 by 720 at 60 frames per second. createPerformancePoint takes any size and
        // rate instead.
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }

    public static void saveStyleableAttributes(CoordinatorLayout coordinatorLayout, Context context,
                                               int[] styleable, AttributeSet attributeSet,
                                               TypedArray typedArray) {
        // Passes a literal default style attribute and 0 as the default style resource.
        coordinatorLayout.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray,
                2130968946, 0);
    }

    /**
     * Does nothing when called.
     */
    public static void noOp() {

    }
}
