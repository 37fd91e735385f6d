/*
 * Value object over three lists (tags, attributes, subscriptions), any of which may be null, with
 * equality, hashing and text built from all three.
 */
package unnamed;

import java.util.List;

public final class ChannelInfo extends ViewFactory {
	public final List tags;
	public final List attributes;
	public final List subscriptions;

	public ChannelInfo(List tags, List attributes, List subscriptions) {
		super(0);
		this.tags = tags;
		this.attributes = attributes;
		this.subscriptions = subscriptions;
	}

	@Override
	public final boolean equals(Object object) {
		if(this == object) {
			return true;
		}
		if(!(object instanceof ChannelInfo)) {
			return false;
		}
		ChannelInfo node = (ChannelInfo)object;
		// Fields are compared in declaration order, and the comparison returns false at the first
		// mismatch.
		if(!PayloadUtils.objectsEqual(this.tags, node.tags)) {
			return false;
		}
		if(!PayloadUtils.objectsEqual(this.attributes, node.attributes)) {
			return false;
		}
		return PayloadUtils.objectsEqual(this.subscriptions, node.subscriptions);
	}

	@Override
	public final int hashCode() {
		List list = this.tags;
		// Uses the 31-multiplier scheme with a null list counting as 0; e.g. hashes 1, 2, 3 give
		// (1*31+2)*31+3 = 1026.
		int result = (list == null ? 0 : list.hashCode()) * 0x1F;
		List attributeList = this.attributes;
		result = (result + (attributeList == null ? 0 : attributeList.hashCode())) * 0x1F;
		List subscriptionList = this.subscriptions;
		return result + (subscriptionList != null ? subscriptionList.hashCode() : 0);
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder("Channel(tags=");
		sb.append(this.tags);
		sb.append(", attributes=");
		sb.append(this.attributes);
		sb.append(", subscriptions=");
		// The rest of the text, the subscriptions list and the closing ")", is finished by
		// MessageHelpers, which returns the string.
		return MessageHelpers.appendListAndString(sb, this.subscriptions, ")");
	}
}
