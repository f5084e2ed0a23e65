/*
 * Gives a view an elevation that follows its drawable state. It is zero while enabled with one
 * state id present and a second absent, the given elevation while otherwise enabled, and zero at
 * once in any other state.
 */
package view.compat;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.torratro.movieshd.R;

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public final class StateListAnimatorHelper {

    public static final int[] STATE_LIST_ANIMATOR_ATTRS = {android.R.attr.stateListAnimator};

    public static void applyElevationStateList(View view,float elevation){
        int stateAttr = 2130903680;
        int stateEnabled = android.R.attr.enabled;
        int stateExcluded = 2130903681;

        int duration = view.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);

        StateListAnimator animator = new StateListAnimator();

        ObjectAnimator stateAttrAnimator = ObjectAnimator.ofFloat(view, "elevation", new float[]{0.0F});

        // StateListAnimator uses the first state set that matches, so this narrower entry must
        // stay before the plain enabled one; the negated id requires that state to be absent.
        animator.addState(new int[]{stateEnabled,stateAttr,-stateExcluded},stateAttrAnimator.setDuration(duration));

        ObjectAnimator enabledAnimator = ObjectAnimator.ofFloat(view, "elevation", new float[]{elevation});

        animator.addState(new int[]{stateEnabled},enabledAnimator.setDuration(duration));

        ObjectAnimator otherAnimator = ObjectAnimator.ofFloat(view, "elevation", new float[]{0.0F});

        // An empty state set matches whatever is left, such as a disabled view, and duration 0
        // drops the elevation without animating.
        animator.addState(new int[0],otherAnimator.setDuration(0));

        view.setStateListAnimator(animator);
    }
}
