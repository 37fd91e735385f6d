/*
 * Renders a home-screen widget for the player's current media item, showing its title and
 * subtitle, artwork loaded through Glide, play and pause buttons and a progress bar. Each
 * broadcast enters through onReceive, which fetches the player view model and preferences once
 * from the application component and then lets the base class dispatch to onUpdate and the other
 * lifecycle callbacks. The first onUpdate runs init, which stores the context, the component name,
 * the open-app intent and the Glide options, launches a coroutine and registers an observer.
 * update2 then rebuilds one RemoteViews from mCurrentMediaItem, mPlaybackState and mNowPlaying and
 * pushes it to every placed widget. Play and pause clicks come back to this class as broadcasts
 * and are forwarded to WidgetService, or to AppActivity when the service cannot be started.
 */
package de.calteto.android.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.MediaItem;

import androidx.core.util.Pair;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.AppWidgetTarget;

import de.calteto.android.AppApplication;
import de.calteto.android.R;
import de.calteto.android.appbase.widget.WidgetService;
import de.calteto.android.base.consts.MediaIdentifier;
import de.calteto.android.base.consts.MediaType;
import de.calteto.android.base.consts.PlayableType;
import de.calteto.android.base.models.NowPlaying;
import de.calteto.android.ui.AppActivity;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import unnamed.AnalyticsTracker;
import unnamed.AppComponent;
import unnamed.AppConfig;
import unnamed.AppSettings;
import unnamed.CoroutineLauncher;
import unnamed.DebugModeAware;
import unnamed.HomeWidgetSetting;
import unnamed.ImageUtils;
import unnamed.Log2;
import unnamed.MediaItemUtils;
import unnamed.PlaybackType;
import unnamed.PlayerObserver;
import unnamed.PlayerState;
import unnamed.PlayerViewModel;
import unnamed.PreferenceWriter;
import unnamed.StringResolver;
import unnamed.UserPropertyValue;
import unnamed.WidgetProgress;
import unnamed.WidgetStateCollector;

/**
 * App widget showing the current playable with play/pause buttons that
 * forward their clicks to the app.
 */
public final class RadioWidgetProvider extends AppWidgetProvider
{
    /**
     * Weak, so the provider does not keep the receiving Context from being collected; set in init,
     * and update2 returns early once it has been cleared.
     */
    @Nullable public WeakReference<Context> mContextReference;
    /**
     * Identifies this provider so update2 can ask AppWidgetManager for the ids of all placed
     * instances.
     */
    @Nullable public ComponentName mComponentName;
    /**
     * Filled once in onReceive from the application component, before the base class dispatches to
     * onUpdate, onDeleted or onDisabled, which all use it.
     */
    public PlayerViewModel mPlayerViewModel;
    /**
     * Read by updatePlaybackState; while null, the buttons and progress bar keep their layout
     * defaults.
     */
    @Nullable public PlayerState mPlaybackState;
    /**
     * Supplies the artist line text; updatePlayableData uses it only when its identifier matches
     * the current item's.
     */
    @Nullable public NowPlaying mNowPlaying;
    /**
     * Attached to btn_widget on every update2; created in init with request code 1.
     */
    @Nullable public PendingIntent mOpenAppIntent;
    /**
     * Captured in init from the view model; while null, update2 skips logo, texts and play/pause
     * intents.
     */
    @Nullable public MediaItem mCurrentMediaItem;

    /**
     * Built once in init and reused by every artwork load so each request gets the same crop,
     * corners and size.
     */
    @Nullable public RequestOptions mDefaultGlideOptions;

    /**
     * Keyed by media identifier so each item's play and pause PendingIntents are created only once
     * and reused on later updates.
     */
    public final HashMap< MediaIdentifier, Pair<PendingIntent, PendingIntent>> mPendingIntentCache = new HashMap<>();

    /* Track whether this is the initialized state */
    public boolean mInitialized = false;
    /**
     * Guards the one-time component lookup in onReceive; it is set only after both providers have
     * been read.
     */
    public boolean mInjected = false;

    /**
     * Cast to AppSettings in onReceive to reach the context used for writing KEY_USER_WIDGET.
     */
    public DebugModeAware mPreferences;

    public long mDuration = 0L;

    /**
     * Receives this provider; it is registered on the repository metadata in init and removed in
     * onDeleted and onDisabled.
     */
    public final PlayerObserver mPlayerObserver = new PlayerObserver( (byte) 0, this );

