package utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps one serializable object under a key, in the user's preference directory.
 */
public class PreferencesUtils {
	private final String key;

	public PreferencesUtils(String key) {
		this.key = key;
	}

	public void save(Object o) {
		SystemUtils.getUserPrefDir();
		try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(SystemUtils.getUserPrefFile(key)))) {
			oos.writeObject(o);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** The object saved last, or null when none was saved or it can't be read. */
	public Object restore() {
		File f = SystemUtils.getUserPrefFile(key);
		if (!f.exists()) {
			return null;
		}
		try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(f))) {
			return ois.readObject();
		} catch (IOException | ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
}
