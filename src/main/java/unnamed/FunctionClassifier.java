/*
 * Classifies function-type class names. Method a builds a t94 descriptor when the class id is
 * neither flagged by c nor by g(), its name passes ria.i0 with Function, and ja4.c recognises the
 * package and name. Method c answers whether a name with one of four function prefixes is
 * recognised. Method b always returns ea3.a. The resolver supplies the package members, from which
 * gv0 instances are chosen.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class FunctionClassifier implements jf1 {
    public final w46 moduleDescriptor;
    public final kw6 descriptorResolver;

    public FunctionClassifier(w46 moduleDescriptor, lw6 resolver) {
        // getClass throws NullPointerException on a null resolver before any field is set.
        resolver.getClass();
        this.moduleDescriptor = moduleDescriptor;
        this.descriptorResolver = resolver;
    }

    @Override
    public final dw6 a(rf1 featureKey) {
        featureKey.getClass();
        // Ids where c is true or g() is true are never handled and yield null.
        if (!featureKey.c && !featureKey.g()) {
            String str = featureKey.b.a.a;
            if (ria.i0(str, "Function", false)) {
                x34 packageName = featureKey.a;
                ia4 match = ja4.c.a(packageName, str);
                // A null match means ja4.c does not recognise this package and name, so a returns
                // null.
                if (match != null) {
                    ha4 kindInfo = match.a;
                    int number = match.b;
                    // Only gv0 members of the package are kept, and one of them becomes the
                    // container of the new descriptor.
                    Iterable iterable = (List) au7.o(this.descriptorResolver.L0(packageName).e, kv5.R[0]);
                    ArrayList arrayList = new ArrayList();
                    for (Object next : iterable) {
                        if (next instanceof gv0) {
                            arrayList.add(next);
                        }
                    }
                    ArrayList arrayList2 = new ArrayList();
                    for (Object next : arrayList) {
                    }
                    if (xi1.c1(arrayList2) == null) {
                        return new t94(this.moduleDescriptor, (gv0) xi1.a1(arrayList), kindInfo, number);
                    }
                    ps3.e();
                }
            }
        }
        return null;
    }

    @Override
    public final Collection b(x34 x) {
        x.getClass();
        return ea3.a;
    }

    @Override
    public final boolean c(x34 descriptor, i37 decoderRef) {
        descriptor.getClass();
        decoderRef.getClass();
        String name = decoderRef.b();
        name.getClass();
        // Both the prefix test and the ja4.c lookup must pass, so a name such as KFunction2 passes
        // the prefix test and then depends on the lookup.
        return (yia.f0(name, "Function", false) || yia.f0(name, "KFunction", false) || yia.f0(name, "SuspendFunction", false) || yia.f0(name, "KSuspendFunction", false)) && ja4.c.a(descriptor, name) != null;
    }
}
