/*
 * Checks PNGList's palette recolouring and its chunk loading from a stream whose reads come up
 * short.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class PNGListTest {
	/**
	 * Returns the top-left pixel's colour as RGB, with the alpha byte dropped.
	 */
	static int colour(Image image) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, 0, 0, 1, 1);
		return rgb[0] & 0xFFFFFF;
	}

	@BeforeClass
	public static void start() {
		Phone.start();
	}

	@Test
	public void choicesOneToFourTurnTheRedPaletteGreenYellowBlueOrPink() {
		PNGList png = new PNGList();
		// Choice r should give the first colour of the red, green, yellow, blue or pink palette,
		// for r 0 to 4 in that order.
		int[] expected = {png.redPallete[0], png.greenPallete[0], png.yellowPallete[0], png.bluePallete[0], png.pinkPallete[0]};
		for (int r = 0; r < 5; r++) {
			png.LoadImage("character", r);
			assertEquals(expected[r], colour(png.loadImage[r]));
		}
		// The conversation image with choice 3 takes its colour from comBluePallete.
		png.LoadImage("conversation", 3);
		assertEquals(png.comBluePallete[0], colour(png.loadImage[3]));
	}

	@Test
	public void aLaterChunkLoadsWhenEachReadReturnsFewerBytesThanAsked() throws Exception {
		// 2500 zero bytes come first and numbers.png after them. The offset table then makes chunk
		// 1 run from 2500 to the end of the file.
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		file.write(new byte[2500]);
		InputStream in = PNGListTest.class.getResourceAsStream("/numbers.png");
		for (int c = in.read(); c >= 0; c = in.read()) {
			file.write(c);
		}
		PNGList png = new PNGList();
		png.offset = new int[]{0, 2500, file.size()};
		// Each read returns at most 30 bytes. A width of 55 shows chunk 1 was read whole and
		// decoded.
		png.is = new ByteArrayInputStream(file.toByteArray()) {
			public synchronized int read(byte[] b, int off, int len) {
				return super.read(b, off, Math.min(len, 30));
			}
		};
		assertEquals(55, png.loadChunkImage(1).getWidth());
	}
}
