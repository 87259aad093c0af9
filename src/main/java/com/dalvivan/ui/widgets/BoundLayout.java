/*
 * Lays out up to three children along one axis: an optional header, a content view and an optional
 * footer. When the content cannot scroll further, a drag pulls it out of place with damping, and a
 * restore animation starts on release. Touch flows from onInterceptTouchEvent or onTouchEvent
 * through handleTouchMove, which decides whether a drag has begun, into scrollBy, which shifts the
 * views and updates the shared offset fields. onLayout reads those offsets again, so a relayout
 * keeps the current positions. Before each restore animation, updateAnimationDuration stores the
 * starting offset in scrollBase, which scrollByFraction scales back toward zero. Each child's
 * LayoutParams mode decides how the header and footer move with the content.
 */
package com.dalvivan.ui.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.medy.funny.plus.R;

public class BoundLayout extends FrameLayout {

  /**
   * Taken from the inflated children in onFinishInflate or set by the setter methods; any of them
   * may be null.
   */
  private View headerView;
  private View contentView;
  private View footerView;

  /**
   * Minimum travel in pixels, from the platform's scaled touch slop, before a move counts as a
   * drag.
   */
  private int touchSlop;
  /**
   * Pointer whose coordinates drive the drag; INVALID_POINTER_ID between gestures.
   */
  private int activePointerId;
  /**
   * True once handleTouchMove has accepted a drag; cleared on each down, and on up and cancel.
   */
  private boolean isDragging;

  /**
   * Compared only against LinearLayout.HORIZONTAL; any other value means the vertical axis.
   */
  private int orientation;

  /**
   * Base position of the active pointer: the down point until a drag starts, then the point of the
   * previous drag step.
   */
  private float lastX;
  private float lastY;

  /**
   * Set when a drag starts and used to stop the content from crossing its resting place during
   * that drag.
   */
  int direction; //1 for top or left, -1 for bottom or right
  /**
   * Content offset captured when the restore animation is prepared.
   */
  private int scrollBase;

  /**
   * Pixel offsets along the active axis. headerOffset is where the header's trailing edge sits
   * past the padding start, footerOffset is the footer's leading edge relative to the layout's far
   * end, and contentOffset is the content's shift from rest. All persist across layouts.
   */
  int headerOffset;
  int footerOffset;
  int contentOffset;

  private Animation restoreAnimation;

