/*
 * Handles geofence transition work delivered as an intent. It rebuilds a Location from the JSON
 * string triggeringLocation and stores it as the current location. It then updates the stored
 * records for the triggering geofence ids through handleGeofences, asks the nearest-geofence
 * manager for an update, and hands the extras to the display manager. The a4SContext field is the
 * shared state: onHandleWork sets it, and handleGeofences reads it, so handleGeofences depends on
 * that field having been set first. When the payload has no triggeringLocation key, the job ends
 * after the bundle checks without doing anything.
 */
package com.ad4screen.sdk.jobs;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import com.ad4screen.sdk.A4SService;
import com.ad4screen.sdk.A4SService.A4SContext;
import com.ad4screen.sdk.A4SService.A4SServiceCore;
import com.ad4screen.sdk.Log;
import com.ad4screen.sdk.plugins.model.Geofence;
import com.ad4screen.sdk.provider.A4SGeofenceResolver;
import com.ad4screen.sdk.systems.LocationSystem;

import geofence.GeofenceNearestManager;

import time.Clock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import geo.GeoDistance;

import org.json.JSONException;
import org.json.JSONObject;

import compat.CompatJobIntentService;

/**
 * A service which is in charge of processing Geofence messages
 */
public class GeofenceMessageJobIntentService extends CompatJobIntentService
{
    public static final int DEFAULT_FLAG = 0;

    /**
     * Assigned at the start of each onHandleWork call and read by handleGeofences through a cast
     * to the core type, so it must be set before handleGeofences runs.
     */
    public A4SContext a4SContext;

    @Override
    public void onHandleWork(Intent intent)
    {
        this.a4SContext = A4SService.getA4SContext();
        if (this.a4SContext == null)
        {
            Log.error("GeofenceMessageJobIntentService|A4SContext is null. Cancelling job");
            return;
        }

        // The payload sits two bundles deep. The geofenceMessageExtras bundle is the one later
        // passed to handleGeofences and the display manager, and the geofence payload bundle is
        // nested inside it.
        Bundle extras = intent.getBundleExtra("geofenceMessageExtras");

        Bundle geofenceMessageBundle = extras.getBundle("com.ad4screen.sdk.extra.GEOFENCE_PAYLOAD");
        if (geofenceMessageBundle == null)
        {
            Log.warn("GeofenceMessageJobIntentService|Geofence bundle is null. Cannot process geofence message");
            Log.debug("GeofenceMessageJobIntentService|finishing");
            //Return here, because we can't do anything if the intent has no GeofenceMessage
            return;
        }

        // Parse triggering location information
        if (geofenceMessageBundle.containsKey("triggeringLocation"))
        {
            // A JSONException from the string or from any typed getter aborts the job before the
            // location is saved, so a malformed payload causes no location, geofence or display
            // update.
            try
            {
                // Extract JSONObject from Intent Extras
                JSONObject locationInfo = new JSONObject(geofenceMessageBundle.getString("triggeringLocation"));

                // Create a location from the extras Bundle
                Location location = new Location("fused");

                if (!locationInfo.isNull("provider"))
                    location.setProvider(locationInfo.getString("provider"));
                if (!locationInfo.isNull("latitude"))
                    location.setLatitude(locationInfo.getDouble("latitude"));
                if (!locationInfo.isNull("longitude"))
                    location.setLongitude(locationInfo.getDouble("longitude"));
                if (!locationInfo.isNull("altitude"))
                    location.setAltitude(locationInfo.getDouble("altitude"));
                // Accuracy, bearing and speed are read as doubles and narrowed to float for the
                // Location setters.
                if (!locationInfo.isNull("accuracy"))
                    location.setAccuracy((float) locationInfo.getDouble("accuracy"));
                if (!locationInfo.isNull("bearing"))
                    location.setBearing((float) locationInfo.getDouble("bearing"));
                if (!locationInfo.isNull("speed"))
                    location.setSpeed((float) locationInfo.getDouble("speed"));
                if (!locationInfo.isNull("time"))
                    location.setTime(locationInfo.getLong("time"));

                //save this location as current user location
                LocationSystem.getInstance(((A4SServiceCore) a4SContext).service).setLocation(location);

                // Update geofence metrics, recalculating nearest geofences if the LIMIT geofence was left
                handleGeofences(extras, location);

                // Save the location for the nearest geofences and update them
                GeofenceNearestManager nearestManager = ((A4SServiceCore) a4SContext).getGeofenceNearestManager();
                LocationSystem.getInstance(((A4SServiceCore) nearestManager.a4SContext).service).setLocation(location);
                nearestManager.requestUpdate(false);
                // transfer geofence intent extras to displaymanager
                ((A4SServiceCore) a4SContext).getDisplayManager().handleGeofenceExtras(extras);

                Log.debug("GeofenceMessageJobIntentService|Job is done");
            }
            catch (JSONException e)
            {
                Log.error("GeofenceMessageJobIntentService|Error while parsing triggeringLocation information, aborting...");
                return;
            }
        }
    }

