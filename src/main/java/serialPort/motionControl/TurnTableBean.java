/*
 * Holds turntable settings, a serial port name and a step time in milliseconds, and stores the
 * whole bean through PreferencesUtils under the "turntable" key.
 */
package serialPort.motionControl;

import java.io.Serializable;

import utils.PreferencesUtils;

public class TurnTableBean
implements Serializable {
 private static final String key = "turntable";
 private static final PreferencesUtils pu = new PreferencesUtils(key);
 
 private String commPortName = "/dev/cu.serial";
 private int msStepTime = 500;
 private boolean running = false;
 
 /**
  * Gives a bean with the field defaults when nothing is stored yet.
  */
 public static TurnTableBean restore() {
  Object o = pu.restore();
  if (o == null) {
    return new TurnTableBean();
  }
  return (TurnTableBean) o;
}
 public void save() {
  pu.save(this);
}
 public String getCommPortName() {
  return commPortName;
 }
 /**
  * Each setter for a stored setting saves at once, so the next restore sees the new value.
  */
 public void setCommPortName(String commPortName) {
  this.commPortName = commPortName;
  save();
 }
 public int getMsStepTime() {
  return msStepTime;
 }
 public void setMsStepTime(int msStepTime) {
  this.msStepTime = msStepTime;
  save();
 }
 /**
  * Unlike the other setters this one does not save; the flag is kept only if a later save writes
  * the bean.
  */
 public void setRunning(boolean selected) {
  running = selected;
 }
public boolean isRunning() {
 return running;
}
}
