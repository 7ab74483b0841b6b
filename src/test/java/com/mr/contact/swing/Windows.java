package com.mr.contact.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import pojo.User;

/**
 * Finds and answers the windows the program opens, so that no test waits on a modal dialog.
 */
class Windows {
	static void onEdt(Runnable action) throws Exception {
		EventQueue.invokeAndWait(action);
	}

	static void disposeAll() throws Exception {
		onEdt(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		});
	}

	static MainFrame mainFrame(User user) throws Exception {
		MainFrame[] frame = new MainFrame[1];
		onEdt(() -> frame[0] = new MainFrame(user));
		return frame[0];
	}

	/**
	 * Waits up to ten seconds for a showing window that matches, and for the event thread to
	 * finish what it was doing when the window showed.
	 */
	static Window find(Predicate<Window> match) throws Exception {
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && match.test(w)) {
					onEdt(() -> {
					});
					return w;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("窗口没有出现");
	}

	static <T extends Window> T find(Class<T> type) throws Exception {
		return type.cast(find(type::isInstance));
	}

	/**
	 * Waits for a shown option pane, types the texts into its fields in order, answers it with
	 * the option and returns its message.
	 */
	static Object answer(int option, String... texts) throws Exception {
		Container content = ((JDialog) find(w -> w instanceof JDialog
				&& ((JDialog) w).getContentPane().getComponentCount() > 0
				&& ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane))
				.getContentPane();
		JOptionPane pane = (JOptionPane) content.getComponent(0);
		List<JTextField> fields = components(pane, JTextField.class);
		onEdt(() -> {
			for (int i = 0; i < texts.length; i++) {
				fields.get(i).setText(texts[i]);
			}
			pane.setValue(option);
		});
		return pane.getMessage();
	}

	/**
	 * Lists the components of the type inside the container, in order.
	 */
	static <T> List<T> components(Container container, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component c : container.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			} else if (c instanceof Container) {
				found.addAll(components((Container) c, type));
			}
		}
		return found;
	}
}
