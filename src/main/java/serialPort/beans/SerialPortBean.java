package serialPort.beans;

import java.io.Serializable;
import java.util.Enumeration;

import purejavacomm.CommPortIdentifier;
import purejavacomm.SerialPort;
import utils.PreferencesUtils;

/**
 * The serial port to open and its settings, kept between runs.
 */
public class SerialPortBean implements Serializable {
  private static final PreferencesUtils pu = new PreferencesUtils("SerialPortBean");
  private final String portName;
  private final int baudRate;
  private final int dataBits;
  private final int stopBits;
  private final int parity;

  public SerialPortBean(String portName, int baudRate, int dataBits, int stopBits, int parity) {
    this.portName = portName;
    this.baudRate = baudRate;
    this.dataBits = dataBits;
    this.stopBits = stopBits;
    this.parity = parity;
  }

  /**
   * The bean saved last, else the port that the setting serial.port names (such as ttyS9), else
   * the first serial port listed now; at 9600 baud, 8 data bits, 1 stop bit and no parity.
   */
  public static SerialPortBean restore() {
    Object o = pu.restore();
    if (o instanceof SerialPortBean) {
      return (SerialPortBean) o;
    }
    String name = System.getProperty("serial.port");
    for (Enumeration e = CommPortIdentifier.getPortIdentifiers(); name == null && e.hasMoreElements(); ) {
      CommPortIdentifier cpid = (CommPortIdentifier) e.nextElement();
      if (cpid.getPortType() == CommPortIdentifier.PORT_SERIAL) {
        name = cpid.getName();
      }
    }
    return new SerialPortBean(name, 9600, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
  }

  public String getPortName() {
    return portName;
  }

  public int getBaudRate() {
    return baudRate;
  }

  public int getDataBits() {
    return dataBits;
  }

  public int getStopBits() {
    return stopBits;
  }

  public int getParity() {
    return parity;
  }

  public String toString() {
    return portName + " " + baudRate + " baud, " + dataBits + " data bits, " + stopBits + " stop bits, parity " + parity;
  }
}
