/*
 * Schedules and cancels one persisted periodic background job through Android's JobScheduler. A
 * process-wide singleton built from the application context holds the scheduler. startPeriodicJob
 * registers BroadcastJobService under a fixed job ID, and stopPeriodicJob cancels that same ID.
 * Scheduling again replaces the earlier job with that ID rather than adding a second one. The
 * service only logs when it runs and reports its work as finished at once.
 */
package com.talmeren.walkman.lding.music.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

/**
 * JobScheduler帮助类
 */
public class JobSchedulerHelper {
    private static final String TAG = "JobSchedulerHelper";
    /**
     * Shared by start and stop so that cancel targets the job scheduled here.
     */
    private static final int JOB_ID = 1001; // 任务ID
    
    private static JobSchedulerHelper instance;
    private Context context;
    private JobScheduler jobScheduler;
    
    private JobSchedulerHelper(Context context) {
        // The application context is kept so the singleton does not hold on to an Activity.
        this.context = context.getApplicationContext();
        // May be null, so both public methods check before use.
        this.jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }
    
    /**
     * Synchronized so concurrent first calls create one instance; later calls ignore their context
     * argument.
     */
    public static synchronized JobSchedulerHelper getInstance(Context context) {
        if (instance == null) {
            instance = new JobSchedulerHelper(context);
        }
        return instance;
    }
    
    /**
     * 启动JobScheduler任务
     * @param intervalMillis 间隔时间（毫秒）
     */
    public void startPeriodicJob(long intervalMillis) {
        if (jobScheduler == null) {
            Log.e(TAG, "JobScheduler不可用");
            return;
        }
        
        ComponentName jobService = new ComponentName(context, BroadcastJobService.class);
        
        // The second setPeriodic call below overrides this one and raises the interval to at least
        // 900000 ms. For example, 60000 becomes 900000, while the success log still prints 60000.
        // setPersisted(true) needs the RECEIVE_BOOT_COMPLETED permission.
        JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, jobService)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE) // 不需要网络
                .setPersisted(true) // 重启后持久化
                .setPeriodic(intervalMillis);
        
        // 设置执行间隔，最小15分钟
        builder.setPeriodic(Math.max(intervalMillis, 900000L));
        
        builder.setRequiresDeviceIdle(false); // 不要求设备空闲
        
        JobInfo jobInfo = builder.build();
        // Failure is only logged; the caller is not told.
        int result = jobScheduler.schedule(jobInfo);
        
        if (result == JobScheduler.RESULT_SUCCESS) {
            Log.d(TAG, "JobScheduler任务已启动，间隔: " + intervalMillis + "ms");
        } else {
            Log.e(TAG, "JobScheduler任务启动失败");
        }
    }
    
    /**
     * 停止JobScheduler任务
     */
    public void stopPeriodicJob() {
        if (jobScheduler != null) {
            // Cancels by ID and has no effect if no job with that ID is pending.
            jobScheduler.cancel(JOB_ID);
            Log.d(TAG, "JobScheduler任务已停止");
        }
    }
    
    /**
     * JobService实现类
     */
    public static class BroadcastJobService extends JobService {
        private static final String TAG = "BroadcastJobService";
        
        @Override
        public boolean onStartJob(JobParameters params) {
            Log.d(TAG, "JobService开始执行");
            // Because false is returned, no jobFinished call is needed and the system releases the
            // job right away.
            return false; // 返回false表示任务执行完成
        }
        
        @Override
        public boolean onStopJob(JobParameters params) {
            Log.d(TAG, "JobService停止执行");
            // Since onStartJob already ends the job, the system has no running work to stop here.
            return false; // 返回false表示不需要重新调度
        }
    }
}
