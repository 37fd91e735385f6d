/*
 * Targets the account's suggested-broadcasts path, passing null to BroadcastsRequest and then
 * setting resourceUrl itself.
 */
package de.calteto.android.service.web;

public class SuggestedBroadcastsRequest extends BroadcastsRequest {

	private static final String RESOURCE_PATH = "/info/account/searchforsuggestedbroadcastsembedded";
	
	public SuggestedBroadcastsRequest(String baseUrl) {
		super(null);
		this.resourceUrl = baseUrl + RESOURCE_PATH;
	}	
}
