/*
 * Holds a map whose values are value providers and produces a read-only snapshot that maps each
 * key to its provider's zzb result.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapHolder extends ValueMapBase{

	public static final int version;
	
	static{
		version = 0;
		MapRegistry.register(Collections.emptyMap());
	}

	public static MapBuilder create(int size){
		return new MapBuilder(size);
	}
	
	@Override
	public final Map zzb(){
		Map m2 = entries;
		Map m = StringResolver.newMapWithCapacity(m2.size());
		Iterator i = m2.entrySet().iterator();
		while(i.hasNext()){
			Object o = i.next();
			Map.Entry e = (Map.Entry)o;
			// Each value must be a ValueProvider, otherwise a ClassCastException stops the copy.
			m.put(e.getKey(), ((ValueProvider)e.getValue()).zzb());
		}
		// The snapshot is a new map, so later changes to entries do not show in it.
		return Collections.unmodifiableMap(m);
	}

	public MapHolder(LinkedHashMap map){
		super(map);
	}
	
	
}
