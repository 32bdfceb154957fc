/*
 * Detects whether the screen has a cutout and lets activity or dialog windows draw under it.
 * hasNotch reads the platform cutout from the window's root insets on API 28 and later. On older
 * releases it falls back to vendor-specific checks. The two enable methods change window
 * attributes only on API 28 and later and do nothing below it. hasNotch needs the decor view to
 * already have insets, so calling it before the window is attached yields false.
 */
package android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;
import android.view.WindowManager;

import xyz.doikki.videoplayer.util.PlayerUtils;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 刘海屏全面屏相关辅助类
 */
public final class NotchUtils {
	/**
	 * 判断是否是刘海屏
	 */
	public static boolean hasNotch(Activity activity) {
		boolean ret = false;
		if (Build.VERSION.SDK_INT >= 28) { // android p
			// getRootWindowInsets returns null while the decor view is not attached, and that case
			// is reported as no notch rather than retried.
			WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
			if (windowInsets == null) {
				return false;
			}
			DisplayCutout displayCutout = windowInsets.getDisplayCutout();
			if (displayCutout == null) {
				return false;
			}
			// A cutout whose list of bounding rects is empty still counts as no notch; one or more
			// rects means true.
			List<Rect> rects = displayCutout.getBoundingRects();
			if (rects.size() <= 0) {
				return false;
			} else {
				return true;
			}

		} else {
			// The vendor checks run in the order Huawei, Oppo, Vivo, Xiaomi. Each runs only while
			// isNotch is still false and only when Build.MANUFACTURER matches ignoring case. Any
			// reflection failure, such as a missing class or method, is swallowed and leaves
			// isNotch false.
			boolean isNotch = false;

			// Huawei
			if (Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")) {
				try {
					ClassLoader classLoader = activity.getClassLoader();
					Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
					if (HwNotchSizeUtil != null) {
						Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
						isNotch = (boolean) get.invoke(HwNotchSizeUtil);
					}
				} catch (Exception e) {
				}
			}

			// Oppo
			if (!isNotch && Build.MANUFACTURER.equalsIgnoreCase("oppo")) {
				isNotch = activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
			}

			// VIVO
			if (!isNotch && Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
				try {
					ClassLoader classLoader = activity.getClassLoader();
					Class FtFeature = classLoader.loadClass("android.util.FtFeature");
					if (FtFeature != null) {
						Method method = FtFeature.getMethod("isFeatureSupport", int.class);
						isNotch = (boolean) method.invoke(FtFeature, 0x00000020);
					}
				} catch (Exception e) {
				}
			}

			// Xiaomi
			if (!isNotch && Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
				try {
					ClassLoader classLoader = activity.getClassLoader();
					// The hidden SystemProperties class is reached by reflection. The property
					// counts as a notch only when it equals 1, and the default 0 applies when it
					// is unset.
					Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");
					Method get = SystemProperties.getMethod("getInt", String.class, int.class);
					isNotch = ((int) get.invoke(SystemProperties, "ro.miui.notch", 0)) == 1;
				} catch (Exception e) {
				}
			}

			if (isNotch) { // is notch
				ret = true;
			}
		}
		return ret;
	}

	public static void enableCutoutMode(Context context) {
		// Any Context is accepted and resolved to its Activity; without one there is no window to
		// change, so the method returns.
		Activity activity = PlayerUtils.scanForActivity(context);
		if (activity == null) {
			return;
		}

		if (Build.VERSION.SDK_INT >= 28) { // android p
			WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
			lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES; // 允许刘海屏显示内容，竖屏、横屏都可以
			// The changed attributes must be written back through setAttributes to reach the
			// window.
			activity.getWindow().setAttributes(lp);
		}

	}

	/**
	 * Makes the same change as enableCutoutMode, but on the dialog's own window, which is separate
	 * from the activity's.
	 */
	public static void enableDialogCutoutMode(Dialog dialog) {
		if (Build.VERSION.SDK_INT >= 28) {
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES; // 允许刘海屏显示内容，竖屏、横屏都可以
			dialog.getWindow().setAttributes(lp);
		}
	}
}
