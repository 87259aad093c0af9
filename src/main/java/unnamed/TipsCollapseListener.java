/*
 * Shrinks HotFragment's tip banner from its measured height to zero as the animator runs from 0 to
 * 1, then hides it.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

class TipsCollapseListener implements ValueAnimator.AnimatorUpdateListener{
   final HotFragment fragment;
    final int startHeight;
    TipsCollapseListener(HotFragment fragment,int startHeight){
        this.fragment=fragment;
        this.startHeight=startHeight;
    }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float mul = (float) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = fragment.topTipsLayout.getLayoutParams();
            // The height is startHeight times (1 - progress); for example, 80 px at 0.75 gives 80
            // - 60 = 20.
            int calculateHeight = startHeight - (int) (startHeight * mul);
            layoutParams.height = calculateHeight;
            fragment.topTipsLayout.setLayoutParams(layoutParams);
            // On the final frame the value is 1 and the height is 0, so the layout is then set to
            // GONE.
            if(mul==1){
                fragment.topTipsLayout.setVisibility(View.GONE);
            }
        }
    }
