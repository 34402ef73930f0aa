/*
 * Snapshot of property values captured for one view, keyed by property name, together with a list
 * of transitions. Equality and hashing depend only on the view and the values map.
 */
package app.transition;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.transition.Transition;

import java.util.ArrayList;
import java.util.HashMap;

public final class TransitionValues {

    public View view;
    public final HashMap<String, Object> values = new HashMap<>();

    public final ArrayList<Transition> transitions = new ArrayList<>();

    @Deprecated
    public TransitionValues() {
    }

    public TransitionValues(@NonNull View view) {
        this.view = view;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof TransitionValues) {
            TransitionValues that = (TransitionValues) other;
            // The view is compared by identity, not by equals, and the transitions list is
            // ignored. So two snapshots of the same view with equal maps are equal even when their
            // transition lists differ.
            return view == that.view && values.equals(that.values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Built from the same two parts as equals, which keeps the two consistent: 31 times the
        // view's hash, plus the map's hash.
        int result = view.hashCode();
        result = 31 * result + values.hashCode();
        return result;
    }

    @NonNull
    @Override
    public final String toString() {
        String returnValue = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n";
        returnValue += "    view = " + view + "\n";
        returnValue += "    values:";
        // Each entry is appended as its key and value followed by a newline.
        for (String s : values.keySet()) {
            returnValue += "    " + s + ": " + values.get(s) + "\n";
        }
        return returnValue;
    }
}
