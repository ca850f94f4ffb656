package gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/** Finds the components that a program's windows show, after the event queue has settled. */
public class Windows {

	public static <T> List<T> findAll(Class<T> type) throws Exception {
		List<T> found = new ArrayList<>();
		for (int tries = 0; tries < 50 && found.isEmpty(); tries++) {
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(() -> { });
			for (Window w : Window.getWindows()) {
				if (w.isShowing()) {
					collect(w, type, found);
				}
			}
		}
		return found;
	}

	public static <T> T find(Class<T> type) throws Exception {
		List<T> all = findAll(type);
		if (all.isEmpty()) {
			throw new AssertionError("no " + type.getSimpleName() + " is shown");
		}
		return all.get(0);
	}

	private static <T> void collect(Component c, Class<T> type, List<T> found) {
		if (type.isInstance(c)) {
			found.add(type.cast(c));
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				collect(child, type, found);
			}
		}
	}

	/** Waits for the event queue twice, so what the first round queued has run too. */
	public static void settle() throws Exception {
		SwingUtilities.invokeAndWait(() -> { });
		SwingUtilities.invokeAndWait(() -> { });
	}

	public static void disposeAll() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		});
	}
}
