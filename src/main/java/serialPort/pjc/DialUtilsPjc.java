/*
 * Turns a phone number and the settings in a DialBean into a modem dial string and sends it over a
 * serial port. getDialString picks among the number as given, a toll-free number with a leading 1,
 * and the number with the calling card number in front, while getATPrefix puts the tone or pulse
 * AT dial command before the number when modem dialing is on. doModemDial gets a
 * SerialPortBeanUtilsPjc for the port bean and passes it the text and DialBean. The test method
 * builds a string, writes it with a carriage return and can hang up.
 */
package serialPort.pjc;

import gui.In;
import gui.run.DialBean;

import java.io.IOException;

import purejavacomm.NoSuchPortException;
import purejavacomm.PortInUseException;
import purejavacomm.UnsupportedCommOperationException;

import serialPort.beans.SerialPortBean;
import serialPort.pjc.jtermios.testsuite.DialModem;

import utils.StringUtils;

public class DialUtilsPjc {
  public DialUtilsPjc() {
    super();
  }

  public static String getFilteredDialString(String number, DialBean db){
         return getDialString(filterOutSpacesParensAndDashes(number),db);
  }

  /**
   * Keeps only digits and commas; spaces, parentheses, dashes and any other characters are
   * dropped, so "(877) 555-1212" becomes "8775551212".
   */
  public static String filterOutSpacesParensAndDashes(String s){
        StringBuffer sb = new StringBuffer();
        char[] ca = s.toCharArray();
        for (int i =0; i < ca.length; i++){
           char c = ca[i];
           if (c != '-'){
             if (Character.isDigit(c)){
               sb.append(c);
             }
             if (c== ','){
               sb.append(c);
             }
           }
        }
        return sb.toString();

  }


  public static String getDialString(String number, DialBean dialBean){
    // Trims first so the prefix checks below see the number's real first characters.
    number = number.trim();
    String cc =dialBean.getCallingCardNumber();
    // Without a calling card number the number is dialed as given.
    if (cc == null) {
      return getATPrefix(dialBean) + number;
    }
    // Local numbers skip the calling card as well.
    if (!isLongDistance(number)) {
      return getATPrefix(dialBean) + number;
    }
    // A long-distance toll-free number gets a 1 in place of the card; with tone dialing
    // "8775551212" becomes "atdt18775551212".
    if (isTollFree(number)) {
      return getATPrefix(dialBean)+ '1' + number;
    }
    // Other long-distance calls put the calling card number in front, and the joined text is
    // filtered down to digits and commas.
    return getATPrefix(dialBean)+ filterOutSpacesParensAndDashes(cc + number);
  }

  public static boolean isTollFree(String number) {
    // Only the first three characters are checked, so "1800..." with a leading 1 does not count as
    // toll-free.
    String[] s = {"800", "822", "833", "844", "855", "866", "877", "888",};
    for (int i =0; i <s.length ;i++){
      if (number.startsWith(s[i])) {
        return true;
      }
    }
    return false;
  }

  /**
   * A leading 1, or more than seven digits as counted by StringUtils.getNumberOfDigits, marks long
   * distance; "5551212" is local, "4155551212" is not.
   */
  public static boolean isLongDistance(String number) {
    if (number.startsWith("1")) {
      return true;
    }
    if (StringUtils.getNumberOfDigits(number) > 7) {
      return true;
    }
    return false;
  }

  /**
   * Empty when modem dialing is off, so the dial string is then just the number.
   */
  public static String getATPrefix(DialBean dialBean){
    if (!dialBean.isModemDial()) {
      return "";
    }
    if (dialBean.isToneDial()){
      return "atdt"; // tone dialing
    }
    return "atdp"; // pulse dial
  }

/**
 * Hands the text straight to DialModem.dial and leaves the DialBean unused.
 */
public static void doModemDialBusted(String text, DialBean db, SerialPortBean spb) {
  DialModem.dial(spb, text);
}


  /**
   * Each lookup failure is printed and then rethrown as is, so dialing starts only once the port
   * utilities were obtained.
   */
  public static void doModemDial(String text, DialBean db, SerialPortBean spb) throws UnsupportedCommOperationException, IOException, NoSuchPortException, PortInUseException  {

  SerialPortBeanUtilsPjc spu = null;
  try {
    System.out.println("getting serialPortUtils:")
        ;
    spu = SerialPortBeanUtilsPjc.getSerialPortUtils(spb);
  } catch (UnsupportedCommOperationException e) {
      e.printStackTrace();
      throw e;
  } catch (NoSuchPortException e) {
      e.printStackTrace();
      throw e;
  } catch (PortInUseException e) {
      e.printStackTrace();
      throw e;
  }
  System.out.println("process dial request:");
  spu.dial(text, db);

}


public static void testDoModemDial()
    throws UnsupportedCommOperationException, NoSuchPortException, IOException,
           PortInUseException, PortInUseException, NoSuchPortException,
           UnsupportedCommOperationException {
    System.out.println("--------testDoModemDial------");
    String dialString =
    DialUtilsPjc.getDialString("8775551212", DialBean.restore());
System.out.println(dialString);

System.out.println("------getting the serial port utils-----");
SerialPortBean restore = SerialPortBean.restore();
System.out.println("------restore:" + restore);
SerialPortBeanUtilsPjc spu =
    SerialPortBeanUtilsPjc.getSerialPortUtils(restore);
    System.out.println("restored bean...");
CommPortUtilsPjc cpu = CommPortUtilsPjc.
                 getCommPortUtils();
 System.out.println("got cpu");
 if (cpu == null){
   In.message("ER:SerialPortBeanUtils, dial er");

 }

 System.out.println("----- DialString----");

// getFilteredDialString strips the letters of the earlier AT prefix and then builds the string
// again from the remaining digits with a new prefix.
dialString =
    getFilteredDialString(dialString,
                                            DialBean.restore());
System.out.println("dialString="+ dialString);

  // The carriage return ends the command line sent to the modem.
  spu.print(dialString + '\r');

  // The line stays connected unless the user chooses to hang up.
  if (In.getBoolean("hang up?")){
    spu.hangup();
  }
}



public static void main(final String[] args)
    throws UnsupportedCommOperationException, PortInUseException,
    NoSuchPortException, IOException, NoSuchPortException, PortInUseException,
    UnsupportedCommOperationException {
  testDoModemDial();
}
}
