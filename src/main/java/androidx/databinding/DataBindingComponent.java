package androidx.databinding;

/**
 * What the data-binding compiler generates: one getter per class with non-static @BindingAdapter
 * methods. The app's binding adapters are all static, so it has none.
 */
public interface DataBindingComponent {
}
