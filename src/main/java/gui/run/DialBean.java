package gui.run;

import java.io.Serializable;

import utils.PreferencesUtils;

/**
 * How numbers are dialed: through a modem or not, tone or pulse, and with which calling card.
 * Kept between runs.
 */
public class DialBean implements Serializable {
  private static final PreferencesUtils pu = new PreferencesUtils("DialBean");
  private final String callingCardNumber;
  private final boolean modemDial;
  private final boolean toneDial;

  public DialBean(String callingCardNumber, boolean modemDial, boolean toneDial) {
    this.callingCardNumber = callingCardNumber;
    this.modemDial = modemDial;
    this.toneDial = toneDial;
  }

  /** The bean saved last, else tone dialing through the modem with no calling card. */
  public static DialBean restore() {
    Object o = pu.restore();
    return o instanceof DialBean ? (DialBean) o : new DialBean(null, true, true);
  }

  /** The calling card number, or null when there is none. */
  public String getCallingCardNumber() {
    return callingCardNumber;
  }

  public boolean isModemDial() {
    return modemDial;
  }

  public boolean isToneDial() {
    return toneDial;
  }
}
