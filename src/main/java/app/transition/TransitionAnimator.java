/*
 * Abstract hook that builds a transition's animation from a root view and optional start and end
 * snapshots, returning a long.
 */
package app.transition;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.Transition;

public abstract class TransitionAnimator {
    public abstract long createAnimator(@NonNull ViewGroup rootView, @NonNull Transition transition, @Nullable TransitionValues startValues, @Nullable TransitionValues endValues);
}
