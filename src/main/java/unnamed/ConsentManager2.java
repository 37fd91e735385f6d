/*
 * Keeps the user's consent record in local storage and reacts when it changes. Records live under
 * a current key. A record still under the legacy key is moved over on load, and the legacy key is
 * dropped on every save. onSetConsent logs the new state, saves it, and clears stored
 * identification data whenever consent is missing or not accepted. The static helpers turn a
 * consent into a semicolon-separated cookie string of encoded name=value pairs.
 */
package unnamed;

import com.syneno.core.data.localStorage.LocalStorage;
import com.syneno.core.utils.dateTime.DateTimeUtils;
import com.syneno.utiqTech.data.local.utiqDataStore.UtiqDataStore;
import com.syneno.utiqTech.data.models.Consent;
import com.syneno.utiqTech.data.models.ConsentVersion;

import java.util.ArrayList;

public final class ConsentManager2 implements ConsentApi {
   private static final ConsentCompanion Companion = new ConsentCompanion();
   public final LocalStorage storage;
   public final SelectorApi scope;
   public final UtiqDataStore dataStore;
   public final ConsentProvider provider;
   public final MutexProvider clock;
   public final Object lock;

   public ConsentManager2(LocalStorage storage, SelectorApi scope, UtiqDataStore dataStore, ConsentProvider provider, MutexProvider clock) {
      this.storage = storage;
      this.scope = scope;
      this.dataStore = dataStore;
      this.provider = provider;
      this.clock = clock;
      this.lock = new Object();
   }

   /**
    * The value is turned into bytes and encoded with ByteEncoding.standard before being joined to
    * the name, so the raw text never appears in the pair.
    */
   public static final String buildParam(String name, String value) {
      return IndentKt.concat(name, "=", ByteEncoding.encode(ByteEncoding.standard, StringPrefixKt.encodeToBytes(value)));
   }

   public static final String buildConsentCookie(Consent consent) {
      // The status pair is always present. The version and previous-version pairs are added only
      // for accepted consent, so a rejected consent yields a single pair.
      ArrayList params = CollectionUtils.listOfItems(buildParam("utiq_consent_status", consent.isAccepted() ? "true" : "false"));
      if (consent.isAccepted()) {
         params.add(buildParam("utiq_consent_version", String.valueOf(consent.getVersion())));
         params.add(buildParam("utiq_consent_version_previous", String.valueOf(consent.getPreviousVersion())));
      }

      return ListUtils.joinItems(params, ";", null, null, null, 62);
   }

   public final Consent createConsent(boolean accepted) {
      Consent.Companion companion = Consent.Companion;
      // The versions are read from the provider's consent-version value as it stands at the time
      // of the call.
      ConsentVersion version = (ConsentVersion)((UtiqConfigRepository)this.provider).consentVersion.getValue();
      companion.getClass();
      // Only the timestamp, the status text and the two version numbers vary; the first three
      // fields are fixed.
      return new Consent(
         "customConsent",
         "utiqConsent",
         "general:1",
         DateTimeUtils.INSTANCE.getCurrentTimeAsString(),
         accepted ? "accepted" : "rejected",
         version.getCurrentVersion(),
         version.getPreviousVersion()
      );
   }

   public final Consent loadConsent() {
      LocalStorage storage = this.storage;
      // migrate a consent stored under the old key
      if (storage.hasKey("utiqConsent")) {
         TypeFactory factory = TypeFactoryHolder.factory;
         Consent oldConsent = (Consent)storage.getValue("utiqConsent", factory.serializerFor(Consent.class));
         if (oldConsent != null) {
            storage.save("utiq_consent", oldConsent, factory.serializerFor(Consent.class));
            storage.removeValue("utiqConsent");
         }
      }

      // Read after migration, so a record found only under the legacy key is still returned.
      return (Consent)storage.getValue("utiq_consent", TypeFactoryHolder.factory.serializerFor(Consent.class));
   }

   public final void onSetConsent(Consent consent) {
      StringBuilder message = new StringBuilder("onSetConsent called. consent state=");
      Object state;
      // A null consent is logged with a null state rather than calling isAccepted on it.
      if (consent != null) {
         state = consent.isAccepted();
      } else {
         state = null;
      }

      message.append(state);
      message.append(", consentObj=");
      message.append(consent);
      ((UtiqConfigRepository)this.provider).logger.log(message.toString());
      // Saved before identification data is cleared, so the stored record already reflects the
      // change when clearing runs.
      this.saveConsent(consent);
      if (consent == null || !consent.isAccepted()) {
         ((UtiqConfigRepository)this.provider)
            .logger
            .log("onSetConsent called: consent not accepted or removed - clearing idConnectParams and cookies");
         this.dataStore.clearIdentificationData();
      }
   }

   public final void saveConsent(Consent consent) {
      LocalStorage storage = this.storage;
      // Removing the legacy key first stops a later loadConsent from migrating a stale record over
      // the value written here.
      storage.removeValue("utiqConsent");
      if (consent != null) {
         storage.save("utiq_consent", consent, TypeFactoryHolder.factory.serializerFor(Consent.class));
      } else {
         // A null consent deletes the stored record, which is how a consent removal is kept.
         storage.removeValue("utiq_consent");
      }
   }
}
