/*
 * Metadata frame that pairs an id with an optional description and a URL. equals and hashCode are
 * based on all three fields.
 */
package unnamed;

import java.util.Objects;

public final class NamedLink extends MetadataFrame {
  public final String description;
  public final String url;

  public NamedLink(String name, String description, String url) {
    super(name);
    this.description = description;
    this.url = url;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (obj != null && obj.getClass() == NamedLink.class) {
      NamedLink other = (NamedLink) obj;
      // Requiring the exact class keeps subclasses unequal. description may be null, while id and
      // url are dereferenced directly.
      if (id.equals(other.id)
          && Objects.equals(this.description, other.description)
          && this.url.equals(other.url)) {
        return true;
      }
    }

    return false;
  }

  @Override
  public final int hashCode() {
    // The hash uses the same fields as equals and treats a null description as 0.
    int base = HashUtil.accumulate(527, 31, id);
    int result = (base + (this.description != null ? this.description.hashCode() : 0)) * 31;
    return this.url.hashCode() + result;
  }

  @Override
  public final String toString() {
    return id + ": url=" + this.url;
  }
}
