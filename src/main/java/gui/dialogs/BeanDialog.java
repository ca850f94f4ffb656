package gui.dialogs;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A modal dialog with a text field for each read/write property of a bean. OK writes the fields
 * back into the bean, closes the dialog and calls okPressed(); Cancel only closes it.
 */
public class BeanDialog extends JDialog {
	private final Object bean;
	private final Map<PropertyDescriptor, JTextField> fields = new LinkedHashMap<>();

	public BeanDialog(Object bean) {
		this.bean = bean;
		setModal(true);
		setTitle(bean.getClass().getSimpleName());
		JPanel p = new JPanel(new GridLayout(0, 2));
		try {
			BeanInfo bi = Introspector.getBeanInfo(bean.getClass(), Object.class);
			for (PropertyDescriptor pd : bi.getPropertyDescriptors()) {
				if (pd.getReadMethod() != null && pd.getWriteMethod() != null) {
					Object v = pd.getReadMethod().invoke(bean);
					JTextField tf = new JTextField(v == null ? "" : v.toString(), 20);
					p.add(new JLabel(pd.getName()));
					p.add(tf);
					fields.put(pd, tf);
				}
			}
		} catch (IntrospectionException | ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
		JButton ok = new JButton("OK");
		ok.addActionListener(e -> {
			writeFields();
			dispose();
			okPressed();
		});
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> dispose());
		JPanel buttons = new JPanel();
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().add(p, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
	}

	/** Sets each property from its field, through the property type's editor. */
	private void writeFields() {
		for (Map.Entry<PropertyDescriptor, JTextField> en : fields.entrySet()) {
			PropertyDescriptor pd = en.getKey();
			try {
				Object v = en.getValue().getText();
				if (pd.getPropertyType() != String.class) {
					PropertyEditor pe = PropertyEditorManager.findEditor(pd.getPropertyType());
					pe.setAsText((String) v);
					v = pe.getValue();
				}
				pd.getWriteMethod().invoke(bean, v);
			} catch (ReflectiveOperationException | RuntimeException e) {
				System.out.println("BeanDialog: " + pd.getName() + " not set: " + e);
			}
		}
	}

	/** Called after OK has written the fields back. */
	public void okPressed() {
	}

	public Object getData() {
		return bean;
	}
}
