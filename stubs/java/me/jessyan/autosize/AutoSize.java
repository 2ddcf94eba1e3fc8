/*
 * Stand-in for AndroidAutoSize's AutoSize (me.jessyan.autosize): sets each activity's density so that the design
 * width or height (as configured, or a CustomAdapt screen's own size) fills the screen's width or height, when the
 * activity (or, with custom fragments on, a CustomAdapt fragment) is created.
 */
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import me.jessyan.autosize.internal.CustomAdapt;

public final class AutoSize {
    /** The application whose activities are adapted (one a process; a host that runs several in turn has each). */
    private static Application initialized;

    private AutoSize() {
    }

    public static void initCompatMultiProcess(Context context) {
        AutoSizeConfig.getInstance().init(context);
        Application application = (Application) context.getApplicationContext();
        if (initialized == application) {
            return;
        }
        initialized = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                adapt(activity, activity);
                if (AutoSizeConfig.getInstance().isCustomFragment() && activity instanceof FragmentActivity) {
                    ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                            new FragmentManager.FragmentLifecycleCallbacks() {
                                @Override
                                public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f,
                                                              @Nullable Bundle state) {
                                    if (f instanceof CustomAdapt) {
                                        adapt(f, activity);
                                    }
                                }
                            }, true);
                }
            }

            // AndroidAutoSize also adapts the activity again when it starts, but this stub leaves
            // this callback empty, so a density changed elsewhere after creation stays until
            // another activity is created.
            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    /** Adapts the activity to the configured design size, whatever the activity itself asks for. */
    public static void autoConvertDensityOfGlobal(Activity activity) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        convertDensity(activity, config.isBaseOnWidth() ? config.getDesignWidthInDp() : config.getDesignHeightInDp(),
                config.isBaseOnWidth());
    }

    private static void adapt(Object target, Activity activity) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        onAdaptListener listener = config.getOnAdaptListener();
        if (listener != null) {
            listener.onAdaptBefore(target, activity);
        }
        if (target instanceof CustomAdapt) {
            CustomAdapt custom = (CustomAdapt) target;
            float size = custom.getSizeInDp();
            if (size <= 0) {
                size = custom.isBaseOnWidth() ? config.getDesignWidthInDp() : config.getDesignHeightInDp();
            }
            convertDensity(activity, size, custom.isBaseOnWidth());
        } else {
            autoConvertDensityOfGlobal(activity);
        }
        if (listener != null) {
            listener.onAdaptAfter(target, activity);
        }
    }

    private static void convertDensity(Activity activity, float sizeInDp, boolean baseOnWidth) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (config.initDensity == 0) {
            config.init(activity);
        }
        // The screen's sides as measured at start; in landscape (not vertical) they are swapped.
        boolean onWidth = baseOnWidth == config.isVertical();
        int pixels = onWidth ? config.getScreenWidth() : config.getScreenHeight();
        if (pixels <= 0 || sizeInDp <= 0) {
            return;
        }
        float density = pixels / sizeInDp;
        float scaledDensity = config.isExcludeFontScale() ? density
                : density * (config.initScaledDensity / config.initDensity);
        int densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        if (config.isLog()) {
            Log.d("AutoSize", activity.getClass().getName() + ": " + sizeInDp + "dp on the "
                    + (baseOnWidth ? "width" : "height") + ", density " + density);
        }
        for (DisplayMetrics metrics : new DisplayMetrics[]{activity.getResources().getDisplayMetrics(),
                activity.getApplication().getResources().getDisplayMetrics()}) {
            metrics.density = density;
            metrics.scaledDensity = scaledDensity;
            metrics.densityDpi = densityDpi;
        }
    }
}
