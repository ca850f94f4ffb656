/*
 * Static helpers that read JVM system properties and the runtime to report paths, separators, OS
 * and Java version, free memory and property listings, and that find or create files and
 * directories built from those values. Most getters are a single System.getProperty call. The
 * derived helpers, such as getUserPrefDir, makeTmpDir, getSdkCommand and runMain, build on those
 * getters; runMain joins getJavaCommand and getClassPath into a command line for ExecUtils. The
 * class has no fields, and appendJavaExtensionsDirectory is the only method that sets a system
 * property.
 */
package utils;

import classUtils.putils.LibraryPathUtils;

import futils.Futil;

import gui.In;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;

import nativeLibs.NativeLibraryManager;

import net.lanneren.rjs.fc.FractalsJob_1;

/**
 * Relevant System data not to be found elsewhere.
 * NOTE: static methods!
 */

public class SystemUtils {

    /**
     * The millisecond timestamp is wrapped as a Date; when the connection reports no modification
     * time, getLastModified gives 0 and the date is the epoch.
     */
    public static Date getUrlModificationDate(URL u) throws IOException {
        return new Date(SystemUtils.getLastModified(u));
    }

    /**
     * The last path component of the home directory serves as the id, e.g. /home/user1 gives
     * user1; it is not read from user.name (see getUserName).
     */
    public static String getUid() {
        return new File(getUserHome()).getName();
    }

    public static String getJavaExtensionsDirectory() {
        return System.getProperty("java.ext.dirs");
    }

    public static String getBootPath() {
        return System.getProperty("sun.boot.library.path");
    }

    public static void appendJavaExtensionsDirectory(String dir) {
        // The current value and the new entry are joined with the platform path separator (':' on
        // Unix, ';' on Windows), so earlier entries stay ahead of the new one.
        String newDirs = getJavaExtensionsDirectory() + File.pathSeparatorChar + dir;
        System.setProperty("java.ext.dirs", newDirs);
    }

    /**
     * @return a temporary file that is deleted on exit.
     */
    public static File getTempDirectory() throws IOException {
        // Creates a uniquely named empty file in the default temp location with prefix .temp and
        // suffix tmp; deleteOnExit removes it only when the JVM exits normally.
        File f = File.createTempFile(".temp", "tmp");
        f.deleteOnExit();
        return f;
    }

    public static String getLocationOfCurrentlyRunningProgram() {
        return System.getProperty("user.dir");        // current program dir
    }

    public static String getFileSeparator() {
        return System.getProperty("file.separator");
    }

    public static String getPathSeparator() {
        return System.getProperty("path.separator");
    }

    public static void printProps() {
        System.out.println(getProps());
    }

    public static String getProps() {
        Properties prop = System.getProperties();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        // Properties.list writes a header line and then one key=value line per property into the
        // in-memory stream, shortening values over 40 characters; props or printProps(PrintStub)
        // print full values.
        prop.list(ps);
        try {
            baos.close();
        } catch (IOException e) {
            In.message(e);
        }
        return baos.toString();
    }

    public static void testPrintProps() {
        // Prints the full property listing, then derived values from OsUtils, JDKBean,
        // NativeLibraryManager and LibraryPathUtils, giving one console view of the environment.
        printProps();
        System.out.println("------------------------");
        System.out.println("os.name=" + OsUtils.getOsName());
        System.out.println("isWindows=" + OsUtils.isWindows());
        System.out.println("free ram=" + free());

        System.out.println("userDir=" + getLocationOfCurrentlyRunningProgram());
        System.out.println("userHome=" + getUserHome());

        System.out.println("path sep = " + getPathSeparator());
        System.out.println("file sep = " + getFileSeparator());

        System.out.println("getSdkHome=" + JDKBean.getSdkHome());
        System.out.println("getRmicPath=" + JDKBean.getRmicPath());
        System.out.println("getClassPath=" + getClassPath());
        System.out.println("java.library.path=" + NativeLibraryManager.getLibraryPath());
        System.out.println("java.io.tmpdir=" + JDKBean.getTmpDir());

        LibraryPathUtils.printLibraryPaths();
    }

    public static String free() { // get avail ram
        RunTimeUtils e = new RunTimeUtils();
        return e.getPrintRamString();
    }

    public static void runGc() {
        Runtime rt = Runtime.getRuntime();
        // gc only requests a collection, so the printed figure is the runtime's free memory in
        // bytes at that moment.
        rt.gc();
        long mem = rt.freeMemory();
        System.out.println("Free Memory = " + mem);
    }

