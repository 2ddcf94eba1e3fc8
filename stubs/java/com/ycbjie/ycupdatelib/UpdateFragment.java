/*
 * Stand-in for YCUpdate's UpdateFragment (com.ycbjie.ycupdatelib): the update dialog. It shows the new version and
 * what it brings; "update" downloads the APK (HttpURLConnection, in a thread) into AppUpdateUtils' folder with its
 * progress, checks its MD5 when one is given, then hands it to the installer. A forced update cannot be dismissed.
 * The package name and download type are taken and not used.
 */
package com.ycbjie.ycupdatelib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

public class UpdateFragment extends DialogFragment {
    private static final String FORCE = "force";
    private static final String URL_KEY = "url";
    private static final String NAME = "name";
    private static final String DESC = "desc";
    private static final String MD5 = "md5";
    private static final String VERSION = "version";

    private final Handler main = new Handler(Looper.getMainLooper());
    private TextView status;
    private Button update;

    public static UpdateFragment showFragment(FragmentActivity activity, boolean isForceUpdate, String apkUrl,
                                              String apkName, String desc, String packageName, String md5,
                                              String versionName, int downloadType) {
        Bundle args = new Bundle();
        args.putBoolean(FORCE, isForceUpdate);
        args.putString(URL_KEY, apkUrl);
        args.putString(NAME, apkName);
        args.putString(DESC, desc);
        args.putString(MD5, md5);
        args.putString(VERSION, versionName);
        UpdateFragment fragment = new UpdateFragment();
        fragment.setArguments(args);
        // This stub only builds and returns the dialog, so show(FragmentManager) still has to be
        // called; the library's showFragment puts the dialog on screen itself.
        return fragment;
    }

    public void show(FragmentManager manager) {
        show(manager, UpdateFragment.class.getSimpleName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(!requireArguments().getBoolean(FORCE));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        Context context = requireContext();
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(context);
        String version = args.getString(VERSION);
        title.setText(version == null ? "发现新版本" : "发现新版本 " + version);
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        root.addView(title);

        TextView desc = new TextView(context);
        desc.setText(args.getString(DESC, ""));
        desc.setTextColor(Color.DKGRAY);
        desc.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(desc);

        status = new TextView(context);
        status.setTextColor(Color.DKGRAY);
        root.addView(status);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        if (!args.getBoolean(FORCE)) {
            Button later = new Button(context);
            later.setText("以后再说");
            later.setOnClickListener(v -> dismiss());
            buttons.addView(later);
        }
        update = new Button(context);
        update.setText("立即更新");
        update.setOnClickListener(v -> download());
        buttons.addView(update);
        root.addView(buttons);
        return root;
    }

    private void download() {
        Bundle args = requireArguments();
        Context app = requireContext().getApplicationContext();
        File apk = AppUpdateUtils.apkFile(app, args.getString(NAME, "update"));
        String url = args.getString(URL_KEY);
        String md5 = args.getString(MD5);
        update.setEnabled(false);
        status.setText("下载中 0%");
        new Thread(() -> {
            String result;
            try {
                fetch(url, apk);
                if (md5 != null && !md5.equalsIgnoreCase(md5Of(apk))) {
                    apk.delete();
                    result = "安装包校验失败";
                } else {
                    result = install(apk) ? "下载完成" : "下载完成：" + apk.getAbsolutePath();
                }
            } catch (Exception e) {
                result = "下载失败";
            }
            String message = result;
            main.post(() -> {
                if (status != null) {
                    status.setText(message);
                    update.setEnabled(true);
                }
            });
        }, "UpdateFragment-download").start();
    }

    private void fetch(String url, File apk) throws Exception {
        File dir = apk.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
            long total = connection.getContentLengthLong();
            long done = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                int percent = total > 0 ? (int) (done * 100 / total) : -1;
                if (percent != lastPercent && percent >= 0) {
                    lastPercent = percent;
                    main.post(() -> {
                        if (status != null) {
                            status.setText("下载中 " + percent + "%");
                        }
                    });
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    private boolean install(File apk) {
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }
        try {
            // This stub hands the installer a plain file URI and never uses the package name,
            // while the library builds a FileProvider URI from that name; Android 7 and later
            // refuse file URIs passed to other apps, so here install usually falls into the catch
            // below.
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            // No installer, or file URIs are refused: the APK stays where it was downloaded.
            return false;
        }
    }

    private static String md5Of(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                digest.update(buffer, 0, n);
            }
        }
        return String.format("%032x", new BigInteger(1, digest.digest()));
    }

    @Override
    public void onDestroyView() {
        status = null;
        super.onDestroyView();
    }
}
