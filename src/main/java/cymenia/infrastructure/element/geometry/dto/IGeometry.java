/*
 * Mutable geometry contract pairing a length and maximum velocity in unit types with curvature and
 * gradient as raw doubles.
 */
package cymenia.infrastructure.element.geometry.dto;

import cymenia.units.Length;
import cymenia.units.Velocity;

public interface IGeometry {
	Length getLength();

	Velocity getMaxVelocity();

	double getCurvature();

	double getGradient();

	void setLength(Length length);

	void setMaxVelocity(Velocity velocity);

	void setCurvature(double curvature);

	void setGradient(double gradient);
}
