package com.dalvivan.ui.widgets;

/**
 * Load-more footer of the collection list: loading, failed (tap to retry) and end views.
 */
public final class FunLoadMoreView extends FunnyLoadMoreView {
}
