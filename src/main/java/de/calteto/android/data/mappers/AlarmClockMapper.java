/*
 * Turns a stored alarm clock row into the domain AlarmClockSetting, copying it field by field.
 */
package de.calteto.android.data.mappers;

import androidx.annotation.Nullable;

import de.calteto.android.data.entities.AlarmClockSettingEntity;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.models.AlarmClockSetting;

import java.util.HashSet;

/**
 * A mapper to convert {@link AlarmClockSettingEntity} objects to their domain model counterpart
 */
public class AlarmClockMapper {

    @Nullable
    public AlarmClockSetting map(@Nullable AlarmClockSettingEntity entity) {
        // A null entity maps to null rather than to a default setting.
        if (entity == null) return null;

        String id = entity.getPlayableId();
        // The days go into a new HashSet, so the model holds its own copy. A null or empty
        // playable id yields no identifier, and any other id is always typed as a station.
        return new AlarmClockSetting(
                entity.getHour(),
                entity.getMinute(),
                entity.getDays() == null ? null : new HashSet<>(entity.getDays()),
                entity.isActive(),
                id == null || id.isEmpty() ? null : new PlayableIdentifier(id, PlayableType.STATION),
                entity.getPlayableTitle(),
                entity.getPlayableLogo()
        );
    }
}
