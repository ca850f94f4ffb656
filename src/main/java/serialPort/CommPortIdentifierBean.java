package serialPort;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import utils.PreferencesUtils;

/**
 * The names of the comm ports, kept between runs.
 */
public class CommPortIdentifierBean implements Serializable {
  private static final PreferencesUtils pu = new PreferencesUtils("CommPortIdentifierBean");
  private final List<String> names = new ArrayList<>();

  /** The names saved last, or none. */
  public static CommPortIdentifierBean restore() {
    Object o = pu.restore();
    return o instanceof CommPortIdentifierBean ? (CommPortIdentifierBean) o : new CommPortIdentifierBean();
  }

  public boolean isEmpty() {
    return names.isEmpty();
  }

  /** Adds the port name and saves the list. */
  public void add(String name) {
    names.add(name);
    pu.save(this);
  }

  public String toString() {
    return names.toString();
  }
}
