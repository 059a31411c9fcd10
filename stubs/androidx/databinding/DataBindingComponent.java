// Stand-in for the androidx.databinding runtime, which the Maven registry does not serve.
package androidx.databinding;

/**
 * The component that bindings hand to each other. The app's binding adapters are all static, so
 * it has no members.
 */
public interface DataBindingComponent {
}
