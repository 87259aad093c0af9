/*
 * Grows HotFragment's tip banner from zero to its measured height as the animator runs from 0 to
 * 1, then starts the collapse animation.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class TipsExpandListener implements ValueAnimator.AnimatorUpdateListener{
    final HotFragment fragment;
    final int targetHeight;
    final ValueAnimator collapseAnimator;
    TipsExpandListener(HotFragment f,int targetHeight, ValueAnimator collapseAnimator){
        fragment=f;
        this.targetHeight=targetHeight;
        this.collapseAnimator=collapseAnimator;
    }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float mul = (float) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = fragment.topTipsLayout.getLayoutParams();
            // The height is targetHeight times progress, truncated; for example, 80 px at 0.33
            // gives 26.
            int calculateHeight =  (int) (targetHeight * mul);
            layoutParams.height = calculateHeight;
            fragment.topTipsLayout.setLayoutParams(layoutParams);
            // Starting the collapse here makes it follow the finished expand, and its own start
            // delay then keeps the banner fully open before it shrinks.
            if(mul==1){
                collapseAnimator.start();
            }
        }
    }
