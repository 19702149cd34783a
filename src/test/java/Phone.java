import java.io.File;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * Starts MainMidlet in MicroEmulator's headless host inside the test JVM (one MIDlet per JVM) and
 * plays it through the canvas's own key handlers.
 */
class Phone {
	static MainMidlet midlet;
	static MainCanvas screen;

	static MainMidlet start() {
		Thread host = new Thread(() -> Headless.main(new String[]{"--usesystemclassloader", "--device", "phone128/device.xml", "MainMidlet"}));
		host.setDaemon(true);
		host.start();
		waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof MainMidlet, 20000);
		midlet = (MainMidlet) MIDletBridge.getCurrentMIDlet();
		screen = midlet.screen;
		return midlet;
	}

	static void waitFor(BooleanSupplier state, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (!state.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("state not reached in " + millis + " ms");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	static void press(int key) {
		screen.keyPressed(key);
		screen.keyReleased(key);
	}

	/** Runs one frame's paint, as the host does, and returns what it drew. */
	static Image paint() {
		Image img = Image.createImage(128, 160);
		screen.paint(img.getGraphics());
		return img;
	}

	static void shot(String name) throws Exception {
		ImageIO.write((java.awt.image.RenderedImage) ((J2SEMutableImage) paint()).getImage(), "png", new File("target/" + name + ".png"));
	}
}
