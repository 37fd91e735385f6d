/*
 * Acts as a function reference whose behaviour is chosen by a kind byte fixed at construction.
 * invoke casts the bound receiver and its single argument to the types that kind expects. It then
 * either delegates to the receiver, builds a fragment with the bundle as its arguments, or builds
 * an HTTP client holder. Any kind not listed saves a favourite state instead. A receiver or
 * argument of the wrong runtime type fails with ClassCastException, and kinds run only for side
 * effects return the shared UnitValue.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import de.calteto.android.base.consts.Feature;
import de.calteto.android.base.consts.PlayableIdentifier;
import de.calteto.android.base.models.Followable;
import de.calteto.android.base.models.Playable;

import io.ktor.client.plugins.HttpTimeoutConfig;
import io.ktor.client.plugins.HttpTimeoutKt;

import java.util.concurrent.TimeUnit;

public final class FragmentFactoryFunction extends FunctionReference implements Action{
	
	public final byte kind;

	public FragmentFactoryFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
		super(arity, receiver, owner, name, signature, flags);
		this.kind = kind;
	}

	@Override
	public final Object invoke(Object p) {
		UnitValue unit = UnitValue.INSTANCE;
		switch(kind){
			case 0:
				DecoderRef p1 = (DecoderRef)p;
				// The getClass call throws NullPointerException on a null argument before the
				// loader is reached.
				p1.getClass();
				return ((PageLoader)receiver).fetchPage(p1);
			case 1:
				DecoderRef p2 = (DecoderRef)p;
				p2.getClass();
				return ((PageLoader)receiver).fetchNextPage(p2);
			case 2:
				PlayerSession p3 = (PlayerSession)p;
				((BaseMainActivity)receiver).onPanelMediaReady(p3);
				return unit;
			case 3:
				PlayerSession p4 = (PlayerSession)p;
				((BasePlayerActivity)receiver).onPanelMediaReady(p4);
				return unit;
			case 5:
				Bundle p6 = (Bundle)p;
				p6.getClass();
				((FragmentFactory11)receiver).getClass();
				Logger log11 = Log2.logInfo;
				Object[] k11 = new Object[1];
				k11[0] = Log3.objectOf(p6);
				log11.logDebug("newInstance called with: bundle = [%s]", k11);
				Fragment f6 = new FragmentChild14();
				f6.setArguments(p6);
				return f6;
			case 6:
				Bundle p7 = (Bundle)p;
				p7.getClass();
				((FragmentFactory8)receiver).getClass();
				Fragment f7 = new FragmentChild11();
				f7.setArguments(p7);
				return f7;
			case 8:
				Bundle p9 = (Bundle)p;
				p9.getClass();
				((FragmentCompanion)receiver).getClass();
				Fragment f9 = new PagedListFragment();
				f9.setArguments(p9);
				return f9;
			case 13:
				Bundle p14 = (Bundle)p;
				p14.getClass();
				((FragmentFactory9)receiver).getClass();
				Fragment f14 = new FragmentChild12();
				f14.setArguments(p14);
				return f14;
			case 15:
				Bundle p16 = (Bundle)p;
				p16.getClass();
				((FragmentFactory17)receiver).getClass();
				Fragment f16 = new FragmentChild3();
				f16.setArguments(p16);
				return f16;
			case 16:
				Bundle p17 = (Bundle)p;
				((FragmentFactory19)receiver).getClass();
				Fragment f17 = new FragmentChild20();
				f17.setArguments(p17);
				return f17;
			case 20:
				Bundle p21 = (Bundle)p;
				p21.getClass();
				((FragmentFactory3)receiver).getClass();
				Fragment f21 = new FragmentChild6();
				// This kind logs at info level, whereas kind 5 logs at debug level.
				Logger log3 = Log2.logInfo;
				Object[] k21 = new Object[1];
				k21[0] = Log3.objectOf(p21);
				log3.logInfo("newInstance called with: bundle = [%s]", k21);
				// The flag is written into the caller's own bundle object, so the caller sees the
				// change as well as the fragment.
				p21.putBoolean("BUNDLE_KEY_MODULE_USE_DATA_TITLE", true);
				f21.setArguments(p21);
				return f21;
			case 27:
				Continuation p28 = (Continuation)p;
				return ((RequestHandler)receiver).handle(p28);
			case 28:
				HttpTimeoutConfig p29 = (HttpTimeoutConfig)p;
				ApiClient2 c = (ApiClient2)receiver;
				// Starts from the config's own holder and falls back to the shared default holder
				// when none is set.
				SessionEvent e = c.config;
				HttpClientHolder h = e.holder;
				if(h == null){
					h = (HttpClientHolder)ApiClient2.defaultHolder.getValue();
				}
				HttpClientBuilder b = h.newBuilder();
				b.pluginConfig = new CornerValues((byte)28);
				// The configure callback runs after the plugin config is set but before the
				// timeouts below, so any timeout taken from p29 overrides one set by configure.
				e.configure.invoke(b);
				HttpTimeoutConfig c1 = p29;
				// A null timeout config leaves the builder's timeouts as configure left them.
				if(c1 != null){
					Number n = c1.getConnectTimeoutMillis();
					TimeUnit u = TimeUnit.MILLISECONDS;
					if(n != null){
						// An infinite timeout becomes zero before it is turned into a millisecond
						// timeout.
						long connectMillis = HttpTimeoutKt.convertLongTimeoutToLongWithInfiniteAsZero(n.longValue());
						u.getClass();
						b.connectTimeout = Timeouts.toTimeout(connectMillis, u);
					}
					n = c1.getSocketTimeoutMillis();
					if(n != null){
						long n2 = n.longValue();
						long socketMillis = HttpTimeoutKt.convertLongTimeoutToLongWithInfiniteAsZero(n2);
						u.getClass();
						b.socketTimeout = Timeouts.toTimeout(socketMillis, u);
						// The socket timeout value is reused as the request timeout; the config's
						// own request timeout is not read.
						long requestMillis = HttpTimeoutKt.convertLongTimeoutToLongWithInfiniteAsZero(n2);
						u.getClass();
						b.requestTimeout = Timeouts.toTimeout(requestMillis, u);
					}
				}
				return new HttpClientHolder(b);
		}
		// Every kind not handled above, including 4, 7 and 9 to 12, arrives here. The argument is
		// the requested favourite flag and the receiver is the detail fragment.
		Boolean p29 = (Boolean)p;
		Object[] r = new Object[1];
		r[0] = p29;
		// Unboxing throws NullPointerException if the flag is null.
		boolean enabled = p29;
		PlayableDetailBaseFragment f = (PlayableDetailBaseFragment)receiver;
		Logger log29 = Log2.logInfo;
		log29.logDebug("saveFavorite called with: enabled = [%s]", r);
		f.setFavoriteButtonEnabled(false);
		PlayableViewModel d = f.playableViewModel;
		if(d == null){
			// throwUninitialized raises the error itself; the following throw null only ends the
			// branch for flow analysis.
			PayloadUtils.throwUninitialized("playableViewModel");
			throw null;
		}
		
		PlayableIdentifier i = f.playableIdentifier;
		if(i == null){
			PayloadUtils.throwUninitialized("playableIdentifier");
			throw null;
		}
		Playable p2 = f.currentPlayable;
		boolean following;
		// Only Followable playables report a following state, so any other playable, or none at
		// all, counts as not following.
		if(p2 instanceof Followable){
			p2.getClass();
			following = ((Followable)p2).isFollowing();
		}else{
			following = false;
		}
		
		Feature.Usage q = d.favoriteUsage(i, enabled, following);
		// The identifier is read again after favoriteUsage, so it must still be set at that point.
		i = f.playableIdentifier;
		if(i == null){
			PayloadUtils.throwUninitialized("playableIdentifier");
			throw null;
		}
		FragmentManager m = f.getChildFragmentManager();
		m.getClass();
		View v = f.getFragmentView();
		EventBus eb = f.eventBus;
		eb.getClass();
		FeatureFeedbackHelper.showIdentifierFeedback(q, i, m, v, eb);
		
		return unit;
	}
}
