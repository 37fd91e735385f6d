/*
 * Base for mappers between ZoneOffsetSource data and ZoneOffsetInfo requests. Subclasses must
 * supply matches, extractItems and buildRequest. shouldSkip, isEnabled and buildResponse have
 * defaults: false, true and null.
 */
package unnamed;

import java.util.List;

public abstract class MessageMapper {
  public MessageMapper() {}

  public abstract boolean matches(ZoneOffsetSource response, ZoneOffsetInfo request);

  public boolean shouldSkip(TimeInstant item) {
    return false;
  }

  public abstract List extractItems(ZoneOffsetSource data);

  public boolean isEnabled() {
    return true;
  }

  public abstract ZoneOffsetInfo buildRequest(TimeInstant item);

  public OffsetTransition buildResponse(ZoneOffsetSource data) {
    return null;
  }

  public MessageMapper(int i) {}
}
