/*
 * Writes a multi-valued parameter by handing each element, in iteration or index order, to one
 * shared element writer.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Iterator;

public final class CollectionArrayWriter extends ParameterWriter{

	public final byte kind;
	
	public final ParameterWriter elementWriter;

	public CollectionArrayWriter(ParameterWriter element, byte kind){
		super();
		this.kind = kind;
		this.elementWriter = element;
	}

	@Override
	public final void write(ObjectWriter writer, Object value){
		// Kind 0 treats the value as an Iterable, and any other kind treats it as an array.
		// Reflection handles primitive arrays too, and Array.getLength throws
		// IllegalArgumentException for a non-array. A null value writes nothing in both cases.
		switch(kind){
			case 0:
				Iterable i = (Iterable)value;
				if(i != null){
					Iterator i2 = i.iterator();
					while(i2.hasNext()){
						Object o = i2.next();
						elementWriter.write(writer, o);
					}
				}
				break;
			default:
				if(value == null){
					return;
				}
				int i3 = Array.getLength(value);
				for(int idx = 0; idx < i3; idx++){
					Object o2 = Array.get(value, idx);
					elementWriter.write(writer, o2);
				}
				break;
		}
	}
	
	
}
