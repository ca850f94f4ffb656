/*
 * Another empty extension of the shared port contract; it adds no members.
 */
package serialPort.pjc;

public interface CommPortInterfacePjc
   extends serialPort.comm.CommPortInterface {

}
