/*
 * Touch handling is split between two methods. onInterceptTouchEvent records each gesture's start
 * and takes the gesture once it becomes a horizontal drag over a row that has a menu. onTouchEvent
 * then moves that row and settles it on release. Each row is a SwipeRow wrapping the caller's
 * view, produced by MenuAdapter around the adapter given to setAdapter. The list keeps state for
 * the current gesture (start point, touched row and its start offset) and the one open row, which
 * is closed by a touch on another row or by a rebind.
 */
package com.brarotia.zhilincommunity.view.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView whose rows slide left when swiped to reveal the buttons of a SwipeMenu made by the
 * SwipeMenuCreator. A released swipe opens the row when more than half of the menu shows, and
 * closes it otherwise. A tap on a button reports (row position, menu, button index); the row then
 * closes unless the listener returns true.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private final int touchSlop;
    /**
     * Start point from the last ACTION_DOWN; drags are measured from here.
     */
    private float downX;
    private float downY;
    private boolean swiping;
    /**
     * Row under the last ACTION_DOWN, or null if the touch missed every SwipeRow.
     */
    private SwipeRow touchRow;
    private SwipeRow openRow;
    /**
     * Offset of touchRow when the gesture began, so dragging an open row continues from where it
     * already is.
     */
    private int startOffset;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The caller's adapter is wrapped so that every row comes back as a SwipeRow; null clears
        // the list.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startTouch(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isHorizontalDrag(ev)) {
            swiping = true;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // ACTION_DOWN also reaches here when no child consumed it, so the start is
                // recorded on this path too.
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!swiping && isHorizontalDrag(ev)) {
                    swiping = true;
                }
                if (swiping) {
                    // Moving left raises the offset. Starting at 0 with the finger down at x=400,
                    // a move to x=300 gives 100, which setOffset then clamps to the range 0 to
                    // menu width.
                    touchRow.setOffset(startOffset + (int) (downX - ev.getX()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // Release opens the row when more than half the menu shows. With a 200-pixel
                    // menu, an offset of 120 opens it (240 > 200), and 90 closes it (180 is not >
                    // 200).
                    if (touchRow.offset * 2 > touchRow.menuWidth()) {
                        touchRow.setOffset(touchRow.menuWidth());
                        openRow = touchRow;
                    } else {
                        touchRow.setOffset(0);
                    }
                    // The list receives a cancel instead of the release, so it drops its pressed
                    // state and does not treat the swipe as an item click.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startTouch(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        swiping = false;
        // pointToPosition gives an adapter position; the child index is that position minus the
        // first visible position.
        int position = pointToPosition((int) downX, (int) downY);
        View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        touchRow = child instanceof SwipeRow ? (SwipeRow) child : null;
        // A touch anywhere other than the open row closes it, so at most one row is open at a
        // time.
        if (openRow != null && openRow != touchRow) {
            openRow.setOffset(0);
            openRow = null;
        }
        startOffset = touchRow == null ? 0 : touchRow.offset;
    }

    private boolean isHorizontalDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        // A drag counts only over a row with a menu, beyond the system touch slop, and more
        // sideways than vertical.
        return touchRow != null && touchRow.menuWidth() > 0 && dx > touchSlop && dx > dy;
    }

    /** A row: the adapter's view with the menu laid to its right, both shifted by offset. */
    private class SwipeRow extends FrameLayout {
        /**
         * Each row owns its own menu, filled once by the creator when the row is made. A creator
         * set later affects only rows made after that.
         */
        final SwipeMenu menu = new SwipeMenu();
        final LinearLayout menuView;
        View content;
        /**
         * Adapter position last bound to this row. It is updated on every rebind so button clicks
         * report the row's current item.
         */
        int position;
        /**
         * How far the content is shifted left, kept between 0 and menuWidth() by setOffset.
         */
        int offset;

        SwipeRow(Context context) {
            super(context);
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                menuView.addView(createItemView(menu.getMenuItems().get(i), i));
            }
            // menuView sits at the right edge; setOffset pushes it past that edge while the row is
            // closed.
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                    Gravity.RIGHT));
        }

        void setContent(View view) {
            if (content != view) {
                if (content != null) {
                    removeView(content);
                }
                // A view can have only one parent, so the adapter's view is detached from its
                // previous parent before it is added here.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                content = view;
                // Adding at index 0 keeps the content beneath the menu in drawing order.
                addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }

        int menuWidth() {
            int width = 0;
            for (SwipeMenuItem item : menu.getMenuItems()) {
                width += item.getWidth();
            }
            return width;
        }

        void setOffset(int offset) {
            // Example with a 200-pixel menu and an offset of 50: the content moves to -50 and the
            // menu to 150. That shows the menu's left 50 pixels in the gap the content left.
            this.offset = Math.max(0, Math.min(offset, menuWidth()));
            if (content != null) {
                content.setTranslationX(-this.offset);
            }
            menuView.setTranslationX(menuWidth() - this.offset);
        }

        private View createItemView(SwipeMenuItem item, final int index) {
            LinearLayout itemView = new LinearLayout(getContext());
            itemView.setOrientation(LinearLayout.VERTICAL);
            itemView.setGravity(Gravity.CENTER);
            // The item's width becomes the button's fixed width, matching the sum used by
            // menuWidth().
            itemView.setLayoutParams(new LinearLayout.LayoutParams(item.getWidth(),
                    LinearLayout.LayoutParams.MATCH_PARENT));
            itemView.setBackground(item.getBackground());
            if (item.getIcon() != 0) {
                ImageView icon = new ImageView(getContext());
                icon.setImageResource(item.getIcon());
                itemView.addView(icon);
            }
            if (item.getTitle() != null) {
                TextView title = new TextView(getContext());
                title.setText(item.getTitle());
                title.setGravity(Gravity.CENTER);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                title.setTextColor(item.getTitleColor());
                itemView.addView(title);
            }
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the listener returns true the row stays open; with no listener set, the
                    // row always closes.
                    boolean keepOpen = onMenuItemClickListener != null
                            && onMenuItemClickListener.onMenuItemClick(position, menu, index);
                    if (!keepOpen) {
                        setOffset(0);
                        if (openRow == SwipeRow.this) {
                            openRow = null;
                        }
                    }
                }
            });
            return itemView;
        }
    }

    private class MenuAdapter extends BaseAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            // Changes in the caller's adapter are forwarded, so the ListView refreshes through
            // this wrapper.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            // View types pass straight through. A recycled row therefore holds content of the type
            // the caller's adapter expects when row.content comes back as convertView.
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeRow row = convertView instanceof SwipeRow ? (SwipeRow) convertView
                    : new SwipeRow(getContext());
            // The row's current content is offered for reuse; a new row has none, so the caller's
            // adapter gets null.
            row.setContent(adapter.getView(position, row.content, row));
            row.position = position;
            // A rebound row may show a different item, so it is closed. If it was the open row, it
            // is no longer tracked as open.
            row.setOffset(0);
            if (openRow == row) {
                openRow = null;
            }
            return row;
        }
    }
}
