package de.calteto.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import de.calteto.android.appbase.widget.WidgetService;
import de.calteto.android.ui.AppActivity;
import de.calteto.android.widget.RadioWidgetProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import unnamed.PlaybackType;

/**
 * Issue 15: the home screen widget, updated as the AppWidgetManager updates it, draws the station that plays last
 * and its play state; its pause and play buttons reach the player through WidgetService.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetTest extends PlayerTestBase {
    static final int WIDGET = 7;

    /** The widget's view as the home screen shows it: title and which of play and pause is offered. */
    static View widget() {
        View view = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(WIDGET);
        System.out.println("Widget: " + ((TextView) view.findViewById(R.id.widget_title)).getText()
                + ", play " + (view.findViewById(R.id.widget_btn_play).getVisibility() == View.VISIBLE)
                + ", pause " + (view.findViewById(R.id.widget_btn_pause).getVisibility() == View.VISIBLE));
        return view;
    }

    /** A widget button's tap: its pending intent reaches the provider, which asks for WidgetService; the intent it asked with. */
    static Intent tap(Activity activity, int button) throws Exception {
        widget().findViewById(button).performClick();
        ProgramStartTest.settle(activity, 500);
        Intent intent;
        do intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (intent != null && !intent.getComponent().getClassName().equals(WidgetService.class.getName()));
        assertTrue("WidgetService not started", intent != null);
        return intent;
    }

    /** Lets the program run until the widget offers that button (at most 10 s), as the player's state changes. */
    static int offered(Activity activity, int button) throws Exception {
        for (int i = 0; i < 100 && widget().findViewById(button).getVisibility() != View.VISIBLE; i++) ProgramStartTest.settle(activity, 100);
        return widget().findViewById(button).getVisibility();
    }

    @Test
    public void widgetShowsTheStationAndItsButtonsReachThePlayer() throws Exception {
        Activity activity = launch(5000);
        ((AppActivity) activity).playStation("alsterwelle", true, true);
        awaitState(activity, PlaybackType.FAILED, 10000);
        tap(activity, "Pause");
        awaitState(activity, PlaybackType.BUSY, 3000);

        // A widget is placed on the home screen: the AppWidgetManager sends the provider its update.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(WIDGET, new ComponentName(app, RadioWidgetProvider.class));
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, RadioWidgetProvider.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {WIDGET}));
        ProgramStartTest.settle(activity, 2000);
        assertEquals("Alsterwelle", ((TextView) widget().findViewById(R.id.widget_title)).getText().toString());
        assertEquals(View.VISIBLE, offered(activity, R.id.widget_btn_play));

        // Its play button: Android starts WidgetService, which plays the widget's station.
        ServiceController<WidgetService> widgetService = Robolectric.buildService(WidgetService.class, tap(activity, R.id.widget_btn_play)).create().startCommand(0, 1);
        assertEquals(View.VISIBLE, offered(activity, R.id.widget_btn_pause));
        assertEquals("alsterwelle#STATION", playerState().item().mediaId);
        assertTrue(playerState().state.isActive());

        // Its pause button reaches the running service, which pauses the player.
        widgetService.withIntent(tap(activity, R.id.widget_btn_pause)).startCommand(0, 2);
        assertSame(PlaybackType.BUSY, awaitState(activity, PlaybackType.BUSY, 5000).state);
        assertEquals(View.VISIBLE, offered(activity, R.id.widget_btn_play));
        widgetService.destroy();
    }
}
