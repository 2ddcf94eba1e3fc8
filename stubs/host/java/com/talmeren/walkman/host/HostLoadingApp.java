/*
 * Host stand-in (test class path only): the app's Application as a device's system would run it on Robolectric,
 * with the service bindings and media decoding that the host lacks. See the class comment.
 */
package com.talmeren.walkman.host;

import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;

import androidx.media3.session.MediaSession;
import androidx.media3.session.MediaSessionService;

import com.blankj.utilcode.util.UtilsFileProvider;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.liulishuo.filedownloader.util.FileDownloadProperties;
import com.luck.picture.lib.utils.DoubleUtils;
import com.talmeren.walkman.lding.music.service.MusicApiOService;
import com.talmeren.walkman.lding.music.service.MusicService;
import com.talmeren.walkman.lding.net.WebSocketService;
import com.talmeren.walkman.lding.net.ai.SocketClient;
import com.talmeren.walkman.library.load.conn.LoadingApp;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Map;

/**
 * The app's Application on the Robolectric host (robolectric.properties names it). On a device the
 * system creates a bound service and hands its binder to whoever binds it; Robolectric answers a
 * bind with no service unless it is told beforehand which one answers, and what it answers is
 * fixed when bindService is called. So this tells it, for the app's bound services, then runs
 * LoadingApp's own onCreate:
 * - MusicApiOService, which LoadingApp's MediaController binds during onCreate: a binder that
 *   creates the service and asks it for its own binder on first use (the controller only talks to
 *   it through the binder's interface);
 * - MusicService and WebSocketService, which screens bind later and whose local binders they cast:
 *   the services are created once the application is, and their own binders are handed out.
 * FileDownloader runs its download service in a process of its own, and its message flow is one per
 * process; this host runs every process in one, where the two ends of that flow would pass each
 * message back and forth for ever. So FileDownloader takes its own one-process mode (what its
 * filedownloader.properties' process.non-separate=true gives), and a start of its service creates
 * the service once and hands it the start on the main thread, as a device's system does.
 * MediaPlayer plays on the host only what it is told about beforehand; a device decodes whatever
 * it is given, so every source is taken as a ten-second clip that is ready at once. The microphone is HostMicrophone.
 * A device's system creates the app's content providers before its onCreate; Robolectric creates them only when
 * asked. utilcode's provider hands utilcode the application (whose activities it follows), so it is created first.
 * A device's shared storage is there and mounted; Robolectric's is not, and the app's paths on it
 * (offline guides, pictures) came out under the host's root directory.
 * Its storage has room (8 GB, half of it free).
 * A device (Android 13 and later) starts a new app with its notifications off until the user allows them; Robolectric
 * starts with them on, so they are turned off here.
 * Each run starts the application afresh, as a new process would, but in the same JVM: media3 keeps
 * its sessions in a static map, which a new process would start empty, so it is emptied here; and the picture
 * picker's guard against a double tap (DoubleUtils) keeps its last tap's time, which a new run's clock, started again,
 * would take for a tap a moment ago, so it is set back to none; and the AI screens' shared web socket client
 * (SocketClient), whose callback is the last screen that took it, is dropped, so that an earlier run's socket answers
 * its own screen and not this run's.
 */
public class HostLoadingApp extends LoadingApp {
    @Override
    public void onCreate() {
        try {
            Field sessions = MediaSession.class.getDeclaredField("SESSION_ID_TO_SESSION_MAP");
            sessions.setAccessible(true);
            ((Map<?, ?>) sessions.get(null)).clear();
            Field lastTap = DoubleUtils.class.getDeclaredField("lastClickTime");
            lastTap.setAccessible(true);
            lastTap.setLong(null, 0);
            SocketClient.Companion.getInstance().destory();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        try {
            Robolectric.buildContentProvider(UtilsFileProvider.class)
                    .create(getPackageManager().getProviderInfo(new ComponentName(this, UtilsFileProvider.class), 0));
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ComponentName media = new ComponentName(this, MusicApiOService.class);
        Intent mediaBind = new Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(media);
        ServiceController<MusicApiOService> controller = Robolectric.buildService(MusicApiOService.class, mediaBind);
        IBinder[] bound = new IBinder[1];
        IBinder binder = (IBinder) Proxy.newProxyInstance(IBinder.class.getClassLoader(), new Class<?>[] {IBinder.class},
                (proxy, method, args) -> {
                    if (bound[0] == null) {
                        bound[0] = controller.create().get().onBind(mediaBind);
                    }
                    return method.invoke(bound[0], args);
                });
        Shadows.shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(mediaBind, media, binder);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
        ShadowAudioRecord.setSourceProvider(HostMicrophone::new);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("emulated/0");
        ShadowStatFs.registerStats("/", 2_000_000, 1_000_000, 1_000_000);
        Shadows.shadowOf(getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        FileDownloadHelper.holdContext(this);
        try {
            Field nonSeparate = FileDownloadProperties.class.getField("processNonSeparate");
            nonSeparate.setAccessible(true);
            nonSeparate.setBoolean(FileDownloadProperties.getImpl(), true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        bindLocal(MusicService.class);
        bindLocal(WebSocketService.class);
    }

    private ServiceController<FileDownloadService.SharedMainProcessService> downloads;

    @Override
    public ComponentName startService(Intent service) {
        ComponentName component = service.getComponent();
        if (component == null || !component.getClassName().equals(FileDownloadService.SharedMainProcessService.class.getName())) {
            return super.startService(service);
        }
        new Handler(getMainLooper()).post(() -> {
            if (downloads == null) {
                downloads = Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, service).create();
            }
            downloads.withIntent(service).startCommand(0, 1);
        });
        return component;
    }

    @Override
    public ComponentName startForegroundService(Intent service) {
        return startService(service);
    }

    private void bindLocal(Class<? extends Service> service) {
        Intent bind = new Intent(this, service);
        IBinder binder = Robolectric.buildService(service, bind).create().get().onBind(bind);
        Shadows.shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), binder);
    }
}
