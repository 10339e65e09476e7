/*
 * Holds a typed value together with a name and an optional label, and leaves subclasses to map the
 * value to an int. equals and hashCode compare that int, the name and the label, and require the
 * exact same class. So two DoubleSettings holding 1.2 and 1.9 are equal because both map to 1, and
 * a BooleanSetting holding null equals one holding false.
 */
package app.data;

import java.util.Objects;

/**
 * A named setting whose value is exposed as an int.
 *
 * @param <T> type of the stored value
 */
public abstract class Setting<T> {

	private T value;

	protected String label;
	protected String name;

	public Setting() {
	}

	public void setValue(final T value) {
		this.value = value;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setLabel(final String label) {
		this.label = label;
	}

	public String getLabel() {
		// An unset label falls back to the name.
		return this.label == null ? this.name : this.label;
	}

	public String getName() {
		return this.name;
	}

	public final T getValueObject() {
		return this.value;
	}

	public abstract int getValue();

	@Override
	public String toString() {
		return this.name + " " + this.value;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || this.getClass() != obj.getClass()) {
			return false;
		}

		final Setting<?> setting = (Setting<?>) obj;
		return Objects.equals(this.getValue(), setting.getValue())
				&& Objects.equals(this.getName(), setting.getName())
				&& Objects.equals(this.getLabel(), setting.getLabel());

	}

	@Override
	public int hashCode() {
		return Objects.hash(this.getValue(), this.getName(), this.getLabel());
	}
}
