package androidx.databinding;

/**
 * The app's binding component. No layout uses instance binding adapters, so it has no getters;
 * every binding gets null or this type.
 */
public interface DataBindingComponent {
}
