/*
 * Draws two line charts on one canvas, an upper series and a lower series of integer degree
 * values. setList stores both series, and each layout setter stores its number and calls
 * invalidate so onDraw runs again. onDraw works out the column spacing from the width, converts
 * each value to a screen y through changeList and changelowList, then draws segments, dots and
 * labels. Both series share x positions by index, and setList must get a non-null lowlist whenever
 * list is non-null, because onDraw checks only list.
 */
package com.brarotia.zhilincommunity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 利用Canvas画简单的折线图
 *
 */
public class MyView extends View {

    // 存储数据的集合
    private List<Integer> list = null;
    //最低温度集合
    private List<Integer> lowlist = null;

    // 画笔
    private Paint paint = null;
    private TextPaint textPaint = null;
    // 坐标系距X轴的高度
    private int intr = 0;
    // 两个点之间的距离
    private int intl = 0;
    // 两侧点到坐标系Y轴的距离
    private int intY = 0;
    // 点到坐标系中X轴的距离
    private int intX = 0;
    // 折线的初始颜色
    private int lineC = 0;

    private String title = null;

    // 存储点对应实际坐标的集合
    private List<Integer> changelist = null;
    /**
     * Screen y for each lowlist value, rebuilt on every draw like changelist.
     */
    private List<Integer> lowchangelist = null;
    public MyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyView(Context context) {
        this(context, null);
    }

    public List<Integer> getList() {
        return list;
    }

    /**
     * Keeps the references it is given, so later edits to either list show on the next redraw.
     */
    public void setList(List<Integer> list,List<Integer> lowlist) {
        this.list = list;
        this.lowlist = lowlist;
        invalidate();
    }



    public int getIntr() {
        return intr;
    }

    public void setIntr(int intr) {
        this.intr = intr;
        invalidate();
    }


    public int getIntl() {
        return intl;
    }

    public void setIntl(int intl) {
        this.intl = intl;
        invalidate();
    }

    public int getIntY() {
        return intY;
    }

    public void setIntY(int intY) {
        this.intY = intY;
        invalidate();
    }

    public int getIntX() {
        return intX;
    }

    public void setIntX(int intX) {
        this.intX = intX;
        invalidate();
    }

    public int getLineC() {
        return lineC;
    }

    public void setLineC(int lineC) {
        this.lineC = lineC;
        invalidate();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        invalidate();
    }

    /**
     * 初始化
     */
    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);

        // With intr at 50 each value unit moves a point intr/5 = 10 px; because of integer
        // division, any intr below 5 gives a scale of 0 and puts every point on the baseline.
        intr = 50; // 默认坐标系距X轴的高度;
        lineC = Color.WHITE;
    }

    /**
     * 描述：将点的值放到实际屏幕中
     */
    private void changeList() {
        // Builds a fresh list from the current height on each draw. For example, height 400,
        // bottom padding 10, intX 0 and intr 50 place the value 20 at 400 - 10 - 0 - 20*10 = 190.
        // Larger values get a smaller y, so they sit higher, and negative values fall below the
        // baseline.
        changelist = new ArrayList<Integer>();

        for (int i = 0; i < list.size(); i++) {

            changelist.add(getHeight() - getPaddingBottom() - intX
                    - list.get(i) * (intr/5));
        }
    }
    /**
     * Same conversion as changeList, applied to the lower series.
     */
    private void changelowList() {
        lowchangelist = new ArrayList<Integer>();

        for (int i = 0; i < lowlist.size(); i++) {

            lowchangelist.add(getHeight() - getPaddingBottom() - intX
                    - lowlist.get(i) * (intr/5));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 获得偏移量
        int lp = getPaddingLeft();
        int rp = getPaddingRight();
        int tp = getPaddingTop();
        int bp = getPaddingBottom();

        // 获得画布宽高
        int h = getHeight();
        int w = getWidth();

        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(5);

        paint.setTextSize(30);
        for (int i = 0; i < 8; i++) {
        }


        paint.setColor(Color.WHITE);
        paint.setColor(0x00FFFFFF);
        // Recomputed on every draw, so a value given to setIntl is replaced. For example, width
        // 720 with no padding and intY 0 gives 720/7 = 102, plus 15, so 117 px between points.
        intl = (w - lp - rp - intY) / 7 + 15;
        paint.setColor(Color.WHITE);

        // 画点
        if (list != null) {
            changeList();
            changelowList();
            // Both series, their dots and their labels are drawn in lineC with the 30 px text size
            // set above.
            paint.setColor(lineC);
            // Each segment joins point i to point i+1, so one value draws no line and an empty
            // list draws nothing.
            for (int i = 0; i < changelist.size() - 1; i++) {

                canvas.drawLine(intY + lp + intl * i, changelist.get(i), intY
                                + lp + intl * (i + 1),
                        changelist.get(i + 1), paint);

            }
            for (int i = 0; i < changelist.size(); i++) {
                // 画该点
                canvas.drawCircle(intY + lp + intl * i, changelist.get(i), 5, paint);

                // The label starts 15 px left of the dot and sits 30 px above it, so it clears the
                // upper line.
                canvas.drawText(list.get(i)+"°",  intY + lp
                                + intl * i -15,
                        changelist.get(i) -30, paint);
            }

            for (int i = 0; i < lowchangelist.size() - 1; i++) {

                canvas.drawLine(intY + lp + intl * i, lowchangelist.get(i), intY
                                + lp + intl * (i + 1),
                        lowchangelist.get(i + 1), paint);
            }
            for (int i = 0; i < lowchangelist.size(); i++) {
                // 画该点
                canvas.drawCircle(intY + lp + intl * i, lowchangelist.get(i), 5, paint);

                // Lower labels sit 40 px below their dot, under the lower line.
                canvas.drawText(lowlist.get(i)+"°",  intY + lp
                                + intl * i -15,
                        lowchangelist.get(i) +40, paint);
            }
        }
    }

    /**
     * Returns the Chinese numeral for 1 to 4 and an empty string for any other value.
     */
    private String getNum(int e) {
        String s = "";
        switch (e) {
            case 1:
                s = "一";
                break;
            case 2:
                s = "二";
                break;
            case 3:
                s = "三";
                break;
            case 4:
                s = "四";
                break;
        }
        return s;
    }


}