  /**
   * Converts params passed to addView into this class's LayoutParams so checkLayoutParams accepts
   * them; the mode is kept when the source is already a BoundLayout.LayoutParams.
   */
  @TargetApi(Build.VERSION_CODES.KITKAT)
  @Override protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
    return convertLayoutParams(p);
  }

  public BoundLayout(Context context) {
    this(context, null);
  }

  public BoundLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BoundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(context, attrs, defStyleAttr, 0);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public BoundLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initAttributes(context, attrs, defStyleAttr, defStyleRes);
  }

  /**
   * Places the content at scrollBase scaled by (1 - fraction), treating its current left or top as
   * the present offset and scrolling by the difference. With no padding, scrollBase 60 and
   * fraction 0.5 give 60 + (int) -30 = 30, so from 60 this is scrollBy(-30); fraction 1 reaches 0.
   */
  void scrollByFraction(float fraction) {
    int currentOffset = orientation == LinearLayout.HORIZONTAL ? contentView.getLeft()
        : contentView.getTop();
    scrollBy(scrollBase + (int) (-scrollBase * fraction) - currentOffset);
  }

  private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    direction = 0;
    activePointerId = MotionEvent.INVALID_POINTER_ID;
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    // Built once and reused; startRestoreAnimation only changes its duration.
    restoreAnimation = new RestoreAnimation(this);
    restoreAnimation.setInterpolator(new DecelerateInterpolator(2.0f));
    restoreAnimation.setAnimationListener(new RestoreAnimationListener(this));

    // Orientation comes from the BoundLayout styleable, honoring the default style attribute and
    // resource.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BoundLayout, defStyleAttr, defStyleRes);
    // Horizontal when unset.
    orientation = a.getInt(R.styleable.BoundLayout_orientation, LinearLayout.HORIZONTAL);
    a.recycle();
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();

    int childCount = getChildCount();
    // Children are taken by position: one child is the content, two are header and content, three
    // are header, content and footer; more than three throws.
    if (childCount > 3) {
      throw new IllegalStateException("HorizontalBoundView can host at most three children");
    }

    if (childCount == 1) {
      contentView = getChildAt(0);
    } else if (childCount == 2) {
      headerView = getChildAt(0);
      contentView = getChildAt(1);
    } else {
      headerView = getChildAt(0);
      contentView = getChildAt(1);
      footerView = getChildAt(2);
    }

    // The content's own over-scroll effect is turned off, and pulling past its end is shown by
    // this layout moving it instead.
    if (contentView != null) {
      contentView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
  }

  /**
   * Children are placed by layoutHorizontal or layoutVertical instead of FrameLayout's gravity
   * rules; an exception from either is printed and ends the pass.
   */
  @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    if (orientation == LinearLayout.HORIZONTAL) {
      try {
        layoutHorizontal();
      } catch (Exception e) {
        e.printStackTrace();
      }

    } else {
      try {
        layoutVertical();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Places each child at the padding start, shifted along x by its stored offset. Without padding,
   * a 100 px mode 0 header gets headerOffset 100 and sits at 0..100, drawn beneath the content; a
   * mode 1 or 2 header with headerOffset 0 sits at -100..0, just off the left edge.
   */
  private void layoutHorizontal() {
    int paddingLeft = getPaddingLeft();
    int paddingTop = getPaddingTop();

    if (headerView != null) {
      LayoutParams headerLayoutParams = (LayoutParams) headerView.getLayoutParams();
      if (headerLayoutParams.getMode() == 0) {
        headerOffset = headerView.getMeasuredWidth();
      }
      headerView.layout(paddingLeft + headerOffset - headerView.getMeasuredWidth(), paddingTop,
          paddingLeft + headerOffset, paddingTop + headerView.getMeasuredHeight());
    }

    if (footerView != null) {
      LayoutParams footerLayoutParams = (LayoutParams) footerView.getLayoutParams();
      // A mode 0 footer sits fully inside the right edge; in other modes footerOffset 0 places it
      // just beyond it.
      if (footerLayoutParams.getMode() == 0) {
        footerOffset = -footerView.getMeasuredWidth();
      }
      footerView.layout(paddingLeft + footerOffset + getMeasuredWidth(), paddingTop,
          paddingLeft + footerOffset + getMeasuredWidth() + footerView.getMeasuredWidth(),
          paddingTop + footerView.getMeasuredHeight());
    }

    // contentOffset carries a drag in progress through a relayout.
    if (contentView != null) {
      contentView.layout(paddingLeft + contentOffset, paddingTop,
          paddingLeft + contentOffset + contentView.getMeasuredWidth(),
          paddingTop + contentView.getMeasuredHeight());
    }
  }

  /**
   * Same placement as layoutHorizontal, along y with heights.
   */
  private void layoutVertical() {
    int paddingLeft = getPaddingLeft();
    int paddingTop = getPaddingTop();

    if (headerView != null) {
      LayoutParams headerLayoutParams = (LayoutParams) headerView.getLayoutParams();
      if (headerLayoutParams.getMode() == 0) {
        headerOffset = headerView.getMeasuredHeight();
      }
      headerView.layout(paddingLeft, paddingTop + headerOffset - headerView.getMeasuredHeight(),
          paddingLeft + headerView.getMeasuredWidth(), paddingTop + headerOffset);
    }

    if (footerView != null) {
      LayoutParams footerLayoutParams = (LayoutParams) footerView.getLayoutParams();
      if (footerLayoutParams.getMode() == 0) {
        footerOffset = -footerView.getMeasuredHeight();
      }
      footerView.layout(paddingLeft, paddingTop + footerOffset + getMeasuredHeight(),
          paddingLeft + footerView.getMeasuredWidth(),
          paddingTop + footerOffset + getMeasuredHeight() + footerView.getMeasuredHeight());
    }

    if (contentView != null) {
      contentView.layout(paddingLeft, paddingTop + contentOffset,
          paddingLeft + contentView.getMeasuredWidth(),
          paddingTop + contentOffset + contentView.getMeasuredHeight());
    }
  }

  /**
   * Claims the gesture only once handleTouchMove sees a move past the slop that the content cannot
   * scroll itself; until then events reach the children. The down position becomes the base for
   * that check.
   */
  @Override public boolean onInterceptTouchEvent(MotionEvent e) {
    if (!isEnabled()) {
      return false;
    }

    final int action = e.getActionMasked();
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        activePointerId = e.getPointerId(0);
        isDragging = false;
        final int pointerIndexDown = e.findPointerIndex(activePointerId);
        if (pointerIndexDown < 0) {
          return false;
        }
        lastX = e.getX(pointerIndexDown);
        lastY = e.getY(pointerIndexDown);
        break;

      case MotionEvent.ACTION_MOVE:
        // A move with no recorded down, as after up or cancel, is never intercepted.
        if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
          return false;
        }

        final int pointerIndexMove = e.findPointerIndex(activePointerId);
        if (pointerIndexMove < 0) {
          return false;
        }

        final float x = e.getX(pointerIndexMove);
        final float y = e.getY(pointerIndexMove);
        handleTouchMove(x, y);
        break;

      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        isDragging = false;
        activePointerId = MotionEvent.INVALID_POINTER_ID;
    }

    // Returning true hands the rest of the gesture to onTouchEvent.
    return isDragging;
  }

  @Override public boolean onTouchEvent(MotionEvent e) {
    if (!isEnabled()) {
      return false;
    }

    final int action = e.getActionMasked();
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        activePointerId = e.getPointerId(0);
        isDragging = false;
        break;

      case MotionEvent.ACTION_MOVE:
        final int pointerIndexMove = e.findPointerIndex(activePointerId);
        if (pointerIndexMove < 0) {
          return false;
        }

        final float x = e.getX(pointerIndexMove);
        final float y = e.getY(pointerIndexMove);
        // Can start the drag here too, for example when no child consumed the down event.
        handleTouchMove(x, y);

        // Despite the names, xDiff and yDiff hold the pointer's current coordinates; diff - delta
        // below is the distance moved since the last step.
        final float xDiff = e.getX(pointerIndexMove);
        final float yDiff = e.getY(pointerIndexMove);
        float diff = orientation == LinearLayout.HORIZONTAL ? xDiff : yDiff;
        float delta = orientation == LinearLayout.HORIZONTAL ? lastX : lastY;

        if (isDragging) {
          //增加衰减系数
          int ratio = 21;
          // Damps the finger by 2.1: a 21 px move shifts the content 10 px, truncated toward zero.
          int increment = (int) ((diff - delta) / (ratio / 10f));
          // One drag never carries the content past rest: with direction 1 and contentOffset 15,
          // an increment of -20 would give -5, so the scroll is -15 and the content stops at 0.
          boolean overScrollToLeftEdge = (direction == 1) && (contentOffset + increment < 0);
          boolean overScrollToRightEdge = (direction == -1) && (contentOffset + increment > 0);
          scrollBy((overScrollToLeftEdge || overScrollToRightEdge) ? -contentOffset : increment);
          // Advanced only while dragging, so before a drag starts the slop check keeps measuring
          // from the down position.
          lastX = xDiff;
          lastY = yDiff;
        }
        break;

      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        // Only a real drag starts the restore animation; the gesture ends here either way.
        if (isDragging) {
          isDragging = false;
          startRestoreAnimation();
        }
        activePointerId = MotionEvent.INVALID_POINTER_ID;
        return false;

      case MotionEvent.ACTION_POINTER_DOWN:
        // A new finger takes over, and its position becomes the base so the content does not jump.
        final int index = e.getActionIndex();
        if (index < 0) {
          return false;
        }
        activePointerId = e.getPointerId(index);
        lastX = e.getX(index);
        lastY = e.getY(index);
        break;

      case MotionEvent.ACTION_POINTER_UP:
        final int pointerIndex = e.getActionIndex();
        if (e.getPointerId(pointerIndex) == activePointerId) {
          // When the active finger lifts, the other of the first two pointers takes over: index 1
          // if index 0 lifted, otherwise index 0.
          final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
          activePointerId = e.getPointerId(newPointerIndex);
          lastX = e.getX(newPointerIndex);
          lastY = e.getY(newPointerIndex);
        }
        break;

      default:
        break;
    }

    // Consuming every other event keeps the move stream coming to this view.
    return true;
  }

  /**
   * Reports whether v, or any descendant under the point (dx, dy) in v's coordinates, can scroll
   * in the given direction along the current axis. Children are hit-tested from the last index
   * down, and each hit child is checked recursively with the point shifted by the group's scroll
   * and the child's left and top.
   */
  private boolean canChildScroll(View v, float dx, float dy, int direction) {
    if (v instanceof ViewGroup) {
      final ViewGroup group = (ViewGroup) v;
      final int sx = group.getScrollX();
      final int sy = group.getScrollY();
      final int count = group.getChildCount();

      for (int i = count - 1; i >= 0; i--) {
        View child = group.getChildAt(i);
        float realX = sx + dx;
        float realY = sy + dy;
        if ((realX >= child.getLeft()) && (realX < child.getRight()) && (realY >= child.getTop())
            && (realY < child.getBottom()) && canChildScroll(child, realX - child.getLeft(),
            realY - child.getTop(), direction)) {
          return true;
        }
      }

      return orientation == LinearLayout.HORIZONTAL ? v.canScrollHorizontally(direction)
          : v.canScrollVertically(direction);
    } else {
      return orientation == LinearLayout.HORIZONTAL ? v.canScrollHorizontally(direction)
          : v.canScrollVertically(direction);
    }
  }

  /**
   * Runs only until a drag starts; after that the move handlers apply increments.
   */
  private void handleTouchMove(float x, float y) {
    if (isDragging) {
      return;
    }

    if (orientation == LinearLayout.HORIZONTAL) {
      onHorizontalDrag(x, y);
    } else {
      onVerticalDrag(x, y);
    }
  }

  /**
   * Starts a horizontal drag when the pointer has moved more across than along, beyond touchSlop
   * from lastX, and the content cannot scroll that way. A move right checks scrolling left (-1),
   * meaning the content is at its start.
   */
  private void onHorizontalDrag(float x, float y) {
    final float xDiff = x - lastX;
    final float yDiff = y - lastY;

    if (Math.abs(xDiff) < Math.abs(yDiff)) {
      return;
    }

    if ((xDiff > touchSlop && !canChildScroll(contentView, x, y, -1))
        || (xDiff < -touchSlop && !canChildScroll(contentView, x, y, 1))) {
      // Shifts the base by the slop so the first drag step excludes it: down at 100, slop 16 and
      // pointer at 130 give lastX 116, so the first step counts 14 px.
      lastX += xDiff > 0 ? touchSlop : -touchSlop;
      // 1 means the content is pulled right or down toward the header; -1 means left or up toward
      // the footer.
      direction = xDiff > 0 ? 1 : -1;
      isDragging = true;
      // Asks ancestors not to intercept the rest of this gesture.
      requestDisallowInterceptTouchEvent(true);
    }
  }

  /**
   * Vertical counterpart of onHorizontalDrag; equal movement on both axes passes this check, and
   * it also passes the horizontal one.
   */
  private void onVerticalDrag(float x, float y) {
    final float xDiff = x - lastX;
    final float yDiff = y - lastY;

    if (Math.abs(xDiff) > Math.abs(yDiff)) {
      return;
    }

    if ((yDiff > touchSlop && !canChildScroll(contentView, x, y, -1))
        || (yDiff < -touchSlop && !canChildScroll(contentView, x, y, 1))) {
      lastY += yDiff > 0 ? touchSlop : -touchSlop;
      direction = yDiff > 0 ? 1 : -1;
      isDragging = true;
      requestDisallowInterceptTouchEvent(true);
    }
  }

  private void scrollBy(int distance) {
    // A zero distance is dropped before any view is touched.
    if (distance == 0) {
      return;
    }

    if (orientation == LinearLayout.HORIZONTAL) {
      scrollHorizontally(distance);
    } else {
      scrollVertically(distance);
    }
  }

  /**
   * Content always moves. A mode 2 header follows the content until it is fully shown and stays
   * there while the content is further out. Mode 1 always follows. Mode 0 does not move here. The
   * footer mirrors this against the right edge.
   */
  private void scrollHorizontally(int distance) {
    if (headerView != null) {
      LayoutParams headerViewLayoutParams = (LayoutParams) headerView.getLayoutParams();
      int headerMode = headerViewLayoutParams.getMode();
      if (headerMode == 2 && headerView.getLeft() <= 0) {
        // The header's trailing edge follows the content's new offset, capped at the header's
        // width: width 100, contentOffset 90 and distance 30 give min(120, 100) = 100, fully
        // shown. The header moves by the change from the stored offset, which is then replaced.
        int offset = Math.min(contentOffset + distance, headerView.getMeasuredWidth());
        ViewCompat.offsetLeftAndRight(headerView, offset - headerOffset);
        headerOffset = offset;
      } else if (headerMode == 1) {
        headerOffset += distance;
        ViewCompat.offsetLeftAndRight(headerView, distance);
      }
    }

    if (contentView != null) {
      // Content is updated before the footer, whose mode 2 rule reads the new contentOffset.
      contentOffset += distance;
      ViewCompat.offsetLeftAndRight(contentView, distance);
    }

    if (footerView != null) {
      LayoutParams footerViewLayoutParams = (LayoutParams) footerView.getLayoutParams();
      int footerMode = footerViewLayoutParams.getMode();
      if (footerMode == 2
          && footerView.getRight() >= getMeasuredWidth()) {
        // The footer's leading edge follows the content, capped at its width: an 80 px footer at
        // contentOffset -50 slides in 50 px, and at -120 it stops at -80.
        int offset = Math.max(contentOffset, -footerView.getMeasuredWidth());
        ViewCompat.offsetLeftAndRight(footerView, offset - footerOffset);
        footerOffset = offset;
      } else if (footerMode == 1) {
        footerOffset += distance;
        ViewCompat.offsetLeftAndRight(footerView, distance);
      }
    }
  }

  /**
   * Same rules as scrollHorizontally along y, using top, bottom and heights.
   */
  private void scrollVertically(int distance) {
    if (headerView != null) {
      LayoutParams headerViewLayoutParams = (LayoutParams) headerView.getLayoutParams();
      int headerMode = headerViewLayoutParams.getMode();
      if (headerMode == 2 && headerView.getTop() <= 0) {
        int offset = Math.min(contentOffset + distance, headerView.getMeasuredHeight());
        ViewCompat.offsetTopAndBottom(headerView, offset - headerOffset);
        headerOffset = offset;
      } else if (headerMode == 1) {
        headerOffset += distance;
        ViewCompat.offsetTopAndBottom(headerView, distance);
      }
    }

    if (contentView != null) {
      contentOffset += distance;
      ViewCompat.offsetTopAndBottom(contentView, distance);
    }

    if (footerView != null) {
      LayoutParams footerViewLayoutParams = (LayoutParams) footerView.getLayoutParams();
      int footerMode = footerViewLayoutParams.getMode();
      if (footerMode == 2
          && footerView.getBottom() >= getMeasuredHeight()) {
        int offset = Math.max(contentOffset, -footerView.getMeasuredHeight());
        ViewCompat.offsetTopAndBottom(footerView, offset - footerOffset);
        footerOffset = offset;
      } else if (footerMode == 1) {
        footerOffset += distance;
        ViewCompat.offsetTopAndBottom(footerView, distance);
      }
    }
  }

  /**
   * Duration scales with how far the content is out, relative to the header size when the offset
   * is positive, the footer size otherwise, or a fifth of this layout's size when that view is
   * absent. Header width 100 and offset 60 give 250 * 60 / 100 = 150 ms; offset 0 gives 0.
   */
  private void updateAnimationDuration() {
    float baseLength;

    // Captured here, before the animation runs, as the base that scrollByFraction scales down.
    scrollBase = contentOffset;

    if (orientation == LinearLayout.HORIZONTAL) {
      if (scrollBase > 0) {
        baseLength =
            headerView != null ? headerView.getMeasuredWidth() : getMeasuredWidth() / 5;
      } else {
        baseLength =
            footerView != null ? footerView.getMeasuredWidth() : getMeasuredWidth() / 5;
      }
    } else {
      if (scrollBase > 0) {
        baseLength =
            headerView != null ? headerView.getMeasuredHeight() : getMeasuredHeight() / 5;
      } else {
        baseLength =
            footerView != null ? footerView.getMeasuredHeight() : getMeasuredHeight() / 5;
      }
    }
    long duration = (long) (250 * Math.abs(scrollBase) / baseLength);
    restoreAnimation.setDuration(duration);
  }

  private void startRestoreAnimation() {
    updateAnimationDuration();
    // Any animation still on this view is cleared before the restore animation starts.
    clearAnimation();
    startAnimation(restoreAnimation);
  }

  /**
   * Inserted at index 0, so it is drawn first, beneath the content.
   */
  public void setHeaderView(View header) {
    headerView = header;
    addView(header, 0);
  }

  public void setFooterView(View footer) {
    footerView = footer;
    // Appended after all current children.
    addView(footer, getChildCount());
  }

  public void setContentView(View view) {
    contentView = view;
    // Placed right after the header, or first when there is none.
    addView(view, headerView == null ? 0 : 1);
  }

  public void setOrientation(int orientation) {
    // Only a change triggers relayout; the stored offsets are kept.
    if (this.orientation != orientation) {
      this.orientation = orientation;
      requestLayout();
    }
  }

  /**
   * Other params fail, so they go through generateLayoutParams(ViewGroup.LayoutParams) and gain a
   * mode.
   */
  @Override protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
    return p instanceof LayoutParams;
  }

  /**
   * Full width, wrapped height and mode 2.
   */
  @Override protected LayoutParams generateDefaultLayoutParams() {
    return new LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.WRAP_CONTENT);
  }

  @Override public LayoutParams generateLayoutParams(AttributeSet attrs) {
    return new LayoutParams(getContext(), attrs);
  }

  @TargetApi(Build.VERSION_CODES.KITKAT)
  protected LayoutParams convertLayoutParams(ViewGroup.LayoutParams p) {
    return (p instanceof LayoutParams) ? new LayoutParams((LayoutParams) p) : new LayoutParams(p);
  }

  /**
   * Adds the mode that decides how a header or footer moves: 0 stays fixed in view, 1 moves one to
   * one with the content, and 2 follows the content until fully shown.
   */
  public static class LayoutParams extends FrameLayout.LayoutParams {

    int mode = 2;

    public LayoutParams(int width, int height) {
      super(width, height);
    }

    public LayoutParams(Context context, AttributeSet attrs) {
      super(context, attrs);
      TypedArray a =
          context.obtainStyledAttributes(attrs, R.styleable.BoundLayout);
      // 2 when unset.
      mode = a.getInt(R.styleable.BoundLayout_mode, 2);
      a.recycle();
    }

    /**
     * Plain params get the default mode 2.
     */
    public LayoutParams(ViewGroup.LayoutParams lp) {
      super(lp);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public LayoutParams(LayoutParams source) {
      super(source);
      // Copies the mode along with the base fields.
      mode = source.mode;
    }

    public int getMode() {
      return mode;
    }
  }
}