    /**
     * Update geofences metrics
     */
    public final void handleGeofences(Bundle extras, Location location)
    {
        // Both values come from the outer extras. With no ids array, nothing is written and the
        // LIMIT check is skipped. A missing transition reads as 0, so lastTransition is set only
        // when the value equals one of the two constants.
        String[] geofenceIds = extras.getStringArray("ids");
        int transition = extras.getInt("transition");

        if (geofenceIds != null)
        {
            // One timestamp is taken for the whole batch, so every geofence updated in this call
            // gets the same detected time.
            Date detectedTime = Clock.DEFAULT.now();
            List<com.ad4screen.sdk.plugins.model.Geofence> geofences = new ArrayList<com.ad4screen.sdk.plugins.model.Geofence>(geofenceIds.length);
            A4SGeofenceResolver resolver = new A4SGeofenceResolver(((A4SServiceCore) a4SContext).service);
            List<String> ids = Arrays.asList(geofenceIds);
            for (String id : ids)
            {
                // LIMIT is a marker id with no stored record; it is skipped here and only tested
                // after the loop.
                if (id.equals("LIMIT"))
                {
                    continue;
                }
                Log.debug("GeofenceMessageJobIntentService|handleGeofences id=" + id);
                // Ids the resolver does not know are skipped, so the written list can be shorter
                // than the id array. For example, ids [A, LIMIT, B] with B not yet stored writes
                // only A.
                com.ad4screen.sdk.plugins.model.Geofence geofence = resolver.getGeofenceByClientId(id);
                if (geofence == null)
                {
                    Log.info("GeofenceMessageJobIntentService|handleGeofences geofence(" + id + ") is not yet in DB, ignore it");
                    continue;
                }
                // The distance from the triggering location to this geofence is stored along with
                // the device coordinates and the incremented detection count.
                double distance = GeoDistance.compute(location, geofence);
                Log.debug(
                        "GeofenceMessageJobIntentService|handleGeofences geofence(" + id + ") distance: " + String.format("%.02f", distance) + ", lat: " + location.getLatitude() + ", long: " + location.getLongitude());
                geofence.setDetectedCount(geofence.getDetectedCount() + 1);
                geofence.setDeviceLatitude(location.getLatitude());
                geofence.setDeviceLongitude(location.getLongitude());
                geofence.setDistance(distance);
                geofence.setDetectedTime(detectedTime);
                // Any other transition value still counts the detection but leaves lastTransition
                // as it was.
                if (transition == com.ad4screen.sdk.plugins.model.Geofence.GEOFENCE_TRANSITION_ENTER)
                {
                    geofence.setLastTransition("enter");
                }
                else if (transition == com.ad4screen.sdk.plugins.model.Geofence.GEOFENCE_TRANSITION_EXIT)
                {
                    geofence.setLastTransition("exit");
                }
                geofences.add(geofence);
            }
            // All updates are written in one call after the loop, even when the list is empty.
            resolver.updateGeofences(geofences);
            Log.debug("GeofenceMessageJobIntentService|handleGeofences updated geofences: " + geofences.size());

            // process limit if needed
            if (transition == com.ad4screen.sdk.plugins.model.Geofence.GEOFENCE_TRANSITION_EXIT && ids.contains("LIMIT"))
            {
                Log.info("GeofenceMessageJobIntentService|LIMIT geofence has been reached, recalculate nearest geofences");
                ((A4SServiceCore) a4SContext).getGeofenceManager().updateNearestGeofences(true, false);
            }
        }
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        Log.debug("GeofenceMessageJobIntentService|onCreate JobIntent");
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Log.debug("GeofenceMessageJobIntentService|onDestroy JobIntent");
    }

}
