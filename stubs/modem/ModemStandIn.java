package modem;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;

/**
 * Stand-in for a modem on a serial port. It sits on one end of a pseudo-terminal pair whose other
 * end is linked as /dev/ttyS<n> (see start), answers each AT command line with OK, and logs the
 * lines it got.
 */
public class ModemStandIn {

    /** Arguments: the pty end to serve and the log file. */
    public static void main(String[] args) throws IOException {
        try (InputStream in = new FileInputStream(args[0]);
             OutputStream out = new FileOutputStream(args[0]);
             Writer log = new FileWriter(args[1], true)) {
            StringBuilder line = new StringBuilder();
            for (int c = in.read(); c >= 0; c = in.read()) {
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                } else if (line.length() > 0) {
                    log.write("got: " + line + "\n");
                    log.flush();
                    out.write("\r\nOK\r\n".getBytes());
                    out.flush();
                    line.setLength(0);
                }
            }
        }
    }
}