    // scope for the widget's coroutines, cancelled in onDeleted and onDisabled
    public final CoroutineScope coroutineScope = StringResolver.scopeOf( Dispatchers.getMain().plus( SupervisorKt.SupervisorJob( null ) ) );

    /**
     * The system creates receivers through a public no-argument constructor; all setup happens
     * later in onReceive and init.
     */
    public RadioWidgetProvider()
    {

    }

    /**
     * Only logs and delegates; the installed flag is written in onReceive on
     * ACTION_APPWIDGET_ENABLED instead.
     */
    @Override
    public final void onEnabled( final Context context )
    {
        Log2.logger.debug( "onEnabled called" );
        super.onEnabled( context );
    }

    /**
     * Reached through super.onReceive, so mPlayerViewModel is already injected when init reads it.
     */
    @Override
    public final void onUpdate( final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds )
    {
        Log2.logger.debug( "onUpdate called" );

        // init runs once per provider instance; later updates reuse the stored context, component
        // name and intents.
        if ( !mInitialized )
            init( context );

        // Refreshes playback state and station data (logo, texts, click intents) but leaves the
        // now-playing text untouched.
        update2( true, true, false );
    }

    /**
     * Plain accessor; returns null if onReceive has not yet injected the view model.
     */
    public final PlayerViewModel getPlayerViewModel()
    {
        return mPlayerViewModel;
    }

    /**
     * Called from onUpdate on the first update and on each WIDGET_INIT broadcast; must run before
     * update2, which reads mContextReference and mComponentName set here.
     */
    public final void init( @NonNull final Context context )
    {
        Log2.logger.debug( "init called" );

        mInitialized = true;
        mContextReference = new WeakReference<>( context );

        final Intent intent = new Intent( context, AppActivity.class );
        intent.setAction( "WIDGET_ACTION_OPEN" );
        // FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent and refreshes its extras;
        // FLAG_IMMUTABLE states the mutability that newer Android versions require.
        final PendingIntent openAppIntent = PendingIntent.getActivity( context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE );
        final ComponentName componentName = new ComponentName( context, RadioWidgetProvider.class );

        mOpenAppIntent = openAppIntent;
        mComponentName = componentName;


        // create the DEFAULT GLIDE OPTIONS that we always use for any MediaItem
        RequestOptions options = new RequestOptions();
        // Chooses the podcast placeholder when the application id starts with the checked prefix,
        // and the station placeholder otherwise.
        options = options.placeholder( ImageUtils.getPlaceholder( AppConfig.applicationId != null && StringsKt.startsWith( AppConfig.applicationId, "getpodcast", false ) ? PlayableType.PODCAST : PlayableType.STATION ) );

        final CircleCrop circleCrop = new CircleCrop();
        // The RoundedCorners instance is cached in a static field of ImageUtils, so it is built
        // from the dimension resource only on the first call and shared afterwards.
        RoundedCorners roundedCorners = ImageUtils.roundedCorners;
        if ( roundedCorners == null )
        {
            roundedCorners = new RoundedCorners( context.getResources().getDimensionPixelSize( 2131165355 ) );
            ImageUtils.roundedCorners = roundedCorners;
        }
        // MultiTransformation applies its transformations in list order, so the circle crop runs
        // before the rounded corners.
        final List<Transformation<Bitmap>> transformations = Arrays.asList( circleCrop, roundedCorners );

        RequestOptions finalOptions = options.transform( new MultiTransformation<>( transformations ) );

        final int dim = context.getResources().getDimensionPixelSize( R.dimen.media_icon_max_size );
        // Forces the decoded bitmap to dim by dim, the same size updatePlayableLogo gives the
        // AppWidgetTarget.
        mDefaultGlideOptions = finalOptions.override( dim, dim );

        // start the widget's background work in its own scope
        CoroutineLauncher.launch( coroutineScope, null, null, new WidgetStateCollector( this ), 3 );

        // observeForever needs no lifecycle owner, which a receiver does not have, so the observer
        // stays registered until onDeleted or onDisabled removes it.
        getPlayerViewModel().playerRepository.getMetadata().observeForever( mPlayerObserver );
        // A snapshot taken at init; update2 builds its station section from this value.
        mCurrentMediaItem = getPlayerViewModel().getCurrentMediaItem();
    }

