/*
 * Wraps another class source and narrows what it returns to classifiers. Kind filters are
 * intersected with the classifier mask before the delegate is asked. Members and classifiers are
 * then filtered by type, while name sets pass through unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

/**
 * A {@link ClassSource} that delegates to another class source and exposes only its classifiers.
 */
public final class DelegatingClassSource extends ClassSourceBase {
  public final ClassSource delegate;

  public DelegatingClassSource(ClassSource delegate) {
    super();
    this.delegate = delegate;
  }

  @Override
  public Collection getMembers(KindFilter criteria, NameFilter allClassesRequired) {
    // Restricts the requested kinds to classifiers only.
    int mask = KindFilter.CLASSIFIERS_MASK & criteria.kindMask;
    KindFilter restricted;
    // A zero mask means no classifier kinds were requested, so the delegate is never called and an
    // empty list is returned.
    if (mask == 0) {
      restricted = null;
    } else {
      restricted = new KindFilter(mask, criteria.excludes);
    }
    if (restricted == null) {
      return EmptyList.INSTANCE;
    }
    Iterable members = (Iterable) this.delegate.getMembers(restricted, allClassesRequired);
    ArrayList list = new ArrayList<>();
    // The delegate may still return other member types, so only MemberClassifier instances are
    // kept.
    for (Object member : members) {
      if (member instanceof MemberClassifier) {
        list.add(member);
      }
    }
    return list;
  }

  @Override
  public Set getClassNames() {
    // Passed through unfiltered, like the function and property name sets.
    return this.delegate.getClassNames();
  }

  @Override
  public Classifier getClassifier(ListRequest location, EncoderRef listRequestSource) {
    // Only a ClassEntry or an AliasEntry is returned; any other classifier type, or null from the
    // delegate, yields null.
    Classifier classifier = this.delegate.getClassifier(location, listRequestSource);
    if (classifier != null) {
      ClassEntry classEntry;
      if (classifier instanceof ClassEntry) {
        classEntry = (ClassEntry) classifier;
      } else {
        classEntry = null;
      }
      if (classEntry != null) {
        return classEntry;
      }
      if (classifier instanceof AliasEntry) {
        return (AliasEntry) classifier;
      }
    }
    return null;
  }

  @Override
  public Set getFunctionNames() {
    return this.delegate.getFunctionNames();
  }

  @Override
  public Set getPropertyNames() {
    return this.delegate.getPropertyNames();
  }

  @Override
  public String toString() {
    return "Classes from " + delegate;
  }
}
