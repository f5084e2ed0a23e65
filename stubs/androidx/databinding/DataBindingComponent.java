// Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler generates
// in an app (its runtime copy is stripped). The app's layouts use no instance binding adapters, so
// it declares nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
