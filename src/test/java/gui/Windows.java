package gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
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

	/** The component as it is drawn on the screen. */
	public static BufferedImage image(Component c) throws Exception {
		settle();
		Thread.sleep(300);
		Rectangle r = new Rectangle(c.getLocationOnScreen(), c.getSize());
		return new Robot().createScreenCapture(r);
	}

	/** The menu item with that text, in any shown window. */
	public static JMenuItem item(String text) throws Exception {
		for (JMenuBar bar : findAll(JMenuBar.class)) {
			for (int m = 0; m < bar.getMenuCount(); m++) {
				for (Component c : bar.getMenu(m).getMenuComponents()) {
					if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(text)) {
						return (JMenuItem) c;
					}
				}
			}
		}
		throw new AssertionError("no menu item " + text);
	}

	/** Chooses the item later, on the event thread, so a modal dialog it opens can be answered. */
	public static void choose(String text) throws Exception {
		JMenuItem item = item(text);
		SwingUtilities.invokeLater(item::doClick);
	}

	/** Types the answer into the option pane's text field and presses its OK button. */
	public static void answer(String text) throws Exception {
		JOptionPane pane = find(JOptionPane.class);
		List<JTextField> fields = new ArrayList<>();
		collect(pane, JTextField.class, fields);
		List<JButton> buttons = new ArrayList<>();
		collect(pane, JButton.class, buttons);
		SwingUtilities.invokeAndWait(() -> {
			fields.get(0).setText(text);
			buttons.get(0).doClick();
		});
	}

	public static void disposeAll() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		});
	}
}
