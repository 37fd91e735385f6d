/*
 * Abstract remote-interface base that passes 0 to its parent constructor.
 */
package unnamed;

public abstract class AbstractBinderStub extends BaseBinderStub implements RemoteInterface {
	public static final int transactionCode;

	static {
		transactionCode = 0;
	}

	protected AbstractBinderStub() {
		super(0);
	}
}
