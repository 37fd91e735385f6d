/*
 * Insets controller whose setImmersive sets or unsets system UI flag 16; when enabling, it also
 * clears one window flag and adds another.
 */
package unnamed;

import android.view.Window;

public final class WindowFlagController extends InsetsControllerImpl {
	public WindowFlagController(Window window, ControllerHost view) {
		super(window, view);
	}

	@Override
	public final void setImmersive(boolean immers) {
		if(immers) {
			Window window = this.window;
			window.clearFlags(0x8000000);
			window.addFlags(0x80000000);
			this.setSystemUiFlag(16);
			return;
		}
		this.unsetSystemUiFlag(16);
	}
}
