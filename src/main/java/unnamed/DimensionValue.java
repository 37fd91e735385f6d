/*
 * Parses a stored string either as a whole dp number (kind 0) or as a percentage fraction, and
 * renders it back with its unit.
 */
package unnamed;

public final class DimensionValue extends ValueBase{

	public final byte kind;
	
	public DimensionValue(String extStr, ValueContext context, byte kind){
		super(extStr, context);
		this.kind = kind;
	}

	@Override
	public final float parseFloatValue(){
		switch(kind){
			case 0:
				return Float.parseFloat((String)value);
			default:
				// Removes every match of PATTERN_FIRST, then divides by 100, so cleaned text "50"
				// gives 0.5.
				return Float.parseFloat(PatternHolder.PATTERN_FIRST.matcher((String)value).replaceAll("")) / 100;
		}
		
	}

	@Override
	public final int parseIntValue(){
		switch(kind){
			case 0:
				return Integer.parseInt((String)value);
			default:
				return (int)parseFloatValue();
		}
		
	}

	@Override
	public final String toString(){
		switch(kind){
			case 0:
				// Kind 0 throws NumberFormatException for text that is not a whole number, such as
				// "1.5".
				return Integer.parseInt((String)value) + "dp";
			default:
				// Scales the fraction back up and truncates it, so 0.505 prints as "50%".
				return (int)(parseFloatValue() * 100) + "%";
		}
	}

}
