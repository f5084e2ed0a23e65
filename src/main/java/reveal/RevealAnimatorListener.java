/*
 * Bridges an animator to a Revealable: prepareReveal is called when the animation starts and
 * finishReveal when it ends, so the target can set up and tear down its reveal state.
 */
package reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Performs calls into {@link Revealable} when an animator begins and completes.
 */
public final class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final Revealable target;

    public RevealAnimatorListener(final Revealable target) {
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        target.finishReveal();
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        target.prepareReveal();
    }
}
