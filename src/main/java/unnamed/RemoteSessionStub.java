/*
 * Translates session events into calls on a SessionBinder controller. Each call tags its payload
 * with the caller's sequence number, and the payload becomes a Bundle, a binder or plain values.
 * apiVersion is fixed at construction; it picks current or legacy formats in the player-state and
 * media-list paths and is passed to each item and state serializer. Two stubs are equal, and hash
 * alike, when their controllers return equal asBinder() values, so stubs wrapping the same remote
 * binder collapse in hash-based collections.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.media3.common.MediaItem;

import java.util.List;
import java.util.Objects;

public final class RemoteSessionStub implements RemoteSessionCallback {
   public final SessionBinder controller;
   public final int apiVersion;

   public RemoteSessionStub(SessionBinder controller, int apiVersion) {
      this.controller = controller;
      this.apiVersion = apiVersion;
   }

   @Override
   public final void disconnect() {
      BinderUtils.notifyDisconnected(this.controller);
   }

   @Override
   public final void notifyPlayerError(int sequence, PlaybackError error) throws RemoteException {
      // Errors always go out with Bundle.EMPTY as extras.
      Bundle extras = Bundle.EMPTY;
      this.controller.onPlayerError(sequence, error.toBundle(), extras);
   }

   @Override
   public final void sendCommandResult(int playerId, String commandName, int sequence, CommandResult commandResult) throws RemoteException {
      // A null command result is sent as a null bundle, not an empty one.
      Bundle value = commandResult == null ? null : commandResult.toBundle();
      this.controller.onCommandResult(playerId, sequence, value, commandName);
   }

   @Override
   public final void sendCustomData(int sequence, CustomDataPayload payload) throws RemoteException {
      String valueKey = CustomDataPayload.KEY_VALUE;
      Object value = payload.value;
      int type = payload.valueType;
      Bundle data = new Bundle();
      // Code, time and value type are always written; the command result and playback params are
      // written only when non-null.
      data.putInt(CustomDataPayload.KEY_CODE, payload.code);
      data.putLong(CustomDataPayload.KEY_TIME, payload.timestamp);
      CommandResult commandResult = payload.commandResult;
      if (commandResult != null) {
         data.putBundle(CustomDataPayload.KEY_COMMAND_RESULT, commandResult.toBundle());
      }

      PlaybackParams playbackParams = payload.playbackParams;
      if (playbackParams != null) {
         data.putBundle(CustomDataPayload.KEY_PLAYBACK_PARAMS, playbackParams.toBundle());
      }

      data.putInt(CustomDataPayload.KEY_VALUE_TYPE, type);
      // A null value leaves the value key absent, but the message is still sent. Types 1 and 4
      // call reportUnsupportedType and return, so onCustomData is not called for them. Type 2
      // stores one item bundle, type 3 a binder over the converted list, and any other type sends
      // the bundle with no value.
      if (value != null) {
         if (type == 1) {
            PayloadUtils.reportUnsupportedType();
            return;
         }

         int version = this.apiVersion;
         if (type == 2) {
            data.putBundle(valueKey, ((MediaItem)value).c(version, false));
         } else if (type == 3) {
            List list = (ItemList)value;
            ArgsBuilder builder = ItemList.builder();
            // Each list item is converted with the same version. The result is sent behind a
            // binder rather than placed in the bundle directly.
            for (int index = 0; index < list.size(); index++) {
               builder.append(((MediaItem)list.get(index)).c(version, false));
            }

            BuiltItemList built = builder.build();
            data.putBinder(valueKey, new BundleListBinder(built));
         } else if (type == 4) {
            PayloadUtils.reportUnsupportedType();
            return;
         }
      }

      this.controller.onCustomData(sequence, data);
   }

   @Override
   public final void sendTimelineChanged(int sequence, Timeline timeline, boolean filterFirst, boolean filterSecond, int streamNumber) throws RemoteException {
      Bundle value = timeline.filtered(filterFirst, filterSecond).toBundle(streamNumber);
      this.controller.onTimelineChanged(sequence, value);
   }

   @Override
   public final void sendPlayerState(int sequence, PlayerState playerState, CommandSet map, boolean allowFirst, boolean allowSecond) throws RemoteException {
      boolean secondFlag = false;
      int version = this.apiVersion;
      // A version of 0 fails this check before anything is sent.
      StateChecks.checkState(version != 0);
      boolean firstFlag;
      // firstFlag is false only when allowFirst is false and the set contains 17; secondFlag is
      // true when allowSecond is set or the set lacks 30. Example: allowFirst false, allowSecond
      // false and a set of {17, 30} give false and false.
      if (!allowFirst && map.contains(17)) {
         firstFlag = false;
      } else {
         firstFlag = true;
      }

      if (allowSecond || !map.contains(30)) {
         secondFlag = true;
      }

      SessionBinder controller = this.controller;
      // From version 2 on, the filtered state and both flags go to onPlayerStateChanged. Older
      // controllers get a state filtered with the second argument forced to true, plus only
      // firstFlag.
      if (version >= 2) {
         PlayerState filtered = playerState.filter(map, allowFirst, allowSecond);
         Bundle stateBundle;
         if (controller instanceof MediaControllerStub) {
            // an in-process controller gets the state through a binder instead of a bundle
            stateBundle = new Bundle();
            stateBundle.putBinder(PlayerState.KEY_BINDER, new PlayerStateBinder(filtered));
         } else {
            stateBundle = filtered.toBundle(version);
         }

         Bundle flags = new Bundle();
         flags.putBoolean(PlayerStateKeys.KEY_FIRST_FLAG, firstFlag);
         flags.putBoolean(PlayerStateKeys.KEY_SECOND_FLAG, secondFlag);
         controller.onPlayerStateChanged(sequence, stateBundle, flags);
         return;
      }

      controller.onLegacyPlayerStateChanged(playerState.filter(map, allowFirst, true).toBundle(version), sequence, firstFlag);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && other.getClass() == RemoteSessionStub.class) {
         RemoteSessionStub that = (RemoteSessionStub)other;
         // Equality rests on the remote binder only and ignores apiVersion, in line with hashCode.
         return Objects.equals(this.controller.asBinder(), that.controller.asBinder());
      } else {
         return false;
      }
   }

   @Override
   public final void sendMediaItemList(int sequence, List mediaList) throws RemoteException {
      int index = 0;
      SessionBinder controller = this.controller;
      int version = this.apiVersion;
      // Version 7 and later send every item as given. Older versions first pass the list through
      // legacyList(mediaList, true, true, 10) and use the legacy callback.
      if (version >= 7) {
         ArgsBuilder builder = ItemList.builder();
         for (; index < mediaList.size(); index++) {
            builder.append(((MediaItemData)mediaList.get(index)).toBundle(version));
         }

         controller.onMediaItemListChanged(sequence, builder.build());
         return;
      }

      List list = MediaItemData.legacyList(mediaList, true, true, 10);
      ArgsBuilder builder = ItemList.builder();
      for (; index < list.size(); index++) {
         builder.append(((MediaItemData)list.get(index)).toBundle(version));
      }

      controller.onLegacyMediaItemListChanged(sequence, builder.build());
   }

   @Override
   public final void sendDisconnected(int sequence) throws RemoteException {
      this.controller.onDisconnected(sequence);
   }

   @Override
   public final void sendAvailableCommands(int sequence, CommandSet commands) throws RemoteException {
      this.controller.onAvailableCommandsChanged(sequence, commands.toBundle());
   }

   @Override
   public final void sendDeviceVolume(int sequence, int volume, int i) throws RemoteException {
      this.controller.onDeviceVolumeChanged(sequence, volume, i);
   }

   @Override
   public final void sendPlaybackParameters(int sequence, PlaybackParameters parameters) throws RemoteException {
      this.controller.onPlaybackParametersChanged(sequence, parameters.toBundle());
   }

   @Override
   public final void sendCustomCommand(int sequence, CommandResult commandResult, String commandName) throws RemoteException {
      Bundle extras = commandResult == null ? null : commandResult.toBundle();
      // Integer.MAX_VALUE is passed as the second argument for every custom command.
      this.controller.onCustomCommand(sequence, Integer.MAX_VALUE, extras, commandName);
   }

   @Override
   public final int hashCode() {
      return Objects.hash(this.controller.asBinder());
   }
}
