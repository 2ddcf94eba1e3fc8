/*
 * Plays the shared song list as a bound service. In-app broadcasts reach controlReceiver, which
 * calls play, pause, resume, stop, next or previous; these drive MediaThreeControl and end in
 * setStatus. setStatus writes the static status, broadcasts it, and starts or cancels a
 * half-second progress task. That task's reportProgress reads the Media3 player, stores the
 * position in static fields by resource type, and forwards it to the bound callback. A Player
 * listener feeds completion, pauses the player makes itself and errors into the same status path.
 * State lives in public static fields, so other classes can read it without binding.
 */
package com.talmeren.walkman.lding.music.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import com.talmeren.walkman.lding.config.music.MusicEvent;
import com.talmeren.walkman.lding.entity.GuideSpeedData;
import com.talmeren.walkman.lding.music.entity.Song;
import com.talmeren.walkman.lding.music.model.PlayServiceModule;
import com.talmeren.walkman.lding.music.utils.HistoryUtil;
import com.talmeren.walkman.lding.ui.utils.MusicController;
import com.talmeren.walkman.lding.utils.AppUtilsLy;
import com.talmeren.walkman.library.load.conn.LoadingApp;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's audio player. It plays LoadingApp.songList through the Media3 controller
 * (MediaThreeControl), takes its commands from "MusicService.ACTTION_CONTROL.MUSICWALK" broadcasts
 * (extra "command": 0 play "number", 1 pause, 2 stop, 3 resume, 4 previous, 5/55 next, 7 close: stop
 * back at index 0, the song still set for the receivers of status 2,
 * 11 seek to "seekBar_progress", 15 apply the saved speed, 16 volume gain "value", 117 app exit)
 * and reports on "MusicService.ACTTION_UPDATE.MUSICWALK" (extra "status": 0 playing, 1 paused,
 * 2 stopped, 3 completed, 7 next and 9 previous with "next_number"). While playing, the bound
 * Callback gets the progress of the song's resource type.
 */
public class MusicService extends Service {

    private static final String ACTION_CONTROL = "MusicService.ACTTION_CONTROL.MUSICWALK";
    private static final String ACTION_UPDATE = "MusicService.ACTTION_UPDATE.MUSICWALK";
    /**
     * Progress ticks twice a second, and the first tick comes 500 ms after playing starts rather
     * than at once.
     */
    private static final long PROGRESS_INTERVAL_MS = 500;

    /** Index in LoadingApp.songList of the song playing or last played. */
    public static int current_number = 0;
    /** 0 playing, 1 paused, 2 stopped, 3 completed. */
    public static int current_status = 2;
    /**
     * Null until play accepts an index for the first time; stop and close leave it set.
     */
    public static Song song;
    /** The index that follows current_number, wrapping to 0 at the end of the list. */
    public static int next_number = 0;
    /** Set once a control came from the home-screen widget. */
    public static boolean notification = false;

    /**
     * Only reportProgress writes these fields, chosen by resource type: save_* for 0, 1 and 4,
     * city_* for 2, funny_progress alone for 5, and recline_* for 6 and 7. All are in milliseconds
     * and keep their values after playback stops.
     */
    public static int save_progress = 0;
    public static int save_max = 0;
    public static int city_progress = 0;
    public static int city_max = 0;
    public static int funny_progress = 0;
    public static int recline_progress = 0;
    public static int recline_max = 0;

    public static Song getSong() {
        return song;
    }

    public static int getCurrent_number() {
        return current_number;
    }

    public static void setCurrent_number(int number) {
        current_number = number;
    }

    public static int getCurrent_status() {
        return current_status;
    }

    public static void setCurrent_status(int status) {
        current_status = status;
    }

    public static int getCity_progress() {
        return city_progress;
    }

    public static int getCity_max() {
        return city_max;
    }

    /**
     * Progress of the playing song (max and progress in milliseconds), one method per source.
     */
    public interface Callback {
        /**
         * reportProgress calls one method per tick by resource type: this one for 0, doStoryBack
         * for 1, doCityPlayerBack for 2, doCityDetailPlayerBack for 3, doInnerBack for 4,
         * doFunnyBack for 5, doRedmineBack for 6 and 7, and doPlayerProgressCallback for any other
         * or null type.
         */
        void doPlayerBack(int max, int progress);

        void doCityPlayerBack(int max, int progress);

        void doCityDetailPlayerBack(int max, int progress);

        /**
         * tabType is the song's tab type, or an empty string when it has none.
         */
        void doStoryBack(int max, int progress, String tabType);

        void doInnerBack(int max, int progress);

        void doFunnyBack(int max, int progress);

        void doRedmineBack(int max, int progress);

        void doPlayerProgressCallback(int max, int progress);
    }

