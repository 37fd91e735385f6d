/*
 * Stores the single alarm clock setting in the database and exposes it as an observable resource.
 * Reads go through a SimpleResource that loads the row from DatabaseDataSource and maps it with
 * AlarmClockMapper. Each write hands one DatabaseDataSource call to the repository's executor. The
 * constructor queues creation of a default row, so later partial updates have a row to change.
 */
package de.calteto.android.data.repositories;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import de.calteto.android.data.datasources.DatabaseDataSource;
import de.calteto.android.data.datasources.packets.RepoData;
import de.calteto.android.data.entities.AlarmClockSettingEntity;
import de.calteto.android.data.mappers.AlarmClockMapper;
import de.calteto.android.domain.models.AlarmClockSetting;

import domain.AlarmClockSettingRepository;
import domain.Resource;

import java.util.Set;

public final class AlarmClockRepository extends CombinedRepository implements AlarmClockSettingRepository {

    private static final String TAG = AlarmClockRepository.class.getSimpleName();

    private final DatabaseDataSource mDatabaseProcessor;
    private final AlarmClockMapper mMapper;

    public AlarmClockRepository(@NonNull DatabaseDataSource databaseProcessor,
                                @NonNull AlarmClockMapper mapper) {
        super(null);
        on.a_2.h(TAG).p("AlarmClockRepository:init");
        mDatabaseProcessor = databaseProcessor;
        mMapper = mapper;

        // the alarm clock data does not exist by default, so we need to init it, if the database is empty
        initDbIfNecessary();
    }

    /**
     * A new SimpleResource is built on every call. It is keyed by RepoData.empty() because only
     * one setting exists.
     */
    private SimpleResource<AlarmClockSettingEntity, AlarmClockSetting, RepoData.EmptyKey> fetchAlarmSetting() {
        return new SimpleResource<AlarmClockSettingEntity, AlarmClockSetting, RepoData.EmptyKey>(RepoData.empty()) {
            @NonNull
            @Override
            protected LiveData<AlarmClockSettingEntity> loadLocalData() {
                return mDatabaseProcessor.fetchAlarmClockEntity();
            }

            @Override
            protected Resource.Status getStatus(@Nullable AlarmClockSettingEntity entity) {
                // always UPDATED
                return Resource.Status.UPDATED;
            }

            @Nullable
            @Override
            protected AlarmClockSetting map(@NonNull AlarmClockSettingEntity entity) {
                // Delegates to AlarmClockMapper, which copies the days and turns a blank playable
                // id into no identifier.
                return mMapper.map(entity);
            }
        };
    }

    private void initDbIfNecessary() {
        AlarmClockSettingEntity entity = new AlarmClockSettingEntity();
        entity.setId(0L); // ensure only ONE entity is written
        // Like every write in this class, creation is submitted to getExecutor() instead of
        // calling the database source directly.
        getExecutor().execute(() -> mDatabaseProcessor.createOrIgnore(entity));
    }

    @Override
    public LiveData<Resource<AlarmClockSetting>> getAlarmSetting() {
        return fetchAlarmSetting().getMappedResource();
    }

    @Override
    public void saveActiveState(boolean active) {
        getExecutor().execute(() -> mDatabaseProcessor.saveAlarmClockEnabled(active));
    }

    @Override
    public void saveAlarmTime(int hour, int minute) {
        getExecutor().execute(() -> mDatabaseProcessor.saveAlarmClockTime(hour, minute));
    }

    @Override
    public void saveInactiveIfNotRepeating() {
        getExecutor().execute(() -> {
            // query and state change are done in the same task, using the immediate fetch
            AlarmClockSettingEntity entity = mDatabaseProcessor.fetchAlarmClockEntityImmediate();

            // keep value active, if we have repeat days set and only write false, if we do not have any repeat days
            if (entity == null || entity.getDays() == null || entity.getDays().isEmpty()) {
                // A missing row counts like an empty day set. With two repeat days stored, the
                // alarm stays active. With null days, no days or no row, it is switched off.
                mDatabaseProcessor.saveAlarmClockEnabled(false);
            }
        });
    }

    @Override
    public void savePlayable(@Nullable String playableId, @Nullable String playableTitle, @Nullable String playableLogo) {
        // Null arguments are passed through unchanged. AlarmClockMapper later treats a null or
        // empty id as no playable.
        getExecutor().execute(() -> mDatabaseProcessor.saveAlarmClockPlayable(playableId, playableTitle, playableLogo));
    }

    @Override
    public void updateSelectedDays(Set<Integer> selectedDays) {
        // Storing a null or empty set here later lets saveInactiveIfNotRepeating switch the alarm
        // off.
        getExecutor().execute(() -> mDatabaseProcessor.saveAlarmClockDays(selectedDays));
    }
}
