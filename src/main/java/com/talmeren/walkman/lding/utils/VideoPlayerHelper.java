/*
 * Streams one video URL through a MediaPlayer onto a VideoSurfaceView, and keeps two seek bars
 * (inline and full-screen) and two play/pause images in step with it. The first playVideo shows
 * the spinner and, after a 500 ms RxJava timer, sets the data source and prepares asynchronously
 * on an io thread. onPrepared starts playback, sizes both bars to the duration, seeks to the saved
 * currentPosition and starts a one-second Timer. The timer thread and onSeekComplete write
 * currentPosition and post an empty message, and the Handler copies that value into both bars.
 * destroyPlayer releases and nulls the player under the same object lock that initPlayer and the
 * timer task take, so other calls must stop after it.
 */
package com.talmeren.walkman.lding.utils;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.MySeekBar;
import com.talmeren.walkman.lding.widget.VideoSurfaceView;
import com.vise.log.ViseLog;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.schedulers.Schedulers;

public class VideoPlayerHelper implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnVideoSizeChangedListener {

    private VideoSurfaceView surfaceView;
    private MediaPlayer mediaPlayer;
    private MySeekBar seekBar;
    private ImageView button;
    private Activity activity;
    private ProgressBar video_loading;
    private Timer timer;
    private TimerTask timerTask;
    private ImageView video_bac;
    /**
     * Last known playback position in milliseconds, written by the timer thread, onSeekComplete
     * and surfaceDestroyed. onPrepared seeks to it, so a fresh prepare resumes here, and
     * onCompletion resets it to 0.
     */
    private int currentPosition = 0;
    private String video_url = "";
    private String pic_url = "";
    private ImageView video_play_full;
    private MySeekBar seek_progress_full;
    private RelativeLayout re_play;
    /**
     * Set only in onPrepared, to true; playVideo uses it to choose between resuming the prepared
     * player and preparing from scratch.
     */
    private boolean isPlayering = false;
    /**
     * Duration in milliseconds taken in onPrepared, used as both bars' max and as the total in
     * each "elapsed/total" label; 0 until then.
     */
    private int maxTime = 0;
    private boolean isSurfaceCreated = false;


    /**
     * Only wires the player and the surface; nothing plays until playVideo. The bars stay disabled
     * until onPrepared knows the duration.
     */
    public VideoPlayerHelper(Activity activity, VideoSurfaceView surfaceView, MySeekBar seekBar, ImageView button, String url, ProgressBar video_loading,
                             ImageView video_bac, String pic_url, ImageView video_play_full, MySeekBar seek_progress_full,RelativeLayout re_play) {
        this.surfaceView = surfaceView;
        this.seekBar = seekBar;
        this.button = button;
        this.video_url = url;
        this.activity = activity;
        this.video_loading = video_loading;
        this.video_bac = video_bac;
        this.pic_url = pic_url;
        this.video_play_full=video_play_full;
        this.seek_progress_full=seek_progress_full;
        this.re_play=re_play;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        CreateSurface();
        mediaPlayer.setLooping(false);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        setSeekBarClickable(false);
    }

