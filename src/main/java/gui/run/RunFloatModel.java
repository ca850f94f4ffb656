package gui.run;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A float value kept between a minimum and a maximum, stepped by an increment. Each change calls
 * run() and reaches every change listener.
 */
public abstract class RunFloatModel implements Runnable {
	private final String name;
	private float value;
	private final float min;
	private final float max;
	private final float increment;
	private final List<ChangeListener> listeners = new ArrayList<>();

	public RunFloatModel(String name, float value, float min, float max, float increment) {
		this.name = name;
		this.value = value;
		this.min = min;
		this.max = max;
		this.increment = increment;
	}

	public float getValue() {
		return value;
	}

	/** Values outside min..max are set to the nearer end. */
	public void setValue(float f) {
		value = Math.max(min, Math.min(max, f));
		run();
		ChangeEvent e = new ChangeEvent(this);
		for (ChangeListener l : new ArrayList<>(listeners)) {
			l.stateChanged(e);
		}
	}

	public float getMinimum() {
		return min;
	}

	public float getMaximum() {
		return max;
	}

	public void increment() {
		setValue(value + increment);
	}

	public void decrement() {
		setValue(value - increment);
	}

	public void addChangeListener(ChangeListener l) {
		listeners.add(l);
	}

	public String toString() {
		return name + "=" + value;
	}
}
