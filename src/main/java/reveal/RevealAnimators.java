/*
 * Builds the animator that moves a Revealable's reveal circle to a target center and radius. The
 * property animation pushes each interpolated RevealInfo into buildRevealCache; on API 21 and
 * above it is paired with the platform circular reveal so both run together.
 */
package reveal;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

import reveal.Revealable.RevealInfo;
import reveal.Revealable.RevealInfoEvaluator;
import reveal.Revealable.RevealInfoProperty;

/**
 * Static utility methods for creating {@link Animator}'s that reveal a {@link Revealable}.
 */
public final class RevealAnimators {
    public static Animator createRevealAnimator(final Revealable revealable, final float centerX,
                                                final float centerY, final float radius) {
        // Only an end value is given, so the animator reads its start through RevealInfoProperty
        // from getRevealInfo; each frame the evaluator hands back one reused RevealInfo.
        Animator revealAnimator = ObjectAnimator.ofObject(
                revealable,
                RevealInfoProperty.instance,
                RevealInfoEvaluator.instance,
                new RevealInfo(centerX, centerY, radius));

        // On API 21 and above the revealable must also be a View, since it is cast for
        // ViewAnimationUtils, and the center is truncated to whole pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final RevealInfo start = revealable.getRevealInfo();
            // The platform reveal needs the starting radius, so it cannot be built without a
            // current RevealInfo.
            if (start == null) {
                throw new IllegalStateException(
                        "Caller must set a non-null RevealInfo before calling this.");
            }

            // On API >= 21, also run the platform circular reveal together with the property animation.
            Animator platformRevealAnimator = ViewAnimationUtils.createCircularReveal(
                    (View) revealable, (int) centerX, (int) centerY, start.radius, radius);

            // The returned set starts both animators at once.
            final AnimatorSet set = new AnimatorSet();
            set.playTogether(revealAnimator, platformRevealAnimator);
            return set;
        } else {
            return revealAnimator;
        }
    }
}
