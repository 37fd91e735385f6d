package de.calteto.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import de.calteto.android.appbase.ui.activities.OnboardingActivity;
import de.calteto.android.base.consts.TagType;
import de.calteto.android.base.models.Tag;
import de.calteto.android.ui.AppActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import unnamed.AppSettings;
import unnamed.PreferenceUtils;

/**
 * Issue 14: a first start opens the onboarding that the remote config's defaults describe (one interests
 * page); skipping it stores no interests, picking interests and going on stores them as the user's
 * interests, and the next start opens no onboarding.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnboardingTest extends AppTestBase {
    /** The Compose nodes of the activity's screen, in their order. */
    static List<SemanticsNode> nodes(Activity activity) {
        List<SemanticsNode> out = new ArrayList<>();
        RootForTest root = ProgramStartTest.find(activity.getWindow().getDecorView(), RootForTest.class);
        if (root != null) collect(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        return out;
    }

    private static void collect(SemanticsNode node, List<SemanticsNode> out) {
        out.add(node);
        for (SemanticsNode child : node.getChildren()) collect(child, out);
    }

    static String text(SemanticsNode node) {
        List<AnnotatedString> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        return text == null || text.isEmpty() ? null : text.get(0).getText();
    }

    /** The texts that the Compose screen shows. */
    static List<String> composeTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (SemanticsNode node : nodes(activity)) if (text(node) != null) texts.add(text(node));
        System.out.println("Compose texts: " + texts);
        return texts;
    }

    /** Taps the node that shows the text, as a tap does: a disabled node takes no tap. Tells whether it took it. */
    static boolean tap(Activity activity, String label) throws InterruptedException {
        for (SemanticsNode node : nodes(activity)) {
            if (!label.equals(text(node)) || !node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) continue;
            if (node.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled())) return false;
            node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
            ProgramStartTest.settle(activity, 500);
            return true;
        }
        throw new AssertionError("nothing to tap shows " + label);
    }

    @Test
    public void firstStartShowsTheOnboardingAndStoresThePickedInterests() throws Exception {
        Activity main = launch(5000);
        AppSettings settings = ((AppApplication) main.getApplication()).component.preferencesProvider.get();
        assertFalse(PreferenceUtils.getPreferences(settings.context).getBoolean("KEY_FIRST_TIME", true));
        Intent onboarding = shadowOf(main).getNextStartedActivity();
        assertNotNull(onboarding);
        assertEquals(OnboardingActivity.class.getName(), onboarding.getComponent().getClassName());

        // Skipped: the onboarding ends and no interests are stored.
        Activity skipped = Robolectric.buildActivity(OnboardingActivity.class, onboarding).setup().get();
        ProgramStartTest.settle(skipped, 1000);
        List<String> texts = composeTexts(skipped);
        assertTrue(texts.toString(), texts.contains("What do you like to listen to?") && texts.contains("Rock") && texts.contains("News"));
        assertTrue(tap(skipped, "Skip"));
        assertTrue(skipped.isFinishing());
        assertTrue(settings.getUserInterests().isEmpty());

        // Picked: nothing picked, the button takes no tap; two picked interests are stored, and the onboarding ends.
        Activity picked = Robolectric.buildActivity(OnboardingActivity.class, onboarding).setup().get();
        ProgramStartTest.settle(picked, 1000);
        assertFalse(tap(picked, "Continue"));
        tap(picked, "Rock");
        tap(picked, "News");
        assertTrue(composeTexts(picked).contains("\u2713 Rock"));
        assertTrue(tap(picked, "Continue"));
        assertTrue(picked.isFinishing());
        Set<Tag> interests = settings.getUserInterests();
        System.out.println("User interests: " + interests);
        assertEquals(2, interests.size());
        assertTrue(interests.contains(new Tag("Rock", TagType.STATION_GENRE, "Rock")));
        assertTrue(interests.contains(new Tag("News", TagType.STATION_TOPIC, "News")));

        // The next start opens no onboarding.
        while (shadowOf(main).getNextStartedActivity() != null) ;
        Activity second = Robolectric.buildActivity(AppActivity.class, main.getIntent()).setup().get();
        ProgramStartTest.settle(second, 3000);
        for (Intent next; (next = shadowOf(second).getNextStartedActivity()) != null; )
            assertFalse(String.valueOf(next), OnboardingActivity.class.getName().equals(next.getComponent().getClassName()));
    }
}
