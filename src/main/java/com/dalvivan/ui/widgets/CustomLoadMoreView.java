package com.dalvivan.ui.widgets;

/**
 * Load-more footer of the download history: loading, failed (tap to retry) and end views.
 */
public final class CustomLoadMoreView extends FunnyLoadMoreView {
}
