/*
 * Supplies the header view for the pull-to-refresh library's HeadView interface. The library calls
 * normal, progress, loading, finishing and begin as the pull changes state, and getView hands it
 * this frame layout to place. All three constructors chain to init, which inflates the header
 * layout, adds it as the only child and hides the arrow and progress bar. The callbacks share
 * state only through those three child views.
 */
package com.brarotia.zhilincommunity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jwenfeng.library.pulltorefresh.view.HeadView;
import com.brarotia.zhilincommunity.R;

public class HeadRefres extends  FrameLayout implements HeadView{
    private TextView tv;
    private ImageView arrow;
    private ProgressBar progressBar;
    public HeadRefres(Context context) {
        this(context,null);
    }

    public HeadRefres(Context context, AttributeSet attrs) {
       this(context,attrs,0);
    }
    /**
     * 这里只做了普通 带箭头 转
     * 如果需要加入图片的  可将里面换添加到LinearLayout中  然后提供方法供外界更改图片
     */
    public HeadRefres(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private void init(Context context){
        // With a null parent the layout's root layout attributes are dropped, so addView gives the
        // child FrameLayout's default match-parent params.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_header,null);
        addView(v);
        tv = (TextView) v.findViewById(R.id.header_tv);
        arrow = (ImageView) v.findViewById(R.id.header_arrow);
        arrow.setVisibility(View.GONE);
        progressBar = (ProgressBar) v.findViewById(R.id.header_progress);
        progressBar.setVisibility(View.GONE);
    }
    @Override
    public void normal() {
        arrow.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        tv.setText(" ");
    }

    @Override
    public void progress(float progress, float all) {
        // The arrow flips once the pull reaches 90% of the full distance; for example progress 90
        // of all 100 gives 0.9 and a 180 degree rotation. With all at 0, a positive progress gives
        // infinity and flips it, while 0/0 gives NaN and leaves it at 0.
        if(progress/all >=0.9f){
            arrow.setRotation(180);
        }else{
            arrow.setRotation(0);
        }
        if(progress >= all-10){
            tv.setText(" ");
        }else{
            tv.setText(" ");
        }
    }

    @Override
    public void loading() {
        arrow.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        tv.setText(" ");
    }

    /**
     * Nothing changes in the header while it is finishing or at the start of a pull.
     */
    @Override
    public void finishing(float moveY, float all) {

    }

    @Override
    public void begin() {

    }
    @Override
    public View getView() {
        // Returns the layout itself, which the library attaches as the header.
        return this;
    }
}
