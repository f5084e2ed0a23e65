package reveal;

import android.animation.TypeEvaluator;
import android.util.Property;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/**
 * A view can implement this interface to become revealable by an animated circle.
 */
public interface Revealable {
    /**
     * Data object which expresses a circular reveal.
     */
    final class RevealInfo {
        /**
         * The x coordinate of the center of the circle representing this reveal.
         */
        public float centerX;

        /**
         * The y coordinate of the center of the circle representing this reveal.
         */
        public float centerY;

        /**
         * The radius of the circle representing this reveal.
         */
        public float radius;

        /**
         * Leaves the center and radius at 0.
         */
        public RevealInfo() {
        }

        public RevealInfo(float centerX, float centerY, float radius) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.radius = radius;
        }

    }

    /**
     * Property which builds the reveal cache each time the reveal is set.
     */
    final class RevealInfoProperty extends Property<Revealable, RevealInfo> {
        /**
         * One shared instance is used by every reveal animator.
         */
        public static final RevealInfoProperty instance = new RevealInfoProperty();

        public RevealInfoProperty() {
            super(RevealInfo.class, "circularReveal");
        }

        @Override
        public RevealInfo get(Revealable object) {
            // ObjectAnimator also calls this for the start value when it is given only an end
            // value.
            return object.getRevealInfo();
        }

        @Override
        public void set(Revealable object, RevealInfo value) {
            // ObjectAnimator calls this on every animation frame.
            object.buildRevealCache(value);
        }
    }

    /**
     * Evaluator which interpolates two RevealInfo's for in-between intermediate values.
     * It reuses a single RevealInfo instance for its results.
     */
    final class RevealInfoEvaluator implements TypeEvaluator {
        public static final RevealInfoEvaluator instance = new RevealInfoEvaluator();
        /**
         * Every result is this same object, so a caller that keeps values past the next evaluate
         * call must copy them. The single instance is shared by everyone who uses it.
         */
        public final RevealInfo tempInfo = new RevealInfo();

        @Override
        public RevealInfo evaluate(float t, Object startValue, Object endValue) {
            final RevealInfo start = (RevealInfo) startValue;
            final RevealInfo end = (RevealInfo) endValue;
            // Linear interpolation: at t = 0.25, a radius going from 0 to 100 gives 25.
            tempInfo.centerX = start.centerX * (1 - t) + end.centerX * t;
            tempInfo.centerY = start.centerY * (1 - t) + end.centerY * t;
            tempInfo.radius = start.radius * (1 - t) + end.radius * t;
            return tempInfo;
        }
    }



    /**
     *
     * Integer property for the scrim color.
     */
    final class ScrimColorProperty extends Property<Revealable, Integer> {
        /**
         * One shared instance is used by scrim color animators.
         */
        public static final ScrimColorProperty instance = new ScrimColorProperty();

        public ScrimColorProperty() {
            super(Integer.class, "circularRevealScrimColor");
        }

        @Override
        public Integer get(Revealable object) {
            return object.getScrimColor();
        }

        @Override
        public void set(Revealable object, Integer value) {
            object.setScrimColor(value);
        }

    }

    void invalidateView();

    /**
     * Called when a reveal animation starts.
     */
    void prepareReveal();

    /**
     * Called by {@link RevealInfoProperty} with each new reveal.
     */
    void buildRevealCache(RevealInfo revealInfo);

    /**
     * Returns the currently revealed state of the {@link Revealable}, or null if none was set.
     */
    @Nullable
    RevealInfo getRevealInfo();

    /**
     * Called when a reveal animation ends.
     */
    void finishReveal();

    /**
     * Returns the currently set scrim color.
     */
    @ColorInt
    int getScrimColor();

    /**
     * Called by {@link ScrimColorProperty} with each new scrim color.
     */
    void setScrimColor(@ColorInt int scrimColor);
}
