package serialPort.comm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Port contract for the serial code. Its enable methods declare both the gnu.io and the
 * purejavacomm UnsupportedCommOperationException, so code written against this interface must
 * handle either one.
 */
public interface CommPortInterface {
     public String toString();
     
     public String getName(); // return the name of this port

     public InputStream getInputStream() throws IOException;

     public OutputStream getOutputStream() throws IOException;

     public void close();
    
     /**
      * Threshold, timeout and framing each come as a matching enable, disable, is-enabled and get
      * group of methods.
      */
     public void enableReceiveThreshold(int threshold)
            throws gnu.io.UnsupportedCommOperationException,
                   purejavacomm.UnsupportedCommOperationException;

     public void disableReceiveThreshold();

     public boolean isReceiveThresholdEnabled();

     public int getReceiveThreshold();
    
     public void enableReceiveTimeout(int time)
           throws gnu.io.UnsupportedCommOperationException,
                  purejavacomm.UnsupportedCommOperationException;

     public void disableReceiveTimeout();

     public boolean isReceiveTimeoutEnabled();

     public int getReceiveTimeout();
    
     public void enableReceiveFraming(int f)
           throws gnu.io.UnsupportedCommOperationException,
                  purejavacomm.UnsupportedCommOperationException;

     public void disableReceiveFraming();

     public boolean isReceiveFramingEnabled();

     public int getReceiveFramingByte();

     public void setInputBufferSize(int size);

     public int getInputBufferSize();

     public void setOutputBufferSize(int size);

     public int getOutputBufferSize();
}
