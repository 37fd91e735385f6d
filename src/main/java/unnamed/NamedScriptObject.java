/*
 * Gives script objects a name and a mutable property map. Equality, hashing, string conversion and
 * the toString method come from the name, while property reads, writes and key iteration go
 * through the map. Subclasses supply only invoke.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class NamedScriptObject implements ScriptValue, ScriptObjectBase {
    public final String name;
    /**
     * setProperty removes a key instead of storing null, and getProperty uses containsKey to tell
     * absent keys apart.
     */
    public final HashMap properties = new HashMap();

    public NamedScriptObject(String str) {
        this.name = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NamedScriptObject)) {
            return false;
        }
        NamedScriptObject namedScriptObject = (NamedScriptObject) obj;
        // Equality is by name alone, ignoring properties; an object with a null name equals only
        // itself, through the reference check above.
        String str = this.name;
        if (str != null) {
            return str.equals(namedScriptObject.name);
        }
        return false;
    }

    @Override
    public final ScriptValue getProperty(String str) {
        HashMap hashMap = this.properties;
        // Absent keys give ScriptValue.UNDEFINED.
        return hashMap.containsKey(str) ? (ScriptValue) hashMap.get(str) : ScriptValue.UNDEFINED;
    }

    @Override
    public final int hashCode() {
        String str = this.name;
        // Kept in step with equals: equal names give equal hashes, and a null name hashes to 0.
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    @Override
    public final void setProperty(String str, ScriptValue scriptValue) {
        HashMap hashMap = this.properties;
        if (scriptValue == null) {
            hashMap.remove(str);
        } else {
            hashMap.put(str, scriptValue);
        }
    }

    @Override
    public final boolean hasProperty(String str) {
        return this.properties.containsKey(str);
    }

    public abstract ScriptValue invoke(KeyTemplateBuilder keyTemplateBuilder, List list);

    @Override
    public final ScriptValue invokeMethod(String str, KeyTemplateBuilder keyTemplateBuilder, ArrayList arrayList) {
        // Only toString is answered here, with the name; every other method name goes to
        // invokeDefault wrapped as a ScriptString.
        if ("toString".equals(str)) {
            return new ScriptString(this.name);
        }
        return ScriptObjectBase.invokeDefault(this, new ScriptString(str), keyTemplateBuilder, arrayList);
    }

    @Override
    public final String stringValue() {
        return this.name;
    }

    @Override
    public final Double toNumber() {
        // Named objects convert to NaN as numbers and to true as booleans, whatever their
        // properties hold.
        return Double.valueOf(Double.NaN);
    }

    @Override
    public final Boolean toBoolean() {
        return Boolean.TRUE;
    }

    @Override
    public final Iterator keyIterator() {
        // Keys come in the HashMap's order, which is unspecified.
        return new ScriptKeyIterator(this.properties.keySet().iterator());
    }

    @Override
    public ScriptValue toPrimitive() {
        return this;
    }
}
