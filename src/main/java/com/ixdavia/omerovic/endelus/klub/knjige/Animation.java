/*
 * Static helpers that slide a view into its resting place by animating its translation from an
 * offset to zero, or in one case from zero out to an offset. Each method builds an AnimatorSet
 * holding one ObjectAnimator and starts it at once, so the caller gets a fire-and-forget slide of
 * 250 or 350 ms. Nothing is kept between calls.
 */
package com.ixdavia.omerovic.endelus.klub.knjige;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

public class Animation {
    /**
     * With ideDole true the item starts 300 px below its place and rises; with false it starts 300
     * px above and drops. FavoritesCardAdapter passes true when the bound position is greater than
     * the previous one.
     */
    public static void animate(RecyclerView.ViewHolder holder, boolean ideDole) {
        AnimatorSet animatorSet = new AnimatorSet();//da se sve animacije pokrenu u isto vrijeme
        ObjectAnimator animatorTranslateY = ObjectAnimator.ofFloat(holder.itemView, View.TRANSLATION_Y, ideDole ? 300 : -300, 0);
        animatorTranslateY.setDuration(350);
        animatorSet.playTogether(animatorTranslateY);
        animatorSet.start();
    }

    public static void animateImage(ImageView image) {
        AnimatorSet animatorSet = new AnimatorSet();//da se sve animacije pokrenu u isto vrijeme
        // The image enters from 300 px to the right, as the action bar icons do when a screen
        // opens.
        ObjectAnimator animatorTranslateX = ObjectAnimator.ofFloat(image, View.TRANSLATION_X, 300, 0);
        animatorTranslateX.setDuration(350);
        animatorSet.playTogether(animatorTranslateX);
        animatorSet.start();
    }

    public static void animacijaInfo(View tmpView) {
        AnimatorSet animatorSet = new AnimatorSet();//da se sve animacije pokrenu u isto vrijeme
        // The 900 px offset is much longer than the other slides, so the view comes up from well
        // below.
        ObjectAnimator animatorTranslateY = ObjectAnimator.ofFloat(tmpView, View.TRANSLATION_Y, 900, 0);
        animatorTranslateY.setDuration(350);
        animatorSet.playTogether(animatorTranslateY);
        animatorSet.start();
    }

    public static void animacijaInfo2(View tmpView) {
        AnimatorSet animatorSet = new AnimatorSet();//da se sve animacije pokrenu u isto vrijeme
        // This mirrors animacijaInfo: the view comes down from 900 px above.
        ObjectAnimator animatorTranslateY = ObjectAnimator.ofFloat(tmpView, View.TRANSLATION_Y, -900, 0);
        animatorTranslateY.setDuration(350);
        animatorSet.playTogether(animatorTranslateY);
        animatorSet.start();
    }

    public static void animacijaPretrage(View tmpView) {
        AnimatorSet animatorSet = new AnimatorSet();//da se sve animacije pokrenu u isto vrijeme
        ObjectAnimator animatorTranslateY = ObjectAnimator.ofFloat(tmpView, View.TRANSLATION_Y, -300, 0);
        animatorTranslateY.setDuration(250);
        animatorSet.playTogether(animatorTranslateY);
        animatorSet.start();
    }

    public static void animacijaPretrageOff(View tmpView) {
        AnimatorSet animatorSet = new AnimatorSet();//da se sve animacije pokrenu u isto vrijeme
        // This reverses animacijaPretrage and leaves the view 300 px above its place, because
        // nothing resets the translation. FragmentInfo hides the view after the same 250 ms.
        ObjectAnimator animatorTranslateY = ObjectAnimator.ofFloat(tmpView, View.TRANSLATION_Y, 0, -300);
        animatorTranslateY.setDuration(250);
        animatorSet.playTogether(animatorTranslateY);
        animatorSet.start();
    }

}
