/*
 * Handles geofence trigger jobs. onStartJob reads the geofence payload from the job's transient
 * extras, rebuilds the triggering Location from its JSON, and pushes that location to the location
 * tracker before handleGeofences records detection data for each triggered geofence. It then
 * refreshes the geofence controller and passes the extras to the message handler before finishing
 * the job. handleGeofences relies on the a4sContext field set earlier in onStartJob, and it reads
 * its ids and transition from the whole transient extras bundle rather than from the payload
 * bundle.
 */
package com.ad4screen.sdk.jobs;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.location.Location;
import android.os.Bundle;

import com.ad4screen.sdk.A4SService;
import com.ad4screen.sdk.A4SServiceImpl;
import com.ad4screen.sdk.Log;
import com.ad4screen.sdk.plugins.model.Geofence;
import com.ad4screen.sdk.provider.A4SGeofenceResolver;

import geo.math.distance.DefaultDistanceCalculator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import sdkcore.internal.impl.util.TimeUtils;
import sdkcore.internal.impl.service.modules.geofence.GeofenceController;
import sdkcore.internal.impl.location.LocationTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background service created to handle
 * triggered geofences.
 */
@TargetApi(26)
public class GeofenceMessageJobService extends JobService {

    public static final String tag = GeofenceMessageJobService.class.getSimpleName();

    public Bundle transientExtras;
    /**
     * Set at the start of each onStartJob; handleGeofences casts it to A4SServiceImpl, so it must
     * be called only after a non-null context has been stored.
     */
    public A4SService.A4SContext a4sContext;

    @Override
    public boolean onStartJob(JobParameters params){

        Log.debug(tag + "|started");

        a4sContext = A4SService.getA4SContext();
        
        if (a4sContext == null) {

            Log.warn(tag + "|A4SContext is null. Cancelling job");

            this.jobFinished(params, false);

            return false;
        }

        transientExtras = params.getTransientExtras();
        final Bundle geofences = transientExtras.getBundle("com.ad4screen.sdk.extra.GEOFENCE_PAYLOAD");

        if (geofences == null){

            Log.warn(tag + "|Geofence bundle is null. Cannot process geofence message");
            Log.debug(tag + "|finishing");

            this.jobFinished(params,false);
        }

        // Only a payload with a triggeringLocation entry is processed; without it, no geofence or
        // message handling runs.
        if(geofences != null && geofences.containsKey("triggeringLocation")) {

            try {

                final JSONObject triggeringLocation = new JSONObject(geofences.getString("triggeringLocation"));
                // Starts with provider "fused"; each JSON field that is missing or null leaves
                // that Location field at its initial value, so a payload without "time" keeps time
                // 0.
                final Location location = new Location("fused");

                if(!triggeringLocation.isNull("provider")){
                    location.setProvider(triggeringLocation.getString("provider"));
                }
                if(!triggeringLocation.isNull("latitude")){
                    location.setLatitude(triggeringLocation.getDouble("latitude"));
                }
                if(!triggeringLocation.isNull("longitude")){
                    location.setLongitude(triggeringLocation.getDouble("longitude"));
                }
                if(!triggeringLocation.isNull("altitude")){
                    location.setAltitude(triggeringLocation.getDouble("altitude"));
                }
                if(!triggeringLocation.isNull("accuracy")){
                    location.setAccuracy((float) triggeringLocation.getDouble("accuracy"));
                }
                if(!triggeringLocation.isNull("bearing")){
                    location.setBearing((float) triggeringLocation.getDouble("bearing"));
                }
                if(!triggeringLocation.isNull("speed")){
                    location.setSpeed((float) triggeringLocation.getDouble("speed"));
                }
                if(!triggeringLocation.isNull("time")){
                    location.setTime(triggeringLocation.getLong("time"));
                }

                // The main context's tracker is updated first, and handleGeofences then measures
                // distances from this same location.
                LocationTracker.forService(((A4SServiceImpl) a4sContext).a4sService).updateLocation(location);

                this.handleGeofences(transientExtras, location);

                // Pass the location to the geofence controller's own context, then refresh it
                final GeofenceController geofenceController = ((A4SServiceImpl) a4sContext).getGeofenceController();
                LocationTracker.forService(((A4SServiceImpl) geofenceController.a4sContext).a4sService).updateLocation(location);
                geofenceController.refresh(false);

                ((A4SServiceImpl) a4sContext).getMessageHandler().handle(transientExtras);

                Log.debug(tag + "|finishing");

                this.jobFinished(params,false);

            } catch (JSONException e) {
                // This path only logs: jobFinished is not called here, and the method still
                // returns true.
                Log.error(tag + "|Error while parsing triggeringLocation information, aborting...");
            }

        }

        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params){

        Log.debug(tag + "|stopped");

        // True asks the system to reschedule the job if it is stopped before jobFinished.
        return true;
    }

