/*
 * Adapts DiffUtil's position-based checks to element-based ones: the position overloads fetch the
 * old and new elements and pass them, with their positions, to overridable element overloads. Both
 * element overloads default to the same FP.equals check, so subclasses override them to tell
 * identity from content. A null list reports size zero.
 */
package com.dorritro.common.ui.widget.recyclerview.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.dorritro.common.util.FP;

import java.util.List;

public class SimpleDiffCallback<O, N> extends DiffUtil.Callback {
    private List<O> oldList;
    private List<N> newList;

    public SimpleDiffCallback(List<O> oldList, List<N> newList) {
        setList(oldList, newList);
    }

    /**
     * Replaces both lists so one instance can be reused; call it before starting another diff.
     */
    public void setList(List<O> oldList, List<N> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    public boolean areItemsTheSame(
            O oldData, N newData, int oldItemPosition, int newItemPosition) {
        return FP.equals(oldData, newData);
    }

    public boolean areContentsTheSame(
            O oldData, N newData, int oldItemPosition, int newItemPosition) {
        return FP.equals(oldData, newData);
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }

    @Override
    public int getOldListSize() {
        return (oldList == null) ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return (newList == null) ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // DiffUtil only asks for positions below the reported sizes, so a null list, which reports
        // size 0, is never indexed here.
        O oldData = oldList.get(oldItemPosition);
        N newData = newList.get(newItemPosition);
        return areItemsTheSame(oldData, newData, oldItemPosition, newItemPosition);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        O oldData = oldList.get(oldItemPosition);
        N newData = newList.get(newItemPosition);
        return areContentsTheSame(oldData, newData, oldItemPosition, newItemPosition);
    }
}
