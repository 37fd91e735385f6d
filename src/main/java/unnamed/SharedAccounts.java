/*
 * Holds one constant Android account, named shared with type mobstore, for reuse.
 */
package unnamed;

import android.accounts.Account;

public abstract class SharedAccounts {
    public static final Account sharedAccount = new Account("shared", "mobstore");
}