    /**
     * Each call registers one more callback on the same holder; the constructor, display and
     * resetVideo all call it.
     */
    private void CreateSurface(){
        surfaceView.getHolder().setKeepScreenOn(true);
        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                isSurfaceCreated = true;
                mediaPlayer.setDisplay(holder);
            }
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                isSurfaceCreated = false;
                // The position is read after pausing so it matches the frame shown last, and a
                // later prepare resumes from it.
                if (mediaPlayer.isPlaying()) {
                    pause();
                    currentPosition = mediaPlayer.getCurrentPosition();
                    ViseLog.e("进度1: ", currentPosition);
                }
            }
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}
        });
    }


    /**
     * Acts as a toggle: a playing player is paused, a prepared but paused one resumes and restarts
     * the timer, and an unprepared one goes through start.
     */
    public void playVideo() {
        if (mediaPlayer.isPlaying()) {
            pause();
        }else {
            if (isPlayering){
                button.setBackgroundResource(R.mipmap.icon_city_guide_pause);
                video_play_full.setBackgroundResource(R.mipmap.icon_city_guide_pause);
                mediaPlayer.start();
                startTimer();
            }else {
                start();
            }

        }
    }

    /**
     * Acts only while the surface is gone: it re-registers the callback and resumes, and the
     * display itself is attached later in surfaceCreated.
     */
    public void  display(){
        if(!isSurfaceCreated){
           CreateSurface();
            button.setBackgroundResource(R.mipmap.icon_city_guide_pause);
            video_play_full.setBackgroundResource(R.mipmap.icon_city_guide_pause);
            mediaPlayer.start();
            startTimer();
        }
    }
    @Override
    public void onPrepared(MediaPlayer mp) {
        // The display is set here as well as in surfaceCreated, which covers a surface that
        // already existed before preparation finished.
        mediaPlayer.setDisplay(surfaceView.getHolder());
        mediaPlayer.start();
        isPlayering = true;
        maxTime = mp.getDuration();
        seekBar.setMax(maxTime);
        seek_progress_full.setMax(maxTime);
        video_loading.setVisibility(View.GONE);
        video_bac.setVisibility(View.GONE);
        button.setEnabled(true);
        video_play_full.setEnabled(true);
        // Seeks after start: 0 on the first play, the saved position on a re-prepare. The seek's
        // completion reaches onSeekComplete, which refreshes the bars.
        mediaPlayer.seekTo(currentPosition);
        startTimer();
        // Bars become usable and get listeners only here, once their max is the real duration.
        setSeekBarClickable(true);
        setSeekLiniser();
    }

    private void setSeekBarClickable(boolean seekIsClic){
        if (seekIsClic){
            seekBar.setClickable(true);
            seekBar.setEnabled(true);
            seekBar.setSelected(true);
            seekBar.setFocusable(true);
            seek_progress_full.setClickable(true);
            seek_progress_full.setEnabled(true);
            seek_progress_full.setSelected(true);
            seek_progress_full.setFocusable(true);
        }else{
            seekBar.setClickable(false);
            seekBar.setEnabled(false);
            seekBar.setSelected(false);
            seekBar.setFocusable(false);
            seek_progress_full.setClickable(false);
            seek_progress_full.setEnabled(false);
            seek_progress_full.setSelected(false);
            seek_progress_full.setFocusable(false);
        }
    }

    /**
     * Gives both bars the same behaviour: while the user drags, only the label changes, and the
     * player gets one seekTo when the finger lifts.
     */
    private void setSeekLiniser(){
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar,
                                          int progress, boolean fromUser) {
                if(fromUser){
                    // The outer class is named because the parameter hides the field; the label
                    // reads "elapsed/total", using the bar's progress and maxTime.
                    VideoPlayerHelper.this.seekBar.SetValue(DateUtil.stringForTime(seekBar.getProgress()) + "/" +DateUtil.stringForTime(maxTime));
                }
            }
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            public void onStopTrackingTouch(SeekBar seekBar) {
                // seekTo(progress) 滑动时实现视频播放进度的变化
                mediaPlayer.seekTo(seekBar.getProgress());
                VideoPlayerHelper.this.seekBar.SetValue(DateUtil.stringForTime(seekBar.getProgress()) + "/" +DateUtil.stringForTime(maxTime));
            }
        });
        seek_progress_full.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar,
                                          int progress, boolean fromUser) {
                if(fromUser){
                    seek_progress_full.SetValue(DateUtil.stringForTime(seekBar.getProgress()) + "/" +DateUtil.stringForTime(maxTime));

                }
            }
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            public void onStopTrackingTouch(SeekBar seekBar) {
                // seekTo(progress) 滑动时实现视频播放进度的变化
                mediaPlayer.seekTo(seekBar.getProgress());

                seek_progress_full.SetValue(DateUtil.stringForTime(seekBar.getProgress()) + "/" +DateUtil.stringForTime(maxTime));
            }
        });
    }


    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        surfaceView.adjustSize(mp.getVideoWidth(), mp.getVideoHeight());
    }
    /**
     * Adopts the position after the seek. After a backward seek this lowers currentPosition, so
     * the timer's backward check then accepts the new, smaller positions.
     */
    public void onSeekComplete(MediaPlayer mp) {
        ViseLog.e(mp.getCurrentPosition() + "");
        currentPosition = mp.getCurrentPosition();
        ViseLog.e("进度2: ", currentPosition);
        handler.sendEmptyMessage(0);
    }
    /**
     * Rewinds the bars, labels and currentPosition to 0. isPlayering stays true, so the next
     * playVideo calls start on the completed player, which plays from the beginning.
     */
    public void onCompletion(MediaPlayer arg0) {
        ViseLog.e( "播放完成");
        stopTimer();
       seekBar.setProgress(0);
        seek_progress_full.setProgress(0);
        currentPosition=0;
        seekBar.SetValue("00:00"+"/" +DateUtil.stringForTime(maxTime));
        seek_progress_full.SetValue("00:00"+"/" +DateUtil.stringForTime(maxTime));
        button.setBackgroundResource(R.mipmap.icon_city_guide_play);
        video_play_full.setBackgroundResource(R.mipmap.icon_city_guide_play);

    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call
     * onCompletion; the activity is finished after the what code is shown.
     */
    public boolean onError(MediaPlayer mp, int what, int extra) {
        ViseLog.e("播放错误");
        ToastUtils.INSTANCE.show("播放错误：" + what, 0);
        stopTimer();
        button.setBackgroundResource(R.mipmap.icon_city_guide_play);
        video_play_full.setBackgroundResource(R.mipmap.icon_city_guide_play);
        activity.finish();
        return true;
    }
    /**
     * 初始化播放器
     */
    private synchronized void initPlayer() {
        // Guards the case where destroyPlayer ran during the 500 ms delay; the method's lock is
        // the one destroyPlayer holds while releasing.
        if (mediaPlayer == null) {
            return;
        }
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(video_url);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            // This runs on an io thread, so the view changes are posted to the UI thread.
            activity.runOnUiThread(() -> {
                video_loading.setVisibility(View.GONE);
                button.setBackgroundResource(R.mipmap.icon_city_guide_play);
                video_play_full.setBackgroundResource(R.mipmap.icon_city_guide_play);
            });
        } catch (IllegalStateException e) {
            // A preparation is already in progress; its onPrepared will follow.
            e.printStackTrace();
        }
    }

    /**
     * Builds a new player with the same listener and surface wiring as the constructor, and
     * disables the bars until the next onPrepared.
     */
    private void resetVideo(){
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        CreateSurface();
        mediaPlayer.setLooping(false);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        setSeekBarClickable(false);
    }
    /**
     * 释放播放器
     */
    public void destroyPlayer() {
        // The timer stops first so no new task starts. Release and null happen under the lock, so
        // a running timer task sees either a live player or null. Queued handler messages are
        // dropped so no update reaches the views afterwards.
        stopTimer();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        synchronized (this) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        button.setEnabled(false);
        video_play_full.setEnabled(false);
        handler.removeCallbacksAndMessages(null);
    }
    /**
     * 播放
     */
    private void start() {
        // Spinner and pause icon change at once, before the player is even configured.
        video_loading.setVisibility(View.VISIBLE);
        button.setBackgroundResource(R.mipmap.icon_city_guide_pause);
        video_play_full.setBackgroundResource(R.mipmap.icon_city_guide_pause);
        // The timer emits after 500 ms; observeOn moves the completion to an io thread, so
        // initPlayer runs off the UI thread and its result arrives through onPrepared.
        Observable.timer(500,TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .doOnCompleted(this::initPlayer)
                .subscribe();
    }
    /**
     * 暂停
     */
    private void pause() {
        // Pauses only a playing player, but the timer is stopped and the icons switched in every
        // case.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        stopTimer();
        button.setBackgroundResource(R.mipmap.icon_city_guide_play);
        video_play_full.setBackgroundResource(R.mipmap.icon_city_guide_play);
    }
    private void startTimer() {
        // Stopping first keeps at most one timer running; the new one fires at once and then every
        // 1000 ms.
        stopTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                synchronized (VideoPlayerHelper.this) {
                    if (mediaPlayer == null) {
                        return;
                    }
                    // A position below the saved one is ignored: right after onPrepared seeks to a
                    // resumed 42000, the player may still report about 100, and the bars stay at
                    // 42000 until the seek lands.
                    if (mediaPlayer.getCurrentPosition()<currentPosition){
                        handler.sendEmptyMessage(0);
                        return;
                    }
                    currentPosition = mediaPlayer.getCurrentPosition();
                    ViseLog.e("进度3: ", currentPosition);
                    handler.sendEmptyMessage(0);
                }
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }
    /**
     * Created during construction, so it runs on that thread's looper; it ignores the message and
     * reads the shared fields.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            seekBar.setProgress(currentPosition);
            seek_progress_full.setProgress(currentPosition);
            seekBar.SetValue(DateUtil.stringForTime(currentPosition) + "/" +DateUtil.stringForTime(maxTime));
            seek_progress_full.SetValue(DateUtil.stringForTime(currentPosition) + "/" +DateUtil.stringForTime(maxTime));
        }
    };

}
