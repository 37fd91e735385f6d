package unnamed;

import androidx.compose.ui.platform.ComposeView;

public interface ComposeViewBinder {
   public static void bindView$default(ComposeViewBinder composeViewBinder, ComposeView composeView, StateHandler stateHandler, Clickable clickable, int i) {
      composeViewBinder.bind(composeView, stateHandler, (i & 4) != 0 ? null : clickable, 2131166504, 2131166249);
   }

   void bind(ComposeView composeView, StateHandler stateHandler, Clickable clickable, Integer width, Integer height);

   FlowHolder2 getBinding();
}
