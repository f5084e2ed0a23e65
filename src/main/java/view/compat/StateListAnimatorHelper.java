package view.compat;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.view.View;

import androidx.annotation.RequiresApi;

@RequiresApi(21)
public final class StateListAnimatorHelper {

    public static final int[] STATE_LIST_ANIMATOR_ATTRS = {android.R.attr.stateListAnimator};

    /**
     * States are matched in the order added, first match wins. Enabled with stateAttr set and
     * stateExcluded unset animates to 0. Any other enabled state animates to elevation. All else
     * jumps to 0.
     */
    public static void applyElevationStateList(View obj,float elevation){
        int stateAttr = 2130903680;
        int stateEnabled = android.R.attr.enabled;
        int stateExcluded = 2130903681;

        // Both animated transitions share this resource duration.
        int duration = obj.getResources().getInteger(2131296258);

        StateListAnimator animator = new StateListAnimator();

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(obj, "elevation", new float[]{0.0F});

        animator.addState(new int[]{stateEnabled,stateAttr,-stateExcluded},objectAnimator.setDuration(duration));

        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(obj, "elevation", new float[]{elevation});

        animator.addState(new int[]{stateEnabled},objectAnimator1.setDuration(duration));

        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(obj, "elevation", new float[]{0.0F});

        // An empty state set matches every state, so this entry must stay last.
        animator.addState(new int[0],objectAnimator2.setDuration(0));

        obj.setStateListAnimator(animator);
    }
}
