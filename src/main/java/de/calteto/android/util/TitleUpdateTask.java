/*
 * Abstract AsyncTask base whose doUpdate refetches, through RadioService, only the broadcasts that
 * have a non-empty current track, then stores the returned list with insertBroadcasts.
 */
package de.calteto.android.util;

import android.os.AsyncTask;

import de.calteto.android.model.Broadcast;
import de.calteto.android.service.RadioService;

import java.util.List;

public abstract class TitleUpdateTask extends AsyncTask<Integer, Void, Void>{
	
	private RadioService radioService;
	
	public TitleUpdateTask(RadioService service) {
		this.radioService = service;
	}	
	
	protected void doUpdate(Broadcast[] broadcasts) {
		int[] ids = new int[broadcasts.length];
		int count = 0;
		for (int i = 0; i < broadcasts.length; i++) {
			Broadcast b = broadcasts[i];
			if (b.currentTrack != null && b.currentTrack.length() > 0) {
				ids[count++] = b.id;
			}
		}
		// ids is sized for all broadcasts, so only the first count entries are copied; for
		// example, 5 broadcasts with 2 tracks give a 2-element array.
		int[] resultIds = new int[count];
		System.arraycopy(ids, 0, resultIds, 0, count);
		List<Broadcast> broadcastList = radioService.requestBroadcastsSynchron(resultIds);
		radioService.insertBroadcasts(broadcastList);
	}
}
