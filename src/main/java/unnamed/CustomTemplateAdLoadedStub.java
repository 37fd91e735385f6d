/*
 * Binder stub that receives the ads SDK's custom-template-ad-loaded callback over IPC and
 * dispatches it by kind. onTransact handles transaction 1: it resolves the incoming binder to a
 * local NativeCustomTemplateAd or wraps it in a proxy, then calls onCustomTemplateAdLoaded. Kind 0
 * caches a wrapper on the target and notifies a mediation listener. Every other kind caches a
 * different wrapper and records an ad_displayed analytics event. When loader callbacks exist, it
 * also builds a SponsoredTemplateAd from the ad's named text fields, stores it on a fragment, and
 * starts observing station, podcast or episode data there.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import de.calteto.android.base.consts.PlayableIdentifier;
import de.calteto.android.base.consts.PlayableType;
import de.calteto.android.tracking.trackables.Screen;

import java.util.ArrayList;
import java.util.Arrays;

public final class CustomTemplateAdLoadedStub extends BinderStub implements CustomTemplateAdLoadedListener {
    /**
     * A ResourceHolder2 for kind 0 and a ListenerHolder for any other kind; the casts are
     * unchecked, so a mismatch throws ClassCastException.
     */
    public final Object target;
    /**
     * Only 0 is special-cased; every other byte takes the default branch.
     */
    public final byte kind;

    public CustomTemplateAdLoadedStub(byte kind, Object target) {
        super("com.google.android.gms.ads.internal.formats.client.IOnCustomTemplateAdLoadedListener");
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        // Any code other than 1 returns false, which tells the binder framework the transaction
        // was not handled.
        if (code == 1) {
            IBinder binder = data.readStrongBinder();
            NativeCustomTemplateAd ad;
            // A null binder still reaches onCustomTemplateAdLoaded, as a null ad.
            if (binder == null) {
                ad = null;
            } else {
                // queryLocalInterface returns the object itself only when the binder is local;
                // otherwise a proxy is built so calls go across processes.
                IInterface interfaces = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
                if (interfaces instanceof NativeCustomTemplateAd) {
                    ad = (NativeCustomTemplateAd) interfaces;
                } else {
                    ad = new NativeCustomTemplateAdProxy(binder);
                }
            }

            ParcelUtil.enforceInterface(data);
            onCustomTemplateAdLoaded(ad);
            // An exception thrown by the callback propagates before this line, so the reply is
            // only marked successful once delivery has finished.
            reply.writeNoException();
            return true;
        }
        return false;
    }

    @Override
    public final void onCustomTemplateAdLoaded(NativeCustomTemplateAd nativeCustomTemplateAd) {
        byte kind = this.kind;
        String str = null;
        switch (kind) {
            // Mediation adapter
            case 0: {
                // Kind 0 takes a FieldHolder from the target's primary field; its factory is the
                // mediation AdapterFactory.
                var resourceHolder = (ResourceHolder2) this.target;
                var adapterHolder = (FieldHolder) resourceHolder.primary;
                CustomTemplateAdHolder adHolder;
                // Holding the holder's lock makes create-once atomic: the first callback wraps its
                // ad and stores it in tertiary, and later callbacks reuse that stored wrapper even
                // if a different ad arrives.
                synchronized (resourceHolder) {
                    adHolder = (CustomTemplateAdHolder) resourceHolder.tertiary;
                    if (adHolder == null) {
                        adHolder = new CustomTemplateAdHolder(nativeCustomTemplateAd);
                        resourceHolder.tertiary = adHolder;
                    }
                }
                var adapterFactory = (AdapterFactory) adapterHolder.factory;
                adapterFactory.getClass();
                String str2 = "#008 Must be called on the main UI thread.";
                // The wrapper is cached before this main-thread check runs, so caching does not
                // depend on the check.
                Preconditions2.checkMainThread(str2);
                try {
                    // A RemoteException is only logged; str then stays null and the debug message
                    // ends with "null".
                    str = ((NativeCustomTemplateAd) adHolder.target).getCustomTemplateId();
                } catch (RemoteException e2) {
                    AppLog.warn("", e2);
                }
                AppLog.debug("Adapter called onAdLoaded with template id " + str);
                // The wrapper is set on the factory before onAdLoaded fires, so the listener can
                // already reach it during that call.
                adapterFactory.adHolder = adHolder;
                try {
                    ((MediationAdapterListener) adapterFactory.listener).onAdLoaded();
                } catch (RemoteException e3) {
                    AppLog.error("#007 Could not call remote method.", e3);
                }
                return;
            }
            // Sponsored template
            default: {
                var resourceHolder2 = (ListenerHolder) this.target;
                var action = (TypedTaskAction) resourceHolder2.primary;
                MultiTypeHolder2 adHolder;
                // Same create-once caching as kind 0, but the wrapper is a MultiTypeHolder2
                // created with the byte 23.
                synchronized (resourceHolder2) {
                    adHolder = (MultiTypeHolder2) resourceHolder2.tertiary;
                    if (adHolder == null) {
                        adHolder = new MultiTypeHolder2((byte) 23, nativeCustomTemplateAd);
                        resourceHolder2.tertiary = adHolder;
                    }
                }
                // The action's target must be a DisplayAdLoader and its payload a Context; the
                // getClass calls make a null value fail at once with NullPointerException.
                var listener = (AdEventListener) action.target;
                var context = (Context) action.payload;
                var loader = (DisplayAdLoader) listener;
                loader.getClass();
                context.getClass();

                Logger2 logger2 = Log2.logger;
                logger2.debug("onCustomTemplateAdLoaded called with: ad = [%s]", adHolder);
                // The second argument is Arrays.toString of the format id and "received"; for
                // example id abc gives "[abc, received]".
                Object[] objects = new Object[2];
                objects[0] = "trackAdState";
                String customFormatId = adHolder.getCustomFormatId();
                objects[1] = Arrays.toString(new Object[]{customFormatId, "received"});
                logger2.info("[%s] called with: %s", objects);
                ArrayList trackers = AnalyticsTracker.trackers;
                // The bundle carries ad_type and ad_status, both formatted by AnalyticsTracker,
                // and an empty ad_position; the event is sent whether or not callbacks exist.
                var bundle = new Bundle();
                bundle.putString("ad_type", AnalyticsTracker.formatAdType(customFormatId));
                bundle.putString("ad_status", AnalyticsTracker.formatAdStatus("received"));
                bundle.putString("ad_position" , "");
                AnalyticsTracker.trackEvent(context, "ad_displayed", bundle);

                AbstractRequest builder = loader.callbacks;
                if (builder != null) {
                    SponsoredTemplateAd sponsoredTemplateAd = null;

                    // Each template field is looked up by its exact key and turned into a String
                    // only when present; a missing field stays null.
                    CharSequence text2 = adHolder.getText("Background_Color_Dark_HEX");
                    String bgColorDarkHex = null;
                    if (text2 != null) {
                        bgColorDarkHex = text2.toString();
                    }

                    text2 = adHolder.getText("Text_Color_Dark_HEX");
                    String textColorDarkHex = null;
                    if (text2 != null) {
                        textColorDarkHex = text2.toString();
                    }

                    text2 = adHolder.getText("Subdomain");
                    String subdomain = null;
                    if (text2 != null) {
                        subdomain = text2.toString();
                    }

                    TemplateType templateType = null;
                    text2 = adHolder.getText("Type");
                    String type = null;
                    if (text2 != null) {
                        type = text2.toString();
                    }

                    TemplateType.lookup.getClass();
                    // A null or blank Type leaves templateType null, and then no sponsored ad is
                    // built.
                    if (type != null && !StringUtils.isBlank(type)) {
                        EnumEntryList entries = TemplateType.all;
                        EntryIterator iterator = CollectionHelpers.iteratorOf(entries, entries);
                        // Linear scan in which the first case-insensitive id match wins; for
                        // example a Type of "abc" matches an entry whose id is "ABC".
                        while (iterator.hasNext()) {
                            TemplateType candidate = (TemplateType) iterator.next();
                            if (candidate.id.equalsIgnoreCase(type)) {
                                templateType = candidate;
                                break;
                            }
                        }
                    }

                    text2 = adHolder.getText("Label_Text");
                    String labelText = null;
                    if (text2 != null) {
                        labelText = text2.toString();
                    }

                    text2 = adHolder.getText("Decription_Text");
                    String descriptionText = null;
                    if (text2 != null) {
                        descriptionText = text2.toString();
                    }

                    // The subdomain and the template type are required; colors, label and
                    // description may be null.
                    if (subdomain != null && subdomain.length() != 0 && templateType != null) {

                        sponsoredTemplateAd = new SponsoredTemplateAd(bgColorDarkHex, textColorDarkHex,
                                subdomain, templateType, labelText, descriptionText,
                                new CaseTask(subdomain, context, templateType, adHolder, (byte) 6),
                                new DispatchAction(subdomain, adHolder, (byte) 18));
                    }

                    if (sponsoredTemplateAd != null) {
                        TemplateType templateType2 = sponsoredTemplateAd.templateType;
                        Log2.logger.info("onSponsoredAdTemplateReady with ad: [%s]", sponsoredTemplateAd);
                        SponsoredModuleFragment sponsoredModuleFragment = (SponsoredModuleFragment) builder.target;
                        // The ad is stored on the fragment even when it has no view; the remaining
                        // steps run only when a view exists.
                        sponsoredModuleFragment.actionCallbacks = sponsoredTemplateAd;
                        if (sponsoredModuleFragment.getView() != null) {
                            // If adImpressed is already set, onReady runs now and the flag is
                            // cleared, so each setting of the flag leads to at most one call here.
                            if (sponsoredModuleFragment.adImpressed) {
                                sponsoredTemplateAd.onReady.invoke();
                                sponsoredModuleFragment.adImpressed = false;
                            }
                            Context context2 = sponsoredModuleFragment.getContext();
                            Screen owner = sponsoredModuleFragment.owner;
                            // An unset owner is reported through throwUninitialized with the field
                            // name, and the throw null after it ends the branch either way.
                            if (owner == null) {
                                PayloadUtils.throwUninitialized("owner");
                                throw null;
                            }
                            PlaybackTracking.trackPromotionClick(context2, false, templateType2, owner);
                            String id = sponsoredTemplateAd.templateId;
                            // The switch uses the enum ordinal, so reordering TemplateType
                            // constants changes what is loaded. Ordinal 0 observes a station, 1 a
                            // podcast and 2 episodes, each with its own SponsoredObserver byte (0,
                            // 2, 1). Each branch stores its data in a separate fragment field.
                            switch (templateType2.ordinal()) {
                                case 0 -> {
                                    PlayableViewModel playableViewModel = sponsoredModuleFragment.playableViewModel;
                                    if (playableViewModel != null) {
                                        ObservableData observableData = playableViewModel.getStation(new PlayableIdentifier(id, PlayableType.STATION));
                                        LifecycleOwner viewLifecycleOwner = sponsoredModuleFragment.getViewLifecycleOwner();
                                        SponsoredObserver stationObserver = new SponsoredObserver(sponsoredModuleFragment, sponsoredTemplateAd, (byte) 0);
                                        observableData.observe(viewLifecycleOwner, new ObserverWrapper(stationObserver, (byte) 5));
                                        sponsoredModuleFragment.itemObserver = observableData;
                                    } else {
                                        PayloadUtils.throwUninitialized("playableViewModel");
                                        throw null;
                                    }
                                }
                                case 1 -> {
                                    PlayableViewModel playableViewModel = sponsoredModuleFragment.playableViewModel;
                                    if (playableViewModel != null) {
                                        ObservableData observableData = playableViewModel.getPodcast(new PlayableIdentifier(id, PlayableType.PODCAST));
                                        LifecycleOwner viewLifecycleOwner = sponsoredModuleFragment.getViewLifecycleOwner();
                                        SponsoredObserver podcastObserver = new SponsoredObserver(sponsoredModuleFragment, sponsoredTemplateAd, (byte) 2);
                                        observableData.observe(viewLifecycleOwner, new ObserverWrapper(podcastObserver, (byte) 5));
                                        sponsoredModuleFragment.streamObserver = observableData;
                                    } else {
                                        PayloadUtils.throwUninitialized("playableViewModel");
                                        throw null;
                                    }
                                }
                                case 2 -> {
                                    EpisodeListViewModel episodeViewModel = sponsoredModuleFragment.episodeViewModel;
                                    if (episodeViewModel != null) {
                                        // Episodes are requested with the raw id string rather
                                        // than a PlayableIdentifier.
                                        ObservableData observableData2 = episodeViewModel.getEpisodes(id);
                                        LifecycleOwner viewLifecycleOwner2 = sponsoredModuleFragment.getViewLifecycleOwner();
                                        SponsoredObserver episodeObserver = new SponsoredObserver(sponsoredModuleFragment, sponsoredTemplateAd, (byte) 1);
                                        observableData2.observe(viewLifecycleOwner2, new ObserverWrapper(episodeObserver, (byte) 5));
                                        sponsoredModuleFragment.statusObserver = observableData2;
                                    } else {
                                        PayloadUtils.throwUninitialized("episodeViewModel");
                                        throw null;
                                    }
                                }
                                default -> Unreachable.fail();
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
