package de.calteto.android;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

/** Starts the API stand-in (stubs/server/ApiServer.java) on loopback for a test, unless one already answers. */
public final class ApiServerProcess {
    public static final int PORT = 8088;
    private static Process process;

    private ApiServerProcess() {}

    public static synchronized void start() throws Exception {
        if (answers()) return;
        process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "stubs/server/ApiServer.java", String.valueOf(PORT))
                .redirectErrorStream(true).redirectOutput(new File("target/api-server.log")).start();
        for (int i = 0; i < 300 && !answers(); i++) Thread.sleep(100);
        if (!answers()) throw new IllegalStateException("API stand-in did not start, see target/api-server.log");
    }

    public static synchronized void stop() throws InterruptedException {
        if (process != null) process.destroy();
        if (process != null) process.waitFor();
        process = null;
    }

    private static boolean answers() {
        try (Socket s = new Socket(InetAddress.getLoopbackAddress(), PORT)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
