/*
 * Each start variant builds device options, then the private start launches the headless emulator
 * on a daemon thread, waits for the MIDlet and its Display, and wraps the emulator bridge in a
 * proxy. The opened list and the destroyed flag, filled by that proxy, are static and shared by
 * every test in the JVM. startServer keeps one server on PORT until stopServer; answerOnce binds
 * the same port for a single reply, so it needs that server stopped first. get and set reach
 * fields by reflection, taking a Class for static fields.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;
import org.microemu.app.Headless;

import stub.StubServer;

/**
 * Test helper: runs a MIDlet of the suite in MicroEmulator's headless phone, in this JVM, with the suite's JAD
 * pointed at a stand-in server on a test port; records the URLs the MIDlet asks the phone to open
 * and whether it asked to be ended.
 */
final class Phone {
    /**
     * Replaces every ":8642" in the JAD, so the server, answerOnce and the MIDlet all meet on this
     * port.
     */
    static final int PORT = 18765;
    /**
     * A Vector, because the emulator's thread adds while tests read; nothing here clears it, so
     * URLs build up across tests in one JVM.
     */
    static final List<String> opened = new Vector<>();
    /**
     * Volatile because the proxy sets it on the emulator's thread while the test thread reads it.
     */
    static volatile boolean destroyed = false;
    static StubServer server;

    /** Starts a MIDlet on a touch phone. */
    static MIDlet start(String midletClass) throws Exception {
        return start(midletClass, new String[0]);
    }

    /** Starts a MIDlet on a keypad phone: MicroEmulator's default phone without pointer events. */
    static MIDlet startKeypad(String midletClass) throws Exception {
        // Rewrites each relative src attribute as a resource path under the default device, so the
        // copy works from another folder, and turns pointer and pointer-motion events off.
        String device = new String(Phone.class.getResourceAsStream("/org/microemu/device/default/device.xml").readAllBytes(), StandardCharsets.UTF_8)
                .replace("src=\"", "src=\"/org/microemu/device/default/").replace("<haspointerevents>true", "<haspointerevents>false")
                .replace("<haspointermotionevents>true", "<haspointermotionevents>false");
        // Written under test-classes to match the relative "keypad/device.xml" handed to --device.
        File keypad = new File("target/test-classes/keypad/device.xml");
        keypad.getParentFile().mkdirs();
        Files.write(keypad.toPath(), device.getBytes(StandardCharsets.UTF_8));
        return start(midletClass, new String[] {"--device", "keypad/device.xml"});
    }

    /** Starts a MIDlet on a tall touch phone (240x480). */
    static MIDlet startTall(String midletClass) throws Exception {
        return start(midletClass, new String[] {"--resizableDevice", "240", "480"});
    }

    private static MIDlet start(String midletClass, String[] device) throws Exception {
        startServer();
        // Read and written as ISO-8859-1, so every byte round-trips unchanged apart from the port.
        String jad = new String(Files.readAllBytes(Paths.get("target/jad/SpiralAffair.jad")), StandardCharsets.ISO_8859_1);
        File testJad = File.createTempFile("suite", ".jad");
        testJad.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(testJad)) {
            out.write(jad.replace(":8642", ":" + PORT).getBytes(StandardCharsets.ISO_8859_1));
        }
        List<String> args = new ArrayList<>(Arrays.asList(device));
        // The system class loader lets tests see the same GameCanvas and Bounds statics the MIDlet
        // uses; --rms memory keeps record stores out of files.
        args.addAll(Arrays.asList("--appclassloader", "system", "--rms", "memory", "--propertiesjad", testJad.getPath(), midletClass));
        // A daemon thread, so the emulator never keeps the JVM alive after the tests.
        Thread phone = new Thread(() -> Headless.main(args.toArray(new String[0])));
        phone.setDaemon(true);
        phone.start();
        waitFor(() -> MIDletBridge.getCurrentMIDlet() != null, 20000);
        // the MIDlet's startApp has taken its Display (asked for it first from here, the phone would make two)
        waitFor(() -> get(MIDletBridge.getCurrentMIDlet(), "display") != null, 20000);
        MicroEmulator host = MIDletBridge.getMicroEmulator();
        // platformRequest is recorded and not forwarded; notifyDestroyed is recorded, then
        // forwarded; every other call passes to the real emulator. Calls made before this point
        // are not seen.
        MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(Phone.class.getClassLoader(),
                new Class[] {MicroEmulator.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getName().equals("platformRequest")) {
                            opened.add((String) args[0]);
                            // In MIDP, false tells the MIDlet that it need not exit before the
                            // request is handled.
                            return Boolean.FALSE;
                        }
                        if (method.getName().equals("notifyDestroyed")) {
                            destroyed = true;
                        }
                        return method.invoke(host, args);
                    }
                }));
        return MIDletBridge.getCurrentMIDlet();
    }

    static void startServer() throws IOException {
        if (server == null) {
            server = StubServer.start(PORT);
        }
    }

    /** With the stand-in stopped: answers the next request on the test port with these bytes, then closes the connection. */
    static void answerOnce(String reply) throws IOException {
        // Bound to loopback with a backlog of 1 before returning, so the port already listens;
        // this throws if the server still holds the port.
        ServerSocket socket = new ServerSocket(PORT, 1, InetAddress.getByName("127.0.0.1"));
        Thread answer = new Thread(() -> {
            try (ServerSocket s = socket; Socket connection = s.accept()) {
                // One read takes the request off the connection; its content is never inspected.
                connection.getInputStream().read(new byte[4096]);
                connection.getOutputStream().write(reply.getBytes(StandardCharsets.ISO_8859_1));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
        answer.setDaemon(true);
        answer.start();
    }

    static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    static Displayable screen() {
        return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
    }

    static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        // Polls every 20 ms until the deadline; a condition already true returns at once, and a
        // timeout throws AssertionError so JUnit reports a failure.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    static void pause(long millis) throws InterruptedException {
        Thread.sleep(millis);
    }

    static Object get(Object target, String name) {
        try {
            // A Class target means a static field, read with a null receiver; only fields declared
            // on that exact class are found, not inherited ones.
            Field f = field(target instanceof Class ? (Class<?>) target : target.getClass(), name);
            return f.get(target instanceof Class ? null : target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Object target, String name, Object value) {
        try {
            Field f = field(target instanceof Class ? (Class<?>) target : target.getClass(), name);
            f.set(target instanceof Class ? null : target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
