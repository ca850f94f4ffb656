/*
 * Empty extension of the shared serialPort.comm port contract; it adds no members.
 */
package serialPort.pjc;

public interface CommPortInterface
   extends serialPort.comm.CommPortInterface {

}
