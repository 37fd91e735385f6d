/*
 * A Condition that parses a String into a Version and tests it against optional bounds whose
 * direction comes from bracket operators; a string that fails to parse is rejected.
 */
package unnamed;

public final class VersionRangeFilter implements Condition {

	public final String lowerOperator;
	public final Version lowerBound;
	public final String upperOperator;
	public final Version upperBound;

	public VersionRangeFilter(String lowerOperator, Version lowerBound, String upperOperator, Version upperBound) {
		this.lowerOperator = lowerOperator;
		this.lowerBound  = lowerBound;
		this.upperOperator = upperOperator;
		this.upperBound = upperBound;
	}

	@Override
	public final boolean apply(Object value) {
		// Only NumberFormatException is caught, so a non-String value throws ClassCastException.
		String stringVersion = (String) value;
		Version version;
		try {
			version = new Version(stringVersion);
		} catch (NumberFormatException e) {
			return false;
		}
		// Skipped unless both operator and bound are set. "]" rejects versions above the bound and
		// "[" rejects the bound itself and anything above; any other operator string passes.
		if (null != lowerOperator && null != lowerBound) {
			if (lowerOperator.equals("]") && version.compareTo(lowerBound) > 0) {
				return false;
			} else if (lowerOperator.equals("[") && version.compareTo(lowerBound) >= 0) {
				return false;
			}
		}
		// "[" rejects versions below the upper bound and "]" rejects the bound itself and anything
		// below.
		if(null != upperOperator && null != upperBound) {
			if (upperOperator.equals("[") && version.compareTo(upperBound) < 0) {
				return false;
			} else if (upperOperator.equals("]") && version.compareTo(upperBound) <= 0) {
				return false;
			}
		}
		return true;
	}
}
