import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class PNGListTest {
	static int colour(Image image) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, 0, 0, 1, 1);
		return rgb[0] & 0xFFFFFF;
	}

	@Test
	public void choicesOneToFourTurnTheRedPaletteGreenYellowBlueOrPink() {
		Phone.start();
		PNGList png = new PNGList();
		int[] expected = {png.redPallete[0], png.greenPallete[0], png.yellowPallete[0], png.bluePallete[0], png.pinkPallete[0]};
		for (int r = 0; r < 5; r++) {
			png.LoadImage("character", r);
			assertEquals(expected[r], colour(png.loadImage[r]));
		}
		png.LoadImage("conversation", 3);
		assertEquals(png.comBluePallete[0], colour(png.loadImage[3]));
	}
}