    /**
     * Save detection data for each triggered geofence
     */
    public final void handleGeofences(final Bundle bundle, final Location location){

        // "ids" and "transition" come from the bundle passed in, which onStartJob supplies as the
        // whole transient extras; a missing transition reads as 0.
        final String[] ids = bundle.getStringArray("ids");

        final int transition = bundle.getInt("transition");

        if(ids == null){
            return;
        }

        // One timestamp is shared by every geofence updated in this call.
        final Date now = TimeUtils.INSTANCE.now();

        final List<Geofence> list = new ArrayList<>(ids.length);

        final A4SGeofenceResolver resolver = new A4SGeofenceResolver(((A4SServiceImpl) a4sContext).a4sService);

        final List<String> geofenceIds = Arrays.asList(ids);

        for(final String id : geofenceIds) {

            // "LIMIT" is never looked up or updated; it only decides whether the recalculation
            // after the loop runs.
            if(id.equals("LIMIT")){
                continue;
            }

            Log.debug(tag + "|handleGeofences id=" + id);
            final Geofence geofence = resolver.getGeofenceByClientId(id);

            if(geofence == null) {

                Log.info(tag + "|handleGeofences geofence(" + id + ") is not yet in DB, ignore it");
                continue;
            }

            final double distance = DefaultDistanceCalculator.INSTANCE.distanceTo(location, geofence);
            Log.debug(tag + "|handleGeofences geofence("+id+") distance: " + String.format("%.02f", distance) + ", lat: " + location.getLatitude() + ", long: " + location.getLongitude());

            geofence.setDetectedCount(geofence.getDetectedCount() + 1);
            geofence.setDeviceLatitude(location.getLatitude());
            geofence.setDeviceLongitude(location.getLongitude());
            geofence.setDistance(distance);
            geofence.setDetectedTime(now);

            // Any other transition value leaves the stored last transition unchanged.
            if (transition == Geofence.GEOFENCE_TRANSITION_ENTER) {
                geofence.setLastTransition("enter");
            }
            else if(transition == Geofence.GEOFENCE_TRANSITION_EXIT){
                geofence.setLastTransition("exit");
            }

            list.add(geofence);
        }

        // All matched geofences are written in one batch, which is an empty list when no id
        // resolves.
        resolver.updateGeofences(list);
        Log.debug(tag + "|handleGeofences updated geofences: " + list.size());

        // For example, ids {"g1","LIMIT"} with an exit transition update g1 only (list size 1) and
        // then recalculate the nearest geofences; an enter transition with the same ids skips this
        // step.
        if(transition == Geofence.GEOFENCE_TRANSITION_EXIT && geofenceIds.contains("LIMIT")){
            Log.info(tag + "|LIMIT geofence has been reached, recalculate nearest geofences");
            ((A4SServiceImpl) a4sContext).getGeofenceEngine().recalculateNearest(true,false);
        }
    }
}
