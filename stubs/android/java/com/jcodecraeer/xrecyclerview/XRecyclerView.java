// Stand-in for XRecyclerView (library not served): pull down at the top to refresh, scroll to the end to load more, with a spinner drawn while either runs;
// like the library, it puts a header row (the refresh header) at position 0 before the adapter's rows.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class XRecyclerView extends RecyclerView {
    /** Style of the spinner: 0 an arc, any other value three dots. */
    private int mRefreshStyle;
    private int mLoadMoreStyle;
    private boolean mLoadingMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private float mDownY = -1;
    private float mPull;
    private LoadingListener mLoadingListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mPaint.setColor(Color.GRAY);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null ? null : new WrapAdapter(adapter));
    }

    public void setRefreshProgressStyle(int style) {
        mRefreshStyle = style;
    }

    public void setLoadingMoreProgressStyle(int style) {
        mLoadMoreStyle = style;
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mLoadingMoreEnabled = enabled;
        if (!enabled) {
            loadMoreComplete();
        }
    }

    public void refreshComplete() {
        mRefreshing = false;
        invalidate();
    }

    public void loadMoreComplete() {
        mLoadingMore = false;
        invalidate();
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDownY < 0) {
                    mDownY = e.getY();
                }
                mPull = !mRefreshing && !canScrollVertically(-1) ? Math.max(0, e.getY() - mDownY) : 0;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPull > dp(60) && !mRefreshing && !mLoadingMore && mLoadingListener != null) {
                    mRefreshing = true;
                    mLoadingListener.onRefresh();
                }
                mPull = 0;
                mDownY = -1;
                invalidate();
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && mLoadingListener != null && mLoadingMoreEnabled && !mLoadingMore
                && !mRefreshing && getAdapter() != null && getAdapter().getItemCount() > 1 && !canScrollVertically(1)) {
            mLoadingMore = true;
            invalidate();
            mLoadingListener.onLoadMore();
        }
    }

    private void drawSpinner(Canvas canvas, float cy, int style, int alpha) {
        float cx = getWidth() / 2f;
        float r = dp(10);
        long t = SystemClock.uptimeMillis();
        mPaint.setAlpha(alpha);
        if (style == 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawArc(new RectF(cx - r, cy - r, cx + r, cy + r), (t / 3) % 360, 270, false, mPaint);
        } else {
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = -1; i <= 1; i++) {
                canvas.drawCircle(cx + i * r * 1.5f, cy, (t / 150 + i + 3) % 3 == 0 ? r / 2 : r / 3, mPaint);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (mRefreshing || mPull > 0) {
            drawSpinner(canvas, dp(24), mRefreshStyle, mRefreshing ? 255 : (int) Math.min(255, 255 * mPull / dp(60)));
        }
        if (mLoadingMore) {
            drawSpinner(canvas, getHeight() - dp(24), mLoadMoreStyle, 255);
        }
        if (mRefreshing || mLoadingMore) {
            postInvalidateDelayed(50);
        }
    }

    /** Puts the header row at position 0 and shifts the adapter's rows and notifications by one. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private static final int TYPE_HEADER = -4;
        private final Adapter<ViewHolder> inner;

        WrapAdapter(Adapter<ViewHolder> adapter) {
            inner = adapter;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + 1, count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + 1, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + 1, count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyItemMoved(from + 1, to + 1);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Only the header row is added here. The library also adds a footer row for loading
            // more when that is enabled, and this stub instead draws a spinner at the bottom of
            // the view.
            return inner.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_HEADER : inner.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                View header = new View(parent.getContext());
                // Here the header is zero height. The library's refresh header shows an arrow and
                // status text while it is pulled.
                header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
                return new ViewHolder(header) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position > 0) {
                inner.onBindViewHolder(holder, position - 1);
            }
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
