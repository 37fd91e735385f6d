/*
 * Holds an androidx fragment object; refresh forwards to method U on that object's d field.
 */
package unnamed;

public final class FragmentHolder {
   public final androidx.fragment.app.t fragmentManager;

   public FragmentHolder(androidx.fragment.app.t fragmentManager) {
      this.fragmentManager = fragmentManager;
   }

   public final void refresh() {
      this.fragmentManager.d.U();
   }
}
