/*
 * Records microphone audio to an AMR-NB file under the app's disk cache "voice" folder, and
 * streams a coarse level to the caller's Handler. startRecording configures and starts a
 * MediaRecorder, then launches a thread that posts the scaled amplitude every 100 ms while
 * isRecording holds. stopRecoding ends the loop, finalizes the file and returns the length in
 * seconds or an error code, while discardRecording stops and deletes the file. recorder, file,
 * isRecording and startTime are shared between those calls and the polling thread.
 */
package com.talmeren.walkman.lding.utils;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.format.Time;

import com.talmeren.walkman.lding.widget.research.LocalCacheUtils;
import com.talmeren.walkman.library.load.conn.LoadingApp;
import com.vise.log.ViseLog;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class VoiceRecorder{
    MediaRecorder recorder;
    static final String PREFIX = "voice";
    static final String EXTENSION = ".amr";
    /**
     * Read by the polling thread; clearing it in stopRecoding or discardRecording ends that
     * thread's loop.
     */
    private boolean isRecording = false;
    private long startTime;
    private File file;
    private Handler handler;
    private String voiceFilePath = null;
    private String voiceFileName = null;

    public VoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    /**
     * start recording to the file
     */
    public String startRecording(String appDir, String fileName, Context context){
        file = null;
        try {
            if(recorder != null) {
                recorder.release();
                recorder = null;
            }
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(8000);
            recorder.setAudioEncodingBitRate(64);
			// The name must be stored first because getVoiceFilePath reads the field.
			voiceFileName = getVoiceFileName(fileName);
			voiceFilePath = getVoiceFilePath();

            file = new File(voiceFilePath);

            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            isRecording = true;
            recorder.start();
        } catch (IOException e) {
            ViseLog.e("voice", "prepare() failed");
            recorder.release();
            recorder = null;
            return null;
        }
        new Thread(new Runnable() {
            public void run() {
                try {
                    while(isRecording){
                        Message msg = new Message();
                        // getMaxAmplitude is the peak since the previous call, 0 to 32767, scaled
                        // to 0..13 with integer math: 16384 * 13 / 32767 = 6.
                        msg.what = (recorder.getMaxAmplitude() * 13) / 0x7FFF;
                        handler.sendMessage(msg);
                        SystemClock.sleep(100);
                    }
                }
                catch (Exception e){
                    ViseLog.e("voice", e.toString());
                }
            }
        }).start();
        // Wall-clock start in milliseconds, which stopRecoding subtracts from.
        startTime = new Date().getTime();
        ViseLog.d("voice", "start voice recording to file:" + file.getAbsolutePath());
        return file == null ? null : file.getAbsolutePath();
    }

    /**
     * stop the recoding and delete the recorded file
     */
    public void discardRecording(){
        // MediaRecorder.stop throws a RuntimeException when no audio data was captured. The
        // recorder is released and the file deleted all the same.
        if (recorder != null) {
            try{
                recorder.stop();
            }catch(RuntimeException e){
                ViseLog.e("voice", "stop() failed");
            }
            recorder.release();
            recorder = null;

            if (file != null && file.exists() && !file.isDirectory()) {
                file.delete();
            }
            isRecording = false;
        }
    }
    /**
     * stop the recoding
     * @return seconds of the voice recorded
     */
    public int stopRecoding(){
        if (recorder != null) {
            isRecording = false;
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stop throws when no audio data was captured. The file it leaves is not usable.
                ViseLog.e("voice", "stop() failed");
                if (file != null) file.delete();
            }
            recorder.release();
            recorder = null;
            if (file == null || !file.exists() || !file.isFile()) {
               //File does not exist
                return -1011;
            }
            if (file.length() == 0) {
                file.delete();
                return -1011;
            }
            //录音时长
            int seconds = (int) (new Date().getTime() - startTime) / 1000;

            ViseLog.d("voice", "voice recording finished. seconds:" + seconds + " file length:" + file.length());

            return seconds;
        }
        return 0;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if(recorder != null)
            recorder.release();
    }

    /**
     * get the voice file name
     */
    public String getVoiceFileName(String uid) {
        Time now = new Time();
        now.setToNow();
        return uid + now.toString().substring(0, 15) + EXTENSION;
    }

    public boolean isRecording(){
        return isRecording;
    }

	public String getVoiceFilePath() {
		// Depends on voiceFileName having been set by startRecording.
		return LocalCacheUtils.INSTANCE.getDiskCachePath(LoadingApp.Companion.getContext()) + "/voice/" +voiceFileName;
	}
}
