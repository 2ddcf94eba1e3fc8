/*
 * A toggle button draws itself as a white play triangle or a pair of pause bars, chosen by
 * setPlayStatue, surrounded by a yellow progress arc set by setProgress. Both setters only store
 * state and request a redraw, and onDraw builds the whole picture from that state on every frame.
 */
package com.talmeren.walkman.lding.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatToggleButton;

import com.talmeren.walkman.R;

/**
 * 作用：自定义播放按钮 包括播放按钮与暂停按钮 与对应的进度条
 */
public class PlayView extends AppCompatToggleButton {

    /**
     * 第一次将进度值传进来默认进度是1
     */
    private int mProgress = 1;

    /**
     * 画笔
     */
    private Paint mPaint;
    /**
     * 播放状态
     */
    private boolean isPlay = false;
    /**
     * 默认大小 （指控件中正方形边长的大小）
     */
    private int defultWidth = (int) getResources().getDimension(R.dimen.weidght_size);
    /**
     * 默认进度条的宽度
     */
    private int circleTotalWidth;
    /**
     * 实际进度条进度宽度
     */
    private int circleCurrentWidth;

    /**
     * This constructor reads no attributes, so both ring widths stay 0.
     */
    public PlayView(Context context) {

        super(context);
        mPaint = new Paint();
    }


    public PlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        // The progress ring widths come from the layout attributes, falling back to dimension
        // resources when an attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressToggleButton);
        // 属性下标：2 为默认进度条宽度，1 为当前进度宽度
        circleTotalWidth = (int) typedArray.getDimension(2, getResources().getDimension(R.dimen.progress_total_width));
        circleCurrentWidth = (int) typedArray.getDimension(1, getResources().getDimension(R.dimen.progress_current_width));
        typedArray.recycle();
    }

    /**
     * 设置播放状态 并且刷新view
     */
    public void setPlayStatue(boolean play) {
        isPlay = play;
        // postInvalidate lets the state be changed from a thread other than the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The paint is shared by every drawing step, so each step sets its own color, stroke width
        // and style before it draws.
        mPaint.setColor(Color.parseColor("#ffffff"));
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(0);
        int centerX = getWidth() / 2;
        // Integer division rounds down before scaling: a width of 100 gives centerX 50 and an icon
        // size of 40. centerX is also used as the vertical center, so the drawing is laid out for
        // a square view.
        int playViewSize = centerX / 5 * 4;
        if (isPlay) {
            drawPlay(canvas, centerX, playViewSize);
        } else {
            drawStop(canvas, centerX, playViewSize);
        }
        mPaint.setColor(Color.parseColor("#00000000"));
        mPaint.setStrokeWidth(circleTotalWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        // For a width of 100 and a ring width of 4, the radius is 46 and the arc rectangle's
        // radius is 42.
        int radius = centerX - circleTotalWidth;
        canvas.drawCircle(centerX, centerX, radius, mPaint);
        RectF rf = new RectF(centerX - radius + circleTotalWidth, centerX - radius + circleTotalWidth, centerX + radius - circleTotalWidth, centerX + radius - circleTotalWidth);
        mPaint.setColor(Color.parseColor("#FDD303"));
        mPaint.setStrokeWidth(circleCurrentWidth);
        // The arc starts at 12 o'clock (-90°) and sweeps clockwise by mProgress degrees.
        canvas.drawArc(rf, -90, mProgress, false, mPaint);
    }

    /**
     * 绘制播放按钮（三角形）
     */
    private void drawStop(Canvas canvas, int centerX, int playViewSize) {
        //设置画笔颜色
        mPaint.setColor(Color.parseColor("#ffffff"));
        //画笔风格
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        float sqrt = (float) Math.sqrt(3);
        Path trianglePath = new Path();
        // The three points form an equilateral triangle with side playViewSize whose centroid sits
        // at the view center. For a size of 40, the flat left edge is at about 38.45 and the tip
        // at about 73.09.
        trianglePath.moveTo(centerX - playViewSize / (2 * sqrt), centerX - playViewSize / 2);
        trianglePath.lineTo(centerX + 2 * playViewSize / (2 * sqrt), centerX);
        trianglePath.lineTo(centerX - playViewSize / (2 * sqrt), centerX + playViewSize / 2);
        trianglePath.close();
        canvas.drawPath(trianglePath, mPaint);
    }

    /**
     * 绘制暂停按钮（两条平行线）
     */
    private void drawPlay(Canvas canvas, int centerX, int playViewSize) {
        float sqrt = (float) Math.sqrt(3);
        // Each bar is inset by half its stroke width, so its outer edge lines up with the
        // triangle's left edge or the mirror of that edge.
        int width = playViewSize / 5;
        mPaint.setColor(Color.parseColor("#ffffff"));
        mPaint.setStrokeWidth(width);
        canvas.drawLine(centerX - playViewSize / (2 * sqrt) + width / 2f, centerX - playViewSize / 2, centerX - playViewSize / (2 * sqrt) + width / 2f, centerX + playViewSize / 2, mPaint);
        canvas.drawLine(centerX + playViewSize / (2 * sqrt) - width / 2f, centerX - playViewSize / 2, centerX + playViewSize / (2 * sqrt) - width / 2f, centerX + playViewSize / 2, mPaint);

    }

    /**
     * 控制进度条刷新
     */
    public void setProgress(int progress) {
        // Progress from 0 to 99 maps to (progress + 1) × 3.6 degrees, truncated, so 50 becomes
        // 183°. A value of -1 gives 0°, and 100 or more gives a full circle.
        if (progress >= 100)
            mProgress = 360;
        else
            mProgress = (int) ((progress + 1) * 3.6);
        postInvalidate();
    }

    public int getProgress() {
        // Rounding up degrees/3.6 recovers progress + 1, so values 0–99 round-trip: 50 → 183° → 50.
        return (mProgress * 10 + 35) / 36 - 1;
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        //根据测量模式来设置控件的大小
        int width;
        int height;
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            width = widthSpecSize;
        } else {
            // Any mode other than EXACTLY, including AT_MOST, uses the default size plus padding
            // and ignores the parent's limit.
            width = getPaddingLeft() + defultWidth + getPaddingRight();
        }
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            height = heightSpecSize;
        } else {
            height = getPaddingTop() + defultWidth + getPaddingBottom();
        }
        setMeasuredDimension(width, height);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The view consumes no touches, and the toggle's own click handling never runs. The icon
        // changes only through setPlayStatue.
        return false;
    }
}
