package androidx.databinding;

/**
 * The component that data binding passes to binding adapters; the app's layouts use none that
 * need one, so it has no members.
 */
public interface DataBindingComponent {
}