    @Override
    public final void onReceive( final Context context, final Intent intent )
    {
        // Without a context neither injection nor dispatch can work, so the broadcast is dropped.
        if ( context == null ) return;

        // Lookup happens before super.onReceive so the lifecycle callbacks the base class
        // dispatches to find the view model and preferences in place.
        if ( !mInjected )
        {
            AppComponent component = ( (AppApplication) context.getApplicationContext() ).getComponent();
            mPlayerViewModel = (PlayerViewModel) component.playerViewModelProvider.get();
            mPreferences = (DebugModeAware) component.preferencesProvider.get();
            mInjected = true;
        }

        // The base AppWidgetProvider maps the standard widget actions to onUpdate, onEnabled,
        // onDeleted, onDisabled and the other callbacks.
        super.onReceive( context, intent );

        Log2.logger.debug( "onReceive: [%s]", intent.getAction() );

        final String action = intent.getAction();
        // Null or blank actions skip every custom branch below, leaving only what the base class
        // did.
        if ( action != null && !StringsKt.isBlank( action ) )
        {
            if ( "WIDGET_CLICK_PLAY".equals( intent.getAction() ) ||
                 "WIDGET_CLICK_PAUSE".equals( intent.getAction() ) )
            {

                /*
                 * Forward the click event to the service. If starting it is not
                 * allowed, an IllegalStateException is thrown and the event is
                 * passed to the activity instead.
                 */

                try
                {
                    // The service intent copies all extras, including the MediaItem bundle written
                    // by createPendingIntent, and keeps the action so the service can tell play
                    // from pause.
                    final Intent serviceIntent = new Intent( context, WidgetService.class );
                    serviceIntent.putExtras( intent );
                    serviceIntent.setAction( intent.getAction() );

                    context.startService( serviceIntent );
                }

                catch ( IllegalStateException e )
                {
                    // Starting a service can throw IllegalStateException when the app may not
                    // start one; the same click is then passed to AppActivity.
                    Log2.logger.verbose( "Not allowed to start service, falling back to opening the app" );

                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                    // receiver context, not from an activity.
                    final Intent activityIntent = new Intent( context, AppActivity.class );
                    activityIntent.putExtras( intent );
                    activityIntent.setAction( intent.getAction() );
                    activityIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );

                    try
                    {
                        context.startActivity( activityIntent );
                    }

                    catch ( ActivityNotFoundException ex )
                    {
                        // A missing activity is only logged; the click is then lost.
                        Log2.logger.error( ex, "notifyMediaActivity: unable to start [%s]", AppActivity.class );
                    }
                }

                // Tracked after either path, even if both starts failed; the identifier is null
                // when no item is current.
                AnalyticsTracker.trackWidgetInteraction( context, mCurrentMediaItem != null ? MediaItemUtils.getIdentifier( mCurrentMediaItem ) : null );
            }
            else if ( "de.calteto.android.widget.WIDGET_INIT".equals( intent.getAction() ) )
            {
                // Runs init directly, whether or not it has already run on this instance.
                init( context );
            }

            // A separate if, not an else-if after the branch above; the click and init actions
            // never equal these system actions, so at most one branch acts per broadcast.
            if ( AppWidgetManager.ACTION_APPWIDGET_ENABLED.equals( intent.getAction() ) )
            {
                // Stores that the user has a widget installed and reports the same as a user
                // property.
                PreferenceWriter.putBoolean( ( (AppSettings) mPreferences ).context, "KEY_USER_WIDGET", true );
                Log2.logger.debug( "[%s] called with: %s", "setUserProperty", Arrays.toString( new Object[] { HomeWidgetSetting.INSTANCE, Boolean.TRUE } ) );
                AnalyticsTracker.trackProperty( context, "home_widget_installed", UserPropertyValue.of( true ) );
            }

            else if ( AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals( intent.getAction() ) )
            {
                // Clears the installed flag when the last widget is removed.
                PreferenceWriter.putBoolean( ( (AppSettings) mPreferences ).context, "KEY_USER_WIDGET", false );
                Log2.logger.debug( "[%s] called with: %s", "setUserProperty", Arrays.toString( new Object[] { HomeWidgetSetting.INSTANCE, Boolean.FALSE } ) );
                AnalyticsTracker.trackProperty( context, "home_widget_installed", UserPropertyValue.of( false ) );
            }
        }
    }

    /**
     * Each flag selects a section to rebuild; for example onUpdate passes (true, true, false),
     * refreshing logo, texts, click intents and play state but not the now-playing text.
     */
    public final void update2( boolean updatePlayback, boolean updateStation, boolean updateNowPlaying )
    {
        // Precondition: init has run, since mContextReference is set only there.
        final Context context = mContextReference.get();

        if ( context == null ) return;

        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance( context );
        if ( appWidgetManager == null ) return;

        // Covers every placed instance of this provider; with none placed there is nothing to
        // push.
        final int[] appWidgetIds = appWidgetManager.getAppWidgetIds( mComponentName );
        if ( appWidgetIds.length == 0 )
            return;

        Log2.logger.debug( "update([%s,%s,%s]) called with: appWidgetIds = [%s]", updatePlayback, updateStation, updateNowPlaying, Arrays.toString( appWidgetIds ) );

        // A fresh RemoteViews each call, and updateAppWidget replaces the whole layout, so a
        // section whose flag is false shows the layout's defaults afterwards.
        final RemoteViews remoteViews = new RemoteViews( context.getPackageName(), R.layout.widget_radio );

        /* Configure button clicks */
        remoteViews.setOnClickPendingIntent( R.id.btn_widget, mOpenAppIntent );

        // The same RemoteViews is reused for every id, so its actions are added again on each
        // pass.
        for ( final int appWidgetId : appWidgetIds )
        {
            // Station data needs a current item; without one the texts, logo and play/pause
            // intents are not set.
            if ( updateStation && mCurrentMediaItem != null )
            {
                updatePlayableLogo( context, remoteViews, appWidgetManager, appWidgetId );
                updatePlayableData( remoteViews );
                setupPlayAndPausePendingIntents( context, remoteViews );
            }

            // updatePlaybackState and updateMetadata return early on null state, leaving those
            // views unchanged.
            if ( updatePlayback ) updatePlaybackState( remoteViews );
            if ( updateNowPlaying ) updateMetadata( remoteViews );

            /* Finally, update */
            try
            {
                Log2.logger.verbose( "doUpdate on appWidgetId = [%d]", appWidgetId );
                // A failure for one id is caught and logged, and the loop goes on to the next id.
                appWidgetManager.updateAppWidget( appWidgetId, remoteViews );
            }
            catch ( Exception ex )
            {
                Log2.logger.error( ex, "Unable to update widget, system or app not alive" );
            }
        }
    }

    /**
     * Show title and subtitle of the current media item
     */
    private void updatePlayableData( @NonNull final RemoteViews remoteViews )
    {
        // Guards callers other than update2, which checks mCurrentMediaItem itself.
        if ( mCurrentMediaItem == null ) return;

        final MediaType mediaType = MediaItemUtils.getMediaType( mCurrentMediaItem );
        // Tri-state: null when the media type is unknown, which returns before any text is set;
        // otherwise true only for STATION.
        final Boolean isStream = mediaType != null ? mediaType == MediaType.STATION : null;
        if ( isStream == null ) return;

        // Title and subtitle come from the item's media metadata, not from mNowPlaying.
        CharSequence title = mCurrentMediaItem.mediaMetadata.title;
        CharSequence subtitle = mCurrentMediaItem.mediaMetadata.subtitle;
        
        Log2.logger.debug( "updatePlayableData called with: title = [%s], subtitle = [%s]", title, subtitle );
        remoteViews.setTextViewText( R.id.widget_title, title );

        // Now-playing text replaces a blank subtitle only when it belongs to this item; for
        // example, metadata left over from a previous station with a different identifier is
        // ignored and the artist line keeps its default.
        if ( mNowPlaying != null && //we have metadata
             ( subtitle == null || StringsKt.isBlank( subtitle ) )
             && !StringsKt.isBlank( mNowPlaying.getText() )
             && Objects.equals( mNowPlaying.getIdentifier(), MediaItemUtils.getIdentifier( mCurrentMediaItem ) )
        )
        {
            // set description/subtitle/art-text
            String text = mNowPlaying.getText();
            if ( !StringsKt.isBlank( text ) )
                remoteViews.setTextViewText( R.id.widget_artist, text );
        }
        
        else if ( subtitle != null && !StringsKt.isBlank( subtitle ) )
            remoteViews.setTextViewText( R.id.widget_artist, subtitle );

        // Stations are live, so they hide the progress bar; any other known media type shows it.
        if ( isStream )
        {
            /* Live streams have no progress */
            remoteViews.setViewVisibility( R.id.widget_progress, View.GONE );
        }
        else
        {
            /* Make the widget progress visible */
            remoteViews.setViewVisibility( R.id.widget_progress, View.VISIBLE );
        }
    }

    /**
     * Update the stations logo image via Glide
     */
    private void updatePlayableLogo( @NonNull final Context context, @NonNull final RemoteViews remoteViews,
                                     @NonNull final AppWidgetManager appWidgetManager,
                                     final int widgetId )
    {
        // set the icon
        final Uri artworkUri = mCurrentMediaItem.mediaMetadata.artworkUri;

        // Same resource as the Glide override in init, so the target size matches the decoded
        // bitmap.
        final int dim = context.getResources().getDimensionPixelSize( R.dimen.media_icon_max_size );

        // The Glide options are applied first, then the placeholder is set again with the same
        // application-id rule used in init.
        final RequestBuilder<Bitmap> requestBuilder = Glide.with( context ).asBitmap()
                                                       .load( artworkUri )
                                                       .apply( mDefaultGlideOptions )
                                                       .placeholder( ImageUtils.getPlaceholder( AppConfig.applicationId != null && StringsKt.startsWith( AppConfig.applicationId, "getpodcast", false ) ? PlayableType.PODCAST : PlayableType.STATION ) );
        // AppWidgetTarget writes the loaded bitmap into remoteViews and updates this widget id
        // when loading completes, which can be after update2 has already pushed the views.
        requestBuilder.into( new AppWidgetTarget( context, dim, dim, R.id.widget_logo, remoteViews, widgetId ) );
    }

    /**
     * Wires the play and pause buttons to broadcasts that onReceive later forwards to
     * WidgetService.
     */
    private void setupPlayAndPausePendingIntents( @NonNull final Context context, @NonNull final RemoteViews remoteViews )
    {
        // The identifier is the cache key; without a current item or an identifier no intents are
        // attached and the buttons keep whatever they had.
        final MediaIdentifier identifier = mCurrentMediaItem != null ? MediaItemUtils.getIdentifier( mCurrentMediaItem ) : null;

        if ( mCurrentMediaItem != null && identifier != null )
        {
            // A cached pair is reused for every later update of the same item instead of creating
            // the intents again.
            Pair<PendingIntent, PendingIntent> cache = mPendingIntentCache.get( identifier );

            final PendingIntent pendingIntentPlay;
            final PendingIntent pendingIntentPause;

            if ( cache == null )
            {
                // Targets this provider class so the click arrives in onReceive as
                // WIDGET_CLICK_PLAY.
                final Intent play = new Intent( context, getClass() );
                play.setAction( "WIDGET_CLICK_PLAY" );
                pendingIntentPlay = createPendingIntent( context, play, mCurrentMediaItem );

                // Differs from the play intent only by its action, which is enough for the two
                // PendingIntents to stay distinct.
                final Intent pause = new Intent( context, getClass() );
                pause.setAction( "WIDGET_CLICK_PAUSE" );
                pendingIntentPause = createPendingIntent( context, pause, mCurrentMediaItem );

                cache = new Pair<>( pendingIntentPlay, pendingIntentPause );
                mPendingIntentCache.put( identifier, cache );
            }
            else
            {
                pendingIntentPlay = cache.first;
                pendingIntentPause = cache.second;
            }

            remoteViews.setOnClickPendingIntent( R.id.widget_btn_play, pendingIntentPlay );
            remoteViews.setOnClickPendingIntent( R.id.widget_btn_pause, pendingIntentPause );
        }
        else
            Log2.logger.info( "setupPlayAndPausePendingIntents in invalid state, cannot setup" );
    }

    /**
     * Builds a broadcast PendingIntent carrying the media item; every call uses request code 0.
     */
    public static PendingIntent createPendingIntent( @NonNull final Context context, @NonNull final Intent intent, MediaItem station )
    {
        Log2.logger.debug( "createPendingIntent called with identifier = [%s]", MediaItemUtils.getIdentifier( station ) );

        // Serializes the MediaItem, including its local configuration, into the intent extras that
        // onReceive copies to the service or activity.
        intent.putExtras( station.toBundleIncludeLocalConfiguration( 9 ) );

        // PendingIntent matching ignores extras, and FLAG_UPDATE_CURRENT replaces the extras of a
        // matching existing one with those given here.
        final PendingIntent pendingIntent = PendingIntent.getBroadcast( context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE );
        return pendingIntent;
    }

    /**
     * Swap the play/pause buttons and set the progress according to the
     * latest playback state.
     */
    private void updatePlaybackState( @NonNull final RemoteViews remoteViews )
    {
        // Shows the play button or the pause button, never both, depending on whether the state is
        // FAILED.
        Log2.logger.debug( "updatePlaybackState with: to state = [%s]", mPlaybackState );

        final PlayerState playbackState = mPlaybackState;
        // With no state yet, buttons and progress keep their layout defaults.
        if ( playbackState == null ) return;

        // In the FAILED state the pause button and the progress bar are shown; in every other
        // state the play button is shown and the progress bar is left unchanged.
        if ( Objects.equals( playbackState.state, PlaybackType.FAILED ) )
        {
            remoteViews.setImageViewResource( 2131362943, 2131231086 );
            // Maximum 100 matches getProgress, which returns a percentage.
            remoteViews.setProgressBar( R.id.widget_progress, 100, getProgress( playbackState ), false );
            remoteViews.setViewVisibility( R.id.widget_btn_play, View.GONE );
            remoteViews.setViewVisibility( R.id.widget_btn_pause, View.VISIBLE );
        }
        else
        {
            remoteViews.setImageViewResource( 2131362943, 2131231087 );
            remoteViews.setViewVisibility( R.id.widget_btn_play, View.VISIBLE );
            remoteViews.setViewVisibility( R.id.widget_btn_pause, View.GONE );
        }
    }

    /**
     * Playback position in percent of the current item's duration, 0 if unknown
     */
    private int getProgress( @NonNull final PlayerState playbackState )
    {
        // Unknown or zero position, a missing item and a non-positive duration all yield 0, which
        // also avoids dividing by zero.
        final long position = WidgetProgress.positionMillis( playbackState );
        if ( position <= 0L ) return 0;

        final MediaItem mediaItem = mCurrentMediaItem;
        if ( mediaItem == null ) return 0;

        final long duration = WidgetProgress.durationMillis( mediaItem );
        if ( duration <= 0L ) return 0;

        // Truncating cast: position 30000 ms of 120000 ms gives 25, and 59.9 percent shows as 59.
        return (int) ( (double) position / duration * 100.0 );
    }

    /**
     * Unlike updatePlayableData, this sets the artist line whenever the text is non-null, without
     * comparing identifiers or checking for blank text.
     */
    private void updateMetadata( @NonNull final RemoteViews remoteViews )
    {
        Log2.logger.debug( "updateMetadata with: metadataUpdate = [%s]", mNowPlaying );

        if ( mNowPlaying != null )
        {
            String text = mNowPlaying.getText();
            if ( text != null )
                remoteViews.setTextViewText( R.id.widget_artist, text );
        }
    }

    /**
     * Only logs and delegates; a resize does not trigger update2.
     */
    @Override
    public final void onAppWidgetOptionsChanged( final Context context, final AppWidgetManager appWidgetManager, final int appWidgetId, final Bundle newOptions )
    {
        Log2.logger.debug( "onAppWidgetOptionsChanged called" );

        super.onAppWidgetOptionsChanged( context, appWidgetManager, appWidgetId, newOptions );
    }

    @Override
    public final void onDeleted( final Context context, final int[] appWidgetIds )
    {
        Log2.logger.debug( "onDeleted called with [%s]", Arrays.toString( appWidgetIds ) );

        // Cancelling the scope stops the coroutine launched in init; removing the observer ends
        // the observeForever registration.
        StringResolver.cancel( coroutineScope, null );

        getPlayerViewModel().playerRepository.getMetadata().removeObserver( mPlayerObserver );
    }

    @Override
    public final void onDisabled( final Context context )
    {
        Log2.logger.debug( "onDisabled called" );

        // Runs when the last instance is removed and does the same cleanup as onDeleted.
        StringResolver.cancel( coroutineScope, null );

        getPlayerViewModel().playerRepository.getMetadata().removeObserver( mPlayerObserver );
    }

    @Override
    public final void onRestored( final Context context, final int[] oldWidgetIds, final int[] newWidgetIds )
    {
        // Only logs and delegates; the restored ids are passed to the base class unchanged.
        Log2.logger.debug( "onRestored called" );
        super.onRestored( context, oldWidgetIds, newWidgetIds );
    }
}
