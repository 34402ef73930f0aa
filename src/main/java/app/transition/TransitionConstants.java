package app.transition;

import androidx.transition.Transition;

public final class TransitionConstants {

    /**
     * Always 0. Because it is assigned in the static block, reads are not inlined and still run
     * that block.
     */
    public static final int DEFAULT_ORDER;

    static {
        DEFAULT_ORDER = 0;
        // Reading the field makes sure Transition.e_2 is initialized.
        int ignored = Transition.e_2.v1;
    }
}