    public static void props() {
        Properties props = System.getProperties();
        // Walks every property name and prints key = value through PrintUtils, one per line,
        // without the shortening that getProps applies.
        for (Enumeration e = props.propertyNames(); e.hasMoreElements(); ) {
            String key = (String) e.nextElement();
            PrintUtils.println(key + " = " + props.get(key));
        }
    }

    public static void printProp(String property) {
        System.out.println(property + ":" + System.getProperty(property));
    }

    public static String getClassPath() {
        return System.getProperty("java.class.path");
    }

    public static void printJavaHome() {
        printProp("java.home");
    }

    public static void printUserDir() {
        printProp("user.dir");
    }

    public static String getUserHome() {
        return System.getProperty("user.home");
    }


    public static File getUserPrefDir() { // ie .../djPreferences/
        File f = new File(getUserHome() + getFileSeparator() + "djPreferences");
        // Only the last directory level is created, and a failed creation is not reported here; in
        // that case the directory does not exist, canWrite is false, the warning below is printed,
        // and the File is returned anyway.
        if (!f.exists()) {
            makeDir(f);
        }
        if (!f.canWrite()) {
            System.out.println("SystemUtils.getUserPrefLocation, warning:" + f + " has no write access");
        }
        return f;
    }

    public static File getUserPrefFile(String key) { // ie .../djPreferences/key
        // Builds the same path as getUserPrefDir plus the key but creates nothing, so call
        // getUserPrefDir first if the file will be written.
        return new File(getUserHome() + getFileSeparator() + "djPreferences", key);
    }

    public static String getSysInfo() {
        return System.getProperty("os.arch") + " on " + System.getProperty("os.name");
    }

    public static void testRunMain() throws IOException {
        // Launches FractalsJob_1 in a child JVM and prints each line of its output with a line
        // number.
        PrintUtils.printNumberedLines(runMain(FractalsJob_1.class));
    }

    public static boolean isJava2() {
        // Compares the strings character by character: "1.3.1" sorts after "1.2" and passes, while
        // "1.1.8" sorts before it and fails.
        return System.getProperty("java.version").compareTo("1.2") >= 0;
    }

    public static Object[] getNullArray() {
        return null;
    }

    /**
     * print props with printEngine.
     *
     * @param printStub
     */
    public static void printProps(PrintStub printStub) {
        Properties props = System.getProperties();
        for (Enumeration e = props.propertyNames(); e.hasMoreElements(); ) {
            String key = (String) e.nextElement();
            printStub.println(key + " = " + props.get(key));
        }
    }

    /**
     * print methods with printEngine.
     *
     * @param printStub
     * @param methods
     */
    public static void printMethods(PrintStub printStub, Method[] methods) {
        for (int i = 0; i < methods.length; i++) {
            printStub.print(methods[i] + "\t");
            // This is true for indices 0, 4, 8, and so on, so the first row holds one method and
            // later rows hold four.
            if (i % 4 == 0) {
                printStub.println();
            }
        }
    }

    /**
     * print methods with printEngine.
     *
     * @param printStub
     * @param ma
     */
    public static void printMethodNames(PrintStub printStub, Method[] ma) {
        // Each name adds its length plus one to the running count. Once the count passes 70, a new
        // line starting with ".." begins and the count restarts. With names of 9 characters the
        // count is 70 after seven names and 80 after the eighth, so the break follows the eighth.
        int length = 0;
        for (int i = 0; i < ma.length; i++) {
            printStub.print(ma[i].getName() + "   ");
            length += (ma[i].getName().length() + 1);
            if (length > 70) {
                printStub.print("\n..");
                length = 0;
            }
        }
        // Ends the last, possibly partial, line.
        printStub.println();
    }

    /**
     * @param command e.g. "rmic" or "javac".
     * @return file cmd in sdkDir java folder.
     */

