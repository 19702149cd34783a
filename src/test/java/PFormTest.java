/*
 * The width fits "WORD" but not "WORD ", so wrapping "WORD WORD" must still give two lines.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PFormTest {
	@Test(timeout = 20000)
	public void aWordThatFitsOnlyWithoutItsTrailingSpaceStillTakesALine() {
		PForm form = new PForm("", Phone.start());
		form.linewidth = form.font.stringWidth("WORD") + 1;
		form.stringLen("WORD WORD");
		assertEquals(2, form.wrapV.size());
	}
}
