package androidx.databinding;

/**
 * The app declares no instance binding adapters, so this interface has no getters.
 */
public interface DataBindingComponent {
}