    public static File getSdkCommand(String command) {
        // Candidates are tried in this order: on macOS sdkHome/Commands/command; on Windows XP
        // sdkHome itself if it is a regular file, then sdkHome\bin\command.exe; then on every
        // system sdkHome/bin/command and the same path with .exe. With sdkHome /opt/jdk and
        // command javac, the last two are /opt/jdk/bin/javac and /opt/jdk/bin/javac.exe.
        File f;
        String sh = JDKBean.getSdkHome();
        String fs = getFileSeparator();

        if (OsUtils.isMacOs()) {
            f = new File(sh + fs + "Commands" + fs + command);
            if (f.exists()) {
                return f;
            }
        }

        if (OsUtils.isWindowsXp()) {
            f = new File(sh);
            // When the SDK home setting already names a file, that file is returned as is,
            // whatever command was asked for.
            if (f.isFile()) {
                System.out.println("sh=" + sh);
                return f;
            }
            f = new File(sh + fs + "bin" + fs + command + ".exe");
            if (f.exists()) {
                return f;
            }
            System.out.println("hmm, f=" + f + " does not exist!");
            // error message follows from below
        }

        // sh is reused to hold the bin candidate, and below it the .exe candidate; that last value
        // is what the sdkHome message prints.
        sh = sh + fs + "bin" + fs + command;
        f = new File(sh);
        if (f.exists()) {
            return f;
        }
        sh = sh + ".exe";
        f = new File(sh);

        if (f.exists()) {
            return f;
        }

        System.out.println("sdkHome=" + sh);
        // As a last resort the user is prompted with the command's name, and the returned file is
        // passed on without an existence check.
        f = Futil.getReadFile("SystemUtils error:please locate " + command);
        System.out.println("please add:" + f + "to the " + command + " in SystemUtils");

        return f;
    }


    public static File getJavaCommand() {
        return getSdkCommand("java");
    }

    /**
     * run main class in separate jvm.
     *
     * @param classToRun
     * @return response array.
     */
    public static String[] runMain(Class classToRun) throws IOException {
        // The command is one string made of the java path, -cp with this JVM's class path, and the
        // class name, e.g. /opt/jdk/bin/java -cp app.jar pkg.Main; the lines that
        // ExecUtils.executeCommand returns are passed back.
        String cmd = getJavaCommand().getAbsolutePath();
        String cn = classToRun.getName();
        String param = getClassPath();
        System.out.println("executing class name..." + cn);

        return ExecUtils.executeCommand(cmd + " -cp " + param + " " + cn);
    }

    public static File getTmpDir() {
        // Windows XP gets a fixed directory and macOS gets /tmp; every other system uses
        // java.io.tmpdir. Nothing is created or checked here.
        return
                OsUtils.isWindowsXp() ?
                        new File("c:\\jdoe\\temp") : OsUtils.isMacOs() ?
                        new File("/tmp") :
                        new File(System.getProperty("java.io.tmpdir"));
    }

    /**
     * @return /tmp on Macs, the java.io.tmpdir directory elsewhere.
     */
    public static File getConsistentTempDir() {
        String macOsName = "mac";

        File res = null;
        Properties prop = System.getProperties();
        String os = prop.getProperty("os.name");
        // os.name is matched case-insensitively by prefix, so "Mac OS X" matches; a missing
        // os.name falls through to java.io.tmpdir.
        if (os != null && os.toLowerCase().startsWith(macOsName.toLowerCase())) {
            res = new File("/tmp");
        } else {
            res = new File(System.getProperty("java.io.tmpdir"));
        }
        return res;
    }

    public static boolean isDateGood(File file, URL resourceUrl) throws java.io.IOException {
        // True only when the local file is strictly newer than the resource.
        // URLConnection.getLastModified returns 0 when the time is unknown, so any file with a
        // positive timestamp then counts as newer, and a missing file has time 0 and never does.
        URLConnection urlConnection = resourceUrl.openConnection();
        long resourceUrlTime = urlConnection.getLastModified();
        return file.lastModified() > resourceUrlTime;
    }

    public static long getLastModified(URL resourceUrl) throws java.io.IOException {
        // getLastModified fetches the headers as needed and returns milliseconds since the epoch,
        // or 0 when the time is unknown.
        URLConnection urlConnection = resourceUrl.openConnection();
        return urlConnection.getLastModified();
    }

    public static File makeTmpDir(String tmpDir) {
        // Only the named subdirectory is created, so the directory from getTmpDir must already
        // exist.
        File f = new File(getTmpDir(), tmpDir);
        makeDir(f);
        return f;
    }

    public static void makeDir(File f) {
        // mkdir creates a single level and its boolean result is ignored, so callers learn of a
        // failure only by checking exists afterwards.
        if (!f.exists()) {
            f.mkdir();
        }
    }

    public static String getDefaultEncoding() {
        return System.getProperty("file.encoding");
    }

    public static String getUserName() {
        return System.getProperty("user.name");
    }

    public static String getJavaVersion() {
        return System.getProperty("java.version");
    }

    public static boolean isMacJDK1_3() {
        // True on macOS when java.version starts with "1.3", such as "1.3.1".
        return
                OsUtils.isMacOs() &&
                        getJavaVersion().startsWith("1.3");
    }

    public static String getLibraryPath() {
        return System.getProperty("java.library.path");
    }

    public static void main(String[] args) {
        // Prints only the JVM's default temp directory.
        System.out.println(System.getProperty("java.io.tmpdir"));
    }
}
