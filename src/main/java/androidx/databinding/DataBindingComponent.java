package androidx.databinding;

/**
 * AGP's data binding compiler generates this interface in every app (with one getter per
 * instance binding adapter); databinding-runtime only references it. Empty: no instance adapters.
 */
public interface DataBindingComponent {
}
