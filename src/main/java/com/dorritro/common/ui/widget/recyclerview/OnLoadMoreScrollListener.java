/*
 * On each scroll, reads the visible position range and the item count from a linear or
 * staggered-grid layout manager, then calls onBottomLoadMore or onTopLoadMore when that range
 * comes within the threshold of the list's end or start. Each direction fires once per item count:
 * the count is stored when a load fires, so scrolling again at the same size does nothing until
 * the count changes or the adapter reports onChanged, which resets both. The adapter observer is
 * registered during the first scroll after the RecyclerView's adapter differs from the stored one.
 * Bottom is checked first, and at most one direction fires per scroll.
 */
package com.dorritro.common.ui.widget.recyclerview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dorritro.common.mLog.MLog;

/**
 * recyclerview的滚动监听，提供最底部（右侧）加载更多和最顶部（左侧）加载更多的监听。在数据为空时不执行加载。
 */
public abstract class OnLoadMoreScrollListener extends RecyclerView.OnScrollListener {
    /** 可见范围的第一个位置 */
    private int firstPosition;
    /** 可见范围的最后一个位置 */
    private int lastPosition;
    /** 数据总数 */
    private int itemCount;

    /**
     * Item count when the last bottom (or top) load fired; since an empty list returns early,
     * resetting to 0 always re-arms loading.
     */
    private int lastBottomLoadCount;
    private int lastTopLoadCount;
    /** 预加载阈值(距离底部的条目数) */
    private int thresholdBottom;
    /** 预加载阈值(距离顶部的条目数) */
    private int thresholdTop;

    /** 实际的adapter */
    private RecyclerView.Adapter adapter;
    /**
     * Only onChanged is overridden, so range notifications such as item inserts do not reset the
     * counts; those re-arm loading only through a new item count.
     */
    private RecyclerView.AdapterDataObserver dataObserver =
            new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    /** adapter内容变化时恢复上次加载更多数量，保证数据层发生变化后可以继续触发加载。 */
                    lastBottomLoadCount = 0;
                    lastTopLoadCount = 0;
                }
            };

    public OnLoadMoreScrollListener() {
        this(0, 0);
    }

    public OnLoadMoreScrollListener(int thresholdBottom, int thresholdTop) {
        this.thresholdBottom = thresholdBottom;
        this.thresholdTop = thresholdTop;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (adapter != recyclerView.getAdapter()) {
            adapter = recyclerView.getAdapter();
            if (adapter != null) {
                try {
                    // Registering the same observer twice on one adapter throws, which can happen
                    // when an adapter seen earlier is set again; the catch logs it instead of
                    // crashing the scroll.
                    adapter.registerAdapterDataObserver(dataObserver);
                } catch (Throwable e) {
                    MLog.error(this, "onScrolled registerAdapterDataObserver error!", e);
                }
            }
        }

        // Completely visible positions are used here, so a partly shown edge item does not count
        // as reached; they are -1 when no item is fully visible, which the top check excludes.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager =
                    (LinearLayoutManager) recyclerView.getLayoutManager();
            itemCount = layoutManager.getItemCount();
            //以下参数是计算左右滑时显示的
            //计算当前最后一个完全可见的position
            lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            //计算当前第一个完全可见的position;
            firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        } else {
            // Each span reports its own positions, so the max of the last ones and the min of the
            // first ones give the overall range, e.g. spans ending at 17 and 19 give lastPosition
            // 19; these include partly visible items.
            StaggeredGridLayoutManager layoutManager =
                    (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            int spanCount = layoutManager.getSpanCount();

            int[] lastItemPositions = new int[spanCount];
            int[] firstItemPositions = new int[spanCount];

            layoutManager.findLastVisibleItemPositions(lastItemPositions);
            layoutManager.findFirstVisibleItemPositions(firstItemPositions);

            lastPosition = findMax(lastItemPositions);
            firstPosition = findMin(firstItemPositions);
            itemCount = layoutManager.getItemCount();
        }

        if (itemCount == 0) {
            return;
        }
        /** 全部数据在一屏内完全可见时不自动触发加载 */
        if (firstPosition == 0 && lastPosition == itemCount - 1) {
            return;
        }
        /**
         * 数据变化时需要重新将topLoadCount和bottomLoadCount置空才能继续触发加载，不然数据变化（如加载到数据）后仍然
         * 在指定位置时无法继续加载。
         */
        if (lastBottomLoadCount != itemCount
                && lastPosition >= (itemCount - 1 - thresholdBottom)) {
            // Example: with itemCount 20 and thresholdBottom 2, the load fires once lastPosition
            // reaches 17 (20 - 1 - 2), and storing 20 blocks repeats until the count changes.
            lastBottomLoadCount = itemCount;
            onBottomLoadMore();
        } else if (lastTopLoadCount != itemCount && firstPosition >= 0
                && (firstPosition - thresholdTop <= 0)) {
            // Fires when firstPosition is at most thresholdTop, so a threshold of 0 needs position
            // 0; it is skipped on any scroll where the bottom condition holds.
            lastTopLoadCount = itemCount;
            onTopLoadMore();
        }
    }

    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * If any span reports -1 for its first position, the result is -1 and the top load cannot fire
     * on that scroll.
     */
    private int findMin(int[] firstPositions) {
        int min = firstPositions[0];
        for (int value : firstPositions) {
            if (value < min) {
                min = value;
            }
        }
        return min;
    }

    /** 滑动到底部handle **/
    public abstract void onBottomLoadMore();

    /** 滑动到顶部handle **/
    public abstract void onTopLoadMore();
}
