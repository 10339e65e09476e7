/*
 * Lists the moving average styles, each with a numeric code, and shows each one as a localized
 * label taken from Messages.
 */
package app.data;

import java.util.logging.Logger;

public enum MovingAverageType {

	/**
	 * Codes follow declaration order except for the last two: MAHULL has ordinal 7 but code 8, and
	 * MAZEROLAGEXPONENTIAL has ordinal 8 but code 7, so ordinal() cannot stand in for the code.
	 */
	MASIMPLE(0), MAEXPONENTIAL(1), MAWEIGHTED(2), MAWILDEREXPO(3), MATRIANGULAR(4), MAENDPOINT(5), MATIMESERIES(
			6), MAHULL(8), MAZEROLAGEXPONENTIAL(7);

	private static final Logger logger = Logger.getLogger(MovingAverageType.class.getName());

	private final int code;

	MovingAverageType(final int type) {
		this.code = type;
	}

	@Override
	public String toString() {
		switch (this) {
		case MASIMPLE:
			return Messages.getText("indicatorcreation.MA.style.Simple");
		case MAEXPONENTIAL:
			return Messages.getText("indicatorcreation.MA.style.Exponential");
		case MAWEIGHTED:
			return Messages.getText("indicatorcreation.MA.style.Weighted");
		case MAWILDEREXPO:
			return Messages.getText("indicatorcreation.MA.style.WilderExpo");
		case MATRIANGULAR:
			return Messages.getText("indicatorcreation.MA.style.Triangular");
		case MAENDPOINT:
			return Messages.getText("indicatorcreation.MA.style.EndPoint");
		case MATIMESERIES:
			return Messages.getText("indicatorcreation.MA.style.TimeSeries");
		case MAZEROLAGEXPONENTIAL:
			return Messages.getText("indicatorcreation.MA.style.ZeroLagExponential");
		case MAHULL:
			return Messages.getText("indicatorcreation.MA.style.Hull");
		default:
			// Reached only by a constant added without its own case above.
			return "Unknown";
		}
	}

}
