package com.brarotia.zhilincommunity.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;

/**
 * Text that shows at most COLLAPSED_LINES lines; when it is longer, a toggle below it opens the
 * whole text and closes it again. setJump makes a tap on the text open that post's detail.
 */
public class ExpandTextView extends LinearLayout {

    private static final int COLLAPSED_LINES = 4;
    private static final String NEIGHBOR_INFO = "com.brarotia.zhilincommunity.activity.neighbours.Neighbor_Info";

    private TextView contentText;
    private TextView toggleText;
    private boolean expanded;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_expand_text, this, true);
        contentText = (TextView) findViewById(R.id.expand_content);
        toggleText = (TextView) findViewById(R.id.expand_toggle);
        toggleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                showState();
            }
        });
    }

    /** Shows new text collapsed; the toggle appears once the text is found to need more lines. */
    public void setText(CharSequence text) {
        expanded = false;
        contentText.setMaxLines(Integer.MAX_VALUE);
        contentText.setText(text);
        toggleText.setVisibility(GONE);
        contentText.post(new Runnable() {
            @Override
            public void run() {
                toggleText.setVisibility(contentText.getLineCount() > COLLAPSED_LINES ? VISIBLE : GONE);
                showState();
            }
        });
    }

    /** A tap on the text opens Neighbor_Info for the post with this id. */
    public void setJump(final Context context, final String id) {
        contentText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Named rather than imported, so this view builds apart from the neighbours area.
                context.startActivity(new Intent().setClassName(context, NEIGHBOR_INFO).putExtra("id", id));
            }
        });
    }

    private void showState() {
        if (toggleText.getVisibility() != VISIBLE) {
            return;
        }
        contentText.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        toggleText.setText(expanded ? R.string.expand_close : R.string.expand_open);
    }
}
