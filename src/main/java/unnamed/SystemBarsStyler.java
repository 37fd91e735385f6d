/*
 * Makes the window draw edge to edge with transparent status and navigation bars. It then sets the
 * light or dark appearance of both bars through an insets controller chosen by SDK level.
 */
package unnamed;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.List;

public final class SystemBarsStyler extends SystemBarsStylerBase
{

    @Override
    public void applyBarStyle(
            BarStyle statusBarStyle,
            BarStyle navigationBarStyle,
            Window window,
            View view,
            boolean statusBarLight,
            boolean navigationBarLight )
    {
        // These getClass calls throw NullPointerException at once for any null argument, before
        // the window is changed.
        statusBarStyle.getClass();
        navigationBarStyle.getClass();
        window.getClass();
        view.getClass();

        CommercialBase.setDecorFitsSystemWindows( window, false );
        window.setStatusBarColor( Color.TRANSPARENT );
        window.setNavigationBarColor( Color.TRANSPARENT );

        ViewGroup content = view instanceof ViewGroup ? (ViewGroup) view : null;
        if ( content != null )
        {
            for ( int i = 0; i < content.getChildCount(); i++ )
            {
                View child = content.getChildAt( i );
                // A null child ends the method here, after the bars are made transparent but
                // before contrast enforcement and bar appearance are set.
                if ( child == null )
                {
                    Errors.raise();
                    return;
                }
                Object tag = child.getTag();
                if ( tag instanceof List<?> tagList && tagList.size() == 4 && tagList.get( 0 ) instanceof BarTagEntry )
                {
                    for ( Object entry : tagList )
                    {
                    }
                    break;
                }
            }
        }

        window.setNavigationBarContrastEnforced( true );

        SoftKeyboardController keyboardController = new SoftKeyboardController( view );
        // API 35 and above, 30 to 34, 26 to 29 and anything lower each get their own controller
        // class. All of them take the same window and keyboard controller.
        int sdkInt = Build.VERSION.SDK_INT;
        InsetsControllerImpl controller;
        if ( sdkInt >= 35 )
        {
            controller = new InsetsControllerApi35( window, keyboardController );
        }
        else if ( sdkInt >= 30 )
        {
            controller = new InsetsControllerApi30( window, keyboardController );
        }
        else if ( sdkInt >= 26 )
        {
            controller = new InsetsControllerApi26( window, keyboardController );
        }
        else
        {
            controller = new InsetsControllerLegacy( window, keyboardController );
        }
        // Both flags are passed inverted, so statusBarLight true leads to
        // setStatusBarAppearance(false).
        controller.setStatusBarAppearance( !statusBarLight );
        controller.setNavigationBarAppearance( !navigationBarLight );
    }
}
