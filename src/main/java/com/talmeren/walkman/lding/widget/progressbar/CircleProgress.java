/*
 * Draws a round progress indicator: a pale filled disc with a blue pie wedge on top whose angle
 * follows current divided by max. Callers set the maximum with SetMax, then push values with
 * SetCurrent; onMeasure caches the size that onDraw uses for both shapes.
 */
package com.talmeren.walkman.lding.widget.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.vise.log.ViseLog;

public class CircleProgress extends View {
    //当前
    private int _current = 10;
    //最大值
    private int _max = 100;
    //画笔
    private Paint _paint = new Paint();
    //绘制的矩形
    private RectF _rectF;
    //进度条宽高
    private int _width;
    private int _height;
    private static final String TAG = "MyProgress";

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this._paint.setAntiAlias(true);//抗锯齿
        this._rectF = new RectF();
    }

    /**
     * postInvalidate can be called off the UI thread; the wedge changes on the next draw.
     */
    public void SetCurrent(int Current)
    {
        ViseLog.i("当前值：" + Current +"，最大值："+ _max);
        this._current = Current;
        this.postInvalidate();
    }

    /**
     * Zero becomes 1 so the sweep division in onDraw cannot divide by zero; no redraw is requested
     * here.
     */
    public void SetMax(int Max)
    {
        this._max = Max==0?1:Max;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        _width = getMeasuredWidth();
        _height = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画扇形
        this._paint.setStyle(Paint.Style.FILL);
        this._paint.setStrokeWidth(_width/2);
        this._paint.setColor(Color.parseColor("#E5F0FF"));
        this._paint.setStrokeCap(Paint.Cap.ROUND);
        //画圆
        canvas.drawCircle(_width/2,_height/2,_width/2,_paint);

        this._paint.setColor(Color.parseColor("#0066FF"));
        // The wedge uses the full view bounds while the disc radius comes from width alone, so
        // they line up only when the view is square.
        this._rectF.set(0 ,0,
                _width, _height);
        //开始角度为正Y轴-90度，扫过的长度，然后选择true使线段与中心连接
        canvas.drawArc(this._rectF,270,360 * this._current / this._max,true,this._paint);
    }
}
