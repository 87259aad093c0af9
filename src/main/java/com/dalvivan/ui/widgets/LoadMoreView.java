package com.dalvivan.ui.widgets;

/**
 * Load-more footer of the My GIFs list: loading, failed (tap to retry) and end views.
 */
public final class LoadMoreView extends FunnyLoadMoreView {
}
