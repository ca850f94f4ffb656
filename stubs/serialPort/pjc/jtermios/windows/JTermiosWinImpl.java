package serialPort.pjc.jtermios.windows;

import java.util.List;

import jtermios.JTermios;

/**
 * Stand-in for PureJavaComm's Windows termios, which can't load off Windows: lists this machine's
 * serial ports through PureJavaComm's jtermios for this system.
 */
public class JTermiosWinImpl {

    public List<String> getPortList() {
        return JTermios.getPortList();
    }
}
