// Stands in for BaseRecyclerViewAdapterHelper's com.chad.library.adapter.base.entity.MultiItemEntity (not served here).
package com.chad.library.adapter.base.entity;

/**
 * An item that picks its own row layout in a BaseMultiItemQuickAdapter.
 */
public interface MultiItemEntity {
    int getItemType();
}
