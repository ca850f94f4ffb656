package serialPort.pjc.jtermios.testsuite;

import serialPort.beans.SerialPortBean;
import serialPort.pjc.SerialPortBeanUtilsPjc;

/**
 * Sends a dial string to the modem on a serial port.
 */
public class DialModem {

  /** Opens the bean's port, sends the dial string with a carriage return, and hangs up. */
  public static void dial(SerialPortBean spb, String dialString) {
    try {
      SerialPortBeanUtilsPjc spu = SerialPortBeanUtilsPjc.getSerialPortUtils(spb);
      spu.print(dialString + '\r');
      spu.hangup();
    } catch (Exception e) {
      System.out.println("DialModem: " + e);
    }
  }
}
