/*
 * Wraps a click listener and drops clicks that come too soon after the previous one, with a
 * default gap of 200 ms.
 */
package com.galnotra.sdk.base;

import android.view.View;

/**
 * 控制OnClick事件发生的频率<p>
 *
 * 使用方式为setOnClickListener(new ThrottledClickListener(listener));
 */
public class ThrottledClickListener implements View.OnClickListener {
    /**
     * 基本OnClickListener
     */
    private View.OnClickListener listener;

    /**
     * 最小安全间隔<p>
     * 下一次onClick，距离上一次至少间隔minIntervalMillis
     */
    private long minIntervalMillis = 0;

    /**
     * 上一次操作时间
     */
    private long lastClickTime = 0;

    public ThrottledClickListener(View.OnClickListener listener) {
        this(listener, 200);
    }

    public ThrottledClickListener(View.OnClickListener listener, long minIntervalMillis) {
        this.listener = listener;
        this.minIntervalMillis = minIntervalMillis;
    }

    @Override
    public final void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // The gap is measured from the last click received, whether or not it was forwarded, and
        // must be strictly greater than the interval. With 200 ms, clicks at 1000, 1150 and 1300
        // forward only the first, because each later click is within 200 ms of the one before. The
        // first click passes because lastClickTime starts at 0.
        if (currentTime - lastClickTime > minIntervalMillis && listener != null) {
            listener.onClick(v);
        }
        lastClickTime = currentTime;
    }
}
