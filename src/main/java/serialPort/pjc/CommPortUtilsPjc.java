/*
 * Wraps purejavacomm port discovery: getCommPortIdentifiers copies the library's port enumeration
 * into an array, and the lookup, naming and printing helpers are built on that array.
 * getCommPortIdentifierByName falls back to a selection dialog through In when no port has the
 * requested name. getCommPortIdentifierBean fills a restored bean with the current port names, but
 * only when that bean is empty. The instance from getCommPortUtils holds no port state and gives
 * access to the non-static print and name methods. The test methods and main print what the
 * library finds.
 */
package serialPort.pjc;

import gui.In;

import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import purejavacomm.CommPort;
import purejavacomm.CommPortIdentifier;
import purejavacomm.PortInUseException;

import serialPort.CommPortIdentifierBean;
import serialPort.pjc.jtermios.windows.JTermiosWinImpl;

import utils.PrintUtils;

public final class CommPortUtilsPjc {

  private static CommPortUtilsPjc cpu = null;

  private CommPortUtilsPjc() {
    super();
  }

  /**
   * Creates the single instance on first call and returns that same instance afterwards.
   */
  public static CommPortUtilsPjc getCommPortUtils() {
    if (cpu != null) {
      return cpu;
    }
    cpu = new CommPortUtilsPjc();
    return cpu;
  }

  /**
   * Direct access to the bean...
   * @return CommPortIdentifierBean restored
   */
  public static CommPortIdentifierBean getCommPortIdentifierBean() {
    CommPortIdentifierBean commPortIdentifierBean =
        CommPortIdentifierBean.restore();
    // An empty restored bean is filled from the live port list; a bean that already has names is
    // returned as stored, even if the attached ports have changed.
    if (commPortIdentifierBean.isEmpty()) {
      CommPortIdentifier[] cpids = getCommPortIdentifiers();
      for (CommPortIdentifier cpid : cpids) {
        commPortIdentifierBean.add(cpid.getName());
      }
    }
    return commPortIdentifierBean;
  }

  public static CommPortIdentifier[] getCommPortIdentifiers() {
    Vector v = new Vector();
    Enumeration pi = CommPortIdentifier.getPortIdentifiers();
    while (pi.hasMoreElements()) {
      Object o = pi.nextElement();
      // A null element ends the scan, so entries after it are dropped.
      if (o == null) {
        break;
      }
      v.addElement(o);
    }
    // With no ports this gives a zero-length array; otherwise the ports keep their enumeration
    // order.
    CommPortIdentifier[] cpids = new CommPortIdentifier[v.size()];
    v.copyInto(cpids);
    return cpids;
  }

  /**
   * Maps the numeric type from getPortType to a label, for example 1 gives "Serial" and 4 gives
   * "RS485"; any value not listed gives "unknown type".
   */
  public static String getPortTypeName(int portType) {
    switch (portType) {
      case 3:
        return "I2C";

      case 2:
        return "Parallel";

      case 5:
        return "Raw";

      case 4:
        return "RS485";

      case 1:
        return "Serial";

      default:
        return "unknown type";
    }
  }

  public static void test2(String[] args)
      throws PortInUseException {

    CommPortUtilsPjc cpu =
        getCommPortUtils();
    CommPortIdentifier cii = getACommPortFromUser();
    // Opens the chosen port with owner name "test" and a 1000 ms wait, prints its runtime class
    // and every port, then closes it.
    CommPort cpi = cii.open("test", 1000);
    System.out.println(cpi.getClass().getCanonicalName());
    cpu.print();
    cpi.close();
  }

  public static void testCommPortIdentifiers() {
    Enumeration pi = CommPortIdentifier.getPortIdentifiers();

    while (pi.hasMoreElements()) {

      CommPortIdentifier cpi = (CommPortIdentifier) pi.nextElement();
      System.out.println(cpi.getName());

    }
  }

  public String[] getCommPortNames() {
    CommPortIdentifier[] cs = getCommPortIdentifiers();
    String[] s = new String[cs.length];
    for (int i = 0; i < s.length; i++) {
      s[i] = cs[i].getName();
    }
    return s;
  }

  /**
   * Prints the name, owner, owned flag and type label of one port as a single console line.
   */
  public void print(CommPortIdentifier cpid) {
    System.out.print("port:" + cpid.getName() + "\t" +
                     "CurrentOwner:" + cpid.getCurrentOwner() + "\t");
    System.out.print("isCurrentlyOwned=" + cpid.isCurrentlyOwned());
    System.out.println(getPortTypeName(cpid.getPortType()));
  }

  public void print(CommPortIdentifier[] cpids) {
    for (int i = 0; i < cpids.length; i++) {
      print(cpids[i]);
    }
  }

  public void print() {
    print(getCommPortIdentifiers());
  }

  /**
   *
   * @param name String
   * @return CommPortIdentifier
   */
  @SuppressWarnings("unchecked")
  public static CommPortIdentifier getCommPortIdentifierByName(String name) {
    System.out.println("Name passed in:" + name);
    CommPortIdentifier[] cpids = getCommPortIdentifiers();
    PrintUtils.print(cpids);
    System.out.println("-----");
    if (cpids == null) {
      return null;
    }
    for (CommPortIdentifier cpid : cpids) {
      // A null entry or a null name ends the search instead of moving on to the next port.
      if (cpid == null) {
        break;
      }
      String cname = cpid.getName();
      System.out.println("name:" + cname);
      if (cname == null) {
        break;
      }
      // Matching is exact and case-sensitive on the port name.
      if (cname.equals(name)) {
        return cpid;
      }
    }
    // When no name matches, the user is warned and then asked to pick from all ports, so the port
    // returned may not carry the requested name.
    In.message("warning! could not find name:" + name);
    CommPortUtilsPjc.getCommPortUtils();
    return CommPortUtilsPjc.getACommPortFromUser();
  }

  public static void testGetCommPortIdentifier() {
    String name = "/dev/tty.USA19Hfd14P1.1";
    CommPortIdentifier cpi = CommPortUtilsPjc.getCommPortIdentifierByName(name);
    System.out.println("you selected:" + cpi.getName());
  }

  public static void testGetACommPortFromUser() {
    CommPortIdentifier[] cpids = getCommPortIdentifiers();
    for (int i = 0; i < cpids.length; i++) {
      System.out.println(cpids[i].getName());
    }
  }

  public static CommPortIdentifier getACommPortFromUser() {
   CommPortIdentifier[] cpids = getCommPortIdentifiers();
   // The dialog works on plain objects, so its choice is cast back to a port identifier.
   return (CommPortIdentifier)
   In.getChoice(cpids,
                        "select a comm port (com2?)",
                        "comm port dialog");
  }

  public static void main(final String[] args) {
    Enumeration pi = CommPortIdentifier.getPortIdentifiers();
    while (pi.hasMoreElements()) {

      Object o = pi.nextElement();

      System.out.println(o);

    }
    // After the library enumeration, it separately prints the port list from the Windows JTermios
    // implementation.
    JTermiosWinImpl jTermios = new JTermiosWinImpl();
    List l = jTermios.getPortList();
    for (Object p : l){
       System.out.println(p);
    }

  }
}