    /**
     * A client that binds gets this service back and can then call setCallback; onBind returns the
     * same binder every time.
     */
    public class MyBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    private final MyBinder binder = new MyBinder();
    /**
     * Uses the main looper, so progress ticks and callback calls run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only one callback is held: setCallback replaces it, and null stops the calls while the
     * static fields keep updating.
     */
    private Callback callback;
    /**
     * Keeps the player the listener is on, so the listener can be removed when the module returns
     * another player or the service is destroyed.
     */
    private Player listenedPlayer;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            reportProgress();
            // This check ends the loop even when the status changed through setCurrent_status,
            // which leaves the posted tick in place.
            if (current_status == 0) {
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            // Only an end while playing counts as completion, so a player that ends after a stop
            // or pause does not report status 3.
            if (playbackState == Player.STATE_ENDED && current_status == 0) {
                completed();
            }
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            // Pauses the player makes itself (headphones unplugged, focus lost) show as paused.
            if (!playWhenReady && current_status == 0
                    && reason != Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST
                    && reason != Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM) {
                setStatus(1);
            }
        }

        @Override
        public void onPlayerError(@NonNull PlaybackException error) {
            // Any playback error becomes status 2; the song and index stay, so resume or play can
            // start them again.
            setStatus(2);
        }
    };

    private final BroadcastReceiver controlReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing command reads as -1 and falls to default, as unknown commands do.
            switch (intent.getIntExtra("command", -1)) {
                case 0:
                    // Without a "number" extra, the current index is played again.
                    play(intent.getIntExtra("number", current_number));
                    break;
                case 1:
                    pause();
                    break;
                case 7:
                    current_number = 0;
                    stop();
                    break;
                case 2:
                case 117:
                    stop();
                    break;
                case 3:
                    resume();
                    break;
                case 4:
                    previous();
                    break;
                case 5:
                case 55:
                    next();
                    break;
                case 11:
                    // Seek and volume go straight to the controller and change no status.
                    MediaThreeControl.INSTANCE.mediaSeekTo(intent.getIntExtra("seekBar_progress", 0));
                    break;
                case 15:
                    applySpeed();
                    break;
                case 16:
                    MediaThreeControl.INSTANCE.setMediaVolumeGain(intent.getIntExtra("value", 0));
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Not exported, so only broadcasts from this app reach the receiver.
        ContextCompat.registerReceiver(this, controlReceiver, new IntentFilter(ACTION_CONTROL),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        // The player may not exist yet; play and stop call attachPlayer again.
        attachPlayer();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // The pending tick is removed first, so it cannot run after the service is gone.
        handler.removeCallbacks(progressTask);
        unregisterReceiver(controlReceiver);
        if (listenedPlayer != null) {
            listenedPlayer.removeListener(playerListener);
            listenedPlayer = null;
        }
        callback = null;
        super.onDestroy();
    }

    /**
     * The controller connects after the app starts, so the listener is added on first use.
     */
    private Player attachPlayer() {
        Player player = PlayServiceModule.INSTANCE.getPlayer();
        // Comparing instances moves the listener when the module returns a new player, so at most
        // one player is listened to and none gets the listener twice.
        if (player != null && player != listenedPlayer) {
            if (listenedPlayer != null) {
                listenedPlayer.removeListener(playerListener);
            }
            player.addListener(playerListener);
            listenedPlayer = player;
        }
        return player;
    }

    private void play(int number) {
        int size = LoadingApp.songList.size();
        // An empty list fails this check for any number, so nothing changes.
        if (number < 0 || number >= size) {
            return;
        }
        current_number = number;
        // Wraps to 0 at the end: with 3 songs, number 2 gives next_number 0.
        next_number = number + 1 >= size ? 0 : number + 1;
        song = LoadingApp.songList.get(number);
        // History and event 21 come before the player check, so they happen even when play ends in
        // status 2.
        HistoryUtil.ins().addHistory(song);
        EventBus.getDefault().post(new MusicEvent((short) 21, 0, "", null, 0f));
        if (attachPlayer() == null) {
            setStatus(2);
            return;
        }
        MediaThreeControl.INSTANCE.playMediaToIndex(number);
        // Speed is applied on every play, after switching to the item.
        applySpeed();
        Integer volume = MusicController.INSTANCE.getScenicVolume().get(song.getScenicId());
        // A scenic spot with no stored volume gets gain 0.
        MediaThreeControl.INSTANCE.setMediaVolumeGain(volume == null ? 0 : volume);
        setStatus(0);
    }

    private void pause() {
        // Only a playing song can pause; every other status ignores the command.
        if (current_status != 0) {
            return;
        }
        MediaThreeControl.INSTANCE.mediaPause();
        setStatus(1);
    }

    private void resume() {
        // From stopped or completed status, resume goes through play with the current index.
        if (current_status != 1) {
            play(current_number);
            return;
        }
        MediaThreeControl.INSTANCE.mediaPause();
        setStatus(0);
    }

    private void stop() {
        // Status 2 is broadcast even without a player, so listeners still see the stop.
        if (attachPlayer() != null) {
            MediaThreeControl.INSTANCE.mediaStop();
        }
        setStatus(2);
    }

    private void next() {
        int size = LoadingApp.songList.size();
        if (size == 0) {
            return;
        }
        // With 4 songs, index 3 wraps to 0.
        int number = current_number + 1 >= size ? 0 : current_number + 1;
        // Status 7 with the new index goes out before play broadcasts status 0.
        sendStep(7, number);
        play(number);
    }

    private void previous() {
        int size = LoadingApp.songList.size();
        if (size == 0) {
            return;
        }
        // Index 0 wraps to the last song: with 4 songs, to index 3.
        int number = current_number - 1 < 0 ? size - 1 : current_number - 1;
        sendStep(9, number);
        play(number);
    }

    private void completed() {
        // The final position is recorded first, because setStatus(3) cancels any further ticks.
        reportProgress();
        int size = LoadingApp.songList.size();
        // Recomputed from the current list size, wrapping to 0 after the last song.
        next_number = current_number + 1 >= size ? 0 : current_number + 1;
        setStatus(3);
        EventBus.getDefault().post(new MusicEvent((short) 19, 0, "", null, 0f));
    }

    private void applySpeed() {
        GuideSpeedData speed = AppUtilsLy.INSTANCE.getSpeed();
        float value = 1f;
        try {
            // A null speed object or text that is not a number throws here; the exception is
            // caught and the speed stays 1.
            value = Float.parseFloat(speed.getScenicSpeed());
        } catch (Exception ignored) {
        }
        MediaThreeControl.INSTANCE.setMediaSpeed(value);
    }

    private void setStatus(int status) {
        // The static status is written before the broadcast, so receivers that read current_status
        // see the new value.
        current_status = status;
        Intent intent = new Intent(ACTION_UPDATE);
        intent.putExtra("status", status);
        sendBroadcast(intent);
        // Removing any pending tick before posting keeps at most one loop running, even when
        // status 0 is set twice in a row.
        handler.removeCallbacks(progressTask);
        if (status == 0) {
            handler.postDelayed(progressTask, PROGRESS_INTERVAL_MS);
        }
    }

    /**
     * Sends the target index as next_number with status 7 or 9, without changing current_status.
     */
    private void sendStep(int status, int number) {
        Intent intent = new Intent(ACTION_UPDATE);
        intent.putExtra("status", status);
        intent.putExtra("next_number", number);
        sendBroadcast(intent);
    }

    private void reportProgress() {
        // Reads the module's player directly rather than through attachPlayer, so a progress tick
        // never moves the listener.
        Player player = PlayServiceModule.INSTANCE.getPlayer();
        if (player == null || song == null) {
            return;
        }
        long duration = player.getDuration();
        // An unknown duration, which Media3 reports as a negative value, becomes 0; 183000 ms
        // stays 183000.
        int max = duration > 0 ? (int) duration : 0;
        // Clamped so a position beyond Integer.MAX_VALUE ms does not wrap to a negative int.
        int progress = (int) Math.min(player.getCurrentPosition(), Integer.MAX_VALUE);
        // The shared song object also gets the latest max and progress, for code that reads it.
        song.setMax(max);
        song.setProgress(progress);
        // A null resource type becomes -1, so no static field changes and the callback gets
        // doPlayerProgressCallback.
        int type = song.getResourceType() == null ? -1 : song.getResourceType();
        switch (type) {
            case 0:
            case 1:
            case 4:
                save_max = max;
                save_progress = progress;
                break;
            case 2:
                city_max = max;
                city_progress = progress;
                break;
            // Type 5 keeps no max; type 3 sets no field here and only reaches its callback.
            case 5:
                funny_progress = progress;
                break;
            case 6:
            case 7:
                recline_max = max;
                recline_progress = progress;
                break;
            default:
                break;
        }
        // The static fields are already updated even when no callback is bound.
        if (callback == null) {
            return;
        }
        switch (type) {
            case 0:
                callback.doPlayerBack(max, progress);
                break;
            case 1:
                callback.doStoryBack(max, progress, song.getTabType() == null ? "" : song.getTabType());
                break;
            case 2:
                callback.doCityPlayerBack(max, progress);
                break;
            case 3:
                callback.doCityDetailPlayerBack(max, progress);
                break;
            case 4:
                callback.doInnerBack(max, progress);
                break;
            case 5:
                callback.doFunnyBack(max, progress);
                break;
            case 6:
            case 7:
                callback.doRedmineBack(max, progress);
                break;
            default:
                callback.doPlayerProgressCallback(max, progress);
                break;
        }
    }
}
