/*
 * Plain serializable implementation of the geometry contract, holding the four values in fields
 * with direct getters and setters and no validation. Equality and hashing cover all four fields,
 * so two instances compare equal only when length, velocity, curvature and gradient all match.
 */
package cymenia.infrastructure.element.geometry.dto;

import java.io.Serializable;

import cymenia.units.Length;
import cymenia.units.Velocity;

public class SimpleGeometry implements IGeometry, Serializable {
	private static final long serialVersionUID = 1L;

	private Length length;
	private Velocity maxVelocity;
	private double curvature;
	private double gradient;

	/**
	 * Starts at zero metres and zero km/h, so the getters return non-null values until a setter
	 * stores something else.
	 */
	public SimpleGeometry() {
		this.length = Length.fromMeter(0.0);
		this.maxVelocity = Velocity.fromKilometerPerHour(0.0);
		this.curvature = 0.0;
		this.gradient = 0.0;
	}

	/**
	 * Curvature and gradient default to 0.0, and the unit values are stored as passed, null
	 * included.
	 */
	public SimpleGeometry(Length length, Velocity velocity) {
		this.length = length;
		this.maxVelocity = velocity;
		this.curvature = 0.0;
		this.gradient = 0.0;
	}

	public SimpleGeometry(Length length, double curvature, double gradient, Velocity velocity) {
		this.length = length;
		this.maxVelocity = velocity;
		this.curvature = curvature;
		this.gradient = gradient;
	}

	@Override
	public Length getLength() {
		return this.length;
	}

	@Override
	public Velocity getMaxVelocity() {
		return this.maxVelocity;
	}

	@Override
	public double getCurvature() {
		return this.curvature;
	}

	@Override
	public double getGradient() {
		return this.gradient;
	}

	@Override
	public void setLength(Length length) {
		this.length = length;
	}

	@Override
	public void setMaxVelocity(Velocity velocity) {
		this.maxVelocity = velocity;
	}

	@Override
	public void setCurvature(double curvature) {
		this.curvature = curvature;
	}

	@Override
	public void setGradient(double gradient) {
		this.gradient = gradient;
	}

	/**
	 * Builds an instance from the asNull factories of the two unit types, with zero curvature and
	 * gradient.
	 */
	public static IGeometry NotInitialized() {
		return new SimpleGeometry(Length.asNull(), 0.0, 0.0, Velocity.AsNull());
	}

	/**
	 * Each double is folded from its 64-bit pattern by XORing the high and low halves, matching
	 * the bit comparison in equals so equal objects hash alike.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		long temp;
		temp = Double.doubleToLongBits(curvature);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(gradient);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + ((length == null) ? 0 : length.hashCode());
		result = prime * result + ((maxVelocity == null) ? 0 : maxVelocity.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SimpleGeometry other = (SimpleGeometry) obj;
		// Comparing bit patterns makes NaN equal to NaN but 0.0 unequal to -0.0.
		if (Double.doubleToLongBits(curvature) != Double.doubleToLongBits(other.curvature))
			return false;
		if (Double.doubleToLongBits(gradient) != Double.doubleToLongBits(other.gradient))
			return false;
		if (length == null) {
			if (other.length != null)
				return false;
		} else if (!length.equals(other.length))
			return false;
		if (maxVelocity == null) {
			if (other.maxVelocity != null)
				return false;
		} else if (!maxVelocity.equals(other.maxVelocity))
			return false;
		return true;
	}
}
