package zuo.biao.library.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import zuo.biao.library.util.CommonUtil;

/**
 * Base of the app's screens: a support FragmentActivity whose subclasses set their layout and
 * run initView, initData and initListener themselves.
 */
public abstract class BaseActivity extends FragmentActivity {

    /** This screen, set in onCreate. */
    protected BaseActivity context;
    protected LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        inflater = getLayoutInflater();
    }

    public abstract BaseActivity getActivity();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    @SuppressWarnings("unchecked")
    public <V extends View> V $(int id) {
        return (V) findViewById(id);
    }

    /** Finds the view and sets l as its click listener. */
    public <V extends View> V $(int id, View.OnClickListener l) {
        V v = $(id);
        v.setOnClickListener(l);
        return v;
    }

    public void toActivity(Intent intent) {
        toActivity(intent, true);
    }

    public void toActivity(Intent intent, boolean showAnimation) {
        toActivity(intent, -1, showAnimation);
    }

    public void toActivity(Intent intent, int requestCode, boolean showAnimation) {
        CommonUtil.toActivity(this, intent, requestCode, showAnimation);
    }

    public void showShortToast(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
