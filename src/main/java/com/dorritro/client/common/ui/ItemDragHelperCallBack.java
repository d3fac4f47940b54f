/*
 * Lets the rows of a RecyclerView be dragged up and down, and passes each change of position to a
 * listener. The callback itself changes no data, so the listener has to move the item for the list
 * to match what is shown.
 */
package com.dorritro.client.common.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemTouchHelper callback that drags rows up and down and reports each move to the
 * OnDragListener. Dragging starts only through ItemTouchHelper.startDrag, and rows can't be
 * swiped away.
 */
public class ItemDragHelperCallBack extends ItemTouchHelper.Callback {

    private final OnDragListener mOnDragListener;

    public ItemDragHelperCallBack(OnDragListener onDragListener) {
        mOnDragListener = onDragListener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // Zero swipe flags mean no swipe direction is accepted, so onSwiped is not reached.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView,
                          @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        if (mOnDragListener != null) {
            // The positions come from the adapter, so either can be RecyclerView.NO_POSITION while
            // updates are pending.
            mOnDragListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        // True tells ItemTouchHelper the move took place, even when there is no listener.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
