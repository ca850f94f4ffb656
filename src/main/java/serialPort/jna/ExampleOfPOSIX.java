/*
 * Binds seven C library file and process calls through JNA, and main shows one of them by loading
 * the "c" library and creating a directory with octal mode 0777.
 */
package serialPort.jna;

import com.sun.jna.Library;
import com.sun.jna.Native;

public class ExampleOfPOSIX {
    public interface POSIX extends Library {
        public int chmod(String filename, int mode);
        public int chown(String filename, int user, int group); 
        public int     rename(String src, String dest);
        public int     kill(int pid, int ceil);
        public int     link(String src, String dest);
        public int     mkdir(String path, int mode);
        public int     rmdir(String path);
    }
    public static void main(final   String[] args ) {
        // JNA maps each interface method to the C function of the same name; the int status that
        // mkdir returns is ignored here.
        POSIX posix = Native.loadLibrary("c", POSIX.class);
        posix.mkdir("/tmp/newdir", 0777);
    }

}
