/*
 * Draws a ring-style progress indicator: a thin white circle outline with a blue arc stroked over
 * it, starting at the top and sweeping clockwise in proportion to current over max. SetMax fixes
 * the range, SetCurrent stores a value and requests a redraw, and onMeasure records the width that
 * onDraw uses for both axes, so the view is expected to be square.
 */
package com.talmeren.walkman.lding.widget.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class HomeAudioContralProgress extends View {
    //当前
    private int _current = 10;
    //最大值
    private int _max = 100;
    //画笔
    private Paint _paint = new Paint();
    //绘制的矩形
    private RectF _rectF;

    //进度条宽高
    private float _width;
    private Rect _rect;
    private float _arcWidth = 4;
    private int alpha=0;
    private static final String TAG = "MyProgress";

    public HomeAudioContralProgress(Context context) {
        this(context, null);
    }

    public HomeAudioContralProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeAudioContralProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this._paint.setAntiAlias(true);
        this._rectF = new RectF();
        this._rect = new Rect();
        // The stroke width is 1.73dp converted to pixels for this screen, replacing the initial 4.
        _arcWidth=AutoSizeUtils.dp2px(context,1.73f);
    }

    public void SetCurrent(int Current)
    {
        this._current = Current;
        postInvalidate();
    }

    public void SetMax(int Max)
    {
        // Zero is mapped to 1 so the sweep in onDraw never divides by zero.
        this._max = Max==0?1:Max;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        _width = getMeasuredWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this._paint.setStyle(Paint.Style.STROKE);
        this._paint.setStrokeWidth(_arcWidth);
        this._paint.setColor(Color.parseColor("#ffffff"));
        this._paint.setStrokeCap(Paint.Cap.ROUND);
        //画圆
        canvas.drawCircle(_width/2,_width/2,_width/2-_arcWidth,_paint);

        this._paint.setColor(Color.parseColor("#10ADFF"));
        // The inset matches the circle's radius, so the blue arc lies exactly over the white ring.
        this._rectF.set(_arcWidth, _arcWidth,
                _width-_arcWidth, _width-_arcWidth);
        // useCenter is false, so only the rim is drawn, with round caps on both ends.
        canvas.drawArc(this._rectF,270,360 * this._current / this._max,false,this._paint);
    }
}
