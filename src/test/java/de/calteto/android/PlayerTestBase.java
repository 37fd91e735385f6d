package de.calteto.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import androidx.media3.session.MediaSessionService;
import de.calteto.android.player.media.MediaService;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import unnamed.PlayerRepository;
import unnamed.PlayerState;

/**
 * The player's tests: Robolectric does not start a bound service by itself, so the playback service of the
 * manifest is created as Android would create it, and its binder answers the app's bind (AudioPlayer's controller).
 */
public abstract class PlayerTestBase extends AppTestBase {
    ServiceController<MediaService> service;

    @Before
    @Override
    public void bindPlaybackService() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(app.getPackageName(), MediaService.class.getName());
        service = Robolectric.buildService(MediaService.class, bind).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, MediaService.class), service.get().onBind(bind));
    }

    @After
    public void destroyPlaybackService() {
        service.destroy();
    }

    /** The service's player (the session's), as the notification and other controllers see it. */
    androidx.media3.common.Player servicePlayer() {
        androidx.media3.common.Player player = service.get().getSessions().get(0).getPlayer();
        System.out.println("Service player: state " + player.getPlaybackState() + ", playWhenReady " + player.getPlayWhenReady()
                + ", item " + (player.getCurrentMediaItem() == null ? null : player.getCurrentMediaItem().mediaId)
                + ", position " + player.getCurrentPosition() + ", error " + player.getPlayerError());
        return player;
    }

    /** The texts of the composed mini player (its semantics nodes), in order. */
    static java.util.List<androidx.compose.ui.semantics.SemanticsNode> miniPlayer(android.app.Activity activity, java.util.List<String> texts) {
        android.view.ViewGroup compose = (android.view.ViewGroup) activity.findViewById(de.calteto.android.R.id.mini_player_container);
        java.util.List<androidx.compose.ui.semantics.SemanticsNode> nodes = new java.util.ArrayList<>();
        if (compose.getVisibility() != android.view.View.VISIBLE) return nodes;
        composed((android.view.ViewGroup) compose.getChildAt(0), nodes, texts);
        System.out.println("Mini player: " + texts);
        return nodes;
    }

    /** The texts of a ComposeView's content (its semantics nodes), in order; none while it is not shown. */
    static void composed(android.view.ViewGroup composeView, java.util.List<androidx.compose.ui.semantics.SemanticsNode> nodes, java.util.List<String> texts) {
        if (composeView == null || composeView.getVisibility() != android.view.View.VISIBLE) return;
        androidx.compose.ui.platform.ViewRootForTest root = (androidx.compose.ui.platform.ViewRootForTest) composeView.getChildAt(0);
        collect(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), nodes, texts);
    }

    private static void collect(androidx.compose.ui.semantics.SemanticsNode node, java.util.List<androidx.compose.ui.semantics.SemanticsNode> nodes, java.util.List<String> texts) {
        java.util.List<androidx.compose.ui.text.AnnotatedString> text = androidx.compose.ui.semantics.SemanticsConfigurationKt.getOrNull(
                node.getConfig(), androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText());
        if (text != null) for (androidx.compose.ui.text.AnnotatedString t : text) { texts.add(t.getText()); nodes.add(node); }
        for (androidx.compose.ui.semantics.SemanticsNode child : node.getChildren()) collect(child, nodes, texts);
    }

    /** Taps the mini player's node with that text (its own or its parent's click action). */
    static void tap(android.app.Activity activity, String label) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        java.util.List<androidx.compose.ui.semantics.SemanticsNode> nodes = miniPlayer(activity, texts);
        click(nodes.get(texts.indexOf(label)));
    }

    /** Taps the node of a ComposeView's content with that text (its own or its parent's click action). */
    static void tap(android.view.ViewGroup composeView, String label) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        java.util.List<androidx.compose.ui.semantics.SemanticsNode> nodes = new java.util.ArrayList<>();
        composed(composeView, nodes, texts);
        click(nodes.get(texts.indexOf(label)));
    }

    private static void click(androidx.compose.ui.semantics.SemanticsNode node) {
        androidx.compose.ui.semantics.AccessibilityAction<kotlin.jvm.functions.Function0<Boolean>> click =
                androidx.compose.ui.semantics.SemanticsConfigurationKt.getOrNull(node.getConfig(), androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick());
        if (click == null) click = androidx.compose.ui.semantics.SemanticsConfigurationKt.getOrNull(
                node.getParent().getConfig(), androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick());
        click.getAction().invoke();
    }

    /**
     * Lets the program run until the player's state is the wanted one (at most maxMillis). Under Robolectric the
     * audio shadows take the samples as fast as they come, so a live stream alternates between playing and
     * buffering while the download catches up.
     */
    static PlayerState awaitState(android.app.Activity activity, unnamed.PlaybackType wanted, long maxMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + maxMillis;
        PlayerState state = playerRepository().getState();
        while ((state == null || state.state != wanted) && System.currentTimeMillis() < end) {
            ProgramStartTest.settle(activity, 200);
            state = playerRepository().getState();
        }
        return playerState();
    }

    static PlayerRepository playerRepository() {
        return ((AppApplication) RuntimeEnvironment.getApplication()).component.playerRepositoryProvider.get();
    }

    static PlayerState playerState() {
        PlayerState state = playerRepository().getState();
        System.out.println("Player state: " + (state == null ? null : state.item() == null ? state
                : state.item().mediaId + " " + (state.state == unnamed.PlaybackType.FAILED ? "playing" : state.state == unnamed.PlaybackType.IDLE ? "buffering" : "stopped")
                + (state.error != null ? " error " + state.error.getErrorCodeName() : "")));
        return state;
    }
}
