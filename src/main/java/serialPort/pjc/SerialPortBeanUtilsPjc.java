package serialPort.pjc;

import gui.run.DialBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import purejavacomm.CommPortIdentifier;
import purejavacomm.NoSuchPortException;
import purejavacomm.PortInUseException;
import purejavacomm.SerialPort;
import purejavacomm.UnsupportedCommOperationException;
import serialPort.beans.SerialPortBean;

/**
 * An open serial port, set up as a SerialPortBean says, that text is written to.
 */
public class SerialPortBeanUtilsPjc {
  private final SerialPort serialPort;

  private SerialPortBeanUtilsPjc(SerialPort serialPort) {
    this.serialPort = serialPort;
  }

  /** Opens the bean's port with its settings. */
  public static SerialPortBeanUtilsPjc getSerialPortUtils(SerialPortBean spb)
      throws UnsupportedCommOperationException, NoSuchPortException, PortInUseException {
    CommPortIdentifier cpid = CommPortIdentifier.getPortIdentifier(spb.getPortName());
    SerialPort port = (SerialPort) cpid.open(SerialPortBeanUtilsPjc.class.getName(), 2000);
    port.setSerialPortParams(spb.getBaudRate(), spb.getDataBits(), spb.getStopBits(), spb.getParity());
    port.enableReceiveTimeout(1000);
    return new SerialPortBeanUtilsPjc(port);
  }

  /** Dials the number by the dial bean's rules, ending the command with a carriage return. */
  public void dial(String number, DialBean dialBean) throws IOException {
    print(DialUtilsPjc.getFilteredDialString(number, dialBean) + '\r');
  }

  /** Writes the text to the port, then prints what the device answers within a second. */
  public void print(String text) throws IOException {
    OutputStream out = serialPort.getOutputStream();
    out.write(text.getBytes());
    out.flush();
    InputStream in = serialPort.getInputStream();
    byte[] buffer = new byte[256];
    int n = in.read(buffer);
    System.out.println(serialPort.getName() + " answered: " + (n > 0 ? new String(buffer, 0, n).trim() : "nothing"));
  }

  /** Tells the modem to hang up, then closes the port. */
  public void hangup() throws IOException {
    print("ath0\r");
    serialPort.close();
  }
}
